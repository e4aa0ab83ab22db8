/*
 * Callback through which an IP lookup returns its result, which may be null.
 */
package com.lorranix.ngtv.ui.homemenu.settings

interface IpAddressCallback {
    fun onIpAddressResult(result: String?)
}
