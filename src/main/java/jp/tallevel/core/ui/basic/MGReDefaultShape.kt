package jp.tallevel.core.ui.basic

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

// リテラルを直接指定しないよう、全体としてのデフォルトの角丸Shapeを定義・提供する
val MGReDefaultRoundedCornerShape = RoundedCornerShape(10.dp)
