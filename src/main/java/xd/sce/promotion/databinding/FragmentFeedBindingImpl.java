/*
 * Keeps the views of the feed screen in step with a FeedViewModel in both directions. Model
 * changes arrive through four LiveData observers or through setModel; each marks a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose inputs changed. Text typed into the two edit fields flows back
 * through inverse listeners that write into the model's nativeFeedId and expressFeedId. Every read
 * and write of mDirtyFlags in the methods is done under synchronized(this), so a bit set on
 * another thread is not lost between a mark and the clear in executeBindings.
 */
package xd.sce.promotion.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import xd.sce.promotion.R;

public class FragmentFeedBindingImpl extends FragmentFeedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slot in the bindings array filled by mapBindings; slots 0 to 5
        // are not listed here and are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(R.id.collapsing_toolbar, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.native_feed_btn, 9);
        sViewsWithIds.put(R.id.express_feed_btn, 10);
        sViewsWithIds.put(R.id.clear_log_btn, 11);
        sViewsWithIds.put(R.id.express_recycler_container, 12);
        sViewsWithIds.put(R.id.native_recycler_container, 13);
    }
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.nativeFeedId.getValue()
            String modelNativeFeedIdGetValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            boolean modelJavaLangObjectNull = false;
            boolean modelNativeFeedIdJavaLangObjectNull = false;
            xd.sce.promotion.model.FeedViewModel model = mModel;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                android.arch.lifecycle.MutableLiveData<java.lang.String> modelNativeFeedId = model.getNativeFeedId();

                modelNativeFeedIdJavaLangObjectNull = (modelNativeFeedId) != (null);
                if (modelNativeFeedIdJavaLangObjectNull) {
                    // While the binding observes this LiveData, the write comes back as bit 0x2
                    // and a rebind of the same text into the field.
                    modelNativeFeedId.setValue(((java.lang.String) modelNativeFeedIdGetValue));
                }
            }
        }
    };
    /**
     * Same round trip for the express id field, writing into model.expressFeedId and coming back
     * through bit 0x4.
     */
    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.expressFeedId.getValue()
            String modelExpressFeedIdGetValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            boolean modelJavaLangObjectNull = false;
            boolean modelExpressFeedIdJavaLangObjectNull = false;
            xd.sce.promotion.model.FeedViewModel model = mModel;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                android.arch.lifecycle.MutableLiveData<java.lang.String> modelExpressFeedId = model.getExpressFeedId();

                modelExpressFeedIdJavaLangObjectNull = (modelExpressFeedId) != (null);
                if (modelExpressFeedIdJavaLangObjectNull) {
                    modelExpressFeedId.setValue(((java.lang.String) modelExpressFeedIdGetValue));
                }
            }
        }
    };

    public FragmentFeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the number of binding slots, indices 0 to 13, that mapBindings fills from the root
        // view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentFeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of LiveData slots handled by onFieldChange, ids 0 to 3; the indices used
        // here must match those placed in sViewsWithIds or a view is cast from the wrong slot.
        super(bindingComponent, root, 4
            , (android.support.design.widget.AppBarLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[7]
            , (android.widget.Button) bindings[10]
            , (android.support.v7.widget.RecyclerView) bindings[12]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[13]
            , (android.support.v7.widget.Toolbar) bindings[8]
            );
        // Resets the tags of the views that were located by tag rather than by id, once mapping
        // has found them.
        this.feedDestroyBtn.setTag(null);
        this.feedLog.setTag(null);
        this.feedShowBtn.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        // Marks the root so later lookups of the binding for this view find this instance.
        setRootTag(root);
        // Requests a first full bind, so the views show the model state before any change is
        // observed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: every mask in executeBindings includes 0x20, so this
                // one bit refreshes all views, and it alone installs the text watchers.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means changes are marked that executeBindings has not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the binding id of the "model" variable
        if (3 == variableId) {
            // A value of another type fails at this cast with ClassCastException.
            setModel((xd.sce.promotion.model.FeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable xd.sce.promotion.model.FeedViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x10 is in every model-reading mask (0x31, 0x32, 0x34, 0x38), so a new model
            // re-reads all four LiveData and re-registers observers on them.
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners of bindable property 3 before the rebind is requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // isAdReady, 1 nativeFeedId, 2 expressFeedId, 3 log; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsAdReady((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelNativeFeedId((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelExpressFeedId((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelLog((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsAdReady(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsAdReady, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; only then is bit 0x1 set and true
        // returned, so the base class schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNativeFeedId(android.arch.lifecycle.MutableLiveData<java.lang.String> ModelNativeFeedId, int fieldId) {
        // Bit 0x2 drives the native id text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelExpressFeedId(android.arch.lifecycle.MutableLiveData<java.lang.String> ModelExpressFeedId, int fieldId) {
        // Bit 0x4 drives the express id text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLog(android.arch.lifecycle.MutableLiveData<java.lang.String> ModelLog, int fieldId) {
        // Bit 0x8 drives the log text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the pending bits and clears them in one locked step, so a change marked while
            // the views are being updated sets a fresh bit and gets its own rebind instead of
            // being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean modelIsAdReadyGetValue = null;
        java.lang.String modelNativeFeedIdGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> modelExpressFeedId = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> modelIsAdReady = null;
        xd.sce.promotion.model.FeedViewModel model = mModel;
        java.lang.String modelLogGetValue = null;
        boolean modelIsAdReadyGetValueBooleanTrueBooleanFalse = false;
        android.arch.lifecycle.MutableLiveData<java.lang.String> modelNativeFeedId1 = null;
        java.lang.String modelExpressFeedIdGetValue1 = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> modelLog = null;

        // 0x3f covers all six bits, and each inner block reads only the LiveData selected by its
        // own bit, the model bit 0x10 or the full bit 0x20. For example, a log update sets only
        // 0x8, so just the 0x38 block runs and the other three LiveData are not re-read.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read model.isAdReady
                        modelIsAdReady = model.isAdReady();
                    }
                    // Runs even when the model or LiveData is null, so slot 0 moves its observer
                    // to the current LiveData or drops it when there is none.
                    updateLiveDataRegistration(0, modelIsAdReady);


                    if ((modelIsAdReady != null)) {
                        // read model.isAdReady.getValue()
                        modelIsAdReadyGetValue = modelIsAdReady.getValue();
                    }


                    // read safeUnbox(model.isAdReady.getValue())
                    modelIsAdReadyGetValueBooleanTrueBooleanFalse = ViewDataBinding.safeUnbox(modelIsAdReadyGetValue);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (model != null) {
                        // read model.nativeFeedId
                        modelNativeFeedId1 = model.getNativeFeedId();
                    }
                    updateLiveDataRegistration(1, modelNativeFeedId1);


                    if ((modelNativeFeedId1 != null)) {
                        // read model.nativeFeedId.getValue()
                        modelNativeFeedIdGetValue = modelNativeFeedId1.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (model != null) {
                        // read model.expressFeedId
                        modelExpressFeedId = model.getExpressFeedId();
                    }
                    updateLiveDataRegistration(2, modelExpressFeedId);


                    if ((modelExpressFeedId != null)) {
                        // read model.expressFeedId.getValue()
                        modelExpressFeedIdGetValue1 = modelExpressFeedId.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (model != null) {
                        // read model.log
                        modelLog = model.getLog();
                    }
                    updateLiveDataRegistration(3, modelLog);


                    if ((modelLog != null)) {
                        // read model.log.getValue()
                        modelLogGetValue = modelLog.getValue();
                    }
            }
        }
        // The show and destroy buttons share one value, so both are enabled only while isAdReady
        // holds true.
        if ((dirtyFlags & 0x31L) != 0) {

            this.feedDestroyBtn.setEnabled(modelIsAdReadyGetValueBooleanTrueBooleanFalse);
            this.feedShowBtn.setEnabled(modelIsAdReadyGetValueBooleanTrueBooleanFalse);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.feedLog, modelLogGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Writing the field here fires its text watcher. The setText adapter skips the write
            // when the text is already equal, which keeps the two-way round trip from looping.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelNativeFeedIdGetValue);
        }
        // Only the full bit 0x20 reaches this block, so the watchers are attached once per
        // invalidateAll rather than on each model change; attaching the inverse listeners is what
        // lets typed text reach the model.
        if ((dirtyFlags & 0x20L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelExpressFeedIdGetValue1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.isAdReady
        flag 1 (0x2L): model.nativeFeedId
        flag 2 (0x4L): model.expressFeedId
        flag 3 (0x8L): model.log
        flag 4 (0x10L): model
        flag 5 (0x20L): null
    flag mapping end*/
}
