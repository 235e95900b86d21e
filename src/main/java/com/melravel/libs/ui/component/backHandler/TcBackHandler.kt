package com.melravel.libs.ui.component.backHandler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.essenty.backhandler.BackHandler

/**
 * 컴포넌트의 [BackHandler] 에 뒤로가기 콜백을 등록합니다.
 * - 컴포지션에 있는 동안만 등록되고, [isEnabled] 가 false 면 뒤로가기를 가로채지 않습니다.
 * - [onBack] 은 항상 최신 람다가 호출됩니다.
 */
@Composable
fun BackHandler.TcBackHandler(
    isEnabled: Boolean = true,
    onBack: () -> Unit,
) {
    val currentOnBack by rememberUpdatedState(onBack)
    val callback = remember { BackCallback(isEnabled = isEnabled) { currentOnBack() } }

    SideEffect {
        callback.isEnabled = isEnabled
    }

    DisposableEffect(this, callback) {
        register(callback)
        onDispose { unregister(callback) }
    }
}
