/*
 * Contract for adding and removing favorite brands, keyed by auth info and a set of brand-category
 * codes.
 */
package com.melravel.libs.brand.repository

import com.melravel.libs.auth.dto.TcUserAuthInfoDto
import com.melravel.libs.brand.dto.TcFavoriteBrandCodeDto

interface TcBrandRepository {
    suspend fun registerFavoriteBrands(
        userAuthInfo: TcUserAuthInfoDto,
        codes: Set<TcFavoriteBrandCodeDto>,
    )

    suspend fun unregisterFavoriteBrands(
        userAuthInfo: TcUserAuthInfoDto,
        codes: Set<TcFavoriteBrandCodeDto>,
    )
}
