/*
 * Holds typed references to the views of the fragment_splash layout and the factory methods that
 * build a binding for that layout. Each inflate variant creates the view tree from
 * R.layout.fragment_splash, and each bind variant wraps a view tree that already exists; both
 * return this abstract type. The constructor fills the view fields once and never changes them.
 * setSplashModel, which a subclass implements, writes the model reference that getSplashModel
 * returns.
 */
package xd.sce.promotion.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import xd.sce.promotion.R;
import xd.sce.promotion.model.SplashViewModel;

/**
 * The class is abstract, so the inflate and bind methods return whichever concrete implementation
 * the data binding library links to this layout. FragmentSplashBindingImpl in this package is that
 * implementation.
 */
public abstract class FragmentSplashBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView clearLogBtn;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final View orientationIndicator;

  @NonNull
  public final TextView orientationLabel;

  @NonNull
  public final Button splashAutoBtn;

  @NonNull
  public final Button splashDestroyBtn;

  @NonNull
  public final Button splashLoadBtn;

  @NonNull
  public final CoordinatorLayout splashLoadContainer;

  @NonNull
  public final Button splashNativeAutoBtn;

  @NonNull
  public final Button splashNativeLoadBtn;

  @NonNull
  public final EditText splashNativeSpaceId;

  @NonNull
  public final Button splashShowBtn;

  @NonNull
  public final EditText splashSpaceId;

  @NonNull
  public final Button switchOrientationBtn;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected SplashViewModel mSplashModel;

  /**
   * _localFieldCount tells the base class how many observable fields to track. Each view argument
   * is stored unchanged in the final field of the same name.
   */
  protected FragmentSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView clearLogBtn, CollapsingToolbarLayout collapsingToolbar,
      View orientationIndicator, TextView orientationLabel, Button splashAutoBtn,
      Button splashDestroyBtn, Button splashLoadBtn, CoordinatorLayout splashLoadContainer,
      Button splashNativeAutoBtn, Button splashNativeLoadBtn, EditText splashNativeSpaceId,
      Button splashShowBtn, EditText splashSpaceId, Button switchOrientationBtn, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.clearLogBtn = clearLogBtn;
    this.collapsingToolbar = collapsingToolbar;
    this.orientationIndicator = orientationIndicator;
    this.orientationLabel = orientationLabel;
    this.splashAutoBtn = splashAutoBtn;
    this.splashDestroyBtn = splashDestroyBtn;
    this.splashLoadBtn = splashLoadBtn;
    this.splashLoadContainer = splashLoadContainer;
    this.splashNativeAutoBtn = splashNativeAutoBtn;
    this.splashNativeLoadBtn = splashNativeLoadBtn;
    this.splashNativeSpaceId = splashNativeSpaceId;
    this.splashShowBtn = splashShowBtn;
    this.splashSpaceId = splashSpaceId;
    this.switchOrientationBtn = switchOrientationBtn;
    this.toolbar = toolbar;
  }

  /**
   * An implementation stores the model and requests a rebind. Null is accepted.
   */
  public abstract void setSplashModel(@Nullable SplashViewModel splashModel);

  @Nullable
  public SplashViewModel getSplashModel() {
    return mSplashModel;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_splash against root and attaches the result only
    // when attachToRoot is true.
    return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the new root view has no parent, and its layout_ attributes are not turned
    // into layout params.
    return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, null, false, component);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view tree was created from fragment_splash.
    return (FragmentSplashBinding)bind(component, view, R.layout.fragment_splash);
  }
}
