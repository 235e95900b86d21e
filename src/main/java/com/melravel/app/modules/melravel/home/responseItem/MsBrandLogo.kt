package com.melravel.app.modules.melravel.home.responseItem

import com.melravel.app.modules.melravel.home.dto.MsHomeBrandListDto
import com.melravel.libs.core.responseItem.base.TcResponseItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All four fields are required non-null strings, so a missing or null key fails decoding; the URL
 * is read from "brand_url", not "link" as in the banner.
 */
@Serializable
/**
 * 홈 브랜드 로고 정보 응답 모델
 *
 * @property brandCode 브랜드 코드
 * @property brandName 브랜드명
 * @property image 브랜드 로고 이미지
 * @property brandUrl 브랜드 URL
 */
data class MsBrandLogo(
    @SerialName("brand_code")
    internal val brandCode: String,
    @SerialName("brand_name")
    internal val brandName: String,
    @SerialName("image")
    internal val image: String,
    @SerialName("brand_url")
    internal val brandUrl: String
) : TcResponseItem<MsHomeBrandListDto.BrandLogo> {

    /**
     * 현재 응답 아이템을 브랜드 로고 dto로 변환한다.
     *
     * @return 브랜드 로고 dto
     */
    override fun toDto(): MsHomeBrandListDto.BrandLogo {
        // Fields are copied one-to-one without checks.
        return MsHomeBrandListDto.BrandLogo(
            brandCode = brandCode,
            brandName = brandName,
            imageUrl = image,
            brandUrl = brandUrl
        )
    }
}
