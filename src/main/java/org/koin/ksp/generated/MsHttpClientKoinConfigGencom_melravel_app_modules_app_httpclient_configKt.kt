/*
 * Registers MsHttpClient as a Koin singleton that is created lazily and can be resolved as
 * MsHttpClient or BaseHttpClient. The config's module property builds a new module object on every
 * read.
 */
package org.koin.ksp.generated

import com.melravel.app.modules.app.httpClient.MsHttpClient
import com.melravel.app.modules.app.httpClient.config.MsHttpClientKoinConfig
import com.melravel.libs.core.dataSource.remote.httpClient.BaseHttpClient
import com.melravel.libs.core.dataSource.system.network.TcNetworkMonitor
import com.melravel.libs.core.logger.TcKtorLogger
import org.koin.dsl.bind
import org.koin.dsl.module

public fun getCom_melravel_app_modules_app_httpclient_config_MsHttpClientKoinConfig(): org.koin.core.module.Module {
    return module {
        // TcKtorLogger and TcNetworkMonitor have no definitions here, so another loaded module
        // must supply them or the first lookup fails.
        single<MsHttpClient>(createdAtStart=false){ MsHttpClient(get<TcKtorLogger>(),get<TcNetworkMonitor>()) }.bind(BaseHttpClient::class)
        
    }
}

public val MsHttpClientKoinConfig.module: org.koin.core.module.Module get() {
    return getCom_melravel_app_modules_app_httpclient_config_MsHttpClientKoinConfig()
}
