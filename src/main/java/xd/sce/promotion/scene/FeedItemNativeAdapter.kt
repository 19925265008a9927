/*
 * Shows native feed ads in a RecyclerView with a fixed number of slots, scattering the ads at
 * random slots among empty placeholder rows. updateData fills the slot list. Each bind registers
 * the ad's views with the SDK according to the current register mode, which updateRegisterMode can
 * change before it rebinds the rows. Taps on detail targets put the ad in FeedItemAdStore and
 * start FeedItemActivity with the returned key. The SDK's download-confirm callback puts a
 * confirmation layout over the activity's content view.
 */
package xd.sce.promotion.scene

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.tapsdk.tapad.group.ads.DirichletAppDownloadListener
import com.tapsdk.tapad.group.ads.DirichletDownloadConfirmFrameLayout
import com.tapsdk.tapad.group.ads.DirichletNativeFeedAd
import xd.sce.promotion.R
import xd.sce.promotion.databinding.FeedItemSceneBinding
import xd.sce.promotion.util.SafeToast

class FeedItemNativeAdapter(
    private val activity: Activity,
    private var registerMode: FeedItemRegisterMode = FeedItemRegisterMode.ITEM_AND_DETAIL,
    private val onDetailOpened: () -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Always holds MAX_ITEM_COUNT entries, with null marking an empty slot, so getItemCount stays
    // 20 whatever updateData receives.
    private val displayItems = MutableList<DirichletNativeFeedAd?>(MAX_ITEM_COUNT) { null }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_AD) {
            ItemViewHolder(FeedItemSceneBinding.inflate(inflater, parent, false))
        } else {
            val view = inflater.inflate(R.layout.feed_item_scene_empty, parent, false)
            EmptyViewHolder(view)
        }
    }

    override fun getItemCount(): Int = displayItems.size

    override fun getItemViewType(position: Int): Int {
        // Empty slots get their own view type, so they are inflated from the placeholder layout
        // instead of the ad binding.
        return if (displayItems[position] == null) VIEW_TYPE_EMPTY else VIEW_TYPE_AD
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Empty slots have nothing to bind, and the type check skips a holder of the other kind.
        val ad = displayItems[position] ?: return
        if (holder is ItemViewHolder) {
            holder.bind(ad)
        }
    }

    // Resets all 20 slots to null, then places at most 20 ads at randomly chosen slots. Ads past
    // the first 20 are dropped. Sorting the chosen positions keeps the ads in input order: with 3
    // ads and shuffled picks 14, 2, 9, the ads land at 2, 9 and 14 in that order.
    fun updateData(items: List<DirichletNativeFeedAd>) {
        displayItems.clear()
        repeat(MAX_ITEM_COUNT) { displayItems.add(null) }
        val safeItems = items.take(MAX_ITEM_COUNT)
        val positions = (0 until MAX_ITEM_COUNT)
            .shuffled()
            .take(safeItems.size)
            .sorted()
        positions.forEachIndexed { index, position ->
            displayItems[position] = safeItems[index]
        }
        // Any slot may have changed, so the whole list is refreshed.
        notifyDataSetChanged()
    }

    // Setting the same mode does nothing. Otherwise every visible row is rebound, so bind
    // registers its views again under the new mode.
    fun updateRegisterMode(mode: FeedItemRegisterMode) {
        if (registerMode == mode) return
        registerMode = mode
        notifyDataSetChanged()
    }

    // Sends every visible row through bind again without changing the slot contents.
    fun rebindItems() {
        notifyDataSetChanged()
    }

    // The callback runs before the new activity starts. The ad reaches FeedItemActivity only as a
    // store key, and the store entry stays until remove is called with that key.
    private fun openDetail(ad: DirichletNativeFeedAd) {
        onDetailOpened()
        val key = FeedItemAdStore.put(ad)
        val intent = Intent(activity, FeedItemActivity::class.java)
        intent.putExtra(FeedItemActivity.EXTRA_AD_KEY, key)
        activity.startActivity(intent)
    }

    private fun showDownloadConfirmFrameLayout(ad: DirichletNativeFeedAd) {
        // An overlay already on screen is found by its tag, cancelled and removed first, so only
        // one confirmation layout sits on the content view at a time.
        val root = activity.findViewById<FrameLayout>(android.R.id.content)
        (root.findViewWithTag(DOWNLOAD_CONFIRM_TAG) as? DirichletDownloadConfirmFrameLayout)?.let {
            it.cancelDownload()
            root.removeView(it)
        }
        // The dialog layout is inflated into the overlay itself, which fills the content view.
        val downloadConfirm = object : DirichletDownloadConfirmFrameLayout(activity) {}.apply {
            tag = DOWNLOAD_CONFIRM_TAG
            setAdData(ad)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            LayoutInflater.from(context).inflate(R.layout.dialog_download_confirm, this, true)
        }

        // Only the first image is loaded, and with no images the image view stays empty.
        val imageInfo = ad.imageInfoList?.firstOrNull()
        val imgView = downloadConfirm.findViewById<ImageView>(R.id.dialog_image)
        imageInfo?.let {
            Glide.with(activity)
                .load(it.imageUrl)
                .into(imgView)
        }

        val compliance = ad.complianceInfo
        // A missing compliance object or any missing field shows a dash.
        downloadConfirm.findViewById<TextView>(R.id.dialog_app_name_value).text = compliance?.appName ?: "-"
        downloadConfirm.findViewById<TextView>(R.id.dialog_app_version_value).text = compliance?.appVersion ?: "-"
        downloadConfirm.findViewById<TextView>(R.id.dialog_developer_value).text = compliance?.developerName ?: "-"
        downloadConfirm.findViewById<TextView>(R.id.dialog_privacy_value).text = compliance?.privacyUrl ?: "-"
        downloadConfirm.findViewById<TextView>(R.id.dialog_function_value).text = compliance?.functionDescUrl ?: "-"
        downloadConfirm.findViewById<TextView>(R.id.dialog_permission_value).text = compliance?.permissionUrl ?: "-"

        val statusText = downloadConfirm.findViewById<TextView>(R.id.dialog_download_status)
        // Start and progress callbacks make the status text visible. Complete, error and installed
        // only change its text.
        ad.setDownloadListener(object : DirichletAppDownloadListener {
            override fun onIdle() {}

            override fun onDownloadStart() {
                statusText.visibility = View.VISIBLE
                statusText.text = "开始下载"
            }

            override fun onUpdateDownloadProgress(progress: Int) {
                statusText.visibility = View.VISIBLE
                statusText.text = "下载中: $progress%"
            }

            override fun onDownloadComplete() {
                statusText.text = "下载完成"
            }

            override fun onDownloadError() {
                statusText.text = "下载失败"
            }

            override fun onInstalled() {
                statusText.text = "安装完成"
            }
        })

        // Confirm and cancel each call into the overlay and then detach it from the content view.
        downloadConfirm.findViewById<Button>(R.id.dialog_confirm_btn).setOnClickListener {
            downloadConfirm.confirmDownload()
            root.removeView(downloadConfirm)
        }

        downloadConfirm.findViewById<Button>(R.id.dialog_cancel_btn).setOnClickListener {
            downloadConfirm.cancelDownload()
            root.removeView(downloadConfirm)
        }
        // Focus is taken so that the key listener below receives the back key.
        downloadConfirm.isFocusableInTouchMode = true
        downloadConfirm.requestFocus()
        // Back acts like cancel and is handled only on key-up. Other keys are not consumed.
        downloadConfirm.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                downloadConfirm.cancelDownload()
                root.removeView(downloadConfirm)
                return@setOnKeyListener true
            }
            false
        }

        // The overlay is attached last, after all its views and listeners are set up.
        root.addView(downloadConfirm)
    }

    private class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class ItemViewHolder(
        private val binding: FeedItemSceneBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * One listener per holder, reused across binds. It shows toasts on click and show, and it
         * opens the download overlay when the SDK asks for confirmation, skipping a null ad.
         */
        private val interactionListener = object : DirichletNativeFeedAd.AdInteractionListener {
            override fun onAdClick(view: View?, ad: DirichletNativeFeedAd?) {
                SafeToast.showShort(activity, "点击")
            }
            override fun onAdShow(ad: DirichletNativeFeedAd?) {
                SafeToast.showShort(activity, "曝光")
            }
            override fun onDownloadWindowConfirm(ad: DirichletNativeFeedAd?) {
                SafeToast.showShort(activity, "下载弹窗")
                ad?.let { showDownloadConfirmFrameLayout(it) }
            }
        }

        /**
         * Holders are recycled, so every text, listener and SDK setting is reset or applied again
         * here for the new ad.
         */
        fun bind(ad: DirichletNativeFeedAd) {
            Glide.with(binding.imgLogo).load(ad.iconUrl).into(binding.imgLogo)
            binding.textTitle.text = ad.title ?: ""
            binding.textDesc.text = ad.description ?: ""
            binding.btnDetail.text = "详情"
            // Clears click listeners left from a previous ad or mode before new ones are set
            // below.
            binding.nativeAdContainer.setOnClickListener(null)
            binding.contentContainer.setOnClickListener(null)
            binding.btnDetail.setOnClickListener(null)
            // Places the ad logo at the top-left of its container.
            val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            lp.gravity = Gravity.TOP or Gravity.LEFT
            ad.setLogoLayoutParams(lp)

            // The mode decides SDK registration. ITEM_AND_DETAIL registers the detail button and
            // the ad container as click views. ITEM_SELF_WINDOW registers no click views and the
            // content container as a download-confirm view. DETAIL_ONLY registers nothing with the
            // SDK.
            ad.setIsSelfDoubleWindow(registerMode == FeedItemRegisterMode.ITEM_SELF_WINDOW)
            if (registerMode == FeedItemRegisterMode.ITEM_AND_DETAIL ||
                registerMode == FeedItemRegisterMode.ITEM_SELF_WINDOW
            ) {
                val clickViews = if (registerMode == FeedItemRegisterMode.ITEM_SELF_WINDOW) {
                    emptyList()
                } else {
                    listOf(binding.btnDetail, binding.nativeAdContainer)
                }
                val downloadConfirmViews = if (registerMode == FeedItemRegisterMode.ITEM_SELF_WINDOW) {
                    listOf(binding.contentContainer)
                } else {
                    emptyList()
                }
                ad.registerViewForInteraction(
                    activity,
                    binding.nativeAdContainer,
                    clickViews,
                    downloadConfirmViews,
                    interactionListener
                )
            }

            // In self-window mode only the detail button opens the detail screen. In the other
            // modes both the container and the button do. These listeners are set after SDK
            // registration.
            if (registerMode == FeedItemRegisterMode.ITEM_SELF_WINDOW) {
                binding.btnDetail.setOnClickListener { openDetail(ad) }
            } else {
                binding.nativeAdContainer.setOnClickListener { openDetail(ad) }
                binding.btnDetail.setOnClickListener { openDetail(ad) }
            }
        }

    }

    companion object {
        /**
         * Sets the slot count, which fixes both the list size and the range of positions
         * updateData picks from.
         */
        private const val MAX_ITEM_COUNT = 20
        private const val VIEW_TYPE_AD = 1
        private const val VIEW_TYPE_EMPTY = 0
        private const val DOWNLOAD_CONFIRM_TAG = "feed_item_download_confirm"
    }

}
