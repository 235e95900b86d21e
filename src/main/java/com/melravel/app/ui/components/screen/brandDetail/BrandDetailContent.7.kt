package com.melravel.app.ui.components.screen.brandDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.melravel.app.ui.common.image.MsCircleImage
import com.melravel.app.ui.common.section.brand.MsBrandSectionTitle
import com.melravel.app.ui.components.modal.searchByBrandModal.BeautyBrandSelectionItem
import com.melravel.app.ui.components.modal.searchByCategoryModal.CategoryItem
import com.melravel.app.ui.components.modal.searchByTypeModal.BrandTypeItem
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp



//=======< CLICK HELPERS >=============================================
private fun brandTypeItemClick(
    onClick: (String) -> Unit ,
    item: BrandTypeItem,
) {
    // Only the item's code reaches the callback, so callers identify the selection by code.
    onClick(item.code)
}

private fun categoryItemClick(
    onClick: (String) -> Unit ,
    item: CategoryItem,
) {
    onClick(item.code)
}

private fun beautyBrandItemClick(
    onClick: (String) -> Unit ,
    item: BeautyBrandSelectionItem,
) {
    onClick(item.code)
}



/**
 * 필터 영역 그리드 섹션
 *
 * rowCount : 가로 그리드의 줄 수
 */
@Composable
private fun FilterHorizontalGridSection(
    title: String ,
    itemCount: Int ,
    rowCount: Int = 2 ,
    itemContent: @Composable (Int) -> Unit ,
) {
    // 1줄 그리드는 카드 높이만, 2줄 그리드는 카드 두 줄 높이만큼만 차지한다
    val heightDp = if (rowCount == 1) 96.sdp else 190.sdp

    // The title and grid are emitted side by side with no wrapping layout, so the caller must
    // place this section inside a vertical container.
    MsBrandSectionTitle(
        title = title ,
        modifier = Modifier.padding(
            start = MsAppTheme.spaces.space6 ,
            bottom = MsAppTheme.spaces.space6
        )
    )
    // The fixed height gives the horizontal grid a bounded height, which it needs inside a
    // vertically scrolling parent. GridCells.Fixed rejects a rowCount of zero or less.
    LazyHorizontalGrid(
        rows = GridCells.Fixed(rowCount) ,
        modifier = Modifier
            .fillMaxWidth()
            .height(heightDp) ,
        contentPadding = PaddingValues(horizontal = MsAppTheme.spaces.space6) ,
        horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space8) ,
        verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space5) ,
    ) {
        // Only the index is passed, so itemContent must look up its own item. itemCount must not
        // exceed that list's size. With zero items, the grid still takes its full height.
        items(itemCount) { index ->
            itemContent(index)
        }
    }
}

/**
 * 필터 리스트 한 칸 (동그란 썸네일 + 이름)
 */
@Composable
private fun FilterGridItem(
    name: String ,
    imageUrl: String?,
    iconInnerPadding: Dp = 0.sdp ,
    fontFamily: FontFamily = MsAppTheme.typography.customFont.notoSansJPRegular ,
) {
    // The column is as wide as the thumbnail, so long names wrap centred under the image.
    Column(
        modifier = Modifier.width(64.sdp) ,
        horizontalAlignment = Alignment.CenterHorizontally ,
    ) {
        // 동그란썸네일
        MsCircleImage(
            imageUrl = imageUrl ,
            iconSize = 64.sdp ,
            innerPadding = iconInnerPadding
        )
        // 이름
        Text(
            text = name ,
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary ,
                fontSize = MsAppTheme.typography.fontSize.small4 ,
                fontWeight = FontWeight.W400 ,
                fontFamily = fontFamily ,
                textAlign = TextAlign.Center ,
                lineHeight = 12.ssp
            )
        )
    }
}
