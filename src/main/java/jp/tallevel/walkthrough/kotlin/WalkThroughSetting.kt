/*
 * Defines the ordered walkthrough pages: six full-screen image pages and a final start page. Each
 * image page pairs a drawable with an outline-style next button and an analytics screen view name,
 * all read from string resources. The start page has no button, and it carries a screen view name
 * and a terms URI. Because every value is read through ResourceUtils.getString when the object is
 * first touched, resources must be reachable by then.
 */
package jp.tallevel.walkthrough.kotlin

import android.net.Uri
import jp.co.lanches.engagementanalytics.ScreenView
import jp.tallevel.app.R
import jp.tallevel.core.toolkit.str.ResourceUtils
import jp.tallevel.walkthrough.kotlin.domain.model.AppImageFullscreenPageConfig
import jp.tallevel.walkthrough.kotlin.domain.model.ButtonItem
import jp.tallevel.walkthrough.kotlin.domain.model.ButtonType
import jp.tallevel.walkthrough.kotlin.domain.model.PageImageItem
import jp.tallevel.walkthrough.kotlin.domain.model.PageItem
import jp.tallevel.walkthrough.kotlin.domain.model.StartupStandardPageConfig
import jp.tallevel.walkthrough.kotlin.domain.model.WalkThroughPageConfig
import jp.tallevel.walkthrough.kotlin.domain.model.WalkThroughSettingInterface

/**
 * A Kotlin object initializes its properties in declaration order on first access. pageConfigList
 * must therefore stay below the page properties it lists; placed above them, it would capture
 * nulls.
 */
object WalkThroughSetting : WalkThroughSettingInterface {

    /**
     * AppImageWalkThrough画面1枚目の情報
     */
    val appImagePage1Config: AppImageFullscreenPageConfig =
        AppImageFullscreenPageConfig.create(
            PageImageItem.create(
                R.drawable.merit01,
                ButtonItem.create(ButtonType.OUTLINE, ResourceUtils.getString(R.string.walkthrough_button_start_next_text)),
                ScreenView (ResourceUtils.getString(R.string.ea_walkthrough_01))
            )
        )

    /**
     * AppImageWalkThrough画面2枚目の情報
     */
    val appImagePage2Config: AppImageFullscreenPageConfig =
        AppImageFullscreenPageConfig.create(
            PageImageItem.create(
                R.drawable.merit02,
                ButtonItem.create(ButtonType.OUTLINE, ResourceUtils.getString(R.string.walkthrough_button_start_next_text)),
                ScreenView (ResourceUtils.getString(R.string.ea_walkthrough_02))
            )
        )

    /**
     * AppImageWalkThrough画面3枚目の情報
     */
    val appImagePage3Config: AppImageFullscreenPageConfig =
        AppImageFullscreenPageConfig.create(
            PageImageItem.create(
                R.drawable.merit03,
                ButtonItem.create(ButtonType.OUTLINE, ResourceUtils.getString(R.string.walkthrough_button_start_next_text)),
                ScreenView (ResourceUtils.getString(R.string.ea_walkthrough_03))
            )
        )

    /**
     * AppImageWalkThrough画面4枚目の情報
     */
    val appImagePage4Config: AppImageFullscreenPageConfig =
        AppImageFullscreenPageConfig.create(
            PageImageItem.create(
                R.drawable.merit04,
                ButtonItem.create(ButtonType.OUTLINE, ResourceUtils.getString(R.string.walkthrough_button_start_next_text)),
                ScreenView (ResourceUtils.getString(R.string.ea_walkthrough_04))
            )
        )

    /**
     * AppImageWalkThrough画面5枚目の情報
     */
    val appImagePage5Config: AppImageFullscreenPageConfig =
        AppImageFullscreenPageConfig.create(
            PageImageItem.create(
                R.drawable.merit05,
                ButtonItem.create(ButtonType.OUTLINE, ResourceUtils.getString(R.string.walkthrough_button_start_next_text)),
                ScreenView (ResourceUtils.getString(R.string.ea_walkthrough_05))
            )
        )

    /**
     * AppImageWalkThrough画面6枚目の情報
     */
    val appImagePage6Config: AppImageFullscreenPageConfig =
        AppImageFullscreenPageConfig.create(
            PageImageItem.create(
                R.drawable.merit06,
                ButtonItem.create(ButtonType.OUTLINE, ResourceUtils.getString(R.string.walkthrough_button_start_next_text)),
                ScreenView (ResourceUtils.getString(R.string.ea_walkthrough_06))
            )
        )

    /**
     * ButtonType.GONE is created without a label, unlike the image pages. Uri.parse does not
     * validate its input, so a malformed terms string still yields a Uri here. Being last in
     * pageConfigList, this page follows the six image pages.
     */
    val startPageConfig: StartupStandardPageConfig =
        StartupStandardPageConfig.create(
            PageItem.create(
                ButtonItem.create(ButtonType.GONE),
                ScreenView (ResourceUtils.getString(R.string.ea_walkthrough_app_start))
            ),
            Uri.parse(ResourceUtils.getString(R.string.terms_url))
        )

    /**
     * AppImageWalkThroughは、AppImageWalkThroughPageを見せたい順に追加
     */
    override val pageConfigList: List<WalkThroughPageConfig> =
        listOf(
            appImagePage1Config,
            appImagePage2Config,
            appImagePage3Config,
            appImagePage4Config,
            appImagePage5Config,
            appImagePage6Config,
            startPageConfig
        )
}
