/*
 * Shows the logger's device labels and its stored events on one screen. onCreate takes the logger
 * manager from the application's component and writes one "key: value" line per label. It then
 * subscribes to the repository's events and, on the main thread, replaces the list's adapter with
 * their toString forms at each emission. The subscription is kept in disposables and cleared in
 * onDestroy, so a late emission no longer reaches the destroyed views; errors are only logged, and
 * the list keeps its last adapter.
 */
package com.lorranix.debuglogger.ui

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.lorranix.ngtv.App
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import logging.AppLogger
import ua.timomega.tv.R

/**
 * The debug log history: the device labels, then every stored event, oldest first.
 */
class LoggerDebugActivity : AppCompatActivity() {

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logger_debug)
        val loggerManager = (application as App).appComponent.loggerManager
        ActivityCompat.requireViewById<TextView>(this, R.id.logger_labels).text =
            loggerManager.labels.getLabels().entries.joinToString("\n") { "${it.key}: ${it.value}" }
        val list = ActivityCompat.requireViewById<ListView>(this, R.id.logger_events)
        disposables.add(loggerManager.repository.getAll()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ events ->
                list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, events.map { it.toString() })
            }, { AppLogger.error(it) }))
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
