package com.lorranix.ngtv

/**
 * What the app's scheduled work runs with.
 */
class SchedulerContext
