package com.melravel.app.modules.revico.dto

import kotlinx.serialization.Serializable

/**
 * 리뷰 첨부 영상정보
 */
@Serializable
data class ReviewMovie(
    val movieUrl: String,              // 업로드된 동영상의 링크
    val thumbnailUrl: String,          // 업로드된 썸넬이미지의 링크
    val displayOrder: Int,             // 표시순서
)
