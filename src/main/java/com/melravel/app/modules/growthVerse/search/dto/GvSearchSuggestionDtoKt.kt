@file:JvmName("GvSearchSuggestionDtoKt")

package com.melravel.app.modules.growthVerse.search.dto

import com.melravel.app.modules.growthVerse.search.response.GvSuggestionResponse

/**
 * 추천 검색어 조회 응답의 첫 번째 prediction에서 값을 추출하여
 * 내부 DTO로 변환한다.
 */
fun GvSuggestionResponse.toDto(): GvSearchSuggestionDto {
    // Only the first prediction is read; later ones are ignored, and an empty predictions list
    // leaves this null.
    val prediction = predictions.firstOrNull()

    // With no prediction, suggestions is an empty list and the other four fields are null.
    return GvSearchSuggestionDto(
        // <Prediction>.<predictedData[]>.suggestion을 추출한다
        suggestions = prediction?.predictedData?.map { it.suggestion } ?: emptyList(),

        limit = prediction?.attribute?.limit,

        // 아래 3개도 attribute에서 가져온다
        inputUserId = prediction?.attribute?.inputUserId,
        inputSessionId = prediction?.attribute?.inputSessionId,
        abtestFlag = prediction?.attribute?.abtestFlag
    )
}
