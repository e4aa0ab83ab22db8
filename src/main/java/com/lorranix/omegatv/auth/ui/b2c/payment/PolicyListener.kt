/*
 * Close callback for the policy page; as a fun interface it can be given as a lambda.
 */
package com.lorranix.omegatv.auth.ui.b2c.payment

fun interface PolicyListener {

    fun onClose()

}
