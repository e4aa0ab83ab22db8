package activityresult

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * Contract that takes an intent as an argument and returns the result as an [ActivityResult].
 */

public class DefaultIntentContract : IntentContract<Intent, ActivityResult>() {
    /**
     * The given intent is launched as the same instance. getSynchronousResult is not overridden,
     * so it always launches.
     */
    override fun createIntent(context: Context, input: Intent): Intent = input
    /**
     * Keeps resultCode and a possibly null intent without interpreting either.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        ActivityResult(resultCode, intent)

    public companion object
}
