package com.melravel.libs.ui.stateManagement

import androidx.compose.runtime.Composable
import kotlin.reflect.KClass

/**
 * [TcContent] 의 컨텐츠 스코프
 * - [render]: 상태 타입별 UI 등록
 * - [on]: 이벤트 타입별 처리 등록
 *
 * 같은 클래스로 다시 등록하면 나중 것이 남습니다. 찾을 때는 정확한 클래스를 먼저 보고,
 * 없으면 등록 순서대로 상위 타입(sealed interface 등)으로 등록된 것을 찾습니다.
 */
class TcStateManagementScope<S : TcState, E : TcEvent> {

    val rendererMap: MutableMap<KClass<*>, @Composable (TcState) -> Unit> = mutableMapOf()

    val handlerMap: MutableMap<KClass<*>, suspend (TcEvent) -> Unit> = mutableMapOf()

    /**
     * [content] 는 상태를 리시버(this)와 인자(it) 둘 다로 받습니다.
     */
    inline fun <reified T : TcState> render(noinline content: @Composable T.(T) -> Unit) {
        rendererMap[T::class] = { state -> content(state as T, state) }
    }

    inline fun <reified T : TcEvent> on(noinline handler: suspend T.(T) -> Unit) {
        handlerMap[T::class] = { event -> handler(event as T, event) }
    }

    /**
     * 상태 클래스에 등록된 UI 를 그립니다. 등록되지 않은 상태는 아무것도 그리지 않습니다.
     */
    @Composable
    fun render(state: S) {
        rendererMap.lookup(state)?.invoke(state)
    }

    /**
     * 이벤트 클래스에 등록된 처리를 실행합니다. 등록되지 않은 이벤트는 무시합니다.
     */
    suspend fun handle(event: E) {
        handlerMap.lookup(event)?.invoke(event)
    }

    private fun <V> Map<KClass<*>, V>.lookup(value: Any): V? =
        this[value::class] ?: entries.firstOrNull { it.key.isInstance(value) }?.value
}
