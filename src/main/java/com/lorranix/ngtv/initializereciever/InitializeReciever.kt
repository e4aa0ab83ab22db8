/*
 * Receiver that starts recommended-program updates, bound to the process lifecycle owner, for
 * every intent it gets, whatever its action.
 */
package com.lorranix.ngtv.initializereciever

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ProcessLifecycleOwner

class InitializeReciever : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    RecommendedProgramsUpdater.startUpdates(context, ProcessLifecycleOwner.get())
  }

}
