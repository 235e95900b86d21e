package com.melravel.app.ui.common.splash

import androidx.compose.runtime.Composable

/**
 * The Android body is empty, so onFinish and onStarted are never called.
 */
@Composable
actual fun Splash(onFinish: () -> Unit, onStarted: () -> Unit) {
}
