/*
 * Adds member-info storage to Koin as two singletons that are created lazily: a key-value data
 * store built from a ContextWrapper, and a repository built on top of that store. Each is
 * registered under its concrete class and bound to its interface, which lets the repository reach
 * the store through the interface.
 */
package org.koin.ksp.generated

import com.melravel.app.modules.melravel.member.config.MsMemberKoinConfig
import com.melravel.app.modules.melravel.member.dataSource.local.keyValueDataStore.DefaultMsMemberInfoKeyValueDataStore
import com.melravel.app.modules.melravel.member.dataSource.local.keyValueDataStore.MsMemberInfoKeyValueDataStore
import com.melravel.app.modules.melravel.member.repository.DefaultMsMemberInfoRepository
import com.melravel.app.modules.melravel.member.repository.MsMemberInfoRepository
import com.melravel.libs.core.util.context.ContextWrapper
import org.koin.dsl.bind
import org.koin.dsl.module

public fun getCom_melravel_app_modules_melravel_member_config_MsMemberKoinConfig(): org.koin.core.module.Module {
    return module {
        // ContextWrapper must come from another loaded module. With createdAtStart=false, the
        // store is built at its first lookup.
        single<DefaultMsMemberInfoKeyValueDataStore>(createdAtStart=false){ DefaultMsMemberInfoKeyValueDataStore(get<ContextWrapper>()) }.bind(MsMemberInfoKeyValueDataStore::class)
        // The store is resolved through the interface bound above, so the repository shares the
        // single store instance with every other caller.
        single<DefaultMsMemberInfoRepository>(createdAtStart=false){ DefaultMsMemberInfoRepository(get<MsMemberInfoKeyValueDataStore>()) }.bind(MsMemberInfoRepository::class)
        
    }
}

public val MsMemberKoinConfig.module: org.koin.core.module.Module get() {
    return getCom_melravel_app_modules_melravel_member_config_MsMemberKoinConfig()
}
