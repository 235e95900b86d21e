package com.melravel.libs.ui.stateManagement

/**
 *  현재 상태를 나타내는 인터페이스 입니다.
 *
 *  이 인터페이스는 UI의 로딩 상태, 컨텐츠, 에러 상태 등을 표현하기 위해 사용합니다.
 *  다양한 상태 타입입을 정의하여 이 인터페이스를 구현합니다.
 *
 *  사용 예:
 *  ```
 *  sealed class TestState : TcState {
 *      object Loading : TestState()
 *      data class Content(val data: String) : TestState()
 *      data class Error(val message: String) : TestState()
 *  }
 *  ```
 *
 *  @see TcEvent
 *  @see TcAction
 */
interface TcState
