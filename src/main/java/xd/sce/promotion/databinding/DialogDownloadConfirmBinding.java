/*
 * Provides typed fields for the dialog_download_confirm layout. Its root is a ScrollView holding
 * app detail text views, a download status line, an image, and cancel and confirm buttons. inflate
 * turns the layout into views and hands the root to bind. bind looks up each of the ten children
 * by id in turn and constructs the binding only when all are present; otherwise it throws with the
 * first missing id. Since the constructor is private, bind is the only path to an instance.
 */
package xd.sce.promotion.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import xd.sce.promotion.R;

public final class DialogDownloadConfirmBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView dialogAppNameValue;

  @NonNull
  public final TextView dialogAppVersionValue;

  @NonNull
  public final Button dialogCancelBtn;

  @NonNull
  public final Button dialogConfirmBtn;

  @NonNull
  public final TextView dialogDeveloperValue;

  @NonNull
  public final TextView dialogDownloadStatus;

  @NonNull
  public final TextView dialogFunctionValue;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final TextView dialogPermissionValue;

  @NonNull
  public final TextView dialogPrivacyValue;

  /**
   * Each argument is assigned once to a final field, so the binding's view references never change
   * after bind returns.
   */
  private DialogDownloadConfirmBinding(@NonNull ScrollView rootView,
      @NonNull TextView dialogAppNameValue, @NonNull TextView dialogAppVersionValue,
      @NonNull Button dialogCancelBtn, @NonNull Button dialogConfirmBtn,
      @NonNull TextView dialogDeveloperValue, @NonNull TextView dialogDownloadStatus,
      @NonNull TextView dialogFunctionValue, @NonNull ImageView dialogImage,
      @NonNull TextView dialogPermissionValue, @NonNull TextView dialogPrivacyValue) {
    this.rootView = rootView;
    this.dialogAppNameValue = dialogAppNameValue;
    this.dialogAppVersionValue = dialogAppVersionValue;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dialogDeveloperValue = dialogDeveloperValue;
    this.dialogDownloadStatus = dialogDownloadStatus;
    this.dialogFunctionValue = dialogFunctionValue;
    this.dialogImage = dialogImage;
    this.dialogPermissionValue = dialogPermissionValue;
    this.dialogPrivacyValue = dialogPrivacyValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are built and the result is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching and makes it return the layout's own root. Attaching
    // is a separate addView step that needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_download_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadConfirmBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups follow alphabetical id order, and a break leaves id at the lookup that failed.
      id = R.id.dialog_app_name_value;
      TextView dialogAppNameValue = ViewBindings.findChildViewById(rootView, id);
      if (dialogAppNameValue == null) {
        break missingId;
      }

      id = R.id.dialog_app_version_value;
      TextView dialogAppVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (dialogAppVersionValue == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_btn;
      // Assigning the generic lookup to a Button casts it, so a non-Button view under this id
      // throws ClassCastException rather than hitting the null check.
      Button dialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_btn;
      Button dialogConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmBtn == null) {
        break missingId;
      }

      id = R.id.dialog_developer_value;
      TextView dialogDeveloperValue = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeveloperValue == null) {
        break missingId;
      }

      id = R.id.dialog_download_status;
      TextView dialogDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownloadStatus == null) {
        break missingId;
      }

      id = R.id.dialog_function_value;
      TextView dialogFunctionValue = ViewBindings.findChildViewById(rootView, id);
      if (dialogFunctionValue == null) {
        break missingId;
      }

      id = R.id.dialog_image;
      ImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      id = R.id.dialog_permission_value;
      TextView dialogPermissionValue = ViewBindings.findChildViewById(rootView, id);
      if (dialogPermissionValue == null) {
        break missingId;
      }

      id = R.id.dialog_privacy_value;
      TextView dialogPrivacyValue = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivacyValue == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new DialogDownloadConfirmBinding((ScrollView) rootView, dialogAppNameValue,
          dialogAppVersionValue, dialogCancelBtn, dialogConfirmBtn, dialogDeveloperValue,
          dialogDownloadStatus, dialogFunctionValue, dialogImage, dialogPermissionValue,
          dialogPrivacyValue);
    }
    // For example, if only dialog_download_status is absent, five lookups succeed, the sixth
    // breaks out, and the message ends with id/dialog_download_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
