/*
 * A background WorkManager job that keeps two preview channels in the Android TV provider, one
 * named after the app and one after the mediateka, and fills the mediateka channel with rated
 * programs. doWork runs syncChannels, which prunes extra channels and resolves both ids through
 * ChannelWorker. It then either converts a lone app channel into the mediateka channel or upserts
 * both. The final upsert loads genres and fetches programs, then stores them, replaces the
 * channel's preview programs and schedules the next run 24 hours later. The channel ids live in
 * fields shared by these steps, and the Rx chains keep running after doWork has returned.
 */
package com.lorranix.ngtv.initializereciever

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.tvprovider.media.tv.Channel
import androidx.tvprovider.media.tv.ChannelLogoUtils
import androidx.tvprovider.media.tv.PreviewProgram
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import checker.RecommendationsChecker
import com.lorranix.ngtv.App
import com.lorranix.ngtv.data.database.db.AppDatabase
import com.lorranix.ngtv.data.models.channel.RecommendedProgram
import com.lorranix.ngtv.mediateka.MediatekaRemoteApi
import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSortType
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import filters.MediatekaFilters
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import logging.AppLogger
import storage.AppStorage
import ua.timomega.tv.R

class RecommendedProgramsUpdater(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    /**
     * Read once at construction; when false, doWork skips syncing but still reports success.
     */
    private val enabled: Boolean

    @Inject
    lateinit var database: AppDatabase

    /**
     * Lazy because database is injected only in init, which runs after the property initializers.
     */
    val recommendedDao by lazy { database.recommendedDao() }

    @Inject
    lateinit var channelWorker: ChannelWorker

    @Inject
    lateinit var programsRepository: MediatekaRemoteApi

    @Inject
    lateinit var recommendChannelHelper: RecommendChannelHelper

    @Inject
    lateinit var appStorage: AppStorage

    @Inject
    lateinit var allFiltersMediateka: MediatekaFilters

    private val contentResolver: ContentResolver = context.contentResolver
    /**
     * -1 means unknown. This value is set by syncChannels, moveToPreviewChannel or
     * upsertMediatekaChannel, and it is read when programs are replaced.
     */
    var mediatekaChannelId: Long = -1L
        private set
    private var appChannelId: Long = -1L

    /**
     * Injection must happen here so the lateinit fields are set before doWork runs.
     */
    init {
        enabled = RecommendationsChecker().isEnabled(context)
        (context.applicationContext as App).appComponent.inject(this)
    }

    override fun doWork(): Result {
        Log.d("test_recommended", "RecommendedProgramsUpdater.doWork()")
        if (enabled) {
            syncChannels()
        }
        // Success is returned at once; the asynchronous calls started by syncChannels finish later
        // and do not affect this result.
        return Result.success()
    }

    /**
     * если каналов больше двух - удаляем все, кроме первого;
     * если есть только канал приложения, а канала mediateka нет -> moveToPreviewChannel() и upsertAppChannel(),
     * иначе -> updateChannels()
     */
    private fun syncChannels() {
        val channels = channelWorker.getChannels()
        // Example: with four channels, indices 1 to 3 are deleted and only index 0 remains; with
        // two or fewer, nothing is deleted.
        if (channels.size > 2) {
            for (i in 0 until channels.size) {
                if (i > 0) {
                    val channelUri = TvContractCompat.buildChannelUri(channels[i].id)
                    contentResolver.delete(channelUri, null, null)
                }
            }
        }

        // These lookups run after pruning, so deleted channels are no longer found.
        appChannelId = channelWorker.getChannelIdByName(applicationContext.getString(R.string.app_name))
        mediatekaChannelId = channelWorker.getMediatekaChannelId()
        if (appChannelId != -1L && mediatekaChannelId == -1L) {
            recommendChannelHelper.clearRecommendChannels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    // Order matters here. moveToPreviewChannel hands the id to mediatekaChannelId
                    // and resets appChannelId to -1, so upsertAppChannel then inserts a new app
                    // channel instead of reusing the converted one.
                    moveToPreviewChannel()
                    upsertAppChannel()
                }
                .subscribe()
        } else {
            updateChannels()
        }
    }

    /**
     * перемешаем наш канал в превью канал по умолчанию
     */
    private fun moveToPreviewChannel() {
        val builder = Channel.Builder()
        // Updates the existing row in place, so its row id and any programs bound to it stay
        // attached.
        contentResolver.update(
            TvContractCompat.buildChannelUri(appChannelId),
            builder.setType("TYPE_PREVIEW").setDisplayName(applicationContext.getString(R.string.mediateka_name)).build().toContentValues(),
            null,
            null
        )
        // The ids are swapped to match the channel's new role.
        mediatekaChannelId = appChannelId
        appChannelId = -1L
    }

    /**
     * Because enqueueDelayedWork uses REPLACE, each call supersedes any delayed run still pending.
     */
    private fun scheduleDelayedWork() {
        enqueueDelayedWork(applicationContext, 24L)
    }

    private fun updateChannels() {
        // The mediateka channel comes first, since upsertAppChannel ends by loading programs that
        // are inserted into mediatekaChannelId.
        upsertMediatekaChannel()
        upsertAppChannel()
    }

    private fun upsertMediatekaChannel() {
        if (mediatekaChannelId == -1L) {
            val builder = Channel.Builder()
            builder
                .setType("TYPE_PREVIEW")
                .setDisplayName(applicationContext.getString(R.string.mediateka_name))
            // The insert returns the new row URI, and parseId takes the channel id from its last
            // path segment.
            val channelUri = contentResolver.insert(TvContractCompat.Channels.CONTENT_URI, builder.build().toContentValues())
            if (channelUri != null) {
                try {
                    mediatekaChannelId = ContentUris.parseId(channelUri)
                    ChannelLogoUtils.storeChannelLogo(applicationContext, mediatekaChannelId, Uri.parse("android.resource://ua.timomega.tv/${R.drawable.bg_placeholder}"))
                    TvContractCompat.requestChannelBrowsable(applicationContext, mediatekaChannelId)
                } catch (exc: NullPointerException) {
                    exc.printStackTrace()
                    AppLogger.log("Recommend Program ignored")
                }
            }
        } else {
            // An existing channel only gets its display name refreshed to the current locale's
            // string.
            val builder = Channel.Builder()
            contentResolver.update(
                TvContractCompat.buildChannelUri(mediatekaChannelId),
                builder.setDisplayName(applicationContext.getString(R.string.mediateka_name)).build().toContentValues(),
                null,
                null
            )
        }
    }

    private fun upsertAppChannel() {
        // Unlike the mediateka channel, an existing app channel is left unchanged.
        if (appChannelId == -1L) {
            val builder = Channel.Builder()
            builder
                .setType("TYPE_PREVIEW")
                .setDisplayName(applicationContext.getString(R.string.app_name))
            val channelUri = contentResolver.insert(TvContractCompat.Channels.CONTENT_URI, builder.build().toContentValues())
            if (channelUri != null) {
                try {
                    appChannelId = ContentUris.parseId(channelUri)
                    ChannelLogoUtils.storeChannelLogo(applicationContext, appChannelId, Uri.parse("android.resource://ua.timomega.tv/${R.drawable.bg_placeholder}"))
                    TvContractCompat.requestChannelBrowsable(applicationContext, appChannelId)
                } catch (exc: NullPointerException) {
                    exc.printStackTrace()
                    AppLogger.log("Recommend Program ignored")
                }
            }
        }
        // Runs on every path, even when the insert returned null, so programs are refreshed on
        // each sync.
        loadGenres()
    }

    /**
     * Requesting genres from the mediateka api service
     */
    private fun loadGenres() {
        // No subscribeOn or observeOn is applied here, so callbacks run wherever getGenres emits.
        programsRepository.getGenres().subscribe(object : SingleObserver<List<Genre>> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onSuccess(t: List<Genre>) {
                updatePrograms(t)
            }

            // An error ends the chain, so no delayed run is scheduled from this attempt.
            override fun onError(e: Throwable) {
                e.printStackTrace()
                AppLogger.log("Error - $e")
            }
        })
    }

    /**
     * Requesting top rated programs from mediateka api service
     */
    fun updatePrograms(genres: List<Genre>) {
        // Takes the first genre whose id is 4; indexing [0] throws if the list holds none.
        val genre = genres.filter { it.id == 4 }[0]
        // Mutates the shared injected filter object before it is passed to the request.
        allFiltersMediateka.setSortType(MediatekaSortType("RATE", null, "За рейтингом"))
        programsRepository.getGenrePrograms(genre, 1, 3, allFiltersMediateka)
            .subscribe(object : SingleObserver<Pair<List<MediatekaProgram>, Int>> {
                override fun onSubscribe(d: Disposable) {}

                override fun onSuccess(t: Pair<List<MediatekaProgram>, Int>) {
                    val recommendations: List<RecommendedProgram> = t.first.map {
                        RecommendedProgram(it)
                    }
                    // Programs are saved to the database before the provider is touched.
                    recommendedDao.insertAll(recommendations)
                    // Old previews are deleted first so that each sync leaves only the new set on
                    // the channel.
                    channelWorker.deleteProgramsForChannel(mediatekaChannelId)
                    insertPrograms(mediatekaChannelId, recommendations)
                    // Rescheduling happens only after a successful fetch.
                    scheduleDelayedWork()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    AppLogger.log("Error - $e")
                }
            })
    }

    /**
     * inserting programs into the channel for recommendations
     */
    fun insertPrograms(channelId: Long, recommendations: List<RecommendedProgram>) {
        for (recommendation in recommendations) {
            if (!recommendation.title.orEmpty().contains("")) {
                // Each program opens the app through its launch intent, with the program id stored
                // under RECOMMENDED_PROGRAM_KEY; when the package has no launch intent, a null
                // intent is set.
                val builder = PreviewProgram.Builder()
                builder
                    .setChannelId(channelId)
                    .setType(0)
                    .setTitle(recommendation.title)
                    .setPosterArtAspectRatio(5)
                    .setIntent(
                        applicationContext.packageManager.getLaunchIntentForPackage("ua.timomega.tv")?.apply {
                            putExtra(RecommendedProgram.RECOMMENDED_PROGRAM_KEY, recommendation.programId.toLong())
                        }
                    )
                    .setPosterArtUri(recommendation.posterUri?.let { Uri.parse(it) })
                    .setLogoUri(recommendation.channelLogoUri?.let { Uri.parse(it) })
                // Each recommendation becomes a separate provider row bound to channelId.
                contentResolver.insert(TvContractCompat.PreviewPrograms.CONTENT_URI, builder.build().toContentValues())
            }
        }
    }

    companion object {
        /**
         * Separate names keep the manual start and the self-scheduled run from replacing each
         * other.
         */
        val WORK_NAME = "recommened_programs_channel_updater"
        val DELAYED_WORK_NAME = "recommened_programs_channel_updater_deleyed"

        /**
         * Starting update channles
         */
        fun startUpdates(context: Context, lifecycleOwner: LifecycleOwner) {
            // A short initial delay comes before the first sync.
            val updaterRequest = OneTimeWorkRequestBuilder<RecommendedProgramsUpdater>()
                .setInitialDelay(2, TimeUnit.SECONDS)
                .build()
            // Logs only when this particular request reaches SUCCEEDED; the observer is bound to
            // lifecycleOwner.
            WorkManager.getInstance(context)
                .getWorkInfoByIdLiveData(updaterRequest.id)
                .observe(lifecycleOwner) {
                    if (it.state == WorkInfo.State.SUCCEEDED) AppLogger.log("Successful update Movies On TV channel")
                }

            // KEEP drops this request while work under the same name is still enqueued or running.
            WorkManager.getInstance(context)
                .beginUniqueWork(
                    WORK_NAME,
                    ExistingWorkPolicy.KEEP,
                    updaterRequest
                ).enqueue()
        }

        /**
         * Schedule for new update is called by worker
         */
        private fun enqueueDelayedWork(context: Context, hours: Long) {
            Log.d("test_recommended", "RecommendedProgramsUpdater.startDelay($hours)")
            // REPLACE cancels any pending delayed run, so at most one waits, e.g. two syncs in a
            // row leave only the later 24-hour timer.
            WorkManager.getInstance(context)
                .beginUniqueWork(
                    DELAYED_WORK_NAME,
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequestBuilder<RecommendedProgramsUpdater>()
                        .setInitialDelay(hours, TimeUnit.HOURS)
                        .build()
                ).enqueue()
        }
    }
}
