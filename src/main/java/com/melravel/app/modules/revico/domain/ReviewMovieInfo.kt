package com.melravel.app.modules.revico.domain

import com.melravel.app.modules.revico.dto.ReviewMovie

/**
 * 동영상 정보
 * @param movieUrl movieUrl
 * @param thumbnailUrl 썸네일 URL
 * @param displayOrder 표시 순서
 */
data class ReviewMovieInfo(
    val movieUrl: String,
    val thumbnailUrl: String,
    val displayOrder: Int
) {
    companion object {
        /**
         * Field-for-field copy of the DTO. displayOrder is passed through as is, with no check or
         * sorting here.
         */
        fun fromDto(dto: ReviewMovie): ReviewMovieInfo {
            return ReviewMovieInfo(
                movieUrl = dto.movieUrl,
                thumbnailUrl = dto.thumbnailUrl,
                displayOrder = dto.displayOrder
            )
        }
    }
}
