/*
 * Gives typed access to the views of the activity_crossprocess layout. Both inflate overloads
 * build the view tree from that layout and pass its root to bind. bind looks up the main and
 * second FrameLayout children by id and stores them, with the root, in a new binding whose fields
 * never change. Callers that already hold an inflated root can call bind directly, so every path
 * meets the same missing-child check.
 */
package xd.sce.promotion.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.FrameLayout;

import xd.sce.promotion.R;

public final class ActivityCrossprocessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final FrameLayout secondContainer;

  private ActivityCrossprocessBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mainContainer, @NonNull FrameLayout secondContainer) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.secondContainer = secondContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrossprocessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrossprocessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only sizes the view and is not attached to it. Attaching happens
    // in the check below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_crossprocess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrossprocessBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.second_container;
      FrameLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityCrossprocessBinding((FrameLayout) rootView, mainContainer, secondContainer
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
