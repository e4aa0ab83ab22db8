/*
 * Binds this session's device by the account's first phone once user info arrives, and only if the
 * user's device list contains that device.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import com.lorranix.omegatv.auth.domain.model.TVSession
import com.lorranix.omegatvb2c.data.api.response.UserInfoResponse

internal class UserInfoLoadedHandler(
    private val tvSession: TVSession,
    private val model: PhoneInputViewModel,
    private val phoneAutoSend: Boolean
) : (UserInfoResponse) -> Unit {

    override fun invoke(userInfoResponse: UserInfoResponse) {
        // Index 0 is read before the loop, so an empty phone list throws even when no device
        // matches.
        val phone = userInfoResponse.personalData.phones[0]
        for (device in userInfoResponse.devices) {
            if (device.uniq == tvSession.uniqDevice) {
                // A duplicate device entry triggers one bind call per match.
                model.bindDeviceByPhone(
                    tvSession.uniqDevice,
                    phone.phone,
                    phoneAutoSend
                )
            }
        }
    }
}
