/*
 * Builds one Koin module that declares nothing of its own and only includes the modules of many
 * app feature and library config classes, so loading it loads all of them. The extension property
 * on MsMelravelKoinConfig is the entry point and simply delegates to the builder function. Each
 * call of the builder creates a new instance of every listed config class to read its module.
 */
package org.koin.ksp.generated

import com.melravel.app.modules.appleWeather.config.AppleWeatherKoinConfig
import com.melravel.app.modules.benent.analysis.config.MsAnalysisKoinConfig
import com.melravel.app.modules.benent.coordinate.config.MsCoordinateKoinConfig
import com.melravel.app.modules.benent.httpClient.config.MsBenentBaseKoinConfig
import com.melravel.app.modules.benent.staff.config.MsStaffKoinConfig
import com.melravel.app.modules.growthVerse.config.GvKoinConfig
import com.melravel.app.modules.gsi.config.GsiKoinConfig
import com.melravel.app.modules.revico.config.ReviCoKoinConfig
import com.melravel.app.modules.melravel.brand.config.MsBrandKoinConfig
import com.melravel.app.modules.melravel.config.MsMelravelKoinConfig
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

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * A getter with no backing field, so each read runs the builder again and returns a new Module
 * object rather than a cached one.
 */
public val MsMelravelKoinConfig.module: Module get() = getCom_melravel_app_modules_melravel_config_MsMelravelKoinConfig()

/**
 * Koin flattens included modules when this one is loaded, so their definitions are registered as
 * if declared here.
 */
public fun getCom_melravel_app_modules_melravel_config_MsMelravelKoinConfig(): Module = module {
    // MsProductKoinConfig and MsBrandKoinConfig exist in two packages, so the benent versions are
    // written fully qualified to avoid clashing with the imported melravel ones. Every definition
    // needed by an included module must come from this list or another loaded module, or
    // resolution fails at first use.
    includes(MsContentsKoinConfig().module, MsBrandKoinConfig().module, MsShopKoinConfig().module,
            StampKoinConfig().module, MsMemberKoinConfig().module, MsProductKoinConfig().module,
            MsHomeBrandListKoinConfig().module, TcCouponKoinConfig().module, TcGachaKoinConfig().module,
            TcBrandKoinConfig().module, TcContentsKoinConfig().module, TcShopKoinConfig().module,
            TcCategoryKoinConfig().module, TcCoreKoinConfig().module, TcNotificationKoinConfig().module,
            AppleWeatherKoinConfig().module, GvKoinConfig().module, GsiKoinConfig().module,
            ReviCoKoinConfig().module, MsBenentBaseKoinConfig().module,
            com.melravel.app.modules.benent.product.config.MsProductKoinConfig().module, MsStaffKoinConfig().module,
            com.melravel.app.modules.benent.brand.config.MsBrandKoinConfig().module, MsCoordinateKoinConfig().module,
            MsAnalysisKoinConfig().module)
}
