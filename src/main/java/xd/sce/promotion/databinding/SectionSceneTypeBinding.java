/*
 * Binds a section whose views are inflated straight into the given parent, which then serves as
 * the binding's root. bind finds the nav_scene_feed LinearLayout among that view's children and
 * throws a NullPointerException naming the id when it is absent.
 */
package xd.sce.promotion.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.LinearLayout;

import xd.sce.promotion.R;

public final class SectionSceneTypeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout navSceneFeed;

  private SectionSceneTypeBinding(@NonNull View rootView, @NonNull LinearLayout navSceneFeed) {
    this.rootView = rootView;
    this.navSceneFeed = navSceneFeed;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionSceneTypeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated into it and parent becomes the binding's
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent at once. Its return value is not
    // needed, because parent is bound below.
    inflater.inflate(R.layout.section_scene_type, parent);
    return bind(parent);
  }

  @NonNull
  public static SectionSceneTypeBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.nav_scene_feed;
      LinearLayout navSceneFeed = ViewBindings.findChildViewById(rootView, id);
      if (navSceneFeed == null) {
        break missingId;
      }

      // Here the root is whatever view was passed in, not a view inflated from this layout.
      return new SectionSceneTypeBinding(rootView, navSceneFeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
