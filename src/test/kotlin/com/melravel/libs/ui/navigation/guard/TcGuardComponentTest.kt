/*
 * Builds a small screen hierarchy on TcGuardConfig and a Host that is both a TcGuardComponent and
 * a ComponentContext, exposing Decompose's childStack and childSlot over the stack and modal
 * navigations that the guard component supplies. Host.open calls push, which is expected to run
 * the config's guard first and send the resulting config to the stack or the modal slot by its
 * class. The test then reads the stack items and the slot child to see where each push landed.
 */
package com.melravel.libs.ui.navigation.guard

import android.app.Application
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A push goes through the config's guard: a guest asking for a members-only screen gets the login
 * modal instead (the stack is left alone); a member gets the screen, and pop returns from it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TcGuardComponentTest {

    private sealed interface Screen : TcGuardConfig {
        /**
         * Configs implementing Stack go onto the child stack; RequireLogin implements Modal
         * instead, which is what routes it to the slot.
         */
        sealed interface Stack : Screen, TcGuardConfig.Stack

        /**
         * Data classes with a default uniqueKey make Screen.Home() equal to the initial
         * configuration, so the assertions compare screens by value.
         */
        data class Home(override val uniqueKey: String = "home") : Stack

        data class Coupons(val isMember: Boolean, override val uniqueKey: String = "coupons") : Stack {
            /**
             * A guest's Coupons guards to a RequireLogin carrying the original Coupons as
             * destinationAfterLogin; a member's guards to itself, so its push goes ahead
             * unchanged.
             */
            override suspend fun guard(deepLink: String): TcGuardConfig =
                if (isMember) this else RequireLogin(destinationAfterLogin = this)
        }

        data class RequireLogin(
            val destinationAfterLogin: Stack,
            override val uniqueKey: String = "login",
        ) : Screen, TcGuardConfig.Modal
    }

    private class Host(context: ComponentContext) :
        TcGuardComponent<Screen>({
            /**
             * These two classes tell the guard component which navigation each guarded config is
             * sent to.
             */
            stackClass = Screen.Stack::class
            modalClass = Screen.RequireLogin::class
        }),
        ComponentContext by context {

        // With no serializer nothing is saved as state, and the child factory returns the config
        // itself so children compare directly with configs.
        val stack = childStack(
            source = stackNavigation,
            serializer = null,
            initialConfiguration = Screen.Home() as TcGuardConfig.Stack,
            handleBackButton = false,
            childFactory = { config, _ -> config },
        )

        val modal = childSlot(
            source = modalNavigation,
            serializer = null,
            childFactory = { config, _ -> config },
        )

        suspend fun open(config: Screen) = push(config)

        suspend fun back() = pop()
    }

    /**
     * Unconfined runs Main-dispatched work inline on the calling thread, so each navigation has
     * finished before the next assertion reads the value.
     */
    @Before
    fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun pushIsRedirectedByTheGuard() = runBlocking {
        val lifecycle = LifecycleRegistry()
        val host = Host(DefaultComponentContext(lifecycle))
        lifecycle.resume()

        // Guest case: the stack stays at [Home] and the slot holds the login modal that wraps the
        // requested screen.
        host.open(Screen.Coupons(isMember = false))
        assertEquals(listOf(Screen.Home()), host.stack.value.items.map { it.configuration })
        assertEquals(
            Screen.RequireLogin(destinationAfterLogin = Screen.Coupons(isMember = false)),
            host.modal.value.child?.configuration,
        )

        host.open(Screen.Coupons(isMember = true))
        assertEquals(
            listOf(Screen.Home(), Screen.Coupons(isMember = true)),
            host.stack.value.items.map { it.configuration },
        )

        // Pop leaves Home as the active child again.
        host.back()
        assertEquals(Screen.Home(), host.stack.value.active.configuration)
    }
}
