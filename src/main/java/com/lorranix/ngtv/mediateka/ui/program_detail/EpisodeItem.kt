/*
 * Pairs an episode with its watched flag and a changeable current flag.
 */
package com.lorranix.ngtv.mediateka.ui.program_detail

import com.lorranix.ngtv.mediateka.data.model.MediatekaEpisode

class EpisodeItem(val episode: MediatekaEpisode, var isCurrent: Boolean, val isWatched: Boolean)
