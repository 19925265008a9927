/*
 * Drives a test screen that loads TapAd splash ads by space ID, in either the standard or the
 * native render type, and then shows them through SplashDisplayActivity. Each button saves the
 * typed IDs into the activity-scoped SplashViewModel and then either starts a load or acts on the
 * ad already held. loadGeneration is a counter that lets late SDK callbacks from a superseded load
 * be detected and dropped. Showing an ad takes it out of this fragment and passes it to
 * SplashAdHolder, so destroying or cleaning up afterwards no longer touches that ad.
 */
package xd.sce.promotion.ads

import android.arch.lifecycle.ViewModelProvider
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tapsdk.tapad.group.DirichletAdManager
import com.tapsdk.tapad.group.DirichletAdNative
import com.tapsdk.tapad.group.DirichletAdRequest
import com.tapsdk.tapad.group.ads.DirichletSplashAd
import com.tapsdk.tapad.group.utils.UIUtils

import kotlin.math.max
import kotlin.math.min

import xd.sce.promotion.databinding.FragmentSplashBinding
import xd.sce.promotion.model.SplashViewModel
import xd.sce.promotion.util.AdLogger
import xd.sce.promotion.util.OrientationHelper
import xd.sce.promotion.util.SafeToast

class SplashFragment : BaseAdFragment() {

    enum class SplashRenderType(val label: String) {
        STANDARD("普通开屏广告"),
        NATIVE("开屏自渲染")
    }

    /**
     * Both stay -1 until updateAcceptedSize runs, which loadAd always does before building the
     * request.
     */
    private var width = -1
    private var height = -1
    private lateinit var binding: FragmentSplashBinding
    /**
     * Scoped to the activity rather than the fragment, so IDs and ad state survive the fragment
     * view being rebuilt.
     */
    internal lateinit var splashModel: SplashViewModel
    internal lateinit var logger: AdLogger
    private lateinit var tapAdNative: DirichletAdNative
    /**
     * Set only from a current-generation onSplashAdLoad; showLoadedSplashAd and cleanupCurrentAd
     * set it back to null.
     */
    internal var ad: DirichletSplashAd? = null
    internal var loadedRenderType: SplashRenderType? = null
    /**
     * True when the fragment was entered in portrait. It is read once in onViewCreated and decides
     * which model keys, accepted size and display orientation are used.
     */
    private var entryOrientation = true
    /**
     * Raised by both cleanupCurrentAd and loadAd; a listener whose captured value no longer
     * matches treats its callback as stale.
     */
    internal var loadGeneration = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        splashModel = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(SplashViewModel::class.java)
        logger = AdLogger(splashModel.log)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSplashBinding.inflate(inflater, container, false)
        binding.splashModel = splashModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Created here rather than in onCreate, so it is not ready until the view exists; loadAd
        // depends on it.
        tapAdNative = DirichletAdManager.get().createAdNative(requireActivity())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        entryOrientation =
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        updateOrientationUI()
        initActions()
    }

    private fun updateOrientationUI() {
        if (entryOrientation) {
            binding.orientationLabel.text = "当前：竖屏模式"
            // Each orientation keeps its own pair of saved IDs, so the fields show the values last
            // saved for the orientation the screen was entered in.
            binding.splashSpaceId.setText(splashModel.portraitSplashId.value ?: "")
            binding.splashNativeSpaceId.setText(splashModel.portraitNativeSplashId.value ?: "")
            binding.switchOrientationBtn.text = "切换到横屏测试"
        } else {
            binding.orientationLabel.text = "当前：横屏模式"
            binding.splashSpaceId.setText(splashModel.landscapeSplashId.value ?: "")
            binding.splashNativeSpaceId.setText(splashModel.landscapeNativeSplashId.value ?: "")
            binding.switchOrientationBtn.text = "切换到竖屏测试"
        }
    }

    private fun initActions() {
        binding.splashLoadBtn.setOnClickListener {
            val spaceId = binding.splashSpaceId.text.toString()
            saveCurrentInput()
            loadAd(spaceId, SplashRenderType.STANDARD)
        }

        binding.splashAutoBtn.setOnClickListener {
            val spaceId = binding.splashSpaceId.text.toString()
            saveCurrentInput()
            loadAd(spaceId, SplashRenderType.STANDARD, showAfterLoad = true)
        }

        binding.splashNativeLoadBtn.setOnClickListener {
            val spaceId = binding.splashNativeSpaceId.text.toString()
            saveCurrentInput()
            loadAd(spaceId, SplashRenderType.NATIVE)
        }

        binding.splashNativeAutoBtn.setOnClickListener {
            val spaceId = binding.splashNativeSpaceId.text.toString()
            saveCurrentInput()
            loadAd(spaceId, SplashRenderType.NATIVE, showAfterLoad = true)
        }

        binding.splashShowBtn.setOnClickListener {
            if (ad == null) {
                logger.logWarning("广告未加载，请先调用 loadSplashAd")
                SafeToast.showShort(context, "请先加载广告")
                return@setOnClickListener
            }
            // If the ad exists but no type was recorded, the log falls back to STANDARD; that type
            // only labels the log entry.
            showLoadedSplashAd(
                source = "manual",
                renderType = loadedRenderType ?: SplashRenderType.STANDARD
            )
        }

        binding.splashDestroyBtn.setOnClickListener {
            logger.logApi("destroy")
            cleanupCurrentAd()
            logger.logSuccess("广告已销毁")
        }

        binding.switchOrientationBtn.setOnClickListener {
            saveCurrentInput()
            // Input is saved first so the IDs typed for this orientation are kept under its model
            // keys.
            OrientationHelper.toggleOrientation(activity, context)
        }

        binding.clearLogBtn.setOnClickListener {
            logger.clear()
        }
    }

    private fun loadAd(spaceId: String, renderType: SplashRenderType, showAfterLoad: Boolean = false) {
        if (spaceId.isBlank()) {
            SafeToast.showShort(context, "请输入广告位 ID")
            logger.logWarning("${renderType.label}广告位 ID 为空")
            return
        }

        // Releases any earlier ad and invalidates its listener before a new request starts, so at
        // most one load is current at a time.
        cleanupCurrentAd()
        // Example: with loadGeneration at 0, the cleanup makes it 1 and this makes it 2, so the
        // listener captures 2. Pressing destroy before the callback raises it to 3, and the late
        // result is then discarded.
        val generation = ++loadGeneration

        splashModel.loading = true
        updateAcceptedSize()

        val orientation = if (entryOrientation) "竖屏" else "横屏"
        logger.logApi(
            if (showAfterLoad) "loadSplashAd(auto show)" else "loadSplashAd",
            "type" to renderType.label, "spaceId" to spaceId,
            "orientation" to orientation,
            "width" to width, "height" to height
        )
        tapAdNative.loadSplashAd(
            DirichletAdRequest.Builder()
                .withSpaceId(spaceId.toLongOrNull() ?: 0L)
                .withExpressViewAcceptedSize(width, height)
                .build(),
            object : DirichletAdNative.SplashAdListener {
                override fun onError(code: Int, message: String?) {
                    // Unlike onSplashAdLoad, this does not check isAdded; it only ignores
                    // superseded loads.
                    if (generation != loadGeneration) return
                    splashModel.loading = false
                    splashModel.adReady = false
                    logger.logCallback("onError", "code" to code, "message" to message)
                }

                override fun onSplashAdLoad(splashAd: DirichletSplashAd?) {
                    // An ad from a stale load, or one that arrives after the fragment is detached,
                    // is destroyed right away so it is not left unreferenced. Errors from destroy
                    // are ignored.
                    if (generation != loadGeneration || !isAdded) {
                        try {
                            splashAd?.destroy()
                        } catch (_: Exception) {
                        }
                        return
                    }
                    splashModel.loading = false
                    ad = splashAd
                    loadedRenderType = renderType
                    // A null ad counts as a successful callback but leaves the ad not ready and
                    // skips auto show.
                    splashModel.adReady = splashAd != null
                    logger.logCallback(
                        "onSplashAdLoad",
                        "type" to renderType.label,
                        "ad" to (splashAd?.javaClass?.simpleName ?: "null")
                    )
                    if (showAfterLoad && splashAd != null) {
                        showLoadedSplashAd("auto", renderType)
                    }
                }
            }
        )
    }

    internal fun showLoadedSplashAd(source: String, renderType: SplashRenderType) {
        // Ownership moves to SplashAdHolder: the fields are cleared first, so a second call
        // returns here and a later cleanupCurrentAd will not destroy the ad being displayed.
        val splashAd = ad ?: return
        ad = null
        loadedRenderType = null
        splashModel.adReady = false
        SplashAdHolder.put(splashAd, buildSplashCallback())
        logger.logApi(
            "show",
            "type" to renderType.label,
            "activity" to "SplashDisplayActivity",
            "source" to source
        )
        // The display activity is locked to the orientation the fragment was entered in, which
        // matches the size requested in updateAcceptedSize.
        startActivity(SplashDisplayActivity.createIntent(requireContext(), if (entryOrientation) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }))
        // Passing 0 for both animations switches off the activity transition.
        activity?.overridePendingTransition(0, 0)
    }

    private fun buildSplashCallback(): SplashAdHolder.Callback {
        return object : SplashAdHolder.Callback {
            override fun onAdShow() {
                logger.logCallback("onAdShow")
            }

            override fun onAdClick() {
                logger.logCallback("onAdClick")
            }

            /**
             * Each terminal event (close, missing ad, show error) clears adReady so the model no
             * longer reports a usable ad.
             */
            override fun onAdClose() {
                logger.logCallback("onAdClose")
                splashModel.adReady = false
            }

            override fun onAdMissing() {
                logger.logWarning("开屏广告不存在，展示 Activity 已关闭")
                splashModel.adReady = false
            }

            override fun onShowError(message: String?) {
                logger.logCallback("onShowError", "message" to message)
                splashModel.adReady = false
            }
        }
    }

    private fun updateAcceptedSize() {
        val metrics = DisplayMetrics()
        if (activity != null) {
            // Real metrics include system bars. Without an activity, the code falls back to
            // UIUtils screen sizes from the context.
            requireActivity().windowManager.defaultDisplay.getRealMetrics(metrics)
        } else {
            metrics.widthPixels = UIUtils.getScreenWidthInPx(context)
            metrics.heightPixels = UIUtils.getScreenHeightInPx(context)
        }

        // The size follows the entry orientation, not the current metrics. Example: a 1080x2400
        // reading gives 1080 wide by 2400 high in portrait and 2400 by 1080 in landscape,
        // whichever way the device reports it.
        if (entryOrientation) {
            width = min(metrics.widthPixels, metrics.heightPixels)
            height = max(metrics.widthPixels, metrics.heightPixels)
        } else {
            width = max(metrics.widthPixels, metrics.heightPixels)
            height = min(metrics.widthPixels, metrics.heightPixels)
        }
    }

    private fun saveCurrentInput() {
        val spaceIdText = binding.splashSpaceId.text.toString()
        val nativeSpaceIdText = binding.splashNativeSpaceId.text.toString()
        if (entryOrientation) {
            splashModel.portraitSplashId.value = spaceIdText
            splashModel.portraitNativeSplashId.value = nativeSpaceIdText
        } else {
            splashModel.landscapeSplashId.value = spaceIdText
            splashModel.landscapeNativeSplashId.value = nativeSpaceIdText
        }
    }

    private fun cleanupCurrentAd() {
        // Raising the counter here makes any in-flight listener stale even when no new load
        // follows.
        loadGeneration++
        try {
            ad?.destroy()
        } catch (_: Exception) {
        }
        ad = null
        loadedRenderType = null
        // Only the pending entry in the holder is cleared; an ad already passed on by
        // showLoadedSplashAd is not destroyed here.
        SplashAdHolder.clearPendingAd()
        splashModel.resetAdState()
    }

    override fun onDestroyView() {
        // Saving here keeps the typed IDs when the view is torn down, for example on an
        // orientation switch.
        saveCurrentInput()
        // Drops the callback, whose methods use this fragment's logger and model, once the view is
        // gone.
        SplashAdHolder.clearCallback()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Runs again on final destroy, so an ad loaded but never shown is released together with
        // the fragment.
        cleanupCurrentAd()
        super.onDestroy()
    }

    companion object {
        fun getInstance(): SplashFragment = SplashFragment()
    }
}
