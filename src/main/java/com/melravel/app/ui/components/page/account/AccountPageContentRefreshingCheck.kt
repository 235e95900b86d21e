/*
 * Exposes the isRefreshing flag of one captured OfflineError state as a () -> Boolean, always
 * reading it from the state given at construction.
 */
package com.melravel.app.ui.components.page.account

import com.melravel.app.stateMachine.feature.accountTop.account.AccountState

internal class AccountPageContentRefreshingCheck(
    private val thisRender: AccountState.OfflineError,
) : () -> Boolean {
    override fun invoke(): Boolean = thisRender.isRefreshing
}
