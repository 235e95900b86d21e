package com.melravel.app.ui.components.screen.guide.parts

import androidx.compose.runtime.Composable
import com.melravel.app.ui.common.accordion.appGuide.MsAppGuideAccordion

/**
 * 스탬프 카드 이용 안내 섹션의 아코디언 컴포넌트
 */
@Composable
fun StampCardUsageGuide() {
    // 스탬프 카드 이용 가이드 아코디언
    MsAppGuideAccordion(
        title = {
            MsAppText(
                text = "스탬프카드 사용법",
            )
        },
        content = {
            MsAppText(
                text = "각종 구매 내역에 따라 적립된 '스탬프'를 적립율에 따라 사용할 수 있습니다. 스탬프는 지급 시점으로부터 6개월간 사용 가능하며, 6개월이 지난 이후부터는 사용하실 수 없습니다. 단한번에 6개를 사용할 수 없으며, 스탬프 최대 보유 개수는 6개입니다. 1개의 스탬프를 3천원 사용하실 수 있는 금액으로 계산하면 됩니다.",
            )
        },
    )
}
