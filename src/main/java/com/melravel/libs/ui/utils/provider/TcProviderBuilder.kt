package com.melravel.libs.ui.utils.provider

import androidx.compose.runtime.Composable

/**
 * 여러 CompositionLocalProvider를 체이닝할 수 있는 빌더
 *
 * 사용 예시:
 * ```
 * TcProviderBuilder()
 *     .chain { content ->
 *         CompositionLocalProvider(LocalDarkTheme provides true) {
 *             content()
 *         }
 *     }
 *     .chain { content ->
 *         CompositionLocalProvider(LocalPalette provides palette) {
 *             content()
 *         }
 *     }
 *     .build {
 *         YourApp()
 *     }
 * ```
 */
class TcProviderBuilder(
    private val providers: List<@Composable (@Composable () -> Unit) -> Unit> = emptyList()
) {
    /**
     * Provider를 체인에 추가
     */
    fun chain(provider: @Composable (@Composable () -> Unit) -> Unit): TcProviderBuilder {
        // Returns a new builder instead of mutating this one, so a chain can be branched without
        // the branches affecting each other.
        return TcProviderBuilder(providers + provider)
    }

    /**
     * 체인된 Provider들을 빌드하여 실제 Composable 생성
     *
     * 등록 순서:
     * - 첫 번째 Provider: 가장 바깥쪽
     * - 두 번째 Provider: 그 다음 레벨
     * - ...
     * - 마지막 Provider: 가장 안쪽 (마지막에 등록된 것이 우선)
     */
    @Composable
    fun build(content: @Composable () -> Unit) {
        // fold를 사용하여 providers를 역순으로 감싸기
        // 리스트의 첫 번째 요소가 가장 바깥쪽이 되도록
        val wrapped = providers.asReversed().fold(content) { acc, provider ->
            { provider(acc) }
        }
        // With [A, B] the fold gives { A({ B(content) }) }, so A is outermost; with no providers,
        // content is called directly.
        wrapped()
    }
}
