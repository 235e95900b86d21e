package com.melravel.app.modules.revico.dto

import kotlinx.serialization.Serializable

/* --------------------------------------------------------------------------------------------------------------------
 * ✅ 서버 응답 래퍼
 * - { result: Boolean, errorMessage: List<String> }
 * ------------------------------------------------------------------------------------------------------------------ */
@Serializable
data class ReviCoReactionResponse(
    val result: Boolean,       // true: 성공
    val errorMessage: List<String> = emptyList() // 에러 발생시 여러개의 에러를 리스트로 표현
)
