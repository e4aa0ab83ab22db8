package features

import android.content.Context
import app.remoteconfig.RemoteFlag

/** Which features are on: the remote flag of each feature's key decides (its in-app default until a fetch). */
class FeaturesManager(private val context: Context) {

    fun isEnabled(feature: Feature): Boolean = RemoteFlag.of(feature.key).isEnabled(context)
}
