package com.melravel.libs.ui.component.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect

/**
 * TcScaffold 의 호출 타입에 따라 화면에 표시되는 UI 가 변경됩니다.
 *
 * # PARENT
 * 상단 헤더, 하단 푸터, 코어 영역 (자식 스낵바 등)으로 영역이 나뉘어 배치됩니다.
 * 모든 요소들은 고정되어 스크롤 이벤트에 영향을 받지 않습니다.
 * 때문에 다중 컨텐츠 요소의 결합으로 컨텐츠 영역에서 스크롤이 가능해야합니다.
 *
 * # CHILD
 * Column 의 수직방향에서 헤더, 컨텐츠, 푸터 순으로 배치 됩니다.
 * <pre>
 *   Column {
 *       header()
 *       content()
 *       footer()
 *   }
 * </pre>
 *
 * # Standalone Type
 * 완전히 독립된 형태로 존재하는 타입입니다.
 * TcScaffoldStateManagement 이 부모 스캐폴드, 본인 자신 모두에 적용되어
 * 해당 관리자에 적용된 속성들이 일치합니다.
 * 주로 Last Top Level Screen 단위에서 사용하기 적합합니다.
 *
 * # 기타
 * 타입이 사용되지 않은 기본 상태일 경우 디자인 시스템에 설정된
 * 기본 디폴트 타입이 설정됩니다. 기본 디폴트 타입만 작성한다면
 * 같은 표현으로 구성된 화면을 유지할 수 있습니다.
 *
 * @param contentPaddingInterceptor 인셋이 전처리 되어 core 영역에서 사용될 수 있습니다.
 * @param disableScrollEffect 스크롤 이벤트를 구독 여부를 결정합니다. core 영역에서 사용됩니다.
 * @param background 배경 영역에 실제로 표시되는 컴포넌트입니다.
 * @param header 컨텐츠 및 배경의 최상위 영역에 표시되고 스크롤 이벤트에 영향을 받지 않습니다.
 * @param footer 컨텐츠 및 배경의 최하위 영역에 표시되고 스크롤 이벤트에 영향을 받지 않습니다.
 * @param content 자식 컴포넌트의 스캐폴드 처리된 영역을 설정 파라미터로 받아 적용합니다.
 */
@Composable
fun TcScaffold(
    key: String = "",
    type: TcScaffoldType = TcScaffoldType.default,
    disableScrollEffect: Boolean = false,
    contentPaddingInterceptor: @Composable (PaddingValues) -> PaddingValues = { it },
    background: @Composable () -> Unit = LocalTcScaffoldTheme.current.background,
    header: @Composable (PaddingValues, Boolean) -> Unit = { _, _ ->
        // Default 는 빈 값으로 설정
    },
    footer: @Composable (PaddingValues, Boolean) -> Unit = { _, _ ->
        // Default 는 빈 값으로 설정
    },
    content: @Composable (PaddingValues, TcScaffoldAction) -> Unit,
) {
    // Each type routes the same slots to a different layout; an unset type falls back to
    // TcScaffoldType.default.
    when (type) {
        TcScaffoldType.PAGE -> {
            TcScaffoldContent(
                contentPaddingInterceptor = contentPaddingInterceptor,
                background = background,
                false,
                disableScrollEffect = disableScrollEffect,
                header = header,
                footer = footer,
                content = content,
            )
        }
        // disableScrollEffect is not forwarded here, so it has no effect for this type.
        TcScaffoldType.HEADER_ONLY_PAGE -> {
            TcScaffoldHeaderOnlyContent(
                contentPaddingInterceptor = contentPaddingInterceptor,
                background = background,
                false,
                header = header,
                footer = footer,
                content = content,
            )
        }
        TcScaffoldType.CHILD -> {
            TcScaffoldContent(
                contentPaddingInterceptor = contentPaddingInterceptor,
                background = background,
                disableScrollEffect = disableScrollEffect,
                header = header,
                footer = footer,
                content = content,
            )
        }
        TcScaffoldType.PARENT -> {
            val managementManager = LocalTcScaffoldStateManagement.current

            // Header and footer visibility come from the shared state manager, not from the
            // caller, and content gets the manager's action.
            TcScaffoldLayout(
                insets = LocalTcScaffoldInsets.current,
                background = background,
                header = {
                    header(
                        it,
                        managementManager.isVisibleHeader,
                    )
                },
                footer = {
                    footer(
                        it,
                        managementManager.isVisibleFooter,
                    )
                },
                content = {
                    CompositionLocalProvider(
                        LocalTcScaffoldInsets provides contentPaddingInterceptor(it),
                    ) {
                        // This reads the local inside the provider above, so content receives the
                        // insets after contentPaddingInterceptor rather than the outer insets.
                        content(LocalTcScaffoldInsets.current, managementManager.action)
                    }
                },
            )
        }
        TcScaffoldType.STANDALONE -> {
            val managementManager = LocalTcScaffoldStateManagement.current

            // LaunchedEffect(Unit) runs once when this branch enters composition and is not
            // repeated on recomposition, so off() is called on the outer manager's action only on
            // entry.
            LaunchedEffect(Unit) {
                managementManager.action.off()
            }

            // Standalone 을 초기화 하기 위해 새로운 Provider 가 공급됩니다.
            TcScaffoldProvider {
                // Nested as CHILD inside the new provider, so the header, content and footer are
                // laid out in a column under a manager separate from the outer one.
                TcScaffold(
                    key = key,
                    type = TcScaffoldType.CHILD,
                    disableScrollEffect = disableScrollEffect,
                    contentPaddingInterceptor = contentPaddingInterceptor,
                    background = background,
                    header = header,
                    footer = footer,
                    content = content,
                )
            }
        }
    }
}
