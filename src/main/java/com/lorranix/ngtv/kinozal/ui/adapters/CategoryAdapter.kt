/*
 * Builds the rows of a category list with two view types. Items flagged isDivider get an inflated
 * divider layout, and every other item gets a focusable, clickable category view. Both kinds are
 * wrapped in CategoryViewHolder. The pagination hooks are overridden to do nothing, so this
 * adapter never adds or removes a loading row through them.
 */
package com.lorranix.ngtv.kinozal.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import com.lorranix.ngtv.kinozal.data.model.Category
import com.lorranix.ngtv.kinozal.ui.viewholders.BaseViewHolder
import com.lorranix.ngtv.kinozal.ui.viewholders.CategoryViewHolder

import ua.timomega.tv.R

class CategoryAdapter : SelectableListAdapter<Category>() {

	override fun getItemViewType(position: Int): Int {
		// onCreateViewHolder switches on these values: 1 marks a divider row and 0 a regular row.
		return if (items[position].isDivider) 1 else 0
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Category> {
		val view = when (viewType) {
			0 -> CategoryViewHolder.create(parent.context, parent)
				.also {
					it.isFocusable = true
					it.isClickable = true
				}
			else -> LayoutInflater.from(parent.context).inflate(R.layout.item_category_divider, parent, false)
		}
		return CategoryViewHolder(view)
	}

	override fun enablePagination() {
		/* Do nothing */
	}

	override fun removeLoadingItem() {
		/* Do nothing */
	}
}
