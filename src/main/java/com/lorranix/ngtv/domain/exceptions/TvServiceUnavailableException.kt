package com.lorranix.ngtv.domain.exceptions

/** The provider's TV service answered that it is unavailable. */
class TvServiceUnavailableException(cause: Throwable? = null) : Exception(cause)
