package com.lorranix.core

/**
 * The base URLs of the servers the app talks to, one setting each. They default to the stand-in
 * server on loopback: the system property "omegatv.server" moves all of them to another host.
 */
class EndpointConfig(
    private val b2cBaseUrl: String = "${server()}b2c/",
    private val mysteryBaseUrl: String = "${server()}auth/",
    private val liqpayBaseUrl: String = "${server()}liqpay/",
    private val ipCheckUrl: String = "${server()}ip",
    private val speedTestUrl: String = "${server()}speedtest",
    private val playlistBaseUrl: String = "${server()}playlist/",
    private val epgBaseUrl: String = "${server()}epg/",
    private val timeshiftBaseUrl: String = "${server()}timeshift/",
    private val qrAuthUrl: String = "${server()}qr",
    private val dynamicLinkUrl: String = "${server()}link",
    private val mediatekaBaseUrl: String = "${server()}mediateka/",
    private val kinozalBaseUrl: String = "${server()}kinozal/"
) {
    fun getB2cBaseUrl() = b2cBaseUrl

    fun getMysteryBaseUrl() = mysteryBaseUrl

    fun getLiqpayBaseUrl() = liqpayBaseUrl

    fun getIpCheckUrl() = ipCheckUrl

    fun getSpeedTestUrl() = speedTestUrl

    fun getMediatekaBaseUrl() = mediatekaBaseUrl

    fun getPlaylistBaseUrl() = playlistBaseUrl

    fun getEpgBaseUrl() = epgBaseUrl

    fun getTimeshiftBaseUrl() = timeshiftBaseUrl

    /** Where the QR auth link a phone scans leads: the device uniq is appended to it. */
    fun getQrAuthUrl() = qrAuthUrl

    /** The dynamic link domain the QR auth link is wrapped in; blank turns QR auth off. */
    fun getDynamicLinkUrl() = dynamicLinkUrl

    fun getKinozalBaseUrl() = kinozalBaseUrl

    companion object {
        const val DEFAULT_SERVER = "http://127.0.0.1:8089/"

        fun server(): String = System.getProperty("omegatv.server", DEFAULT_SERVER)!!
    }
}
