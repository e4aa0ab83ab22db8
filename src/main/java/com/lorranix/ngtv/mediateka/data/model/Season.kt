/*
 * Holds a season's poster, name and episodes; createSeasons fills these with random placeholder
 * data for a given program.
 */
package com.lorranix.ngtv.mediateka.data.model

import kotlin.random.Random

class Season {
    var posterUrl: String? = null
    var name: String = "Season 1"
    var listSeries: List<Episode> = emptyList()

    companion object {
        // By default this gives 0–9 seasons, each with 0–9 episodes; indexId starts at zero, so
        // names run "Season 0", "Season 1", and so on.
        fun createSeasons(program: MediatekaProgram, size: Int = Random.nextInt(10)): List<Season> {
            val list = mutableListOf<Season>()
            repeat(size) { indexId ->
                Season().apply {
                    posterUrl = program.poster
                    name = "Season $indexId"
                    listSeries = mutableListOf<Episode>().apply {
                        repeat(Random.nextInt(10)) {
                            add(Episode().apply {
                                // Appends 0–19 "a" characters; a roll of 3 gives "Episode aaa".
                                name = "Episode ${Array(Random.nextInt(20)) { "a" }.joinToString("")}"
                                this.program = program
                            })
                        }
                    }
                }.run {
                    list.add(this)
                }
            }

            return list
        }
    }

}
