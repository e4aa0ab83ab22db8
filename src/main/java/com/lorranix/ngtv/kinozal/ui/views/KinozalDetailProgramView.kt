/*
 * Runs a video's page as a scroll view whose content the injected presenter fills in stages. open
 * shows the view and passes the video to the presenter. showLoading resets the page to that item's
 * title with empty lists and focus on Watch, showDetail then fills the text, poster and lists, and
 * showEpisodes fills the episode row. Each horizontal list is wired by setUp, so a click maps its
 * position to the adapter's item and hands it to a presenter method. backList, watchVideo,
 * addFavorite and watchTrailer only forward to the presenter.
 */
package com.lorranix.ngtv.kinozal.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.lorranix.ngtv.App
import com.lorranix.ngtv.kinozal.data.model.Episode
import com.lorranix.ngtv.kinozal.data.model.VideoDetail
import com.lorranix.ngtv.kinozal.data.model.VideoItem
import com.lorranix.ngtv.kinozal.ui.adapters.EpisodeAdapter
import com.lorranix.ngtv.kinozal.ui.adapters.PersonAdapter
import com.lorranix.ngtv.kinozal.ui.adapters.SeasonAdapter
import com.lorranix.ngtv.kinozal.ui.adapters.VideoItemAdapter
import com.lorranix.ngtv.kinozal.ui.layoutmanager.FocusableLinearLayoutManager
import com.lorranix.ngtv.kinozal.ui.presenters.KinozalDetailProgramPresenter
import ua.timomega.tv.R

/**
 * A video's page: poster, titles, description, the watch / favourite / trailer / back buttons, the
 * people, the seasons with their episodes and the recommendations. Focus on a button scrolls the
 * page to its top.
 */
class KinozalDetailProgramView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollView(context, attrs) {

    lateinit var presenter: KinozalDetailProgramPresenter

    /**
     * init calls setUp on the four lists right after ButterKnife.bind. These fields must be
     * assigned by then, or init throws UninitializedPropertyAccessException.
     */
    lateinit var btBack: View
    lateinit var btWatch: View
    lateinit var btFavorite: View
    lateinit var btTrailer: View
    lateinit var progressBarPoster: ProgressBar
    lateinit var ivPoster: ImageView
    lateinit var tvName: TextView
    lateinit var tvNameOriginal: TextView
    lateinit var tvDesc: ExpandableTextView
    lateinit var rvPersons: SimpleRecyclerView
    lateinit var rvSeasons: SimpleRecyclerView
    lateinit var rvEpisode: SimpleRecyclerView
    lateinit var rvRecommendations: SimpleRecyclerView

    private val messageView: TextView
    private val personAdapter = PersonAdapter(6f)
    private val seasonAdapter = SeasonAdapter(6f)
    private val episodeAdapter = EpisodeAdapter(4.5f)
    private val recommendationAdapter = VideoItemAdapter(RecyclerView.HORIZONTAL)

    init {
        (context.applicationContext as App).appComponent.inject(this)
        ButterKnife.bind(this, inflate(context, R.layout.kinozal_detail_program_view, this))
        messageView = findViewById(R.id.tv_detail_message)
        // getOrNull drops clicks on positions that are not in the adapter's items.
        rvPersons.setUp(personAdapter) { personAdapter.items.getOrNull(it)?.let(presenter::onPersonSelected) }
        rvSeasons.setUp(seasonAdapter) { position ->
            seasonAdapter.items.getOrNull(position)?.let {
                // The season is marked selected before the presenter is told, so the highlight
                // moves no matter what the presenter then does.
                seasonAdapter.setSelectedItem(it)
                presenter.onSeasonSelected(it)
            }
        }
        rvEpisode.setUp(episodeAdapter) { episodeAdapter.items.getOrNull(it)?.let(presenter::onEpisodeSelected) }
        rvRecommendations.setUp(recommendationAdapter) { position ->
            recommendationAdapter.items.getOrNull(position)?.let(presenter::onRecommendationSelected)
        }
    }

    /**
     * Wiring shared by the four horizontal lists: focus may leave only up or down. T only lets
     * presenter method references with any return type be passed; the result is discarded.
     */
    private fun <T> SimpleRecyclerView.setUp(listAdapter: RecyclerView.Adapter<*>, onClick: (Int) -> T) {
        layoutManager = FocusableLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        directionFocusForExit = setOf(View.FOCUS_UP, View.FOCUS_DOWN)
        adapter = listAdapter
        onItemClickListener = { onClick(it) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        // The presenter is unbound before super runs, so it stops using this view before the view
        // leaves the window.
        presenter.unbindView()
        super.onDetachedFromWindow()
    }

    fun open(videoItem: VideoItem) {
        visibility = View.VISIBLE
        presenter.open(videoItem)
    }

    fun close() {
        visibility = View.GONE
    }

    /**
     * Runs at the start of a load. It clears the last video's text, trailer button and all four
     * lists, so two videos never mix, then scrolls to the top and focuses Watch. The poster image
     * is not cleared here; the Glide load in showDetail replaces it.
     */
    fun showLoading(videoItem: VideoItem) {
        messageView.visibility = View.GONE
        progressBarPoster.visibility = View.VISIBLE
        tvName.text = videoItem.title
        tvNameOriginal.text = null
        tvDesc.text = null
        btTrailer.visibility = View.GONE
        listOf(personAdapter, seasonAdapter, episodeAdapter, recommendationAdapter).forEach { it.clearItems() }
        scrollTo(0, 0)
        btWatch.requestFocus()
    }

    fun showDetail(detail: VideoDetail) {
        progressBarPoster.visibility = View.GONE
        tvName.text = detail.title
        tvNameOriginal.text = detail.titleOriginal
        tvDesc.text = detail.description
        // A null trailerUrl keeps the trailer button hidden. showLoading has already hidden it, so
        // this is the only place it can appear.
        btTrailer.visibility = if (detail.trailerUrl != null) View.VISIBLE else View.GONE
        Glide.with(context).load(detail.image?.big)
            .placeholder(R.drawable.mediateka_stub_program_posrter)
            .error(R.drawable.mediateka_stub_program_posrter)
            .into(ivPoster)
        personAdapter.setItems(detail.people)
        seasonAdapter.setItems(detail.seasons)
        // The first season is only marked selected here. Nothing in this method asks the presenter
        // for that season's episodes.
        detail.seasons?.firstOrNull()?.let { seasonAdapter.setSelectedItem(it) }
        recommendationAdapter.setItems(detail.recommendations)
        // Empty or null lists are hidden. For example, people = [] and seasons = null hide both
        // rows, and the episode row follows the seasons row, so it hides as well.
        listOf(rvPersons to detail.people, rvSeasons to detail.seasons, rvRecommendations to detail.recommendations)
            .forEach { (list, items) -> list.visibility = if (items.isNullOrEmpty()) View.GONE else View.VISIBLE }
        rvEpisode.visibility = rvSeasons.visibility
    }

    fun showEpisodes(episodes: List<Episode>) = episodeAdapter.setItems(episodes)

    /**
     * The label changes only if btFavorite is a TextView (a Button counts as one). Otherwise the
     * call does nothing.
     */
    fun showFavorite(favorite: Boolean) {
        (btFavorite as? TextView)?.setText(if (favorite) R.string.kinozal_favorite_remove else R.string.kinozal_favorite_add)
    }

    /**
     * Leaves any content already shown, stops the poster spinner and shows the message. A null
     * message selects kinozal_error.
     */
    fun showError(message: String?) {
        progressBarPoster.visibility = View.GONE
        messageView.text = message ?: context.getString(R.string.kinozal_error)
        messageView.visibility = View.VISIBLE
    }

    fun backList() = presenter.backList()

    fun watchVideo() = presenter.watchVideo()

    fun addFavorite() = presenter.addFavorite()

    fun watchTrailer() = presenter.watchTrailer()

    /**
     * Meant for focus changes: gaining focus scrolls smoothly to the top, and losing it does
     * nothing.
     */
    fun scrollToUp(hasFocus: Boolean) {
        if (hasFocus) smoothScrollTo(0, 0)
    }
}
