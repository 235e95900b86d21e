/*
 * Plays one one-shot vibration, with the duration in milliseconds and an amplitude from 1 to 255,
 * using the vibrator lookup that matches the running Android version.
 */
@file:JvmName("Vibrate_androidKt")

package com.melravel.libs.ui.utils.vibrator

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

import com.melravel.libs.core.util.context.ContextWrapper

fun vibrate(
    duration: Long = 10, amplitude: Int = 255,
    contextWrapper: ContextWrapper,
) {
    val context = contextWrapper.context
    val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vibratorManager =
            context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
        vibratorManager?.defaultVibrator
    } else {
        context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }

    val effect = VibrationEffect.createOneShot(
        duration,
        amplitude,
    )
    // If the system service is missing or has an unexpected type, the vibrator is null and nothing
    // happens.
    vibrator?.vibrate(effect)
}
