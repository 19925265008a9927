/*
 * Collects the views of the activity_feed_item_detail layout into one binding whose fields are
 * fixed once it is built. The views include an app bar with its toolbars, app detail text fields,
 * a download button, an image and several containers. inflate builds the tree from the layout and
 * passes the root to bind. bind finds each child by id in a fixed order and builds the binding
 * only once all fifteen are found. Any absent child stops the lookup and raises an exception
 * naming its id.
 */
package xd.sce.promotion.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tapsdk.tapad.group.views.DirichletAdNativeContainer;

import xd.sce.promotion.R;

public final class ActivityFeedItemDetailBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView detailAppNameValue;

  @NonNull
  public final TextView detailAppVersionValue;

  @NonNull
  public final LinearLayout detailComplianceContainer;

  @NonNull
  public final TextView detailDeveloperValue;

  @NonNull
  public final Button detailDownloadBtn;

  @NonNull
  public final TextView detailFunctionValue;

  @NonNull
  public final ImageView detailImage;

  @NonNull
  public final FrameLayout detailMediaContainer;

  /**
   * Typed as DirichletAdNativeContainer, so bind accepts only a view of that class or a subclass
   * under detail_native_container.
   */
  @NonNull
  public final DirichletAdNativeContainer detailNativeContainer;

  @NonNull
  public final TextView detailPermissionValue;

  @NonNull
  public final TextView detailPrivacyValue;

  @NonNull
  public final FrameLayout detailVideoContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to create a binding, and every field comes from a lookup that
   * returned non-null.
   */
  private ActivityFeedItemDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull TextView detailAppNameValue, @NonNull TextView detailAppVersionValue,
      @NonNull LinearLayout detailComplianceContainer, @NonNull TextView detailDeveloperValue,
      @NonNull Button detailDownloadBtn, @NonNull TextView detailFunctionValue,
      @NonNull ImageView detailImage, @NonNull FrameLayout detailMediaContainer,
      @NonNull DirichletAdNativeContainer detailNativeContainer,
      @NonNull TextView detailPermissionValue, @NonNull TextView detailPrivacyValue,
      @NonNull FrameLayout detailVideoContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.detailAppNameValue = detailAppNameValue;
    this.detailAppVersionValue = detailAppVersionValue;
    this.detailComplianceContainer = detailComplianceContainer;
    this.detailDeveloperValue = detailDeveloperValue;
    this.detailDownloadBtn = detailDownloadBtn;
    this.detailFunctionValue = detailFunctionValue;
    this.detailImage = detailImage;
    this.detailMediaContainer = detailMediaContainer;
    this.detailNativeContainer = detailNativeContainer;
    this.detailPermissionValue = detailPermissionValue;
    this.detailPrivacyValue = detailPrivacyValue;
    this.detailVideoContainer = detailVideoContainer;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root instance on every call, because the field is final.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot create layout params from a parent, so the root's
    // layout_ attributes are ignored and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the inflated root rather than parent,
    // and parent only supplies layout params. Attaching is done by the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feed_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedItemDetailBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups run in alphabetical id order and stop at the first failure, so when several views
      // are missing, only the first of them in this order is reported.
      id = R.id.app_bar;
      // The lookup is generic, so assigning it to a typed local casts it. A view with this id but
      // of another class throws ClassCastException rather than reaching the null check.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.detail_app_name_value;
      TextView detailAppNameValue = ViewBindings.findChildViewById(rootView, id);
      if (detailAppNameValue == null) {
        break missingId;
      }

      id = R.id.detail_app_version_value;
      TextView detailAppVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (detailAppVersionValue == null) {
        break missingId;
      }

      id = R.id.detail_compliance_container;
      LinearLayout detailComplianceContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailComplianceContainer == null) {
        break missingId;
      }

      id = R.id.detail_developer_value;
      TextView detailDeveloperValue = ViewBindings.findChildViewById(rootView, id);
      if (detailDeveloperValue == null) {
        break missingId;
      }

      id = R.id.detail_download_btn;
      Button detailDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailDownloadBtn == null) {
        break missingId;
      }

      id = R.id.detail_function_value;
      TextView detailFunctionValue = ViewBindings.findChildViewById(rootView, id);
      if (detailFunctionValue == null) {
        break missingId;
      }

      id = R.id.detail_image;
      ImageView detailImage = ViewBindings.findChildViewById(rootView, id);
      if (detailImage == null) {
        break missingId;
      }

      id = R.id.detail_media_container;
      FrameLayout detailMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailMediaContainer == null) {
        break missingId;
      }

      id = R.id.detail_native_container;
      DirichletAdNativeContainer detailNativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailNativeContainer == null) {
        break missingId;
      }

      id = R.id.detail_permission_value;
      TextView detailPermissionValue = ViewBindings.findChildViewById(rootView, id);
      if (detailPermissionValue == null) {
        break missingId;
      }

      id = R.id.detail_privacy_value;
      TextView detailPrivacyValue = ViewBindings.findChildViewById(rootView, id);
      if (detailPrivacyValue == null) {
        break missingId;
      }

      id = R.id.detail_video_container;
      FrameLayout detailVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All children were found, but the root itself must be a CoordinatorLayout, or this cast
      // throws ClassCastException.
      return new ActivityFeedItemDetailBinding((CoordinatorLayout) rootView, appBar,
          collapsingToolbar, detailAppNameValue, detailAppVersionValue, detailComplianceContainer,
          detailDeveloperValue, detailDownloadBtn, detailFunctionValue, detailImage,
          detailMediaContainer, detailNativeContainer, detailPermissionValue, detailPrivacyValue,
          detailVideoContainer, toolbar);
    }
    // id still holds the lookup that failed. For example, a layout without detail_video_container
    // passes the first thirteen checks, and the message ends in id/detail_video_container, since
    // getResourceName returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
