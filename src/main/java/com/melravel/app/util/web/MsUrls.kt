/*
 * Collects the web addresses the app opens, one singleton object per link, grouped under nested
 * interfaces that all extend the sealed MsUrls so a caller can take any MsUrls and read its url.
 * Each url is built once, when its object is first used. It joins a path onto one of the two
 * BuildKonfig domains or uses a fixed external address. Many of them then pass through
 * addDefaultGAParameter, which forwards the private UTM defaults from the companion object to
 * addGAParameter. Other's companion object gathers the two order-complete addresses into one list.
 */
package com.melravel.app.util.web

import com.melravel.app.BuildKonfig
import com.melravel.libs.ui.utils.url.addGAParameter

/**
 * モバイルアプリで開くURLを集約するクラス。
 */
sealed interface MsUrls {

    /**
     * Resolved once per object; some values carry UTM parameters and some, such as Cart and the
     * Auth links, do not.
     */
    val url: String

    // client domain
    companion object {
        /**
         * Defaults used whenever addDefaultGAParameter is called without arguments, which is the
         * case for every call in this file.
         */
        private const val DEFAULT_GA_UTM_SOURCE = "official"
        private const val DEFAULT_GA_UTM_MEDIUM = "app"
        private const val DEFAULT_GA_UTM_CAMPAIGN = "app_screen"

        /**
         * Read once when the companion is initialized, so every url in this file uses the domain
         * BuildKonfig supplies for the build.
         */
        private val domain = BuildKonfig.EC_DOMAIN
        private val maDomain = BuildKonfig.EC_MA_DOMAIN
        /**
         * Shared by Auth.SignIn and Auth.SignUp, so both open the same login page.
         */
        private val loginLp = "$domain/Form/Login.aspx"
    }

    /**
     * Declared as a member extension, so it can only be called where an MsUrls is the receiver in
     * scope, as in the url initializers below; any of the three defaults can be overridden per
     * call, for example utmCampaign alone.
     */
    fun String.addDefaultGAParameter(
        utmSource: String = DEFAULT_GA_UTM_SOURCE,
        utmMedium: String = DEFAULT_GA_UTM_MEDIUM,
        utmCampaign: String = DEFAULT_GA_UTM_CAMPAIGN,
    ): String = this.addGAParameter(
        utmSource = utmSource,
        utmMedium = utmMedium,
        utmCampaign = utmCampaign
    )

    interface Header : MsUrls {
        data object Search : Header {
            override val url = "$domain/products/search".addDefaultGAParameter()
        }

        data object Cart : Header {
            /**
             * Public constant so the cart path can be used apart from the full url; the url
             * becomes domain + PATH + ?reference=app, with no UTM parameters.
             */
            const val PATH = "/Form/Order/CartList.aspx"
            override val url = "$domain$PATH?reference=app"
        }
    }

    interface ProductDetail : MsUrls {
        /**
         * Not an MsUrls itself; inside ProductDetail this name hides the outer Guide interface, so
         * Guide.PATH below means this constant.
         */
        object Guide {
            const val PATH = "/SmartPhone/Page/guide/"
        }

        data object ShippingFee : ProductDetail {
            /**
             * Example: with domain D this gives D/SmartPhone/Page/guide/#deliver01, an anchor on
             * the shared guide page.
             */
            override val url = "$domain${Guide.PATH}#deliver01"
        }

        data object ReturnPolicy : ProductDetail {
            override val url = "$domain${Guide.PATH}#change01"
        }

        data object SustainabilityMarks : ProductDetail {
            override val url = "$domain${Guide.PATH}sustainability_marks/"
        }

        data object Washing : ProductDetail {
            override val url = "$domain${Guide.PATH}about_washing/Default.aspx/"
        }
    }

    interface Menu : MsUrls {
        data object SignUp : Menu {
            override val url = "$domain/mypage/account".addDefaultGAParameter()
        }

        data object MyPage : Menu {
            override val url = "$domain/mypage/account".addDefaultGAParameter()
        }

        data object Logout : Menu {
            override val url = "$domain/logout/".addDefaultGAParameter()
        }

        data object TermsOfUse : Menu {
            override val url = "$domain/info/terms".addDefaultGAParameter()
        }

        data object PrivacyPolicy : Menu {
            override val url = "https://company.example/privacypolicy.html".addDefaultGAParameter()
        }

        data object Contact : Menu {
            override val url = "$domain/contact/".addDefaultGAParameter()
        }
    }

    interface Footer : MsUrls {
        data object Favorite : Footer {
            override val url = "$domain/mypage/favorite".addDefaultGAParameter()
        }
    }

    interface Guide : MsUrls {
        data object OtherGuide : Guide {
            override val url = "$domain/Page/guide/Default.aspx?".addDefaultGAParameter()
        }
    }

    interface Auth : MsUrls {
        /**
         * Plain objects rather than data objects, so toString gives the default class-and-hash
         * form.
         */
        object SignIn : Auth {
            override val url = loginLp
        }

        object SignUp : Auth {
            override val url = loginLp
        }

        object SignInMA : Auth {
            /**
             * Built on maDomain, unlike the login page that SignIn and SignUp share.
             */
            override val url = "$maDomain/auth"
        }
    }

    interface SNS : MsUrls {
        data object Instagram : SNS {
            override val url = "https://www.instagram.com/"
        }

        data object TikTok : SNS {
            override val url = "https://www.tiktok.com"
            override fun toString(): String {
                return ""
            }
        }

        data object X : SNS {
            override val url = ""
            override fun toString(): String {
                return ""
            }
        }

        data object Youtube : SNS {
            override val url = "https://www.youtube.com/"
        }

        data object Line : SNS {
            override val url = "https://page.line.me/"
        }
    }

    interface Other : MsUrls {
        object ABOUT_MEMBER_SERVICE : Other {
            override val url = "$maDomain"
        }

        object pointExpire : Other {
            override val url = "$maDomain/member/point-history"
        }

        object PurchaseComplete : Other {
            override val url = domain.trimEnd(*charArrayOf()) + "/Form/Order/OrderComplete.aspx"
        }

        object SmartPhonePurchaseComplete : Other {
            override val url = domain.trimEnd(*charArrayOf()) + "/SmartPhone/Form/Order/OrderComplete.aspx"
        }

        object AppleWeatherKit : Other {
            override val url = "https://weatherkit.apple.com/legal-attribution.html"
        }

        companion object {
            /**
             * Reading this list initializes PurchaseComplete and SmartPhonePurchaseComplete if
             * needed and keeps their url strings in that order.
             */
            val purchaseCompleteUrls = listOf(
                PurchaseComplete.url,
                SmartPhonePurchaseComplete.url,
            )
        }
    }
}
