/*
 * Declares the serializable navigation destinations of the introduction flow as one sealed
 * hierarchy. Pages carry a position in the intro sequence, and modals cover errors and permission
 * explanations. Each config takes a uniqueKey default from TcConfig.generateUniqueKey().
 */
package com.melravel.app.ui.components.overview.introductionOverview

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.page.TcPageConfig
import kotlinx.serialization.Serializable

/**
 * 소개(인트로) 화면을 위한 라우팅 설정 모음입니다.
 */
@Serializable
sealed interface IntroductionOverviewConfig : TcGuardConfig {

    @Serializable
    sealed interface Page : IntroductionOverviewConfig, TcPageConfig {
        /**
         * Position of the page in the intro sequence. Intro1 defaults to 1 and Intro2 to 2, but a
         * caller can pass another value.
         */
        val introIndex: Int

        @Serializable
        data class Intro1(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
            override val introIndex: Int = 1
        ) : Page

        @Serializable
        data class Intro2(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
            override val introIndex: Int = 2
        ) : Page
    }

    @Serializable
    sealed interface Modal : IntroductionOverviewConfig, TcGuardConfig.Modal {
        /**
         * The message is nullable, so an error may carry only a title. Both text fields are
         * internal to this module.
         */
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal

        /**
         * This and NotificationPermissionExplanation hold nothing but the key, so only their type
         * tells them apart.
         */
        @Serializable
        data class LocationPermissionExplanation(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal

        @Serializable
        data class NotificationPermissionExplanation(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal
    }
}
