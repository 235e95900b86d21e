/*
 * Draws the bulk add-to-cart button for a stable favorites state as a composable function object,
 * and sends each click to the component.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.melravel.app.ui.common.button.base.MsElevatedButton
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.libs.ui.utils.layout.responsive.sdp

class AddToCartButtonContent(
    private val stable: MyFavoriteItemState.Stable,
    private val component: MyFavoriteItemComponent.Base
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The button stays disabled until at least one variation is selected. The click lambda is
        // remembered per component, so recomposition keeps the same instance.
        MsElevatedButton(
            modifier = Modifier
                .height(48.sdp),
            label = "まとめてカートに追加",
            enabled = stable.selectedVariationIds.isNotEmpty(),
            leadingIcon = MsIcons.Check.Black,
            onClick = remember(component) { { component.onAddCartClicked() } },
        )
    }

}
