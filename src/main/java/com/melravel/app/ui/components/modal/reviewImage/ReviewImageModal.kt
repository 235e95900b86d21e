/*
 * Shows review images in a pager inside an alert-type modal, starting at a clamped selected index.
 * The pager state, created in this composable, drives both the visible image and a "current /
 * total" counter. The close button hides the modal and then calls onDismiss.
 */
package com.melravel.app.ui.components.modal.reviewImage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.melravel.app.ui.common.button.base.MsOutlinedButton
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.modal.component.TcModal
import com.melravel.libs.ui.component.modal.component.TcModalUIConfig
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * 리뷰 이미지 확대 모달: [selectedIndex] 의 이미지부터 좌우로 넘겨 본다.
 * 닫기 버튼, 바깥 영역, 뒤로가기는 모두 [onDismiss] 로 알린다.
 */
@Composable
fun ReviewImageModal(
    imageUrls: List<String>,
    selectedIndex: Int,
    onDismiss: () -> Unit,
) {
    // The start page is clamped into the valid range: with 5 images, 7 becomes 4 and -1 becomes 0.
    // For an empty list, coerceAtLeast(0) makes the range 0..0, so coerceIn still has a valid
    // range. The page count lambda reads imageUrls.size whenever the pager asks for it.
    val pagerState = rememberPagerState(
        initialPage = selectedIndex.coerceIn(0, (imageUrls.size - 1).coerceAtLeast(0)),
        pageCount = { imageUrls.size },
    )
    // The modal uses the Alert config with the fixed key "reviewImageModal", and cancel is routed
    // to onDismiss.
    TcModal(
        config = TcModalUIConfig.Alert(key = "reviewImageModal"),
        onCancel = { onDismiss() },
    ) { hideModal ->
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Pages are indexed 0 until imageUrls.size, so imageUrls[page] stays in bounds. Each
            // image is a full-width square using Fit, with black filling the space left around it.
            HorizontalPager(state = pagerState) { page ->
                MsImage(
                    url = imageUrls[page],
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f),
                    contentScale = ContentScale.Fit,
                    backgroundColor = MsAppTheme.colors.primitive.black,
                )
            }
            Box(modifier = Modifier.padding(8.sdp)) {
                // currentPage is zero-based, so the first of three images reads "1 / 3". The text
                // recomposes as the pager settles on a new page.
                Text(
                    text = "${pagerState.currentPage + 1} / ${imageUrls.size}",
                    color = MsAppTheme.colors.primitive.textSecondary,
                    fontSize = 11.ssp,
                    fontFamily = MsAppTheme.typography.customFont.interRegular,
                )
            }
            // hideModal runs before onDismiss, in the same order as the close button of the other
            // modals.
            MsOutlinedButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.sdp, vertical = 8.sdp),
                label = "閉じる",
                onClick = {
                    hideModal()
                    onDismiss()
                },
            )
        }
    }
}
