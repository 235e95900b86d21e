/*
 * Lists the account actions as a sealed hierarchy, with in-app message actions grouped under the
 * nested Trigger branch, so a when over AccountAction can be exhaustive.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface AccountAction : TcAction {
    data object Refresh : AccountAction
    data object Update : AccountAction

    data object Retry : AccountAction

    data object SignOut : AccountAction

    data object RefreshHome : AccountAction
    sealed interface Trigger : AccountAction {
        sealed interface InAppMessage : Trigger {
            /**
             * The url defaults to null, so only documentCode must be supplied.
             */
            data class SendAccess(
                internal val documentCode: String,
                internal val url: String? = null
            ) : InAppMessage

            data object Close : InAppMessage
        }
    }
}
