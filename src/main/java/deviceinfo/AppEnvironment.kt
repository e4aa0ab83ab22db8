package deviceinfo

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.google.gson.JsonParser
import storage.AppStorage

/**
 * What the app tells servers about itself: the uniq of this device (from the activation saved
 * under AppStorage.UNIQ_KEY) and the app's version code.
 */
class AppEnvironment(private val context: Context, private val appStorage: AppStorage) {

    fun getUniqDevice(): String = try {
        appStorage.getString(AppStorage.UNIQ_KEY)
            ?.let { JsonParser.parseString(it).asJsonObject.get("uniqDevice")?.asString }
    } catch (e: RuntimeException) {
        null
    } ?: "UNIQ_UNSPECIFIED"

    fun getVersionCode(): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
}
