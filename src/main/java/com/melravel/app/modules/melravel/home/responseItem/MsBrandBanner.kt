package com.melravel.app.modules.melravel.home.responseItem

import com.melravel.app.modules.melravel.home.dto.MsHomeBrandListDto
import com.melravel.libs.core.responseItem.base.TcResponseItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All four fields are required non-null strings, so a missing or null key makes decoding of this
 * banner fail.
 */
@Serializable
/**
 * 홈 브랜드 배너 정보 응답 모델
 *
 * @property brandCode 브랜드 코드
 * @property brandName 브랜드명
 * @property image 브랜드 배너 이미지
 * @property link 브랜드 링크
 */
data class MsBrandBanner(
    @SerialName("brand_code")
    internal val brandCode: String,
    @SerialName("brand_name")
    internal val brandName: String,
    @SerialName("image")
    internal val image: String,
    @SerialName("link")
    internal val link: String
) : TcResponseItem<MsHomeBrandListDto.BrandBanner> {

    /**
     * 현재 응답 아이템을 브랜드 배너 dto로 변환한다.
     *
     * @return 브랜드 배너 dto
     */
    override fun toDto(): MsHomeBrandListDto.BrandBanner {
        // Fields pass through unchanged; empty strings are not checked here.
        return MsHomeBrandListDto.BrandBanner(
            brandCode = brandCode,
            brandName = brandName,
            imageUrl = image,
            linkUrl = link
        )
    }
}
