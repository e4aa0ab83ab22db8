/*
 * Checks that the QR scanner screen is declared in the manifest, so an explicit intent resolves to
 * it. It also checks that its layout holds the scanning view from the zxing-android-embedded
 * library and that its back control finishes the activity.
 */
package com.lorranix.ngtv.ui.main

import android.content.Intent
import android.view.View
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.timomega.tv.R

@RunWith(RobolectricTestRunner::class)
class QrScannerCaptureActivityTest {

    @Test
    fun scannerScreenIsDeclaredShowsTheScannerAndGoesBack() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, QrScannerCaptureActivity::class.java)
        // resolveActivity returns null for an activity that the manifest does not declare.
        assertNotNull(app.packageManager.resolveActivity(intent, 0))

        val activity = Robolectric.buildActivity(QrScannerCaptureActivity::class.java, intent).setup().get()
        assertTrue(activity.findViewById<View>(R.id.zxing_barcode_scanner) is DecoratedBarcodeView)
        activity.findViewById<View>(R.id.go_to_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
