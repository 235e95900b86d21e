/*
 * Sealed marker type for brand filter events; it adds no members.
 */
package com.melravel.app.stateMachine.feature.search.brandFilter

import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface BrandFilterEvent : TcEvent
