/*
 * Builds a suggestion request from the typed query and the current auth state, sends it through
 * GvSearchRepository for the top-page location, and returns only the suggestion list from the
 * response. The auth state has to be read before the request is built, because its user code and
 * device id fill the request's user and session fields.
 */
package com.melravel.app.modules.growthVerse.search.useCase

import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.app.modules.growthVerse.search.parameter.GvSuggestionParams
import com.melravel.app.modules.growthVerse.search.repository.GvSearchRepository
import com.melravel.app.modules.growthVerse.search.request.GvSuggestionRequest
import com.melravel.app.modules.growthVerse.search.uiObject.GvSearchSuggestions
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

@Factory
class GetSearchSuggestionsUseCase(
    private val repository: GvSearchRepository,
    private val authRepository: MsAuthRepository,
) : TcUseCase<GvSuggestionParams, GvSearchSuggestions>() {

    override suspend fun block(param: GvSuggestionParams): GvSearchSuggestions {
        // The auth state is read again on every call, so each request carries the user code and
        // device id current at that moment.
        val auth = authRepository.getAuthState()

        // The request always holds one instance with the raw query and always asks for the A/B
        // test flag.
        val request = GvSuggestionRequest(
            instances = listOf(GvSuggestionRequest.Instance(param.query)),
            parameters = GvSuggestionRequest.Parameters(
                returnAbtestFlag = true,
                inputUserId = auth.userCode,
                inputSessionId = auth.deviceId,
                limited = DEFAULT_LIMIT,
            )
        )

        // LOCATION is passed to the repository beside the request, not inside the request body.
        val dto = repository.getSearchSuggestions(request, LOCATION)
        // Only the suggestions are kept, and no other field of the response DTO is passed on.
        return GvSearchSuggestions(suggestions = dto.suggestions)
    }

    companion object {
        private const val LOCATION = "top_page"
        /**
         * This value is sent as the limited parameter and caps each request at 5 suggestions.
         */
        private const val DEFAULT_LIMIT = 5
    }
}
