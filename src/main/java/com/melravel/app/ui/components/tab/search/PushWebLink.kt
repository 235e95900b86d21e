package com.melravel.app.ui.components.tab.search

/**
 * 링크 URL 을 웹 화면으로 **push 로 쌓는다** (`Stack.Web.Default`).
 */
internal suspend fun DefaultSearchTabComponent.pushWebLink(url: String) {
    // Pushed rather than replaced, so back returns to the screen below.
    push(SearchTabConfig.Stack.Web.Default(url))
}
