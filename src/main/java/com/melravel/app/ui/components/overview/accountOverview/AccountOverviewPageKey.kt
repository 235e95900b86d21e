/*
 * Maps the two account overview pages to integer values and sets MY_PAGE as the default.
 */
package com.melravel.app.ui.components.overview.accountOverview

import kotlinx.serialization.Serializable

@Serializable
enum class AccountOverviewPageKey(internal val value: Int) {
    WEATHER(0),
    MY_PAGE(1),
    ;

    internal companion object {
        internal val default: AccountOverviewPageKey = MY_PAGE
    }
}
