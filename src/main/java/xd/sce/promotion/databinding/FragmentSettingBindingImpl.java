/*
 * Binds the settings screen's three EditText fields both ways to the String LiveData values of a
 * SharedViewModel: mediaId, mediaName and mediaKey. Model to view runs through dirty bits:
 * setMainModel or a LiveData change sets a bit, and executeBindings takes the bits, re-reads the
 * matching values, re-registers observers and writes the text. View to model runs through three
 * inverse listeners, attached as text watchers on the first pass after invalidateAll, which copy
 * typed text into the matching LiveData. Each listener reads mMainModel when it fires, so a model
 * change needs no reattachment.
 */
package xd.sce.promotion.databinding;

import android.view.View;

import xd.sce.promotion.R;

public class FragmentSettingBindingImpl extends FragmentSettingBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 4 to 7 come from view ids. Slots 0 to 3 are found without this table, as the
        // private constructor's casts show: the root, then mediaId 1, mediaName 2 and mediaKey 3.
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.collapsing_toolbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.settings_container, 7);
    }
    // views
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mediaIdandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Fires on each text edit in mediaId once attached in executeBindings. The text reaches
        // the model only when both the model and its mediaId LiveData exist; otherwise the edit
        // stays in the view alone.
        @Override
        public void onChange() {
            // Inverse of mainModel.mediaId.getValue()
            //         is mainModel.mediaId.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mediaId);
            // localize variables for thread safety
            // mainModel != null
            boolean mainModelJavaLangObjectNull = false;
            // mainModel
            xd.sce.promotion.model.SharedViewModel mainModel = mMainModel;
            // mainModel.mediaId != null
            boolean mainModelMediaIdJavaLangObjectNull = false;
            // mainModel.mediaId
            android.arch.lifecycle.MutableLiveData<java.lang.String> mainModelMediaId = null;



            mainModelJavaLangObjectNull = (mainModel) != (null);
            if (mainModelJavaLangObjectNull) {


                mainModelMediaId = mainModel.getMediaId();

                mainModelMediaIdJavaLangObjectNull = (mainModelMediaId) != (null);
                if (mainModelMediaIdJavaLangObjectNull) {




                    // setValue notifies observers, including this binding's own slot 2 observer.
                    // The edit therefore comes back as bit 0x4 and a rebind writes the same text
                    // to mediaId, and the library's setText skips a write whose text already
                    // matches. setValue needs the main thread, which is where text watchers run.
                    mainModelMediaId.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener mediaKeyandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Works like the mediaId listener, for mediaKey; its echo returns through slot 0 as bit
        // 0x1.
        @Override
        public void onChange() {
            // Inverse of mainModel.mediaKey.getValue()
            //         is mainModel.mediaKey.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mediaKey);
            // localize variables for thread safety
            // mainModel != null
            boolean mainModelJavaLangObjectNull = false;
            // mainModel
            xd.sce.promotion.model.SharedViewModel mainModel = mMainModel;
            // mainModel.mediaKey != null
            boolean mainModelMediaKeyJavaLangObjectNull = false;
            // mainModel.mediaKey
            android.arch.lifecycle.MutableLiveData<java.lang.String> mainModelMediaKey = null;



            mainModelJavaLangObjectNull = (mainModel) != (null);
            if (mainModelJavaLangObjectNull) {


                mainModelMediaKey = mainModel.getMediaKey();

                mainModelMediaKeyJavaLangObjectNull = (mainModelMediaKey) != (null);
                if (mainModelMediaKeyJavaLangObjectNull) {




                    mainModelMediaKey.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener mediaNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Works like the mediaId listener, for mediaName; its echo returns through slot 1 as bit
        // 0x2.
        @Override
        public void onChange() {
            // Inverse of mainModel.mediaName.getValue()
            //         is mainModel.mediaName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mediaName);
            // localize variables for thread safety
            // mainModel != null
            boolean mainModelJavaLangObjectNull = false;
            // mainModel
            xd.sce.promotion.model.SharedViewModel mainModel = mMainModel;
            // mainModel.mediaName != null
            boolean mainModelMediaNameJavaLangObjectNull = false;
            // mainModel.mediaName
            android.arch.lifecycle.MutableLiveData<java.lang.String> mainModelMediaName = null;



            mainModelJavaLangObjectNull = (mainModel) != (null);
            if (mainModelJavaLangObjectNull) {


                mainModelMediaName = mainModel.getMediaName();

                mainModelMediaNameJavaLangObjectNull = (mainModelMediaName) != (null);
                if (mainModelMediaNameJavaLangObjectNull) {




                    mainModelMediaName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentSettingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the bindings array size, one past the highest slot, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The binding uses 3 observer slots: 0 for mediaKey, 1 for mediaName and 2 for mediaId, as
        // onFieldChange dispatches them. These differ from the view slots, where mediaId is 1 and
        // mediaKey 3.
        super(bindingComponent, root, 3
            , (android.support.design.widget.AppBarLayout) bindings[4]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.support.v7.widget.Toolbar) bindings[6]
            );
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mediaId.setTag(null);
        this.mediaKey.setTag(null);
        this.mediaName.setTag(null);
        setRootTag(root);
        // This replaces the all-ones start value with 0x10, which is also the only bit that
        // attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Every mask in executeBindings includes 0x10, so
                // the next pass rewrites all three fields and reattaches the watchers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 2: mainModel variable id
        if (2 == variableId) {
            setMainModel((xd.sce.promotion.model.SharedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainModel(xd.sce.promotion.model.SharedViewModel MainModel) {
        // Bit 0x8 is in the masks of all three text fields, so a new model, or null, rewrites
        // every field; with null each field gets null text. The watchers are not reattached, since
        // their bit is 0x10.
        this.mMainModel = MainModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is mediaKey, 1 is mediaName and 2 is mediaId, matching the
        // updateLiveDataRegistration calls in executeBindings. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMainModelMediaKey((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMainModelMediaName((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeMainModelMediaId((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainModelMediaKey(android.arch.lifecycle.MutableLiveData<java.lang.String> MainModelMediaKey, int fieldId) {
        // Only field id 0, the whole LiveData value, marks the field dirty; returning true asks
        // for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainModelMediaName(android.arch.lifecycle.MutableLiveData<java.lang.String> MainModelMediaName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainModelMediaId(android.arch.lifecycle.MutableLiveData<java.lang.String> MainModelMediaId, int fieldId) {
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
            // The bits are copied and cleared under the lock so that edits echoed back during this
            // pass set fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mainModelMediaIdGetValue = null;
        java.lang.String mainModelMediaKeyGetValue = null;
        java.lang.String mainModelMediaNameGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> mainModelMediaKey = null;
        xd.sce.promotion.model.SharedViewModel mainModel = mMainModel;
        android.arch.lifecycle.MutableLiveData<java.lang.String> mainModelMediaName = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> mainModelMediaId = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Each field has its own mask: its own bit plus 0x8 and 0x10 (mediaKey 0x19, mediaName
            // 0x1a, mediaId 0x1c). Example: only mediaName changed, so dirtyFlags is 0x2; only the
            // 0x1a block runs and only mediaName is rewritten.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read mainModel.mediaKey
                    mainModelMediaKey = ((mainModel != null) ? mainModel.getMediaKey() : null);
                    // Registration moves the slot 0 observer to the current LiveData, or drops it
                    // when the model is null.
                    updateLiveDataRegistration(0, mainModelMediaKey);

                    if (mainModelMediaKey != null) {
                        // read mainModel.mediaKey.getValue()
                        mainModelMediaKeyGetValue = mainModelMediaKey.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read mainModel.mediaName
                    mainModelMediaName = ((mainModel != null) ? mainModel.getMediaName() : null);
                    updateLiveDataRegistration(1, mainModelMediaName);

                    if (mainModelMediaName != null) {
                        // read mainModel.mediaName.getValue()
                        mainModelMediaNameGetValue = mainModelMediaName.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read mainModel.mediaId
                    mainModelMediaId = ((mainModel != null) ? mainModel.getMediaId() : null);
                    updateLiveDataRegistration(2, mainModelMediaId);

                    if (mainModelMediaId != null) {
                        // read mainModel.mediaId.getValue()
                        mainModelMediaIdGetValue = mainModelMediaId.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mediaId, mainModelMediaIdGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only when the invalidate bit is set, so the watchers are attached once per
            // invalidate and not on every model or value change. The three nulls mean no before,
            // on or after text callbacks, only the inverse listener.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mediaId, null, null, null, mediaIdandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mediaKey, null, null, null, mediaKeyandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mediaName, null, null, null, mediaNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mediaKey, mainModelMediaKeyGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mediaName, mainModelMediaNameGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainModel.mediaKey
        flag 1 (0x2L): mainModel.mediaName
        flag 2 (0x4L): mainModel.mediaId
        flag 3 (0x8L): mainModel
        flag 4 (0x10L): null
    flag mapping end*/
}
