/*
 * Keeps the interstitial screen's views in step with three LiveData values of an
 * InterstitialViewModel: an ad-ready flag, a loading flag and a log string. Setting the model,
 * calling invalidateAll, or a change reported by an observed LiveData each sets a bit in
 * mDirtyFlags under the object's lock and leads to a rebind request. executeBindings then takes
 * and clears those bits, re-reads and re-registers only the LiveData whose bits are set, and
 * writes only to the views whose inputs changed. The loading flag gates the two load buttons and a
 * LinearLayout's visibility. The ready flag gates the show and destroy buttons, and both flags
 * together decide one TextView's visibility.
 */
package xd.sce.promotion.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import xd.sce.promotion.R;

public class FragmentInterstitialBindingImpl extends FragmentInterstitialBinding  {

    /**
     * There are no included layouts, so mapBindings gets null here and collects only this layout's
     * own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 8 to 20 of the bindings array. Slots 0 to 7 hold the root and the
     * views the bindings write to, which the constructor picks up by index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 8);
        sViewsWithIds.put(R.id.collapsing_toolbar, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.orientation_indicator, 11);
        sViewsWithIds.put(R.id.orientation_label, 12);
        sViewsWithIds.put(R.id.switch_orientation_btn, 13);
        sViewsWithIds.put(R.id.config_title, 14);
        sViewsWithIds.put(R.id.inter_half_space_id, 15);
        sViewsWithIds.put(R.id.inter_half_auto_btn, 16);
        sViewsWithIds.put(R.id.inter_full_space_id, 17);
        sViewsWithIds.put(R.id.inter_full_auto_btn, 18);
        sViewsWithIds.put(R.id.clear_log_btn, 19);
        sViewsWithIds.put(R.id.log_scroll, 20);
    }
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    /**
     * Shown only while the loading flag is true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Shown only when the ad is ready and nothing is loading.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills a 21-slot array, one slot for each index 0 to 20 used
     * by the private constructor.
     */
    public FragmentInterstitialBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 is the number of observed local fields, matching local ids 0 to 2 in onFieldChange.
     * Each slot is cast to its view type, so a layout whose view at a slot has another type fails
     * here with ClassCastException.
     */
    private FragmentInterstitialBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.support.design.widget.AppBarLayout) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[17]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[15]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[5]
            , (android.widget.ScrollView) bindings[20]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.support.v7.widget.Toolbar) bindings[10]
            );
        // Tags are cleared on the views at slots 0 to 7 once they have been mapped.
        this.interFullLoadBtn.setTag(null);
        this.interHalfLoadBtn.setTag(null);
        this.interstitialDestroyBtn.setTag(null);
        this.interstitialLog.setTag(null);
        this.interstitialShowBtn.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // setRootTag stores this binding on the root view.
        setRootTag(root);
        // Runs last, so the first executeBindings pass sees bit 0x10 and writes every view. It
        // also replaces the initial -1 in mDirtyFlags.
        invalidateAll();
    }

    /**
     * Assigns 0x10 instead of OR-ing it in. This loses nothing, because 0x10 is part of every mask
     * executeBindings tests, so the next pass rebinds everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits are checked, since it has no included layouts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 3 is the model, the same id setModel passes to notifyPropertyChanged. Any other id leaves
     * state untouched and returns false, so the caller knows this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setModel((xd.sce.promotion.model.InterstitialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable xd.sce.promotion.model.InterstitialViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x8 is part of masks 0x1b, 0x1a, 0x1c and 0x19, so any new model makes the next
            // pass re-read and re-register all three LiveData. That includes null, in which case
            // every flag unboxes to false and the log text becomes null.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Routes a change to the handler for the LiveData registered under that local id. Ids 0, 1 and
     * 2 match the updateLiveDataRegistration calls in executeBindings, and any other id returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsAdReady((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelIsLoading((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelLog((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsAdReady(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsAdReady, int fieldId) {
        // Only fieldId 0, the LiveData's own value, marks the ready bit 0x1 dirty. A true result
        // reports that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsLoading(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsLoading, int fieldId) {
        // Same pattern for the loading flag, marking bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLog(android.arch.lifecycle.MutableLiveData<java.lang.String> ModelLog, int fieldId) {
        // Same pattern for the log, marking bit 0x4.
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
        // The bits are copied and cleared inside the lock. A change that arrives while views are
        // being written therefore sets a fresh bit for a later pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        xd.sce.promotion.model.InterstitialViewModel model = mModel;
        java.lang.String modelLogGetValue = null;
        java.lang.Boolean modelIsAdReadyGetValue = null;
        java.lang.Boolean modelIsLoadingGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> modelIsAdReady = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> modelIsLoading = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> modelLog = null;
        boolean viewDataBindingSafeUnboxModelIsAdReadyGetValue = false;
        boolean viewDataBindingSafeUnboxModelIsLoadingGetValue = false;
        boolean notModelIsLoadingGetValue = false;
        boolean viewDataBindingSafeUnboxNotModelIsLoadingGetValue = false;
        boolean modelIsAdReadyAndNotLoading = false;
        int modelIsLoadingGetValueViewVISIBLEViewGONE = 0;
        int modelIsAdReadyAndNotLoadingViewVISIBLEViewGONE = 0;

        // 0x1f covers all five input bits; the higher bits are only ever set on the local copy
        // during this pass.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Mask 0x1b includes the loading bit 0x2 because the combined ready-and-not-loading
            // visibility needs a current ready value even when only loading changed.
            if ((dirtyFlags & 0x1bL) != 0) {

                    if (model != null) {
                        // read model.isAdReady()
                        modelIsAdReady = model.isAdReady();
                    }
                    updateLiveDataRegistration(0, modelIsAdReady);


                    if (modelIsAdReady != null) {
                        // read model.isAdReady().getValue()
                        modelIsAdReadyGetValue = modelIsAdReady.getValue();
                    }
                    // read ViewDataBinding.safeUnbox(model.isAdReady().getValue())
                    viewDataBindingSafeUnboxModelIsAdReadyGetValue = ViewDataBinding.safeUnbox(modelIsAdReadyGetValue);
                // Branch bits 0x100 and 0x80 exist only in the local copy. A null ready value
                // unboxes to false and records 0x80, while 0x100 tells the block further down that
                // the ternary will need the loading value.
                if((dirtyFlags & 0x1bL) != 0) {
                    if(viewDataBindingSafeUnboxModelIsAdReadyGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            // Mask 0x1a covers the loading bit, the model bit and the invalidateAll bit.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read model.isLoading()
                        modelIsLoading = model.isLoading();
                    }
                    updateLiveDataRegistration(1, modelIsLoading);


                    if (modelIsLoading != null) {
                        // read model.isLoading().getValue()
                        modelIsLoadingGetValue = modelIsLoading.getValue();
                    }
                    // read ViewDataBinding.safeUnbox(model.isLoading().getValue())
                    viewDataBindingSafeUnboxModelIsLoadingGetValue = ViewDataBinding.safeUnbox(modelIsLoadingGetValue);
                // Branch bits 0x40 and 0x20 are recorded the same way. Below, a true loading value
                // makes the LinearLayout VISIBLE and, through its negation, disables both load
                // buttons.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewDataBindingSafeUnboxModelIsLoadingGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read (toUnbox) ? View.VISIBLE : View.GONE
                    modelIsLoadingGetValueViewVISIBLEViewGONE = viewDataBindingSafeUnboxModelIsLoadingGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read !ViewDataBinding.safeUnbox(model.isLoading().getValue())
                    notModelIsLoadingGetValue = !viewDataBindingSafeUnboxModelIsLoadingGetValue;
                    // read ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(model.isLoading().getValue()))
                    viewDataBindingSafeUnboxNotModelIsLoadingGetValue = ViewDataBinding.safeUnbox(notModelIsLoadingGetValue);
            }
            // Mask 0x1c covers the log, model and invalidateAll bits; a null model or log LiveData
            // leaves the text null.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read model.getLog()
                        modelLog = model.getLog();
                    }
                    updateLiveDataRegistration(2, modelLog);


                    if (modelLog != null) {
                        // read model.getLog().getValue()
                        modelLogGetValue = modelLog.getValue();
                    }
            }
        }
        // Runs when ready is true, so the combined value uses the current loading flag even if the
        // 0x1a block was skipped. Example: only 0x1 is dirty, ready is now true and loading is
        // false. Without this read, notModelIsLoadingGetValue would keep its default false and
        // mboundView4 would be hidden.
        if ((dirtyFlags & 0x100L) != 0) {

                if (model != null) {
                    // read model.isLoading()
                    modelIsLoading = model.isLoading();
                }
                updateLiveDataRegistration(1, modelIsLoading);


                if (modelIsLoading != null) {
                    // read model.isLoading().getValue()
                    modelIsLoadingGetValue = modelIsLoading.getValue();
                }
                // read ViewDataBinding.safeUnbox(model.isLoading().getValue())
                viewDataBindingSafeUnboxModelIsLoadingGetValue = ViewDataBinding.safeUnbox(modelIsLoadingGetValue);
            // Only records the branch bits; the ternary below uses the loading value itself.
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewDataBindingSafeUnboxModelIsLoadingGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read !ViewDataBinding.safeUnbox(model.isLoading().getValue())
                notModelIsLoadingGetValue = !viewDataBindingSafeUnboxModelIsLoadingGetValue;
        }

        // Example: ready true and loading false gives true and VISIBLE. Ready true and loading
        // true gives false and GONE. Ready false gives false without consulting loading.
        if ((dirtyFlags & 0x1bL) != 0) {

                // read model.isAdReady().getValue() ? !model.isLoading().getValue() : false
                modelIsAdReadyAndNotLoading = viewDataBindingSafeUnboxModelIsAdReadyGetValue ? notModelIsLoadingGetValue : false;
            if((dirtyFlags & 0x1bL) != 0) {
                if(modelIsAdReadyAndNotLoading) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read (toUnbox) ? View.VISIBLE : View.GONE
                modelIsAdReadyAndNotLoadingViewVISIBLEViewGONE = modelIsAdReadyAndNotLoading ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // Both load buttons get the negated loading flag, so a null flag counts as not loading and
        // leaves them enabled.
        if ((0x1aL & dirtyFlags) != 0) {

            this.interFullLoadBtn.setEnabled(viewDataBindingSafeUnboxNotModelIsLoadingGetValue);
            this.interHalfLoadBtn.setEnabled(viewDataBindingSafeUnboxNotModelIsLoadingGetValue);
            this.mboundView3.setVisibility(modelIsLoadingGetValueViewVISIBLEViewGONE);
        }
        // Mask 0x19 leaves out the loading bit, so a loading change never touches the show and
        // destroy buttons; they follow the ready flag alone.
        if ((0x19L & dirtyFlags) != 0) {

            this.interstitialDestroyBtn.setEnabled(viewDataBindingSafeUnboxModelIsAdReadyGetValue);
            this.interstitialShowBtn.setEnabled(viewDataBindingSafeUnboxModelIsAdReadyGetValue);
        }
        if ((0x1cL & dirtyFlags) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.interstitialLog, modelLogGetValue);
        }
        // Uses the same 0x1b mask as the block that computed this value, so the visibility is
        // written exactly when it was recomputed.
        if ((dirtyFlags & 0x1bL) != 0) {

            this.mboundView4.setVisibility(modelIsAdReadyAndNotLoadingViewVISIBLEViewGONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.isAdReady
        flag 1 (0x2L): model.isLoading
        flag 2 (0x4L): model.log
        flag 3 (0x8L): model
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): model.isLoading.getValue() is false
        flag 6 (0x40L): model.isLoading.getValue() is true
        flag 7 (0x80L): model.isAdReady.getValue() is false
        flag 8 (0x100L): model.isAdReady.getValue() is true
        flag 9 (0x200L): model.isAdReady.getValue() ? !model.isLoading.getValue() : false is false
        flag 10 (0x400L): model.isAdReady.getValue() ? !model.isLoading.getValue() : false is true
    flag mapping end*/
}
