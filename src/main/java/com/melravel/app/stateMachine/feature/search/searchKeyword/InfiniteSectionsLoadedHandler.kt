/*
 * Turns newly loaded infinite sections into fresh search-top info, caches it, logs the section
 * request, then overrides the stable state with one rebuilt from its snapshot.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.growthVerse.search.uiObject.GvSearchTop

internal suspend fun SearchProductsTopStateMachine.infiniteSectionsLoadedHandler(
    loaded: SearchKeywordAction.InfiniteSectionsLoaded,
    state: State<SearchKeywordState.Stable>
) = run {
    val searchTopInfo = GvSearchTop(
        cachedHotWords,
        cachedSearchTopInfo?.searchHistory ?: emptyList(),
        loaded.sections
    )
    cacheSearchTopInfo(searchTopInfo)
    logInfiniteSectionRequestIfNeeded(loaded.sections, 6, loaded.latencyMs)
    state.override { buildStableState(state.snapshot) }
}
