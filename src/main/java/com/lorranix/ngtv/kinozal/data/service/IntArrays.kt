package com.lorranix.ngtv.kinozal.data.service

/** True for a missing array and for an empty one. */
internal fun IntArray?.isNullOrEmpty(): Boolean = this == null || isEmpty()
