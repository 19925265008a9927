/*
 * Shows the basic settings screen through data binding. The activity-scoped SharedViewModel is
 * bound into the layout, and a server-environment toggle is appended to the settings container.
 * The model is fetched in onCreate, so it is ready when onCreateView hands it to the binding.
 */
package xd.sce.promotion.ui.main

import android.arch.lifecycle.ViewModelProvider
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import xd.sce.promotion.DevToolsHelper
import xd.sce.promotion.databinding.FragmentSettingBinding
import xd.sce.promotion.model.SharedViewModel

/**
 * 基础设置 Fragment
 */
class SettingFragment : Fragment() {

    companion object {
        fun getInstance() = SettingFragment()
    }

    /**
     * Assigned in onCreateView; onViewCreated relies on that call having run first.
     */
    private lateinit var binding: FragmentSettingBinding
    private lateinit var mainModel: SharedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainModel = ViewModelProvider(this.requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        )[SharedViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSettingBinding.inflate(inflater, container, false)
        binding.mainModel = mainModel
        // Binding to the view's lifecycle lets LiveData-backed expressions update while the view
        // is alive and stop when it is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 设置返回按钮
        binding.toolbar.setNavigationOnClickListener {
            // The toolbar's navigation icon uses the activity's normal back handling instead of
            // popping fragments itself.
            activity?.onBackPressed()
        }

        // Skipped when the fragment has no activity, because the toggle needs one.
        activity?.let { DevToolsHelper.injectServerEnvToggle(it, binding.settingsContainer) }
    }
}
