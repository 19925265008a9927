/*
 * Shows a list of prebuilt views, one per RecyclerView row, each inside a padded full-width
 * FrameLayout. updateData swaps in the whole list and redraws every row, and onBindViewHolder
 * moves the view for a position into that row's container.
 */
package xd.sce.promotion.ads

import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tapsdk.tapad.group.utils.UIUtils

class FeedExpressItemAdapter : RecyclerView.Adapter<FeedExpressItemAdapter.ItemViewHolder>() {

    val items = arrayListOf<View>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layout = FrameLayout(parent.context)
        layout.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }
        layout.setPadding(UIUtils.dp2px(parent.context, 8f),
                UIUtils.dp2px(parent.context, 8f),
                UIUtils.dp2px(parent.context, 8f),
                UIUtils.dp2px(parent.context, 8f))
        return ItemViewHolder(layout)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // A recycled container may still hold the view from its previous position.
        holder.container.removeAllViews()
        val view = items[position]
        // A view can have only one parent, and addView throws while the view is still attached,
        // for example to the row that showed it before.
        if (view.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
        holder.container.addView(view)
    }

    fun updateData(data: List<View>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(val container: ViewGroup) : RecyclerView.ViewHolder(container)
}
