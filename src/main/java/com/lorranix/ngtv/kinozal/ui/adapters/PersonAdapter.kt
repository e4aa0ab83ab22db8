/*
 * Lays out person cards whose width is a fixed share of the screen and which stay shrunk while
 * unfocused. onCreateViewHolder inflates a card, sizes it and starts it at itemScale.
 * PersonViewHolder watches focus on the inner container and animates the whole card to full size
 * when the container gains focus, and back when it loses focus. bind loads the small image with
 * Glide and sets the name.
 */
package com.lorranix.ngtv.kinozal.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.lorranix.ngtv.kinozal.data.model.Person
import com.lorranix.ngtv.kinozal.ui.viewholders.BaseViewHolder

import ua.timomega.tv.R

class PersonAdapter(val columnCount: Float) : SelectableListAdapter<Person>() {

	val itemScale = 0.9f

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Person> {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.kinozal_item_actor, parent, false)
		// The width is the display width divided by columnCount. For example, a 1920-pixel screen
		// with columnCount 6 gives 320-pixel cards, before scaling.
		val width = parent.resources.displayMetrics.widthPixels / columnCount

		view.run {
			// Cards start at 90 percent, the same unfocused size the focus listener animates back
			// to.
			scaleX = itemScale
			scaleY = itemScale
			val params = layoutParams
			params.apply {
				height = ViewGroup.LayoutParams.WRAP_CONTENT
				this.width = width.toInt()
			}
			layoutParams = params
		}

		return PersonViewHolder(view)
	}

	inner class PersonViewHolder(itemView: View) : BaseViewHolder<Person>(itemView) {
		private val posterView: ImageView = itemView.findViewById(R.id.iv_actor)
		private val nameView: TextView = itemView.findViewById(R.id.tv_actors_name)
		private val containerView: View = itemView.findViewById(R.id.actor_container)

		init {
			// Only the container's focus drives the animation, but the scale is applied to the
			// whole itemView.
			containerView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
				if (v == containerView) {
					if (hasFocus) {
						itemView.animate().scaleX(1.0f).scaleY(1.0f).start()
					} else {
						itemView.animate().scaleX(itemScale).scaleY(itemScale).start()
					}
				}
			}
		}

		override fun bind(item: Person) {
			super.bind(item)
			Glide
				.with(itemView.context)
				.load(item.image?.small)
				.placeholder(R.drawable.stub_actors)
				.error(R.drawable.stub_actors)
				.dontAnimate()
				.into(posterView)
			nameView.text = item.name
		}
	}
}
