/*
 * Fills one tariff card with its channel counts, name and monthly price, and paints the name with
 * the two-colour gradient passed in by the adapter.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import android.annotation.SuppressLint
import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.omegatv.auth.ui.AuthStringResources
import com.lorranix.omegatvb2c.domain.model.TariffInfo
import databinding.ItemTariffBinding
import kotlin.math.cos
import kotlin.math.sin

class TariffViewHolder(private val binding: ItemTariffBinding) : RecyclerView.ViewHolder(binding.root) {

  @SuppressLint("SetTextI18n")
  fun bind(tariff: TariffInfo, colors: Pair<Int, Int>) {
    binding.channelsCount.text = tariff.countChannel.toString() + " " + binding.root.context.getString(
        AuthStringResources.channels
    )
    binding.hdChannelsCount.text = tariff.countChannelHD.toString() + " HD"
    binding.tariffName.text = tariff.name
    // toInt drops the fraction, so a price of 299.9 shows as 299.
    binding.price.text = tariff.pricePerMonth.toInt().toString()

    val width = binding.tariffName.paint.measureText(binding.tariffName.text.toString())
    // The gradient runs from half the measured text width at mid-height to (width·sin 100°,
    // width·cos 100°). For a 200 px name it ends near (197, −35). CLAMP keeps the end colours past
    // that line.
    val textShader: Shader = LinearGradient(width / 2,
        binding.tariffName.height / 2f,
        (width * sin(Math.toRadians(100.0))).toFloat(),
        (width * cos(Math.toRadians(100.0))).toFloat(),
        colors.first,
        colors.second,
        Shader.TileMode.CLAMP)
    binding.tariffName.paint.shader = textShader

  }

}
