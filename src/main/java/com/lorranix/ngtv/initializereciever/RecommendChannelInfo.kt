/*
 * Immutable holder for one recommendation channel's id, title, description and poster id.
 */
package com.lorranix.ngtv.initializereciever

class RecommendChannelInfo(
    val channelId: Int,
    val title: String,
    val description: String,
    val posterId: Int,
)
