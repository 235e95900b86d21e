/*
 * Declares the stamp filter sheet's event type, adding no members to TcEvent.
 */
package com.melravel.app.stateMachine.feature.stamp.filterSheet

import com.melravel.libs.ui.stateManagement.TcEvent

interface StampFilterSheetEvent : TcEvent
