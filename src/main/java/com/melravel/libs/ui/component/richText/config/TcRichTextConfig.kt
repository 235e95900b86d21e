/*
 * Carries the rendering settings that rich-text converters pass down to child elements, where a
 * child's settings are combined with its parent's through merge.
 */
package com.melravel.libs.ui.component.richText.config

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.melravel.libs.ui.component.bullet.TcBulletType

data class TcRichTextConfig(
    internal val modifier: Modifier = Modifier,
    internal val textStyle: TextStyle = TextStyle(),
    internal val bulletType: TcBulletType = TcBulletType.DEFAULT,
    internal val horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    internal val fillImagesMaxWidth: Boolean = false,
) {
    /**
     * Only the text style and the modifier are combined. The bullet type, horizontal alignment and
     * fillImagesMaxWidth always keep this receiver's values, whatever the argument holds.
     */
    fun merge(config: TcRichTextConfig): TcRichTextConfig {
        // Modifier.then puts the receiver's modifiers first and appends the argument's after them.
        return copy(
            textStyle = textStyle.merge(config.textStyle), // 추가된 style 이 우선
            modifier = modifier.then(config.modifier)
        )
    }
}
