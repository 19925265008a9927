/*
 * Wraps the log section layout, a LinearLayout root that holds a clear button, a scroll view and a
 * log text view, and exposes those children as fields. inflate never attaches during inflation;
 * when asked, it adds the root to the parent itself, and then bind looks up each child by id. bind
 * throws a NullPointerException that names the first child it cannot find.
 */
package xd.sce.promotion.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import xd.sce.promotion.R;

public final class LayoutLogSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClearLog;

  @NonNull
  public final ScrollView logScroll;

  @NonNull
  public final TextView tvLog;

  private LayoutLogSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClearLog,
      @NonNull ScrollView logScroll, @NonNull TextView tvLog) {
    this.rootView = rootView;
    this.btnClearLog = btnClearLog;
    this.logScroll = logScroll;
    this.tvLog = tvLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLogSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLogSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a given parent supply layout params for the root. The
    // root is then added by hand below.
    View root = inflater.inflate(R.layout.layout_log_section, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLogSectionBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.btn_clear_log;
      TextView btnClearLog = ViewBindings.findChildViewById(rootView, id);
      if (btnClearLog == null) {
        break missingId;
      }

      id = R.id.log_scroll;
      ScrollView logScroll = ViewBindings.findChildViewById(rootView, id);
      if (logScroll == null) {
        break missingId;
      }

      id = R.id.tv_log;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      // All three children were found. The cast requires the root view to be a LinearLayout.
      return new LayoutLogSectionBinding((LinearLayout) rootView, btnClearLog, logScroll, tvLog);
    }
    // getResourceName turns the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
