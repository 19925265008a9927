/*
 * Binds the activity_feed_native_scene layout: its coordinator root, an app bar with toolbars, two
 * text inputs, a load button, a RecyclerView, and a radio group with three radio buttons. inflate
 * creates the views from the layout and passes the root to bind. bind resolves each child by id
 * one after another and builds the binding only if all eleven resolve. The first absent child ends
 * the search with an exception naming it.
 */
package xd.sce.promotion.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import xd.sce.promotion.R;

public final class ActivityFeedNativeSceneBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Button feedItemLoadBtn;

  @NonNull
  public final EditText feedItemQuery;

  @NonNull
  public final RecyclerView feedItemRecycler;

  /**
   * The three radio buttons are held apart from feedItemRegisterGroup. bind checks only that each
   * exists under the root, not that it sits inside the group.
   */
  @NonNull
  public final RadioButton feedItemRegisterBoth;

  @NonNull
  public final RadioButton feedItemRegisterCustomDialog;

  @NonNull
  public final RadioButton feedItemRegisterDetail;

  @NonNull
  public final RadioGroup feedItemRegisterGroup;

  @NonNull
  public final EditText feedItemSpaceId;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private ActivityFeedNativeSceneBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull Button feedItemLoadBtn, @NonNull EditText feedItemQuery,
      @NonNull RecyclerView feedItemRecycler, @NonNull RadioButton feedItemRegisterBoth,
      @NonNull RadioButton feedItemRegisterCustomDialog,
      @NonNull RadioButton feedItemRegisterDetail, @NonNull RadioGroup feedItemRegisterGroup,
      @NonNull EditText feedItemSpaceId, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.feedItemLoadBtn = feedItemLoadBtn;
    this.feedItemQuery = feedItemQuery;
    this.feedItemRecycler = feedItemRecycler;
    this.feedItemRegisterBoth = feedItemRegisterBoth;
    this.feedItemRegisterCustomDialog = feedItemRegisterCustomDialog;
    this.feedItemRegisterDetail = feedItemRegisterDetail;
    this.feedItemRegisterGroup = feedItemRegisterGroup;
    this.feedItemSpaceId = feedItemSpaceId;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root instance on every call, typed as CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedNativeSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is inflated detached and without
    // parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedNativeSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching and makes it return the layout root. The
    // optional addView afterward requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_feed_native_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedNativeSceneBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups follow alphabetical order of id names. A failure leaves id at that step, and that
      // id is what the exception reports.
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

      id = R.id.feed_item_load_btn;
      Button feedItemLoadBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedItemLoadBtn == null) {
        break missingId;
      }

      id = R.id.feed_item_query;
      EditText feedItemQuery = ViewBindings.findChildViewById(rootView, id);
      if (feedItemQuery == null) {
        break missingId;
      }

      id = R.id.feed_item_recycler;
      // The local's declared type drives the cast of the generic lookup, so a view under this id
      // that is not a RecyclerView throws ClassCastException here.
      RecyclerView feedItemRecycler = ViewBindings.findChildViewById(rootView, id);
      if (feedItemRecycler == null) {
        break missingId;
      }

      id = R.id.feed_item_register_both;
      RadioButton feedItemRegisterBoth = ViewBindings.findChildViewById(rootView, id);
      if (feedItemRegisterBoth == null) {
        break missingId;
      }

      id = R.id.feed_item_register_custom_dialog;
      RadioButton feedItemRegisterCustomDialog = ViewBindings.findChildViewById(rootView, id);
      if (feedItemRegisterCustomDialog == null) {
        break missingId;
      }

      id = R.id.feed_item_register_detail;
      RadioButton feedItemRegisterDetail = ViewBindings.findChildViewById(rootView, id);
      if (feedItemRegisterDetail == null) {
        break missingId;
      }

      id = R.id.feed_item_register_group;
      RadioGroup feedItemRegisterGroup = ViewBindings.findChildViewById(rootView, id);
      if (feedItemRegisterGroup == null) {
        break missingId;
      }

      id = R.id.feed_item_space_id;
      EditText feedItemSpaceId = ViewBindings.findChildViewById(rootView, id);
      if (feedItemSpaceId == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout root must be a CoordinatorLayout for this cast to pass.
      return new ActivityFeedNativeSceneBinding((CoordinatorLayout) rootView, appBar,
          collapsingToolbar, feedItemLoadBtn, feedItemQuery, feedItemRecycler,
          feedItemRegisterBoth, feedItemRegisterCustomDialog, feedItemRegisterDetail,
          feedItemRegisterGroup, feedItemSpaceId, toolbar);
    }
    // For example, a layout lacking only feed_item_space_id gets through nine checks and breaks at
    // the tenth, so the message names id/feed_item_space_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
