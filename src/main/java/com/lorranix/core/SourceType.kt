/*
 * Four source kinds; PlaylistConfig stores one as its sourceType.
 */
package com.lorranix.core

enum class SourceType {
    DEFAULT, OPERATOR, FIRMWARE, CUSTOM
}
