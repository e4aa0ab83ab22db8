package com.google.firebase.remoteconfig

/**
 * Stand-in for Firebase Remote Config's settings (see FirebaseRemoteConfig): the fetch settings,
 * which have nothing to set here since there is no fetch.
 */
class FirebaseRemoteConfigSettings private constructor() {

    class Builder {
        fun build() = FirebaseRemoteConfigSettings()
    }
}
