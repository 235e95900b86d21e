/*
 * Builds the category picker of the search filter sheet. MsTypeBaseSelectionSheetLayout shows the
 * types and hands back the chosen type id, and this code adds an "all" row for that type plus one
 * accordion per category, with a parent-wide row and one row per subcategory. Three remembered ids
 * hold the selection: each click sets one level, clears the others and reports the choice through
 * a callback at once. On iOS each accordion body is drawn one frame late, with placeholder rows of
 * the same count shown until then.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet.categoryFilter.parts

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.runtime.withFrameNanos

import com.melravel.app.modules.growthVerse.product.uiObject.MsProductType
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.common.sheet.BottomSheetHorizontalDivider
import com.melravel.app.ui.components.sheet.SearchFilterSheet.parts.AllSelectionItem
import com.melravel.app.ui.components.sheet.SearchFilterSheet.parts.MsTypeBaseSelectionSheetLayout
import com.melravel.app.ui.components.sheet.SearchFilterSheet.parts.SelectionPanelItem
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.util.platform.OS
import com.melravel.app.util.platform.Platform
import com.melravel.libs.ui.component.accordion.TcAccordion
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * Only one level is selected at a time: the whole type, a whole parent category, or one
 * subcategory. Parent and subcategory picks go to onApplyClicked, and type-wide picks go to
 * onApplyTypeClicked.
 */
@Composable
fun TypeCategorySelectionPanel(
    categoryGroups: List<MsProductType.CategoryGroup>,
    initialSelectedTypeId: String? = null,
    initialSelectedCategoryId: String? = null,
    initialSelectedParentCategoryId: String? = null,
    canBack: Boolean = false,
    onBackClick: () -> Unit = {},
    onApplyClicked: (typeId: String, selectedParentCategoryId: String, selectedSubCategoryId: String, selectedCategoryName: String) -> Unit,
    onApplyTypeClicked: (String, String) -> Unit,
) {
    // Blank ids are treated as no selection. For example, "  " trims to "" and becomes null, so it
    // highlights no row.
    val normalizedInitialSelectedSubCategoryId =
        initialSelectedCategoryId
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
    val normalizedInitialSelectedParentCategoryId =
        initialSelectedParentCategoryId
            ?.trim()
            ?.takeIf { it.isNotEmpty() }

    // Keyed on the normalized initial value, so a new initial id from the caller replaces any pick
    // made inside the panel.
    var selectedSubCategoryId by
    remember(normalizedInitialSelectedSubCategoryId) {
        mutableStateOf(normalizedInitialSelectedSubCategoryId)
    }
    var selectedParentCategoryId by
    remember(normalizedInitialSelectedParentCategoryId) {
        mutableStateOf(normalizedInitialSelectedParentCategoryId)
    }
    // Keyed on all three inputs because whether the type-wide row starts selected depends on the
    // category ids too.
    var selectedAllTypeId by
    remember(
        initialSelectedTypeId,
        normalizedInitialSelectedSubCategoryId,
        normalizedInitialSelectedParentCategoryId,
    ) {
        mutableStateOf(
            initialSelectedTypeId.takeIf {
                // The type row starts selected only when no category level was given. For example,
                // type "t1" with no category ids gives "t1", but adding parent "p1" gives null.
                normalizedInitialSelectedSubCategoryId == null &&
                    normalizedInitialSelectedParentCategoryId == null &&
                    !it.isNullOrBlank()
            },
        )
    }

    // Bounce and the scrollbar of the lazy list are turned off on iOS.
    val isIos = Platform.os == OS.IOS

    MsTypeBaseSelectionSheetLayout(
        title = "カテゴリー",
        types = categoryGroups,
        initialSelectedTypeId = initialSelectedTypeId,
        canBack = canBack,
        onBackClick = onBackClick,
        childSelectionLazyContent = { selectedTypeId ->
            val matchedGroup = categoryGroups.find { it.id == selectedTypeId }
            val typeCategoryItems = matchedGroup?.categories.orEmpty()

            item(
                key = "all-$selectedTypeId",
            ) {
                // Compares against the type currently shown, so switching types in the layout
                // removes the highlight without clearing the stored id.
                AllSelectionItem(
                    isSelected = selectedAllTypeId == selectedTypeId,
                    typeName = "",
                    onClick = {
                        selectedAllTypeId = selectedTypeId
                        selectedParentCategoryId = null
                        selectedSubCategoryId = null
                        onApplyTypeClicked.invoke(
                            selectedTypeId,
                            matchedGroup?.allItemsDisplayLabel.orEmpty(),
                        )
                    },
                ) {
                    // Empty 40-unit slot, the same size as CategoryIcon, so this row lines up with
                    // the category headers.
                    Spacer(modifier = Modifier.size(40.sdp))
                }
                BottomSheetHorizontalDivider()
            }

            items(
                typeCategoryItems,
                key = { item -> "$selectedTypeId-${item.code}" },
            ) { item ->
                TypeCategoryAccordion(
                    item = item,
                    selectedParentCategoryId = selectedParentCategoryId,
                    selectedSubCategoryId = selectedSubCategoryId,
                    onParentCategoryClick = {
                        selectedAllTypeId = null
                        selectedParentCategoryId = item.code
                        selectedSubCategoryId = null
                        onApplyClicked.invoke(
                            selectedTypeId,
                            item.code,
                            "",
                            buildParentCategoryAllLabel(item.name),
                        )
                    },
                    onSubCategoryClick = { subCategory ->
                        selectedAllTypeId = null
                        selectedParentCategoryId = item.code
                        selectedSubCategoryId = subCategory.code
                        onApplyClicked.invoke(
                            selectedTypeId,
                            item.code,
                            subCategory.code,
                            subCategory.name,
                        )
                    },
                )
                // Each accordion is followed by a divider, so every category block ends with one.
                BottomSheetHorizontalDivider()
            }
        },
        lazyCanBounce = !isIos,
        lazyShowScrollbar = !isIos,
    )
}

/**
 * Draws one category as an accordion. The header highlight is computed here, and the selection
 * rows inside report clicks back to the panel.
 */
@Composable
private fun TypeCategoryAccordion(
    item: MsProductType.TypeCategoryItem,
    selectedParentCategoryId: String?,
    selectedSubCategoryId: String?,
    onParentCategoryClick: () -> Unit,
    onSubCategoryClick: (
        MsProductType.TypeSubCategory,
    ) -> Unit,
) {
    // The header is marked when either its parent is chosen or one of its subcategories is. For
    // example, a selected sub "s2" listed under this item marks it even if the parent id differs.
    val isSelected = selectedParentCategoryId == item.code ||
            item.subCategories.any { it.code == selectedSubCategoryId }

    TcAccordion(
        header = { isExpanded, onSwitch ->
            TypeCategoryAccordionaHeader(
                item = item,
                isExpanded = isExpanded,
                isSelected = isSelected,
                onSwitch = onSwitch,
            )
        },
    ) {
        // MEMO: iOS では body の内容 Composable を 1 フレーム遅らせて生成する。
        val shouldDelayBuild = Platform.os == OS.IOS
        // MEMO: remember(item.code) はアコーディオンの item が切り替わるたびにリセットされる
        var isBodyContentReady by remember(item.code) {
            // Starts true on other platforms, so the body is drawn on the first composition with
            // no placeholder.
            mutableStateOf(!shouldDelayBuild)
        }

        LaunchedEffect(shouldDelayBuild) {
            if (!shouldDelayBuild) {
                // Nothing needs to wait when the body is already ready.
                return@LaunchedEffect
            }

            // MEMO: 1フレーム遅らせた後に true にすると
            //       body が表示され、再合成がトリガーされる
            withFrameNanos { }
            // Runs after the awaited frame, so the real rows replace the placeholders on the next
            // recomposition.
            isBodyContentReady = true
        }

        if (isBodyContentReady) {
            Column {
                BottomSheetHorizontalDivider()
                // The parent-wide row counts as selected only when no subcategory is set, so it
                // and a subcategory row are never marked together within one accordion.
                SelectionPanelItem(
                    isSelected = selectedParentCategoryId == item.code && selectedSubCategoryId == null,
                    itemName = buildParentCategoryAllLabel(item.name),
                    textStartPadding = 16.sdp,
                    onClick = onParentCategoryClick,
                )
                // Each subcategory row has a divider above it, like the parent-wide row, which
                // matches the placeholder layout.
                item.subCategories.forEach { subCategory ->
                    BottomSheetHorizontalDivider()
                    SelectionPanelItem(
                        isSelected = selectedSubCategoryId == subCategory.code,
                        itemName = subCategory.name,
                        textStartPadding = 16.sdp,
                        onClick = { onSubCategoryClick(subCategory) },
                    )
                }
            }

        }else {
            Column {
                // MEMO: 親を含む子の数だけ divider と仮の高さを書く
                repeat(item.subCategories.size + 1) {
                    // Draws one divider and spacer pair per row of the ready branch: the
                    // parent-wide row plus each subcategory. For example, 3 subcategories give 4
                    // pairs.
                    BottomSheetHorizontalDivider()
                    // Holds each placeholder row at the same 64-unit height as the header row.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(64.sdp),
                    )
                }
            }
        }
    }
}

// --------------------------------- Private Components ---------------------------------
@Composable
private fun TypeCategoryAccordionaHeader(
    modifier: Modifier = Modifier,
    item: MsProductType.TypeCategoryItem,
    isExpanded: Boolean,
    isSelected: Boolean,
    onSwitch: () -> Unit,
) {
    // The whole header row toggles the accordion, not only the chevron.
    Row(
        modifier = Modifier.height(64.sdp).fillMaxWidth().tcClickable { onSwitch() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        CategoryIcon(iconImageUrl = item.iconImageUrl)

        Spacer(modifier = Modifier.width(MsAppTheme.spaces.space3))

        Text(
            text = item.name,
            style = defaultTcTextStyle(
                fontFamily = MsAppTheme.typography.customFont.interRegular,
                fontSize = MsAppTheme.typography.fontSize.small2,
                letterSpacing = 0.48.ssp,
                lineHeight = 18.ssp,
                color = MsAppTheme.colors.primitive.textPrimary,
            ),
        )

        // Takes the remaining width, which pushes the chevron to the end of the row.
        Spacer(modifier = Modifier.weight(1f))

        // The arrow points up while the body is open and down while it is closed.
        val arrowIcon =
            if (isExpanded) MsIcons.Chevron.Up else MsIcons.Chevron.Down
        TcIcon(
            modifier = Modifier.size(20.sdp),
            icon = arrowIcon,
        )
    }
}

@Composable
fun CategoryIcon(
    iconImageUrl: String?,
) {
    // Clipping to a circle before the border makes the image fill the round frame while the border
    // stays visible.
    Box(
        modifier = Modifier
            .size(40.sdp)
            .clip(CircleShape)
            .border(1.sdp, MsAppTheme.colors.primitive.gray100, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // With fade-in turned off, the icon shows at once when the accordion rows are built or
        // rebuilt.
        MsImage(
            url = iconImageUrl,
            modifier = Modifier.fillMaxSize(),
            enableFadeIn = false,
        )
    }
}

/**
 * Used both for the parent-wide row text and for the name passed to onApplyClicked, so the two
 * always match. For example, "Food" gives "Foodすべて".
 */
private fun buildParentCategoryAllLabel(categoryName: String): String = "${categoryName}すべて"
