package com.melravel.app.modules.app.gacha.dataSource.memory

import kotlinx.coroutines.flow.MutableStateFlow

import org.koin.core.annotation.Single

/**
 * Holds a one-shot permission to display the gacha modal within the current session.
 */
@Single
class MsGachaModalSessionState {
    private val canDisplay = MutableStateFlow(true)

    fun resetDisplayPermission() {
        canDisplay.value = true
    }

    /**
     * Atomic, so only the first caller after a reset gets true; concurrent callers get false.
     */
    fun consumeDisplayPermission(): Boolean =
        canDisplay.compareAndSet(expect = true, update = false)
}
