package com.melravel.app.ui.components.sheet.stampFilterSheet

import com.arkivanov.decompose.router.stack.StackNavigation
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * 스택 내비게이션의 `pop`을 감싸는 함수 참조.
 * 호출되면 백스택의 최상단 항목을 제거함.
 *
 * @param receiver pop을 수행할 스택 내비게이션.
 */
@Suppress("ClassName")
internal class StackChildPopAction(
    receiver: Any,
) : AdaptedFunctionReference(
        0,
        receiver,
        // 파일 파사드 클래스는 Kotlin 코드에서 직접 참조할 수 없어 이름으로 찾음
        Class.forName("com.arkivanov.decompose.router.stack.StackNavigatorExtKt"),
        "pop",
        "pop(Lcom/arkivanov/decompose/router/stack/StackNavigator;Lkotlin/jvm/functions/Function1;)V",
        1,
    ),
    Function0<Unit> {
    /**
     * The unchecked cast assumes a StackNavigation of TcGuardConfig.Stack; any other receiver
     * fails only here. Because StackChildPopTrim is used, popping never removes the last entry.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (this.receiver as StackNavigation<TcGuardConfig.Stack>).navigate(StackChildPopTrim, StackChildPopNoOp())
    }
}
