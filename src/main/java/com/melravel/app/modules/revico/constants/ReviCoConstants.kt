package com.melravel.app.modules.revico.constants

/**
 * Revico SDK에서 사용하는 상수 정의
 */
object ReviCoConstants {

    /**
     * Explicit values keep the numbers fixed even if entries are reordered.
     */
    enum class ReviewerType(val value: Int) {
        BOTH(0),
        STAFF_ONLY(1),
        USER_ONLY(2)
    }

    /**
     * Each value is its constant's name in lowercase.
     */
    enum class PickUpReviewDisplayType(val value: String) {
        INCLUDE("include"),
        EXCLUDE("exclude"),
        ONLY("only")
    }

    // MARK: - Filter Types
    enum class FilterType(val value: String) {
        PRODUCT("product"),
        VARIATION("variation")
    }

    // MARK: - Sort Types
    enum class SortType(val value: String) {
        DATE("date"),                    // 날짜 순
        HELPFUL("helpful"),              // 도움이 되었음 순
        LIKE("like"),                    // 좋아요 순
        RATE("rate")                     // 별점 순
    }

    // MARK: - Reaction Types
    enum class ReactionType(val value: String) {
        /**
         * Same strings as SortType HELPFUL and LIKE.
         */
        HELPFUL("helpful"),              // 도움이 되었음
        LIKE("like")                     // 좋아요
    }

    // MARK: - API Endpoints
    object Endpoint {
        /**
         * Paths start with a slash and contain no host.
         */
        const val CSRF_TOKEN = "/api/realtime/apitoken"
        const val FILTER_ITEMS = "/api/realtime/review_filter.json"
        const val REVIEW_DETAIL = "/api/realtime/review.json"
        const val REVIEW_RATING = "/api/realtime/star.json"
        const val REACTION = "/api/realtime/reactions"
    }
}
