package packages

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

/**
 * Package lookups that read the same on every API level.
 */
object PackageManagerUtils {

    /** This package's info, or null when it is not installed. */
    fun PackageManager.getPackageInfoCompat(packageName: String): PackageInfo? = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            getPackageInfo(packageName, 0)
        }
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
