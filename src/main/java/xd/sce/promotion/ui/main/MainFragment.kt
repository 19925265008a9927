/*
 * Shows the ad-verification home screen: the SDK version, an orientation toggle, an init button
 * with a status indicator, and entries that call MainActivity navigation methods. The
 * SharedViewModel is taken from the host activity's ViewModelProvider, so every fragment of that
 * activity that asks for it gets the same instance and the same init state. Tapping init shows the
 * loading state and calls initMedia. The initSuccess and initMsg observers then move the indicator
 * to success or failure. viewModel is assigned in onCreate, which runs before the view setup that
 * reads it.
 */
package xd.sce.promotion.ui.main

import android.arch.lifecycle.ViewModelProvider
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import com.bytedance.tools.util.ToolsUtil
import com.tapsdk.tapad.group.DirichletSdk

import xd.sce.promotion.MainActivity
import xd.sce.promotion.R
import xd.sce.promotion.model.SharedViewModel
import xd.sce.promotion.scene.SceneEntryBinder
import xd.sce.promotion.util.OrientationHelper

/**
 * 广告验证主页
 * 提供各广告类型的导航入口和 SDK 初始化功能
 */
class MainFragment : Fragment() {

    companion object {
        fun newInstance() = MainFragment()
    }

    /**
     * Each state sets the spinner, dot, text and button together; LOADING and SUCCESS disable the
     * button, while FAILED re-enables it as a retry.
     */
    private enum class InitStatus {
        LOADING,
        SUCCESS,
        FAILED
    }

    lateinit var viewModel: SharedViewModel
    /**
     * These stay null until initViewAction assigns them, and showInitStatus uses safe calls
     * throughout, so it does nothing to views that were never found.
     */
    private var initButton: Button? = null
    private var statusLoading: ProgressBar? = null
    private var statusDot: View? = null
    private var statusText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        val viewModelProvider = ViewModelProvider(this.requireActivity(), ViewModelProvider.NewInstanceFactory())
        viewModel = viewModelProvider.get(SharedViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewAction(view)

        initViewModel()
    }

    private fun initViewModel() {
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a re-created view does not pile up duplicate callbacks.
        viewModel.initSuccess.observe(viewLifecycleOwner) {
            // False and null values are ignored; only true moves the indicator to SUCCESS.
            if (it == true) {
                showInitStatus(InitStatus.SUCCESS)
            }
        }
        viewModel.initMsg.observe(viewLifecycleOwner) {
            // Any non-null message counts as failure whatever its text. If both LiveData values
            // fire, whichever callback runs last decides the shown state.
            if (it != null) {
                showInitStatus(InitStatus.FAILED)
            }
        }
    }

    private fun showInitStatus(status: InitStatus) {
        when (status) {
            InitStatus.LOADING -> {
                statusLoading?.visibility = View.VISIBLE
                statusDot?.visibility = View.GONE
                statusText?.text = "初始化中..."
                statusText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
                initButton?.isEnabled = false
                initButton?.text = "..."
            }
            InitStatus.SUCCESS -> {
                statusLoading?.visibility = View.GONE
                statusDot?.visibility = View.VISIBLE
                (statusDot?.background as? GradientDrawable)?.apply {
                    setColor(ContextCompat.getColor(requireContext(), R.color.success))
                }
                statusText?.text = "已初始化"
                statusText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.success))
                initButton?.isEnabled = false
                initButton?.text = "已完成"
            }
            InitStatus.FAILED -> {
                statusLoading?.visibility = View.GONE
                statusDot?.visibility = View.VISIBLE
                (statusDot?.background as? GradientDrawable)?.apply {
                    setColor(ContextCompat.getColor(requireContext(), R.color.danger))
                }
                statusText?.text = "初始化失败"
                statusText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.danger))
                initButton?.isEnabled = true
                initButton?.text = "重试"
            }
        }
    }

    private fun initViewAction(view: View) {
        // If the host is not MainActivity, nothing below is wired. The status views then stay
        // null, so later observer callbacks change nothing.
        val mainActivity = activity as? MainActivity ?: return
        val versionText = view.findViewById<TextView>(R.id.sdk_version)
        versionText?.text = "v" + DirichletSdk.getVersion()

        // 横竖屏切换
        val orientationLabel = view.findViewById<TextView>(R.id.orientation_label)
        val switchButton = view.findViewById<Button>(R.id.switch_orientation_btn)
        // The label and button text are computed once here from the current configuration; the
        // click listener does not refresh them.
        updateOrientationUI(orientationLabel, switchButton)
        switchButton?.setOnClickListener {
            OrientationHelper.toggleOrientation(activity, context)
        }


        // 初始化状态
        statusLoading = view.findViewById(R.id.init_loading)
        statusDot = view.findViewById(R.id.init_status_dot)
        statusText = view.findViewById(R.id.init_status_text)

        initButton = view.findViewById<Button>(R.id.init)
        // Shows an earlier successful init as soon as the view is built, so a re-created view does
        // not offer the init button again.
        if (viewModel.initSuccess.value == true) {
            showInitStatus(InitStatus.SUCCESS)
        }
        initButton?.let {
            it.setOnClickListener {
                // LOADING disables the button before initMedia is called, which blocks repeated
                // taps while init runs. The application context is null if the fragment is already
                // detached.
                showInitStatus(InitStatus.LOADING)
                viewModel.initMedia(context?.applicationContext)
            }
        }

        // 广告类型导航
        view.findViewById<View>(R.id.nav_reward).setOnClickListener {
            mainActivity.navigateToReward()
        }
        view.findViewById<View>(R.id.nav_interstitial).setOnClickListener {
            mainActivity.navigateToInterstitial()
        }
        view.findViewById<View>(R.id.nav_splash).setOnClickListener {
            mainActivity.navigateToSplash()
        }
        view.findViewById<View>(R.id.nav_banner).setOnClickListener {
            mainActivity.navigateToBanner()
        }
        view.findViewById<View>(R.id.nav_feed).setOnClickListener {
            mainActivity.navigateToFeed()
        }

        // SCE - 场景激励
        SceneEntryBinder.bind(view, this)

        // 基础设置
        view.findViewById<View>(R.id.nav_setting).setOnClickListener {
            mainActivity.navigateToSetting()
        }

        // 穿山甲测试工具
        view.findViewById<View>(R.id.csj_test).setOnClickListener {
            ToolsUtil.start(activity)
        }
    }

    /**
     * 更新横竖屏切换UI显示
     */
    private fun updateOrientationUI(label: TextView?, button: Button?) {
        // Any orientation other than portrait, including an undefined one, is shown as landscape.
        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        if (isPortrait) {
            label?.text = "当前：竖屏模式"
            button?.text = "切换到横屏"
        } else {
            label?.text = "当前：横屏模式"
            button?.text = "切换到竖屏"
        }
    }
}
