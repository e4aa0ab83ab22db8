package gallery

/**
 * One picture of a gallery: its full image and its thumbnail.
 */
data class GalleryImage(val url: String, val thumbUrl: String = url)
