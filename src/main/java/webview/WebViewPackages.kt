package webview

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.webkit.WebView

/**
 * Which WebView implementation the system gives the app's pages.
 */
object WebViewPackages {

    /** The current WebView package, or null where the system does not tell it. */
    fun getCurrentPackage(context: Context): PackageInfo? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WebView.getCurrentWebViewPackage() else null
}
