/*
 * Draws the brand step of a stamp filter sheet from the state its component exposes, and passes
 * back, per-brand, clear and apply clicks to that component's handlers. The middle area shows a
 * loading indicator, an error message, or one dropdown row per brand draft entry. The bottom panel
 * with the clear and confirm buttons is shown in every state.
 */
package com.melravel.app.ui.components.sheet.stampFilterSheet.brandFilter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.melravel.app.ui.common.listItem.dropDown.MsDropDownItem
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.sheet.MsSelectionSheetBottomPanel
import com.melravel.app.ui.common.sheet.MsSelectionSheetLayout
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp

@Composable
fun StampFilterSheetBrandSelectionContent(component: StampFilterSheetBrandSelectionComponent.Base) {
    // Collecting the state flow recomposes the sheet on each new emission, so the selection marks
    // follow the draft list without any local state.
    val state by component.state.collectAsState()

    MsSelectionSheetLayout(
        title = "ブランド",
        canBack = true,
        onBackClick = component::onBackClicked,
        centerContent = {
            when {
                // Loading is checked first, so if both flags are set the spinner wins and the
                // error stays hidden. An empty draft with neither flag set leaves the middle area
                // blank.
                state.isLoadingBrands -> MsScreenLoading()
                state.hasBrandLoadError -> StatusText("ブランドを取得できませんでした。")
                else -> state.brandDraft.forEach { brand ->
                    MsDropDownItem(
                        item = brand,
                        displayLabel = { it.label },
                        isSelected = brand.isSelected,
                        fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                        onClick = component::onBrandClicked,
                    )
                }
            }
        },
        bottomContent = {
            MsSelectionSheetBottomPanel(
                leftButtonText = "クリア",
                rightButtonText = "決定",
                onLeftButtonClicked = component::onClearClicked,
                onRightButtonClicked = component::onApplyClicked,
            )
        },
    )
}

/**
 * Shows a short message across the full width, aligned to the top left, with vertical padding. It
 * is used here only for the brand load failure.
 */
@Composable
private fun StatusText(message: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = MsAppTheme.spaces.space6),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = message,
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.gray700,
                fontSize = MsAppTheme.typography.fontSize.small3,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                lineHeight = 18.ssp,
            ),
        )
    }
}
