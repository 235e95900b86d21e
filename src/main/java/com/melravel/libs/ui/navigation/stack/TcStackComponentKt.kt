@file:JvmName("TcStackComponentKt")

package com.melravel.libs.ui.navigation.stack

import com.arkivanov.decompose.extensions.compose.stack.animation.Direction
import com.melravel.libs.ui.navigation.guard.TcFixedBackStackConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

/**
 * 특수 화면 겹침 케이스에는 기본 슬라이드 애니메이션 대신 커스텀 트랜지션을 적용한다.
 */
internal fun TcStackConfig.hasDedicatedDetailTransition(): Boolean = when (this::class.simpleName) {
    "ProductDetail",
    "CoordinateDetail" -> true

    else -> false
}

/**
 * 진입하는 화면이 Top 인 경우 ENTER_FRONT 를 ENTER_BACK 으로,
 * 상대 화면이 Top 인 경우 EXIT_BACK 을 EXIT_FRONT 로 정규화한다.
 */
internal fun Direction.normalizeForTopRestore(
    enteringConfig: TcStackConfig,
    otherConfig: TcStackConfig,
): Direction = when {
    // Entering a Top config forward is played as a back entry, so returning to the root looks like
    // going back.
    this == Direction.ENTER_FRONT && enteringConfig is TcStackConfig.Top ->
        Direction.ENTER_BACK

    this == Direction.EXIT_BACK && otherConfig is TcStackConfig.Top ->
        Direction.EXIT_FRONT

    else -> this
}

/**
 * 고정 뒤로가기 대상(TcGuardConfig.Stack)과의 전환이면 뒤로가기 방향으로 정규화한다.
 */
internal fun Direction.normalizeForFixedBackNavigation(
    childConfig: TcStackConfig,
    otherConfig: TcStackConfig,
): Direction {
    // Roles swap by direction: on ENTER_FRONT the fixed-back config is the other side, and on
    // EXIT_BACK it is the child itself. Other directions are returned unchanged.
    val (fixedBackConfig, targetConfig) = when (this) {
        Direction.ENTER_FRONT -> {
            val fixedBack = (otherConfig as? TcFixedBackStackConfig) ?: return this
            val target = (childConfig as? TcGuardConfig.Stack) ?: return this
            fixedBack to target
        }

        Direction.EXIT_BACK -> {
            val fixedBack = (childConfig as? TcFixedBackStackConfig) ?: return this
            val target = (otherConfig as? TcGuardConfig.Stack) ?: return this
            fixedBack to target
        }

        else -> return this
    }

    // A fixed-back config whose destination is not this guard stack keeps the original direction.
    if (!fixedBackConfig.matchesFixedBackDestination(targetConfig)) return this

    return when (this) {
        Direction.ENTER_FRONT -> Direction.ENTER_BACK
        Direction.EXIT_BACK -> Direction.EXIT_FRONT
        else -> this
    }
}
