/*
 * Renders the account page's information section: a fixed title, at most the first three content
 * items as small cards with a date line, and a see-more button. Nothing is drawn when the list is
 * null or empty. Card taps pass the tapped item to onContentsClicked, and the button calls
 * onSeeMoreClicked. The spacing comes from the Column's 8.sdp gaps plus the explicit Spacers.
 */
package com.melravel.app.ui.components.page.account.parts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.melravel.app.ui.common.button.text.MsSeeMoreButton
import com.melravel.app.ui.common.card.MsSmallContentsCard
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.contents.dto.imageUrlOrNull
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.core.util.dateTime.TcDateTimeFormatter
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import kotlinx.datetime.format

/**
 * [InformationList]는 정보성 콘텐츠를 상위 3개까지 보여주는 리스트 컴포넌트입니다.
 * 각 항목은 스몰 컨텐츠 카드 형태로 제목과 날짜를 표시하며,
 * 더보기 버튼을 누르면 [onSeeMoreClicked]가 호출됩니다.
 * 목록이 null 이거나 비어 있으면 아무것도 표시하지 않습니다.
 */
@Composable
fun InformationList(
    list: List<TcContents.Base>?,
    onContentsClicked: (TcContents.Base) -> Unit,
    onSeeMoreClicked: () -> Unit,
) {
    // Returning before the Column means a null or empty list also hides the title and the see-more
    // button.
    if (list.isNullOrEmpty()) return

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.sdp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TitleLabel()

        // In a Column this Spacer has a width but no height, so it adds only one more 8.sdp gap:
        // title to first card is 8 + 0 + 8 = 16.sdp.
        Spacer(modifier = Modifier.width(16.sdp))

        // A list of five items shows items 0 to 2. Each card is followed by a divider, including
        // the last one.
        list.take(3).forEach { contents ->
            MsSmallContentsCard(
                modifier = Modifier
                    .fillMaxWidth(),
                shape = MsAppTheme.shapes.xSmall,
                containerColor = MsAppTheme.colors.primitive.tradewind750.copy(0.15f),
                imageSize = null,
                imageBackgroundColor = MsAppTheme.colors.primitive.gray025,
                unreadDotSize = null,
                unreadDotPadding = null,
                isUnreadStyle = true,
                badgeStyle = null,
                onClick = {
                    onContentsClicked(contents)
                },
                imageUrl = contents.mediaItem.imageUrlOrNull() ?: "",
                title = contents.title,
                metaText = contents.deliveryDate.format(TcDateTimeFormatter.shortNoPadding),
                showTag = false,
            )
            HorizontalDivider(
                thickness = 1.sdp,
                color = MsAppTheme.colors.primitive.gray200
            )
        }

        // Together with the two 8.sdp gaps around it, this puts 8 + 8 + 8 = 24.sdp between the
        // last divider and the button.
        Spacer(modifier = Modifier.height(8.sdp))

        MsSeeMoreButton(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            useSizeOption = false,
            onClick = onSeeMoreClicked,
        )
    }
}

/**
 * Shows the fixed "INFORMATION" label, aligned to the start edge across the full width.
 */
@Composable
private fun TitleLabel() {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(
            text = "INFORMATION",
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.large2,
                fontFamily = MsAppTheme.typography.customFont.poppinsMedium,
                letterSpacing = 1.08.ssp,
                lineHeight = 21.6.ssp,
            )
        )
    }
}
