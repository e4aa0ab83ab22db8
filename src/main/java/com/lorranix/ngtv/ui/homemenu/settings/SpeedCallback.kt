package com.lorranix.ngtv.ui.homemenu.settings

interface SpeedCallback {
    /**
     * measureSpeed passes result on as the IP of the speed result, and it may be null.
     */
    fun onSpeedResult(result: String?)
}
