/*
 * Holds the splash completion flag in memory as a state flow that starts false.
 */
package com.melravel.app.modules.app.common.dataSource.memory.splashState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import org.koin.core.annotation.Single

@Single
class DefaultMsSplashState : MsSplashState {
    companion object {
        private const val DEFAULT = false
    }

    private val completedFlow = MutableStateFlow(DEFAULT)

    override suspend fun setCompleted() {
        // Always sets true, so repeated calls emit nothing new to collectors.
        completedFlow.update { true }
    }

    override fun observeCompleted(): Flow<Boolean> = completedFlow
}
