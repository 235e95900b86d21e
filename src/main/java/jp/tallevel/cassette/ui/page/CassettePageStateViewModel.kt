/*
 * Holds the navigation state of one cassette page. It keeps a stack of sub-layer layout IDs and
 * two flags that decide whether the next routed layout ID is pushed or pops the top entry. It also
 * shares a StateFlow with the container. setStackPushed or onSetup must run before routeLayoutId,
 * because each non-null routed ID resets both flags. Scroll-to-top requests go out on a
 * SharedFlow. Clearing the ViewModel marks the shared state so the container can be destroyed.
 */
package jp.tallevel.cassette.ui.page

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.tallevel.cassette.core.data.CassetteContainerState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The first entry on layoutIdStack is the page's root layout. Push and pop logic never removes it,
 * and only clearStack empties the stack.
 */
class CassettePageStateViewModel : ViewModel() {

    /**
     * 各ページのセットアップが終わっているかどうかのフラグ
     *
     * ページごとのセットアップが終わったらtrue, ページを利用したときはfalseにする
     */
    private var isSetup: Boolean = false

    /**
     * 画面 Push イベントを捉えるためのフラグ
     *
     * Push イベント時に true, ルーティングされたら false になる
     */
    private var isStackPushed: Boolean = false

    /**
     * スコープ内のページのサブレイヤーのスタック管理用リスト
     */
    private val layoutIdStack = ArrayList<Long>()

    /**
     * ディープリンクによる Push 遷移のハンドル用State
     */
    val deepLinkPushTransitionState: MutableState<Long> = mutableLongStateOf(-1)

    // コンテナとの通信用StateFlow
    private val _containerStateFlow = MutableStateFlow(CassetteContainerState())
    val containerStateFlow: StateFlow<CassetteContainerState>
        get() = _containerStateFlow

    // 最上部にスクロールするイベント
    private val _requestScrollToTopEventFlow = MutableSharedFlow<Unit>()
    val requestScrollToTopEventFlow get() = _requestScrollToTopEventFlow

    /**
     * containerStateFlow の isVisibleToUser を参照・変更する
     */
    var isVisibleToUser: Boolean
        get() {
            return _containerStateFlow.value.isVisibleToUser
        }
        set(value) {
            // Assigning a copy is what publishes the change to collectors. If isVisibleToUser is
            // unchanged, the copy equals the current value and the StateFlow emits nothing.
            _containerStateFlow.value = _containerStateFlow.value.copy(isVisibleToUser = value)
        }

    /**
     * スコープ内にサブレイヤーのスタックがあるかどうか
     * @return スタックがあるならtrue, ルートなら false
     */
    val isStacked get() = layoutIdStack.size > 1

    /**
     * サブレイヤーのスタックトップのレイアウトID
     * @return スタックがあれば layoutIdStack の一番上のレイアウトID, なければ null
     */
    val pushedTopLayoutId get() = if (isStacked) layoutIdStack.last() else null

    /**
     * 画面がセットアップされたタイミングで呼び出す
     */
    fun onSetup() {
        isSetup = true
    }

    /**
     * イベントpushに対してスタックの生存フラグを立てる
     */
    fun setStackPushed() {
        isStackPushed = true
    }

    /**
     * イベント用のフラグ処理からルートなら現在のレイアウトIDを記録する
     */
    fun routeLayoutId(layoutId: Long?) {
        // A null layoutId is ignored entirely, and both flags keep their values.
        layoutId?.let {
            // スタックが空か push 直後ならレイアウトIDを積む
            if (layoutIdStack.size == 0 || isStackPushed) {
                // Example: on an empty stack, routing 10 gives [10]. After setStackPushed, routing
                // 20 gives [10, 20]. Routing 10 again with neither flag set pops back to [10].
                layoutIdStack.add(it)
            } else {
                // push されておらずセットアップ直後でもない場合は
                // 最上部のレイアウトIDをスタックから取り除く。
                if (!isSetup && isStacked) {
                    // isStacked requires at least two entries, so a plain route never removes the
                    // root ID. Right after onSetup, the route keeps the stack unchanged.
                    layoutIdStack.removeAt(layoutIdStack.size - 1)
                }
            }
            // ルートイベントに入ったら、ページとpushフラグは初期化
            isSetup = false
            // Both flags are cleared even when the stack was not changed, so each push or setup
            // affects only the next routed ID.
            isStackPushed = false
        }
    }

    /**
     * layoutIdStackの一番上のレイアウトIDを一つ取り出す
     *
     * @return 取り出したレイアウトID, スタックがなければ null
     */
    fun popLayoutId(): Long? {
        // The same root-preserving rule applies as in routeLayoutId. With zero or one entry, it
        // returns null and the stack is untouched.
        return if (layoutIdStack.size > 1) layoutIdStack.removeAt(layoutIdStack.size - 1) else null
    }

    /**
     * layoutIdStack内をクリアする
     */
    fun clearStack() {
        layoutIdStack.clear()
    }

    /**
     * 最上部へのスクロールイベントを発行する
     */
    fun requestScrollToTop() {
        // emit on a SharedFlow without replay can suspend until every collector has received the
        // event, so it runs in viewModelScope. With no collectors, the event is dropped.
        viewModelScope.launch {
            _requestScrollToTopEventFlow.emit(Unit)
        }
    }

    /**
     * shouldContainerDestroy is set to true only here, on the same flow the container reads
     * through containerStateFlow.
     */
    override fun onCleared() {
        super.onCleared()
        // ViewModel がクリアされたことをコンテナに通知する
        _containerStateFlow.value = _containerStateFlow.value.copy(
            shouldContainerDestroy = true
        )
    }
}
