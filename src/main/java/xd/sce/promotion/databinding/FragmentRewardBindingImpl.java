/*
 * Keeps the reward screen's views in step with a RewardViewModel: three LiveData values (ad ready,
 * loading, log text) drive which buttons are enabled, two visibilities and the log text. Setting
 * the model, or a change reported by an observed LiveData, sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings later takes and clears those bits, re-reads only the values whose bits
 * are set, re-registers observers for the LiveData it read, and writes the results into the views.
 * The constructor must end with invalidateAll so that the first pass writes every view.
 */
package xd.sce.promotion.databinding;

import android.view.View;

import xd.sce.promotion.R;

public class FragmentRewardBindingImpl extends FragmentRewardBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 9 to 18 of the bindings array. Slots 0 to 8 are not in this table and
     * are found through the layout's binding markers instead. A slot number changed here must
     * match the casts in the private constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_bar, 9);
        sViewsWithIds.put(R.id.collapsing_toolbar, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.orientation_indicator, 12);
        sViewsWithIds.put(R.id.orientation_label, 13);
        sViewsWithIds.put(R.id.switch_orientation_btn, 14);
        sViewsWithIds.put(R.id.reward_space_id, 15);
        sViewsWithIds.put(R.id.reward_feed_space_id, 16);
        sViewsWithIds.put(R.id.clear_log_btn, 17);
        sViewsWithIds.put(R.id.log_scroll, 18);
    }
    // views
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    /**
     * These views have no id and are held only so their visibility can be set. mboundView3 is
     * visible while a load runs, and mboundView4 while an ad is ready and no load runs.
     */
    private final android.widget.LinearLayout mboundView3;
    private final android.widget.TextView mboundView4;

    public FragmentRewardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 19 is the size of the bindings array, one past the highest slot used (18). mapBindings
        // fills it by walking the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentRewardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData observer slots. It matches the registration indexes 0, 1
        // and 2 used in executeBindings and dispatched by onFieldChange. Each cast assumes its
        // slot holds a view of that type; a mismatch throws ClassCastException here.
        super(bindingComponent, root, 3
            , (android.support.design.widget.AppBarLayout) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[10]
            , (android.widget.ScrollView) bindings[18]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[16]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[15]
            , (android.widget.Button) bindings[14]
            , (android.support.v7.widget.Toolbar) bindings[11]
            );
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Each captured view that the layout tagged for binding has its tag cleared, which leaves
        // the tag free for app code.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rewardDestroyBtn.setTag(null);
        this.rewardFeedLoadBtn.setTag(null);
        this.rewardLoadBtn.setTag(null);
        this.rewardLog.setTag(null);
        this.rewardShowAutoBtn.setTag(null);
        this.rewardShowBtn.setTag(null);
        // setRootTag links the root view to this binding, so a later lookup of the binding from
        // the same root finds this object.
        setRootTag(root);
        // This runs after mDirtyFlags' field initializer. It replaces the all-ones start value
        // with the single bit 0x10 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are replaced. Nothing is lost,
                // because every mask tested in executeBindings includes 0x10, so each value is
                // re-read and each view rewritten.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until a pass clears the bits; any later model or
            // LiveData change sets a bit again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only variable id 4 (rewardModel) is accepted. Any other id returns false and changes
        // nothing, and an object of the wrong type for id 4 throws ClassCastException at the cast.
        boolean variableSet = true;
        // 4: rewardModel variable id
        if (4 == variableId) {
            setRewardModel((xd.sce.promotion.model.RewardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRewardModel(xd.sce.promotion.model.RewardViewModel RewardModel) {
        // The field is written outside the lock; only the dirty bit is guarded. Bit 0x8 is in
        // every mask of executeBindings, so a new model, or null, refreshes every bound view. With
        // null, every value reads as null or false.
        this.mRewardModel = RewardModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // notifyPropertyChanged(4) informs listeners of the bindable rewardModel property.
        // requestRebind then schedules executeBindings rather than running it now.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is isAdReady, 1 is log
        // and 2 is isLoading. Returning true marks the change as needing a rebind; an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRewardModelIsAdReady((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeRewardModelLog((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeRewardModelIsLoading((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRewardModelIsAdReady(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> RewardModelIsAdReady, int fieldId) {
        // A LiveData observer reports its whole value as field 0, so any other field id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is in masks 0x1d and 0x19, so an isAdReady change rewrites
                    // mboundView4's visibility and the destroy and show buttons.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRewardModelLog(android.arch.lifecycle.MutableLiveData<java.lang.String> RewardModelLog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 appears only in mask 0x1a, so a log change touches nothing but the
                    // log text.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRewardModelIsLoading(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> RewardModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is in masks 0x1c and 0x1d. A loading change updates the loading
                    // visibility and the load buttons, and also recomputes mboundView4, which
                    // depends on both the ready and loading values.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock so that a change arriving during this
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rewardModelLogGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> rewardModelIsAdReady = null;
        xd.sce.promotion.model.RewardViewModel rewardModel = mRewardModel;
        java.lang.Boolean rewardModelIsLoadingGetValue = null;
        boolean androidDatabindingViewDataBindingSafeUnboxRewardModelIsAdReadyGetValue = false;
        int rewardModelIsLoadingGetValueBooleanTrueViewVISIBLEViewGONE = 0;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> rewardModelIsLoading = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> rewardModelLog = null;
        int rewardModelIsAdReadyGetValueViewVISIBLEViewGONE = 0;
        boolean androidDatabindingViewDataBindingSafeUnboxRewardModelIsLoadingGetValueNullBooleanTrue = false;
        boolean notRewardModelIsLoadingGetValue = false;
        boolean rewardModelIsAdReadyGetValue = false;

        // 0x1f is the union of the input bits 0x1 to 0x10; values are read only if at least one of
        // them is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // isAdReady is read when it, isLoading, the model or the invalidate bit changed
            // (0x1d). mboundView4 needs the ready value even when only loading changed.
            if ((dirtyFlags & 0x1dL) != 0) {
                    // read RewardModel.isAdReady()
                    rewardModelIsAdReady = ((rewardModel != null) ? rewardModel.isAdReady() : null);
                    // Registering at slot 0 moves the observer to the current LiveData, or drops
                    // it when the model is null.
                    updateLiveDataRegistration(0, rewardModelIsAdReady);
                    // read android.databinding.ViewDataBinding.safeUnbox(RewardModel.isAdReady().getValue())
                    androidDatabindingViewDataBindingSafeUnboxRewardModelIsAdReadyGetValue = android.databinding.ViewDataBinding.safeUnbox(rewardModelIsAdReady != null ? rewardModelIsAdReady.getValue() : null);


                    // safeUnbox turns a null value into false. The outcome is recorded in the
                    // local copy as 0x40 (ready) or 0x20 (not ready); 0x40 decides below whether
                    // isLoading must be fetched for the combined visibility.
                    if((dirtyFlags & 0x1dL) != 0) {
                        if(androidDatabindingViewDataBindingSafeUnboxRewardModelIsAdReadyGetValue) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
            }
            // Runs for mask 0x1a (log, model or invalidate). A null model or null LiveData leaves
            // the text null.
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read RewardModel.log
                    rewardModelLog = ((rewardModel != null) ? rewardModel.getLog() : null);
                    updateLiveDataRegistration(1, rewardModelLog);

                    if (rewardModelLog != null) {
                        // read RewardModel.log.getValue()
                        rewardModelLogGetValue = rewardModelLog.getValue();
                    }
            }
            // From one loading value this block derives three outputs: mboundView3 is VISIBLE
            // while loading and GONE otherwise, the load buttons are enabled only while not
            // loading, and the negation feeds the ready-and-not-loading test. Example: getValue()
            // returns null, safeUnbox gives false, so mboundView3 is GONE and the load buttons are
            // enabled.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read RewardModel.isLoading()
                    rewardModelIsLoading = ((rewardModel != null) ? rewardModel.isLoading() : null);
                    updateLiveDataRegistration(2, rewardModelIsLoading);

                    if (rewardModelIsLoading != null) {
                        // read RewardModel.isLoading().getValue()
                        rewardModelIsLoadingGetValue = rewardModelIsLoading.getValue();
                    }
                    // read android.databinding.ViewDataBinding.safeUnbox(RewardModel.isLoading().getValue())
                    boolean androidDatabindingViewDataBindingSafeUnboxRewardModelIsLoadingGetValue = android.databinding.ViewDataBinding.safeUnbox(rewardModelIsLoadingGetValue);


                    if((dirtyFlags & 0x1cL) != 0) {
                        if(androidDatabindingViewDataBindingSafeUnboxRewardModelIsLoadingGetValue) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // read !android.databinding.ViewDataBinding.safeUnbox(RewardModel.isLoading().getValue())
                    notRewardModelIsLoadingGetValue = !androidDatabindingViewDataBindingSafeUnboxRewardModelIsLoadingGetValue;
                    // read android.databinding.ViewDataBinding.safeUnbox(RewardModel.isLoading().getValue()) ? View.VISIBLE : View.GONE
                    rewardModelIsLoadingGetValueBooleanTrueViewVISIBLEViewGONE = ((androidDatabindingViewDataBindingSafeUnboxRewardModelIsLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read android.databinding.ViewDataBinding.safeUnbox(!RewardModel.isLoading().getValue())
                    androidDatabindingViewDataBindingSafeUnboxRewardModelIsLoadingGetValueNullBooleanTrue = android.databinding.ViewDataBinding.safeUnbox(notRewardModelIsLoadingGetValue);
            }
        }

        // When the ad is ready, isLoading is needed for the combined test even if the block above
        // was skipped. Example: only isAdReady changed, to true, so dirtyFlags is 0x1. Block 199
        // is skipped and 0x40 is set, so this block reads isLoading and re-registers slot 2, which
        // keeps loading changes observed.
        if ((dirtyFlags & 0x40L) != 0) {

                if (rewardModel != null) {
                    // read RewardModel.isLoading()
                    rewardModelIsLoading = rewardModel.isLoading();
                }
                updateLiveDataRegistration(2, rewardModelIsLoading);

                if (rewardModelIsLoading != null) {
                    // read RewardModel.isLoading().getValue()
                    rewardModelIsLoadingGetValue = rewardModelIsLoading.getValue();
                }
                // read android.databinding.ViewDataBinding.safeUnbox(RewardModel.isLoading().getValue())
                boolean androidDatabindingViewDataBindingSafeUnboxRewardModelIsLoadingGetValue = android.databinding.ViewDataBinding.safeUnbox(rewardModelIsLoadingGetValue);


                // This matters only when 0x4, 0x8 or 0x10 was in the snapshot; it then records the
                // same loading outcome bits as the earlier block.
                if((dirtyFlags & 0x1cL) != 0) {
                    if(androidDatabindingViewDataBindingSafeUnboxRewardModelIsLoadingGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read !android.databinding.ViewDataBinding.safeUnbox(RewardModel.isLoading().getValue())
                notRewardModelIsLoadingGetValue = !androidDatabindingViewDataBindingSafeUnboxRewardModelIsLoadingGetValue;
        }

        // mboundView4 shows only when the ad is ready and no load runs. Ready true with loading
        // false gives notLoading true, so VISIBLE; ready true with loading true gives GONE. Ready
        // false gives GONE whatever the loading value.
        if ((dirtyFlags & 0x1dL) != 0) {


                // read android.databinding.ViewDataBinding.safeUnbox(RewardModel.isAdReady().getValue()) ? !RewardModel.isLoading().getValue() : false
                rewardModelIsAdReadyGetValue = androidDatabindingViewDataBindingSafeUnboxRewardModelIsAdReadyGetValue ? notRewardModelIsLoadingGetValue : false;


                if((dirtyFlags & 0x1dL) != 0) {
                    if(rewardModelIsAdReadyGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read (android.databinding.ViewDataBinding.safeUnbox(RewardModel.isAdReady().getValue()) ? !RewardModel.isLoading().getValue() : false) ? View.VISIBLE : View.GONE
                rewardModelIsAdReadyGetValueViewVISIBLEViewGONE = ((rewardModelIsAdReadyGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // Each view is written only when its mask matches, using values computed above. Locals
            // for a mask that is not set keep their defaults and are not used.
            this.mboundView3.setVisibility(rewardModelIsLoadingGetValueBooleanTrueViewVISIBLEViewGONE);
            this.rewardFeedLoadBtn.setEnabled(androidDatabindingViewDataBindingSafeUnboxRewardModelIsLoadingGetValueNullBooleanTrue);
            this.rewardLoadBtn.setEnabled(androidDatabindingViewDataBindingSafeUnboxRewardModelIsLoadingGetValueNullBooleanTrue);
            this.rewardShowAutoBtn.setEnabled(androidDatabindingViewDataBindingSafeUnboxRewardModelIsLoadingGetValueNullBooleanTrue);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            this.mboundView4.setVisibility(rewardModelIsAdReadyGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The destroy and show buttons follow readiness alone, since mask 0x19 has no loading
            // bit, so they stay enabled during a load while an ad is ready.
            this.rewardDestroyBtn.setEnabled(androidDatabindingViewDataBindingSafeUnboxRewardModelIsAdReadyGetValue);
            this.rewardShowBtn.setEnabled(androidDatabindingViewDataBindingSafeUnboxRewardModelIsAdReadyGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The library adapter shows a null log value as empty text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rewardLog, rewardModelLogGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rewardModel.isAdReady()
        flag 1 (0x2L): rewardModel.log
        flag 2 (0x4L): rewardModel.isLoading()
        flag 3 (0x8L): rewardModel
        flag 4 (0x10L): null
        flag 5 (0x20L): android.databinding.ViewDataBinding.safeUnbox(rewardModel.isAdReady().getValue()) is false
        flag 6 (0x40L): android.databinding.ViewDataBinding.safeUnbox(rewardModel.isAdReady().getValue()) is true
        flag 7 (0x80L): ad ready and not loading is false
        flag 8 (0x100L): ad ready and not loading is true
        flag 9 (0x200L): android.databinding.ViewDataBinding.safeUnbox(rewardModel.isLoading().getValue()) is false
        flag 10 (0x400L): android.databinding.ViewDataBinding.safeUnbox(rewardModel.isLoading().getValue()) is true
    flag mapping end*/
}
