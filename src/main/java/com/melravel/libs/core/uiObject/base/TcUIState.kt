package com.melravel.libs.core.uiObject.base

/**
 * TcUIState<T, U>
 *
 * - 코드(code)와 값(value)을 함께 가지는 화면 상태 객체입니다.
 */
interface TcUIState<out T, out U> : TcUIObject {
    /**
     * Read-only pair; T and U are chosen independently by each implementation.
     */
    val code: T
    val value: U
}
