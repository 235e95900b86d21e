package com.melravel.app.ui.components.screen.brandDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandDetail
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.common.row.getProductTypeLabelStyle
import com.melravel.app.ui.common.section.brand.MsBrandSectionTitle
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.scrollView.TcLazyRow
import com.melravel.libs.ui.utils.layout.responsive.getSdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

// Lays out the type, category and brand filter sections of the brand detail screen.
@Composable
private fun FilterScrollSection(
    detail: MsBrandDetail,
    onTypeSelected: (String) -> Unit,
    onCategorySelected: (String) -> Unit,
    onBrandSelected: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        if (detail.searchByTypeSectionVisible) {
            MsBrandSectionTitle(
                titleText = "タイプから探す",
                modifier = Modifier.padding(
                    start = MsAppTheme.spaces.space6,
                    bottom = MsAppTheme.spaces.space2
                )
            )

            // The scroll state is remembered inside the visibility branch, so hiding the section
            // drops it and the row starts from the beginning when shown again.
            val typeListState = rememberLazyListState()
            TcLazyRow(
                state = typeListState,
                content = {
                    items(detail.brandTypeItems.size) { index ->
                        val item = detail.brandTypeItems[index]
                        // The leading inset sits inside item 0 rather than in its own item, so it
                        // only appears when the list has items and it scrolls away with the first
                        // item.
                        if (index == 0) {
                            Spacer(modifier = Modifier.width(MsAppTheme.spaces.space6))
                        }
                        Column(
                            modifier = Modifier.padding(MsAppTheme.spaces.space5).tcClickable {
                                filterTypeItemClick(
                                    onTypeSelected,
                                    item
                                )
                            },
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            MsImage(
                                imagePath = item.imageUrl,
                                modifier = Modifier.size(32.getSdp()),
                                color = Color.Transparent
                            )
                            Text(
                                text = item.name,
                                style = getProductTypeLabelStyle()
                            )
                        }
                    }
                    item {
                        // This trailing inset is a separate item, so an empty type list still
                        // renders just this spacer.
                        Spacer(modifier = Modifier.width(MsAppTheme.spaces.space6))
                    }
                }
            )
            // Each section's bottom gap is inside its visibility check, so a hidden section leaves
            // no empty space.
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space8))
        }

        if (detail.searchByCategorySectionVisible) {
            val total = detail.categoryItems.size
            // A single row is enough while there are only a few categories.
            val rows = if (total < MsBrandDetailScreenValue.CATEGORY_SINGLE_ROW_THRESHOLD) {
                MsBrandDetailScreenValue.CATEGORY_SINGLE_ROW_COUNT
            } else {
                MsBrandDetailScreenValue.CATEGORY_DOUBLE_ROW_COUNT
            }
            FilterHorizontalGridSection(
                title = "カテゴリーから探す",
                itemCount = detail.categoryItems.size,
                rows = rows
            ) { index ->
                val item = detail.categoryItems[index]
                Column(
                    modifier = Modifier.tcClickable { filterCategoryItemClick(onCategorySelected, item) },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The "all" entry gets its own item layout instead of the regular grid item.
                    if (item.isAllItem) {
                        CategoryFilterAllItem(item.name, item.imageUrl)
                    } else {
                        FilterGridItem(item.name, item.imageUrl)
                    }
                }
            }
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space8))
        }

        if (detail.searchByBrandSectionVisible) {
            // No row count is passed here, so brands take the section's default, unlike
            // categories.
            FilterHorizontalGridSection(
                title = "ブランドから探す",
                itemCount = detail.beautyBrandSelectionItems.size
            ) { index ->
                val item = detail.beautyBrandSelectionItems[index]
                Column(
                    modifier = Modifier.tcClickable { filterBrandItemClick(onBrandSelected, item) },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    FilterGridItem(
                        name = item.name,
                        imageUrl = item.imageUrl,
                        imageSize = MsAppTheme.spaces.space3,
                        fontFamily = MsAppTheme.typography.customFont.poppinsRegular
                    )
                }
            }
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space8))
        }

    }
}

private object MsBrandDetailScreenValue {
    val CATEGORY_SINGLE_ROW_COUNT = 1
    val CATEGORY_DOUBLE_ROW_COUNT = 2
    /**
     * Category counts below this value use CATEGORY_SINGLE_ROW_COUNT, and counts at or above it
     * use CATEGORY_DOUBLE_ROW_COUNT.
     */
    val CATEGORY_SINGLE_ROW_THRESHOLD = 8
}
