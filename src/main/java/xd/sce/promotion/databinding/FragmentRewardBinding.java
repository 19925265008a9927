/*
 * Declares the reward screen's views and its bindable RewardViewModel for a data-binding layout,
 * and leaves setRewardModel to a concrete subclass. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with the fragment_reward layout. Both bind overloads go through
 * the base class's bind with the same layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package xd.sce.promotion.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import xd.sce.promotion.R;
import xd.sce.promotion.model.RewardViewModel;

public abstract class FragmentRewardBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView clearLogBtn;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ScrollView logScroll;

  @NonNull
  public final View orientationIndicator;

  @NonNull
  public final TextView orientationLabel;

  @NonNull
  public final Button rewardDestroyBtn;

  @NonNull
  public final Button rewardFeedLoadBtn;

  @NonNull
  public final EditText rewardFeedSpaceId;

  @NonNull
  public final Button rewardLoadBtn;

  @NonNull
  public final TextView rewardLog;

  @NonNull
  public final Button rewardShowAutoBtn;

  @NonNull
  public final Button rewardShowBtn;

  @NonNull
  public final EditText rewardSpaceId;

  @NonNull
  public final Button switchOrientationBtn;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Protected so that a subclass can store the model. getRewardModel returns whatever is stored,
   * which stays null until it is assigned.
   */
  @Bindable
  protected RewardViewModel mRewardModel;

  /**
   * _localFieldCount goes straight to the superclass. The views are stored in the order they are
   * passed, so a subclass must hand them over in exactly this order.
   */
  protected FragmentRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView clearLogBtn, CollapsingToolbarLayout collapsingToolbar,
      ScrollView logScroll, View orientationIndicator, TextView orientationLabel,
      Button rewardDestroyBtn, Button rewardFeedLoadBtn, EditText rewardFeedSpaceId,
      Button rewardLoadBtn, TextView rewardLog, Button rewardShowAutoBtn, Button rewardShowBtn,
      EditText rewardSpaceId, Button switchOrientationBtn, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.clearLogBtn = clearLogBtn;
    this.collapsingToolbar = collapsingToolbar;
    this.logScroll = logScroll;
    this.orientationIndicator = orientationIndicator;
    this.orientationLabel = orientationLabel;
    this.rewardDestroyBtn = rewardDestroyBtn;
    this.rewardFeedLoadBtn = rewardFeedLoadBtn;
    this.rewardFeedSpaceId = rewardFeedSpaceId;
    this.rewardLoadBtn = rewardLoadBtn;
    this.rewardLog = rewardLog;
    this.rewardShowAutoBtn = rewardShowAutoBtn;
    this.rewardShowBtn = rewardShowBtn;
    this.rewardSpaceId = rewardSpaceId;
    this.switchOrientationBtn = switchOrientationBtn;
    this.toolbar = toolbar;
  }

  public abstract void setRewardModel(@Nullable RewardViewModel rewardModel);

  @Nullable
  public RewardViewModel getRewardModel() {
    return mRewardModel;
  }

  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component, which is null unless one has been set on
    // DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent is passed on unchanged, so a true value with a null parent is left to
    // inflateInternal to handle.
    return ViewDataBinding.<FragmentRewardBinding>inflateInternal(inflater, R.layout.fragment_reward, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the root gets no layout params from a container.
    return ViewDataBinding.<FragmentRewardBinding>inflateInternal(inflater, R.layout.fragment_reward, null, false, component);
  }

  public static FragmentRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRewardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view; the cast assumes
    // that binding is a FragmentRewardBinding.
    return (FragmentRewardBinding)bind(component, view, R.layout.fragment_reward);
  }
}
