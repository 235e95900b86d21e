/*
 * Reads the stored area selection from the local weather repository, taking no parameters.
 */
package com.melravel.app.modules.appleWeather.useCase

import com.melravel.app.modules.appleWeather.dto.SelectedAreaDto
import com.melravel.app.modules.appleWeather.repository.MsWeatherLocalRepository
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import org.koin.core.annotation.Factory

/**
 * 保存済みの所在地情報を取得するUseCaseクラスです
 */
@Factory
class GetSelectedAreaUseCase(
    private val repository: MsWeatherLocalRepository
) : TcUseCaseNoParam<SelectedAreaDto?>() {

    /**
     * A null from the repository is passed on unchanged to the caller.
     */
    override suspend fun block(): SelectedAreaDto? = repository.getSelectedArea()
}
