/*
 * Creates one TcLoadingStateManagement per call site with remember, so the same instance and its
 * state survive recomposition.
 */
@file:JvmName("TcLoadingStateManagementKt")

package com.melravel.libs.ui.component.loading.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.remember

@Composable
@NonRestartableComposable
fun rememberTcLoadingStateManagement() : TcLoadingStateManagement = remember {
    TcLoadingStateManagement()
}
