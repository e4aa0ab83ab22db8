/*
 * Gives every row a focusable, clickable view from GenreViewHolder.create and wraps it in
 * GenreViewHolder. There is only one view type.
 */
package com.lorranix.ngtv.kinozal.ui.adapters

import android.view.ViewGroup

import com.lorranix.ngtv.kinozal.data.model.Genre
import com.lorranix.ngtv.kinozal.ui.viewholders.BaseViewHolder
import com.lorranix.ngtv.kinozal.ui.viewholders.GenreViewHolder

class GenreAdapter : SelectableListAdapter<Genre>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Genre> {
		val view = GenreViewHolder.create(parent.context, parent)
			.also {
				it.isFocusable = true
				it.isClickable = true
			}
		return GenreViewHolder(view)
	}
}
