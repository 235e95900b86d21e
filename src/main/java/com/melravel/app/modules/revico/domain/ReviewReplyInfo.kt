package com.melravel.app.modules.revico.domain

import com.melravel.app.modules.revico.dto.ReviewReply

/**
 * 리뷰 회신 정보
 * @param reviewReplyDate 리뷰 회신 투고 일시
 * @param reviewReplyBody 리뷰 회신 텍스트 본문
 */
data class ReviewReplyInfo(
    val reviewReplyDate: String,
    val reviewReplyBody: String
) {
    companion object {
        /**
         * reviewReplyDate stays the string given by the DTO; no date parsing or format check
         * happens here.
         */
        fun fromDto(dto: ReviewReply): ReviewReplyInfo {
            return ReviewReplyInfo(
                reviewReplyDate = dto.reviewReplyDate,
                reviewReplyBody = dto.reviewReplyBody
            )
        }
    }
}
