package com.melravel.app.stateMachine.feature.search.refineSearchSheet

import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition

/**
 * Java regex \s does not match the ideographic space U+3000, so it is listed separately. This lets
 * full-width spaces typed on CJK keyboards also split tags.
 */
private val SEARCH_INPUT_SEPARATOR_REGEX = Regex("[\\s\\u3000]+")
private const val MAX_SEARCH_TAG_CHIPS = 10

/**
 * 검색 입력값을 태그 단위 키워드 목록으로 분리한다.
 *
 * 순서를 유지한 채 distinct 처리한다.
 *
 * @param rawInput 사용자가 검색바에 직접 입력한 원문
 * @return 중복 제거와 trim이 완료된 태그 목록
 */
internal fun splitSearchInputKeywords(rawInput: String): List<String> {
    return rawInput
        .trim()
        .split(SEARCH_INPUT_SEPARATOR_REGEX)
        .map(String::trim)
        .filter(String::isNotEmpty)
        .distinct()
}

/**
 * 검색 입력바에 표시할 정규화 문자열을 만든다.
 *
 * @param rawInput 태그 단위로 나뉜 검색어 사이의 공백이 여러 개인 원문
 * @return 태그와 태그 사이를 정확히 한 칸만 둔 검색 문자열
 */
internal fun normalizeSearchInputText(rawInput: String): String {
    return splitSearchInputKeywords(rawInput).joinToString(separator = " ")
}

/**
 * 프리셋에 들어 있는 검색어도 일반 검색어와 같은 규칙으로 정규화한다.
 *
 * 검색 입력 태그와 같은 공백 기준으로 나누고, 중복 검색어를 제거한다.
 *
 * @param rawInput 프리셋 문구
 * @return 정규화된 검색 문자열
 */
internal fun normalizePresetKeywordText(rawInput: String): String {
    return splitSearchInputKeywords(rawInput).joinToString(separator = " ")
}

/**
 * A second distinct is needed because each entry is deduplicated only within itself. For example,
 * ["a b", "b c"] becomes ["a", "b", "c"].
 */
internal fun normalizeSearchInputKeywords(rawKeywords: List<String>): List<String> {
    return rawKeywords
        .flatMap(::splitSearchInputKeywords)
        .distinct()
}

/**
 * 입력값으로 키워드 검색 조건을 만든다. 유효한 키워드가 없으면 null을 반환한다.
 */
fun createKeywordSearchCondition(rawInput: String): ProductSearchCondition.Keyword? {
    val keywords = normalizeSearchInputKeywords(listOf(rawInput))
        .take(MAX_SEARCH_TAG_CHIPS)
    val searchText = keywords.joinToString(separator = " ")

    return searchText.takeIf(String::isNotEmpty)?.let { normalizedSearchText ->
        ProductSearchCondition.Keyword(
            keyword = normalizedSearchText,
            keywords = keywords
        )
    }
}

/**
 * 프리셋 검색어를 하나의 키워드로 갖는 검색 조건을 만든다.
 *
 * @param rawInput 사용자가 누른 프리셋에 연결된 원문
 * @return 빈 프리셋을 제외한 검색 조건
 */
internal fun createPresetKeywordSearchCondition(rawInput: String): ProductSearchCondition.Keyword? {
    // The whole preset stays one keyword even if it contains spaces. For example, "a  b" gives
    // keywordText "a b" and keywords ["a b"], with no tag cap.
    val normalizedText = normalizePresetKeywordText(rawInput)
    return normalizedText.takeIf(String::isNotEmpty)?.let { searchText ->
        ProductSearchCondition.Keyword(
            keyword = searchText,
            keywords = listOf(searchText)
        )
    }
}

fun buildKeywordSearchCondition(
    inputKeywords: List<String>,
    filters: RefineSearchFilters,
    fallbackCategories: List<String> = emptyList()
): ProductSearchCondition.Keyword? {
    val explicitKeywords = normalizeKeywordTerms(inputKeywords)
    // Chips sent in the request exclude category texts and are capped. keywordText below includes
    // categories uncapped, so it can hold more terms than keywords.
    val requestKeywords = normalizeKeywordTerms(
        explicitKeywords + filters.brandNames
    ).take(MAX_SEARCH_TAG_CHIPS)
    val categoryKeywords = filters.appliedCategoryChipTexts(
        fallbackCategories = fallbackCategories
    )
    val resultKeywords = normalizeKeywordTerms(
        explicitKeywords + filters.brandNames + categoryKeywords
    )
    val searchText = resultKeywords.joinToString(separator = " ")

    return searchText.takeIf(String::isNotEmpty)?.let { normalizedSearchText ->
        ProductSearchCondition.Keyword(
            keyword = normalizedSearchText,
            keywords = requestKeywords,
            colors = filters.colorIds
        )
    }
}

internal fun extractExplicitKeywordTerms(
    currentKeywords: List<String>,
    filters: RefineSearchFilters,
    fallbackCategories: List<String> = emptyList()
): List<String> {
    // Brand names and category chips are derived from filters, so they are removed here. A typed
    // term equal to one of them is removed too.
    val autoManagedKeywords = normalizeKeywordTerms(
        filters.brandNames +
            filters.appliedCategoryChipTexts(
                fallbackCategories = fallbackCategories
            )
    ).toSet()

    return normalizeKeywordTerms(
        currentKeywords.filterNot(autoManagedKeywords::contains)
    ).take(MAX_SEARCH_TAG_CHIPS)
}

/**
 * Unlike splitSearchInputKeywords, this never splits on spaces. It deduplicates case-sensitively.
 */
internal fun normalizeKeywordTerms(rawKeywords: List<String>): List<String> {
    return rawKeywords
        .map(String::trim)
        .filter(String::isNotEmpty)
        .distinct()
}
