/*
 * Finds the first program whose millisecond span includes the timestamp.
 */
@file:JvmName("EpgKt")

package com.lorranix.ngtv.data.models.epg

fun ArrayList<Program>.getProgramByTimestamp(timestamp: Long) = firstOrNull { timestamp in it.startAtMillis..(it.stopAtMillis) }
