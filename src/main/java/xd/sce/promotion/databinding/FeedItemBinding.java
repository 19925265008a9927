/*
 * Holds typed references to the views of the feed_item layout: a FrameLayout root and nine
 * descendants looked up by id, among them a DirichletAdNativeContainer, two images, two texts, a
 * download button and three containers. Each inflate overload inflates that layout and passes its
 * root to bind. Callers with an already inflated view call bind directly. bind builds the holder
 * only when all nine lookups succeed, so a returned instance never holds a null view.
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

public final class FeedItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value returned by getRoot. bind casts the given view to
   * FrameLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout adInfoContainer;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final FrameLayout customContainer;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgPoster;

  @NonNull
  public final DirichletAdNativeContainer nativeAdContainer;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final FrameLayout videoContainer;

  private FeedItemBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout adInfoContainer,
      @NonNull Button btnDownload, @NonNull FrameLayout customContainer, @NonNull ImageView imgLogo,
      @NonNull ImageView imgPoster, @NonNull DirichletAdNativeContainer nativeAdContainer,
      @NonNull TextView textDesc, @NonNull TextView textTitle, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.adInfoContainer = adInfoContainer;
    this.btnDownload = btnDownload;
    this.customContainer = customContainer;
    this.imgLogo = imgLogo;
    this.imgPoster = imgPoster;
    this.nativeAdContainer = nativeAdContainer;
    this.textDesc = textDesc;
    this.textTitle = textTitle;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root that bind expects.
    // Passing parent still lets it build suitable layout params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.feed_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup sets id before searching, so breaking out leaves id naming the first view not
    // found, and later lookups are skipped. For example, if btn_download is absent, id ends as
    // R.id.btn_download and the already found ad_info_container is discarded.
    missingId: {
      id = R.id.ad_info_container;
      RelativeLayout adInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (adInfoContainer == null) {
        break missingId;
      }

      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.custom_container;
      FrameLayout customContainer = ViewBindings.findChildViewById(rootView, id);
      if (customContainer == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_poster;
      ImageView imgPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgPoster == null) {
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

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new FeedItemBinding((FrameLayout) rootView, adInfoContainer, btnDownload,
          customContainer, imgLogo, imgPoster, nativeAdContainer, textDesc, textTitle,
          videoContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
