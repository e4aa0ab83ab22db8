/*
 * Publishes a fixed set of five recommendation cards as preview programs in the system TV provider
 * and records each one in the app database. putChannelsToRecommend drives the flow. It reads the
 * stored cards, empties the table, clears the programs of the home-screen channel found by the app
 * name, and then inserts every default card again. Each insert goes through the content resolver,
 * and the returned row id and URI are kept on the RecommendChannel that is saved. Database work
 * runs on Schedulers.io() with results observed on the Android main thread, so callers return at
 * once and the work finishes later.
 */
package com.lorranix.ngtv.initializereciever

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri

import com.lorranix.ngtv.data.database.db.AppDatabase
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.data.models.channel.RecommendChannel

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ua.timomega.tv.R

import androidx.tvprovider.media.tv.PreviewProgram
import androidx.tvprovider.media.tv.TvContractCompat

/**
 * channelWorker supplies the channel lookup by name and the program deletion used when the cards
 * are rebuilt.
 */
class RecommendChannelHelper(
    val context: Context,
    private val appDatabase: AppDatabase,
    val channelWorker: ChannelWorker
) {

  /**
   * Builds one preview program under homescreenChannelId, inserts it into the TV provider and
   * returns a RecommendChannel. If the insert yields no URI, the object is returned as
   * constructed, without setInfo.
   */
  private fun createRecommendChannel(channelItem: RecommendChannelInfo, homescreenChannelId: Long): RecommendChannel {
    val builder = PreviewProgram.Builder()
    // The lookup can return null; the safe call below then skips the extra.
    val appLinkIntent = context.packageManager.getLaunchIntentForPackage("ua.timomega.tv")
    val channelId = channelItem.channelId
    val name = channelItem.title
    val description = channelItem.description
    val posterId = channelItem.posterId
    val resources = context.resources
    val posterArtUri = Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(resources.getResourcePackageName(posterId))
        .appendPath(resources.getResourceTypeName(posterId))
        .appendPath(resources.getResourceEntryName(posterId))
        .build()
    // The card's channelId travels as the "recommended" extra on the launch intent.
    appLinkIntent?.putExtra("recommended", channelId)
    builder.setChannelId(homescreenChannelId)
        .setType(6)
        .setTitle(name)
        .setPosterArtAspectRatio(0)
        .setDescription(description)
        .setIntent(appLinkIntent)
        .setPosterArtUri(posterArtUri)

    // This is a blocking provider call on the caller's thread. When reached from
    // putChannelsToRecommend, that is the main thread, because the clear is observed there.
    val uri = context.contentResolver.insert(TvContractCompat.PreviewPrograms.CONTENT_URI, builder.build().toContentValues())
    val spChannel = RecommendChannel()
    if (uri != null) {
      // parseId reads the URI's trailing number as the provider row id, which is stored together
      // with the full URI string.
      val spId = ContentUris.parseId(uri)
      spChannel.setInfo(channelId, homescreenChannelId, name, description, posterArtUri.toString(), spId, uri.toString())
    }
    return spChannel
  }

  /**
   * Each entry pairs a fixed channel id with title and description strings and a poster drawable;
   * all five are returned in the order added.
   */
  private fun buildDefaultChannels(): List<RecommendChannelInfo> {
    val channels = mutableListOf<RecommendChannelInfo>()
    channels.add(RecommendChannelInfo(4706, context.resources.getString(R.string.channel_name1), context.resources.getString(R.string.channel_description1), R.drawable.rc_animal_planet))
    channels.add(RecommendChannelInfo(4709, context.resources.getString(R.string.channel_name3), context.resources.getString(R.string.channel_description3), R.drawable.rc_discovery))
    channels.add(RecommendChannelInfo(244, context.resources.getString(R.string.channel_name4), context.resources.getString(R.string.channel_description4), R.drawable.rc_history))
    channels.add(RecommendChannelInfo(206, context.resources.getString(R.string.channel_name7), context.resources.getString(R.string.channel_description7), R.drawable.rc_sci))
    channels.add(RecommendChannelInfo(307, context.resources.getString(R.string.channel_name8), context.resources.getString(R.string.channel_description8), R.drawable.rc_travel))
    return channels
  }

  /**
   * Emits every stored card, reading on an io thread and delivering on the main thread.
   */
  private fun loadRecommendChannels(): Single<List<RecommendChannel>> = appDatabase.recommendChannelDao()
      .getAll()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())

  /**
   * Returns as soon as the work is scheduled; the batch insert runs later on an io thread.
   */
  private fun saveChannels(channels: List<RecommendChannel>) {
    Completable
        .fromAction { appDatabase.recommendChannelDao().insertAll(channels) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe()
  }


  /**
   * Creates a provider program for each default whose channelId is not in channelIds, then saves
   * them in one batch; nothing is saved if all are present. For example, channelIds [244, 307]
   * leaves 4706, 4709 and 206 to create.
   */
  private fun addMissingChannels(channelIds: List<Int>, channels: List<ChannelItem>, defaultChannels: List<RecommendChannelInfo>, homeScreenId: Long) {
    val recChannelsToInsert = mutableListOf<RecommendChannel>()
    for (i in defaultChannels.indices) {
      if (channelIds.contains(defaultChannels[i].channelId).not()) {
        recChannelsToInsert.add(createRecommendChannel(defaultChannels[i], homeScreenId))
      }
    }
    if (recChannelsToInsert.isNotEmpty()) saveChannels(recChannelsToInsert)
  }

  /** Empties the table of the cards written before. */
  fun clearRecommendChannels(): Completable = appDatabase.recommendChannelDao()
      .deleteAll()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())

  /**
   * homescreenChannelSecondId is the provider channel that the new preview programs are attached
   * to.
   */
  fun putChannelsToRecommend(channelItemList: List<ChannelItem>, homescreenChannelSecondId: Long) {
    val defaultChannels = buildDefaultChannels()
    loadRecommendChannels()
        .doOnSuccess {
          val channelIds = mutableListOf<Int>()
          for (i in it.indices) {
            if (it[i].channelId != null) {
              channelIds.add(it[i].channelId!!)
            }
          }
          val app_name = context.getString(R.string.app_name)
          // The channel is looked up by the app's name before the clear starts.
          val channelIdByName = channelWorker.getChannelIdByName(app_name)
          // The steps are nested, so the clear starts only after the load succeeds, and the
          // deletion and reinsert run only after the clear completes.
          clearRecommendChannels()
              .doOnComplete {
                // The table was emptied and the programs for the channel named after the app are
                // cleared, so every default is written again, once in each.
                channelWorker.deleteProgramsForChannel(channelIdByName)
                addMissingChannels(emptyList(), channelItemList, defaultChannels, homescreenChannelSecondId)
              }
              .subscribe()
        }
        .subscribe()
  }

}
