// Stand-in for the ad SDK's DirichletRewardFragment: the reward screen's content, built in code.
// It holds the ad's media view, a cover image behind it, an action button (tag
// "dirichlet_reward_action", shows download states) and, once the ad is shown, a close control
// (tag "dirichlet_reward_close") that finishes the hosting activity.
package com.tapsdk.tapad.group.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tapsdk.tapad.group.config.DirichletAdInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DirichletRewardFragment extends Fragment {

    public static final String TAG_CLOSE = "dirichlet_reward_close";
    public static final String TAG_ACTION = "dirichlet_reward_action";

    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    private String trackId;
    private DirichletAdInfo adInfo;
    private FrameLayout mediaContainer;
    private ImageView backImage;
    private TextView actionView;
    private TextView closeView;

    public void init(String trackId, DirichletAdInfo adInfo) {
        this.trackId = trackId;
        this.adInfo = adInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        backImage = new ImageView(context);
        backImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(backImage, new FrameLayout.LayoutParams(MATCH, MATCH));
        mediaContainer = new FrameLayout(context);
        root.addView(mediaContainer, new FrameLayout.LayoutParams(MATCH, MATCH));

        actionView = new TextView(context);
        actionView.setTag(TAG_ACTION);
        actionView.setText("了解详情");
        actionView.setTextColor(Color.WHITE);
        actionView.setBackgroundColor(0xFF3478F6);
        actionView.setPadding(pad * 2, pad, pad * 2, pad);
        root.addView(actionView, new FrameLayout.LayoutParams(WRAP, WRAP, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        ((FrameLayout.LayoutParams) actionView.getLayoutParams()).bottomMargin = pad * 3;

        closeView = new TextView(context);
        closeView.setTag(TAG_CLOSE);
        closeView.setText("✕");
        closeView.setContentDescription("close");
        closeView.setTextColor(Color.WHITE);
        closeView.setTextSize(20);
        closeView.setPadding(pad, pad, pad, pad);
        closeView.setVisibility(View.INVISIBLE);
        closeView.setOnClickListener(v -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });
        root.addView(closeView, new FrameLayout.LayoutParams(WRAP, WRAP, Gravity.TOP | Gravity.END));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mediaContainer = null;
        backImage = null;
        actionView = null;
        closeView = null;
    }

    /** The views whose clicks count as ad clicks: the media area and the action button. */
    public List<View> getCreativeViews() {
        List<View> views = new ArrayList<>();
        if (mediaContainer != null) {
            views.add(mediaContainer);
        }
        if (actionView != null) {
            views.add(actionView);
        }
        return views;
    }

    public List<View> getInteractionIcons() {
        return actionView == null ? Collections.<View>emptyList() : Collections.<View>singletonList(actionView);
    }

    public void setMediaView(View view) {
        if (mediaContainer == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        mediaContainer.addView(view, new FrameLayout.LayoutParams(MATCH, MATCH));
    }

    public void setBackImageView(String url) {
        if (backImage != null) {
            Glide.with(this).load(url).into(backImage);
        }
    }

    /** The close control appears once the ad is on screen. */
    public void onShown() {
        if (closeView != null) {
            closeView.setVisibility(View.VISIBLE);
        }
    }

    /** The stand-in opens no landing page on a click. */
    public void onClick() {
    }

    public void removeVideo() {
        if (mediaContainer != null) {
            mediaContainer.removeAllViews();
        }
    }

    public void onDownloadStart() {
        setAction("下载中 0%");
    }

    public void onProgress(int percent) {
        setAction("下载中 " + percent + "%");
    }

    public void onDownloadPause() {
        setAction("继续下载");
    }

    public void onDownloadComplete() {
        setAction("立即安装");
    }

    public void onInstalled() {
        setAction("立即打开");
    }

    private void setAction(String text) {
        if (actionView != null) {
            actionView.setText(text);
        }
    }
}
