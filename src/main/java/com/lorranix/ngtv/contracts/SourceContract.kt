package com.lorranix.ngtv.contracts

import com.lorranix.core.SourceType

/**
 * Where the playlist and the EPG come from: the provider's default source or one the user or the
 * operator set.
 */
interface SourceContract {

    /** The source in force and the addresses it is loaded from. */
    interface SourceConfig {
        fun getSourceType(): SourceType

        fun getSourceUrl(sourceType: SourceType): String

        /** What the default source's playlist is asked for by. */
        fun getCurrentSource(): String
    }

    /** Gives out the source data the app was configured with. */
    interface SourceProvider

    /** Why the playlist or EPG configuration changed. */
    enum class ConfigurationChangeType {
        CHANGE_SOURCE, UPDATE
    }

    /** The intent extra that carries a playlist file to open. */
    object Extras {
        private const val KEY = "source"

        @JvmStatic
        fun key(): String = KEY
    }
}
