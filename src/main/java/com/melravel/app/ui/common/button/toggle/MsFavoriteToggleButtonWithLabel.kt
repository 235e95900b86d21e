package com.melravel.app.ui.common.button.toggle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.font.FontWeight

import com.melravel.app.ui.common.animation.rememberFavoriteAnimationState
import com.melravel.app.ui.common.button.favorite.rememberFavoriteClickHandler
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * 즐겨찾기(좋아요) 토글 인터랙션을 제공하는 버튼 컴포넌트입니다.
 *
 * 사용자가 즐겨찾기 항목을 추가하거나 해제할 수 있으며, 아이콘과 텍스트 레이블을 함께 표시합니다.
 * 터치 시 스케일 애니메이션과 선택적 햅틱 피드백이 적용되며, 선택 상태에 따라 아이콘 색상이 변경됩니다.
 *
 * @param modifier 버튼 전체 레이아웃을 커스터마이징하기 위한 Modifier 객체
 * @param isFavorite 현재 즐겨찾기 상태 (true: 선택됨, false: 미선택)
 * @param onToggle 즐겨찾기 상태 변경 시 호출되는 콜백 이벤트 핸들러
 * @param favoriteText 버튼에 표시할 텍스트 레이블 문자열
 * @param haptics 클릭 시 진동 피드백 활성화 여부 (기본값: true)
 *
 * 사용 예)
 * MsFavoriteToggleButtonWithLabel(
 *     isFavorite = isFavorite,
 *     onToggle = { isFavorite = !isFavorite },
 *     favoriteText = "즐겨찾기"
 * )
 */
@Composable
fun MsFavoriteToggleButtonWithLabel(
    modifier: Modifier = Modifier,
    isFavorite: Boolean,
    onToggle: () -> Unit,
    favoriteText: String,
    haptics: Boolean = true
) {
    // 애니메이션 상태 생성 (현재 즐겨찾기 상태 전달)
    val state = rememberFavoriteAnimationState(isFavorite)

    // 클릭 시 실행되는 콜백: 애니메이션 트리거 + 상태 토글 콜백 실행
    val onTap = {
        state.notifyTap() // 애니메이션용 내부 상태를 갱신 (scale 등)
        onToggle()        // 외부 상태를 변경 (isFavorite 토글)
    }

    // 햅틱 피드백이 적용된 클릭 핸들러
    val clickHandler = rememberFavoriteClickHandler(onTap, haptics)

    // 버튼 전체 UI (아이콘 + 텍스트 + 배경 + 클릭)
    Row(
        modifier = modifier
            .clip(shape = CircleShape)
            .background(
                color = MsAppTheme.colors.primitive.primary.copy(alpha = 0.3f)
            )
            .padding(
                start = MsAppTheme.spaces.space5,
                end = MsAppTheme.spaces.space5 + 2.sdp
            )
            .tcClickable(onClick = { clickHandler() }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 하트 아이콘: 즐겨찾기 상태에 따라 색 변경 + 스케일 애니메이션 적용
        TcIcon(
            modifier = Modifier
                .size(24.sdp)
                .scale(state.scale), // 애니메이션 적용 (pop)
            icon = if (isFavorite) MsIcons.Heart.Pink else MsIcons.Heart.White
        )

        // 아이콘과 텍스트 사이 간격
        Spacer(modifier = Modifier.width(MsAppTheme.spaces.space1))

        // 즐겨찾기 텍스트 (선택되었을 경우 "済", 아니면 전각 공백 추가)
        Text(
            text = favoriteText + if (isFavorite) "済" else "　",
            maxLines = 1,
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.white,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                letterSpacing = 0.48.ssp,
                lineHeight = 12.ssp,
            )
        )
    }

}
