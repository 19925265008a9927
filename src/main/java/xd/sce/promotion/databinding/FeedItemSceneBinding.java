/*
 * Holds typed references to the views of the feed_item_scene layout: a FrameLayout root and six
 * descendants looked up by id, among them a DirichletAdNativeContainer, a logo image, title and
 * description texts and a detail button. The inflate overloads inflate that layout and hand its
 * root to bind. bind resolves the six ids in a fixed order and constructs the holder only if every
 * one is present. Otherwise it throws with the name of the first missing id.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tapsdk.tapad.group.views.DirichletAdNativeContainer;

import xd.sce.promotion.R;

public final class FeedItemSceneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDetail;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final DirichletAdNativeContainer nativeAdContainer;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTitle;

  private FeedItemSceneBinding(@NonNull FrameLayout rootView, @NonNull Button btnDetail,
      @NonNull RelativeLayout contentContainer, @NonNull ImageView imgLogo,
      @NonNull DirichletAdNativeContainer nativeAdContainer, @NonNull TextView textDesc,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.contentContainer = contentContainer;
    this.imgLogo = imgLogo;
    this.nativeAdContainer = nativeAdContainer;
    this.textDesc = textDesc;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the returned view is the layout root
    // that bind expects. Attaching happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_item_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemSceneBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A missing view breaks out of this block with id still set to that view's id. For example,
    // when img_logo is absent, btn_detail and content_container were already found, but id ends as
    // R.id.img_logo and the message names it.
    missingId: {
      id = R.id.btn_detail;
      Button btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.content_container;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.native_ad_container;
      DirichletAdNativeContainer nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so any other root type fails here with
      // ClassCastException.
      return new FeedItemSceneBinding((FrameLayout) rootView, btnDetail, contentContainer, imgLogo,
          nativeAdContainer, textDesc, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
