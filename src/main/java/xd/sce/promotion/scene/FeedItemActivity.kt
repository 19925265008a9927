/*
 * Shows the details of one native feed ad, found by a key, and drives its download button from the
 * ad SDK's callbacks. onCreate takes the key from saved state first, then from the launching
 * intent, and looks the ad up in FeedItemAdStore, finishing at once if nothing is found. bindAd
 * fills in the image and compliance text, attaches the download listener and registers the button
 * for interaction. Two nested listeners hold the activity weakly, skip work once it is finishing
 * or destroyed, and call the mark methods, which always set downloadState and the button text
 * together. The key survives recreation, and the stored ad is removed only on a final destroy.
 */
package xd.sce.promotion.scene

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.tapsdk.tapad.group.ads.DirichletAppDownloadListener
import com.tapsdk.tapad.group.ads.DirichletNativeFeedAd
import com.tapsdk.tapad.group.constants.Constants
import java.lang.ref.WeakReference
import xd.sce.promotion.databinding.ActivityFeedItemDetailBinding
import xd.sce.promotion.util.SafeToast

class FeedItemActivity : AppCompatActivity() {

    private enum class DetailDownloadState {
        IDLE,
        DOWNLOADING,
        PAUSED,
        COMPLETE,
        INSTALLED,
        ERROR
    }

    companion object {
        const val EXTRA_AD_KEY = "feed_item_ad_key"
    }

    private lateinit var binding: ActivityFeedItemDetailBinding
    private var adKey: String? = null
    private var nativeAd: DirichletNativeFeedAd? = null
    /**
     * Only handleDownloadWindowConfirm and markDownloadPaused read this; updateDownloadText and
     * every mark method overwrite it.
     */
    private var downloadState = DetailDownloadState.IDLE

    /**
     * Each listener is created once per activity instance and holds the activity only through a
     * WeakReference, so the ad keeping it does not keep the activity reachable.
     */
    private val interactionListener = FeedItemInteractionListener(this)
    private val downloadListener = FeedItemDownloadListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedItemDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // Saved state is checked before the intent, so a recreated activity reuses the key it
        // stored in onSaveInstanceState; if both are absent, a null key is passed to the store as
        // is.
        adKey = savedInstanceState?.getString(EXTRA_AD_KEY)
            ?: intent.getStringExtra(EXTRA_AD_KEY)
        nativeAd = FeedItemAdStore.get(adKey)
        if (nativeAd == null) {
            SafeToast.showShort(this, "广告数据为空")
            finish()
            return
        }

        // nativeAd was checked for null just above and is not reassigned in between.
        bindAd(nativeAd!!)
    }

    private fun bindAd(ad: DirichletNativeFeedAd) {
        // Only the first image is used; a null or empty list clears the view instead.
        val image = ad.imageInfoList?.firstOrNull()
        if (image != null) {
            Glide.with(binding.detailImage).load(image.imageUrl).into(binding.detailImage)
        } else {
            binding.detailImage.setImageDrawable(null)
        }

        val compliance = ad.complianceInfo
        // Each missing field shows "-", and all six do when complianceInfo itself is null.
        binding.detailAppNameValue.text = compliance?.appName ?: "-"
        binding.detailAppVersionValue.text = compliance?.appVersion ?: "-"
        binding.detailDeveloperValue.text = compliance?.developerName ?: "-"
        binding.detailPrivacyValue.text = compliance?.privacyUrl ?: "-"
        binding.detailFunctionValue.text = compliance?.functionDescUrl ?: "-"
        binding.detailPermissionValue.text = compliance?.permissionUrl ?: "-"

        ad.setLogoLayoutParams(FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = android.view.Gravity.TOP or android.view.Gravity.LEFT
        })

        // Sets the starting label and resets the state to IDLE before the download listener is
        // attached.
        updateDownloadText(ad)
        ad.setDownloadListener(downloadListener)

        // The download button is passed as both click-view lists, so taps on it reach the SDK,
        // which answers through interactionListener.
        ad.registerViewForInteraction(
            this,
            binding.detailNativeContainer,
            listOf(binding.detailDownloadBtn),
            listOf(binding.detailDownloadBtn),
            interactionListener
        )
    }

    private fun updateDownloadText(ad: DirichletNativeFeedAd) {
        // onIdle also lands here, so an idle callback clears any paused, error or complete state
        // back to the starting label.
        downloadState = DetailDownloadState.IDLE
        // Only the download interaction type gets the download label; every other value is treated as a jump
        // to a page.
        binding.detailDownloadBtn.text = if (ad.interactionType == Constants.InteractionType.DOWNLOAD) "立即下载" else "点击前往"
    }

    /**
     * Works as a toggle: while DOWNLOADING, a confirm cancels and marks the download paused
     * locally; in any other state, including ERROR and PAUSED, it asks the SDK to confirm the
     * download. A null ad is ignored.
     */
    private fun handleDownloadWindowConfirm(ad: DirichletNativeFeedAd?) {
        val targetAd = ad ?: return
        if (downloadState == DetailDownloadState.DOWNLOADING) {
            targetAd.cancelDownload()
            markDownloadPaused()
        } else {
            targetAd.confirmDownload()
        }
    }

    private fun markDownloadStarted() {
        downloadState = DetailDownloadState.DOWNLOADING
        binding.detailDownloadBtn.text = "下载中 0%"
    }

    private fun markDownloadProgress(percent: Int) {
        downloadState = DetailDownloadState.DOWNLOADING
        binding.detailDownloadBtn.text = "下载中 $percent%"
    }

    private fun markDownloadPaused() {
        // The toast shows only on a change into PAUSED: if the confirm path pauses first and
        // onDownloadPause follows, the second call sees PAUSED and stays silent.
        val shouldToast = downloadState != DetailDownloadState.PAUSED
        downloadState = DetailDownloadState.PAUSED
        binding.detailDownloadBtn.text = "继续下载"
        if (shouldToast) {
            SafeToast.showShort(this, "已暂停")
        }
    }

    private fun markDownloadComplete() {
        downloadState = DetailDownloadState.COMPLETE
        binding.detailDownloadBtn.text = "安装"
    }

    private fun markDownloadError() {
        downloadState = DetailDownloadState.ERROR
        binding.detailDownloadBtn.text = "重新下载"
    }

    private fun markInstalled() {
        downloadState = DetailDownloadState.INSTALLED
        binding.detailDownloadBtn.text = "打开"
    }

    private class FeedItemInteractionListener(
        activity: FeedItemActivity
    ) : DirichletNativeFeedAd.AdInteractionListener {
        private val activityRef = WeakReference(activity)

        override fun onAdShow(ad: DirichletNativeFeedAd?) {
            // Both onAdShow and onAdClick ignore their arguments and only show a toast.
            showToast("曝光")
        }

        override fun onAdClick(view: View?, ad: DirichletNativeFeedAd?) {
            showToast("点击")
        }

        override fun onDownloadWindowConfirm(ad: DirichletNativeFeedAd?) {
            // The same guard as showToast: no toast or state change once the activity is gone,
            // finishing or destroyed.
            val activity = activityRef.get() ?: return
            if (activity.isDestroyed || activity.isFinishing) {
                return
            }
            SafeToast.showShort(activity, "下载弹窗确认")
            activity.handleDownloadWindowConfirm(ad)
        }

        private fun showToast(message: String) {
            val activity = activityRef.get() ?: return
            if (activity.isDestroyed || activity.isFinishing) {
                return
            }
            SafeToast.showShort(activity, message)
        }
    }

    private class FeedItemDownloadListener(
        activity: FeedItemActivity
    ) : DirichletAppDownloadListener {
        private val activityRef = WeakReference(activity)

        override fun onIdle() {
            val activity = activityRef.get() ?: return
            // Resets the state and label through updateDownloadText, but only while an ad is still
            // held.
            activity.nativeAd?.let { activity.updateDownloadText(it) }
        }

        override fun onDownloadStart() {
            updateDownloadState {
                it.markDownloadStarted()
            }
            // The toast runs its own activity check, apart from the one in updateDownloadState.
            showToast("开始下载")
        }

        override fun onDownloadComplete() {
            updateDownloadState {
                it.markDownloadComplete()
            }
        }

        override fun onDownloadError() {
            updateDownloadState {
                it.markDownloadError()
            }
            showToast("下载错误")
        }

        override fun onInstalled() {
            updateDownloadState {
                it.markInstalled()
            }
            showToast("安装完成")
        }

        /**
         * Passes percent through unchanged; the label shows whatever value the SDK reports.
         */
        override fun onUpdateDownloadProgress(percent: Int) {
            updateDownloadState {
                it.markDownloadProgress(percent)
            }
        }

        override fun onDownloadPause() {
            updateDownloadState {
                it.markDownloadPaused()
            }
        }

        /**
         * Shared guard for every state callback except onIdle: the update runs only while the
         * activity is alive and not finishing.
         */
        private fun updateDownloadState(update: (FeedItemActivity) -> Unit) {
            val activity = activityRef.get() ?: return
            if (activity.isDestroyed || activity.isFinishing) {
                return
            }
            update(activity)
        }

        private fun showToast(message: String) {
            val activity = activityRef.get() ?: return
            if (activity.isDestroyed || activity.isFinishing) {
                return
            }
            SafeToast.showShort(activity, message)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the key under the same name as the intent extra, so onCreate finds it first.
        outState.putString(EXTRA_AD_KEY, adKey)
    }

    override fun onDestroy() {
        super.onDestroy()
        // During a configuration change such as rotation, the ad stays in the store so the
        // recreated activity can fetch it with the saved key; otherwise it is removed.
        if (!isChangingConfigurations) {
            FeedItemAdStore.remove(adKey)
        }
    }
}
