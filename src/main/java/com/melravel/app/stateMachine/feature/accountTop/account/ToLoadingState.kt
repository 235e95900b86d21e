/*
 * Switches an Idle account state to the Loading object through override.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.freeletics.flowredux.dsl.State

internal fun State<AccountState.Idle>.toLoadingState() = override { AccountState.Loading }
