/*
 * Runs a single request for the current text and reports the outcome by sending exactly one action
 * back to the machine. Every action carries the requestId fixed at construction, and suggestion
 * results also carry the text. Only a truly empty string takes the top-info branch, so whitespace
 * such as " " still requests suggestions.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.melravel.app.modules.growthVerse.search.parameter.GvSuggestionParams
import com.melravel.libs.core.exception.AppException
import kotlin.time.TimeSource

/**
 * 검색어 suggestion 요청 + 결과 dispatch (SuggestionLoaded / SuggestionLoadFailed / SearchTopReloaded / SearchTopReloadFailed).
 *
 * 검색어에 따라 분기:
 *  - 빈 문자열 → fetchSearchTopInfoWithHotWords 호출 후 SearchTopReloaded / SearchTopReloadFailed 로 dispatch.
 *  - 비어있지 않음 → GetSearchSuggestionsUseCase 호출 후 SuggestionLoaded / SuggestionLoadFailed 로 dispatch.
 */
internal class SuggestionRequester(
    private val machine: SearchProductsTopStateMachine,
    private val text: String,
    private val requestId: Long,
) {
    /**
     * The opt-in covers the TimeSource.Monotonic API used to measure latency.
     */
    @OptIn(kotlin.time.ExperimentalTime::class)
    suspend operator fun invoke() {
        if (text.isEmpty()) {
            // Cached suggestions are cleared before the top-info reload, so they are empty even if
            // that reload fails.
            machine.latestSuggestions = emptyList()
            machine.fetchSearchTopInfoWithHotWords()
                .onSuccess { info ->
                    machine.send(
                        SearchKeywordAction.SearchTopReloaded(
                            requestId = requestId,
                            searchTopInfo = info,
                        ),
                    )
                }
                .onFailure {
                    // Only the requestId is sent; the failure cause is not forwarded.
                    machine.send(
                        SearchKeywordAction.SearchTopReloadFailed(requestId = requestId),
                    )
                }
            // Returning here keeps an empty query from also reaching the suggestion use case.
            return
        }
        // Marked just before the call, so latencyMs covers only the suggestion request.
        val searchStartMark = TimeSource.Monotonic.markNow()
        // latencyMs is the elapsed time in whole milliseconds narrowed to Int. For example, 250.7
        // ms becomes 250. Errors are wrapped through AppException.create before dispatch.
        machine.suggestionUseCase(GvSuggestionParams(text))
            .onSuccess { suggestions ->
                machine.send(
                    SearchKeywordAction.SuggestionLoaded(
                        requestId = requestId,
                        text = text,
                        suggestions = suggestions.suggestions,
                        latencyMs = searchStartMark.elapsedNow().inWholeMilliseconds.toInt(),
                    ),
                )
            }
            .onFailure { error ->
                machine.send(
                    SearchKeywordAction.SuggestionLoadFailed(
                        requestId = requestId,
                        text = text,
                        error = AppException.create(error),
                    ),
                )
            }
    }

}
