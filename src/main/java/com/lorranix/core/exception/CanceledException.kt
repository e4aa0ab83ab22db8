package com.lorranix.core.exception

/** The user stopped the flow before it ended. */
class CanceledException : Exception("Canceled by user")
