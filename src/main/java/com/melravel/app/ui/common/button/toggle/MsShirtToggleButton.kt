package com.melravel.app.ui.common.button.toggle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.adamglin.composeshadow.dropShadow
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * 셔츠 아이콘이 포함되어 있는 커스텀 토글 버튼 입니다.
 * 눌림 상태에 따라 배경 투명도가 바뀌며, 그림자가 표시됩니다.
 *
 * @param isPushed 현재 버튼이 눌려진 상태인지 여부 (배경 색상 변경에 영향)
 * @param onToggle 버튼 클릭 시 호출되는 콜백 함수 (상태 토글 동작 정의)
 */
@Composable
fun MsShirtToggleButton(
    isPushed: Boolean,
    onToggle: () -> Unit
) {
    // 셔츠 버튼 UI 정의 (Box 기반 클릭 가능 영역 + 아이콘 구성)
    Box(
        modifier = Modifier
            .size(36.dp) // 전체 버튼 크기: 36 dp
            .dropShadow(
                shape = MsAppTheme.shapes.xLarge, // 라운드 처리된 xLarge 모양
                color = MsAppTheme.colors.primitive.elevationBlackOpacity10, // 떠 있는 느낌을 주기 위한 그림자 색상
                offsetX = 0.dp,
                offsetY = 0.dp,
                blur = 10.dp
            )
            .background(
                // 버튼 눌림 상태에 따라 배경색 변경 (반투명 white 적용)
                color = if (isPushed)
                    MsAppTheme.colors.primitive.white.copy(alpha = 0.4f)
                else
                    MsAppTheme.colors.primitive.white.copy(alpha = 0.7f),
                shape = CircleShape // 원형 버튼 모양
            )
            .padding(3.dp) // 내부 icon 위치 조정을 위한 여백
            .tcClickable(onClick = onToggle), // 클릭 시 외부에서 전달받은 콜백 실행
        contentAlignment = Alignment.Center // 내부 아이콘 가운데 정렬
    ) {
        // 셔츠 아이콘 (크기: 20.sdp, 색상: 검정)
        TcIcon(
            modifier = Modifier.size(20.sdp),
            icon = MsIcons.Shirt.Black // 검정색 셔츠 아이콘
        )
    }
}
