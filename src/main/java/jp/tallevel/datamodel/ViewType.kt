package jp.tallevel.datamodel

import com.squareup.moshi.Json

/**
 * 画面遷移先をトリガーするタイプ
 */
enum class ViewType {
  /**
   * ネイティブ画面
   */
  @Json(name = "native")
  NATIVE,

  /**
   * WebView表示
   */
  @Json(name = "webview")
  WEBVIEW,

  /**
   * URIで外部アプリ起動
   */
  @Json(name = "url_scheme")
  URL_SCHEME,

  /**
   * 動画・画像のURIを渡すと外部から読み込んで表示
   */
  @Json(name = "media_viewer")
  MEDIA_VIEWER,

  /**
   * 遷移なし
   */
  @Json(name = "none")
  NONE,

  /**
   * 未知のViewType
   */
  @Json(name = "unknown")
  UNKNOWN,
}
