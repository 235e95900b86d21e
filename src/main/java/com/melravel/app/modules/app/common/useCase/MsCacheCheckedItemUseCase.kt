/*
 * Marks a product as checked: the productId from the params is wrapped in an MsCheckedItemDto and
 * handed to MsCommonRepository.cacheCheckedItem.
 */
package com.melravel.app.modules.app.common.useCase

import com.melravel.app.modules.app.common.dto.MsCheckedItemDto
import com.melravel.app.modules.app.common.parameter.MsCacheCheckedItemParams
import com.melravel.app.modules.app.common.repository.MsCommonRepository
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

@Factory
class MsCacheCheckedItemUseCase(
    private val commonRepository: MsCommonRepository
) : TcUseCase<MsCacheCheckedItemParams, Unit>() {

    override suspend fun block(param: MsCacheCheckedItemParams) {
        // The repository receives the DTO rather than the params object;
        // MsDeleteCheckedItemUseCase builds it the same way from productId.
        val dto = MsCheckedItemDto.Companion.create(param.productId)
        commonRepository.cacheCheckedItem(dto)
    }
}
