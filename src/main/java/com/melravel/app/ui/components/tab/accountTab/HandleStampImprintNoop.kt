/*
 * Suspend callback that does nothing, usable wherever a completion action is required.
 */
package com.melravel.app.ui.components.tab.accountTab

internal val handleStampImprintNoop: suspend () -> Unit = {}
