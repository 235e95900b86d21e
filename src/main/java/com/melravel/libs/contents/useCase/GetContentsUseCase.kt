/*
 * Fetches a page of content summaries for the current user. block clamps the count, fills in
 * default types, gets auth info and queries the repository. It then wraps each record as a base UI
 * object and normalizes it for navigation.
 */
package com.melravel.libs.contents.useCase

import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.contents.parameter.GetContentsParams
import com.melravel.libs.contents.repository.TcContentsRepository
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.contents.uiObject.normalizeForNavigation
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

@Factory
class GetContentsUseCase(
    private val authService: TcAuthService,
    private val contentsRepository: TcContentsRepository
) : TcUseCase<GetContentsParams, List<TcContents.Base>>() {
    override suspend fun block(param: GetContentsParams): List<TcContents.Base> {
        // Kotlin's take throws on a negative argument, so the count is clamped first; a count of
        // -3 becomes 0, the repository is asked for 0 items and an empty list is returned.
        val safeCount = param.count.coerceAtLeast(0)
        // No types requested: fall back to types "1" through "7"
        val types = param.types.ifEmpty { (1..7).map { it.toString() } }
        val authInfo = authService.getTcUserAuthInfo()
        val contents = contentsRepository.getContents(
            userAuthInfo = authInfo,
            offset = param.offset,
            count = safeCount,
            types = types,
            brandCodes = param.brandCodes
        ).map { TcContents.Base(it) }

        // take caps the result at safeCount even if the repository returns more; asking for 5 and
        // getting 8 yields the first 5 after normalization.
        return contents
            .map { it.normalizeForNavigation() }
            .take(safeCount)
    }
}
