package xd.sce.promotion.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout

import com.tapsdk.tapad.group.ads.DirichletSplashAd

/**
 * 开屏广告全屏展示页
 * 取出 SplashAdHolder 中待展示的广告放入全屏容器，展示/点击/关闭/错误转发给 SplashAdHolder 的回调，关闭后结束。
 * 没有待展示广告时回调 onAdMissing 并结束。
 */
class SplashDisplayActivity : Activity() {

    companion object {
        private const val EXTRA_ORIENTATION = "extra_orientation"

        /** orientation 为 ActivityInfo.SCREEN_ORIENTATION_* 取值 */
        fun createIntent(context: Context, orientation: Int): Intent {
            return Intent(context, SplashDisplayActivity::class.java)
                .putExtra(EXTRA_ORIENTATION, orientation)
        }
    }

    /** Taken from the holder, so this screen destroys it. */
    private var splashAd: DirichletSplashAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen is locked to the orientation the ad was requested for, so its accepted size
        // fits the screen.
        requestedOrientation = intent.getIntExtra(
            EXTRA_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        )
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val container = FrameLayout(this)
        container.setBackgroundColor(Color.BLACK)
        setContentView(
            container,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )

        val ad = SplashAdHolder.takePendingAd()
        if (ad == null) {
            SplashAdHolder.callback?.onAdMissing()
            finish()
            return
        }
        splashAd = ad
        ad.setSplashInteractionListener(object : DirichletSplashAd.SplashInteractionListener {
            override fun onAdShow() {
                SplashAdHolder.callback?.onAdShow()
            }

            override fun onAdClick() {
                SplashAdHolder.callback?.onAdClick()
            }

            override fun onAdClose() {
                SplashAdHolder.callback?.onAdClose()
                finish()
            }

            override fun onAdShowError(code: Int, message: String?) {
                SplashAdHolder.callback?.onShowError("$code: ${message ?: "未知"}")
                finish()
            }
        })
        ad.showSplashAd(container)
    }

    override fun finish() {
        super.finish()
        // Leaves as it came in, without a transition.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        // Also reached by Back before the ad closes; the ad is released either way.
        splashAd?.destroy()
        splashAd = null
        super.onDestroy()
    }
}
