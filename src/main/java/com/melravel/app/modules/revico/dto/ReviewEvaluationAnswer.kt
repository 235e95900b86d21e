package com.melravel.app.modules.revico.dto

import kotlinx.serialization.Serializable

/**
 * 리뷰 평가항목 및 답변
 */
@Serializable
data class ReviewEvaluationAnswer(
    val evaluationCd: String,               // 평가항목 코드
    val evaluationName: String,             // 평가항목명
    val displayOrder: Int,                       // 평가항목 표시순서
    val selectedEvaluationChoiceName: String, // 최종 선택한 선택지명
    val choiceDisplayOrder: Int                  // 최종 선택한 선택지 표시순서
)
