package com.melravel.app.ui.common.splash

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Android draws no splash animation of its own: the splash starts and finishes at once, so the
 * caller's next step is not held back.
 */
@Composable
fun Splash(onFinished: () -> Unit, onStarted: () -> Unit = {}) {
    LaunchedEffect(Unit) {
        onStarted()
        onFinished()
    }
}
