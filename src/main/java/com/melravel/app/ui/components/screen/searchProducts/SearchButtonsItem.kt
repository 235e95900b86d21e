/*
 * Draws the brand and category search buttons, with spacing, inside a lazy list item. Each button
 * gets a click handler that force-clears focus and then notifies the component.
 */
package com.melravel.app.ui.components.screen.searchProducts

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager

import com.melravel.app.ui.styles.MsAppTheme

class SearchButtonsItem(
    private val focusManager: FocusManager,
    private val component: SearchProductsTopComponent.Base
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            SearchByBrandButton(
                onClicked = remember(focusManager, component) {
                    SearchByBrandClickHandler(
                        focusManager = focusManager,
                        component = component
                    )
                }
            )
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space5))
            SearchByCategoryButton(
                onClicked = remember(focusManager, component) {
                    SearchByCategoryClickHandler(
                        focusManager = focusManager,
                        component = component
                    )
                }
            )
            // The larger gap below the buttons sets them apart from what follows.
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space8))
        }
    }
}
