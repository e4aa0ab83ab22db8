package com.google.firebase.dynamiclinks

/**
 * Stand-in for Firebase Dynamic Links (no registry here serves it): builds long dynamic links
 * from their parts, with no server involved.
 */
class FirebaseDynamicLinks private constructor() {

    fun createDynamicLink(): DynamicLink.Builder = DynamicLink.Builder()

    companion object {
        @JvmStatic
        fun getInstance() = FirebaseDynamicLinks()
    }
}
