/*
 * A menu column whose content the injected presenter supplies. Clicks on search and on a category
 * go to the presenter, and a category click first marks that category selected in the adapter.
 * showCategories replaces the whole list and selects Category.All. showResumeWatch touches only
 * the last slot, which holds the continue-watching row when there is one.
 */
package com.lorranix.ngtv.kinozal.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.App
import com.lorranix.ngtv.kinozal.data.model.AllFilters
import com.lorranix.ngtv.kinozal.data.model.Category
import com.lorranix.ngtv.kinozal.ui.adapters.CategoryAdapter
import com.lorranix.ngtv.kinozal.ui.layoutmanager.FocusableLinearLayoutManager
import com.lorranix.ngtv.kinozal.ui.presenters.KinozalLeftMenuPresenter
import ua.timomega.tv.R

/**
 * The kinozal's menu: the search button and the categories.
 */
class KinozalLeftMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    lateinit var presenter: KinozalLeftMenuPresenter

    private val categoryAdapter = CategoryAdapter()

    init {
        (context.applicationContext as App).appComponent.inject(this)
        orientation = VERTICAL
        inflate(context, R.layout.kinozal_left_menu_view, this)
        findViewById<View>(R.id.btn_kinozal_search).setOnClickListener { presenter.onSearchClicked() }
        findViewById<SimpleRecyclerView>(R.id.rv_categories).apply {
            layoutManager = FocusableLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            directionFocusForExit = setOf(View.FOCUS_RIGHT, View.FOCUS_UP)
            adapter = categoryAdapter
            onItemClickListener = { position ->
                categoryAdapter.items.getOrNull(position)?.let {
                    // Selection changes before the presenter hears of the click, so the highlight
                    // moves even if the presenter does nothing more.
                    categoryAdapter.setSelectedItem(it)
                    presenter.onCategoryClicked(it)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        presenter.unbindView()
        super.onDetachedFromWindow()
    }

    /**
     * Only forwards to the presenter; the view keeps no filters itself.
     */
    fun setFilters(filters: AllFilters) = presenter.setFilters(filters)

    fun showCategories(categories: List<Category>) {
        categoryAdapter.setItems(categories)
        // Category.All is marked selected after every reload, so an earlier choice is not kept.
        categoryAdapter.setSelectedItem(Category.All)
    }

    /** Sets, replaces or removes the continue-watching row at the menu's end; the other rows stay as they are. */
    fun showResumeWatch(row: Category.ResumeWatch?) {
        val items = categoryAdapter.items
        when {
            // Four cases. If the last row is not a ResumeWatch, a non-null row is appended and a
            // null row changes nothing. If the last row is a ResumeWatch, a null row removes it
            // and any other row replaces it in place. An empty list always takes the first branch,
            // so removeAt never runs on it.
            items.lastOrNull() !is Category.ResumeWatch -> if (row != null) categoryAdapter.appendItems(listOf(row))
            // items is changed directly, so the adapter is told by position. After removal the new
            // size equals the removed index: with 5 rows, removeAt(4) is followed by
            // notifyItemRemoved(4).
            row == null -> { items.removeAt(items.lastIndex); categoryAdapter.notifyItemRemoved(items.size) }
            else -> { items[items.lastIndex] = row; categoryAdapter.notifyItemChanged(items.lastIndex) }
        }
    }
}
