/*
 * Hosts the main screen in main_container and shows settings and ad-format screens in
 * second_container through the public navigateTo methods. Each of these methods goes through
 * addFragment, which clears the back stack before adding the new screen as the only entry. As a
 * result, Back or navigateToMain always leads to the main screen. The tags mark which container a
 * fragment occupies.
 */
package xd.sce.promotion

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AppCompatActivity
import xd.sce.promotion.ads.BannerFragment
import xd.sce.promotion.ads.FeedFragment
import xd.sce.promotion.ads.InterstitialFragment
import xd.sce.promotion.ads.RewardFragment
import xd.sce.promotion.ads.SplashFragment
import xd.sce.promotion.ui.main.MainFragment
import xd.sce.promotion.ui.main.SettingFragment

class MainActivity : AppCompatActivity() {

    companion object {
        private const val TAG_MAIN = "main_fragment"
        private const val TAG_SECOND = "second_fragment"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // This is skipped after recreation, when the restored fragment is already in place;
        // commitNow applies the replace before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.main_container, MainFragment.newInstance(), TAG_MAIN)
                    .commitNow()
        }
    }


    private fun addFragment(fragment: Fragment) {
        // Clearing the stack first keeps one entry at most, so a new screen replaces an earlier
        // one instead of stacking on top of it.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // The first pair is used when the screen is added, and the last pair runs when that
        // back-stack entry is popped.
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
        fragmentTransaction.replace(
                R.id.second_container,
                fragment,
                TAG_SECOND
        ).addToBackStack(null).commit()
    }


    fun navigateToReward() {
        addFragment(RewardFragment.getInstance())
    }

    fun navigateToInterstitial() {
        addFragment(InterstitialFragment.getInstance())
    }

    fun navigateToSplash() {
        addFragment(SplashFragment.getInstance())
    }

    fun navigateToBanner() {
        addFragment(BannerFragment.getInstance())
    }

    fun navigateToFeed() {
        addFragment(FeedFragment.getInstance())
    }

    fun navigateToSetting() {
        addFragment(SettingFragment.getInstance())
    }

    fun navigateToMain() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
