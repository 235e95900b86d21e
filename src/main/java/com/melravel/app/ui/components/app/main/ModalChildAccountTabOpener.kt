/*
 * Brings the Account tab, built with the option given at construction, to the front of the main
 * component when invoked.
 */
package com.melravel.app.ui.components.app.main

import com.melravel.app.ui.components.tab.accountTab.AccountTabOpenOption

import kotlinx.coroutines.CoroutineScope

internal class ModalChildAccountTabOpener(
    private val component: DefaultMainComponent,
    private val option: AccountTabOpenOption,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        component.bringToFront(MainConfig.Tab.Account(option))
    }
}
