/*
 * Wires a contents list into bottom navigation and routes deep links to contents screens.
 * Subclasses supply the menu, host, item ID and tab index. The root fragment and its title are
 * built from these, with the title taken from the first item of the inflated menu. onTargetUri
 * accepts the news host or the subclass host and then takes one route. A news ID goes to
 * ContentsDeepLinkHelper, a cassette ID or a module outside the bottom tabs opens
 * ContentTopActivity, and anything else moves the bottom tab. Only that last route goes on to post
 * tab refresh and tab transition events when a tab ID is present.
 */
package jp.tallevel.contents

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import jp.tallevel.api.di.kotlin.SchedulerProvider
import jp.tallevel.app.event.ContentListRefreshRequestEvent
import jp.tallevel.contents.ContentsListTabExt.Companion.getNewsId
import jp.tallevel.contents.ContentsListTabExt.Companion.getTabId
import jp.tallevel.contents.ui.ContentTopActivity
import jp.tallevel.contents.ui.container.ContentListContainerFragment
import jp.tallevel.contents.ui.detail.ui.kotlin.ContentDetailActivity
import jp.tallevel.core.MGReBaseApplication
import jp.tallevel.core.R
import jp.tallevel.core.TabModule
import jp.tallevel.core.manager.UriPageMoveManager
import jp.tallevel.core.toolkit.log.MGReLogger
import jp.tallevel.core.toolkit.rx.RxEventBus
import jp.tallevel.core.toolkit.str.ResourceUtils
import jp.tallevel.core.ui.util.UriModelListener
import jp.tallevel.core.ui.util.UriPageMoveListener
import jp.tallevel.datamodel.MoshiHolder
import jp.tallevel.datamodel.TabSetting

abstract class ContentsBaseModule : TabModule, UriModelListener {

    companion object {
        // タブ移動アクションの遅延時間
        const val MOVE_TAB_ACTION_DELAYED: Long = 500L

        private const val QUERY_KEY_CASSETTE_ID = "cassette_id"

        private const val QUERY_KEY_NEWS_SETTING = "news_setting"

        private val NEWS_HOST_NAME_ID = R.string.app_host_news

        /**
         * get() returns the companion object itself; the lazy wrapper creates no separate
         * instance.
         */
        private val singleton: Companion by lazy { Companion }

        fun get(): Companion = singleton
    }

    /**
     * ルートのタイトル獲得用のMenuID
     */
    abstract val bottomMenuResourceId: Int

    /**
     * @return ボトムモジュールのディープリンクのトリガーになるホストの定数リソースID
     */
    abstract val hostStringId: Int

    /**
     * ボトムメニューのアイテムID
     */
    abstract val itemId: Int

    /**
     * コンテンツ一覧のタブ番号
     */
    abstract val newsBottomTabIndex: Int

    // 指定のホスト以外からディープリンクが飛んだら処理しないためのリスト
    private val targetHosts: List<String> by lazy {
        // This is lazy because hostStringId is abstract. An overriding property with a backing
        // field is not yet initialized while this base class's initializers run. The strings are
        // resolved once, on first use.
        listOf(NEWS_HOST_NAME_ID, hostStringId).map {
            ResourceUtils.getString(it)
        }
    }

    // ニュースのディープリンクハンドラー
    private val contentsDeepLinkHelper: ContentsDeepLinkHelper = ContentsDeepLinkHelper(SchedulerProvider)

    override fun getRootFragment(): Fragment {
        // bottomTabTitle inflates the menu again on each call.
        return ContentListContainerFragment.newInstance(bottomTabTitle, newsBottomTabIndex)
    }

    override fun getBottomNavigationMenuId(): Int {
        return bottomMenuResourceId
    }

    override fun getTargetUriId(): Int {
        return hostStringId
    }

    /**
     * URIのパラメータに応じてコンテンツ画面へ遷移する。
     *
     * @param uriPageMoveListener ページ移動の実装
     * @param hostName ホスト名
     * @param uri 移動先URI
     * @return 処理した場合true
     */
    override fun onTargetUri(
        uriPageMoveListener: UriPageMoveListener,
        hostName: String,
        uri: Uri,
    ): Boolean {
        // 指定のホスト以外の処理はfalse
        if (hostName !in targetHosts) return false

        // キーの取得
        val targetUriString = ResourceUtils.getString(getTargetUriId())
        // A missing news ID is normalized so that the isNotEmpty check below is the only test for
        // the news route.
        val newsId = uri.getNewsId().orEmpty()
        val tabId = uri.getTabId()
        MGReLogger.d("### news_id=%s", newsId)
        MGReLogger.d("### tab_id=%s", tabId)
        // Branch order matters. A URI carrying both a news ID and cassette_id takes the news
        // route.
        when {
            // ニュースIDのディープリンク
            newsId.isNotEmpty() -> {
                // 対象ホストか、タブ番号が0の場合のみディープリンクを実行
                if (hostName == targetUriString || newsBottomTabIndex == 0) {
                    // 最新のコンテンツ取得
                    contentsDeepLinkHelper.handleNewsDeepLink(
                        newsId = newsId,
                        hostName = targetUriString,
                        uri = uri,
                        uriPageMoveListener = uriPageMoveListener,
                    )
                    // The fetch and navigation happen asynchronously, so true is returned before
                    // the news has loaded.
                    return true
                }
                return false
            }
            // カセットディープリンク
            uri.getQueryParameter(QUERY_KEY_CASSETTE_ID) != null -> {
                // A cassette_id that is not a Long, such as "abc", is reported as handled, but
                // nothing opens.
                val cassetteId = uri.getQueryParameter(QUERY_KEY_CASSETTE_ID)?.toLongOrNull() ?: return true
                // A missing news_setting yields null. Malformed JSON is logged and also yields
                // null, and the screen still opens either way.
                kotlin.runCatching<TabSetting?> {
                    uri.getQueryParameter(QUERY_KEY_NEWS_SETTING)?.let {
                        MoshiHolder.moshi.adapter(TabSetting::class.java).fromJson(it)
                    }
                        // 空表示のタイトルと本文をコンテンツ一覧用の文言に差し替える
                        ?.copy(
                            noContentLike = ResourceUtils.getString(R.string.content_news_list_none_title),
                            noContent = ResourceUtils.getString(R.string.content_news_list_none_text),
                        )
                }.onFailure {
                    // デコードできない場合は警告ログを出力
                    MGReLogger.w(it)
                }.getOrNull().also {
                    MGReLogger.d("### cassette_id=%s", cassetteId)
                    MGReLogger.d("### tab_setting=%s", it)

                    // In this branch the screen always starts, with a null TabSetting when none
                    // could be decoded.
                    val intent = ContentTopActivity.createIntent(cassetteId, it)
                    uriPageMoveListener.activity.startActivity(intent)
                }
                return true
            }
            // This checks the runtime subclass, so each concrete module is looked up separately.
            UriPageMoveManager.containsBottomModules(javaClass).not() -> {
                // ボトムタブに含まれない場合はコンテンツトップ画面を開く
                val intent = ContentTopActivity.createIntent(newsBottomTabIndex, null, tabId)
                // This returns before the tab handling below, so the tab ID only reaches
                // ContentTopActivity through its intent.
                uriPageMoveListener.activity.startActivity(intent)
                return true
            }
            else -> {
                // ニュースのホスト以外はボトムタブへ移動
                if (hostName != ResourceUtils.getString(NEWS_HOST_NAME_ID)){
                    // On the news host, a URI not handled by the branches above causes no tab
                    // move, yet it still falls through to the tab events and returns true.
                    uriPageMoveListener.moveUriEvent(null, null, itemId, uri)
                }
            }

        }

        // タブ指定がある場合は一覧を更新してタブを切り替える
        if (tabId != null) {
            // The refresh event is posted immediately. The transition event is queued on the main
            // looper, so it is delivered after the current message finishes, even when already on
            // the main thread.
            RxEventBus.post(ContentListRefreshRequestEvent(tabId))
            Handler(Looper.getMainLooper()).post {
                RxEventBus.post(
                    ContentListDeepLinkTabTransitionEvent(
                        targetUriString,
                        newsBottomTabIndex,
                        tabId,
                    ),
                )
            }
        }
        // Only the final else branch reaches this line.
        return true
    }

    override fun onAdvanceSelectTab(): Boolean {
        return true
    }

    /**
     * 指定のホストの場合のみ詳細画面のIntentを返します
     *
     * @param activity 呼び出し元のActivity
     * @param hostName ホスト名
     * @param detailId 詳細先のID
     * @return 詳細画面のIntent, 対象ホストでなければ null
     */
    override fun getTargetDetailIntent(
        activity: Activity,
        hostName: String,
        detailId: String,
    ): Intent? {
        // キーの取得
        val targetUriString = ResourceUtils.getString(getTargetUriId())
        // 指定のホスト以外の処理はnull
        return if (targetUriString == hostName) {
            // Unlike onTargetUri, only the subclass host matches here; the news host gets null.
            // The detail ID is parsed as a Long.
            ContentDetailActivity.createIntent(
                detailId.toLong(),
            )
        } else {
            null
        }
    }

    /**
     * コンテンツのタブのタイトル獲得
     */
    private val bottomTabTitle: String
        get() = PopupMenu(MGReBaseApplication.appContext, null).apply {
            // A throwaway PopupMenu inflates the resource on each access. An empty menu gives an
            // empty title.
            inflate(bottomMenuResourceId)
        }.menu.let { if (it.size() > 0) it.getItem(0).title.toString() else "" }
}
