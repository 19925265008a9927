/*
 * Declares the binding for the fragment_banner layout: fifteen view fields, a bindable
 * BannerViewModel variable, and static factories that inflate or bind that layout through the data
 * binding runtime. FragmentBannerBindingImpl supplies setBannerModel and the logic that pushes
 * model values into the views. The factories here obtain instances from
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent, so in this class a custom component enters
 * only through the deprecated overloads.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import xd.sce.promotion.R;
import xd.sce.promotion.model.BannerViewModel;

public abstract class FragmentBannerBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button bannerAutoBtn;

  @NonNull
  public final LinearLayout bannerAutoContainer;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final Button bannerDestroyBtn;

  @NonNull
  public final Button bannerLoadBtn;

  @NonNull
  public final Button bannerShowBtn;

  @NonNull
  public final EditText bannerSlideInternal;

  @NonNull
  public final EditText bannerSpaceId;

  @NonNull
  public final TextView clearLogBtn;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final View orientationIndicator;

  @NonNull
  public final TextView orientationLabel;

  @NonNull
  public final Button switchOrientationBtn;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Current model, returned by getBannerModel. The subclass's setBannerModel writes it and also
   * marks it dirty and schedules a rebind.
   */
  @Bindable
  protected BannerViewModel mBannerModel;

  protected FragmentBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Button bannerAutoBtn, LinearLayout bannerAutoContainer,
      FrameLayout bannerContainer, Button bannerDestroyBtn, Button bannerLoadBtn,
      Button bannerShowBtn, EditText bannerSlideInternal, EditText bannerSpaceId,
      TextView clearLogBtn, CollapsingToolbarLayout collapsingToolbar, View orientationIndicator,
      TextView orientationLabel, Button switchOrientationBtn, Toolbar toolbar) {
    // _localFieldCount tells the base class how many observable fields this binding may register
    // listeners for; the subclass passes 3.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bannerAutoBtn = bannerAutoBtn;
    this.bannerAutoContainer = bannerAutoContainer;
    this.bannerContainer = bannerContainer;
    this.bannerDestroyBtn = bannerDestroyBtn;
    this.bannerLoadBtn = bannerLoadBtn;
    this.bannerShowBtn = bannerShowBtn;
    this.bannerSlideInternal = bannerSlideInternal;
    this.bannerSpaceId = bannerSpaceId;
    this.clearLogBtn = clearLogBtn;
    this.collapsingToolbar = collapsingToolbar;
    this.orientationIndicator = orientationIndicator;
    this.orientationLabel = orientationLabel;
    this.switchOrientationBtn = switchOrientationBtn;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by FragmentBannerBindingImpl. A null model is accepted and leaves the bound
   * expressions with null text and false flags.
   */
  public abstract void setBannerModel(@Nullable BannerViewModel bannerModel);

  @Nullable
  public BannerViewModel getBannerModel() {
    return mBannerModel;
  }

  @NonNull
  public static FragmentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_banner and returns the binding object created for
    // it, cast to this type.
    return ViewDataBinding.<FragmentBannerBinding>inflateInternal(inflater, R.layout.fragment_banner, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parent variant, but with no parent and no attaching.
    return ViewDataBinding.<FragmentBannerBinding>inflateInternal(inflater, R.layout.fragment_banner, null, false, component);
  }

  public static FragmentBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the binding built for the given layout id. The cast assumes
    // view is the root of fragment_banner.
    return (FragmentBannerBinding)bind(component, view, R.layout.fragment_banner);
  }
}
