package com.melravel.app.modules.appleWeather.domain.entity

/**
 * 날씨 코멘트 패턴 데이터 클래스
 */
data class WeatherCommentPattern(
    val id: Int,                     // 패턴 번호
    val tempRangeId: Int,            // 최소 온도 범위 번호
    val diffRangeId: Int,            // 최대 온도 범위 번호
    val morningComment: String,      // 날씨별 코멘트 1
    val dayComment: String,          // 날씨별 코멘트 2
    val eveningComment: String       // 날씨별 코멘트 3
) {
    /**
     * 3개 코멘트 모두 리스트로 반환
     */
    fun getAllComments(): List<String> {
        return listOf(morningComment, dayComment, eveningComment)
    }
    
    /**
     * 3개 코멘트 중 랜덤하게 하나를 반환
     */
    fun getRandomComment(): String {
        // The list always holds three entries, so random() never fails on an empty list. Repeated
        // calls may return different comments.
        return getAllComments().random()
    }

    companion object {
        /**
         * 온도 범위에 해당하는 패턴 찾기
         */
        fun findPattern(
            minTempRangeNo: Int,
            maxTempRangeNo: Int,
            patterns: List<WeatherCommentPattern>
        ): WeatherCommentPattern? {
            // If several patterns share both numbers, the first in list order wins. With no match
            // it returns null.
            return patterns.find {
                // Both numbers must match exactly. The given numbers are not tested against a
                // span.
                it.tempRangeId == minTempRangeNo && it.diffRangeId == maxTempRangeNo
            }
        }
    }
}
