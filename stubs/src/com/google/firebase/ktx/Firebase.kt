package com.google.firebase.ktx

/**
 * Stand-in for Firebase's Kotlin entry point (no registry here serves Firebase): the receiver of
 * the products' extension properties, such as dynamicLinks.
 */
object Firebase
