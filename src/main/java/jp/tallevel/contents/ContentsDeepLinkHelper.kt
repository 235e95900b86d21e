package jp.tallevel.contents

import android.net.Uri
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import jp.tallevel.api.di.kotlin.SchedulerProviderInterface
import jp.tallevel.api.repository.ApiServiceFactory
import jp.tallevel.api.repository.core.NewsApi
import jp.tallevel.core.R
import jp.tallevel.core.toolkit.log.MGReLogger
import jp.tallevel.core.toolkit.str.ResourceUtils
import jp.tallevel.core.toolkit.widget.AlertDialogFragment
import jp.tallevel.core.ui.util.MGReViewUtils
import jp.tallevel.core.ui.util.UriPageMoveListener
import jp.tallevel.datamodel.ViewType
import jp.tallevel.datamodel.extensions.openMediaViewer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * ディープリンクを使用して「news」コンテンツを遷移するためのヘルパークラス。
 *
 * このクラスは、以下の責務を担う:
 * - News APIからのデータ取得
 * - ViewTypeに応じた画面遷移の判定
 * - 重複呼び出しの防止（AtomicBoolean制御）
 * - エラーハンドリングとエラーダイアログ表示
 *
 * @param schedulerProvider スケジューラプロバイダ
 */

class ContentsDeepLinkHelper(
    private val schedulerProvider: SchedulerProviderInterface,
) {

    /** APIリクエストの重複呼び出し防止用フラグ */
    private val isProcessing = AtomicBoolean(false)

    /** 非同期処理のCompositeDisposable */
    private val disposables = CompositeDisposable()

    /** news IDを使用して、指定したnewsを開く */
    fun handleNewsDeepLink(
        newsId: String,
        hostName: String,
        uri: Uri,
        uriPageMoveListener: UriPageMoveListener,
    ) {
        // A non-numeric ID returns before the processing flag is touched, so nothing is fetched
        // and no error dialog appears.
        val newsIdValue = newsId.toLongOrNull() ?: return
        // 重複呼び出し防止: 既に処理中の場合はスキップ
        if (!isProcessing.compareAndSet(false, true)) {
            // While a request is in flight, further calls are dropped, not queued, even for a
            // different news ID. The flag is released only in the success or error callback.
            MGReLogger.d("ContentsDeepLinkHelper: Already processing, skipping duplicate call")
            return
        }

        val activity = uriPageMoveListener.activity
        // The request runs on the io scheduler and both callbacks run on the main thread, where
        // navigation and dialogs happen.
        val disposable = ApiServiceFactory.createServiceFor(NewsApi::class.java).get(newsIdValue)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                { response ->
                    isProcessing.set(false)
                    // The flag is released before navigation, so a later deep link can start even
                    // if navigation throws. Clearing disposes the finished subscription.
                    disposables.clear()
                    // A response without content ends silently, with no navigation and no dialog.
                    response.content?.let { news ->
                        when (news.viewType) {
                            ViewType.MEDIA_VIEWER -> {
                                // If the media viewer cannot be opened, this falls back to the
                                // same moveUriEvent call used for the other view types.
                                if (!news.openMediaViewer(activity)) {
                                    MGReLogger.w("ContentsDeepLinkHelper: Failed to open media player")
                                    uriPageMoveListener.moveUriEvent(hostName, newsId, null, uri)
                                }
                            }
                            else -> {
                                uriPageMoveListener.moveUriEvent(hostName, newsId, null, uri)
                            }
                        }
                    }
                },
                { throwable ->
                    isProcessing.set(false)
                    disposables.clear()
                    MGReLogger.w(throwable)
                    // Without a fragment manager no dialog is shown. Exceptions from building or
                    // showing the dialog are caught and logged.
                    MGReViewUtils.getFragmentManager(activity!!)?.runCatching {
                        AlertDialogFragment
                            .newInstance(
                                ResourceUtils.getString(R.string.error_can_not_display),
                            )
                            .setDialogListener(
                                object : AlertDialogFragment.DialogListener {
                                    // Neither button takes any action.
                                    override fun onPositiveButtonClick() {
                                    }

                                    override fun onNegativeButtonClick() {
                                    }
                                },
                            )
                            .show(this, null)
                    }?.onFailure {
                        MGReLogger.w(it)
                    }
                },
            )
        // The subscription is tracked here so that the clear() in either callback disposes it.
        disposable.addTo(disposables)
    }
}
