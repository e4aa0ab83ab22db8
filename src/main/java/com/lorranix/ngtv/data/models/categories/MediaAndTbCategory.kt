package com.lorranix.ngtv.data.models.categories

/**
 * The category of the archive's and the cinema's entries shown among the channels.
 */
class MediaAndTbCategory(name: String) : PlaylistCategory(name)
