/*
 * Shows a header above content that expands and collapses with a fade and a vertical size
 * animation. The open flag is held in rememberSaveable state and passed to the header together
 * with a toggle lambda. AnimatedVisibility keeps the content composed only while it is visible or
 * animating.
 */
package com.melravel.libs.ui.component.accordion

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.melravel.libs.ui.animation.Tween

/**
 * 접기/펼치기가 가능한 아코디언 컴포넌트
 * - initialValue=true일 경우 펼쳐진 상태로 시작
 * - content만 사용하면 화면에 트리거 생성 없음
 */
@Composable
fun TcAccordion(
    initialValue: Boolean = false,
    header: @Composable (Boolean, () -> Unit) -> Unit = { _, _ -> },
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    // initialValue is read only when this state is first created, so later changes to the argument
    // do not reset it.
    var expanded by rememberSaveable { mutableStateOf(initialValue) }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 헤더에 현재 펼침 상태와 토글 함수를 전달
        header(expanded) { expanded = !expanded }

        // On enter, both effects run for 300 ms, but the fade-in waits 50 ms, so the content
        // begins to appear after the height starts growing; on exit, it fades and shrinks
        // together.
        AnimatedVisibility(
            visible = expanded,
            enter = fadeIn(animationSpec = Tween.default(delayMillis = 50)).plus(
                expandVertically(animationSpec = Tween.default())
            ),
            exit = fadeOut(animationSpec = Tween.default()).plus(
                shrinkVertically(animationSpec = Tween.default())
            ),
            content = content
        )
    }
}
