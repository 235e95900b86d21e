package com.melravel.app.ui.common.icon

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melravel.app.ui.styles.MsAppTheme

/**
 * 정적 배지를 갖는 [MsCircleIcon]
 *
 * [badgeCount]를 기반으로 알림 유무(dot)나 미확인 개수(숫자 pill)를
 * 아이콘 오른쪽 상단에 핑크색으로 강조해서 표시함
 *
 * ### 배지 무시 처리
 * | 조건 | 동작 |
 * |---|---|
 * | `badgeCount <= 0` | 배지 없음 — [BadgedBox] 없이 [MsCircleIcon] 직접 렌더 |
 * | `badgeCount > 0`, displayMode 무관 | 상단 우측 핑크 계열 배지 표시 (렌더 방식은 [displayMode] 따름) |
 *
 * @param badgeCount 배지에 표시할 미확인 개수. 0 이하이면 배지를 완전히 숨김
 * @param displayMode [MsBadgeDisplayMode] 참고 — [MsBadgeDisplayMode.DotOnly] 은 작은 dot, [MsBadgeDisplayMode.CountCapped] 은 숫자 pill (기본값)
 * @param iconBackgroundColor 아이콘의 배경 색상 (기본값:  White)
 * @param cappedText [MsBadgeDisplayMode.CountCapped] 에서 [badgeCount] >= 10 일 때 pill 에 표시할 텍스트 (기본값: "9+")
 * @param withIconShadow 배지 아이콘 테두리 그림자 모드 사용 여부
 * @param content [MsCircleIcon] 내부에 렌더링할 아이콘 콘텐츠
 *
 * ### 사용 예시
 * ```kotlin
 * // 알림 도트 스타일 — 미확인 알림이 있을 때만 상단 우측에 핑크 dot 표시
 * MsCircleBadgedIcon(
 *     badgeCount = 3,
 *     displayMode = MsBadgeDisplayMode.DotOnly,
 * ) {
 *     Icon(painter = painterResource(R.drawable.ic_bell), contentDescription = "알림")
 * }
 *
 * // 미확인 개수 스타일 — `"9+"` cap
 * MsCircleBadgedIcon(
 *     badgeCount = 42,
 *     displayMode = MsBadgeDisplayMode.CountCapped,
 *     cappedText = "9+",
 * ) {
 *     Icon(painter = painterResource(R.drawable.ic_inbox), contentDescription = "메시지")
 * }
 * ```
 *
 * @see MsBadgeDisplayMode 디스플레이 모드 분석 표
 */
@Composable
fun MsCircleBadgedIcon(
    badgeCount: Int,
    displayMode: MsBadgeDisplayMode = MsBadgeDisplayMode.CountCapped,
    iconBackgroundColor: Color = MsAppTheme.colors.primitive.white,
    cappedText: String = "9+",
    withIconShadow: Boolean = true,
    content: @Composable () -> Unit,
) {
    // `badgeCount <= 0` → `MsCircleIcon` 직접 렌더, [BadgedBox] 없음 → 배지 없음
    if (badgeCount <= 0) {
        // No onClick is passed here or in the badged branch, so MsCircleIcon's default empty click
        // handler applies in both cases.
        MsCircleIcon(
            withShadow = withIconShadow,
            backgroundColor = iconBackgroundColor,
            content = content,
        )
        // Returning early keeps BadgedBox out of the tree entirely. displayMode and cappedText
        // have no effect when the count is zero or negative.
        return
    }

    // From here on badgeCount is at least 1.
    BadgedBox(
        badge = {
            val isDotOnly = (displayMode == MsBadgeDisplayMode.DotOnly)

            Badge(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    // 위치 보정
                    // - `isDotOnly`: 8dp 크기의 작은 dot 으로 고정한 뒤 offset 보정
                    // - `!isDotOnly`: 기본 크기의 pill 에 offset 만 보정
                    .then(
                        if (!isDotOnly) {
                            // The pill keeps Badge's default size. The negative offset moves it
                            // 1dp left and 2dp up.
                            Modifier.offset(x = (-1).dp, y = (-2).dp)
                        }
                        else {
                            // The dot is forced to 8dp and moved 2dp right and 4dp up, so it sits
                            // further out than the pill would.
                            Modifier
                                .size(8.dp)
                                .offset(x = 2.dp, y = -(4).dp)
                        }
                    ),
                containerColor = MsAppTheme.colors.primitive.accentPink,
                contentColor = MsAppTheme.colors.primitive.white,
            ) {
                // In DotOnly mode a count of 1 and a count of 500 show the same dot, and
                // cappedText is never used.
                when (isDotOnly) {
                    // `isDotOnly` = true → 내부 콘텐츠 없음 (작은 dot 만 표시)
                    true -> Unit

                    // `isDotOnly` = false → 2자리 cap 초과 시 [cappedText] 로 대체
                    false -> {
                        // displayText 결정
                        // - 1~9 → 실제 숫자
                        // - ≥10 → [cappedText] (기본 "9+")
                        val displayText = when (badgeCount) {
                            in 1..9 -> badgeCount.toString()
                            in 10..Int.MAX_VALUE -> cappedText
                            else -> badgeCount.toString() // ≤ 0 의 safe path — 사실상 도달 불가
                        }

                        // For example, badgeCount 7 shows "7" and 42 shows cappedText. The else
                        // branch cannot run, because the count is at least 1 here. Line height
                        // stays at 11sp whatever small4 resolves to.
                        Text(
                            text = displayText,
                            style = TextStyle(
                                fontSize = MsAppTheme.typography.fontSize.small4,
                                fontWeight = FontWeight.Bold,
                                fontFamily = MsAppTheme.typography.customFont.jostRegular,
                                lineHeight = 11.sp,
                            ),
                        )
                    }
                }
            }
        },
    ) {
        // These are the same arguments as the early-return branch, so only the badge differs
        // between the two paths.
        MsCircleIcon(
            withShadow = withIconShadow,
            backgroundColor = iconBackgroundColor,
            content = content,
        )
    }
}
