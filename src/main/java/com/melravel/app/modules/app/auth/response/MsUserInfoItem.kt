/*
 * Decodes a member's profile, point, coupon, rank and purchase-amount data from a JSON object with
 * snake_case keys into one immutable value, using kotlinx.serialization. Each property is bound to
 * its JSON key by @SerialName, so Kotlin names can change without altering the wire format. Point,
 * coupon-count and current/previous-year purchase totals are typed Int, while next_purchase_price
 * arrives as a String and needs converting before any arithmetic.
 */
package com.melravel.app.modules.app.auth.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so a key that is absent or explicitly null in
 * the JSON decodes to null rather than failing. Callers must therefore handle null for each field.
 */
@Serializable
data class MsUserInfoItem(
    @SerialName("customer_status")
    internal val customerStatus: String? = null,
    @SerialName("last_name")
    internal val lastName: String? = null,     //姓
    @SerialName("first_name")
    internal val firstName: String? = null,    //名
    @SerialName("birthday")
    internal val birthday: String? = null,     //生年月日
    @SerialName("sex_div")
    internal val sexDiv: String? = null,        //性別
    @SerialName("prefecture_name")
    internal val prefectureName: String? = null,    //都道府県名
    @SerialName("balance_point")
    internal val balancePoint: Int? = null,                //付与済みポイント合計
    @SerialName("expire_point")
    internal val expirePoint: Int? = null,                 //失効したポイント数合計
    @SerialName("card_id")
    internal val cardId: String? = null,       //電子マネーカードID
    @SerialName("coupon_count")
    internal val couponCount: Int? = null,        // クーポン利用可能数
    @SerialName("customer_rank_id")
    internal val customerRankId: String? = null,      // チェリー会員ランクＩＤ
    @SerialName("customer_rank_name")
    internal val customerRankName: String? = null,    // チェリー会員ランク名
    @SerialName("next_member_rank_id")
    internal val nextMemberRankId: String? = null,    // 次年度１・２・３月のチェリー会員ランクＩＤ
    @SerialName("next_purchase_price")
    internal val nextPurchasePrice: String? = null,   // 次年度1月から3月計上分金額
    @SerialName("code_value")
    internal val codeValue: String? = null,          //モバイル注文フラグ
    @SerialName("years_purchase_price")
    internal val yearsPurchasePrice: Int? = null,                  //今年度計上分
    @SerialName("expire_years_purchase_price")
    internal val expireYearsPurchasePrice: Int? = null,            //前年度計上分
)
