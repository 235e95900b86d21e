/*
 * Exposes the repository's selected-area flow as a use case that takes no parameters, and Koin
 * creates a fresh instance for each injection.
 */
package com.melravel.app.modules.appleWeather.useCase

import com.melravel.app.modules.appleWeather.dto.SelectedAreaDto
import com.melravel.app.modules.appleWeather.repository.MsWeatherLocalRepository
import com.melravel.libs.core.useCase.base.TcUseCaseNoParamFlow
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

/**
 * 選択中の地域情報を監視するUseCase
 */
@Factory
class SubscribeSelectedAreaUseCase(
    private val repository: MsWeatherLocalRepository
) : TcUseCaseNoParamFlow<SelectedAreaDto>() {
    /**
     * Returns the repository flow unchanged, with no mapping or filtering, so every emission
     * reaches collectors as is.
     */
    override fun block(): Flow<SelectedAreaDto> {
        return repository.selectedAreaFlow()
    }
}
