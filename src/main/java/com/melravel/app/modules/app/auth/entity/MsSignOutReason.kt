package com.melravel.app.modules.app.auth.entity

/**
 * SignOut uses DEFAULT when no reason is passed.
 */
enum class MsSignOutReason {

    // 자동 로그아웃
	FORCED_SIGN_OUT,

    // 사용자의 수동 로그아웃
	MANUAL_SIGN_OUT,

    // 기본 로그 아웃
	DEFAULT,
}
