package com.lorranix.ngtv.domain.epg

/** Whose EPG is shown: the provider's, or the one of a custom source. */
enum class EpgMode {
    DEFAULT, CUSTOM
}
