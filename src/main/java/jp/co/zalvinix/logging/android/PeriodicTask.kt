package jp.co.zalvinix.logging.android

import java.util.TimerTask

/**
 * Runs the given action on every tick of the Timer it is scheduled on.
 */
internal class PeriodicTask(
    private val action: () -> Unit
) : TimerTask() {
    override fun run() {
        action()
    }
}
