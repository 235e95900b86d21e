package com.melravel.app.util.assets

import com.melravel.app.BuildKonfig

/**
 * Remote image URLs under the app storage path of the S3 domain.
 */
sealed interface MsImages {

    /** Home images */
    sealed interface Home : MsImages {
        data object Illust1 : Home {
            /**
             * Resolved once at object init. With S3_DOMAIN "<domain>/", this is
             * "<domain>/app-storage/msh001/images/img_illust_home1.webp".
             */
            val url = "$baseUrl/img_illust_home1.webp"
        }

        data object Illust2 : Home {
            val url = "$baseUrl/img_illust_home2.webp"
        }
    }

    /**
     * Base URL: S3 domain + storage path (S3 folder) app-storage/msh001/images
     */
    companion object {
        private const val APP_STORAGE_PATH = "app-storage/msh001/images" // storage path in S3

        /** Base URL of the image storage (ends without '/') */
        private val baseUrl: String = "${BuildKonfig.S3_DOMAIN}$APP_STORAGE_PATH"

        /** Build a full image URL under the base URL. */
        fun custom(fileName: String): String = "$baseUrl/$fileName"
    }
}
