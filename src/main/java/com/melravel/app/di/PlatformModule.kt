/*
 * Builds a Koin module that provides platform services: a new messaging helper and launcher on
 * each injection, one shared proto data store, and the bindings of two included manual modules.
 */
package com.melravel.app.di

import com.melravel.app.modules.zalvinix.config.ZalvinixKoinConfig
import com.melravel.app.modules.appleWeather.config.AppleWeatherKoinConfig
import com.melravel.app.util.firebase.FirebaseCloudMessaging
import com.melravel.app.util.rakuten.ExternalRakutenPointAppLauncher
import com.melravel.app.util.storage.createProtoDataStore
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Because this is a getter, each read builds a new Module instead of reusing one.
 */
val platformModule: Module
    get() = module {
        factoryOf(::FirebaseCloudMessaging)
        factoryOf(::ExternalRakutenPointAppLauncher)
        single { createProtoDataStore() }
        includes(ZalvinixKoinConfig.manualModule)
        includes(AppleWeatherKoinConfig.manualModule)
    }
