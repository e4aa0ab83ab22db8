package com.lorranix.omegatvb2c.data.repository

import com.lorranix.omegatvb2c.data.api.response.PromoActionResponse
import fc.Single

fun Single<PromoActionResponse>.withErrorFallback(): Single<PromoActionResponse> {
    return this.promoActionError()
}

// Always yields the error promo action response; the source single is not used
private fun <T> Single<T>.promoActionError(): Single<PromoActionResponse> {
    return Single.just(PromoActionResponse(0, "error", null))
}
