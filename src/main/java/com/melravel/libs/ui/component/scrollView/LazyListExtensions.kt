/*
 * Extensions on LazyListState for scrolling to the top, reacting when the list reaches its top or
 * bottom, and centring an item, plus a LazyListScope helper that shows one placeholder item for an
 * empty list. onReachedBottom pairs a derived at-bottom flag with a saved item count, so its
 * callback fires once per list size until the user scrolls away from the end.
 */
package com.melravel.libs.ui.component.scrollView

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.EaseInOut
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.unit.center

import com.melravel.libs.ui.animation.Tween

suspend fun LazyListState.scrollToTop() = scrollToItem(0)

suspend fun LazyListState.animateScrollToTop() = animateScrollToItem(0)

@Composable
fun LazyListState.onScrollTop(block: () -> Unit) {
    // Keyed on canScrollBackward, so block runs whenever the list becomes unable to scroll back,
    // including on first composition if it already starts at the top.
    LaunchedEffect(canScrollBackward) {
        val isTop = canScrollBackward.not()
        if (isTop.not()) return@LaunchedEffect

        block()
    }
}

fun LazyListState.canScroll(): Boolean = canScrollForward || canScrollBackward

/**
 * 딱일치되면 안됨 해당 로직이 트리거 되려면 이미 canScrollForward 값이 true 여야 한다.
 * 그래서 canScrollBackward 값이 true인데, !canScrollForward 값이 true가 되는 순간을 체크해야 한다.
 * */
@Composable
fun LazyListState.onReachedBottom(
    enabled: Boolean = true,
    isProcessing: Boolean = false,
    triggerWhenFit: Boolean = false,
    block: () -> Unit
) {
    // Holds totalItemsCount from the last trigger, with -1 meaning none yet; rememberSaveable
    // keeps it across recreation so the same count does not fire again.
    val triggeredAtCount = rememberSaveable { mutableIntStateOf(-1) }
    val isAtBottom by remember(this, triggerWhenFit) {
        derivedStateOf {
            val atEnd = canScrollForward.not()
            val hasVisibleItems = layoutInfo.visibleItemsInfo.isNotEmpty()
            // Unless triggerWhenFit is set, a list that fits the viewport without scrolling is not
            // treated as reaching the bottom, because it can never scroll backward.
            val canTriggerNow = triggerWhenFit || canScrollBackward

            atEnd && hasVisibleItems && canTriggerNow
        }
    }

    val itemCount by remember(this) { derivedStateOf { layoutInfo.totalItemsCount } }
    // The itemCount key relaunches the effect when a new page arrives, even if the list is still
    // at the end.
    LaunchedEffect(enabled, isAtBottom, isProcessing, itemCount) {
        if (isAtBottom.not()) {
            // Re-arms only after the user scrolls back from the end while nothing is loading, so
            // returning to the bottom at the same count fires again.
            if (canScrollForward && isProcessing.not()) triggeredAtCount.intValue = -1
            return@LaunchedEffect
        }
        if (enabled.not()) return@LaunchedEffect
        if (isProcessing) return@LaunchedEffect

        val currentCount = layoutInfo.totalItemsCount
        // Example: after firing at 20 items it skips while the count is still 20, then fires once
        // it grows to 40.
        if (triggeredAtCount.intValue == currentCount) return@LaunchedEffect

        triggeredAtCount.intValue = currentCount
        block()
    }
}

@Deprecated("調整中")
@Composable
@NonRestartableComposable
fun LazyListState.sequentialAnimationDelay(): Int {
    throw NotImplementedError()
}

/**
 * アイテムが画面の中央に来るようにスクロールする関数
 *
 * @param index スクロール対象のアイテムのインデックス
 *
 * 動作:
 * 1. 現在表示中の画面に該当インデックスのアイテムがあるかを確認します。
 *    - このインデックスが表示中の画面領域の外にある場合、nullを返します。
 * 2. アイテムが表示されている場合:
 *    - 現在のスクロール位置とアイテムの位置関係を確認します。
 *    - 該当アイテムを画面の中央に配置するためにスクロールすべきdy値を計算します。
 * 3. アイテムが表示されていない場合:
 *    - 該当インデックスのアイテムに画面の一番上にスクロールします。
 *      -スクロール動作中に中央位置の計算を再開します。
 *    - 再帰関数でこの関数を再度呼び出してください。
 *
 * 条件:
 * - アイテムの一部だけ現在表示されているか、完全に画面の外にある場合:
 *    - 該当アイテムが画面の中央に来るようにスクロールする動作だけ行います。
 */
@Deprecated("調整中")
suspend fun LazyListState.animateScrollToCenter(
    index: Int,
    animationSpec: AnimationSpec<Float> = Tween.fast(easing = EaseInOut),
) {
    val item: LazyListItemInfo? = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }

    when (item != null) {
        true -> {
            val containerCenterY = layoutInfo.viewportSize.center.y
            // Example: viewport height 1000 gives a centre of 500; offset 700, padding 0 and size
            // 100 give an item centre of 750, so dy is 250 and the list scrolls 250 pixels
            // forward.
            val itemCenterY = item.offset + layoutInfo.beforeContentPadding + item.size / 2
            val dy = (itemCenterY - containerCenterY).toFloat()
            animateScrollBy(dy, animationSpec)
        }

        false -> {
            // Item not currently visible on the screen. Scroll to the item first.
            scrollToItem(index)

            // After scrolling, call the function recursively to center the item.
            animateScrollToCenter(index)
        }
    }
}

fun <T> LazyListScope.itemsIndexedWithEmpty(
    items: List<T>,
    emptyContent: @Composable () -> Unit,
    itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit
) {
    // An empty list still emits exactly one item, which holds emptyContent.
    if (items.isEmpty()) {
        item { emptyContent() }
        return
    }
    itemsIndexed(items, itemContent = itemContent)
}
