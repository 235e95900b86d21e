/*
 * Removes a product from the checked items: the productId is wrapped in an MsCheckedItemDto and
 * passed to MsCommonRepository.deleteCheckedItem.
 */
package com.melravel.app.modules.app.common.useCase

import com.melravel.app.modules.app.common.dto.MsCheckedItemDto
import com.melravel.app.modules.app.common.parameter.MsCacheCheckedItemParams
import com.melravel.app.modules.app.common.repository.MsCommonRepository
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

@Factory
class MsDeleteCheckedItemUseCase(
    private val commonRepository: MsCommonRepository
) : TcUseCase<MsCacheCheckedItemParams, Unit>() {
    override suspend fun block(param: MsCacheCheckedItemParams) {
        // This reuses MsCacheCheckedItemParams and the same create factory as
        // MsCacheCheckedItemUseCase, so both paths build the item from productId alone.
        val dto = MsCheckedItemDto.Companion.create(param.productId)
        commonRepository.deleteCheckedItem(dto)
    }
}
