package jp.co.zalvinix.logging.android

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.Timer

internal object PeriodicTaskObserver : DefaultLifecycleObserver {

    var timer: Timer? = null
    var intervalSeconds: Int = 0
    var isActive: Boolean = false
    var context: Context? = null
    var tickCallback: (() -> Unit)? = null

    /**
     * Keeps the context, interval and callback for the timer, and observes the process lifecycle
     * once: the timer runs while the app is in the foreground (onStart..onStop).
     */
    fun start(context: Context, intervalSeconds: Int, onForeground: () -> Unit) {
        this.context = context.applicationContext
        this.intervalSeconds = intervalSeconds
        tickCallback = onForeground
        if (isActive) return
        isActive = true
        // A lifecycle may only be observed from the main thread.
        val observe = { ProcessLifecycleOwner.get().lifecycle.addObserver(this) }
        if (Looper.myLooper() == Looper.getMainLooper()) observe() else Handler(Looper.getMainLooper()).post(observe)
    }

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
