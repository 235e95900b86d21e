/*
 * Pushes a default web screen for the given URL onto the tab's stack.
 */
package com.melravel.app.ui.components.tab.accountTab

internal suspend fun DefaultAccountTabComponent.pushWebLink(url: String) {
    push(AccountTabConfig.Stack.Web.Default(url))
}
