/*
 * Base for ad screens, giving them a Back action inside MainActivity.
 */
package xd.sce.promotion.ads

import android.support.v4.app.Fragment
import xd.sce.promotion.MainActivity

abstract class BaseAdFragment : Fragment() {


    protected fun navigateBack() {
        (activity as? MainActivity)?.onBackPressed()
    }
}
