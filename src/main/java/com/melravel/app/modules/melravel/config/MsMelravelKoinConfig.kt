/*
 * Gathers the Koin modules the melravel app uses into one root module. The list covers the
 * melravel feature modules, the shared modules under com.melravel.libs, the appleWeather,
 * growthVerse, gsi and revico modules, and the benent modules. The class declares nothing itself.
 * Loading it makes each listed module's definitions available, so a module missing from the
 * includes list is not reached through this root. The blank lines in the list only separate these
 * groups and do not change how anything loads.
 */
package com.melravel.app.modules.melravel.config

import com.melravel.app.modules.appleWeather.config.AppleWeatherKoinConfig
import com.melravel.app.modules.benent.analysis.config.MsAnalysisKoinConfig
import com.melravel.app.modules.benent.coordinate.config.MsCoordinateKoinConfig
import com.melravel.app.modules.benent.httpClient.config.MsBenentBaseKoinConfig
import com.melravel.app.modules.benent.staff.config.MsStaffKoinConfig
import com.melravel.app.modules.growthVerse.config.GvKoinConfig
import com.melravel.app.modules.gsi.config.GsiKoinConfig
import com.melravel.app.modules.revico.config.ReviCoKoinConfig
import com.melravel.app.modules.melravel.brand.config.MsBrandKoinConfig
import com.melravel.app.modules.melravel.contents.config.MsContentsKoinConfig
import com.melravel.app.modules.melravel.home.config.MsHomeBrandListKoinConfig
import com.melravel.app.modules.melravel.member.config.MsMemberKoinConfig
import com.melravel.app.modules.melravel.product.config.MsProductKoinConfig
import com.melravel.app.modules.melravel.shop.config.MsShopKoinConfig
import com.melravel.app.modules.melravel.stamp.config.StampKoinConfig
import com.melravel.libs.brand.config.TcBrandKoinConfig
import com.melravel.libs.category.config.TcCategoryKoinConfig
import com.melravel.libs.contents.config.TcContentsKoinConfig
import com.melravel.libs.core.config.TcCoreKoinConfig
import com.melravel.libs.coupon.config.TcCouponKoinConfig
import com.melravel.libs.gacha.info.config.TcGachaKoinConfig
import com.melravel.libs.notification.config.TcNotificationKoinConfig
import com.melravel.libs.shop.config.TcShopKoinConfig
import org.koin.core.annotation.Module

/**
 * Benent's MsProductKoinConfig and MsBrandKoinConfig share simple names with the melravel modules
 * imported above. They are written fully qualified here because importing both would clash. Keep
 * any new module whose simple name repeats another fully qualified in the same way.
 */
@Module(
    includes = [
        MsContentsKoinConfig::class,
        MsBrandKoinConfig::class,
        MsShopKoinConfig::class,
        StampKoinConfig::class,
        MsMemberKoinConfig::class,
        MsProductKoinConfig::class,
        MsHomeBrandListKoinConfig::class,
        TcCouponKoinConfig::class,
        TcGachaKoinConfig::class,

        TcBrandKoinConfig::class,
        TcContentsKoinConfig::class,
        TcShopKoinConfig::class,
        TcCategoryKoinConfig::class,
        TcCoreKoinConfig::class,
        TcNotificationKoinConfig::class,
        AppleWeatherKoinConfig::class,
        GvKoinConfig::class,
        GsiKoinConfig::class,
        ReviCoKoinConfig::class,

        MsBenentBaseKoinConfig::class,
        com.melravel.app.modules.benent.product.config.MsProductKoinConfig::class,
        MsStaffKoinConfig::class,
        com.melravel.app.modules.benent.brand.config.MsBrandKoinConfig::class,
        MsCoordinateKoinConfig::class,
        MsAnalysisKoinConfig::class,
    ]
)
/**
 * The class has no body, and its whole effect comes from the includes array above. A new feature
 * module is wired in by adding its config class to that array, not by adding members here.
 */
class MsMelravelKoinConfig
