/*
 * Drives a favorites screen that pairs paged native favorite lists with a WebView run by a state
 * machine. Paging uses Decompose childPages seeded from five fixed page configs and a clamped
 * start index, and each page child comes from a page sub-component whose callbacks all forward to
 * onEmit as screen events. The WebView's state and events come straight from the machine, which
 * also receives retry, analytics and cache actions. Construction sends one analytics action. After
 * each matching page load, a script reads the first gallery image and caches it against the URL.
 */
package com.melravel.app.ui.components.screen.myFavorite

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.pages.ChildPages
import com.arkivanov.decompose.router.pages.Pages
import com.arkivanov.decompose.router.pages.childPages
import com.arkivanov.decompose.router.pages.select
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.WebViewState
import com.melravel.app.stateMachine.web.WebAction
import com.melravel.app.stateMachine.web.WebEvent
import com.melravel.app.stateMachine.web.WebState
import com.melravel.app.stateMachine.web.WebStateMachine
import com.melravel.app.util.web.MsUrls
import com.melravel.app.util.web.MsWebView
import com.melravel.libs.ui.navigation.utils.getCustomPageStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * The start index is clamped to the five pages (lastIndex 4), so 7 becomes 4 and -1 becomes 0.
 */
class DefaultMyFavoriteComponent(
    context: ComponentContext,
    override val screenUniqueKey: String,
    initialPageIndex: Int = 0,
    private val onEmit: (MyFavoriteComponentEvent) -> Unit,
): MyFavoriteComponent.Base(), ComponentContext by context {

    /** お気に入りのページ */
    private val defaultPages: List<MyFavoriteConfig.Page>
        get() = listOf(
            MyFavoriteConfig.Page.Item(),
            MyFavoriteConfig.Page.Coordinate(),
            MyFavoriteConfig.Page.Staff(),
            MyFavoriteConfig.Page.Shop(),
            MyFavoriteConfig.Page.Brand(),
        )

    /** ページインデックス */
    private var currentPageIndex: Int = initialPageIndex.coerceIn(0, defaultPages.lastIndex)

    /** コルーチンスコープ */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())

    /** お気に入りのページSubComponent */
    private val pageChild = DefaultPageSubComponent(
        onShowFindCoordinate = { onEmit(MyFavoriteComponentEvent.Feature.FindCoordinate) },
        onShowFindStaff = { onEmit(MyFavoriteComponentEvent.Feature.FindStaff) },
        onShowProductDetails = { productId, primaryImgUrl, uniqueTransitionKey -> onEmit(MyFavoriteComponentEvent.Feature.ProductDetail(productId, primaryImgUrl, uniqueTransitionKey)) },
        onShowSearchProducts = { onEmit(MyFavoriteComponentEvent.Feature.SearchProducts) },
        onCoordinateDetailsClicked = { coordinateCode, uniqueCoordinateTransitionKey -> onEmit(MyFavoriteComponentEvent.Feature.CoordinateDetail(coordinateCode, uniqueCoordinateTransitionKey)) },
        onStaffDetailsClicked = { onEmit(MyFavoriteComponentEvent.Feature.StaffDetail(it)) },
        onShowSearchShop = { onEmit(MyFavoriteComponentEvent.Feature.SearchShops) },
        onShowBrandList = { onEmit(MyFavoriteComponentEvent.Feature.BrandList) },
        onLogin = { onEmit(MyFavoriteComponentEvent.System.Login) },
        onLink = { onEmit(MyFavoriteComponentEvent.System.Link(it)) },
        onCart = { onEmit(MyFavoriteComponentEvent.Feature.Cart) },
    )

    /** WebView 状态机 */
    private val machine = WebStateMachine(scope, MsUrls.Footer.Favorite.url)

    /** WebView 状态/事件 Flow */
    override val state: StateFlow<WebState> = machine.stateFlow
    /**
     * Both flows are read from machine during construction, so machine must stay declared above
     * them because property initializers run top to bottom.
     */
    override val event: Flow<WebEvent> = machine.eventFlow

    /** AppsFlyer 收藏页浏览事件仅记录一次 */
    private var hasLoggedFavoriteView = false

    /**
     * Runs after the properties declared above it but before pages is built. hasLoggedFavoriteView
     * must stay above this block, or its initializer would run later and reset the flag to false.
     */
    init {
        // お気に入り表示ログ出力
        logFavoriteView()
    }

    
    /**
     * Header taps only forward an event to the parent and change no local state.
     */
    override fun onNotificationClicked() {
        // 通知
        onEmit(MyFavoriteComponentEvent.Feature.Notification)
    }

    override fun onCartClicked() {
        // カート
        onEmit(MyFavoriteComponentEvent.Feature.Cart)
    }

    override fun onSearchClicked() {
        // 検索
        onEmit(MyFavoriteComponentEvent.Feature.Search)
    }

    /** ページchildren */
    override val pages: Value<ChildPages<MyFavoriteConfig.Page, MyFavoriteChild.Page>> =
        childPages(
            source = pageNavigation,
            serializer = MyFavoriteConfig.Page.serializer(),
            initialPages = { Pages(defaultPages, currentPageIndex) },
            // 子の名前
            key = "MyFavoritePage",
            pageStatus = ::getCustomPageStatus, // ページ状態のカスタマイズ
            childFactory = pageChild::factory,
        )

    /**
     * Retry is passed to the state machine, which owns the WebView's load and error state.
     */
    override fun onRetryClicked() {
        // 再試行
        machine.send(WebAction.Retry)
    }

    /** お気に入り表示ログ出力 */
    private fun logFavoriteView() {
        // Makes repeated calls no-ops. In this class it is called only from init, so the event is
        // sent once per component instance.
        if (hasLoggedFavoriteView) {
            return
        }
        hasLoggedFavoriteView = true
        // Sends the event name with null as its second argument.
        machine.send(WebAction.LogAppsFlyerEvent("af_favorite_view", null))
    }

    /**
     * Called after a WebView page load. It only acts on pages whose URL fully matches the
     * checked-item pattern.
     */
    override fun onLoaded(webViewNavigator: WebViewNavigator, webViewState: WebViewState) {
        // This may be null or empty before any page has loaded, which the check below treats as a
        // skip.
        val url = webViewState.lastLoadedUrl
        // 対象URL以外は処理しない
        if (url.isNullOrEmpty() || !MsWebView.CheckedItem.URL_REGEX.matches(url)) {
            // matches requires the whole URL to fit the regex, not just a substring.
            return
        }
        // お気に入り ページのアイテムの画像
        // JS スクリプトでアイテムの画像を取得する
        webViewNavigator.evaluateJavaScript(
            """
            (function() {
                try {
                    // スライドの1枚目の画像を取得
                    var img = document.querySelector('.photo-gallery__item img[src]');
                    var imageUrl = img ? img.src : '';
                    // JSON文字列として返す（AndroidとiOSで統一）
                    return JSON.stringify(imageUrl);
                } catch(e) {
                    // エラー時は空文字列をJSON形式で返す
                    return JSON.stringify('');
                }
            })();
        """
        ) {
            // The script wraps its result in JSON.stringify, so decoding as String strips the
            // quotes and escapes. A page with no matching image yields an empty string, and that
            // empty string is still cached for the URL.
            scope.launch {
                // JSON文字列をデコード
                val image = Json.decodeFromString<String>(it)
                // Webのキャッシュ (URL:最初のページのアイテム画像)
                machine.send(WebAction.Cache(url, image))
            }
        }
    }

    /**
     * currentPageIndex is read only by initialPages, so keeping it in step here records the page
     * the user chose.
     */
    override fun onPageSelected(index: Int) {
        // ページ選択
        currentPageIndex = index
        // select updates the pages navigation source, and childPages then marks that page as
        // selected.
        pageNavigation.select(index)
    }
}
