/*
 * Removes favorite brands for the current user: it reads auth info, turns each requested code into
 * a DTO, and passes both to the repository's unregister call.
 */
package com.melravel.libs.brand.useCase

import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.brand.parameter.UnregisterFavoriteBrandsParams
import com.melravel.libs.brand.repository.TcBrandRepository
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

@Factory
class UnregisterFavoriteBrandsUseCase(
    private val authService: TcAuthService,
    private val brandRepository: TcBrandRepository
): TcUseCase<UnregisterFavoriteBrandsParams, Unit>() {

    override suspend fun block(param: UnregisterFavoriteBrandsParams) {
        // Auth info is fetched before any conversion, so if this call throws, the repository is
        // never reached.
        val authInfoDto = authService.getTcUserAuthInfo()
        val favoriteBrands = param.codes.map { it.toDto() }.toSet()
        return brandRepository.unregisterFavoriteBrands(
            authInfoDto,
            favoriteBrands
        )
    }
}
