package mvi

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.flow.Flow

/** Base of the MVI screens: [onSetupContent] runs in onCreate, before the screen sets its content. */
abstract class BaseActivity : AppCompatActivity() {

    open fun onSetupContent(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onSetupContent(savedInstanceState)
    }
}

/** Hands each effect of [effects] to [onEffect] until the calling coroutine ends. */
suspend fun <T> observeEffect(effects: Flow<T>, onEffect: suspend (T) -> Unit) {
    effects.collect { onEffect(it) }
}
