package com.lorranix.omegatvb2c.domain.model

 /**
  * Only comment and isCurrent can change after creation; isCurrent starts false.
  */
 data class Device(
    val uniq: String,
    val activationDate: Long,
    val model: String,
    val url: String? = null,
    val userAgent: String? = null,
    val lastActivation: Long,
    val lastIp: String,
    var comment: String? = null,
    var isCurrent: Boolean = false,
)
