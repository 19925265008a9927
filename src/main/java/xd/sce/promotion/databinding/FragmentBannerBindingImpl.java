/*
 * Implements the fragment_banner binding. It collects the layout's views and observes three
 * LiveData values from the bound BannerViewModel. It pushes their values into button enablement,
 * two visibilities and a log text. Changes arrive through setBannerModel or onFieldChange, which
 * set bits in mDirtyFlags and lead the runtime to call executeBindings. executeBindings takes and
 * clears those bits under the lock and recomputes only the expressions whose inputs are dirty. The
 * bit meanings are listed in the flag mapping at the end of the class.
 */
package xd.sce.promotion.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import xd.sce.promotion.R;

public class FragmentBannerBindingImpl extends FragmentBannerBinding  {

    /**
     * No included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fills slots 7 to 18 of the bindings array for views found by id. Slots 0 to 6 hold the
        // root and the six views with bound expressions, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 7);
        sViewsWithIds.put(R.id.collapsing_toolbar, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.orientation_indicator, 10);
        sViewsWithIds.put(R.id.orientation_label, 11);
        sViewsWithIds.put(R.id.switch_orientation_btn, 12);
        sViewsWithIds.put(R.id.banner_space_id, 13);
        sViewsWithIds.put(R.id.banner_auto_container, 14);
        sViewsWithIds.put(R.id.banner_auto_btn, 15);
        sViewsWithIds.put(R.id.banner_slide_internal, 16);
        sViewsWithIds.put(R.id.clear_log_btn, 17);
        sViewsWithIds.put(R.id.banner_container, 18);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Views with bound expressions but no id: mboundView2 shows only while loading, mboundView3
     * only when ready and not loading, and mboundView6 displays the log text.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView6;

    public FragmentBannerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 19-slot array, indexes 0 to 18, which the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentBannerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData fields observed, matching local field ids 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.support.design.widget.AppBarLayout) bindings[7]
            , (android.widget.Button) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[8]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.support.v7.widget.Toolbar) bindings[9]
            );
        // The tags served only to locate these views during mapBindings, so they are cleared.
        this.bannerDestroyBtn.setTag(null);
        this.bannerLoadBtn.setTag(null);
        this.bannerShowBtn.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Links root to this binding so a later bind on the same view can find it.
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings computes every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x10 alone is inside every mask tested in
                // executeBindings (0x1f, 0x19, 0x1a, 0x1e, 0x1c), so older bits add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones initial value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id of bannerModel
        if (1 == variableId) {
            setBannerModel((xd.sce.promotion.model.BannerViewModel) variable);
        }
        else {
            // Unknown variable ids leave state untouched and return false, so the caller can tell
            // the variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBannerModel(@Nullable xd.sce.promotion.model.BannerViewModel BannerModel) {
        // Bit 0x8 forces every model-dependent expression to recompute, since each mask in
        // executeBindings includes it.
        this.mBannerModel = BannerModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // notifyPropertyChanged(1) informs listeners of the bannerModel property, then
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for log, 1 for
        // isLoading, 2 for isAdReady. Each handler sets the matching dirty bit, and returning true
        // lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBannerModelLog((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBannerModelIsLoading((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeBannerModelIsAdReady((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBannerModelLog(android.arch.lifecycle.MutableLiveData<java.lang.String> BannerModelLog, int fieldId) {
        // Only fieldId 0 counts as a change. Other ids leave the flags alone and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBannerModelIsLoading(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> BannerModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBannerModelIsAdReady(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> BannerModelIsAdReady, int fieldId) {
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
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so changes arriving during the rest
            // of this method set fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bannerModelLogGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> bannerModelIsLoading = null;
        // Read once into a local, so every expression below uses the same model even if
        // setBannerModel runs meanwhile.
        xd.sce.promotion.model.BannerViewModel bannerModel = mBannerModel;
        boolean bannerModelIsLoadingGetValueBooleanFalse = false;
        boolean bannerModelIsLoadingGetValue = false;
        boolean bannerModelIsAdReadyGetValue = false;
        android.arch.lifecycle.MutableLiveData<java.lang.String> bannerModelLog = null;
        java.lang.Boolean boxedBannerModelIsAdReadyGetValue = null;
        java.lang.Boolean boxedBannerModelIsLoadingGetValue = null;
        boolean safeUnboxBannerModelIsLoadingGetValueBooleanFalse = false;
        int bannerModelIsLoadingViewVISIBLEViewGONE = 0;
        boolean bannerModelIsAdReadyAndNotLoading = false;
        int bannerModelIsAdReadyAndNotLoadingViewVISIBLEViewGONE = 0;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> bannerModelIsAdReady = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 means log, model or full rebind. With a null model, bannerModelLog stays null,
            // and registering null drops any previous observer in slot 0.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (bannerModel != null) {
                        // read bannerModel.log
                        bannerModelLog = bannerModel.getLog();
                    }
                    updateLiveDataRegistration(0, bannerModelLog);


                    if (bannerModelLog != null) {
                        // read bannerModel.log.getValue()
                        bannerModelLogGetValue = bannerModelLog.getValue();
                    }
            }
            // 0x1a means isLoading, model or full rebind. A null LiveData or value unboxes to
            // false, so it reads as not loading.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (bannerModel != null) {
                        // read bannerModel.isLoading
                        bannerModelIsLoading = bannerModel.isLoading();
                    }
                    updateLiveDataRegistration(1, bannerModelIsLoading);


                    if (bannerModelIsLoading != null) {
                        // read bannerModel.isLoading.getValue()
                        boxedBannerModelIsLoadingGetValue = bannerModelIsLoading.getValue();
                    }


                    // read safeUnbox(bannerModel.isLoading.getValue())
                    bannerModelIsLoadingGetValue = android.databinding.ViewDataBinding.safeUnbox(boxedBannerModelIsLoadingGetValue);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(bannerModelIsLoadingGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read safeUnbox(bannerModel.isLoading.getValue()) ? View.VISIBLE : View.GONE
                    bannerModelIsLoadingViewVISIBLEViewGONE = ((bannerModelIsLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read !(safeUnbox(bannerModel.isLoading.getValue()))
                    bannerModelIsLoadingGetValueBooleanFalse = !(bannerModelIsLoadingGetValue);

                    // read safeUnbox(!(safeUnbox(bannerModel.isLoading.getValue())))
                    safeUnboxBannerModelIsLoadingGetValueBooleanFalse = android.databinding.ViewDataBinding.safeUnbox(bannerModelIsLoadingGetValueBooleanFalse);
            }
            // 0x1e means isLoading, isAdReady, model or full rebind. isLoading is included because
            // the combined visibility below depends on both values.
            if ((dirtyFlags & 0x1eL) != 0) {

                    if (bannerModel != null) {
                        // read bannerModel.isAdReady
                        bannerModelIsAdReady = bannerModel.isAdReady();
                    }
                    updateLiveDataRegistration(2, bannerModelIsAdReady);


                    if (bannerModelIsAdReady != null) {
                        // read bannerModel.isAdReady.getValue()
                        boxedBannerModelIsAdReadyGetValue = bannerModelIsAdReady.getValue();
                    }


                    // read safeUnbox(bannerModel.isAdReady.getValue())
                    bannerModelIsAdReadyGetValue = android.databinding.ViewDataBinding.safeUnbox(boxedBannerModelIsAdReadyGetValue);
                // Setting 0x400 when isAdReady is true makes the next block fetch isLoading, which
                // the ready-and-not-loading test needs.
                if((dirtyFlags & 0x1eL) != 0) {
                    if(bannerModelIsAdReadyGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
        }
        // isLoading is read again here because its block above is skipped when only isAdReady
        // changed. Example: flags are 0x4 alone and isAdReady becomes true; the 0x1a block is
        // skipped, but this block supplies the current loading state.
        if ((dirtyFlags & 0x400L) != 0) {

                if (bannerModel != null) {
                    // read bannerModel.isLoading
                    bannerModelIsLoading = bannerModel.isLoading();
                }
                // Registering the same LiveData again in slot 1 keeps the existing observer.
                updateLiveDataRegistration(1, bannerModelIsLoading);


                if (bannerModelIsLoading != null) {
                    // read bannerModel.isLoading.getValue()
                    boxedBannerModelIsLoadingGetValue = bannerModelIsLoading.getValue();
                }


                // read safeUnbox(bannerModel.isLoading.getValue())
                bannerModelIsLoadingGetValue = android.databinding.ViewDataBinding.safeUnbox(boxedBannerModelIsLoadingGetValue);
            if((dirtyFlags & 0x1aL) != 0) {
                if(bannerModelIsLoadingGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read !(safeUnbox(bannerModel.isLoading.getValue()))
                bannerModelIsLoadingGetValueBooleanFalse = !(bannerModelIsLoadingGetValue);
        }
        // When isAdReady is false, loading is not consulted and the result is false. For example,
        // ready true and loading false gives VISIBLE for mboundView3, while ready true and loading
        // true gives GONE.
        if ((dirtyFlags & 0x1eL) != 0) {

                // read safeUnbox(bannerModel.isAdReady.getValue()) ? !(safeUnbox(bannerModel.isLoading.getValue())) : false
                bannerModelIsAdReadyAndNotLoading = ((bannerModelIsAdReadyGetValue) ? (bannerModelIsLoadingGetValueBooleanFalse) : (false));
            if((dirtyFlags & 0x1eL) != 0) {
                if(bannerModelIsAdReadyAndNotLoading) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read (ad ready and not loading) ? View.VISIBLE : View.GONE
                bannerModelIsAdReadyAndNotLoadingViewVISIBLEViewGONE = ((bannerModelIsAdReadyAndNotLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x1c covers isAdReady, model and full rebind. The show and destroy buttons are enabled
        // exactly when the ad is ready.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.bannerDestroyBtn.setEnabled(bannerModelIsAdReadyGetValue);
            this.bannerShowBtn.setEnabled(bannerModelIsAdReadyGetValue);
        }
        // Loading and the load button are opposites. For example, isLoading true disables the load
        // button and makes mboundView2 VISIBLE; false enables it and hides mboundView2.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.bannerLoadBtn.setEnabled(safeUnboxBannerModelIsLoadingGetValueBooleanFalse);
            this.mboundView2.setVisibility(bannerModelIsLoadingViewVISIBLEViewGONE);
        }
        // Updated on a change to either flag, because this visibility depends on both.
        if ((dirtyFlags & 0x1eL) != 0) {

            this.mboundView3.setVisibility(bannerModelIsAdReadyAndNotLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null log LiveData or value is passed through as null text. The adapter runs only
            // when the log, model or full-rebind bit is set.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, bannerModelLogGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bannerModel.log
        flag 1 (0x2L): bannerModel.isLoading
        flag 2 (0x4L): bannerModel.isAdReady
        flag 3 (0x8L): bannerModel
        flag 4 (0x10L): null
        flag 5 (0x20L): safeUnbox(bannerModel.isLoading.getValue()) is false
        flag 6 (0x40L): safeUnbox(bannerModel.isLoading.getValue()) is true
        flag 7 (0x80L): ad ready and not loading is false
        flag 8 (0x100L): ad ready and not loading is true
        flag 9 (0x200L): safeUnbox(bannerModel.isAdReady.getValue()) is false
        flag 10 (0x400L): safeUnbox(bannerModel.isAdReady.getValue()) is true
    flag mapping end*/
}
