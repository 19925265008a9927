/*
 * Screen for trying interstitial ads: the user types a half-screen and a full-screen ad space ID
 * for the current orientation. Each ID can be loaded and then shown with a separate button, or
 * loaded and shown in one step by the ad SDK. The typed IDs live in activity-scoped view models,
 * and saveCurrentInput copies them back before every load, orientation switch and view teardown.
 * The lifecycle order matters: onCreate builds the models and logger, onCreateView builds the
 * binding and ad native, and onViewCreated reads the orientation and wires the buttons. The manual
 * path runs loadAd, then the load callback, setupAdListener, showAd, and finally destroyAd or
 * cleanupCurrentAd.
 */
package xd.sce.promotion.ads

import android.arch.lifecycle.ViewModelProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tapsdk.tapad.group.DirichletAdManager
import com.tapsdk.tapad.group.DirichletAdNative
import com.tapsdk.tapad.group.DirichletAdRequest
import com.tapsdk.tapad.group.ads.DirichletInterstitialAd

import java.lang.ref.WeakReference

import xd.sce.promotion.databinding.FragmentInterstitialBinding
import xd.sce.promotion.model.InterstitialViewModel
import xd.sce.promotion.model.SharedViewModel
import xd.sce.promotion.util.AdLogger
import xd.sce.promotion.util.MemoryLeakGuard
import xd.sce.promotion.util.OrientationHelper
import xd.sce.promotion.util.SafeToast

/**
 * 插屏广告页面 Fragment
 *
 * 功能说明:
 * - 支持半屏/全屏插屏广告加载和展示
 * - 支持手动加载 + 展示、自动加载展示
 * - 支持程序化控横竖屏
 */
class InterstitialFragment : BaseAdFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentInterstitialBinding
    /**
     * Assigned in onCreate, together with mainModel and logger.
     */
    private lateinit var model: InterstitialViewModel
    private lateinit var mainModel: SharedViewModel
    private lateinit var tapAdNative: DirichletAdNative
    private lateinit var logger: AdLogger

    /** 当前插屏广告对象（手动加载时使用） */
    private var ad: DirichletInterstitialAd? = null

    /** 当前广告加载回调引用（用于页面销毁时清理） */
    private var currentAdListener: DirichletAdNative.InterstitialAdListener? = null

    /** 进入页面时的屏幕方向（true=竖屏，false=横屏） */
    private var entryOrientation: Boolean = true

    /**
     * Runs before onCreateView, so model and logger exist before the binding and buttons use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both models are scoped to the activity, so the saved IDs outlive this fragment's view
        // and are shared with other fragments that ask the same activity.
        mainModel = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(SharedViewModel::class.java)
        model = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(InterstitialViewModel::class.java)
        // Built from model.log, so it must come after model is assigned.
        logger = AdLogger(model.log)
        MemoryLeakGuard.registerFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding to the view lifecycle owner ties data-binding observation to the view, not to
        // the longer-lived fragment.
        binding = FragmentInterstitialBinding.inflate(inflater, container, false)
            .apply {
                model = this@InterstitialFragment.model
                lifecycleOwner = viewLifecycleOwner
            }
        
        // 创建广告合成实例
        tapAdNative = DirichletAdManager.get().createAdNative(requireActivity())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // entryOrientation is read once per view, so a view rebuilt in the other orientation shows
        // that orientation's ID pair.
        super.onViewCreated(view, savedInstanceState)
        
        // 初始化方向
        entryOrientation = resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT
        
        // 配置 Toolbar 返回按钮
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        
        // 初始化方向相关 UI
        updateOrientationUI()
        
        // 初始化按钮点击事件
        initActions()
    }

    /**
     * 更新方向相关 UI
     */
    private fun updateOrientationUI() {
        // Picks which stored pair fills the boxes; a null value gives an empty box.
        if (entryOrientation) {
            binding.orientationLabel.text = "当前：竖屏模式"
            binding.switchOrientationBtn.text = "切换到横屏"
            binding.configTitle.text = "竖屏插屏广告"
            binding.interHalfSpaceId.setText(model.portraitInterHalfId.value ?: "")
            binding.interFullSpaceId.setText(model.portraitInterFullId.value ?: "")
        } else {
            binding.orientationLabel.text = "当前：横屏模式"
            binding.switchOrientationBtn.text = "切换到竖屏"
            binding.configTitle.text = "横屏插屏广告"
            binding.interHalfSpaceId.setText(model.landscapeInterHalfId.value ?: "")
            binding.interFullSpaceId.setText(model.landscapeInterFullId.value ?: "")
        }
    }

    /**
     * 保存当前输入框内容到 ViewModel
     */
    private fun saveCurrentInput() {
        // Mirrors updateOrientationUI: the boxes are written back to the pair chosen by
        // entryOrientation.
        val halfId = binding.interHalfSpaceId.text.toString()
        val fullId = binding.interFullSpaceId.text.toString()
        if (entryOrientation) {
            model.portraitInterHalfId.value = halfId
            model.portraitInterFullId.value = fullId
        } else {
            model.landscapeInterHalfId.value = halfId
            model.landscapeInterFullId.value = fullId
        }
    }

    /**
     * 初始化操作按钮
     */
    private fun initActions() {
        // 切换横竖屏按钮
        binding.switchOrientationBtn.setOnClickListener {
            // Saved first so the typed IDs are already in the activity-scoped model when the
            // orientation changes.
            saveCurrentInput()
            OrientationHelper.toggleOrientation(activity, context)
        }

        // 半屏手动加载按钮
        binding.interHalfLoadBtn.setOnClickListener {
            // The ID is read before saving; both read the same box, so the saved and loaded values
            // match.
            val spaceId = binding.interHalfSpaceId.text.toString()
            saveCurrentInput()
            loadAd(spaceId, "半屏")
        }

        // 半屏自动加载按钮
        binding.interHalfAutoBtn.setOnClickListener {
            val spaceId = binding.interHalfSpaceId.text.toString()
            // The auto buttons log the click here, while the manual path logs its API call inside
            // loadAd.
            logger.logCallback("onInterHalfAutoBtnClick", "spaceId" to spaceId)
            saveCurrentInput()
            autoShowInterstitialAd(spaceId, "半屏")
        }

        // 全屏手动加载按钮
        binding.interFullLoadBtn.setOnClickListener {
            val spaceId = binding.interFullSpaceId.text.toString()
            saveCurrentInput()
            loadAd(spaceId, "全屏")
        }

        // 全屏自动加载按钮
        binding.interFullAutoBtn.setOnClickListener {
            val spaceId = binding.interFullSpaceId.text.toString()
            logger.logCallback("onInterFullAutoBtnClick", "spaceId" to spaceId)
            saveCurrentInput()
            autoShowInterstitialAd(spaceId, "全屏")
        }

        // 展示广告按钮
        binding.interstitialShowBtn.setOnClickListener {
            showAd()
        }

        // 销毁广告按钮
        binding.interstitialDestroyBtn.setOnClickListener {
            destroyAd()
        }

        // 清空日志按钮
        binding.clearLogBtn.setOnClickListener {
            logger.clear()
        }
    }

    /**
     * 手动加载广告
     * 加载完成后可点击展示
     */
    private fun loadAd(spaceId: String, adType: String) {
        // Nothing runs while MemoryLeakGuard reports this fragment invalid.
        if (!MemoryLeakGuard.isFragmentValid(this)) return
        
        // A blank or whitespace-only ID shows a toast and leaves the current ad and state
        // untouched.
        if (spaceId.isBlank()) {
            SafeToast.showShort(context, "请输入广告位 ID")
            return
        }
        
        // Any earlier ad is destroyed and the model state reset before the new request, so at most
        // one manual ad is kept.
        cleanupCurrentAd()
        logger.clear()
        model.setLoading(true)

        val screenType = if (entryOrientation) "竖屏" else "横屏"
        // A non-numeric ID falls back to 0: "12345" becomes 12345L, while "12a" becomes 0L and is
        // still sent.
        val request = DirichletAdRequest.Builder()
            .withSpaceId(spaceId.toLongOrNull() ?: 0L)
            .build()

        logger.logApi("loadInterstitialAd", "type" to "$screenType$adType", "spaceId" to spaceId)

        // The SDK holds the listener, so the fragment is reached only through a weak reference and
        // each callback checks that it still exists.
        val fragmentRef = WeakReference(this)
        // Kept in currentAdListener, which cleanupCurrentAd and onPause set to null.
        currentAdListener = object : DirichletAdNative.InterstitialAdListener {
            override fun onInterstitialAdLoad(interstitialAd: DirichletInterstitialAd?) {
                // The order on success matters: the ad must be stored before setupAdListener,
                // because that method reads the field.
                fragmentRef.get()?.takeIf { MemoryLeakGuard.isFragmentValid(it) }?.let { fragment ->
                    fragment.model.setLoading(false)
                    fragment.model.setAdReady(true)
                    fragment.logger.logCallback("onInterstitialAdLoad", "ad" to (interstitialAd?.javaClass?.simpleName ?: "null"))
                    SafeToast.showShort(fragment.context, "加载成功")
                    fragment.ad = interstitialAd
                    fragment.setupAdListener()
                } ?: interstitialAd?.destroy() // the page is gone: nobody else would release it
            }

            // A failed load only clears loading; ad stays null, so showAd will warn.
            override fun onError(code: Int, message: String?) {
                fragmentRef.get()?.takeIf { MemoryLeakGuard.isFragmentValid(it) }?.let { fragment ->
                    fragment.model.setLoading(false)
                    fragment.logger.logCallback("onError", "code" to code, "message" to message)
                    SafeToast.showLong(fragment.context, "加载失败")
                }
            }
        }

        // Only exceptions thrown by the call itself land here; load failures reported later arrive
        // through onError.
        try {
            tapAdNative.loadInterstitialAd(request, currentAdListener!!)
        } catch (e: Exception) {
            model.setLoading(false)
            logger.logError(-1, e.message)
        }
    }

    /**
     * 自动加载并展示广告
     * 不需要手动调用展示
     */
    private fun autoShowInterstitialAd(spaceId: String, adType: String) {
        // Same checks as loadAd, but no ad object is kept here; the SDK shows the ad itself once
        // it loads.
        if (!MemoryLeakGuard.isFragmentValid(this)) return
        
        if (spaceId.isBlank()) {
            SafeToast.showShort(context, "请输入广告位 ID")
            return
        }
        
        cleanupCurrentAd()
        // Cleared because the Show button has no ad to show on this path.
        model.setAdReady(false)
        logger.clear()

        val screenType = if (entryOrientation) "竖屏" else "横屏"
        val request = DirichletAdRequest.Builder()
            .withSpaceId(spaceId.toLongOrNull() ?: 0L)
            .build()

        logger.logApi("showInterstitialAutoAd", "type" to "$screenType$adType", "spaceId" to spaceId)

        val fragmentRef = WeakReference(this)
        // This listener has no load callback; progress is visible only through onAdShow, onAdClose
        // and onError.
        val autoListener = object : DirichletAdNative.InterstitialAutoAdListener {
            override fun onError(code: Int, message: String?) {
                fragmentRef.get()?.takeIf { MemoryLeakGuard.isFragmentValid(it) }?.let { fragment ->
                    fragment.logger.logCallback("onError(auto)", "code" to code, "message" to message)
                    SafeToast.showShort(fragment.context, "自动加载失败")
                }
            }

            override fun onAdShow() {
                fragmentRef.get()?.takeIf { MemoryLeakGuard.isFragmentValid(it) }?.let { fragment ->
                    fragment.logger.logCallback("onAdShow(auto)")
                }
            }

            override fun onAdClose() {
                fragmentRef.get()?.takeIf { MemoryLeakGuard.isFragmentValid(it) }?.let { fragment ->
                    fragment.logger.logCallback("onAdClose(auto)")
                    // Resets the ready flag after the SDK-shown ad closes.
                    fragment.model.setAdReady(false)
                }
            }

            override fun onAdClick() {
                // This callback checks only that the fragment reference is still set.
                fragmentRef.get()?.let { frag ->
                    frag.logger.logCallback("onAdClick(auto)")
                }
            }
        }

        try {
            // requireActivity() throws if the fragment is detached; that exception lands in the
            // catch below.
            tapAdNative.showInterstitialAutoAd(request, requireActivity(), autoListener)
        } catch (e: Exception) {
            model.setLoading(false)
            logger.logError(-1, e.message)
        }
    }

    /**
     * 设置广告事件监听
     */
    private fun setupAdListener() {
        // Works on the ad present at call time; if ad is null, no listener is attached.
        val fragmentRef = WeakReference(this)
        ad?.setInteractionListener(object : DirichletInterstitialAd.InterstitialAdInteractionListener {
            override fun onAdShow() {
                fragmentRef.get()?.let { frag ->
                    frag.logger.logCallback("onAdShow")
                }
            }

            override fun onAdClose() {
                fragmentRef.get()?.let { frag ->
                    frag.logger.logCallback("onAdClose")
                    // Closing clears the ready flag but keeps the ad object; it is released only
                    // by cleanupCurrentAd.
                    frag.model.setAdReady(false)
                }
            }

            override fun onAdClick() {
                fragmentRef.get()?.let { frag ->
                    frag.logger.logCallback("onAdClick")
                }
            }
        })
    }

    /**
     * 展示已加载的广告
     */
    private fun showAd() {
        // Copied to a local so the null check and the show call see the same value.
        val currentAd = ad
        if (currentAd == null) {
            logger.logWarning("广告未加载，请先调用 loadInterstitialAd")
            SafeToast.showShort(context, "请先加载广告")
            return
        }
        logger.logApi("show", "activity" to activity?.javaClass?.simpleName)
        currentAd.show(activity)
    }

    /**
     * 销毁广告
     */
    private fun destroyAd() {
        // Logs and toasts whether or not an ad existed; cleanupCurrentAd is harmless when ad is
        // already null.
        logger.logApi("destroy")
        cleanupCurrentAd()
        logger.logSuccess("广告已销毁")
        SafeToast.showShort(context, "已销毁")
    }

    /**
     * 清理当前广告资源
     */
    private fun cleanupCurrentAd() {
        // Dropped before the try, so it is cleared even if destroy throws.
        currentAdListener = null
        // If destroy throws, the steps after it are skipped: ad keeps its old value and the model
        // state is not reset.
        try {
            ad?.destroy()
            ad = null
            model.resetAdState()
        } catch (e: Exception) {
            // 忽略
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is still assigned here, so the typed IDs can be saved before the view is
        // gone.
        saveCurrentInput()
        cleanupCurrentAd()
    }

    override fun onPause() {
        super.onPause()
        // Only the stored reference is dropped; the listener object already passed to the SDK is
        // unaffected.
        currentAdListener = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The second cleanup after onDestroyView finds ad null, but it still resets the model
        // state.
        MemoryLeakGuard.unregisterFragment(this)
        cleanupCurrentAd()
    }

    companion object {
        /**
         * Each call returns a new fragment with no arguments.
         */
        fun getInstance(): InterstitialFragment = InterstitialFragment()
    }
}
