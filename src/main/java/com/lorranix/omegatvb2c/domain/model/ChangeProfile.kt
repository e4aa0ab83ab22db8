/*
 * Carries the profile fields a user submits. At construction it also derives the birthday as Unix
 * seconds and the gender as a number. Both derived values are computed once and stored, so they
 * follow the constructor arguments.
 */
package com.lorranix.omegatvb2c.domain.model

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat

data class ChangeProfile(val firstName: String,
                              val lastName: String,
                              val gender: Gender,
                              val dateBirthday: String,
                              val email: String,
) {
    /**
     * Parsed in the JVM default time zone, so "1990-05-20" becomes that zone's midnight in
     * seconds. If the text does not match the pattern, the value is 0.
     */
    val dateBirthdayLong: Long = formatToTimestampSeconds(dateBirthday, "yyyy-MM-dd")
    /**
     * MALE maps to 1 and FEMALE maps to 2. The when has no else branch, so a new Gender constant
     * would fail to compile here.
     */
    val genderInt: Int = when (gender) {
        Gender.MALE -> 1
        Gender.FEMALE -> 2
    }

    private fun formatToTimestampSeconds(stringDate: String, formatDate: String): Long {
        var timestamp: Long = 0
        val format: DateFormat = SimpleDateFormat(formatDate)
        try {
            // Dividing by 1000 turns the epoch milliseconds into whole seconds, dropping any
            // remainder.
            timestamp = format.parse(stringDate).time / 1000


        } catch (e: ParseException) {
            // A ParseException is only printed here, so the method still returns the initial 0.
            e.printStackTrace()
        }
        return timestamp
    }

}
