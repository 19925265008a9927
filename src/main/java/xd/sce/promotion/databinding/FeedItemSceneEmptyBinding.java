/*
 * Binds the feed_item_scene_empty layout, whose only referenced view is its FrameLayout root.
 * There are no child lookups, so bind succeeds for any non-null FrameLayout.
 */
package xd.sce.promotion.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import xd.sce.promotion.R;

public final class FeedItemSceneEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FeedItemSceneEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemSceneEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemSceneEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_item_scene_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemSceneEmptyBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored, leaving getRoot to return
    // null despite its annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FeedItemSceneEmptyBinding((FrameLayout) rootView);
  }
}
