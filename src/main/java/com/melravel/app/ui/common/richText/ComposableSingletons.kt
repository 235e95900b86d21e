package com.melravel.app.ui.common.richText

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.melravel.app.ui.common.image.MsImageLogoFallback

/** MsRichText에서 쓰는 로고 fallback 람다를 모아 둔다. */
internal object ComposableSingletons {
    // region Functions

    /** 전달받은 modifier로 로고 fallback을 그린다. */
    @JvmField
    val loadFallback: @Composable (Modifier) -> Unit = @Composable { loadFallbackModifier ->
        MsImageLogoFallback(modifier = loadFallbackModifier)
    }

    /** 전달받은 modifier로 로고 fallback을 그린다. */
    @JvmField
    val htmlFallback: @Composable (Modifier) -> Unit = @Composable { htmlFallbackModifier ->
        MsImageLogoFallback(modifier = htmlFallbackModifier)
    }

    /** 전달받은 modifier로 로고 fallback을 그린다. */
    @JvmField
    val placeholderFallback: @Composable (Modifier) -> Unit = @Composable { placeholderFallbackModifier ->
        MsImageLogoFallback(modifier = placeholderFallbackModifier)
    }

    // endregion
}
