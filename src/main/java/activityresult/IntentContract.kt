package activityresult

import android.content.Context
import android.content.Intent

public abstract class IntentContract<I, O> {

    public class SynchronousResult<T>(public val value: T)

    public abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Override to return a non-null result when it can be provided synchronously; null by default.
     */
    @Suppress("UNUSED_PARAMETER")
    public open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? = null

    /**
     * intent may be null, so O must then be built from resultCode alone.
     */
    public abstract fun parseResult(resultCode: Int, intent: Intent?): O

}
