/*
 * Starts an auth activity and decodes how it ended. startForResult launches it with a fixed
 * request code, and the launched activity ends through one of the finish helpers, which set a
 * result code, sometimes with an "error" extra, and then finish. The caller passes its
 * onActivityResult arguments to parseResult.
 */
package com.lorranix.core

import android.app.Activity
import android.content.Intent

class AuthActivityResult {
    companion object {

        const val REQUEST_CODE_AUTH_FLOW: Int = 777

        fun <T : Activity> startForResult(activity: Activity, clazz: Class<T>) {
            activity.startActivityForResult(
                Intent(activity, clazz), REQUEST_CODE_AUTH_FLOW
            )
        }

        /**
         * Returns null for any other request code, so it can be tried on every result. RESULT_OK
         * maps to Success, and 666 maps to Error with the throwable the finish helpers stored
         * under "error". Any other code, including 475 and 7777777 set below, maps to Cancelled.
         */
        fun parseResult(requestCode: Int, resultCode: Int, data: Intent?): Result? {
            if (requestCode != REQUEST_CODE_AUTH_FLOW) {
                return null
            }
            return when (resultCode) {
                Activity.RESULT_OK -> Result.Success()
                Activity.RESULT_CANCELED -> Result.Cancelled()
                666 -> Result.Error(data?.getSerializableExtra("error") as Throwable)
                else -> Result.Cancelled()
            }
        }

        fun finishWithDeclined(activity: Activity) {
            activity.setResult(475)
            activity.finish()
        }

        fun finishWithFailure(activity: Activity) {
            activity.setResult(7777777)
            activity.finish()
        }

        fun finishOk(activity: Activity) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }

        fun finishWithError(activity: Activity, throwable: Throwable) {
            val intent = Intent()
            intent.putExtra("error", throwable)
            activity.setResult(666, intent)
            activity.finish()
        }

        /**
         * Sets the same code and extra as finishWithError, so parseResult yields the same kind of
         * Error for both.
         */
        fun finishWithDetachedError(activity: Activity, throwable: Throwable) {
            val intent = Intent()
            intent.putExtra("error", throwable)
            activity.setResult(666, intent)
            activity.finish()
        }
    }


    /**
     * Outcomes returned by parseResult; only Error carries data.
     */
    sealed class Result {
        class Success : Result()
        class Error(val cause: Throwable) : Result()
        class Cancelled : Result()
    }
}
