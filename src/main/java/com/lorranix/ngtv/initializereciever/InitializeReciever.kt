package com.lorranix.ngtv.initializereciever

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class InitializeReciever : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
  }

}
