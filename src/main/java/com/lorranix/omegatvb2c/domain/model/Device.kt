/*
 * Describes an activated device. List helpers find the earliest-activated device and flag which
 * device is current.
 */
package com.lorranix.omegatvb2c.domain.model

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

/**
 * Returns null for an empty list. If several devices tie on the smallest activationDate, the first
 * one in the list wins.
 */
fun List<Device>.getOlderDevice(): Device? {
    return this.minByOrNull { it.activationDate }
}

/**
 * apply changes the existing Device objects in place, so the returned list holds the same
 * instances as the input. At most the devices whose uniq equals the argument end up true.
 */
fun List<Device>.setCurrentDevice(uniq: String): List<Device> = this.map {
    it.apply {
        isCurrent = (it.uniq == uniq)
    }
}
