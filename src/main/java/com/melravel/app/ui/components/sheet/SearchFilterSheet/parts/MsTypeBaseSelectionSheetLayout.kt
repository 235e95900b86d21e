package com.melravel.app.ui.components.sheet.SearchFilterSheet.parts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp

import com.melravel.app.modules.growthVerse.product.uiObject.MsProductType
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.row.MsProductTypesRow
import com.melravel.app.ui.common.sheet.MsSelectionSheetLayout
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.core.extensions.kotlin.toFloat
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * 상품 유형(MsProductType) 기반 범용 시트 레이아웃
 * - 상단에 MsProductTypesRow를 배치
 * - 하단에 childSelectionContent(유형 ID)를 렌더
 *
 * @param title 시트 타이틀
 * @param types 상품 유형 목록
 * @param initialSelectedTypeId 초기 선택 유형 ID (null이거나 목록에 없으면 첫 유형)
 * @param canBack 뒤로가기 가능 여부
 * @param onBackClick 뒤로가기 클릭 콜백
 * @param onTypeSelected 사용자가 유형 탭을 누를 때 호출
 * @param childSelectionContent 현재 선택된 유형 ID를 받아 컨텐츠를 렌더
 * @param bottomContent 하단 고정 컨텐츠
 */
@Composable
fun MsTypeBaseSelectionSheetLayout(
    title: String,
    types: List<MsProductType>,
    initialSelectedTypeId: String? = null,
    canBack: Boolean = false,
    onBackClick: () -> Unit = {},
    onTypeSelected: (typeId: String) -> Unit = {},
    childSelectionContent: @Composable (selectedTypeId: String) -> Unit = {},
    /**
     * 유형 행 + 자식 항목을 함께 LazyListScope로 전달하는 버전
     * (지정 시 탭 영역이 리스트에 포함되어 함께 스크롤됩니다)
     */
    childSelectionLazyContent: (androidx.compose.foundation.lazy.LazyListScope.(selectedTypeId: String) -> Unit)? = null,
    lazyCanBounce: Boolean = true,
    lazyShowScrollbar: Boolean = true,
    bottomContent: (@Composable () -> Unit)? = null,
) {
    // 내부 선택 상태: types 또는 initialSelectedTypeId가 바뀌면 초기값을 다시 계산합니다.
    var selectedTypeId by remember(types, initialSelectedTypeId) {
        // When types is empty, the selection becomes an empty id, and the child content receives
        // that value.
        val fallback = types.firstOrNull()?.id ?: ""
        mutableStateOf(
            if (initialSelectedTypeId != null && types.any { it.id == initialSelectedTypeId }) {
                initialSelectedTypeId
            } else fallback
        )
    }
    // Created even in non-lazy mode, but it is only handed to the sheet when
    // childSelectionLazyContent is set.
    val lazyListState = androidx.compose.foundation.lazy.rememberLazyListState()

    // 유형이 바뀌면 자식 리스트 스크롤을 초기화(새로운 항목 목록 시작점)
    if (childSelectionLazyContent != null) {
        // Keyed on selectedTypeId, so this also runs on first composition and whenever types
        // changes and resets the selection. Item 0 is the type-selector row, so the tabs scroll
        // back into view.
        androidx.compose.runtime.LaunchedEffect(selectedTypeId) {
            lazyListState.scrollToItem(0)
        }
    }

    // Local state updates before the callback. Tapping the already selected type still calls
    // onTypeSelected.
    val onTypeClick: (String) -> Unit = { typeId ->
        selectedTypeId = typeId
        onTypeSelected(typeId)
    }

    MsSelectionSheetLayout(
        title = title,
        canBack = canBack,
        onBackClick = onBackClick,
        centerContent = {
            MsProductTypesRow(
                productTypes = types,
                selectedTypeId = selectedTypeId,
                onTypeSelected = onTypeClick,
            )
            childSelectionContent(selectedTypeId)
        },
        // Lazy 버전: 유형 행을 item으로 추가해 같은 리스트에서 스크롤되도록 함
        lazyCenterContent = childSelectionLazyContent?.let { lazyItems ->
            {
                // The fixed key keeps the tab row's item identity stable across selection changes.
                // Keys produced by lazyItems must not reuse "type-selector", because duplicate
                // keys in a lazy list throw.
                item(key = "type-selector") {
                    MsProductTypesRow(
                        productTypes = types,
                        selectedTypeId = selectedTypeId,
                        onTypeSelected = onTypeClick,
                    )
                }
                // Child items come after the tab row, so the tabs scroll together with them.
                lazyItems(selectedTypeId)
            }
        },
        lazyListState = if (childSelectionLazyContent != null) lazyListState else null,
        lazyCanBounce = lazyCanBounce,
        lazyShowScrollbar = lazyShowScrollbar,
        bottomContent = bottomContent,
    )
}

/**
 * 선택 패널의 단일 항목 행. 선택된 경우 우측 체크 아이콘이 보인다.
 *
 * @param itemName 항목 텍스트
 * @param textStartPadding 항목 앞쪽 여백
 * @param isSelected 선택 여부
 * @param onClick 행 클릭 콜백
 * @param leftTopContent 텍스트 앞에 배치할 컨텐츠
 */
@Composable
fun SelectionPanelItem(
    itemName: String,
    textStartPadding: Dp = 0.sdp,
    isSelected: Boolean,
    onClick: () -> Unit,
    leftTopContent: @Composable () -> Unit = {}
) {
    // The text takes the remaining width through weight. The check icon always keeps its 36 sdp
    // slot and is hidden only by alpha, so selecting a row never shifts or rewraps its text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.sdp)
            .tcClickable(onClick = onClick),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(textStartPadding))
        // 왼쪽: 선행 컨텐츠
        leftTopContent()
        // 왼쪽: 텍스트
        Text(
            text = itemName,
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.primary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontWeight = FontWeight(400),
                fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                letterSpacing = 0.48.ssp,
                lineHeight = 16.8.ssp
            ),
            modifier = Modifier.weight(1f)
        )

        // 오른쪽: 선택 상태 아이콘 표시
        TcIcon(
            icon = MsIcons.Check.Pink,
            modifier = Modifier
                .size(36.sdp)
                .alpha(isSelected.toFloat())
                .padding(6.sdp)
        )
    }
}
