/*
 * Draws the favorite item footer with the add-to-cart button, giving the padding to the container
 * and the component to the button.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.melravel.app.ui.common.footer.base.MsFooterButtonContainer
import com.melravel.libs.ui.stateManagement.TcState

internal class MyFavoriteItemStateRender(
    private val paddingValues: PaddingValues,
    private val component: MyFavoriteItemComponent.Base,
) : @Composable (TcState) -> Unit {
    @Composable
    override fun invoke(it: TcState) {
        // Any state other than Stable draws nothing.
        if (it is MyFavoriteItemState.Stable) {
            // No footer appears while the item list is empty.
            if (it.favoriteItemTop.items.isNotEmpty()) {
                MsFooterButtonContainer(
                    paddingValues,
                    { AddToCartButtonContent(it, component)() },
                )
            }
        }
    }
}
