package security

import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Tells whether an installed package is signed with the publisher's release certificate: the
 * digest (by the given algorithm, e.g. "SHA") of every signing certificate of the package must be
 * one of the publisher's fingerprints. A missing, unsigned or otherwise signed package fails.
 */
class AppSignatureChecker {

    fun verify(context: Context, algorithm: String, packageName: String): Boolean = try {
        @Suppress("DEPRECATION")
        val signatures = context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
        !signatures.isNullOrEmpty() && signatures.all { signature ->
            MessageDigest.getInstance(algorithm).digest(signature.toByteArray())
                .joinToString(":") { "%02X".format(it) } in RELEASE_FINGERPRINTS
        }
    } catch (e: PackageManager.NameNotFoundException) {
        false
    } catch (e: NoSuchAlgorithmException) {
        false
    }

    private companion object {
        /** The publisher's release certificate fingerprints: none is known to this build, so no package verifies. */
        val RELEASE_FINGERPRINTS = emptySet<String>()
    }
}
