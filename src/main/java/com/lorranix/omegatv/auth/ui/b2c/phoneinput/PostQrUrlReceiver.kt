/*
 * Posts each received QR URL, including null, into the given LiveData; postValue lets this run off
 * the main thread.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import androidx.lifecycle.MutableLiveData

internal class PostQrUrlReceiver(private val receiver: MutableLiveData<String?>) : (String?) -> Unit {
            override fun invoke(qrUrl: String?) {
                receiver.postValue(qrUrl)
            }
        }
