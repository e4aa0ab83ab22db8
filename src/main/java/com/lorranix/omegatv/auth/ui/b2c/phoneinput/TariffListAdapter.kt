/*
 * Shows at most three tariffs as cards in a RecyclerView, each card with its own gradient colour
 * pair, and reports which card was clicked. updateTariffs replaces the whole list and redraws it.
 * onBindViewHolder passes each tariff and its colours to TariffViewHolder and sets that card's
 * click listener.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.omegatvb2c.domain.model.TariffInfo
import databinding.ItemTariffBinding

class TariffListAdapter : RecyclerView.Adapter<TariffViewHolder>() {

  private val tariffs: MutableList<TariffInfo> = mutableListOf()

  /** Called with the card the user chose (OK on it). */
  var onTariffClick: ((TariffInfo) -> Unit)? = null

  private val colorPairs: List<Pair<Int, Int>> = listOf(
      Color.parseColor("#EEEEEE") to Color.parseColor("#EEEEEE"),
      Color.parseColor("#FFDF76") to Color.parseColor("#FFD344"),
      Color.parseColor("#E4D7FF") to Color.parseColor("#B693FF")
  )

  override fun getItemCount(): Int {
    return tariffs.size
  }

  override fun onBindViewHolder(holder: TariffViewHolder, position: Int) {
    val curTariff = tariffs[position]
    // Positions 0 to 2 take the colour pair at the same index in colorPairs. Any other position
    // falls back to a white-to-white pair, which take(3) in updateTariffs keeps from being
    // reached.
    val colors =
      if (position >= 0 && position <= colorPairs.lastIndex) {
        colorPairs[position]
      } else {
        Color.WHITE to Color.WHITE
      }
    holder.bind(curTariff, colors)
    holder.itemView.setOnClickListener { onTariffClick?.invoke(curTariff) }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffViewHolder {
    val binding = ItemTariffBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
    return TariffViewHolder(binding)
  }

  fun updateTariffs(data: List<TariffInfo>) {
    tariffs.clear()
    tariffs.addAll(data.take(3))
    notifyDataSetChanged()
  }
}
