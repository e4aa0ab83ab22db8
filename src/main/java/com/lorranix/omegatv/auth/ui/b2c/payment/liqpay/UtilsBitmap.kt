package com.lorranix.omegatv.auth.ui.b2c.payment.liqpay

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DimenRes
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder

/**
 * Draws codes (QR and the like) into image views.
 */
object UtilsBitmap {

    /** Encodes the contents as a code of the given format, sized by the two dimensions. */
    fun setBarcodeImage(
        context: Context,
        format: BarcodeFormat,
        @DimenRes widthRes: Int,
        @DimenRes heightRes: Int,
        contents: String,
        imageView: ImageView
    ) {
        val width = context.resources.getDimensionPixelSize(widthRes)
        val height = context.resources.getDimensionPixelSize(heightRes)
        imageView.setImageBitmap(BarcodeEncoder().encodeBitmap(contents, format, width, height))
    }
}
