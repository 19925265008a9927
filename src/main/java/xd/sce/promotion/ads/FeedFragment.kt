/*
 * Runs a test screen for feed ads: buttons load native or express feed ads through the ad SDK,
 * show the most recently loaded batch, destroy it or clear the on-screen log. Each load first
 * destroys whatever ads were held, then fills either the native or the express list and records in
 * isExpress which kind arrived; showAds reads that flag to pick a display path. Native ads go
 * straight to a FeedItemNativeAdapter, while each express ad is rendered on its own and reports
 * its view asynchronously into adsView, which backs the express RecyclerView. Held ads are
 * released by destroyAds and again in onDestroy, and load results that arrive after destruction
 * are released on the spot.
 */
package xd.sce.promotion.ads

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.ViewModelProvider
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tapsdk.tapad.group.DirichletAdManager
import com.tapsdk.tapad.group.DirichletAdNative
import com.tapsdk.tapad.group.DirichletAdRequest
import com.tapsdk.tapad.group.ads.DirichletExpressFeedAd
import com.tapsdk.tapad.group.ads.DirichletNativeFeedAd
import com.tapsdk.tapad.group.ads.feed.FeedOption
import com.tapsdk.tapad.group.utils.UIUtils
import xd.sce.promotion.databinding.FragmentFeedBinding
import xd.sce.promotion.model.FeedViewModel
import xd.sce.promotion.model.SharedViewModel
import xd.sce.promotion.scene.FeedItemNativeAdapter
import xd.sce.promotion.util.AdLogger

class FeedFragment : BaseAdFragment() {

    companion object {
        fun getInstance() = FeedFragment()
    }

    private lateinit var mainModel: SharedViewModel

    private lateinit var feedModel: FeedViewModel


    private lateinit var binding: FragmentFeedBinding
    private lateinit var tapAdNative: DirichletAdNative

    /**
     * Ads from the last successful express load, kept so showExpressAds can render them and
     * destroyAds or onDestroy can release them.
     */
    private var adExpressList = ArrayList<DirichletExpressFeedAd>()
    private var adNativeList = ArrayList<DirichletNativeFeedAd>()

    private var nativeItemAdapter: FeedItemNativeAdapter? = null
    val expressItemAdapter = FeedExpressItemAdapter()
    /**
     * Views from successful renders, in the order their callbacks arrive and not in ad order; the
     * same list instance is handed to expressItemAdapter on every success.
     */
    val adsView = ArrayList<View>()
    /**
     * Set by whichever load succeeded last; before any load it is false, so showAds takes the
     * native path with an empty list.
     */
    private var isExpress: Boolean = false

    lateinit var logger: AdLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, so fragments of the same activity asking for SharedViewModel get
        // one shared instance.
        mainModel = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(SharedViewModel::class.java)
        // Scoped to this fragment; its loading and adReady flags and its log are what the layout
        // binds to.
        feedModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(FeedViewModel::class.java)

        // Initialize the logger
        logger = AdLogger(feedModel.log)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFeedBinding.inflate(inflater, container, false)
        binding.model = feedModel
        // Using the view's lifecycle keeps bound LiveData from updating a destroyed view after
        // onDestroyView.
        binding.lifecycleOwner = viewLifecycleOwner


        binding.expressRecyclerContainer.layoutManager = LinearLayoutManager(context)
        binding.expressRecyclerContainer.adapter = expressItemAdapter
        // The native list gets its adapter only in showNativeAds, which builds a fresh one on each
        // show.
        binding.nativeRecyclerContainer.layoutManager = LinearLayoutManager(context)

        tapAdNative = DirichletAdManager.get().createAdNative(requireActivity())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        initActions()
    }

    private fun initActions() {
        // Native Feed Ad
        binding.nativeFeedBtn.setOnClickListener {
            // A null id becomes an empty string, which then fails toLongOrNull in the load method.
            loadNativeAd(feedModel.nativeFeedId.value ?: "")
        }

        // Express Feed Ad
        binding.expressFeedBtn.setOnClickListener {
            loadExpressAd(feedModel.expressFeedId.value ?: "")
        }

        // Show Ad
        binding.feedShowBtn.setOnClickListener {
            showAds()
        }

        // Destroy Ad
        binding.feedDestroyBtn.setOnClickListener {
            destroyAds()
        }

        // Clear Log
        binding.clearLogBtn.setOnClickListener {
            logger.clear()
        }
    }

    private fun loadNativeAd(spaceId: String) {
        destroyAds() // Destroy previously loaded ads on re-load
        // The flag stays true until onNativeFeedAdLoad or onError clears it.
        feedModel.loading = true

        logger.logApi("loadNativeFeedAd", "spaceId" to spaceId)
        // An id that does not parse as a Long, such as "abc", is requested as space id 0 rather
        // than failing here.
        tapAdNative.loadNativeFeedAd(
            DirichletAdRequest.Builder()
                .withSpaceId(spaceId.toLongOrNull() ?: 0)
                .build(),
            object : DirichletAdNative.NativeFeedAdListener {
                override fun onNativeFeedAdLoad(ads: List<DirichletNativeFeedAd>?) {
                    // After onDestroy nothing would release a late result, so it is destroyed here.
                    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                        ads?.forEach { it.destroy() }
                        return
                    }
                    // Loaded ads are only stored; nothing is displayed until the show button calls
                    // showAds.
                    feedModel.loading = false
                    feedModel.adReady = true
                    logger.logCallback("onNativeFeedAdLoad", "count" to (ads?.size ?: 0))
                    // Switching the flag here means a later show uses this batch even if an
                    // express batch was loaded before.
                    isExpress = false
                    adNativeList.clear()
                    ads?.let {
                        adNativeList.addAll(it)
                    }
                }

                // The lists were emptied by destroyAds at the start of the load, so after an error
                // a show displays nothing.
                override fun onError(code: Int, message: String?) {
                    feedModel.loading = false
                    logger.logCallback("onError", "code" to code, "message" to message)
                }
            })
    }

    private fun loadExpressAd(spaceId: String) {
        destroyAds() // Destroy previously loaded ads on re-load
        feedModel.loading = true

        // The screen width in pixels is sent as the accepted size here and used again as the
        // render width in showExpressAds.
        val width = UIUtils.getScreenWidthInPx(context)
        val height = 0
        logger.logApi("loadExpressFeedAd", "spaceId" to spaceId, "width" to width, "height" to height)
        tapAdNative.loadExpressFeedAd(
            DirichletAdRequest.Builder()
                .withSpaceId(spaceId.toLongOrNull() ?: 0)
                .withExpressViewAcceptedSize(width, height)
                .build(),
            object : DirichletAdNative.NativeExpressAdListener {
                override fun onExpressFeedAdLoad(ads: List<DirichletExpressFeedAd>?) {
                    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                        ads?.forEach { it.destroy() }
                        return
                    }
                    feedModel.loading = false
                    feedModel.adReady = true
                    logger.logCallback("onExpressFeedAdLoad", "count" to (ads?.size ?: 0))
                    // Sets express as the kind showAds will use for this batch.
                    isExpress = true
                    adExpressList.clear()
                    adsView.clear()
                    ads?.let {
                        adExpressList.addAll(it)
                    }
                }

                override fun onError(code: Int, message: String?) {
                    feedModel.loading = false
                    logger.logCallback("onError", "code" to code, "message" to message)
                }
            })
    }

    private fun showAds() {
        // The choice follows the last successful load, not which button was pressed last.
        if (isExpress) {
            logger.logApi("render", "type" to "express", "count" to adExpressList.size)
            showExpressAds()
        } else {
            logger.logApi("showNativeAds", "count" to adNativeList.size)
            showNativeAds()
        }
    }

    private fun showNativeAds() {
        binding.expressRecyclerContainer.visibility = View.GONE
        binding.nativeRecyclerContainer.visibility = View.VISIBLE
        binding.nativeRecyclerContainer.removeAllViews()
        // If the fragment has no activity the adapter is null, and the list is left empty.
        nativeItemAdapter = activity?.let { FeedItemNativeAdapter(it) }
        binding.nativeRecyclerContainer.adapter = nativeItemAdapter
        nativeItemAdapter?.updateData(adNativeList)
    }

    private fun showExpressAds() = run {
        binding.expressRecyclerContainer.visibility = View.VISIBLE
        binding.nativeRecyclerContainer.visibility = View.GONE
        // Each render listener takes the next value when it is created, so with three ads the
        // listeners log offsets 0, 1 and 2, whatever order their callbacks arrive in.
        var index = 0
        binding.expressRecyclerContainer.removeAllViews()
        // A View can have only one parent, so views rendered earlier are detached from their old
        // container and dropped from the list; each render below adds its view again.
        adsView.forEach { (it.parent as? ViewGroup)?.removeView(it) }
        adsView.clear()
        adExpressList.forEach { ad ->
            ad.setExpressRenderListener(object : DirichletExpressFeedAd.ExpressRenderListener {
                // Captured once per ad, so every callback of that ad logs the same index.
                var offset = index++
                override fun onRenderSuccess(adView: View?) {
                    logger.logCallback("onRenderSuccess", "index" to offset)
                    adView?.let {
                        adsView.add(it)
                        // The adapter is refreshed after each success, so views appear one at a
                        // time as renders finish.
                        expressItemAdapter.updateData(adsView)
                    }
                }

                override fun onRenderFail(
                    adView: View?,
                    tapFeedAd: DirichletExpressFeedAd?,
                    errorCode: Int,
                    msg: String?
                ) {
                    logger.logCallback("onRenderFail", "index" to offset, "code" to errorCode, "msg" to msg)
                }

                override fun onAdClicked(view: View?) {
                    logger.logCallback("onAdClicked", "index" to offset)
                }

                override fun onAdShow(adView: View?) {
                    logger.logCallback("onAdShow", "index" to offset)
                }

                override fun onAdClosed(view: View?) {
                    logger.logCallback("onAdClosed", "index" to offset)
                }
            })
            // Results come back only through the listener set above, possibly after this loop has
            // ended.
            ad.render(
                activity,
                FeedOption.Builder()
                    .expressWidth(UIUtils.getScreenWidthInPx(context))
                    .expressHeight(0)
                    .build()
            )

        }
    }

    /**
     * Runs before every load, so at most one batch of ads is held at a time.
     */
    private fun destroyAds() {
        logger.logApi("destroy")
        adNativeList.forEach {
            it.destroy()
        }
        adExpressList.forEach {
            it.destroy()
        }
        // Clearing after destroy keeps a second call from destroying the same ads again.
        adNativeList.clear()
        adExpressList.clear()
        // Resets the model's ad flags so the screen no longer reports ads as ready.
        feedModel.resetAdState()
        logger.logSuccess("广告已销毁")
    }

    /**
     * Releases held ads without clearing the lists; loads still in flight are handled by the
     * DESTROYED checks in their callbacks.
     */
    override fun onDestroy() {
        super.onDestroy()
        adNativeList.forEach {
            it.destroy()
        }
        adExpressList.forEach {
            it.destroy()
        }
    }
}
