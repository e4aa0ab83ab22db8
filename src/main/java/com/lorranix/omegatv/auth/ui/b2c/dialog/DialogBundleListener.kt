/*
 * Callback through which a new DialogBundle is pushed to an open dialog.
 */
package com.lorranix.omegatv.auth.ui.b2c.dialog

import com.lorranix.omegatv.auth.ui.b2c.DialogBundle

fun interface DialogBundleListener {
    fun showBundle(dialogBundle: DialogBundle)
}
