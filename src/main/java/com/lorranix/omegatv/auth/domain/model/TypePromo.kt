/*
 * Closed set of three promo kinds; ordinal() gives BIG 0, SMALL 1, PAUSED 2.
 */
package com.lorranix.omegatv.auth.domain.model

enum class TypePromo {
    BIG, SMALL, PAUSED
}
