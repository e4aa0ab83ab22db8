package epg

import android.content.Context
import com.lorranix.common.device.DeviceConfigHolder
import com.lorranix.core.AuthConfig
import data.RouteStorage
import storage.AppStorage

/**
 * Where the program guide is kept, over the app's routes, device config, auth config and settings.
 */
class EpgStore(
    private val context: Context,
    private val routes: RouteStorage,
    private val deviceConfig: DeviceConfigHolder,
    private val core: AuthConfig,
    private val settings: AppStorage
)
