/*
 * Holds what the program detail screen shows, filled in through the nested Builder. Each with*
 * call sets one field on a single instance and returns the builder for chaining. build returns
 * that same instance, so later with* calls still change it. Most fields have private setters and
 * can only be set through Builder, while ratings, quality, availability, shows, seasons and
 * episodes stay writable. The lateinit strings and lists throw
 * UninitializedPropertyAccessException if read before their with* call.
 */
package com.lorranix.ngtv.mediateka.ui.program_detail

import com.lorranix.ngtv.mediateka.data.model.MediatekaSeason
import com.lorranix.ngtv.mediateka.data.model.Quality
import com.lorranix.ngtv.widgets.tagview.TagView
import posters.PosterItem

class ProgramDetailModel {

    /**
     * 0 also stands for a missing rating, since withRatingImdb maps null to 0.
     */
    var ratingImdb: Float = 0f

    var ratingKinopoisk: Float = 0f

    lateinit var poster: String
        private set

    /**
     * Stays SD unless withQuality is called.
     */
    var quality: Quality = Quality.SD

    lateinit var channelLogo: String
        private set

    lateinit var title: String
        private set

    lateinit var description: String
        private set

    var isCanPlayProgram: Boolean = false
        private set

    var needFocusOnTitle: Boolean = false
        private set

    var isOnlyOneImageOrImageMissing: Boolean = false
        private set

    var isNeedFocusOnDescription: Boolean = false
        private set

    var isAtLeastOneImage: Boolean = false
        private set

    /**
     * Shares the caller's list, so later changes to that list show here.
     */
    lateinit var arrayPosters: ArrayList<PosterItem>
        private set

    var isAtLeastOneTag: Boolean = false
        private set

    lateinit var arrayTags: ArrayList<TagView.Tag>
        private set

    var isAvailable: Boolean = false

    var isShows: Boolean = false

    var seasons: List<MediatekaSeason> = listOf()

    var episodes: List<EpisodeItem> = listOf()


    class Builder {

        // The one instance every with* method writes to and build returns.
        private val product: ProgramDetailModel = ProgramDetailModel()

        fun withArrayPosters(arrayPosters: ArrayList<PosterItem>): Builder {
            product.arrayPosters = arrayPosters

            return this
        }

        fun withArrayTags(arrayTags: ArrayList<TagView.Tag>): Builder {
            product.arrayTags = arrayTags

            return this
        }

        // Returns the same object on every call, not a copy.
        fun build() = product

        fun withCanPlayProgram(canPlayProgram: Boolean): Builder {
            product.isCanPlayProgram = canPlayProgram

            return this
        }

        // A null logo is stored as an empty string, so the lateinit field is still set.
        fun withChannelLogo(channelLogo: String?): Builder {
            product.channelLogo = channelLogo ?: ""

            return this
        }

        fun withDescription(description: String): Builder {
            product.description = description

            return this
        }

        fun withEpisodes(episodes: List<EpisodeItem>): Builder {
            product.episodes = episodes

            return this
        }

        fun withAtLeastOneImage(isAtLeastOneImage: Boolean): Builder {
            product.isAtLeastOneImage = isAtLeastOneImage

            return this
        }

        fun withAtLeastOneTag(isAtLeastOneTag: Boolean): Builder {
            product.isAtLeastOneTag = isAtLeastOneTag

            return this
        }

        fun withOnlyOneImageOrImageMissing(isOnlyOneImageOrImageMissing: Boolean): Builder {
            product.isOnlyOneImageOrImageMissing = isOnlyOneImageOrImageMissing

            return this
        }

        fun withShows(isShows: Boolean): Builder {
            product.isShows = isShows

            return this
        }

        fun withNeedFocusOnDescription(needFocusOnDescription: Boolean): Builder {
            product.isNeedFocusOnDescription = needFocusOnDescription

            return this
        }

        fun withNeedFocusOnTitle(needFocusOnTitle: Boolean): Builder {
            product.needFocusOnTitle = needFocusOnTitle

            return this
        }

        // A missing poster is replaced by the "stub" marker
        fun withPoster(poster: String?): Builder {
            // Only null and "" count as missing: a blank " " is not empty and is kept as the
            // poster.
            product.poster = if ((poster == null) || poster.isEmpty()) "stub" else poster

            return this
        }

        fun withQuality(quality: Quality): Builder {
            product.quality = quality

            return this
        }

        fun withRatingImdb(ratingImdb: Float?): Builder {
            product.ratingImdb = ratingImdb ?: 0f

            return this
        }

        // As with IMDb, null becomes 0, so an unrated program and a zero rating look the same.
        fun withRatingKinopoisk(ratingKinopoisk: Float?): Builder {
            product.ratingKinopoisk = ratingKinopoisk ?: 0f

            return this
        }

        fun withSeasons(seasons: List<MediatekaSeason>): Builder {
            product.seasons = seasons

            return this
        }

        fun withTitle(title: String): Builder {
            product.title = title

            return this
        }

    }
}
