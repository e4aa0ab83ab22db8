/*
 * Predicate that is true when the given user reports the device with the stored uniq as bound.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import com.lorranix.omegatvb2c.domain.model.User

internal class BoundDeviceCheck(private val uniq: String) : (User) -> Boolean {
        override fun invoke(user: User): Boolean {
            return user.isBoundDevice(uniq)
        }
    }
