package com.melravel.app.ui.common.label

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.melravel.libs.core.extensions.kotlin.formatWithThousandSeparator
import com.melravel.libs.ui.style.defaultTcTextStyle

/**
 * Shows an optional label, a formatted amount and an optional unit in one row, with all three
 * sharing a baseline.
 */
@Composable
fun MsAmountRowLabel(
    modifier: Modifier = Modifier.fillMaxWidth(),
    rowArrangement: Arrangement.Horizontal = Arrangement.Start,
    // 이름 (가변 라벨)
    label: String? = null,
    labelStyle: TextStyle = defaultTcTextStyle(),
    // 이름과 금액 사이 간격
    labelSpacerWidth: Dp = 0.dp,
    // 금액 (가변 라벨)
    amount: Number? = null,
    amountStyle: TextStyle = defaultTcTextStyle(),
    // 단위 (가변 라벨)
    unit: String? = null,
    unitStyle: TextStyle = defaultTcTextStyle(),
    // 금액, 유닛 사이 간격
    unitSpacerWidth: Dp = 0.dp,
    // 보여줄 라벨이 없는 경우 대응 컨텐츠
    emptyContent: @Composable (() -> Unit)? = null
) {

    // 보여줄 라벨이 없는 경우 대응 컨텐츠 보여주기
    if (amount == null && emptyContent != null) {
        emptyContent()
        // Label and unit are dropped here too, not only the amount.
        return
    }

    val density = LocalDensity.current
    // A null amount shows "0" only when no emptyContent is given.
    val amountText: String = amount?.formatWithThousandSeparator() ?: "0"
    Row(
        modifier = modifier,
        horizontalArrangement = rowArrangement, // 행 내부는 항목 간격을 유지한 좌우 정렬이 필요한 경우 정렬 지정
        verticalAlignment = Alignment.Bottom // 같은 행 내에서 항목 높이 정렬이 되도록 설정
    ) {

        // 이름이 있을 경우 금액 앞에 이름 표시
        if (!label.isNullOrEmpty()) {
            // Every style's lineHeight must be in sp, because Density.toDp throws for an
            // unspecified or em line height.
            Row(
                modifier = Modifier
                    .alignByBaseline()
                    .heightIn(min = with(density) { labelStyle.lineHeight.toDp() }),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                Text(
                    text = label,
                    modifier = Modifier
                        .alignByBaseline()
                        .heightIn(min = with(density) { labelStyle.lineHeight.toDp() }),
                    style = labelStyle
                )

                // 이름과 금액 사이 간격
                Spacer(modifier = Modifier.width(labelSpacerWidth))
            }
        }

        // 금액 + 단위
        Row(
            modifier = Modifier
                .alignByBaseline()
                .heightIn(min = with(density) { amountStyle.lineHeight.toDp() }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = amountText,
                modifier = Modifier
                    .alignByBaseline()
                    .heightIn(min = with(density) { amountStyle.lineHeight.toDp() }),
                style = amountStyle
            )

            // 단위가 있는 경우 표시
            if (!unit.isNullOrEmpty()) {
                // The spacer is added only with a unit, so unitSpacerWidth does nothing without
                // one.
                Spacer(modifier = Modifier.width(unitSpacerWidth))
                Text(
                    text = unit,
                    modifier = Modifier
                        .alignByBaseline()
                        .heightIn(min = with(density) { unitStyle.lineHeight.toDp() }),
                    style = unitStyle
                )
            }
        }
    }
}
