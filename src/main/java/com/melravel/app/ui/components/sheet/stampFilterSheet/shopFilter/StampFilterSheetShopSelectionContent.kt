/*
 * Shows a titled shop selection sheet whose body follows the component's state flow. The body
 * shows a loading animation, an error line, or one dropdown row per shop. Tapping a row passes
 * that shop to onShopSelected, and the back arrow calls onBackClicked. The row whose code equals
 * the current filters' shopCode is drawn as selected.
 */
package com.melravel.app.ui.components.sheet.stampFilterSheet.shopFilter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melravel.app.ui.common.listItem.dropDown.MsDropDownItem
import com.melravel.app.ui.common.loading.MsFrameLoadingAnimation
import com.melravel.app.ui.common.loading.MsLoadingType
import com.melravel.app.ui.common.sheet.MsSelectionSheetLayout
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

@Composable
fun StampFilterSheetShopSelectionContent(
    component: StampFilterSheetShopSelectionComponent.Base,
) {
    // Collecting the state here makes each new emission recompose the sheet with fresh flags and
    // shops.
    val state = component.state.collectAsState()

    // Row keys fall back to "all" for a null code and must be unique, so at most one shop may lack
    // a code. That shop is selected when the filters' shopCode is also null.
    MsSelectionSheetLayout(
        title = "店舗",
        canBack = true,
        onBackClick = component::onBackClicked,
        lazyCenterContent = {
        when {
            // Loading is checked before the error flag, so it wins when both are set. The shop
            // list shows only when neither holds.
            state.value.isLoadingShops -> item {
                ShopLoading()
            }
            state.value.hasShopLoadError -> item {
                StatusText(text = "店舗情報の取得に失敗しました。")
            }
            else -> items(
                items = state.value.shops,
                // The "all shops" entry has no code
                key = { shop -> shop.code ?: "all" },
            ) { shop ->
                MsDropDownItem(
                    item = shop,
                    displayLabel = { it.label },
                    isSelected = shop.code == state.value.filters.shopCode,
                    onClick = component::onShopSelected,
                )
            }
        }
    })
}

/**
 * Centers an 80 sdp looping animation 130 dp below the top of the sheet body.
 */
@Composable
fun ShopLoading() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 130.dp),
        contentAlignment = Alignment.TopCenter,
    ) {
        MsFrameLoadingAnimation(
            size = 80.sdp,
            type = MsLoadingType.FullScreen,
            isAnimating = true,
        )
    }
}

/**
 * Draws a small gray message at the top left with vertical padding, used here for the load error.
 */
@Composable
fun StatusText(
    text: String,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = MsAppTheme.spaces.space6),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = text,
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.gray700,
                fontSize = MsAppTheme.typography.fontSize.small3,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                lineHeight = 18.ssp,
            ),
        )
    }
}
