/*
 * Exposes the main screen's views as final fields, with no data variables. inflate builds the
 * fragment_main layout, optionally adds it to a parent and hands the root to bind. bind looks up
 * 21 child ids under that root in a fixed order. It builds the binding only when all of them are
 * found, and otherwise stops at the first missing one. The root is kept as a CoordinatorLayout and
 * returned by getRoot.
 */
package xd.sce.promotion.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import xd.sce.promotion.R;

/**
 * Instances come only from bind, because the constructor is private. Every public field is a view
 * found under the root and is non-null once construction succeeds.
 */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout csjTest;

  @NonNull
  public final Button init;

  @NonNull
  public final ProgressBar initLoading;

  @NonNull
  public final View initStatusDot;

  @NonNull
  public final TextView initStatusText;

  @NonNull
  public final LinearLayout iqyTest;

  @NonNull
  public final View iqyTestDivider;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final LinearLayout navBanner;

  @NonNull
  public final LinearLayout navFeed;

  @NonNull
  public final LinearLayout navInterstitial;

  @NonNull
  public final LinearLayout navReward;

  @NonNull
  public final LinearLayout navSetting;

  @NonNull
  public final LinearLayout navSplash;

  @NonNull
  public final View orientationIndicator;

  @NonNull
  public final TextView orientationLabel;

  @NonNull
  public final TextView sdkVersion;

  @NonNull
  public final Button switchOrientationBtn;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores each argument as given; bind has already checked every view for null.
   */
  private FragmentMainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull LinearLayout csjTest,
      @NonNull Button init, @NonNull ProgressBar initLoading, @NonNull View initStatusDot,
      @NonNull TextView initStatusText, @NonNull LinearLayout iqyTest,
      @NonNull View iqyTestDivider, @NonNull LinearLayout main, @NonNull LinearLayout navBanner,
      @NonNull LinearLayout navFeed, @NonNull LinearLayout navInterstitial,
      @NonNull LinearLayout navReward, @NonNull LinearLayout navSetting,
      @NonNull LinearLayout navSplash, @NonNull View orientationIndicator,
      @NonNull TextView orientationLabel, @NonNull TextView sdkVersion,
      @NonNull Button switchOrientationBtn, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.csjTest = csjTest;
    this.init = init;
    this.initLoading = initLoading;
    this.initStatusDot = initStatusDot;
    this.initStatusText = initStatusText;
    this.iqyTest = iqyTest;
    this.iqyTestDivider = iqyTestDivider;
    this.main = main;
    this.navBanner = navBanner;
    this.navFeed = navFeed;
    this.navInterstitial = navInterstitial;
    this.navReward = navReward;
    this.navSetting = navSetting;
    this.navSplash = navSplash;
    this.orientationIndicator = orientationIndicator;
    this.orientationLabel = orientationLabel;
    this.sdkVersion = sdkVersion;
    this.switchOrientationBtn = switchOrientationBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout params from, and
   * nothing is attached.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached and then added by hand, so passing a parent still lets
   * the inflater build the root's layout params from it. If attachToParent is true and parent is
   * null, addView throws NullPointerException.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first missing view rather than collecting them all, so the error message names
   * only that one id.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that it still holds the failing id after the break.
    int id;
    // Every break leaves the block, skips the return and lands on the throw below; reaching the
    // return means all 21 lookups succeeded.
    missingId: {
      // Lookups search under rootView. A view that is found but whose type differs from its
      // field's type raises ClassCastException at the assignment, not the missing-view error.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.csj_test;
      LinearLayout csjTest = ViewBindings.findChildViewById(rootView, id);
      if (csjTest == null) {
        break missingId;
      }

      id = R.id.init;
      Button init = ViewBindings.findChildViewById(rootView, id);
      if (init == null) {
        break missingId;
      }

      id = R.id.init_loading;
      ProgressBar initLoading = ViewBindings.findChildViewById(rootView, id);
      if (initLoading == null) {
        break missingId;
      }

      id = R.id.init_status_dot;
      View initStatusDot = ViewBindings.findChildViewById(rootView, id);
      if (initStatusDot == null) {
        break missingId;
      }

      id = R.id.init_status_text;
      TextView initStatusText = ViewBindings.findChildViewById(rootView, id);
      if (initStatusText == null) {
        break missingId;
      }

      id = R.id.iqy_test;
      LinearLayout iqyTest = ViewBindings.findChildViewById(rootView, id);
      if (iqyTest == null) {
        break missingId;
      }

      id = R.id.iqy_test_divider;
      View iqyTestDivider = ViewBindings.findChildViewById(rootView, id);
      if (iqyTestDivider == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.nav_banner;
      LinearLayout navBanner = ViewBindings.findChildViewById(rootView, id);
      if (navBanner == null) {
        break missingId;
      }

      id = R.id.nav_feed;
      LinearLayout navFeed = ViewBindings.findChildViewById(rootView, id);
      if (navFeed == null) {
        break missingId;
      }

      id = R.id.nav_interstitial;
      LinearLayout navInterstitial = ViewBindings.findChildViewById(rootView, id);
      if (navInterstitial == null) {
        break missingId;
      }

      id = R.id.nav_reward;
      LinearLayout navReward = ViewBindings.findChildViewById(rootView, id);
      if (navReward == null) {
        break missingId;
      }

      id = R.id.nav_setting;
      LinearLayout navSetting = ViewBindings.findChildViewById(rootView, id);
      if (navSetting == null) {
        break missingId;
      }

      id = R.id.nav_splash;
      LinearLayout navSplash = ViewBindings.findChildViewById(rootView, id);
      if (navSplash == null) {
        break missingId;
      }

      id = R.id.orientation_indicator;
      View orientationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (orientationIndicator == null) {
        break missingId;
      }

      id = R.id.orientation_label;
      TextView orientationLabel = ViewBindings.findChildViewById(rootView, id);
      if (orientationLabel == null) {
        break missingId;
      }

      id = R.id.sdk_version;
      TextView sdkVersion = ViewBindings.findChildViewById(rootView, id);
      if (sdkVersion == null) {
        break missingId;
      }

      id = R.id.switch_orientation_btn;
      Button switchOrientationBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchOrientationBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout, so a root of any other type throws
      // ClassCastException here.
      return new FragmentMainBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          csjTest, init, initLoading, initStatusDot, initStatusText, iqyTest, iqyTestDivider, main,
          navBanner, navFeed, navInterstitial, navReward, navSetting, navSplash,
          orientationIndicator, orientationLabel, sdkVersion, switchOrientationBtn, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
