package com.melravel.app.ui.common.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.sheet.base.TcSheetAnchor
import com.melravel.libs.ui.component.sheet.component.TcSheet

/**
 * 애플리케이션 바텀 시트 컴포넌트
 *
 * `TcSheet` 라이브러리를 래핑하여 앱 테마의 모서리 모양(`xLarge`)과 흰색 배경,
 * 시스템 네비게이션 바 높이만큼의 하단 패딩을 적용한 시트입니다.
 *
 * @param initialValue 시트의 초기 앵커 상태
 * @param onCancel 시트가 취소될 때 수행할 작업 (기본값: 빈 람다)
 * @param onClose 시트가 닫힐 때 수행할 작업 (기본값: 빈 람다)
 * @param content 시트의 내부 본문 Composable (`onHideRequest` 콜백 제공으로 시트 닫기 트리거 구현)
 */
@Composable
fun MsSheet(
    initialValue: TcSheetAnchor,
    onCancel: () -> Unit = {},
    onClose: () -> Unit = {},
    content: @Composable (onHideRequest: () -> Unit) -> Unit
) {
    // The cancel callback is wrapped in a suspend lambda and kept with remember keyed on onCancel,
    // so the same wrapper is reused across recompositions until onCancel changes. Bottom padding
    // comes before clip and background, so the rounded white surface ends above the navigation bar
    // instead of under it.
    TcSheet(
        initialValue = initialValue,
        onCancel = remember(onCancel) { suspend { onCancel() } },
        onClose = onClose
    ) { onHideRequest ->

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
                .clip(MsAppTheme.shapes.xLarge)
                .background(color = MsAppTheme.colors.primitive.white),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Content gets TcSheet's onHideRequest unchanged, so calling it goes straight to the
            // sheet's own hide request.
            content(onHideRequest)
        }
    }
}
