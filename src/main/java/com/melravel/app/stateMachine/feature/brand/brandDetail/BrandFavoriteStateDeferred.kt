/*
 * Gives the machine's brand favorite lookup the suspend invoke(scope) form used by the other
 * deferred loaders and returns its TcFavoriteState unchanged.
 */
package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.melravel.libs.brand.uiObject.TcFavoriteBrandCode
import com.melravel.libs.core.uiObject.TcFavoriteState

import kotlinx.coroutines.CoroutineScope

/**
 * 브랜드 즐겨찾기 상태를 조회한다.
 */
internal class BrandFavoriteStateDeferred(
	private val machine: BrandDetailStateMachine
) {
    /** 브랜드 즐겨찾기 상태를 조회한다. */
    suspend fun invoke(scope: CoroutineScope): TcFavoriteState<TcFavoriteBrandCode> {
        // No error handling here, so a failure in resolveBrandFavoriteState reaches the caller.
        return machine.resolveBrandFavoriteState()
    }
}
