package com.lorranix.omegatv.auth.domain.exception

/** A payment could not be prepared or checked; the cause says why. */
class PaymentProcessException(cause: Throwable) : Exception(cause.message, cause)
