/*
 * Closed set of two constants, B2B and B2C; ordinal() gives B2B 0 and B2C 1.
 */
package com.lorranix.omegatv.auth.domain.model

enum class Type {
    B2B, B2C
}
