package com.lorranix.common.device

/**
 * The screen sizes the app lays out for, in pixels.
 */
enum class ScreenResolution(val width: Int, val height: Int) {
    HD(1280, 720),
    FULL_HD(1920, 1080),
    UHD(3840, 2160)
}
