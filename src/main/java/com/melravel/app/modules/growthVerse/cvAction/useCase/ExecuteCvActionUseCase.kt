/*
 * Turns a CTA tap, described by a GvCvActionState, into a GvCvActionResult. block reads the cached
 * account info and may stop early with Disabled or RequireLogin. Otherwise it dispatches on the
 * action type to one of four private helpers that call GvProductRepository. The cart path
 * re-fetches product detail after updating the cart to build the next CTA state, while the three
 * notification paths derive the next state locally from the current one. Each helper turns an
 * exception from its repository call into GvCvActionResult.Error, with a fixed fallback message
 * when the exception has none.
 */
package com.melravel.app.modules.growthVerse.cvAction.useCase

import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.app.modules.growthVerse.cvAction.parameter.ExecuteCvActionParams
import com.melravel.app.modules.growthVerse.cvAction.uiObject.GvCvActionResult
import com.melravel.app.modules.growthVerse.cvAction.uiObject.GvCvActionState
import com.melravel.app.modules.growthVerse.cvAction.uiObject.GvCvActionState.ActionType
import com.melravel.app.modules.growthVerse.product.dto.GvProductDetailDto
import com.melravel.app.modules.growthVerse.product.repository.GvProductRepository
import com.melravel.app.modules.growthVerse.product.request.GvGetProductDetailRequest
import com.melravel.app.modules.growthVerse.search.uiObject.GvArrivalMailKbn
import com.melravel.libs.core.useCase.base.TcUseCase
import kotlin.coroutines.cancellation.CancellationException
import org.koin.core.annotation.Factory

/**
 * CTA実行 UseCase
 *
 * CTAタイプごとの処理分岐と成功/失敗結果の組み立てを担う。
 *
 * ## ActionType別の処理
 * - ACTION_ADD_TO_CART → カートAPI → AddedToCart
 * - ACTION_LOGIN_ADD_TO_CART → ログインチェック → カートAPI → AddedToCart
 * - NOTICE_ARRIVAL → ログインチェック → 入荷お知らせ登録 → ArrivalNotificationSubscribed
 * - NOTICE_SALES_START → ログインチェック → 販売開始お知らせ登録 → SaleStartNotificationSubscribed
 * - NOTICE_RESALE → ログインチェック → 再販お知らせ登録 → ResaleNotificationSubscribed
 * - NONE → Disabled
 */
@Factory
class ExecuteCvActionUseCase(
    private val authRepository: MsAuthRepository,
    private val productRepository: GvProductRepository
) : TcUseCase<ExecuteCvActionParams, GvCvActionResult>() {

    companion object {
        /** カート追加時のデフォルト数量 */
        private const val DEFAULT_CART_COUNT = 1
        /** deviceIdの上限文字数 */
        private const val MAX_DEVICE_ID_LENGTH = 100
    }

    /**
     * Checks run in a fixed order: the enabled flag and NONE come before membership. As a result,
     * a disabled CTA yields Disabled even for a non-member. The auth state is read only after both
     * early returns have passed.
     */
    override suspend fun block(param: ExecuteCvActionParams): GvCvActionResult {
        val cvActionState = param.cvActionState

        // ===== 1. 無効チェック =====
        val info = authRepository.getCachedAccountInfo()
        // Example: isEnabled false with NOTICE_ARRIVAL returns Disabled here, so RequireLogin is
        // never reached for that tap.
        if (!cvActionState.isEnabled || cvActionState.actionType == ActionType.NONE) {
            return GvCvActionResult.Disabled
        }

        // ===== 2. ログインチェック（カート追加以外は非会員ならRequireLogin） =====
        if (!info.isMember && cvActionState.actionType != ActionType.ACTION_ADD_TO_CART) {
            // A non-member tapping ACTION_LOGIN_ADD_TO_CART or any NOTICE_* type stops here,
            // before getAuthState or any product repository call.
            return GvCvActionResult.RequireLogin
        }
        // Only the cart path uses deviceId. cardId is passed to every helper.
        val state = authRepository.getAuthState()
        val cardId = info.cardId
        val deviceId = state.deviceId

        // ===== 3. CTAタイプ別の処理分岐 =====
        return when (cvActionState.actionType) {
            // Both cart types share one path. A non-member reaches it only through
            // ACTION_ADD_TO_CART, with the cached cardId, which may be empty.
            ActionType.ACTION_ADD_TO_CART, ActionType.ACTION_LOGIN_ADD_TO_CART -> {
                executeAddToCart(cvActionState, cardId, deviceId)
            }
            ActionType.NOTICE_ARRIVAL -> {
                executeArrivalNotification(cvActionState, cardId)
            }
            ActionType.NOTICE_SALES_START -> {
                executeSaleStartNotification(cvActionState, cardId)
            }
            ActionType.NOTICE_RESALE -> {
                executeResaleNotification(cvActionState, cardId)
            }
            // NONE has already returned Disabled above. The branch is listed so that the when over
            // the enum is exhaustive and can be used as an expression.
            ActionType.NONE -> GvCvActionResult.Disabled
        }
    }

    // ========================================
    // 状態再取得
    // ========================================

    /**
     * APIから最新のCTA状態を取得して返す。
     * 対象バリエーションが見つからない場合はデフォルト状態に商品ID・バリエーションIDを設定して返す。
     */
    private suspend fun fetchNewCvActionState(productId: String, variationId: String): GvCvActionState {
        // The account info is read again from the cache here, because this method is called
        // independently of block's earlier read.
        val info = authRepository.getCachedAccountInfo()
        val memberRankId = info.rank.status.memberRankId

        // The detail request is scoped by the member rank from the cached account info together
        // with the product id.
        val detail = productRepository.getProductDetail(GvGetProductDetailRequest(memberRankId = memberRankId, productId = productId))

        // The first variation whose productVariationId equals the requested id is used. If no
        // variation matches, targetVariation is null and the method falls through to the default
        // state.
        val targetVariation = detail.variations.firstOrNull { it.productVariationId == variationId }

        // APIレスポンスからCTA状態を生成して返す
        if (targetVariation != null) {
            // GvCvActionState.create can return null. In that case, as when no variation matches,
            // the method falls through to the default state.
            toCvActionState(targetVariation, productId)?.let { return it }

        }
        // The ids are copied onto the default state so the caller can still tell which product and
        // variation the result belongs to.
        return GvCvActionState.default().copy(productId = productId, variationId = variationId)
    }

    /** Variation DTOをGvCvActionStateに変換する */
    private fun toCvActionState(variation: GvProductDetailDto.Variation, productId: String) =
        GvCvActionState.create(
            productId = productId,
            variationId = variation.productVariationId,
            buttonMessage = variation.buttonMessage,
            buttonAction = variation.buttonAction,
            stockMessage = variation.stockMessage,
            hasStock = variation.stock
        )

    // ========================================
    // カート追加処理
    // ========================================

    /**
     * カートに商品を追加する。
     *
     * 1. カート更新API呼び出し
     * 2. 最新のCTA状態を再取得
     * 3. AddedToCart結果を返す
     *
     * @param cvActionState CVアクション状態
     * @param deviceId デバイスID
     */
    private suspend fun executeAddToCart(
        cvActionState: GvCvActionState,
        cardId: String,
        deviceId: String
    ): GvCvActionResult {
        // A failed re-fetch does not turn the result into Error once the cart was updated; the
        // default state with the request's ids is used instead.
        return try {
            // Always adds DEFAULT_CART_COUNT, which is one item. An exception thrown here skips
            // the re-fetch and lands in the outer catch, producing Error.
            productRepository.updateCart(
                cardId = cardId,
                deviceId = deviceId,
                productId = cvActionState.productId,
                variationId = cvActionState.variationId,
                count = DEFAULT_CART_COUNT
            )

            // 再取得 → 成功結果を返す
            val newCvActionState = try {
                // The state is re-fetched after the update so the returned CTA reflects the
                // product's stock and button after the cart change, rather than the state from
                // before the tap.
                fetchNewCvActionState(cvActionState.productId, cvActionState.variationId)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine's cancellation is not swallowed into
                // the fallback state.
                throw e
            } catch (e: Exception) {
                GvCvActionState.default().copy(productId = cvActionState.productId, variationId = cvActionState.variationId)
            }

            GvCvActionResult.Success.AddedToCart(
                productId = cvActionState.productId,
                variationId = cvActionState.variationId,
                newCvActionState = newCvActionState
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown here too, so cancelling during updateCart propagates
            // instead of becoming an Error result.
            throw e
        } catch (e: Exception) {
            // The Japanese fallback text is used only when the exception carries a null message.
            GvCvActionResult.Error(e.message ?: "カート追加に失敗しました")
        }
    }

    // ========================================
    // お知らせ登録処理
    // ========================================

    /**
     * 再入荷お知らせ登録処理。
     */
    private suspend fun executeArrivalNotification(
        cvActionState: GvCvActionState,
        cardId: String
    ): GvCvActionResult {
        return try {
            // The registration response is forwarded unchanged as the result's expiry. A failure
            // here produces Error without changing the state.
            val apiResponse = productRepository.registerStockNotification(
                efsCardId = cardId,
                productId = cvActionState.productId,
                variationId = cvActionState.variationId,
                arrivalMailKbn = GvArrivalMailKbn.ARRIVAL
            )

            // The done state is built from the current state and its own buttonLabel, with no API
            // re-fetch.
            val newCvActionState = cvActionState
                .toArrivalNotificationDoneState(cvActionState.buttonLabel)

            GvCvActionResult.Success.ArrivalNotificationSubscribed(
                productId = cvActionState.productId,
                variationId = cvActionState.variationId,
                newCvActionState = newCvActionState,
                expiry = apiResponse
            )
        } catch (e: Exception) {
            GvCvActionResult.Error(e.message ?: "再入荷お知らせ申込に失敗しました")
        }
    }

    /**
     * 販売開始お知らせ登録処理。
     */
    private suspend fun executeSaleStartNotification(
        cvActionState: GvCvActionState,
        cardId: String
    ): GvCvActionResult {
        return try {
            // This differs from the arrival helper only in passing GvArrivalMailKbn.RELEASE,
            // converting with toSalesStartNotificationDoneState, and returning
            // SaleStartNotificationSubscribed.
            val apiResponse = productRepository.registerStockNotification(
                efsCardId = cardId,
                productId = cvActionState.productId,
                variationId = cvActionState.variationId,
                arrivalMailKbn = GvArrivalMailKbn.RELEASE
            )

            val newCvActionState = cvActionState
                .toSalesStartNotificationDoneState(cvActionState.buttonLabel)

            GvCvActionResult.Success.SaleStartNotificationSubscribed(
                productId = cvActionState.productId,
                variationId = cvActionState.variationId,
                newCvActionState = newCvActionState,
                expiry = apiResponse
            )
        } catch (e: Exception) {
            GvCvActionResult.Error(e.message ?: "販売開始お知らせ申込に失敗しました")
        }
    }

    /**
     * 再販お知らせ登録処理。
     */
    private suspend fun executeResaleNotification(
        cvActionState: GvCvActionState,
        cardId: String
    ): GvCvActionResult {
        return try {
            // The resale registration uses GvArrivalMailKbn.RESALE. The rest of the flow matches
            // the other two notification helpers: register, convert the current state locally, and
            // return the response as expiry.
            val apiResponse = productRepository.registerStockNotification(
                efsCardId = cardId,
                productId = cvActionState.productId,
                variationId = cvActionState.variationId,
                arrivalMailKbn = GvArrivalMailKbn.RESALE
            )

            val newCvActionState = cvActionState
                .toResaleNotificationDoneState(cvActionState.buttonLabel)

            GvCvActionResult.Success.ResaleNotificationSubscribed(
                productId = cvActionState.productId,
                variationId = cvActionState.variationId,
                newCvActionState = newCvActionState,
                expiry = apiResponse
            )
        } catch (e: Exception) {
            // As in the other helpers, the fallback text is used only when the exception message
            // is null.
            GvCvActionResult.Error(e.message ?: "再販売お知らせ申込に失敗しました")
        }
    }

}
