@file:JvmName("FclBrandKoinConfigKt")

package com.melravel.app.modules.fcl.brand.config

import com.melravel.app.modules.fcl.brand.domain.useCase.GetBrandMapUseCase
import com.melravel.app.modules.melravel.brand.service.MelravelBrandService
import org.koin.dsl.module

val fclBrandModule = module {
    // One GetBrandMapUseCase is shared by all callers, built from the registered
    // MelravelBrandService.
    single {
        GetBrandMapUseCase(
            get<MelravelBrandService>()
        )
    }
}
