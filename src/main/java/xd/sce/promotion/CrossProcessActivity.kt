/*
 * Hosts two stacked fragment containers: the lower one holds a fresh main screen, and the upper
 * one shows a settings or ad-format screen picked from the options menu. Before any screen is
 * shown, rollBackMainFragment clears the whole back stack and replaces main_container
 * synchronously, so second_container holds at most one screen. addFragment then puts the chosen
 * screen there as the single back-stack entry, so Back returns to the bare main screen.
 */
package xd.sce.promotion

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import xd.sce.promotion.ads.BannerFragment
import xd.sce.promotion.ads.FeedFragment
import xd.sce.promotion.ads.InterstitialFragment
import xd.sce.promotion.ads.RewardFragment
import xd.sce.promotion.ads.SplashFragment
import xd.sce.promotion.ui.main.MainFragment
import xd.sce.promotion.ui.main.SettingFragment

class CrossProcessActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crossprocess)
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // existing fragments and a replace here would discard them.
        if (savedInstanceState == null) {
            rollBackMainFragment()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Only the settings item reports the selection as handled; every other branch runs its
        // navigation and then falls through to return false.
        when (item.itemId) {
            R.id.action_setting_menu -> {
                addFragment(SettingFragment.getInstance())
                return true
            }
            R.id.action_feed_menu -> {
                addFragment(FeedFragment.getInstance())
            }
            R.id.action_splash_menu -> {
                addFragment(SplashFragment.getInstance())
            }
            R.id.action_banner_menu -> {
                addFragment(BannerFragment.getInstance())
            }
            R.id.action_interstitial_menu -> {
                addFragment(InterstitialFragment.getInstance())
            }
            R.id.action_reward_menu -> {
                addFragment(RewardFragment.getInstance())
            }
            R.id.action_main_menu -> {
                rollBackMainFragment()
            }
        }

        return false
    }

    private fun rollBackMainFragment() {
        // Passing null with POP_BACK_STACK_INCLUSIVE pops every entry, which removes any screen
        // that was added to second_container.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.main_container, MainFragment.newInstance())
                .commitNow()
    }

    private fun addFragment(fragment: Fragment) {
        rollBackMainFragment()
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.second_container, fragment)
                .addToBackStack(null)
                .commit()

    }
}
