package com.lorranix.ngtv.kinozal.ui.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.lorranix.ngtv.kinozal.data.model.Episode
import com.lorranix.ngtv.kinozal.ui.viewholders.BaseViewHolder

import ua.timomega.tv.R

class EpisodeAdapter(val columnCount: Float) : SelectableListAdapter<Episode>() {

	val itemScale = 0.9f

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Episode> {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.kinozal_item_episodes, parent, false)
		// Each item takes an equal share of the full screen width, not the parent's: 1920 px / 4f
		// columns = 480 px.
		val width = parent.resources.displayMetrics.widthPixels / columnCount

		view.run {
			scaleX = itemScale
			scaleY = itemScale
			val params = layoutParams
			params.apply {
				height = ViewGroup.LayoutParams.WRAP_CONTENT
				this.width = width.toInt()
			}
			layoutParams = params
		}

		return EpisodeViewHolder(view)
	}

	inner class EpisodeViewHolder(itemView: View) : BaseViewHolder<Episode>(itemView) {
		private val posterView: ImageView = itemView.findViewById(R.id.iv_episode)
		private val titleView: TextView = itemView.findViewById(R.id.tv_episode_name)
		private val focusView = posterView
		private val progressBar = itemView.findViewById<SeekBar>(R.id.progress_seekbar)
		private val playIcon: ImageView = itemView.findViewById(R.id.iv_play)
		private val accentColor =
			ResourcesCompat.getColor(itemView.resources, R.color.color_accent_new, null)

		init {
			// Focus is tracked on the poster, but the whole item is scaled. Gaining focus restores
			// full size and gives the play icon the accent tint. Losing focus shrinks the item to
			// itemScale and makes the tint transparent. The icon's drawable is mutated first, so the
			// tint stays on this row and not on every icon loaded from the same resource.
			focusView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
				if (v == focusView) {
					if (hasFocus) {
						itemView.animate().scaleX(1.0f).scaleY(1.0f).start()
						playIcon.alpha = 1f
						playIcon.drawable.mutate().setTint(accentColor)
					} else {
						itemView.animate().scaleX(itemScale).scaleY(itemScale).start()
						playIcon.alpha = 0.6f
						playIcon.drawable.mutate().setTint(Color.TRANSPARENT)
					}
				}
			}
		}

		override fun bind(item: Episode) {
			super.bind(item)
			Glide
				.with(itemView.context)
				.load(item.images?.small)
				.centerCrop()
				.placeholder(R.drawable.mediateka_stub_program_posrter)
				.error(R.drawable.mediateka_stub_program_posrter)
				.into(posterView)
			titleView.text = item.title
			progressBar.apply {
				// Null progress hides the bar and resets it to 0, so a recycled holder keeps no
				// old value.
				visibility = if (item.progress != null) View.VISIBLE else View.GONE
				progress = item.progress ?: 0
			}
		}
	}
}
