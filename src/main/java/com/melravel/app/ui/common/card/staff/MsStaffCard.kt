/*
 * Draws staff cards in two shapes on TcCard: a portrait grid card and a landscape row card. Each
 * has an MsImage photo, a favourite toggle and the same private text column. An overload of the
 * grid card turns a favourite-staff entry into an MsStaff.Base, with empty values for fields it
 * lacks, so both kinds of item share one layout. The favourite state is only read from the
 * caller's flag, and toggles go back through the callbacks.
 */
package com.melravel.app.ui.common.card.staff

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.melravel.app.modules.benent.staff.uiObject.MsStaff
import com.melravel.app.modules.growthVerse.favorite.uiObject.FavoriteStaffTop
import com.melravel.app.ui.common.button.toggle.MsFavoriteToggleButton
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.card.TcCard
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * 스태프 카드 (세로형, 그리드용): 사진 위에 즐겨찾기 버튼, 아래에 닉네임·매장·키.
 * 카드를 누르면 [onDetailClicked] 에 스태프 코드를 넘긴다.
 */
@Composable
fun MsStaffCardVertical(
    modifier: Modifier = Modifier,
    staff: MsStaff,
    isLike: Boolean,
    onFavoriteClicked: () -> Unit,
    onDetailClicked: (staffCode: String) -> Unit,
) {
    // onClick wraps onDetailClicked with this card's staff code, so one callback can serve every
    // card in a grid.
    TcCard(
        modifier = modifier,
        shape = MsAppTheme.shapes.large,
        backgroundColor = MsAppTheme.colors.primitive.white,
        contentAlignment = Alignment.Start,
        clickable = true,
        onClick = { onDetailClicked(staff.staffCode) },
    ) {
        Box {
            // A 3:4 aspect ratio makes the photo taller than it is wide: 150 wide gives 200 tall.
            // It is clipped to the card's large shape.
            MsImage(
                url = staff.staffImageUrl,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(3f / 4f)
                    .clip(MsAppTheme.shapes.large),
                contentScale = ContentScale.Crop,
                backgroundColor = MsAppTheme.colors.primitive.noImageBackground,
            )
            // It comes after the image in the Box, so it is drawn on top, in the bottom-end corner
            // 4 in from the edges.
            MsFavoriteToggleButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(4.sdp),
                isFavorite = isLike,
                onToggle = onFavoriteClicked,
            )
        }
        MsStaffCardTexts(
            modifier = Modifier.padding(horizontal = 4.sdp, vertical = 8.sdp),
            staff = staff,
        )
    }
}

/**
 * 스태프 카드 (가로형, 코디 상세용): 왼쪽 사진, 가운데 닉네임·매장·키, 오른쪽 즐겨찾기 버튼.
 * [isClickable] 일 때만 카드를 눌러 [onStaffClick] 을 부른다.
 */
@Composable
fun MsStaffCardHorizontal(
    modifier: Modifier = Modifier,
    staff: MsStaff,
    isClickable: Boolean,
    isFavorite: Boolean,
    onFavoriteClick: () -> Unit,
    onStaffClick: () -> Unit,
) {
    // fillMaxWidth is added after the caller's modifier, so the landscape card always spans the
    // width available to it.
    TcCard(
        modifier = modifier.fillMaxWidth(),
        shape = MsAppTheme.shapes.large,
        backgroundColor = MsAppTheme.colors.primitive.white,
        contentAlignment = Alignment.Start,
        clickable = isClickable,
        onClick = onStaffClick,
    ) {
        Row(
            modifier = Modifier.padding(8.sdp),
            horizontalArrangement = Arrangement.spacedBy(12.sdp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 56 photo is clipped with the theme's full shape instead of the large shape that
            // the grid card uses.
            MsImage(
                url = staff.staffImageUrl,
                modifier = Modifier
                    .size(56.sdp)
                    .clip(MsAppTheme.shapes.full),
                contentScale = ContentScale.Crop,
                backgroundColor = MsAppTheme.colors.primitive.noImageBackground,
            )
            // weight(1f) gives the texts the width between the photo and the toggle, which keeps
            // the toggle at the end of the row.
            MsStaffCardTexts(
                modifier = Modifier.weight(1f),
                staff = staff,
            )
            // The toggle gets no modifier here, so it keeps its own size at the end of the row.
            MsFavoriteToggleButton(
                isFavorite = isFavorite,
                onToggle = onFavoriteClick,
            )
        }
    }
}

/** The favourite-staff list's items show in the same card. */
@Composable
fun MsStaffCardVertical(
    modifier: Modifier = Modifier,
    staff: FavoriteStaffTop.FavoriteStaff,
    isLike: Boolean,
    onFavoriteClicked: () -> Unit,
    onDetailClicked: (staffCode: String) -> Unit,
) = MsStaffCardVertical(
    modifier = modifier,
    staff = MsStaff.Base(
        staffCode = staff.staffCode,
        staffName = staff.staffNickname,
        staffNameKana = "",
        staffNickname = staff.staffNickname,
        staffHeight = staff.staffHeight,
        staffImageUrl = staff.staffImageUrl,
        profile = "",
        shopCode = "",
        shopName = staff.shopName,
        brands = emptyList(),
        coordinatePublished = staff.isCoordinatePublish,
    ),
    isLike = isLike,
    onFavoriteClicked = onFavoriteClicked,
    onDetailClicked = onDetailClicked,
)

/**
 * Text column shared by both cards: nickname, shop name and, when it is positive, height.
 */
@Composable
private fun MsStaffCardTexts(
    modifier: Modifier,
    staff: MsStaff,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(2.sdp),
    ) {
        // The nickname and the shop name are each cut to one line with an ellipsis, so a long
        // value never adds a line.
        Text(
            text = staff.staffNickname,
            color = MsAppTheme.colors.primitive.textPrimary,
            fontSize = 13.ssp,
            fontWeight = FontWeight(600),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Text(
            text = staff.shopName,
            color = MsAppTheme.colors.primitive.textSecondary,
            fontSize = 11.ssp,
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // The height shows only when it is positive: 165 gives "165cm", and 0 hides the line. The
        // favourite overload passes staffHeight through, so its entries follow the same rule.
        if (staff.staffHeight > 0) {
            Text(
                text = "${staff.staffHeight}cm",
                color = MsAppTheme.colors.primitive.textSecondary,
                fontSize = 11.ssp,
                fontFamily = MsAppTheme.typography.customFont.interRegular,
            )
        }
    }
}
