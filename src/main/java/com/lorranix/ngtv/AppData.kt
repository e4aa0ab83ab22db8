package com.lorranix.ngtv

/**
 * What the app tells about itself to its analytics and its crash reporter.
 */
class AppData
