/*
 * Gives the idle state's contents size as the pager page count, read again on each call.
 */
package com.melravel.app.ui.components.screen.home

import com.melravel.app.stateMachine.feature.home.HomeState

internal class PagerPageCount(private val idle: HomeState.Stable.Idle) : () -> Int {
    override fun invoke(): Int {
        return idle.contents.size
    }
}
