/*
 * Drives a reward-video ad test screen: the user types an ad space ID for the current orientation,
 * then loads, shows, auto-shows or destroys an ad while each step is written to a log bound to the
 * layout. Both view models are scoped to the activity, so the typed IDs, kept in separate portrait
 * and landscape caches, outlive view and fragment recreation. Only the template and self-render
 * load flows store an ad in the ad field; that field is what the show and destroy buttons act on.
 * The auto-show flow leaves showing to the SDK and keeps no ad object. Ad callbacks reach the
 * fragment through weak references and validity checks.
 */
package xd.sce.promotion.ads

import android.content.res.Configuration
import android.arch.lifecycle.ViewModelProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tapsdk.tapad.group.DirichletAdManager
import com.tapsdk.tapad.group.DirichletAdNative
import com.tapsdk.tapad.group.DirichletAdRequest
import com.tapsdk.tapad.group.ads.DirichletRewardVideoAd

import java.lang.ref.WeakReference

import xd.sce.promotion.databinding.FragmentRewardBinding
import xd.sce.promotion.model.RewardViewModel
import xd.sce.promotion.model.SharedViewModel
import xd.sce.promotion.util.AdLogger
import xd.sce.promotion.util.MemoryLeakGuard
import xd.sce.promotion.util.OrientationHelper
import xd.sce.promotion.util.SafeToast

/**
 * 激励广告 Fragment
 *
 * 封装激励广告测试流程，包含加载模板广告、自渲染广告、展示、全屏自动展示、销毁等操作。
 */
class RewardFragment : BaseAdFragment() {

    /**
     * Assigned in onCreateView, so every method that touches the views must run after it;
     * saveCurrentInput relies on this when called from onDestroyView and onDestroy.
     */
    private lateinit var binding: FragmentRewardBinding
    private lateinit var rewardModel: RewardViewModel
    private lateinit var mainModel: SharedViewModel
    /**
     * Created in onCreateView, not onCreate, so loadAd and autoShowRewardAd work only once a view
     * exists.
     */
    private lateinit var dirichletAdNative: DirichletAdNative
    private lateinit var logger: AdLogger

    /** 常驻模式：广告对象（供操作按钮使用） */
    private var ad: DirichletRewardVideoAd? = null
    /** 生命周期安全：保存当前广告监听器引用，生命周期结束时清理 */
    private var currentAdListener: DirichletAdNative.RewardVideoAdListener? = null
    /** 入场时是否为竖屏 */
    private var entryOrientation = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to requireActivity() lets a new fragment instance, for example after a rotation,
        // get back the same view-model objects and their cached IDs.
        mainModel = ViewModelProvider(
            requireActivity(), ViewModelProvider.NewInstanceFactory()
        )[SharedViewModel::class.java]
        rewardModel = ViewModelProvider(
            requireActivity(), ViewModelProvider.NewInstanceFactory()
        )[RewardViewModel::class.java]
        // The logger writes into rewardModel.log, the same model bound to the layout, so log lines
        // show on screen without manual view updates.
        logger = AdLogger(rewardModel.log)
        // 注册 Fragment 生命周期防护
        MemoryLeakGuard.registerFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // 膨胀布局
        binding = FragmentRewardBinding.inflate(inflater, container, false)

        // 绑定 ViewModel 到布局
        binding.rewardModel = rewardModel
        // 绑定生命周期感知数据
        binding.lifecycleOwner = viewLifecycleOwner

        // 创建 DirichletAdNative 并启动广告预加载
        dirichletAdNative = DirichletAdManager.get().createAdNative(requireActivity())
        // Preloads only with the cached portrait reward ID. A missing or non-numeric value such as
        // "abc" falls back to 0, as the load paths do.
        dirichletAdNative.preLoad(
            DirichletAdRequest.Builder()
                .withSpaceId(rewardModel.portraitRewardId.value?.toLongOrNull() ?: 0)
                .withUserId("123")
                .withRewardName("reward")
                .withRewardAmount(10)
                .build(),
            3
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 记录当前方向（入场时）
        entryOrientation = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        // The toolbar back arrow forwards to the activity's back handling instead of popping the
        // fragment itself.
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        // Must follow the entryOrientation assignment, because that flag decides which cache pair
        // fills the inputs.
        updateOrientationUI()
        // Listeners are attached after the inputs are filled, so no click can save the still-empty
        // fields over the cache.
        initActions()
    }

    /**
     * 更新方向相关的 UI 元素
     * 根据是否有缓存决定是否填充输入框：
     * - 有缓存：恢复缓存值（保持输入连续性）
     * - 无缓存：将输入框清空，确保 hint 正确显示
     */
    private fun updateOrientationUI() {
        // The orientation is read once, at view creation, and stays fixed until the view is
        // recreated; rotating rebuilds the view and runs this again.
        if (entryOrientation) {
            binding.orientationLabel.text = "当前：竖屏模式"
            binding.switchOrientationBtn.text = "切换到横屏"
            // A null cache value sets "" through the elvis branch, so the field shows its hint
            // instead of leftover text.
            rewardModel.portraitRewardId.value?.let {
                binding.rewardSpaceId.setText(it)
            } ?: binding.rewardSpaceId.setText("")
            rewardModel.portraitRewardFeedId.value?.let {
                binding.rewardFeedSpaceId.setText(it)
            } ?: binding.rewardFeedSpaceId.setText("")
        } else {
            binding.orientationLabel.text = "当前：横屏模式"
            binding.switchOrientationBtn.text = "切换到竖屏"
            rewardModel.landscapeRewardId.value?.let {
                binding.rewardSpaceId.setText(it)
            } ?: binding.rewardSpaceId.setText("")
            rewardModel.landscapeRewardFeedId.value?.let {
                binding.rewardFeedSpaceId.setText(it)
            } ?: binding.rewardFeedSpaceId.setText("")
        }
    }

    /**
     * 保存当前输入框中的广告位 ID 到 ViewModel
     * 在以下场景调用：
     * - onDestroyView 时（兜底保存）
     * - 加载广告前（确保最新输入被缓存）
     * - 切换屏幕方向前（保存当前方向的数据）
     *
     * 通过 ViewModel 维护竖屏/横屏两套缓存。
     */
    private fun saveCurrentInput() {
        // Blank text is cached as "" rather than null, so updateOrientationUI later restores an
        // empty field and not the hint path through null.
        val rewardId = binding.rewardSpaceId.text.toString()
        val rewardFeedId = binding.rewardFeedSpaceId.text.toString()
        // Writes to the cache pair picked by entryOrientation, matching the pair that
        // updateOrientationUI read from, so each orientation keeps its own IDs.
        if (entryOrientation) {
            rewardModel.portraitRewardId.value = rewardId
            rewardModel.portraitRewardFeedId.value = rewardFeedId
        } else {
            rewardModel.landscapeRewardId.value = rewardId
            rewardModel.landscapeRewardFeedId.value = rewardFeedId
        }
    }

    /**
     * 初始化所有按钮点击事件
     * 切换方向和加载广告前调用 saveCurrentInput()，确保最新输入被缓存。
     */
    private fun initActions() {
        // 竖屏 / 横屏切换
        binding.switchOrientationBtn.setOnClickListener {
            // Saves before the orientation toggle, so the IDs go into the cache of the orientation
            // they were typed in.
            saveCurrentInput()
            OrientationHelper.toggleOrientation(activity, context)
        }
    
        // ===== 模板渲染激励视频 =====
        // 加载模板广告，加载成功后设置常驻监听器，可后续调用"展示"
        binding.rewardLoadBtn.setOnClickListener {
            // The ID is taken from the field directly; saveCurrentInput only mirrors the same text
            // into the cache.
            val spaceId = binding.rewardSpaceId.text.toString()
            saveCurrentInput()
            loadAd(spaceId, "模板激励")
        }

        // ===== 自渲染激励视频 =====
        // 加载自渲染广告，方式同上
        binding.rewardFeedLoadBtn.setOnClickListener {
            val spaceId = binding.rewardFeedSpaceId.text.toString()
            saveCurrentInput()
            loadAd(spaceId, "自渲染激励")
        }

        // ===== 展示已加载广告 =====
        binding.rewardShowBtn.setOnClickListener { showAd() }

        // ===== 销毁广告 =====
        binding.rewardDestroyBtn.setOnClickListener { destroyAd() }

        // ===== 全屏自动加载广告 =====
        binding.rewardShowAutoBtn.setOnClickListener { autoShowRewardAd() }

        // ===== 清除日志 =====
        binding.clearLogBtn.setOnClickListener { logger.clear() }
    }

    /**
     * 加载激励视频广告（模板渲染 / 自渲染公用）
     *
     * 流程：
     * 1. 检查 Fragment 有效性
     * 2. 校验广告位 ID 非空
     * 3. 清理可能存在的旧广告对象
     * 4. 记录调试信息（API 调用、参数）
     * 5. 构建 AdRequest 并通过 DirichletAdNative 发起加载
     * 6. 回调成功后保存广告并设置常驻监听器
     * 7. 异常安全处理
     */
    private fun loadAd(spaceId: String, adType: String) {
        // Returns silently, with no toast or log, when MemoryLeakGuard reports the fragment as no
        // longer usable.
        if (!MemoryLeakGuard.isFragmentValid(this)) return
        if (spaceId.isBlank()) {
            SafeToast.showShort(context, "请输入广告位 ID")
            return
        }
        // 确保清理之前的旧广告对象，防止内存泄漏
        cleanupCurrentAd()
        // 清空滚动日志区域
        logger.clear()
        // Set before the request is built; the onError and onRewardVideoAdLoad callbacks, or the
        // catch block, clear it again.
        rewardModel.loading = true
        // 获取当前方向的文本描述
        val orientationLabel = if (entryOrientation) "竖屏" else "横屏"
        // The blank check passed, but a non-numeric ID such as "12a" still turns into space 0
        // here.
        val request = DirichletAdRequest.Builder()
            .withSpaceId(spaceId.toLongOrNull() ?: 0)
            .withUserId("123").withRewardName("reward").withRewardAmount(10).build()
        logger.logApi("loadRewardVideoAd",
            "type" to adType, "orientation" to orientationLabel,
            "spaceId" to spaceId, "userId" to "123")
        // 弱引用防护，生命周期安全可空检查防护
        val ref = WeakReference(this)
        // Callbacks reach the fragment only through the weak reference and the validity check. A
        // result that arrives after the fragment is gone is destroyed, so ad stays null.
        val listener = object : DirichletAdNative.RewardVideoAdListener {
            // Only a fragment that is still valid gets the error; otherwise the callback is
            // dropped and loading stays as it was.
            override fun onError(code: Int, message: String?) {
                ref.get()?.takeIf { MemoryLeakGuard.isFragmentValid(it) }?.let {
                    it.rewardModel.loading = false
                    it.logger.logCallback("onError", "code" to code, "message" to message)
                    SafeToast.showLong(it.context, "加载失败")
                }
            }

            override fun onRewardVideoAdLoad(rewardVideoAd: DirichletRewardVideoAd?) {
                // On success the ad is stored and only then given its interaction listener,
                // because setupAdListener works on the ad field.
                ref.get()?.takeIf { MemoryLeakGuard.isFragmentValid(it) }?.let {
                    it.rewardModel.loading = false
                    // 加载成功的场合，修改 ViewModel 中的 adReady 字段
                    it.rewardModel.adReady = true
                    // 记录广告加载成功信息
                    val adName = rewardVideoAd?.javaClass?.simpleName ?: "null"
                    it.logger.logCallback("onRewardVideoAdLoad", "ad" to adName)
                    // 提示加载成功
                    SafeToast.showShort(it.context, "加载成功")
                    it.ad = rewardVideoAd
                    it.setupAdListener()
                } ?: rewardVideoAd?.destroy()
            }
        }
        // Keeps a reference to the listener until cleanupCurrentAd or onPause sets the field to
        // null.
        currentAdListener = listener
        // Only exceptions thrown synchronously by the call are caught; they reset loading and are
        // logged with the code -1.
        try {
            dirichletAdNative.loadRewardVideoAd(request, listener)
        } catch (e: Exception) {
            rewardModel.loading = false
            logger.logError(-1, e.message)
        }
    }

    /**
     * 为激励视频广告配置交互监听器
     */
    internal fun setupAdListener() {
        // Attaches to whatever ad holds at call time; if ad is null the safe call skips it and no
        // interaction listener is set.
        val ref = WeakReference(this)
        this.ad?.setRewardAdInteractionListener(object : DirichletRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() { ref.get()?.logger?.logCallback("onAdShow") }
            // Closing clears adReady and drops the ad reference, so a later Show press warns that
            // nothing is loaded until a new load.
            override fun onAdClose() {
                ref.get()?.let {
                    it.logger.logCallback("onAdClose")
                    it.rewardModel.adReady = false
                }
                // 广告关闭后释放广告引用
                this@RewardFragment.ad = null
            }
            override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int,
                rewardName: String?, code: Int, msg: String?) {
                ref.get()?.logger?.logCallback("onRewardVerify",
                    "verify" to rewardVerify, "amount" to rewardAmount,
                    "name" to rewardName, "code" to code, "msg" to msg)
            }
            override fun onAdClick() { ref.get()?.logger?.logCallback("onAdClick") }
        })
    }

    /**
     * 全屏自动加载并展示激励视频广告
     */
    private fun autoShowRewardAd() {
        // Same gate and blank-ID check as loadAd, but the input is saved before validation, so
        // even a blank ID is cached.
        if (!MemoryLeakGuard.isFragmentValid(this)) return
        val spaceId = binding.rewardSpaceId.text.toString()
        saveCurrentInput()
        if (spaceId.isBlank()) {
            SafeToast.showShort(context, "请输入广告位 ID")
            return
        }
        // 清理旧广告
        cleanupCurrentAd()
        // The auto flow never stores an ad object, so adReady is cleared and stays false; the Show
        // button cannot replay this ad.
        rewardModel.adReady = false
        rewardModel.loading = true
        logger.clear()
        val orientationLabel = if (entryOrientation) "竖屏" else "横屏"
        val request = DirichletAdRequest.Builder()
            .withSpaceId(spaceId.toLongOrNull() ?: 0)
            .withUserId("123").withRewardName("reward").withRewardAmount(10).build()
        logger.logApi("showRewardVideoAutoAd", "orientation" to orientationLabel,
            "spaceId" to spaceId, "userId" to "123")
        val ref = WeakReference(this)
        try {
            // The SDK loads and shows the ad in one call. loading is cleared on onAdShow or
            // onError, not on a load callback.
            dirichletAdNative.showRewardVideoAutoAd(request, requireActivity(),
                object : DirichletAdNative.RewardVideoAutoAdListener {
                    override fun onError(code: Int, message: String?) {
                        ref.get()?.takeIf { MemoryLeakGuard.isFragmentValid(it) }?.let {
                            it.rewardModel.loading = false
                            it.logger.logCallback("onError(auto)", "code" to code, "message" to message)
                            SafeToast.showShort(it.context, "自动加载失败")
                        }
                    }
                    override fun onAdShow() {
                        ref.get()?.takeIf { MemoryLeakGuard.isFragmentValid(it) }?.let {
                            it.rewardModel.loading = false
                            it.logger.logCallback("onAdShow(auto)")
                        }
                    }
                    override fun onAdClose() {
                        // The close callback only updates state; there is no ad reference to
                        // release in this flow.
                        ref.get()?.takeIf { MemoryLeakGuard.isFragmentValid(it) }?.let {
                            it.rewardModel.adReady = false
                            it.logger.logCallback("onAdClose(auto)")
                        }
                    }
                    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int,
                        rewardName: String?, code: Int, msg: String?) {
                        ref.get()?.logger?.logCallback("onRewardVerify(auto)",
                            "verify" to rewardVerify, "amount" to rewardAmount,
                            "name" to rewardName, "code" to code, "msg" to msg)
                    }
                    override fun onAdClick() {
                        ref.get()?.logger?.logCallback("onAdClick(auto)")
                    }
                })
        } catch (e: Exception) {
            rewardModel.loading = false
            logger.logError(-1, e.message)
        }
    }

    /**
     * 展示已加载的激励视频广告
     *
     * 先校验当前 ad 引用是否非空，非空则调用 showRewardVideoAd 展示
     */
    private fun showAd() {
        // Copied into a local so the null check smart-casts; ad is a mutable property that
        // onAdClose may clear.
        val currentAd = ad
        if (currentAd == null) {
            logger.logWarning("广告未加载，请先调用 loadRewardVideoAd")
            SafeToast.showShort(context, "请先加载广告")
            return
        }
        // 记录 API 调用，传递 Activity 引用
        logger.logApi("showRewardVideoAd", "activity" to activity?.javaClass?.simpleName)
        // activity may be null if the fragment is detached; that value is passed on as is.
        currentAd.showRewardVideoAd(activity)
    }

    /**
     * 销毁当前广告对象
     *
     * 释放广告占用的资源，将 ad 引用置空并记录状态。
     */
    private fun destroyAd() {
        logger.logApi("destroy")
        // Runs even when no ad exists, and the success log and toast follow in every case.
        cleanupCurrentAd()
        logger.logSuccess("广告已销毁")
        SafeToast.showShort(context, "已销毁")
    }

    /**
     * 清理当前广告对象及监听器引用，并重置广告状态
     */
    private fun cleanupCurrentAd() {
        // 清理监听器引用
        currentAdListener = null
        // Destroys before nulling, so the SDK object is released while it is still reachable; with
        // ad null both lines do nothing.
        ad?.destroy()
        ad = null
        // 重置 ViewModel 中的广告状态
        rewardModel.resetAdState()
    }

    /**
     * After super.onDestroyView the binding is still assigned, so the last typed IDs can be saved
     * before the ad is released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 轻量兜底：保存当前输入框数据
        saveCurrentInput()
        // Fragment 销毁时清理资源
        cleanupCurrentAd()
    }

    /**
     * The stored ad is kept across pause so it can still be shown on resume.
     */
    override fun onPause() {
        super.onPause()
        // Fragment 暂停时不清理 ad（可能还需要使用），
        // 清理监听器引用防止回调泄漏
        currentAdListener = null
    }

    /**
     * Unregisters from MemoryLeakGuard, then cleans up a second time; by then ad is usually null
     * already, so the main effect is another resetAdState call.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 注销 Fragment 生命周期防护
        MemoryLeakGuard.unregisterFragment(this)
        cleanupCurrentAd()
    }

    companion object {
        /** 静态工厂方法 */
        fun getInstance() = RewardFragment()
    }
}
