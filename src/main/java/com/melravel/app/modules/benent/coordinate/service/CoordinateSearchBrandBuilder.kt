package com.melravel.app.modules.benent.coordinate.service

import com.melravel.app.modules.benent.brand.uiObject.BenentBrand
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory.Brand.Base
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory.Brand.ExSelect

// レイヤー：Service（業務処理）
// 役割   ：コーデ検索カテゴリのブランド一覧（Brand.Base／Brand.ExSelect）を組み立てる。
// 契約   - 副作用なし／例外 throw なし
//          - `buildCoordinateSearchBrandBases`：常に先頭に「すべて」Base（全ブランド対象）を持つため空入力でも size=1。
//            入力を brandNameKana 昇順で並べ替え、各件を Brand.Base 化して先頭「すべて」の後ろに続ける
//          - `buildCoordinateSearchBrandExSelect`：buildCoordinateSearchBrandBases の結果に対し、selectedCodes への
//            brandCode の含有で選択状態を付ける

fun buildCoordinateSearchBrandBases(
    brands: List<BenentBrand>,
): List<MsCoordinateSearchCategory.Brand.Base> {
        //入力：brands：BenentBrand リスト／空リスト可
        //出力：brandNameKana 昇順・先頭「すべて」Base 付きの一覧。空入力でも先頭「すべて」1 件
         return listOf(
            // すべて（ブランド絞り込み無し＝全ブランド対象検索）を先頭に置く
            Base(),
        ) + brands
    // brandNameKana（ヨミガナ）昇順でソート
    .sortedBy { it.brandNameKana }
    // 各ブランドを Base に詰め替える
    .map { Base(it) }
}

/**
 * Returns one entry per Base, in the same order, and the leading all-brands entry is included.
 * Each entry is marked by whether its brandCode is in selectedCodes. Example: 2 brands with one
 * code selected give 3 entries, one marked. An empty selectedCodes marks none.
 */
fun buildCoordinateSearchBrandExSelect(
    brands: List<BenentBrand>,
    selectedCodes: Set<String>,
): List<MsCoordinateSearchCategory.Brand.ExSelect> {
        //入力：brands：BenentBrand リスト／selectedCodes：選択中 brandCode のセット
        //出力：選択状態を付けた ExSelect の一覧
  return buildCoordinateSearchBrandBases(
        brands = brands,
    )
    .map { ExSelect(it, selectedCodes.contains(it.brandCode)) }
}
