/*
 * Declares the binding for the fragment_setting layout. It holds the views found there as public
 * fields and the shared model, and offers static ways to inflate the layout or bind an existing
 * view tree, each returning a concrete binding. Subclasses implement setMainModel to store the
 * model and schedule view updates.
 */
package xd.sce.promotion.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import xd.sce.promotion.R;
import xd.sce.promotion.model.SharedViewModel;

public abstract class FragmentSettingBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final EditText mediaId;
    public final EditText mediaKey;
    public final EditText mediaName;
    public final LinearLayout settingsContainer;
    public final Toolbar toolbar;
    /**
     * Marked Bindable so listeners can be told by property id when the model is replaced.
     * getMainModel returns whatever was last set, or null.
     */
    @Bindable
    protected SharedViewModel mMainModel;

    protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , CollapsingToolbarLayout collapsingToolbar
        , EditText mediaId
        , EditText mediaKey
        , EditText mediaName
        , LinearLayout settingsContainer
        , Toolbar toolbar
    ) {
        // _localFieldCount is the number of observer slots the concrete binding uses for LiveData
        // values.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.mediaId = mediaId;
        this.mediaKey = mediaKey;
        this.mediaName = mediaName;
        this.settingsContainer = settingsContainer;
        this.toolbar = toolbar;
    }

    public abstract void setMainModel(SharedViewModel mainModel);
    public SharedViewModel getMainModel() {
        return mMainModel;
    }

    /**
     * Overloads without a component argument use DataBindingUtil's default component; the
     * deprecated overloads take one explicitly.
     */
    public static FragmentSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, bindingComponent);
    }
    public static FragmentSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSettingBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself
        // and no parent layout params are applied.
        return (FragmentSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setting, null, false, bindingComponent);
    }
    public static FragmentSettingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSettingBinding bind(View view, Object bindingComponent) {
        // view is expected to be the root of a fragment_setting layout, and the cast assumes the
        // result is this binding type.
        return (FragmentSettingBinding)bind(bindingComponent, view, R.layout.fragment_setting);
    }
}
