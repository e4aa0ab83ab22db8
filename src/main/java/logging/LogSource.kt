package logging

import com.lorranix.debuglogger.db.Storage
import domain.ChannelSettings

/**
 * Where the debug logger's events come from: its storage and the channels' settings.
 */
class LogSource(private val storage: Storage, private val settings: ChannelSettings)
