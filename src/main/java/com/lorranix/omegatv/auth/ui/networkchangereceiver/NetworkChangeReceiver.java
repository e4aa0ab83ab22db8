/*
 * Turns connectivity broadcasts into an RxJava stream. Each time a broadcast arrives, onReceive
 * asks ConnectivityManager for the Wi-Fi, Ethernet and mobile network state, and it pushes true
 * into connectivitySubject only when none of them is connected. Callers subscribe through
 * getConnectivitySubject or the public field. A PublishSubject keeps no history, so a subscriber
 * sees only the losses reported after it subscribes.
 */
package com.lorranix.omegatv.auth.ui.networkchangereceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorranix.omegatv.auth.ui.AuthOmegaTvActivity;

import io.reactivex.subjects.PublishSubject;

public class NetworkChangeReceiver extends BroadcastReceiver {
    AuthOmegaTvActivity activity = null;
    public PublishSubject<Boolean> connectivitySubject = PublishSubject.create();

    public PublishSubject getConnectivitySubject() {
        return connectivitySubject;
    }
    public void setActivity(AuthOmegaTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo ethernetNetwork = conMgr.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        NetworkInfo mobileNetwork = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // A null NetworkInfo counts as not connected. For example, Wi-Fi down, mobile null and
        // Ethernet down gives three false flags, so the else branch emits true.
        boolean isWifi = wifiNetwork != null ? wifiNetwork.isConnected() : false;
        boolean isMobile = mobileNetwork != null ? mobileNetwork.isConnected() : false;
        boolean isEthernet = ethernetNetwork != null ? ethernetNetwork.isConnected() : false;


        // Signal only when none of the networks is connected
        if (isWifi || isMobile || isEthernet) {
        } else {
            connectivitySubject.onNext(true);
        }
    }
}
