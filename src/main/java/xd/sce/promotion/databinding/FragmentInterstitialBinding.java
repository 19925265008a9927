/*
 * Holds typed references to every view of the fragment_interstitial layout and the
 * InterstitialViewModel bound to it. It provides static factories that either inflate that layout
 * or bind to a view already inflated from it. The factories hand the fixed layout id to
 * ViewDataBinding, and an instance comes back with these final fields filled through the protected
 * constructor. setModel is abstract, so recording the model and refreshing the views is up to the
 * concrete subclass.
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
import xd.sce.promotion.model.InterstitialViewModel;

public abstract class FragmentInterstitialBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView clearLogBtn;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView configTitle;

  @NonNull
  public final Button interFullAutoBtn;

  @NonNull
  public final Button interFullLoadBtn;

  @NonNull
  public final EditText interFullSpaceId;

  @NonNull
  public final Button interHalfAutoBtn;

  @NonNull
  public final Button interHalfLoadBtn;

  @NonNull
  public final EditText interHalfSpaceId;

  @NonNull
  public final Button interstitialDestroyBtn;

  @NonNull
  public final TextView interstitialLog;

  @NonNull
  public final Button interstitialShowBtn;

  @NonNull
  public final ScrollView logScroll;

  /**
   * Typed as plain View, so only View methods are reachable on it without a cast.
   */
  @NonNull
  public final View orientationIndicator;

  @NonNull
  public final TextView orientationLabel;

  @NonNull
  public final Button switchOrientationBtn;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigned by the concrete setModel and returned by getModel; it is null until a model is
   * assigned.
   */
  @Bindable
  protected InterstitialViewModel mModel;

  /**
   * Argument order must match the order the subclass passes views in. A swap between arguments of
   * the same type, such as the two EditText space ids or the several Buttons, compiles but binds
   * the wrong view.
   */
  protected FragmentInterstitialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView clearLogBtn, CollapsingToolbarLayout collapsingToolbar,
      TextView configTitle, Button interFullAutoBtn, Button interFullLoadBtn,
      EditText interFullSpaceId, Button interHalfAutoBtn, Button interHalfLoadBtn,
      EditText interHalfSpaceId, Button interstitialDestroyBtn, TextView interstitialLog,
      Button interstitialShowBtn, ScrollView logScroll, View orientationIndicator,
      TextView orientationLabel, Button switchOrientationBtn, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.clearLogBtn = clearLogBtn;
    this.collapsingToolbar = collapsingToolbar;
    this.configTitle = configTitle;
    this.interFullAutoBtn = interFullAutoBtn;
    this.interFullLoadBtn = interFullLoadBtn;
    this.interFullSpaceId = interFullSpaceId;
    this.interHalfAutoBtn = interHalfAutoBtn;
    this.interHalfLoadBtn = interHalfLoadBtn;
    this.interHalfSpaceId = interHalfSpaceId;
    this.interstitialDestroyBtn = interstitialDestroyBtn;
    this.interstitialLog = interstitialLog;
    this.interstitialShowBtn = interstitialShowBtn;
    this.logScroll = logScroll;
    this.orientationIndicator = orientationIndicator;
    this.orientationLabel = orientationLabel;
    this.switchOrientationBtn = switchOrientationBtn;
    this.toolbar = toolbar;
  }

  /**
   * Abstract so the concrete binding can record the model and schedule its own refresh; null is
   * allowed by the annotation.
   */
  public abstract void setModel(@Nullable InterstitialViewModel model);

  @Nullable
  public InterstitialViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentInterstitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form but with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInterstitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Delegates with the fixed fragment_interstitial layout id, so the instance returned is the
    // binding the base class builds for that layout.
    return (FragmentInterstitialBinding)ViewDataBinding.<FragmentInterstitialBinding>inflateInternal(inflater, R.layout.fragment_interstitial, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentInterstitialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInterstitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and the
    // caller must add it to a hierarchy.
    return (FragmentInterstitialBinding)ViewDataBinding.<FragmentInterstitialBinding>inflateInternal(inflater, R.layout.fragment_interstitial, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentInterstitialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInterstitialBinding bind(@NonNull View view,
      @NonNull Object bindingComponent) {
    // The view is expected to be the root of an inflated fragment_interstitial layout, since the
    // base class resolves the binding by that layout id.
    return (FragmentInterstitialBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_interstitial);
  }
}
