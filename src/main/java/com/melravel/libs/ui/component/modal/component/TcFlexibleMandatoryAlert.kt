package com.melravel.libs.ui.component.modal.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.draw.clip
import com.melravel.libs.ui.component.modal.base.LocalTcModalTheme
import kotlinx.coroutines.launch

/**
 *
 * [TcFlexibleMandatoryAlert] 柔軟的強制彈窗（自定義內容）
 *
 * 概述：TcFlexibleMandatoryAlert 中的 [content] 可以自由組成內容<br>
 * 僅保留最基礎的關閉按鈕
 *
 * Overview : The [content] in TcFlexibleMandatoryAlert can be freely composed<br>
 * Only the most basic closing button is retained
 *
 * 注意：需要自行管理內容狀態
 * Note: Need to manage the content state
 *
 * @param config 彈窗配置
 * @param buttonLabel 確認按鈕文本
 * @param onOK 確認按鈕點擊事件
 * @param onCancel 取消動作（如硬體返回操作）
 * @param content 彈窗內容
 */
@Composable
fun TcFlexibleMandatoryAlert(
  config: TcModalUIConfig.MandatoryUpdateAlert = TcModalUIConfig.MandatoryUpdateAlert(),
  buttonLabel: String = "閉じる",
  onOK: suspend () -> Unit = {},
  onCancel: suspend () -> Unit = onOK,
  content: @Composable ColumnScope.() -> Unit
) {
  // 獲取彈窗主題
  // Get modal theme
  val theme = LocalTcModalTheme.current
  // 獲取協程作用域
  // Get coroutine scope
  val scope = rememberCoroutineScope()

  // onCancel defaults to onOK, so screen and back dismissals run the OK action unless a separate
  // onCancel is passed.
  TcModal(
    config = config,
    onCancel = onCancel,
  ) { onHideRequest ->
    // 設置返回鍵處理
    // Handle back button press
    BackHandler(enabled = config.canClose) {
      // onCancel runs in a launched coroutine without being awaited, so onHideRequest below is
      // called before onCancel finishes. The scope is remembered here, so it is cancelled when
      // this composable leaves composition.
      scope.launch { onCancel() }  // 執行取消動作 / Execute cancel action
      onHideRequest()  // 關閉彈窗 / Close modal
    }

    // 彈窗內容容器
    // Modal content container
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(theme.padding)
        .clip(theme.shape)
        .background(theme.backgroundColor),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // 內容區域容器
      // Content area container
      Column(
        modifier = Modifier
          .padding(theme.contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        // 渲染自定義內容
        // Render custom content
        content()
      }

      // 確認按鈕
      // OK button
      TcModalButton(
        label = buttonLabel,
        modifier = Modifier.fillMaxWidth()
      ) {
        scope.launch { onOK() }  // 執行確認動作 / Execute OK action
        // When canClose is false, onOK still runs but the alert stays open. This keeps the alert
        // mandatory.
        if (config.canClose) onHideRequest()  // 如果允許關閉，則關閉彈窗 / Close modal if allowed
      }
    }
  }
}
