/*
 * Registers favorite brands for the current user by fetching auth info, converting each requested
 * code to a DTO, and passing both to the brand repository.
 */
package com.melravel.libs.brand.useCase

import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.brand.parameter.RegisterFavoriteBrandsParams
import com.melravel.libs.brand.repository.TcBrandRepository
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

@Factory
class RegisterFavoriteBrandsUseCase(
    private val authService: TcAuthService,
    private val brandRepository: TcBrandRepository
): TcUseCase<RegisterFavoriteBrandsParams, Unit>() {

    override suspend fun block(param: RegisterFavoriteBrandsParams) {
        val authInfoDto = authService.getTcUserAuthInfo()
        // Duplicates are removed after mapping, so the set relies on the DTO's equality rather
        // than the UI object's.
        val favoriteBrands = param.codes.map { it.toDto() }.toSet()
        return brandRepository.registerFavoriteBrands(
            authInfoDto,
            favoriteBrands
        )
    }
}
