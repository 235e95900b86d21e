/*
 * Builds the ordered list of tab modules. Contents, coupon and the debug cassette tab always come
 * first. Plans other than entry then get a brand or item tab, chosen by configuration, followed by
 * membership. The entry plan ends with the store tab instead.
 */
package jp.tallevel.core.debug

import jp.tallevel.app.domain.model.MGRePlanType
import jp.tallevel.app.manager.AppConfigurationsManager
import jp.tallevel.brand.BrandModule
import jp.tallevel.cassette.debug.DebugCassetteModule1
import jp.tallevel.contents.ContentsModule1
import jp.tallevel.core.TabModule
import jp.tallevel.coupon.CouponModule
import jp.tallevel.item.ItemModule
import jp.tallevel.membership.MembershipModule
import jp.tallevel.store.StoreModule

object DebugBottomTabs {
    fun getTabs(): List<TabModule> {
        // This brand-or-item choice is made for every plan, even though the entry-plan list does
        // not use it.
        val module: TabModule = if (AppConfigurationsManager.isBrandEnableByConfig()) {
            BrandModule.get()
        } else {
            ItemModule.get()
        }

        // The entry plan shows the store tab instead of the brand/item and membership tabs
        return if (!MGRePlanType.getPlanType().isEntry) {
            // Five tabs here, against four for the entry plan.
            listOf(ContentsModule1.get(), CouponModule.get(), DebugCassetteModule1.get(), module, MembershipModule.get())
        } else {
            listOf(ContentsModule1.get(), CouponModule.get(), DebugCassetteModule1.get(), StoreModule.get())
        }
    }
}
