/*
 * Converts between the bottom sheet's selection model and the review filter condition. Each
 * attribute group is carried as a JSON object string that maps a key to an array of strings. Both
 * parsing and building drop blank values and empty groups, so a round trip keeps only non-empty
 * selections.
 */
package com.melravel.app.stateMachine.feature.product.reviewRefineSearchSheet

import com.melravel.app.modules.revico.constants.ReviCoConstants
import com.melravel.app.modules.revico.parameter.ReviewFilterCondition
import com.melravel.app.util.json.json
import com.melravel.app.util.json.toJsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * ReviewFilterCondition <-> ReviewRefineSearchSheetSelection 간 변환 서비스
 */
object ReviewRefineSearchSheetConditionService {
    /**
     * ReviewFilterCondition -> ReviewRefineSearchSheetSelection 변환
     */
    fun toSelection(condition: ReviewFilterCondition): ReviewRefineSearchSheetSelection =
        ReviewRefineSearchSheetSelection(
            showAllVariations = condition.showAllVariations,
            ratings = condition.ratings.toSet(),
            staffReviewerAttributes = parseAttributeFilterJson(condition.staffReviewAttr),
            reviewerAttributes = parseAttributeFilterJson(condition.reviewerAttr),
            evaluationItems = parseAttributeFilterJson(condition.evaluationItem),
        )

    /**
     * ReviewRefineSearchSheetSelection -> ReviewFilterCondition 변환
     *
     * @param selection 바텀시트 선택 상태
     * @param sort 정렬 값
     * @param isGood 감성 필터 값
     */
    fun toCondition(
        selection: ReviewRefineSearchSheetSelection,
        sort: ReviCoConstants.SortType,
        isGood: Boolean? = null,
    ): ReviewFilterCondition {
        // Ratings are sorted, so a set like {5, 1, 3} always becomes [1, 3, 5]; sort and isGood
        // come from the caller, not from the selection.
        return ReviewFilterCondition(
            showAllVariations = selection.showAllVariations,
            ratings = selection.ratings.sorted(),
            reviewerAttr = buildAttributeFilterJson(selection.reviewerAttributes),
            evaluationItem = buildAttributeFilterJson(selection.evaluationItems),
            sort = sort,
            isGood = isGood,
            staffReviewAttr = buildAttributeFilterJson(selection.staffReviewerAttributes),
        )
    }

    /**
     * JSON 문자열 -> Map 변환
     *
     * 빈 배열({}, []) 또는 파싱 실패 시 빈 Map 반환
     */
    @Suppress("SwallowedException")
    private fun parseAttributeFilterJson(jsonString: String?): Map<String, Set<String>> {
        // Null, empty or whitespace-only input returns an empty map without parsing.
        if (jsonString.isNullOrBlank()) return emptyMap()

        // Any parse failure falls back to an empty map, including top-level JSON that is not an
        // object.
        return runCatching {
            val jsonObject = json.parseToJsonElement(jsonString).jsonObject
            // If any group's value is not an array, the whole parse fails and every group is lost.
            // Non-primitive elements inside an array are only skipped. For example, {"a":[" x
            // ",""]} gives {a={x}}.
            jsonObject.mapValues { (_, value) ->
                value.jsonArray
                    .mapNotNull { element ->
                        runCatching { element.jsonPrimitive.content.trim() }
                            .getOrNull()
                            ?.takeIf { it.isNotBlank() }
                    }.toSet()
            }
        }.getOrDefault(emptyMap())
            .filterValues { it.isNotEmpty() }
    }

    /**
     * Map -> JSON 문자열 변환
     *
     * 빈 Map 또는 빈 Set 값 필터링
     */
    private fun buildAttributeFilterJson(selections: Map<String, Set<String>>): String? {
        // Returns null rather than an empty object when this group has no filter.
        if (selections.isEmpty()) return null
        // Values are not trimmed here, unlike in parsing, so " x " is written with its spaces and
        // is trimmed only when read back.
        val filtered =
            selections
                .mapValues { (_, value) -> value.filter { it.isNotBlank() } }
                .filterValues { it.isNotEmpty() }
        // This is also null when every group held only blank strings.
        if (filtered.isEmpty()) return null

        val normalized = filtered.mapValues { (_, value) -> value.toList() }
        return normalized.toJsonElement().toString()
    }
}
