/*
 * Handles the result of presenter.favorite(), and a retry simply calls it again. On success it
 * applies the returned app configurations and notifies the view. It then compares the view's
 * selection with the presenter's previous list to find added and removed brands, and reports them
 * through the event task manager. Only after that does it store the selection as the new current
 * list. Completion of the request always clears the loading indicator.
 */
package jp.tallevel.brand.ui.favorite

import android.os.Handler
import android.os.Looper

import jp.tallevel.api.handler.kotlin.ApiResponseSingleContentObserver
import jp.tallevel.api.response.kotlin.ApiResponse
import jp.tallevel.app.event.FavoriteMyBrandChangeEvent
import jp.tallevel.app.eventtask.event.MGReEventCase
import jp.tallevel.app.eventtask.event.getUpdateFavoriteBrandsPostEvent
import jp.tallevel.app.eventtask.task.MGReTaskFavoriteBrandsExtra
import jp.tallevel.core.RetryAction
import jp.tallevel.core.toolkit.rx.RxEventBus
import jp.tallevel.datamodel.Brand
import jp.tallevel.datamodel.BrandsResult

class FavoriteBrandsFavoriteObserver(
        private val presenter: FavoriteBrandsPresenter,
        private val ids: List<Long>
) : ApiResponseSingleContentObserver<BrandsResult, ApiResponse<BrandsResult>>(presenter) {

    override fun onRetryAction(): RetryAction {
        return RetryAction { presenter.favorite() }
    }

    override fun onRequestComplete() {
        presenter.view.setLoading(false)
    }

    override fun onRequestSuccess(brandsResult: BrandsResult) {
        // お気に入りブランド変更イベントは500ミリ秒遅らせて通知する
        Handler(Looper.getMainLooper()).postDelayed({
            RxEventBus.post(FavoriteMyBrandChangeEvent)
        }, 500L)

        presenter.appConfigurationManager.updateAppConfigurations(
            brandsResult.appConfigurations)

        presenter.view.sendUpdateFavoriteBrandsEvent(ids)
        presenter.view.onComplete()

        // For example, with selected [A, B] and current [B, C], the added brands are [A] and the
        // deleted brands are [C].
        val addBrands = presenter.view.selectedFavoriteBrands.filterNot {
            presenter.currentFavoriteBrands.contains(it)
        }

        val deleteBrands = presenter.currentFavoriteBrands.filterNot {
            presenter.view.selectedFavoriteBrands.contains(it)
        }

        presenter.view.context?.let { context ->
            val extra = MGReTaskFavoriteBrandsExtra(presenter.view.isFirst, presenter.view
                .selectedFavoriteBrands, addBrands, deleteBrands)
            presenter.eventTaskManager.execute(context, getUpdateFavoriteBrandsPostEvent(MGReEventCase), extra)
        }

        // This must come after the diffs are computed, because updating first would make both the
        // added and deleted lists empty.
        presenter.updateCurrentFavoriteBrands(presenter.view.selectedFavoriteBrands)
    }
}
