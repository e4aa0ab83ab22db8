/*
 * Limits a gender value to exactly two constants, MALE and FEMALE.
 */
package com.lorranix.omegatvb2c.domain.model

enum class Gender {
    MALE,
    FEMALE
}
