/*
 * Presenter for a paged information list, with request state held in loading and paging.
 * onViewCreated sets up views and shows progress, and onStart loads only if nothing is loaded yet.
 * Load-more and refresh are skipped while a request is running, and refresh first clears paging so
 * loading begins again. loadList fetches on the io scheduler, handles results on the main thread
 * and hands them to a LoadListObserver built with this presenter. Item clicks are routed by view
 * type.
 */
package jp.tallevel.information.ui.list.kotlin

import jp.tallevel.api.di.kotlin.SchedulerProvider
import jp.tallevel.api.di.kotlin.SchedulerProviderInterface
import jp.tallevel.api.repository.ApiServiceFactory
import jp.tallevel.api.repository.core.InformationApi
import jp.tallevel.api.response.kotlin.ApiResponsePaging
import jp.tallevel.core.toolkit.log.MGReLogger
import jp.tallevel.core.ui.ApiErrorReceiver
import jp.tallevel.datamodel.Information
import jp.tallevel.datamodel.ViewType
import jp.tallevel.information.ui.detail.kotlin.InformationDetailPresenter

class InformationListPresenter(
    override val view: InformationListContract.View,
    private val service: InformationApi = ApiServiceFactory.createServiceFor(InformationApi::class.java),
    private val schedulers: SchedulerProviderInterface = SchedulerProvider
): InformationListContract.Presenter {
    override var loading = false
    /**
     * The view must also implement ApiErrorReceiver, or this cast throws when the presenter is
     * built.
     */
    override val apiErrorReceiver = view as ApiErrorReceiver
    override var paging: ApiResponsePaging? = null

    override fun onViewCreated() {
        view.setupViews()
        view.showProgress(true)
    }

    override fun onStart() {
        if (!isLoaded) {
            loadList()
        }
    }

    override fun onLoadMore() {
        if (loading) return
        loadList()
    }

    override fun onRefresh() {
        if (loading) return
        // Clearing paging before loading makes the next request use fresh paging parameters.
        paging = null
        loadList()
    }

    override fun onDataClick(information: Information) {
        when (information.viewType) {
            ViewType.NATIVE -> { // 詳細画面への遷移
                view.moveToDetail(information)
            }
            ViewType.WEBVIEW -> {
                // Without a url, a WEBVIEW item does nothing, and no screen event is sent.
                val url = information.url ?: return
                sendScreenAtOnce(information)
                view.moveToWebView(url)
            }
            ViewType.URL_SCHEME -> {
                val url = information.url ?: return
                sendScreenAtOnce(information)
                view.openUrlScheme(url)
            }
            // Media-viewer items go to the same detail screen as NATIVE ones.
            ViewType.MEDIA_VIEWER -> {
                view.moveToDetail(information)
            }
            ViewType.NONE -> {
                // viewType == none -> 何もしない
            }
            // Unknown types are only logged; no navigation happens.
            ViewType.UNKNOWN -> { MGReLogger.w("Unknown viewType") }
        }
    }

    private fun sendScreenAtOnce(information: Information) {
        InformationDetailPresenter.sendScreenAtOnce(information)
    }

    internal fun loadList() {
        // Also guards direct calls: nothing is requested when there is no next page or a request
        // is in flight.
        if (!hasNext || loading) return
        service.getList(pagingParameters)
            .observeOn(schedulers.mainThread())
            .subscribeOn(schedulers.io())
            .subscribe(LoadListObserver(this))
    }
}
