package com.melravel.app.ui.components.screen.brandDetail.parts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.toSize

import com.melravel.app.modules.melravel.brand.constants.MsBrandSnsLinks
import com.melravel.app.modules.melravel.brand.uiObject.MsBeautyChildBrand
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandDetail
import com.melravel.app.ui.common.button.circle.MsSnsCircularButton
import com.melravel.app.ui.common.dialog.MsBubbleDialog
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.image.MsCircleImage
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * 브랜드 상세의 SNS 아이콘 버튼 영역.
 *
 * [MsBrandDetail.SnsButtonType] 에 따라 두 가지 모드로 분기:
 *  - [AvailableOnly] (FASHION): 전달된 SNS 항목별 버튼 생성, 클릭 시 링크 URL 이 비어 있지 않으면 URL 전달
 *  - [AllWithModal]  (BEAUTY):  SNS 버튼 클릭 시 [MsBubbleDialog] 로 하위 브랜드 그리드 표시
 *
 * @param snsButtonType       브랜드 카테고리에 따른 SNS UI 모드
 * @param onFashionSnsLinkClicked FASHION 모드: URL 클릭 핸들러
 * @param onBeautySnsIconClicked  BEAUTY 모드: 선택한 SNS 와 선택한 하위 브랜드 전달
 */
@Composable
fun BrandSnsButtonBlock(
    snsButtonType: MsBrandDetail.SnsButtonType,
    onFashionSnsLinkClicked: (String) -> Unit,
    onBeautySnsIconClicked: (MsBrandSnsLinks.SnsType, List<MsBeautyChildBrand>) -> Unit,
) {
    when (snsButtonType) {
        is MsBrandDetail.SnsButtonType.AvailableOnly ->
            FashionBrandSnsButtons(
                snsItems = snsButtonType.snsItems,
                onSnsClick = onFashionSnsLinkClicked,
            )

        is MsBrandDetail.SnsButtonType.AllWithModal ->
            BeautyBrandSnsButtons(
                snsItems = snsButtonType.snsItems,
                onSnsClick = onBeautySnsIconClicked,
            )
    }
}

/**
 * FASHION 모드: SNS 항목을 가로 나열하여 표시.
 *
 * 클릭 시 링크 URL 이 비어 있지 않을 때만 [onSnsClick] 호출.
 *
 * @param snsItems  SNS 항목 목록
 * @param onSnsClick URL 클릭 핸들러
 */
@Composable
private fun FashionBrandSnsButtons(
    snsItems: List<MsBrandDetail.SnsTypeItem>,
    onSnsClick: (String) -> Unit,
) {
    // An empty list renders nothing at all, not even an empty full-width row.
    if (snsItems.isEmpty()) return

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        snsItems.forEachIndexed { index, snsItem ->
            MsSnsCircularButton(
                icon = snsItem.snsType.toMsIcon(),
                onClick = {
                    if (snsItem.linkUrl.isNotBlank()) {
                        // A blank URL (empty or whitespace only) makes the click a no-op.
                        onSnsClick(snsItem.linkUrl)
                    }
                },
            )
            // The spacer goes only between buttons, so n buttons get n − 1 gaps of space8.
            if (index != snsItems.lastIndex) {
                Spacer(modifier = Modifier.width(MsAppTheme.spaces.space8))
            }
        }
    }
}

/**
 * BEAUTY 모드: SNS 아이콘 클릭 시 [MsBubbleDialog] 로 childBrands 그리드 표시.
 *
 * **클릭 시 동작:**
 *  - 해당 SNS 의 childBrands 를 [snsDialogChildBrands] 에 적재
 *  - 클릭한 SNS 를 [selectedBeautySns] 로 기억 → 값이 있는 동안 [MsBubbleDialog] 표시
 *
 * **하위 브랜드 선택 시:** 선택한 SNS 와 브랜드 1건을 `onSnsClick` 으로 전달하고 다이얼로그를 닫는다.
 *
 * @param snsItems   노출 대상 SNS 항목
 * @param onSnsClick 하위 브랜드 선택 핸들러 — 선택한 SNS 와 선택한 하위 브랜드를 전달
 */
@Composable
private fun BeautyBrandSnsButtons(
    snsItems: List<MsBrandDetail.SnsTypeItem>,
    onSnsClick: (MsBrandSnsLinks.SnsType, List<MsBeautyChildBrand>) -> Unit,
) {
    // The dialog is visible only while this is non-null. Both dismissal and brand selection reset
    // it to null.
    var selectedBeautySns by remember { mutableStateOf<MsBrandSnsLinks.SnsType?>(null) }
    // The child brands are copied at click time. The dialog therefore shows the list from the
    // moment of the click, even if the items change while it is open.
    var snsDialogChildBrands by remember { mutableStateOf<List<MsBeautyChildBrand>>(emptyList()) }

    // Plain maps rather than Compose state, so the layout callback writing into them never
    // triggers recomposition. They are only read when the dialog opens. Entries are keyed by SNS
    // type, so if two items share a type, the one positioned last wins.
    val snsButtonPositions = remember { mutableMapOf<MsBrandSnsLinks.SnsType, Offset>() }
    val snsButtonSizes = remember { mutableMapOf<MsBrandSnsLinks.SnsType, Size>() }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        snsItems.forEachIndexed { index, snsItem ->
            val snsIcon = snsItem.snsType.toMsIcon()
            // Each button gets its own modifier so that its measurements are stored under its own
            // SNS type.
            val modifier = Modifier.onGloballyPositioned { coordinates ->
                snsButtonPositions[snsItem.snsType] = coordinates.positionInWindow()
                snsButtonSizes[snsItem.snsType] = coordinates.size.toSize()
            }
            MsSnsCircularButton(
                icon = snsIcon,
                onClick = {
                    // 선택한 SNS 와 하위 브랜드를 기억해 다이얼로그 표시
                    selectedBeautySns = snsItem.snsType
                    snsDialogChildBrands = snsItem.childBrands
                },
                modifier = modifier,
            )
            // Same rule as the FASHION row: no trailing spacer after the last button.
            if (index != snsItems.lastIndex) {
                Spacer(modifier = Modifier.width(MsAppTheme.spaces.space8))
            }
        }
    }

    // The dialog is composed only while an SNS is selected, so passing true for show here is
    // always accurate.
    selectedBeautySns?.let { snsType ->
        val buttonPos = snsButtonPositions[snsType] ?: Offset.Zero
        val buttonSize = snsButtonSizes[snsType] ?: Size.Zero
        // 버튼 좌측 하단을 다이얼로그 기준점으로 사용
        val anchorPoint = Offset(buttonPos.x, buttonPos.y + buttonSize.height)
        MsBubbleDialog(
            isVisible = true,
            anchorOffset = anchorPoint,
            anchorSize = buttonSize,
            arrowPosition = 0.5f,
            onDismiss = { selectedBeautySns = null },
        ) {
            BeautySnsDialogContent(
                childBrands = snsDialogChildBrands,
                onBrandSelected = { brand ->
                    // 클릭한 하위 브랜드 1건만 전달하고 다이얼로그를 닫는다
                    onSnsClick(snsType, listOf(brand))
                    selectedBeautySns = null
                },
            )
        }
    }
}

/**
 * BEAUTY SNS 다이얼로그 본문 — 가로 4개씩 그리드로 하위 브랜드 표시.
 *
 * @param childBrands    표시할 하위 브랜드 목록
 * @param onBrandSelected 하위 브랜드 항목 클릭 시 해당 브랜드를 전달
 */
@Composable
private fun BeautySnsDialogContent(
    childBrands: List<MsBeautyChildBrand>,
    onBrandSelected: (MsBeautyChildBrand) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = MsAppTheme.spaces.space5,
                vertical = MsAppTheme.spaces.space7,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3),
            horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space2),
        ) {
            // Items are addressed by index with no key, so item identity follows list position.
            items(childBrands.size) { index ->
                val brand = childBrands[index]
                SnsDialogBrandItem(
                    brandName = brand.name,
                    imageUrl = brand.iconImageUrl,
                    onClick = { onBrandSelected(brand) },
                )
            }
        }
    }
}

/**
 * SNS 다이얼로그 그리드 내 단일 하위 브랜드 항목 (원형 아이콘 + 브랜드명).
 *
 * @param brandName     하위 브랜드 표시명
 * @param imageUrl      브랜드 로고 이미지 URL
 * @param onClick       항목 전체 클릭 핸들러
 */
@Composable
private fun SnsDialogBrandItem(
    brandName: String,
    imageUrl: String,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .tcClickable(onClick = onClick)
            .padding(MsAppTheme.spaces.space2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        MsCircleImage(
            url = imageUrl,
            size = 60.sdp,
            innerPadding = MsAppTheme.spaces.space3,
        )
        Text(
            text = brandName,
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.primary,
                fontSize = MsAppTheme.typography.fontSize.small4,
                fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                letterSpacing = 0.4.ssp,
                textAlign = TextAlign.Center,
                lineHeight = 14.ssp,
            ),
        )
    }
}


/**
 * [MsBrandSnsLinks.SnsType] → [MsIcons.SNS] 변환 헬퍼.
 *
 * BEAUTY 버튼과 FASHION 버튼 양쪽에서 재사용.
 */
private fun MsBrandSnsLinks.SnsType.toMsIcon(): MsIcons.SNS = when (this) {
    // This `when` is an expression, so it must cover every SnsType. Adding a new type requires a
    // new icon mapping here.
    MsBrandSnsLinks.SnsType.INSTAGRAM -> MsIcons.SNS.Instagram
    MsBrandSnsLinks.SnsType.X -> MsIcons.SNS.X
    MsBrandSnsLinks.SnsType.LINE -> MsIcons.SNS.Line
    MsBrandSnsLinks.SnsType.TIKTOK -> MsIcons.SNS.TikTok
}
