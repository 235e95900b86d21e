package com.melravel.libs.ui.stateManagement

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier

/**
 *  상태 관리 컴포넌트를 구현하는 Composable 함수입니다.
 *  상태 기반 컨텐츠(로딩) 를 구독하고 처리:
 *
 *  - 컴포넌트의 이벤트를 수신하여 처리합니다
 *  - 컴포넌트의 상태를 UI에 렌더링합니다
 *  - 컨텐츠 스코프를 통해 상태별 UI를 정의합니다
 *
 * @tparam S 컴포넌트의 상태 타입
 * @tparam E 컴포넌트의 이벤트 타입
 * @param modifier 적용할 Modifier
 * @param component 상태 관리 컴포넌트
 * @param state 현재 상태 (기본값은 컴포넌트의 현재 상태)
 * @param content 컨텐츠 스코프를 구성하는 람다
 * @return Unit
 */


// 컨텐트 스코프 생성 및 구성:
// remember(content)를 사용하여 주어진 content 람다를 기반으로 컨텐츠 스코프를 생성합니다.
// 이 스코프는 상태별 UI를 정의하는 데 사용됩니다.


@Composable
fun <S : TcState, E : TcEvent> TcContent(
    modifier: Modifier = Modifier,
    component: TcStateManagementComponent<S, E>,
    state: S = component.state.collectAsState().value,
    content: TcStateManagementScope<S, E>.() -> Unit,
) {
    // 컨텐트 스코프 생성 및 구성:
    val scope = remember(content) {
        // The scope is rebuilt, and content re-run, only when the content lambda instance changes.
        TcStateManagementScope<S, E>().apply(content)
    }


    val currentScope = rememberUpdatedState(scope)

    // 이벤트 처리 루프:
    LaunchedEffect(component) {
        // Collection restarts when a different component is passed and stops when this leaves
        // composition.
        component.event.collect { event ->
            currentScope.value.handle(event)
        }
    }

    // 상태를 바탕으로 UI 구성
    Box(modifier = modifier.fillMaxSize()) {
        scope.render(state = state)
    }
}


// 이벤트 처리 없이 주어진 상태만 렌더링합니다.
@Composable
fun <S : TcState> TcContent(
    state: S,
    content: TcStateManagementScope<S, TcEvent>.() -> Unit,
) {
    // No event collection here, so scope.handle is never called.
    val scope = remember(content) {
        TcStateManagementScope<S, TcEvent>().apply(content)
    }

    scope.render(state)
}
