package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorranix.ngtv.App
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector

/**
 * An activity that is injected before it is created and injects the fragments it hosts, from the
 * app's component.
 */
abstract class BaseActivity : AppCompatActivity(), HasAndroidInjector {

    override fun androidInjector(): AndroidInjector<Any> = (application as App).appComponent.authInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        androidInjector().inject(this)
        super.onCreate(savedInstanceState)
    }
}
