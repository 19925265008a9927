/*
 * Keeps the splash fragment's views in step with a SplashViewModel through three observed LiveData
 * values: a loading flag, an ad-ready flag and a log string. Setting the model, calling
 * invalidateAll or a LiveData change each sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the object lock, then updates only the
 * views whose mask overlaps them. While loading, a panel is shown and the auto and load buttons
 * are disabled. The show and destroy buttons follow the ad-ready flag, one text view appears only
 * when an ad is ready and nothing is loading, and another shows the log string.
 */
package xd.sce.promotion.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import xd.sce.promotion.R;
import xd.sce.promotion.model.SplashViewModel;

public class FragmentSplashBindingImpl extends FragmentSplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression go to slots 10 to 19 of the array that
        // mapBindings fills. Slots 0 to 9 hold the views whose properties executeBindings sets.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.splash_load_container, 10);
        sViewsWithIds.put(R.id.app_bar, 11);
        sViewsWithIds.put(R.id.collapsing_toolbar, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.orientation_indicator, 14);
        sViewsWithIds.put(R.id.orientation_label, 15);
        sViewsWithIds.put(R.id.switch_orientation_btn, 16);
        sViewsWithIds.put(R.id.splash_space_id, 17);
        sViewsWithIds.put(R.id.splash_native_space_id, 18);
        sViewsWithIds.put(R.id.clear_log_btn, 19);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Panel whose visibility follows isLoading: VISIBLE while it is true, and GONE when it is
     * false or null.
     */
    @NonNull
    private final LinearLayout mboundView5;
    /**
     * Text view shown only when isAdReady is true and isLoading is not.
     */
    @NonNull
    private final TextView mboundView6;
    /**
     * Receives the current log string, which is null when the model or its log is null.
     */
    @NonNull
    private final TextView mboundView9;

    public FragmentSplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns a 20-slot array. The private constructor casts each
        // slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentSplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields. It matches slot ids 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (AppBarLayout) bindings[11]
            , (TextView) bindings[19]
            , (CollapsingToolbarLayout) bindings[12]
            , (View) bindings[14]
            , (TextView) bindings[15]
            , (Button) bindings[2]
            , (Button) bindings[8]
            , (Button) bindings[1]
            , (CoordinatorLayout) bindings[10]
            , (Button) bindings[4]
            , (Button) bindings[3]
            , (EditText) bindings[18]
            , (Button) bindings[7]
            , (EditText) bindings[17]
            , (Button) bindings[16]
            , (Toolbar) bindings[13]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Each view found through its layout tag has that tag cleared once a field holds it.
        this.mboundView0.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.splashAutoBtn.setTag(null);
        this.splashDestroyBtn.setTag(null);
        this.splashLoadBtn.setTag(null);
        this.splashNativeAutoBtn.setTag(null);
        this.splashNativeLoadBtn.setTag(null);
        this.splashShowBtn.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full pass. No LiveData is observed until that pass registers it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. Flag 0x10 alone is enough because it is part of every mask that
        // executeBindings tests (0x19, 0x1b, 0x1c, 0x1a), so every view is refreshed.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this variable id is accepted; any other id returns false. The id is the same one
        // passed to notifyPropertyChanged below.
        if (5 == variableId) {
            setSplashModel((SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSplashModel(@Nullable SplashViewModel SplashModel) {
        // The field is written before the flag, so the pass requested below reads the new model.
        // Flag 0x8 is in every mask, so a new or null model re-reads all three LiveData values and
        // moves their observers. With a null model every value unboxes to false: the panel and
        // ready text are hidden, the auto and load buttons are enabled, show and destroy are
        // disabled, and the log text is set to null.
        this.mSplashModel = SplashModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is isLoading, 1 is
        // isAdReady, 2 is log. Returning true makes the base class request a rebind. Any other
        // slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeSplashModelIsLoading((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSplashModelIsAdReady((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeSplashModelLog((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSplashModelIsLoading(MutableLiveData<java.lang.Boolean> SplashModelIsLoading, int fieldId) {
        // A LiveData change arrives with fieldId 0. It sets flag 0x1, which feeds masks 0x19 and
        // 0x1b.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSplashModelIsAdReady(MutableLiveData<java.lang.Boolean> SplashModelIsAdReady, int fieldId) {
        // Flag 0x2 feeds masks 0x1b and 0x1a.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSplashModelLog(MutableLiveData<java.lang.String> SplashModelLog, int fieldId) {
        // Flag 0x4 is only in mask 0x1c, so a log change touches only the log text view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String splashModelLogGetValue = null;
        MutableLiveData<java.lang.Boolean> splashModelIsLoading = null;
        java.lang.Boolean splashModelIsAdReadyGetValue = null;
        int boundViewSplashModelIsLoadingViewVisibleViewGone = 0;
        int boundViewSplashModelIsAdReadyAndNotLoadingViewVisibleViewGone = 0;
        boolean splashModelIsLoadingBooleanFalse = false;
        MutableLiveData<java.lang.Boolean> splashModelIsAdReady = null;
        MutableLiveData<java.lang.String> splashModelLog = null;
        // The model is read into a local once, so the whole pass uses one reference.
        SplashViewModel splashModel = mSplashModel;
        boolean splashModelIsAdReadyGetValueBoolean = false;
        boolean splashModelIsLoadingGetValueBoolean = false;
        java.lang.Boolean splashModelIsLoadingGetValue = null;

        // 0x1f covers the input flags 0 to 4. Bits from 0x20 up are set only on the local copy to
        // record which branch was taken, and of those only 0x400 is tested again below.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    if (splashModel != null) {
                        // read splashModel.isLoading
                        splashModelIsLoading = splashModel.isLoading();
                    }
                    // Registers slot 0 against the current isLoading object on each pass, so the
                    // observer follows a replaced model. A null argument ends observation of that
                    // slot.
                    updateLiveDataRegistration(0, splashModelIsLoading);


                    if (splashModelIsLoading != null) {
                        // read splashModel.isLoading.getValue()
                        splashModelIsLoadingGetValue = splashModelIsLoading.getValue();
                    }


                    // read SplashModel.isLoading.getValue()
                    splashModelIsLoadingGetValueBoolean = ViewDataBinding.safeUnbox(splashModelIsLoadingGetValue);
                // safeUnbox has turned a null value into false, so a missing model or an unset
                // value counts as not loading.
                if((dirtyFlags & 0x19L) != 0) {
                    if(splashModelIsLoadingGetValueBoolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read !SplashModel.isLoading.getValue()
                    splashModelIsLoadingBooleanFalse = !splashModelIsLoadingGetValueBoolean;
                if ((dirtyFlags & 0x19L) != 0) {

                    // Example: isLoading true gives VISIBLE for the panel. It also makes
                    // splashModelIsLoadingBooleanFalse false, which disables the auto and load
                    // buttons.
                    boundViewSplashModelIsLoadingViewVisibleViewGone = ((splashModelIsLoadingGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }

            // 0x1b also contains flag 0x1, so a change to isLoading alone re-reads isAdReady,
            // which the combined condition below needs.
            if ((dirtyFlags & 0x1bL) != 0) {


                    if (splashModel != null) {
                        // read splashModel.isAdReady
                        splashModelIsAdReady = splashModel.isAdReady();
                    }
                    updateLiveDataRegistration(1, splashModelIsAdReady);


                    if (splashModelIsAdReady != null) {
                        // read splashModel.isAdReady.getValue()
                        splashModelIsAdReadyGetValue = splashModelIsAdReady.getValue();
                    }


                    // read SplashModel.isAdReady.getValue()
                    splashModelIsAdReadyGetValueBoolean = ViewDataBinding.safeUnbox(splashModelIsAdReadyGetValue);
                if((dirtyFlags & 0x1bL) != 0) {
                    if(splashModelIsAdReadyGetValueBoolean) {
                            // This local bit marks the ad as ready and triggers the extra
                            // isLoading read below.
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }

            // The log is read only when its own flag, the model flag or the full-invalidation flag
            // is set.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (splashModel != null) {
                        // read splashModel.log
                        splashModelLog = splashModel.getLog();
                    }
                    updateLiveDataRegistration(2, splashModelLog);


                    if (splashModelLog != null) {
                        // read splashModel.log.getValue()
                        splashModelLogGetValue = splashModelLog.getValue();
                    }
            }
        }
        // isLoading is only needed for the combined condition when the ad is ready
        if ((dirtyFlags & 0x400L) != 0) {

                // Example: only isAdReady changed, to true (dirty 0x2). The 0x19 block was
                // skipped, so isLoading is read here. If it is false,
                // splashModelIsLoadingBooleanFalse becomes true and the ready text turns VISIBLE.
                // When the ad is not ready this read is skipped, and the && below is false anyway.
                if (splashModel != null) {
                    // read splashModel.isLoading
                    splashModelIsLoading = splashModel.isLoading();
                }
                updateLiveDataRegistration(0, splashModelIsLoading);


                if (splashModelIsLoading != null) {
                    // read splashModel.isLoading.getValue()
                    splashModelIsLoadingGetValue = splashModelIsLoading.getValue();
                }


                // read SplashModel.isLoading.getValue()
                splashModelIsLoadingGetValueBoolean = ViewDataBinding.safeUnbox(splashModelIsLoadingGetValue);
            if((dirtyFlags & 0x19L) != 0) {
                if(splashModelIsLoadingGetValueBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read !SplashModel.isLoading.getValue()
                splashModelIsLoadingBooleanFalse = !splashModelIsLoadingGetValueBoolean;
        }

        // Example: isAdReady true and isLoading true gives false, so the ready text is GONE.
        // isAdReady true and isLoading false gives VISIBLE.
        if ((dirtyFlags & 0x1bL) != 0) {
            // read SplashModel.isAdReady.getValue() && !SplashModel.isLoading.getValue()
            boolean splashModelIsAdReadyAndNotLoading = splashModelIsAdReadyGetValueBoolean && splashModelIsLoadingBooleanFalse;
            if((dirtyFlags & 0x1bL) != 0) {
                if(splashModelIsAdReadyAndNotLoading) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            boundViewSplashModelIsAdReadyAndNotLoadingViewVisibleViewGone = ((splashModelIsAdReadyAndNotLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }


        // Each group of setters runs only when its mask overlaps a dirty input bit, so an
        // unrelated LiveData change leaves these views as they are.
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView5.setVisibility(boundViewSplashModelIsLoadingViewVisibleViewGone);
            // The auto and load buttons are enabled only while isLoading is false or null.
            this.splashAutoBtn.setEnabled(splashModelIsLoadingBooleanFalse);
            this.splashLoadBtn.setEnabled(splashModelIsLoadingBooleanFalse);
            this.splashNativeAutoBtn.setEnabled(splashModelIsLoadingBooleanFalse);
            this.splashNativeLoadBtn.setEnabled(splashModelIsLoadingBooleanFalse);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            this.mboundView6.setVisibility(boundViewSplashModelIsAdReadyAndNotLoadingViewVisibleViewGone);
        }
        // Runs for a log change, a new model or a full invalidation.
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView9, splashModelLogGetValue);
        }
        // 0x1a leaves out flag 0x1, so these two buttons depend only on isAdReady and not on
        // isLoading.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.splashDestroyBtn.setEnabled(splashModelIsAdReadyGetValueBoolean);
            this.splashShowBtn.setEnabled(splashModelIsAdReadyGetValueBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): splashModel.isLoading
        flag 1 (0x2L): splashModel.isAdReady
        flag 2 (0x4L): splashModel.log
        flag 3 (0x8L): splashModel
        flag 4 (0x10L): null
        flag 5 (0x20L): SplashModel.isAdReady.getValue() && !SplashModel.isLoading.getValue() is false
        flag 6 (0x40L): SplashModel.isAdReady.getValue() && !SplashModel.isLoading.getValue() is true
        flag 7 (0x80L): !SplashModel.isLoading.getValue()
        flag 8 (0x100L): SplashModel.isLoading.getValue()
        flag 9 (0x200L): !SplashModel.isAdReady.getValue()
        flag 10 (0x400L): SplashModel.isAdReady.getValue()
    flag mapping end*/
}
