package com.lorranix.ngtv.domain.catchup

/**
 * Plays past programs of a channel's archive.
 */
class CatchUpManager
