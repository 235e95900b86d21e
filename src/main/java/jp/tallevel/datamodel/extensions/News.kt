/*
 * Extension helpers on News that work out display values for picture cards and decide how its
 * media opens. The first media entry is the poster: it gates image transitions, gives the default
 * thumbnail ratio and picks the viewer in openMediaViewer. Properties declared on News? take a
 * null receiver and fall back to a default label, true, GONE, an empty string or zero.
 */
package jp.tallevel.datamodel.extensions

import android.app.Activity
import android.view.View
import jp.tallevel.app.domain.model.MediaVieweeModel
import jp.tallevel.app.ui.mediaviewer.MediaViewerActivity
import jp.tallevel.app.ui.videoplayer.VideoPlayerActivity
import jp.tallevel.app.ui.youtubeplayer.YouTubePlayerActivity
import jp.tallevel.contents.domain.model.NewsMediaVieweeModel
import jp.tallevel.core.R
import jp.tallevel.core.toolkit.str.ResourceUtils
import jp.tallevel.datamodel.ExternalContentType
import jp.tallevel.datamodel.Media
import jp.tallevel.datamodel.MediaType
import jp.tallevel.datamodel.News
import jp.tallevel.datamodel.ThumbnailRatio
import jp.tallevel.datamodel.ViewType

// 表示用ポスターを取得する
val News?.poster: Media?
    get() = this?.media?.firstOrNull()

// イメージ画像を使用して画像遷移可能か判定する
fun News.isImageTransitionAvailable(): Boolean {
    // Needs a NATIVE view type and a poster; a BLOG external content blocks it only when url is
    // set, so BLOG with a null url still returns true.
    return this.viewType == ViewType.NATIVE
            && poster != null
            && (this.externalContent?.externalContentType != ExternalContentType.BLOG
            || this.url == null)
}

// 比率を取得する
val News.defaultThumbnailRatio: ThumbnailRatio?
    get() {
        // Reads media directly, so the receiver must be non-null; an empty list gives null instead
        // of a ratio.
        val legacyMedia = this.media.firstOrNull() ?: return null
        // The ratio is built from the first media's raw width and height, e.g. 1080 and 720.
        val legacyRatio = ThumbnailRatio(legacyMedia.width, legacyMedia.height)
        return legacyRatio
    }

// 表示用リンクラベルを取得する
val News?.displayLinkLabel: CharSequence
    get() = this?.linkLabel ?: ResourceUtils.getString(R.string.content_detail_btn_title)

// メディアを表示する
fun News.openMediaViewer(activity: Activity?): Boolean {
    // A null, finishing or destroyed activity starts nothing and returns false.
    if (activity == null || activity.isFinishing || activity.isDestroyed) {
        return false
    }

    val mainAsset = poster
    if (mainAsset != null) {
        val externalContent = this.externalContent
        when (mainAsset.mediaType) {
            MediaType.VIDEO -> {
                // YouTube動画の場合はYouTubePlayerを起動、それ以外の動画の場合はVideoPlayerを起動
                if (externalContent != null && externalContent.externalContentType == ExternalContentType.YOUTUBE) {
                    // YouTube videos are opened by the external content id, not by the media file.
                    YouTubePlayerActivity.createIntent(externalContent.id).let {
                        activity.startActivity(it)
                    }
                } else {
                    VideoPlayerActivity.createIntent(mainAsset.file).let {
                        activity.startActivity(it)
                    }
                }
            }

            MediaType.IMAGE -> {
                // The image viewer gets the whole News wrapped as a viewee model, not just the
                // poster.
                val mediaVieweeModel = NewsMediaVieweeModel(this) as MediaVieweeModel
                MediaViewerActivity.createIntent(mediaVieweeModel).let {
                    activity.startActivity(it)
                }
            }

            else -> {
                // Other media types start nothing, so the caller sees false.
                return false
            }
        }
        // Reached only after one of the activities above was started.
        return true
    }

    return false
}

// PictureCard用タイトル表示判定
val News?.displayPictureCardTitle: Boolean
    get() = this?.pictureCardStyle?.displayTitle ?: true

// PictureCard用カテゴリ・ブランド表示判定
val News?.categoryAndBrandNamesVisibility: Int
    get() = if (this?.category == null && this?.brand == null) View.GONE else View.VISIBLE

// PictureCard用カテゴリ・ブランド表示文言を取得する
val News?.displayCategoryAndBrandNames: String
    get() {
        val category = this?.category
        val brand = this?.brand
        // Category "Tops" with brand "Acme" gives "Tops / Acme"; only one of them gives its name;
        // neither gives "".
        return if (category != null && brand != null) {
            category.name + " / " + brand.name
        } else if (category != null && brand == null) {
            category.name
        } else {
            brand?.name ?: ""
        }
    }

// PictureCard用カテゴリ・ブランドアイコン非表示時対応用の最小の高さ
val News?.categoryAndBrandNamesMinHeight: Int
    get() = if (this?.category?.icon != null) {
        // Reserves the icon height only when the category has an icon; otherwise the minimum is 0.
        ResourceUtils.getDimensionPixelSize(R.dimen.news_icon_size)
    } else {
        0
    }
