package com.melravel.app.ui.components.screen.searchProducts

import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache

import com.melravel.app.stateMachine.feature.search.searchKeyword.SearchKeywordState
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.libs.ui.stateManagement.TcState

/**
 * Draws the retry layout only for the Error state.
 */
class SearchProductsTopErrorRender(
    private val component: SearchProductsTopComponent.Base,
) : Function3<TcState, Composer, Int, Unit> {
    override fun invoke(s: TcState, composer: Composer, changed: Int) {
        if (s is SearchKeywordState.Error) {
           // The retry callback is rebuilt only when the component instance changes.
           MsRetryLayout(
               onRetry = composer.cache(composer.changedInstance(component)) { RetryFunction(component) }
           )
        }
    }
}
