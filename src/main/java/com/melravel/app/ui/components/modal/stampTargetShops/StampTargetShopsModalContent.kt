/*
 * Shows a modal alert that lists the shops a stamp applies to, grouped by brand, with a close
 * button at the bottom. StampTargetShopsModalContent wraps everything in TcModal and caps the card
 * at 70% of the available height. BrandShopsLayout fills the middle with a scrollable list of
 * BrandShopsSection entries, and ModalCloseButton sits below it. The cancel callback, the back
 * press and the button all call component.onCloseClicked; the back press and the button also call
 * the onHideRequest callback that TcModal passes in.
 */
package com.melravel.app.ui.components.modal.stampTargetShops

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetBrandShops
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.modal.base.LocalTcModalTheme
import com.melravel.libs.ui.component.modal.component.TcModal
import com.melravel.libs.ui.component.modal.component.TcModalUIConfig
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

import kotlinx.coroutines.launch

@Composable
fun StampTargetShopsModalContent(
    component: StampTargetShopsModalComponent
) {
    val modalTheme = LocalTcModalTheme.current
    val scope = rememberCoroutineScope()
    // The alert's canClose flag decides two things: whether back presses are intercepted, and
    // whether the close button actually hides the modal.
    val alert = TcModalUIConfig.Alert(
        key = "stampTargetShops",
    )

    TcModal(
        config = alert,
        onCancel = remember(component) {
            // Keyed on component, so the same suspend lambda is reused across recompositions. It
            // calls onCloseClicked inside whatever coroutine TcModal runs it in, rather than
            // launching one of its own.
            suspend { component.onCloseClicked() }
        },
    ) { onHideRequest ->
        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The modal takes at most 70% of the available height.
            val contentMaxHeight = maxHeight * 0.7f

            // Launches onCloseClicked in the composition scope, then calls onHideRequest at once
            // without waiting for it. Hiding therefore starts even if onCloseClicked is still
            // suspended. The keys make the lambda capture the current scope, callback and
            // component.
            val requestHide = remember(
                scope,
                onHideRequest,
                component,
            ) {
                {
                    scope.launch {
                        component.onCloseClicked()
                    }
                    onHideRequest()
                }
            }

            // Back presses are only intercepted when the alert can close; otherwise they pass to
            // whatever handler lies beneath.
            BackHandler(
                enabled = alert.canClose,
                onBack = requestHide,
            )

            // Padding comes before heightIn, clip and background, so it acts as a transparent
            // margin around the visible card. The 70% cap then limits the card inside that margin.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(modalTheme.padding)
                    .heightIn(max = contentMaxHeight)
                    .clip(modalTheme.shape)
                    .background(modalTheme.backgroundColor),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "対象店舗",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = MsAppTheme.spaces.space8,
                            top = MsAppTheme.spaces.space10,
                            end = MsAppTheme.spaces.space8,
                            bottom = MsAppTheme.spaces.space5,
                        ),
                    style = modalTheme.titleStyle,
                    textAlign = TextAlign.Center,
                )

                BrandShopsLayout(
                    brandShops = component.brandShops,
                )

                // Unlike requestHide, this calls onHideRequest only when alert.canClose is true.
                // If the alert cannot close, pressing the button still notifies the component, but
                // the modal stays on screen.
                val requestClose = remember(
                    scope,
                    alert,
                    onHideRequest,
                    component,
                ) {
                    {
                        scope.launch {
                            component.onCloseClicked()
                        }
                        if (alert.canClose) onHideRequest()
                    }
                }

                ModalCloseButton(
                    modifier = Modifier.fillMaxWidth(),
                    label = "閉じる",
                    onClick = requestClose,
                )
            }
        }
    }
}

@Composable
private fun ColumnScope.BrandShopsLayout(
    brandShops: List<MsStampSheetBrandShops>,
) {
    val brandShopsScrollState = rememberScrollState()

    // weight(1f, fill = false) lets the list shrink so the title and button still fit once the
    // column reaches its height cap. It does not stretch a short list to fill spare space.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f, fill = false)
            .padding(bottom = MsAppTheme.spaces.space5),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MsAppTheme.spaces.space5)
                .verticalScroll(brandShopsScrollState),
            verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space5),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            brandShops.forEach { brand ->
                BrandShopsSection(
                    brandShops = brand,
                )
            }
        }

        // maxValue stays 0 while the content fits, so the scrollbar only appears on overflow. For
        // example, 800px of sections in a 500px viewport gives a maxValue of 300, which shows the
        // bar.
        if (brandShopsScrollState.maxValue > 0) {
            // Aligned to the Box's end and stretched to its full height, so the bar sits over the
            // right edge of the list.
            BrandShopsScrollbar(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight(),
                scrollState = brandShopsScrollState,
            )
        }
    }
}

@Composable
private fun BrandShopsSection(
    brandShops: MsStampSheetBrandShops,
) {
    // Brands with no shop names render nothing, so no heading appears without any shops under it.
    if (brandShops.shopNames.isEmpty()) return

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = brandShops.brandName,
            modifier = Modifier.fillMaxWidth(),
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                textAlign = TextAlign.Center,
                lineHeight = 18.ssp,
            ),
        )

        Text(
            text = brandShops.shopNames.joinToString("、"),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MsAppTheme.spaces.space4),
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                textAlign = TextAlign.Center,
                lineHeight = 18.ssp,
            ),
        )
    }
}

@Composable
private fun ModalCloseButton(
    modifier: Modifier = Modifier,
    label: String,
    onClick: () -> Unit,
) {
    val modalTheme = LocalTcModalTheme.current

    // tcClickable is applied before the padding, so the tap target covers the label plus 12dp on
    // each side and 24dp above and below.
    Column(
        modifier = modifier
            .tcClickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = label,
            style = modalTheme.buttonLabelStyle,
        )
    }
}
