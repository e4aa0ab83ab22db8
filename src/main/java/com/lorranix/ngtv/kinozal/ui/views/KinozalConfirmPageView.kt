/*
 * Inflates two buttons and sends them to the shared KinozalPresenter: accept calls approve and
 * decline calls close. The presenter comes from appComponent.inject, which runs before the
 * listeners are set. This view never attaches itself to that presenter.
 */
package com.lorranix.ngtv.kinozal.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.lorranix.ngtv.App
import com.lorranix.ngtv.kinozal.ui.presenters.KinozalPresenter
import ua.timomega.tv.R

/**
 * The kinozal's terms: accepting them opens the catalogue, declining closes the kinozal.
 */
class KinozalConfirmPageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    lateinit var presenter: KinozalPresenter

    init {
        (context.applicationContext as App).appComponent.inject(this)
        inflate(context, R.layout.kinozal_confirm_page_view, this)
        findViewById<View>(R.id.btn_kinozal_accept).setOnClickListener { presenter.approve() }
        findViewById<View>(R.id.btn_kinozal_decline).setOnClickListener { presenter.close() }
    }
}
