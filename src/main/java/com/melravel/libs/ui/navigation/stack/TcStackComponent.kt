package com.melravel.libs.ui.navigation.stack

import com.arkivanov.decompose.Child
import com.arkivanov.decompose.ExperimentalDecomposeApi
import com.arkivanov.decompose.extensions.compose.experimental.stack.animation.fade
import com.arkivanov.decompose.extensions.compose.experimental.stack.animation.StackAnimation
import com.arkivanov.decompose.extensions.compose.stack.animation.Direction
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.melravel.libs.ui.animation.NavigationTransition
import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.navigation.base.TcComponent
import com.melravel.libs.ui.navigation.utils.tcStackAnimation

/**
 * - 하위 구현체 존재할 수 있음(예: 탭바에서 쓰는 서브 스택 전용 등)
 */
interface TcStackComponent<T : TcStackConfig, U : TcStackChild> : TcComponent {
    /**
     * 기본 stack transition (TcStackConfig 기반 분기 추상화)
     */
    @ExperimentalDecomposeApi
    val stackTransition: StackAnimation<T, U>
        get() = tcStackAnimation { stack, other, direction ->
            val navigationStackConfig = stack.configuration
            val otherStackConfig = other.configuration

            // Compares runtime classes only, so two configs of the same class with different
            // arguments count as the same route.
            val isSameRoute = navigationStackConfig::class.java == otherStackConfig::class.java
            // Branch order matters: the detail check runs before isSameRoute, so two detail
            // configs of one class still fade on exit instead of getting null.
            when {
                // Web 계열이 아닌 특수 화면 겹침 시엔 커스텀 트랜지션 처리
                navigationStackConfig !is TcStackConfig.Web &&
                    otherStackConfig !is TcStackConfig.Web &&
                    (navigationStackConfig.hasDedicatedDetailTransition() ||
                        otherStackConfig.hasDedicatedDetailTransition()) -> {
                    // Only the leaving child fades; the entering side gets null.
                    when (direction) {
                        Direction.EXIT_FRONT,
                        Direction.EXIT_BACK ->
                            fade(
                                Tween.default(),
                            )

                        Direction.ENTER_FRONT,
                        Direction.ENTER_BACK -> null
                    }
                }

                // 같은 스택의 다른 화면 구성일 경우 아무 동작도 하지 않음
                isSameRoute -> {
                    null
                }

                else -> {
                    // Top normalization runs first. If it already turned ENTER_FRONT into
                    // ENTER_BACK, the fixed-back step no longer matches and passes the direction
                    // through. When the other side is a Top config, the back exit uses the front spec.
                    NavigationTransition.slideInOut(
                        direction = direction
                            .normalizeForTopRestore(
                                enteringConfig = navigationStackConfig,
                                otherConfig = otherStackConfig,
                            )
                            .normalizeForFixedBackNavigation(
                                childConfig = navigationStackConfig,
                                otherConfig = otherStackConfig,
                            ),
                        isReset = otherStackConfig is TcStackConfig.Top
                    )
                }
            }
        }
    /**
     * 현재 스택의 활성화 된 페이지 정보를 반환하는 프로퍼티
     */
    val current: Child.Created<T, U>
        get() = stack.value.active

    /**
     * 현재 스택의 활성화 된 페이지의 인스턴스를 반환하는 프로퍼티
     */
    val currentChild: U
        get() = current.instance

    /**
     * 현재 스택의 활성화 된 페이지의 컴포넌트 인스턴스를 반환하는 프로퍼티
     */
    val currentComponent: TcComponent
        get() = currentChild.component

    /**
     * 현재 스택의 활성화 된 페이지의 Config Type
     */
    val currentConfig: T
        get() = current.configuration

    /**
     * 하위 컴포넌트에서 구현 시키는 Stack
     */
    val stack: Value<ChildStack<T, U>>
}
