package jp.co.zalvinix.logging.android

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.Timer

internal object PeriodicTaskObserver : DefaultLifecycleObserver {

    var timer: Timer? = null
    var intervalSeconds: Int = 0
    var isActive: Boolean = false
    var context: Context? = null
    var tickCallback: (() -> Unit)? = null

    private fun onTick() {
        // Ticks do nothing until a context is set.
        val appContext = context?.applicationContext ?: return
        tickCallback?.invoke()
    }

    override fun onStart(owner: LifecycleOwner) {
        // This stops a second timer from starting when onStart repeats.
        if (timer != null) return
        timer = ZalvinixInAppLog.startPeriodicTaskWithTimer(intervalSeconds, ::onTick)
    }

    override fun onStop(owner: LifecycleOwner) {
        timer?.cancel()
        // A cancelled Timer cannot be reused, so it is cleared here for the next onStart.
        timer = null
    }
}
