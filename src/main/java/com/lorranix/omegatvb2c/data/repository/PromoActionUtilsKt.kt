package com.lorranix.omegatvb2c.data.repository

import com.lorranix.omegatvb2c.data.api.response.PromoActionResponse
import io.reactivex.Single

fun Single<PromoActionResponse>.withErrorFallback(): Single<PromoActionResponse> {
    return this.promoActionError()
}

// Yields the error promo action response when the source single fails
private fun Single<PromoActionResponse>.promoActionError(): Single<PromoActionResponse> {
    return onErrorReturn { PromoActionResponse(0, "error", null) }
}
