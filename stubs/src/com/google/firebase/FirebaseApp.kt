package com.google.firebase

import android.content.Context

/**
 * Stand-in for Firebase's FirebaseApp (no registry here serves Firebase): holds the application
 * context the Firebase stand-ins read their resources through. initializeApp is called where the
 * program starts.
 */
class FirebaseApp private constructor(val applicationContext: Context) {

    companion object {
        private var default: FirebaseApp? = null

        @JvmStatic
        @Synchronized
        fun initializeApp(context: Context): FirebaseApp? =
            FirebaseApp(context.applicationContext ?: context).also { default = it }

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseApp = default
            ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process. Call FirebaseApp.initializeApp(Context) first.")
    }
}
