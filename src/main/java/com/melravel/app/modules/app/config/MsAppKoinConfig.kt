/*
 * Assembles the app's root Koin module by including the account, auth, permission and brand
 * modules alongside modules that KSP generates from annotated config classes. Because appModule is
 * a getter, every read builds a fresh Module with the same includes.
 */
package com.melravel.app.modules.app.config

import com.melravel.app.modules.app.account.di.accountModule
import com.melravel.app.modules.app.auth.config.MsAuthKoinConfig
import com.melravel.app.modules.app.auth.di.authUseCaseModule
import com.melravel.app.modules.app.common.config.MsCommonKoinConfig
import com.melravel.app.modules.app.common.di.commonPermissionModule
import com.melravel.app.modules.app.gacha.config.MsGachaKoinConfig
import com.melravel.app.modules.app.httpClient.config.MsHttpClientKoinConfig
import com.melravel.app.modules.app.search.config.MsSearchKoinConfig
import com.melravel.app.modules.fcl.brand.config.fclBrandModule

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.ksp.generated.module

val appModule: Module get() {
    return module {
        // Each config's .module comes from the imported KSP-generated extension, which exposes the
        // definitions that class's annotations collect.
        includes(
            accountModule,
            authUseCaseModule,
            commonPermissionModule,
            MsAuthKoinConfig().module,
            MsCommonKoinConfig().module,
            MsGachaKoinConfig().module,
            MsHttpClientKoinConfig().module,
            MsSearchKoinConfig().module,
            fclBrandModule,
        )
    }
}
