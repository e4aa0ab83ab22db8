/*
 * A detail screen that inflates its layout and binds its views in init, gets its presenter by
 * injection, and then attaches itself to that presenter. It sets up two horizontal lists, one for
 * seasons and one for episodes. The presenter drives it through showLoading, showDetails,
 * setSelectedSeason, setEpisodes and showError. A season click asks the presenter to select that
 * season; an episode click or the watch button asks it to play. close detaches the presenter and
 * removes the view from its parent.
 */
package com.lorranix.ngtv.mediateka.ui.program_detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.lorranix.ngtv.App
import com.lorranix.ngtv.kinozal.ui.views.ExpandableTextView
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSeason
import com.lorranix.ngtv.mediateka.ui.MediatekaView.Companion.onChildClick
import com.lorranix.ngtv.widgets.tagview.TagView
import com.squareup.picasso.Picasso
import ua.timomega.tv.R

/**
 * A program's detail: poster, title, rating, tags and description, the watch button, the other
 * seasons and the episodes of the chosen season. Its presenter comes from the app's component.
 */
class ProgramDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), ProgramDetailViewContract {

    /**
     * Set by the inject call in init. It must be filled before attachView runs, or reading this
     * lateinit field throws.
     */
    lateinit var presenter: ProgramDetailPresenter
    lateinit var tvName: TextView
    lateinit var tvDescription: ExpandableTextView
    lateinit var posterView: ImageView
    lateinit var tagsView: TagView
    lateinit var progressBar: ProgressBar
    lateinit var btnWatchNow: View
    lateinit var btnBackList: View
    lateinit var ratingLabel: TextView
    lateinit var ivChannelLogo: ImageView

    private val seasonAdapter = SeasonAdapter(SEASON_COLUMNS)
    private val episodeAdapter = EpisodeAdapter(EPISODE_COLUMNS)
    /**
     * Stays NULL until setData. The watch button plays whichever program was set last.
     */
    private var program: MediatekaProgram = MediatekaProgram.NULL

    init {
        // Inflation comes before ButterKnife.bind, because bind looks up the views inside this
        // hierarchy.
        View.inflate(context, R.layout.view_program_detail, this)
        ButterKnife.bind(this)
        (context.applicationContext as App).appComponent.inject(this)
        findViewById<RecyclerView>(R.id.rv_seasons).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = seasonAdapter
            // getOrNull ignores click positions outside the adapter's items. A season click is
            // sent with REQUEST_SEASON.
            onChildClick { position -> seasonAdapter.items.getOrNull(position)?.let { onItemClicked(REQUEST_SEASON, it) } }
        }
        findViewById<RecyclerView>(R.id.rv_episodes).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = episodeAdapter
            // The click passes the episode's program with REQUEST_EPISODE, which onItemClicked
            // plays.
            onChildClick { position -> episodeAdapter.items.getOrNull(position)?.let { onItemClicked(REQUEST_EPISODE, it.episode) } }
        }
        // Attaching comes last, after injection and list setup, so the presenter only sees a fully
        // built view.
        presenter.attachView(this)
    }

    fun onFocusChangeDescription(hasFocus: Boolean) {
        // The description expands while it has focus and collapses when focus leaves.
        tvDescription.isExpanded = hasFocus
    }

    fun onWatchNowClick(view: View) {
        presenter.playProgram(program)
    }

    fun onBackListClick() {
        close()
    }

    override fun setTitleAppBar(res: Int) {
        tvName.setText(res)
    }

    override fun setTitleAppBar(title: String) {
        tvName.text = title
    }

    override fun setData(program: MediatekaProgram) {
        this.program = program
    }

    override fun setCanPlayProgram(canPlay: Boolean) {
        btnWatchNow.isEnabled = canPlay
    }

    override fun showDetails(model: ProgramDetailModel) {
        tvName.text = model.title
        tvDescription.text = model.description
        // The label is hidden for a rating of 0 or below, but its text is still set.
        ratingLabel.visibility = if (model.ratingImdb > 0f) VISIBLE else GONE
        ratingLabel.text = context.getString(R.string.mediateka_rating_imdb, model.ratingImdb)
        tagsView.setTags(model.arrayTags)
        Picasso.get().load(model.poster).placeholder(R.drawable.mediateka_stub_program_posrter)
            .error(R.drawable.mediateka_stub_program_posrter).into(posterView)
        // An empty logo string hides the logo and skips loading it.
        ivChannelLogo.visibility = if (model.channelLogo.isEmpty()) GONE else VISIBLE
        if (model.channelLogo.isNotEmpty()) Picasso.get().load(model.channelLogo).into(ivChannelLogo)
        setCanPlayProgram(model.isCanPlayProgram)
        seasonAdapter.setItems(model.seasons)
        setEpisodes(model.episodes)
        setProgressVisible(false)
        // Focus moves to the watch button once the details are filled in.
        btnWatchNow.requestFocus()
    }

    override fun showLoading() = setProgressVisible(true)

    override fun setProgressVisible(isVisible: Boolean) {
        progressBar.visibility = if (isVisible) VISIBLE else GONE
    }

    override fun setSelectedSeason(season: MediatekaSeason) {
        seasonAdapter.setSelectedItem(season)
    }

    override fun showError(program: MediatekaProgram, error: Throwable) {
        setProgressVisible(false)
        Toast.makeText(context, R.string.mediateka_error_loading, Toast.LENGTH_SHORT).show()
    }

    override fun setEpisodes(episodes: List<EpisodeItem>) {
        episodeAdapter.setItems(episodes)
    }

    override fun onItemClicked(requestCode: Int, item: MediatekaProgram) {
        // Only a MediatekaSeason sent with REQUEST_SEASON selects a season. Every other case plays
        // the item, so a season sent with REQUEST_EPISODE is played.
        if (requestCode == REQUEST_SEASON && item is MediatekaSeason) presenter.selectSeason(item)
        else presenter.playProgram(item)
    }

    override fun close() {
        // Unbinding clears the presenter's subscriptions and view reference before removal, so no
        // pending load calls back into this detached view.
        presenter.unbindView()
        (parent as? ViewGroup)?.removeView(this)
    }

    companion object {
        const val REQUEST_SEASON = 1
        const val REQUEST_EPISODE = 2
        /**
         * These column counts are passed to the season and episode adapters.
         */
        const val SEASON_COLUMNS = 4.5f
        const val EPISODE_COLUMNS = 6f
    }
}
