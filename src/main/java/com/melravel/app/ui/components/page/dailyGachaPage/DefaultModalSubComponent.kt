/*
 * Builds the modal child components for the daily gacha page from a modal config and routes each
 * child's events back to callbacks supplied by the owning page. The factory switches on the sealed
 * config type and hands off to one of three private builders, each of which wraps a default
 * component in the matching child type. The class holds no state of its own. The reward is read
 * through getGachaReward twice: once when the result modal is built, to display it, and again when
 * the user confirms. The owner must therefore keep the reward available from creation until
 * confirmation.
 */
package com.melravel.app.ui.components.page.dailyGachaPage

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.app.ui.components.modal.gacha.gachaAnimation.DefaultGachaAnimationComponent
import com.melravel.app.ui.components.modal.gacha.gachaAnimation.GachaAnimationComponentEvent
import com.melravel.app.ui.components.modal.gacha.gachaResult.DefaultGachaResultComponent
import com.melravel.app.ui.components.modal.gacha.gachaResult.GachaResultComponentEvent
import com.melravel.libs.gacha.execute.entity.TcGachaReward
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

/**
 * ## DefaultModalSubComponent
 *
 * DailyGachaPageコンポーネントのモーダル領域で発生するUI制御を担当するコンポーネント。
 * [TcGuardModalSubComponent] を実装しており、各種モーダルの生成・表示・イベントハンドリングを管理する。
 *
 * - 対応する `Config.Modal` の状態に応じて、適切なモーダルコンポーネントを生成する
 * - 各モーダルからのイベントを受け取り、対応するコールバックを呼び出す
 * - ガチャの報酬情報は [getGachaReward] を通じて取得・共有する
 *
 * @param onSignOut ログアウト発生時のコールバック
 * @param onFinishAnimation ガチャ動画の再生完了時のコールバック
 * @param onClose モーダルが閉じられた時のコールバック
 * @param onConfirmReward 結果から報酬受取時のコールバック。ガチャ報酬を引数で渡す
 * @param getGachaReward 現在のガチャ報酬を取得する関数。報酬が無い場合は null
 */
internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onFinishAnimation: () -> Unit,
    private val onClose: () -> Unit,
    private val onConfirmReward: (TcGachaReward?) -> Unit,
    private val getGachaReward: () -> TcGachaReward?
) : TcGuardModalSubComponent<DailyGachaPageConfig.Modal, DailyGachaPageChild.Modal> {

    /**
     * 指定された [Config.Modal] の種類に応じて、対応するモーダルコンポーネント（[Child.Modal]）を生成する。
     *
     * - [DailyGachaPageConfig.Modal.GachaAnimation] → ガチャ動画モーダルを生成
     * - [DailyGachaPageConfig.Modal.Error] → エラーモーダルを生成
     * - [DailyGachaPageConfig.Modal.GachaResult] → ガチャ結果モーダルを生成
     *
     * @param config 表示対象となるモーダルの設定情報
     * @param context モーダルの構築に必要なコンポーネントコンテキスト
     * @return 対応する [Child.Modal] インスタンス
     */
    override fun typedFactory(
        config: DailyGachaPageConfig.Modal,
        context: ComponentContext
    ): DailyGachaPageChild.Modal = when (config) {
        is DailyGachaPageConfig.Modal.GachaAnimation -> {
            // The animation modal needs no data from the config. Its only outgoing signal is the
            // finish event, which is forwarded to onFinishAnimation.
            mkGachaAnimationChild(context = context)
        }

        is DailyGachaPageConfig.Modal.Error -> {
            // The config is passed along because the error modal's title, message and type all
            // come from it rather than from this class.
            mkErrorChild(context = context, config = config)
        }

        is DailyGachaPageConfig.Modal.GachaResult -> {
            // The result modal takes its reward from getGachaReward at creation time, not from the
            // config. A null reward is shown as TcGachaReward.None.
            mkGachaResultChild(context = context)
        }
    }

    /**
     * ガチャ動画コンポーネントの生成
     * @param context 親コンポーネントから引き継ぐ [ComponentContext]
     * @return  [DailyGachaPageChild.Modal.GachaAnimation]
     */
    private fun mkGachaAnimationChild(context: ComponentContext): DailyGachaPageChild.Modal.GachaAnimation =
        DailyGachaPageChild.Modal.GachaAnimation(
            component = DefaultGachaAnimationComponent(
                context = context,
                onEmit = { event ->
                    when (event) {
                        is GachaAnimationComponentEvent.System.FinishAnimation -> {
                            // NOTE: ガチャ動画の再生が終わったとき
                            onFinishAnimation()
                        }
                    }
                }
            )
        )

    /**
     * 🔹 エラーモーダル（[Config.Modal.Error]）に対して、[DefaultErrorComponent] を構築する。
     *
     * @param context 親コンポーネントから引き継ぐ [ComponentContext]
     * @param config エラーモーダルに渡す設定情報。[title] と [message] と [type] を含む。
     * @return 表示するエラーコンポーネント [DailyGachaPageChild.Modal.Error]
     */
    private fun mkErrorChild(
        context: ComponentContext,
        config: DailyGachaPageConfig.Modal.Error
    ): DailyGachaPageChild.Modal.Error =
        DailyGachaPageChild.Modal.Error(
            component = DefaultErrorComponent(
                context = context,
                title = config.title,
                message = config.message,
                type = config.type,
                onEmit = { event ->

                    when (event) {
                        is ErrorComponentEvent.System.Close -> {
                            // Error close and result close both call the same onClose, so the
                            // owner cannot tell from this callback which modal was dismissed.
                            onClose()
                        }

                        is ErrorComponentEvent.System.SignOut -> {
                            // Only the error modal can trigger sign-out. Neither the animation
                            // modal nor the result modal reaches onSignOut.
                            onSignOut()
                        }
                    }
                }
            )
        )

    /**
     * 🔹 ガチャ結果モーダル（[DailyGachaPageConfig.Modal.GachaResult]）に対して、
     * [DefaultGachaResultComponent] を構築する。
     *
     * - モーダルが閉じるときの処理や報酬取得のタイミングなどを実装する関数。
     * - 報酬が取得できない場合は [TcGachaReward.None] を表示する。
     *
     * @param context 親コンポーネントから引き継ぐ [ComponentContext]
     * @return  [DailyGachaPageChild.Modal.GachaResult]
     */
    private fun mkGachaResultChild(context: ComponentContext): DailyGachaPageChild.Modal.GachaResult =
        DailyGachaPageChild.Modal.GachaResult(
            component = DefaultGachaResultComponent(
                context = context,
                gachaReward = getGachaReward() ?: TcGachaReward.None,
                onEmit = { event ->
                    when (event) {
                        // A plain close dismisses the modal without calling onConfirmReward, so
                        // the reward is not reported in this case.
                        GachaResultComponentEvent.System.Close -> {
                            onClose()
                        }

                        GachaResultComponentEvent.System.Confirm -> {
                            // onClose runs before onConfirmReward, so the owner's close handling
                            // finishes before it receives the reward.
                            onClose()
                            // The reward is fetched again here instead of reusing the displayed
                            // value. If getGachaReward now returns null, null is passed on rather
                            // than the TcGachaReward.None substitute used for display.
                            onConfirmReward(getGachaReward())
                        }
                    }
                }
            )
        )
}
