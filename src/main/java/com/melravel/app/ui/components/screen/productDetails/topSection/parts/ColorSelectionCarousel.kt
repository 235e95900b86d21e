/*
 * Renders a horizontally scrolling row of circular product media thumbnails with short color
 * labels under each one, for the product details top section. The caller owns the selection: it
 * passes selectedMediaKey in and receives a tapped item's selectionKey through onMediaSelected, so
 * the row keeps no selection state of its own. The row's scroll state also registers an
 * onScrollTop callback that runs the caller's suspend onActionShow in the caller's coroutine
 * scope.
 */
package com.melravel.app.ui.components.screen.productDetails.topSection.parts

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.melravel.app.modules.growthVerse.product.uiObject.GvProductDetail
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.scrollView.TcScrollRow
import com.melravel.libs.ui.component.scrollView.onScrollTop
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Cuts text longer than limit to its first limit characters and appends three dots, for example
 * "Burgundy" with limit 3 becomes "Bur...", while "Red" (exactly 3) and "" come back unchanged.
 */
private fun truncateWithEllipsis(text: String, limit: Int): String {
    return if (text.length > limit) {
        text.take(limit) + "..."
    } else {
        text
    }
}

@Composable
fun ColorSelectionCarousel(
    scope: CoroutineScope,
    onActionShow: suspend () -> Unit,
    mediaItems: List<GvProductDetail.MediaItem>,
    selectedMediaKey: String?,
    onMediaSelected: (String) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                bottom = MsAppTheme.spaces.space1
            )
    ) {
        // onActionShow is a suspend function, so the onScrollTop callback starts it with
        // scope.launch, and the coroutine belongs to the caller's scope.
        val scrollState = rememberScrollState().apply {
            onScrollTop {
                scope.launch {
                    onActionShow.invoke()
                }
            }
        }

        TcScrollRow(
            contentPadding = PaddingValues(
                start = MsAppTheme.spaces.space6
            ),
            scrollState = scrollState
        ) {

            // Items appear in list order, and each one is followed by a space6 spacer, including
            // the last, so the row ends with a trailing gap while contentPadding adds space6 only
            // at the start.
            mediaItems.forEach { item ->
                // Only variation items carry a color label
                val colorName = if (item.type == GvProductDetail.MediaType.VARIATION) {
                    // A variation item with a null colorName gets an empty label, so its Text
                    // renders blank rather than failing.
                    item.colorName ?: ""
                } else {
                    ""
                }
                // A null selectedMediaKey matches no item, because selectionKey is a non-null
                // String. If two items share a key, both are highlighted.
                val isSelected = item.selectionKey == selectedMediaKey
                // 미디어 아이템 요소를 생성
                Column(
                    modifier = Modifier.tcClickable(
                        onClick = { onMediaSelected(item.selectionKey) }
                    ),
                    verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space1, Alignment.Top),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // A selected item gets a 2.sdp gray800 ring, and any other item gets a 1.sdp
                    // divider-colored ring.
                    val (borderColor, borderWidth) = if (isSelected) {
                        Pair(MsAppTheme.colors.primitive.gray800, 2.sdp)
                    } else {
                        Pair(MsAppTheme.colors.primitive.horizontalDivider, 1.sdp)
                    }

                    // The image is clipped to a circle before the border is drawn, so the ring
                    // follows the same CircleShape outline.
                    MsImage(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(CircleShape)
                            .border(borderWidth, borderColor, CircleShape)
                            .size(48.sdp),
                        url = item.imageUrl ?: "", // 아이템의 imageUrl 사용
                        contentScale = ContentScale.Crop
                    )

                    // Labels are limited to three characters plus an ellipsis so that they stay
                    // about as narrow as the 48.sdp thumbnails.
                    Text(
                        text = truncateWithEllipsis(colorName, 3),
                        style = defaultTcTextStyle(
                            color = MsAppTheme.colors.primitive.primary,
                            fontSize = MsAppTheme.typography.fontSize.small3,
                            fontWeight = FontWeight(400),
                            fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                            lineHeight = 14.2.ssp,
                            letterSpacing = 0.48.sp
                        )
                    )
                }
                // 간격 추가
                Spacer(modifier = Modifier.width(MsAppTheme.spaces.space6))
            }
        }
    }
}
