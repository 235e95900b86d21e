/*
 * Supplies one brightness controller per composition and returns the screen to system brightness
 * when the composable leaves.
 */
package com.melravel.app.util.brightness

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun rememberBrightnessController(): BrightnessController {
    val context = LocalContext.current
    // Precondition: the composition must be hosted directly in an Activity, otherwise this cast
    // throws.
    val activity = context as Activity
    val controller = remember { AndroidBrightnessController(activity) }

    DisposableEffect(Unit) {
        onDispose {
            controller.restoreBrightness()
        }
    }

    return controller
}
