package com.melravel.libs.ui.component.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import com.melravel.libs.ui.component.insets.LocalTcInsets

/**
 * Insets(안전 영역) 데이터는 스크린 내 최소 한 번만 주입하면 충분함.
 * [staticCompositionLocalOf]를 사용하여 리컴포지션 최적화.
 */
val LocalTcScaffoldInsets: ProvidableCompositionLocal<PaddingValues> = staticCompositionLocalOf { PaddingValues() }

/**
 * Reading this outside a TcScaffoldProvider throws. A dynamic local means only the readers
 * recompose when the provided value changes.
 */
val LocalTcScaffoldStateManagement: ProvidableCompositionLocal<TcScaffoldStateManagement> =
    compositionLocalOf { error("Not found") }

/**
 * This also throws when read outside a provider. Because it is static, providing a different theme
 * recomposes the whole content subtree, not just the readers.
 */
val LocalTcScaffoldTheme: ProvidableCompositionLocal<TcScaffoldTheme> =
    staticCompositionLocalOf { error("Not found") }

/**
 * Jetpack Compose용 화면 관리 시스템.
 *
 * 다음 영역을 정밀하게 제어합니다:
 * 1. **Background**: 전체 화면 배경.
 * 2. **Content**: 실제 콘텐츠 영역 (안전 영역 적용).
 * 3. **Header**: 상단 영역.
 * 4. **Footer**: 하단 영역.
 *
 * @param theme 화면 관리자를 위한 테마 설정.
 * @param inheritParentInsets 부모로부터 안전 영역(Insets/Padding)을 상속받을지 여부.
 *                            프로비저닝한 인스턴스가 가장 외곽일 경우에만 해당 플래그를 false로 설정.
 * @param content 자식 컴포넌트를 포함하는 컨텐츠.
 * */
@Composable
fun TcScaffoldProvider(
    theme: TcScaffoldTheme = TcScaffoldTheme(),
    inheritParentInsets: Boolean = false,
    content: @Composable () -> Unit,
) {
    // Scaffold 기능 내부에서 관리할 상태 인스턴스 생성
    // remember를 사용하여 Composition 생애주기 동안 값 유지
    val state = remember { TcScaffoldStateManagement() }

    // 부모 Insets 상속 여부에 따른 값 결정
    val values = when {

        // inheritParentInsets = true : 상위 Scaffold의 Content 패딩값을 그대로 내려보내줌
        inheritParentInsets -> LocalTcScaffoldInsets.current
        // inheritParentInsets = false : LocalTcInsets의 안전 영역 사용
        else -> LocalTcInsets.current.safeArea
    }

    // 3. 변수 할당 및 의존성 주입 (Provider)
    CompositionLocalProvider(
        LocalTcScaffoldInsets provides values, // 계산된 Insets 주입
        LocalTcScaffoldTheme provides theme, // 계산된 theme 주입
        LocalTcScaffoldStateManagement provides state, // 상태 관리 인스턴스 주입
        content = content,
    )
}
