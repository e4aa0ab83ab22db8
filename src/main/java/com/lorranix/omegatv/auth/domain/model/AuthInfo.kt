/*
 * Mutable holder for device and account identifiers sent for authentication; every field starts
 * empty except id, which starts at 1.
 */
package com.lorranix.omegatv.auth.domain.model

class AuthInfo {
    var id = 1L
    var uniq: String = ""
    var hashMode: String = ""
    var stbUniq: String = ""
    var model: String = ""
    var sn: String = ""
    var macWifi: String = ""
    var companyId: String = ""
    var macEth: String = ""
    var version: String = ""
    var platform: String = ""
    var hash: String = ""
    var info: String = ""
}
