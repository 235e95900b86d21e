/*
 * Wraps Decompose's experimental stackAnimation so that every animated child sees three
 * CompositionLocals: whether it is the active stack entry, whether it is leaving toward the front,
 * and whether the transition is still running. Screens read LocalIsActiveScreen,
 * LocalIsExitFrontScreen and LocalIsStackAnimationRunning. Outside a tcStackAnimation they get the
 * defaults true, false and false.
 */
package com.melravel.libs.ui.navigation.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import com.arkivanov.decompose.Child
import com.arkivanov.decompose.ExperimentalDecomposeApi
import com.arkivanov.decompose.extensions.compose.experimental.stack.animation.StackAnimation
import com.arkivanov.decompose.extensions.compose.experimental.stack.animation.StackAnimationScope
import com.arkivanov.decompose.extensions.compose.experimental.stack.animation.StackAnimator
import com.arkivanov.decompose.extensions.compose.experimental.stack.animation.stackAnimation
import com.arkivanov.decompose.extensions.compose.stack.animation.Direction
import com.arkivanov.decompose.router.stack.ChildStack

/**
 * 스택의 활성(맨 위) 화면인지
 */
val LocalIsActiveScreen = compositionLocalOf { true }

/**
 * 앞쪽으로 빠져나가는(pop 되는) 화면인지
 */
val LocalIsExitFrontScreen = compositionLocalOf { false }

/**
 * 스택 전환 애니메이션이 진행 중인지
 */
val LocalIsStackAnimationRunning = compositionLocalOf { false }

/**
 * Decompose 의 stackAnimation 에 화면 상태(활성/앞쪽 퇴장/애니메이션 진행)를 CompositionLocal 로 더해 줍니다.
 * [selector] 는 child, 상대 child, 방향으로 애니메이터를 고르며 null 이면 애니메이션 없이 전환합니다.
 */
@OptIn(ExperimentalDecomposeApi::class)
fun <C : Any, T : Any> tcStackAnimation(
    selector: (child: Child.Created<C, T>, otherChild: Child.Created<C, T>, direction: Direction) -> StackAnimator?,
): StackAnimation<C, T> {
    // The fourth lambda parameter of stackAnimation is ignored, so the caller's selector decides
    // only from child, other child and direction.
    val animation = stackAnimation<C, T> { child, otherChild, direction, _ ->
        selector(child, otherChild, direction)
    }

    return object : StackAnimation<C, T> {
        @Composable
        override fun invoke(
            stack: ChildStack<C, T>,
            modifier: Modifier,
            content: @Composable StackAnimationScope.(child: Child.Created<C, T>) -> Unit,
        ) {
            // The values are computed per child inside the animation scope. During a pop, the
            // outgoing child's key differs from stack.active.key, so it gets false for
            // LocalIsActiveScreen. With direction EXIT_FRONT, it also gets true for
            // LocalIsExitFrontScreen.
            animation(stack, modifier) { child ->
                CompositionLocalProvider(
                    LocalIsActiveScreen provides (child.key == stack.active.key),
                    LocalIsExitFrontScreen provides (stackAnimationDirection == Direction.EXIT_FRONT),
                    LocalIsStackAnimationRunning provides transition.isRunning,
                ) {
                    content(child)
                }
            }
        }
    }
}
