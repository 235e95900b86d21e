/*
 * Defines the suspend contract for locally stored app state: the first-launch flag, intro step
 * progress, checked items and search keyword history.
 */
package com.melravel.app.modules.app.common.dataSource

import com.melravel.app.modules.app.common.dto.MsCheckedItemDto
import com.melravel.local.IntroStep

/**
 * Every member suspends, so calls must be made from a coroutine. Each pair of cache, get and
 * delete calls works on the same stored list.
 */
interface MsCommonLocalDataSource {
  // 初回起動の確認
  suspend fun isFirstLaunch(): Boolean

  // 初回起動完了をマーク
  suspend fun setFirstLaunchCompleted()

  // 現在のイントロステップの取得
  suspend fun getIntroStep(): IntroStep

  // イントロステップの更新
  suspend fun updateIntroStep(step: IntroStep)

  // チェック入れた商品の保存
  suspend fun cacheCheckedItem(checkedItem: MsCheckedItemDto)

  // チェック入れた商品の取得
  suspend fun getCheckedItem(): List<MsCheckedItemDto>

  // チェックした商品の削除
  suspend fun deleteCheckedItem(checkedItem: MsCheckedItemDto)

  // 最近検索キーワードを追加
  suspend fun cacheSearchHistory(keyword: String)

  // 最近検索キーワードリストを取得
  suspend fun getSearchHistory(): List<String>

  // キーワードを履歴から削除
  suspend fun deleteSearchHistory(keyword: String)

  // 検索履歴を全削除
  suspend fun clearSearchHistory()
}
