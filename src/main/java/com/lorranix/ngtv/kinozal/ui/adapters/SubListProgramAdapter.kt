/*
 * Adapts SubListData rows, using the single SubListData.Empty object as a loading row at the end.
 * enablePagination appends Empty, canLoadMore checks that the last item is that same object, and
 * removeLoadingItem drops the last item. Every bind also gives the row an extendAction that
 * reports its category to the actionListener.
 */
package com.lorranix.ngtv.kinozal.ui.adapters

import android.view.ViewGroup

import com.lorranix.ngtv.kinozal.data.model.Category
import com.lorranix.ngtv.kinozal.ui.data.SubListData
import com.lorranix.ngtv.kinozal.ui.presenters.ActionListener
import com.lorranix.ngtv.kinozal.ui.viewholders.BaseViewHolder
import com.lorranix.ngtv.kinozal.ui.viewholders.SublistProgramsViewHolder

class SubListProgramAdapter(private val actionListener: ActionListener<Category>)
	: SelectableListAdapter<SubListData>() {

	private var spacing: Float = 6F

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<SubListData> {
		return when (viewType) {
			2 -> {
				SublistProgramsViewHolder.create(parent.context, parent)
			}
			else -> {
				SublistProgramsViewHolder(SublistProgramsViewHolder.createView(parent.context, parent, actionListener))
			}
		}

	}

	override fun getItemViewType(position: Int): Int {
		val item = items[position]
		// Empty rows get type 2 and a holder from SublistProgramsViewHolder.create. Every other
		// row gets type 1 and a view built with the actionListener.
		return if (item is SubListData.Empty) 2 else 1
	}

	override fun enablePagination() {
		items.add(SubListData.Empty)
		notifyItemInserted(items.lastIndex)
	}

	/**
	 * This is an identity check against the Empty object. An empty list gives null and so false.
	 */
	override fun canLoadMore(): Boolean = items.lastOrNull() === SubListData.Empty

	override fun removeLoadingItem() {
		val lastIndex = items.lastIndex
		// On an empty list lastIndex is -1 and removeAt throws, so the loading row has to be
		// present.
		items.removeAt(items.lastIndex)
		notifyItemRemoved(lastIndex)
	}

	override fun onBindViewHolder(holder: BaseViewHolder<SubListData>, position: Int, payloads: List<Any>) {
		super.onBindViewHolder(holder, position, payloads)
		// The action does nothing when the row's category is null. It is assigned again on every
		// bind.
		items.getOrNull(position)?.let { data ->
			data.extendAction = { data.category?.let { actionListener.onCategorySelected(it) } }
		}
	}
}
