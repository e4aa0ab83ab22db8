/*
 * Lists the five modes that playback can run in.
 */
package com.lorranix.ngtv.ui.screen.playback

enum class PlaybackMode {
  ON_AIR, TIMESHIFT, CATCH_UP, FILM, SERIAL
}
