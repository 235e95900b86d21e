/*
 * Maps each sign-in state to a string request code and parses a code back into its state.
 */
package com.melravel.app.modules.app.auth.entity

// 로그인 상태를 나타내는 요청값 정의
internal enum class MsAuthStatus (internal val value: String){
	SIGN_IN_GUEST(value = "0"),
	SIGN_IN_MEMBER(value = "1"),
	SIGN_OUT(value = "2"),
	NONE(value = "");

	companion object {

		/**
		 * Any code that matches no entry falls back to NONE instead of throwing.
		 */
		internal fun toEnum(value: String): MsAuthStatus =
			entries.find { it.value == value } ?: NONE

	}
}
