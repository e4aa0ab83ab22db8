/*
 * Kinds of message dialog the auth screens can show.
 */
package com.lorranix.omegatv.auth.ui.b2c.dialog

enum class DialogType {
    ACTIVATION, ACTIVATION_ERROR, SUSPEND, ERROR, ERROR_PROGRESSBAR, TIMESHIFT_UNAVAILABLE, INFORMATION, INFORMATION_PROGRESSBAR, INFORMATION_CONTINUE, RECONNECT, DOWNLOAD_PROGRESSBAR
}
