/*
 * Describes a genre where only name is required; every other field defaults to null.
 */
package com.lorranix.omegatvb2c.domain.model

import java.util.HashMap

data class Genre(
    val name: String,
    val id: Int? = null,
    val names: HashMap<String, String>? = null,
    val priority: Int? = null,
    val iconUrl: String? = null
)
