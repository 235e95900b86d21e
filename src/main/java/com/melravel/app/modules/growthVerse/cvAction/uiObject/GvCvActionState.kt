/*
 * Builds the display state of a conversion button from raw inputs: an optional label, an optional
 * action code, a stock message and a stock flag. create fills in the default label, resolves the
 * action type, then derives the enabled flag from that type, and takes the stock count from the
 * message or falls back to the flag. The done-state methods copy an existing state so the button
 * shows a completed notification and can no longer be pressed.
 */
package com.melravel.app.modules.growthVerse.cvAction.uiObject

import kotlinx.serialization.Serializable

/**
 * CVボタンとCV前提情報を保持する状態
 */
@Serializable
data class GvCvActionState(
    val productId: String,
    val variationId: String,
    val buttonLabel: String,
    val actionType: ActionType,
    val isEnabled: Boolean,
    val stockCount: Int,
    val stockMessage: String?,
    val visible: Boolean = true
) {
    /** CVボタンのアクション種別 */
    @Serializable
    enum class ActionType(internal val code: String) {
        NOTICE_ARRIVAL("0"),
        NOTICE_SALES_START("1"),
        NOTICE_RESALE("2"),
        ACTION_ADD_TO_CART("3"),
        ACTION_LOGIN_ADD_TO_CART("4"),
        NONE("5");

        companion object {
            /**
             * 外部コード値からアクション種別を返却
             */
            internal fun fromCode(code: String): ActionType {
                // Any code not listed, such as "9", maps to NONE rather than failing.
                return entries.firstOrNull { it.code == code } ?: NONE
            }
        }
    }

    internal companion object {
        /**
         * Fallback label used when the incoming button message is null or blank.
         */
        private const val DEFAULT_CV_LABEL = "カートに追加する"

        /**
         * Placeholder state with empty ids, type NONE and the button disabled; visible keeps its
         * default of true.
         */
        internal fun default(): GvCvActionState {
            return GvCvActionState(
                productId = "",
                variationId = "",
                buttonLabel = "",
                actionType = ActionType.NONE,
                isEnabled = false,
                stockCount = 0,
                stockMessage = null
            )
        }

        internal fun create(
            productId: String,
            variationId: String,
            buttonMessage: String?,
            buttonAction: String?,
            stockMessage: String?,
            hasStock: Boolean
        ): GvCvActionState {
            // For example, a null or "  " message becomes DEFAULT_CV_LABEL, and that label then
            // also drives the action type when no code is given.
            val label = buttonMessage.takeUnless { it.isNullOrBlank() } ?: DEFAULT_CV_LABEL
            // The action type must be resolved before the enabled flag, because
            // resolveButtonEnabled disables every NONE result.
            val actionType = resolveActionType(label, buttonAction)
            val isEnabled = resolveButtonEnabled(label, actionType, buttonAction)
            // A number in the message takes priority over hasStock; with no number, hasStock true
            // gives 1 and false gives 0.
            val stockCount = parseStockCount(stockMessage) ?: (if (hasStock) 1 else 0)
            return GvCvActionState(
                productId = productId,
                variationId = variationId,
                buttonLabel = label,
                actionType = actionType,
                isEnabled = isEnabled,
                stockCount = stockCount,
                stockMessage = stockMessage
            )
        }

        internal fun parseStockCount(stockMessage: String?): Int? {
            if (stockMessage.isNullOrBlank()) return null
            // Only the first run of digits is used, so "12 of 30" gives 12; a run too large for
            // Int yields null, which falls back to hasStock.
            return Regex("\\d+").find(stockMessage)?.value?.toIntOrNull()
        }

        private fun resolveActionType(buttonMessage: String, buttonAction: String?): ActionType {
            // A non-blank code overrides the label text, even an unknown code that resolves to
            // NONE.
            if (!buttonAction.isNullOrBlank()) {
                return ActionType.fromCode(buttonAction)
            }
            // Branch order matters: a label containing 再販売開始 also contains 販売開始, so the resale
            // check must come before the sales-start check.
            return when {
                buttonMessage.contains("入荷お知らせ") -> ActionType.NOTICE_ARRIVAL
                buttonMessage.contains("再販売開始") -> ActionType.NOTICE_RESALE
                buttonMessage.contains("販売開始") -> ActionType.NOTICE_SALES_START
                buttonMessage.contains("抽選") -> ActionType.ACTION_LOGIN_ADD_TO_CART
                buttonMessage.contains("ログイン") -> ActionType.ACTION_LOGIN_ADD_TO_CART
                buttonMessage.contains("購入できません") -> ActionType.NONE
                buttonMessage.contains("申込済") -> ActionType.NONE
                buttonMessage.contains("応募終了") -> ActionType.NONE
                else -> ActionType.ACTION_ADD_TO_CART
            }
        }

        private fun resolveButtonEnabled(
            buttonMessage: String,
            actionType: ActionType,
            buttonAction: String?
        ): Boolean {
            // Covers both unknown codes and labels that resolved to NONE.
            if (actionType == ActionType.NONE) return false
            // アクションコード指定時は文言を判定に使わない
            if (!buttonAction.isNullOrBlank()) return true
            // Label checks apply only when no code was given; a label containing 応募済 resolves to
            // ACTION_ADD_TO_CART above, but is still disabled here.
            return when {
                buttonMessage.contains("申込済") -> false
                buttonMessage.contains("応募済") -> false
                buttonMessage.contains("応募終了") -> false
                buttonMessage.contains("購入できません") -> false
                else -> true
            }
        }
    }

    /** 入荷お知らせ成功後に表示するCVボタン状態を返却 */
    internal fun toArrivalNotificationDoneState(buttonLabel: String): GvCvActionState {
        // Appends 済 to the label passed in, not to the current buttonLabel, and copy keeps ids,
        // stock fields and visibility.
        return copy(
            buttonLabel = "${buttonLabel}済",
            actionType = ActionType.NOTICE_ARRIVAL,
            isEnabled = false
        )
    }

    /** 販売開始お知らせ成功後に表示するCVボタン状態を返却 */
    internal fun toSalesStartNotificationDoneState(buttonLabel: String): GvCvActionState {
        // Same as the arrival variant, but sets the type to NOTICE_SALES_START.
        return copy(
            buttonLabel = "${buttonLabel}済",
            actionType = ActionType.NOTICE_SALES_START,
            isEnabled = false
        )
    }

    /** 再販売お知らせ成功後に表示するCVボタン状態を返却 */
    internal fun toResaleNotificationDoneState(buttonLabel: String): GvCvActionState {
        // Same as the arrival variant, but sets the type to NOTICE_RESALE.
        return copy(
            buttonLabel = "${buttonLabel}済",
            actionType = ActionType.NOTICE_RESALE,
            isEnabled = false
        )
    }
}
