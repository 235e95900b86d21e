package com.melravel.app.stateMachine

import android.app.Application
import com.melravel.app.LocalServer
import com.melravel.app.di.runWithMainLooper
import com.melravel.app.di.startAppKoin
import com.melravel.app.stateMachine.feature.home.HomeState
import com.melravel.app.stateMachine.feature.home.HomeStateMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The home feed: HomeStateMachine, with its use cases from the app's Koin graph, goes
 * from Idle through Loading to its loaded state with the banners and app information the local
 * server holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeStateMachineTest {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @After
    fun stop() {
        scope.cancel()
        stopKoin()
    }

    @Test
    fun homeFeedLoadsFromTheServer() {
        LocalServer.ensureStarted()
        startAppKoin()

        val machine = HomeStateMachine(scope)
        val state = runWithMainLooper {
            machine.stateFlow.first { it is HomeState.Stable || it is HomeState.Error }
        }

        check(state is HomeState.Stable.Idle) { "home ended in $state" }
        // Category 1 in display order (limit 10), then every page of category 2 (app information).
        assertEquals(listOf("CT101", "CT102", "CT103", "CT104"), state.contents.map { it.code })
        assertEquals(listOf("CT201", "CT202", "CT203"), state.appInformations.map { it.code })
    }
}
