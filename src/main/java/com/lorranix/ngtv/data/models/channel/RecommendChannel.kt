/*
 * Mutable holder tying a channel id to a homescreen channel id, with a title, description, poster
 * and program reference; setInfo replaces all seven fields in one call, nulls included.
 */
package com.lorranix.ngtv.data.models.channel

class RecommendChannel {
    /**
     * Both ids start at 0 rather than null, while the remaining fields start null.
     */
    var channelId: Int? = 0
    var homescreenChannelId: Long? = 0
    var title: String? = null
    var description: String? = null
    var posterArtUri: String? = null
    var programmId: Long? = null
    var programmUri: String? = null

    fun setInfo(channelId: Int?,
                homescreenChannelId:Long?,
                title: String?,
                description: String?,
                posterArtUri: String?,
                programmId: Long?,
                programmUri: String?) {
        this.channelId = channelId
        this.homescreenChannelId=homescreenChannelId
        this.title = title
        this.description = description
        this.posterArtUri = posterArtUri
        this.programmId = programmId
        this.programmUri = programmUri
    }
}
