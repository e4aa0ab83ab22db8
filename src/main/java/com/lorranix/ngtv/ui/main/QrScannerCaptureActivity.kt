/*
 * Barcode capture screen built on the zxing-android-embedded CaptureActivity, using its own layout
 * with an optional back button that finishes the activity.
 */
package com.lorranix.ngtv.ui.main

import android.view.View
import com.journeyapps.barcodescanner.CaptureActivity
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import ua.timomega.tv.R

class QrScannerCaptureActivity : CaptureActivity() {

    override fun initializeContent(): DecoratedBarcodeView {
        setContentView(R.layout.activity_qr_scanner_cupture)
        val backButton = findViewById<View>(R.id.go_to_back)
        backButton?.setOnClickListener { finish() }
        // The layout must contain zxing_barcode_scanner; otherwise !! throws.
        return findViewById<DecoratedBarcodeView>(R.id.zxing_barcode_scanner)!!
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
