/*
 * Plain mutable holder of device binding IDs, which default to -1, and two flags.
 */
package com.lorranix.omegatv.auth.data.api.response

class DeviceBindInfo {
    var id = 1L

    var idCustomer = -1

    var idCompany = -1

    var newDevice = false

    var b2c = false
}
