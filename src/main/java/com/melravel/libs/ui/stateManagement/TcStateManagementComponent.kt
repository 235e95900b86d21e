/*
 * Declares a screen component that exposes current state as a StateFlow and one-off events as a
 * plain Flow.
 */
package com.melravel.libs.ui.stateManagement

import androidx.compose.runtime.Composable
import com.melravel.libs.ui.navigation.screen.TcScreenComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface TcStateManagementComponent <S : TcState, E : TcEvent> :
    TcScreenComponent {
    val state: StateFlow<S>

    val event: Flow<E>

    /**
     * Does nothing by default, so implementers override it only when their events need handling.
     */
    @Composable
    fun eventHandler() {}
}
