package com.melravel.libs.shop.constants

/**
 * [TcShopSortKey]
 *
 * 테코 라이브러리에서 사용되는 매장 정렬 키에 대한 상수 enum 객체
 */
@Suppress("unused")
enum class TcShopSortKey(internal val value: String?) {
  /** 매장 코드 오름차순 */
  CODE_ASC("shop_code_asc"),

  /**매장 코드 내림차순 */
  CODE_DESC("shop_code_desc"),

  /** 매장 이름 오름차순 */
  NAME_ASC("shop_name_asc"),

  /** 매장 이름 내림차순 */
  NAME_DESC("shop_name_desc"),

  /** 브랜드 코드 오름차순 */
  BRAND_CODE_ASC("brand_code_asc"),

  /** 브랜드 코드 내림차순 */
  BRAND_CODE_DESC("brand_code_desc"),

  /** 표시 순서 오름차순 */
  DISPLAY_ORDER_ASC("display_order_asc"),

  /** 표시 순서 내림차순 */
  DISPLAY_ORDER_DESC("display_order_desc"),

  /**
   * NONE carries a null value. It serves both as the default and as the fallback of toEnum.
   */
  NONE(null);


  companion object {

    /**
     * 정렬 키 기본 값
     */
    internal val default: TcShopSortKey = NONE

    /**
     * String을 TcShopSortKey 열거형 객체로 변환
     *
     * @receiver String?
     * @return TcShopSortKey
     */
    internal fun String?.toEnum(): TcShopSortKey {
      // Matching is exact and case-sensitive, so "SHOP_CODE_ASC" yields NONE. Null matches NONE,
      // since NONE's value is null.
      return TcShopSortKey.entries.firstOrNull { it.value == this } ?: NONE
    }
  }
}
