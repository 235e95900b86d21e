package com.melravel.libs.ui.stateManagement

/**
 * 상태 관리 시스템에서 이벤트를 나타내는 인터페이스입니다.
 *
 * 이 인터페이스는 상태 관리 시스템에서 발생하는 다양한 이벤트를 정의하는 데 사용됩니다.
 * 구체적인 이벤트 타입은 이 인터페이스를 구현하여 정의해야 합니다.
 *
 * 사용 예:
 * ```
 * sealed interface RegisterEvent : TcEvent {
 *     object Submit : RegisterEvent
 *     object Cancel : RegisterEvent
 * }
 * ```
 *
 * @see TcState
 * @see TcAction
 */
interface TcEvent
