package com.melravel.app.modules.app.auth.entity

// 게스트 로그인을 위해 요구되는 인증 값
data class MsGuestSignInInfo (
	internal val customerId:   String,
	internal val cardId: 	   String,
	internal val securityCode: String,
)
