/*
 * Persists the area, prefecture, municipality id and municipality name from the parameters through
 * the same local repository that GetSelectedAreaUseCase reads from.
 */
package com.melravel.app.modules.appleWeather.useCase

import com.melravel.app.modules.appleWeather.parameter.SaveSelectedAreaParams
import com.melravel.app.modules.appleWeather.repository.MsWeatherLocalRepository
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

/**
 * 選択された設定地域を保存するUseCaseクラス
 *
 * 保存するのは以下の項目。
 * - area
 * - prefecture
 * - municipalityId
 * - municipalityName
 */
@Factory
class SaveSelectedAreaUseCase(
    private val repository: MsWeatherLocalRepository
) : TcUseCase<SaveSelectedAreaParams, Unit>() {

    /**
     * All four fields are forwarded in one call, with no checks or defaults applied here.
     */
    override suspend fun block(param: SaveSelectedAreaParams) {
        repository.saveSelectedArea(
            area = param.area,
            prefecture = param.prefecture,
            municipalityId = param.municipalityId,
            municipalityName = param.municipalityName
        )
    }
}
