/*
 * Holds typed references to the views of the fragment_feed layout and the FeedViewModel bound to
 * it. It also supplies static factories that either inflate that layout or attach to a view
 * already inflated from it. Each factory ends in ViewDataBinding's inflateInternal or bind with
 * the fixed layout id, and the overloads without a component argument pass DataBindingUtil's
 * default component. Storing the model and refreshing the views is left to the concrete subclass
 * through the abstract setModel.
 */
package xd.sce.promotion.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import xd.sce.promotion.R;
import xd.sce.promotion.model.FeedViewModel;

public abstract class FragmentFeedBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView clearLogBtn;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Button expressFeedBtn;

  @NonNull
  public final RecyclerView expressRecyclerContainer;

  @NonNull
  public final Button feedDestroyBtn;

  @NonNull
  public final TextView feedLog;

  @NonNull
  public final Button feedShowBtn;

  @NonNull
  public final Button nativeFeedBtn;

  @NonNull
  public final RecyclerView nativeRecyclerContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Protected so the subclass can assign it in setModel and read it when refreshing views; it is
   * null until a model is set.
   */
  @Bindable
  protected FeedViewModel mModel;

  /**
   * _localFieldCount tells the base class how many observable slots to track; every view argument
   * must already be resolved from the inflated layout, and the final fields keep them for the life
   * of the binding.
   */
  protected FragmentFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView clearLogBtn, CollapsingToolbarLayout collapsingToolbar,
      Button expressFeedBtn, RecyclerView expressRecyclerContainer, Button feedDestroyBtn,
      TextView feedLog, Button feedShowBtn, Button nativeFeedBtn,
      RecyclerView nativeRecyclerContainer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.clearLogBtn = clearLogBtn;
    this.collapsingToolbar = collapsingToolbar;
    this.expressFeedBtn = expressFeedBtn;
    this.expressRecyclerContainer = expressRecyclerContainer;
    this.feedDestroyBtn = feedDestroyBtn;
    this.feedLog = feedLog;
    this.feedShowBtn = feedShowBtn;
    this.nativeFeedBtn = nativeFeedBtn;
    this.nativeRecyclerContainer = nativeRecyclerContainer;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted by the annotation, so
   * the views must cope with having no model.
   */
  public abstract void setModel(@Nullable FeedViewModel model);

  @Nullable
  public FeedViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form but with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // Delegates with the fixed fragment_feed layout id, so the instance returned is the binding
    // the base class builds for that layout.
    return (FragmentFeedBinding)ViewDataBinding.<FragmentFeedBinding>inflateInternal(inflater, R.layout.fragment_feed, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and the
    // caller must add it to a hierarchy.
    return (FragmentFeedBinding)ViewDataBinding.<FragmentFeedBinding>inflateInternal(inflater, R.layout.fragment_feed, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedBinding bind(@NonNull View view, @NonNull Object bindingComponent) {
    // The view is expected to be the root of an inflated fragment_feed layout, since the base
    // class resolves the binding by that layout id.
    return (FragmentFeedBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_feed);
  }
}
