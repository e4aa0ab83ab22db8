/*
 * Binds a Category to a menu row that create inflates. The views are looked up once per holder and
 * may be missing, so a layout without an icon or title view still binds without error.
 */
package com.lorranix.ngtv.kinozal.ui.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lorranix.ngtv.kinozal.data.model.Category
import ua.timomega.tv.R

/**
 * A left menu row: icon and title (a string resource when the category has one). Divider rows have
 * neither.
 */
class CategoryViewHolder(itemView: View) : BaseViewHolder<Category>(itemView) {
    private val iconView: ImageView? = itemView.findViewById(R.id.iv_category_icon)
    private val titleView: TextView? = itemView.findViewById(R.id.tv_category_name)

    override fun bind(item: Category) {
        super.bind(item)
        iconView?.setImageResource(item.drawableResId)
        // nameId wins over title; title is shown only when the category has no string resource.
        titleView?.text = item.nameId?.let { itemView.context.getString(it) } ?: item.title
    }

    companion object {
        /**
         * Inflates without attaching (false), so the RecyclerView adds the row itself. It returns
         * only the view, which the caller wraps in a holder.
         */
        fun create(context: Context, parent: ViewGroup): View =
            LayoutInflater.from(context).inflate(R.layout.kinozal_item_category, parent, false)
    }
}
