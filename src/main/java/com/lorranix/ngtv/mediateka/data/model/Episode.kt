/*
 * Plain holder of an optional program and a display name that defaults to "Episode 1".
 */
package com.lorranix.ngtv.mediateka.data.model

class Episode {
    var program: MediatekaProgram? = null
    var name: String = "Episode 1"
}
