/*
 * Drives a test screen for Dirichlet SDK banner ads: the user enters a space id, loads a banner,
 * attaches its view to a container, destroys it, or asks the SDK to load and show one
 * automatically. Typed ids are kept per orientation in BannerViewModel, which is obtained from the
 * activity so values outlive the fragment's view. SDK callbacks reach the fragment through weak
 * references and act only while MemoryLeakGuard reports it valid. A banner must be loaded before
 * it can be shown, and cleanupCurrentAd releases the held banner before each new load and when the
 * view or fragment is destroyed.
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
import com.tapsdk.tapad.group.ads.DirichletBannerAd
import java.lang.ref.WeakReference
import xd.sce.promotion.databinding.FragmentBannerBinding
import xd.sce.promotion.model.BannerViewModel
import xd.sce.promotion.model.SharedViewModel
import xd.sce.promotion.util.AdLogger
import xd.sce.promotion.util.MemoryLeakGuard
import xd.sce.promotion.util.OrientationHelper
import xd.sce.promotion.util.SafeToast

class BannerFragment : BaseAdFragment() {
    private lateinit var binding: FragmentBannerBinding
    private lateinit var mainModel: SharedViewModel
    lateinit var bannerModel: BannerViewModel
    lateinit var logger: AdLogger

    private lateinit var tapAdNative: DirichletAdNative
    private var ad: DirichletBannerAd? = null
    /**
     * True when the screen was portrait at view creation; it picks which stored id the field shows
     * and which slot saveCurrentInput writes to.
     */
    private var entryOrientation = true
    /**
     * Listener for the pending manual load; cleared on cleanup and pause, while the SDK call
     * receives the object directly.
     */
    private var currentAdListener: DirichletAdNative.BannerAdListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both models come from the activity's ViewModelStore, so the same instances are returned
        // across this fragment's view recreations.
        mainModel = ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(SharedViewModel::class.java)

        bannerModel = ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(BannerViewModel::class.java)
        // The logger wraps bannerModel.log, so log output lives with the activity-scoped model
        // rather than the view.
        logger = AdLogger(bannerModel.log)
        
        MemoryLeakGuard.registerFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBannerBinding.inflate(inflater, container, false)
        binding.bannerModel = bannerModel
        // Lets data-bound views observe bannerModel only while this view exists.
        binding.lifecycleOwner = viewLifecycleOwner

        // Each manual load and auto-show goes through this instance, created anew with every view.
        tapAdNative = DirichletAdManager.get().createAdNative(requireActivity())

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-read on each view creation, so a view rebuilt in the other orientation shows the
        // other stored id.
        entryOrientation = resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        updateOrientationUI()
        initActions()
    }

    private fun updateOrientationUI() {
        if (entryOrientation) {
            binding.orientationLabel.text = "当前：竖屏模式"
            binding.switchOrientationBtn.text = "切换到横屏"
            // A missing stored id shows as empty text.
            binding.bannerSpaceId.setText(bannerModel.portraitBannerId.value ?: "")
        } else {
            binding.orientationLabel.text = "当前：横屏模式"
            binding.switchOrientationBtn.text = "切换到竖屏"
            binding.bannerSpaceId.setText(bannerModel.landscapeBannerId.value ?: "")
        }
        binding.bannerSlideInternal.setText(bannerModel.slideInternal.value.toString())
    }

    /**
     * Copies the field into the slot for the orientation the view was created in; called before
     * toggling, before loading and in onDestroyView so typed text is not lost when the view is
     * rebuilt.
     */
    private fun saveCurrentInput() {
        val currentId = binding.bannerSpaceId.text.toString()
        if (entryOrientation) {
            bannerModel.portraitBannerId.value = currentId
        } else {
            bannerModel.landscapeBannerId.value = currentId
        }
    }

    private fun initActions() {
        binding.switchOrientationBtn.setOnClickListener {
            saveCurrentInput()
            // Input is saved first because the field is refilled from the model if the view is
            // rebuilt.
            OrientationHelper.toggleOrientation(activity, context)
        }

        binding.bannerLoadBtn.setOnClickListener {
            val spaceId = binding.bannerSpaceId.text.toString()
            saveCurrentInput()
            loadAd(spaceId)
        }

        binding.bannerShowBtn.setOnClickListener {
            showAd()
        }

        binding.bannerDestroyBtn.setOnClickListener {
            destroyAd()
        }

        binding.clearLogBtn.setOnClickListener {
            logger.clear()
        }

        binding.bannerAutoBtn.setOnClickListener {
            val spaceId = binding.bannerSpaceId.text.toString()
            logger.logCallback("onBannerAutoBtnClick", "spaceId" to spaceId)
            // Auto mode bypasses loadAd: no blank check, no cleanup of a manually loaded banner,
            // and the SDK places the ad in bannerContainer itself. Non-numeric text becomes 0,
            // e.g. "abc" gives space id 0.
            val adRequest = DirichletAdRequest.Builder()
                .withSpaceId(spaceId.toLongOrNull() ?: 0)
                .withSlideInternal(binding.bannerSlideInternal.text.toString().toIntOrNull() ?: 0)
                .build()
            
            // Every callback below reaches the fragment through this weak reference and does
            // nothing if it is gone or MemoryLeakGuard rejects it.
            val adListenerRef = WeakReference(this)
            tapAdNative.showBannerAutoAd(adRequest, binding.bannerContainer, object : DirichletAdNative.BannerAutoAdListener {
                override fun onError(code: Int, msg: String?) {
                    adListenerRef.get()?.takeIf { MemoryLeakGuard.isFragmentValid(it) }?.apply {
                        logger.logCallback("onError(auto)", "code" to code, "message" to msg)
                        SafeToast.showShort(context, "自动加载失败")
                    }
                }

                override fun onAdShow() {
                    adListenerRef.get()?.takeIf { MemoryLeakGuard.isFragmentValid(it) }?.apply {
                        logger.logCallback("onAdShow(auto)")
                        SafeToast.showShort(context, "广告已展示")
                    }
                }

                override fun onAdClose() {
                    adListenerRef.get()?.takeIf { MemoryLeakGuard.isFragmentValid(it) }?.apply {
                        logger.logCallback("onAdClose(auto)")
                        SafeToast.showShort(context, "广告已关闭")
                    }
                }

                override fun onAdClick() {
                    adListenerRef.get()?.takeIf { MemoryLeakGuard.isFragmentValid(it) }?.apply {
                        logger.logCallback("onAdClick(auto)")
                        SafeToast.showShort(context, "广告被点击")
                    }
                }
            })
        }
    }

    private fun loadAd(spaceId: String) {
        // Returns silently if the guard rejects the fragment.
        if (!MemoryLeakGuard.isFragmentValid(this)) return
        
        if (spaceId.isBlank()) {
            SafeToast.showShort(context, "请输入广告位 ID")
            return
        }

        // Releases any earlier banner and its view first, so a new load replaces the held banner
        // instead of adding a second one.
        cleanupCurrentAd()
        logger.clear()
        // The loading flag is cleared in onError, in onBannerAdLoad, or when loadBannerAd throws.
        bannerModel.setLoading(true)

        val orientationName = if (entryOrientation) "竖屏" else "横屏"
        // Only the space id is set here; the slide interval field is used by auto mode alone.
        // "12ab" parses to null and falls back to 0.
        val adRequest = DirichletAdRequest.Builder()
            .withSpaceId(spaceId.toLongOrNull() ?: 0)
            .build()

        logger.logApi("loadBannerAd", "type" to orientationName, "spaceId" to spaceId)

        val adListenerRef = WeakReference(this)
        currentAdListener = object : DirichletAdNative.BannerAdListener {
            override fun onError(code: Int, msg: String?) {
                adListenerRef.get()?.takeIf { MemoryLeakGuard.isFragmentValid(it) }?.apply {
                    bannerModel.setLoading(false)
                    logger.logCallback("onError", "code" to code, "message" to msg)
                    SafeToast.showLong(context, "加载失败")
                }
            }

            // On success the banner is stored and its interaction listener attached; it is not put
            // on screen until showAd.
            override fun onBannerAdLoad(banner: DirichletBannerAd?) {
                adListenerRef.get()?.takeIf { MemoryLeakGuard.isFragmentValid(it) }?.apply {
                    bannerModel.setLoading(false)
                    bannerModel.setAdReady(true)
                    logger.logCallback("onBannerAdLoad", "ad" to (banner?.javaClass?.simpleName ?: "null"))
                    SafeToast.showShort(context, "加载成功")
                    ad = banner
                    setupAdListener()
                } ?: banner?.destroy() // the page is gone: nobody else would release it
            }
        }

        try {
            // currentAdListener was assigned just above, so the !! cannot fail here.
            tapAdNative.loadBannerAd(adRequest, currentAdListener!!)
        } catch (e: Exception) {
            bannerModel.setLoading(false)
            logger.logError(-1, e.message)
        }
    }

    /**
     * These callbacks only check that the fragment is still reachable, not the guard; onAdClose
     * marks the ad not ready while the banner object stays in ad.
     */
    private fun setupAdListener() {
        val listenerRef = WeakReference(this)
        ad?.setBannerInteractionListener(object : DirichletBannerAd.BannerInteractionListener {
            override fun onAdShow() {
                listenerRef.get()?.apply {
                    logger.logCallback("onAdShow")
                }
            }

            override fun onAdClose() {
                listenerRef.get()?.apply {
                    logger.logCallback("onAdClose")
                    bannerModel.setAdReady(false)
                }
            }

            override fun onAdClick() {
                listenerRef.get()?.apply {
                    logger.logCallback("onAdClick")
                }
            }
        })
    }

    private fun showAd() {
        if (ad == null) {
            logger.logWarning("广告未加载，请先调用 loadBannerAd")
            SafeToast.showShort(context, "请先加载广告")
            return
        }

        logger.logApi("addView", "bannerView" to "FrameLayout")
        // Clearing first keeps repeated show taps from adding the banner view twice; a null
        // bannerView leaves the container empty.
        binding.bannerContainer.removeAllViews()
        ad?.bannerView?.let { binding.bannerContainer.addView(it) }
    }

    private fun destroyAd() {
        logger.logApi("destroy")
        cleanupCurrentAd()
        logger.logSuccess("广告已销毁")
        SafeToast.showShort(context, "已销毁")
    }

    /**
     * Order: listener reference dropped, container emptied so no destroyed view stays attached,
     * then the banner destroyed and model state reset. With no ad, destroy is skipped and state is
     * still reset, so repeated calls are harmless.
     */
    private fun cleanupCurrentAd() {
        currentAdListener = null
        binding.bannerContainer.removeAllViews()
        try {
            ad?.destroy()
            ad = null
            bannerModel.resetAdState()
        } catch (e: Exception) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Input is saved while the field still holds the typed text, before cleanup empties the
        // container.
        saveCurrentInput()
        cleanupCurrentAd()
    }
    
    override fun onPause() {
        super.onPause()
        // Only the stored reference is dropped; a load already handed to the SDK still reports to
        // the listener it received.
        currentAdListener = null
    }
    
    override fun onDestroy() {
        super.onDestroy()
        MemoryLeakGuard.unregisterFragment(this)
        // Runs after onDestroyView's cleanup, so it finds ad already cleared unless a banner was
        // stored since.
        cleanupCurrentAd()
    }

    companion object {
        /**
         * Plain factory; nothing is passed through arguments.
         */
        fun getInstance(): BannerFragment {
            return BannerFragment()
        }
    }
}
