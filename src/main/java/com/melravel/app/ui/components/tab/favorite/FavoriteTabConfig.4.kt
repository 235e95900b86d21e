package com.melravel.app.ui.components.tab.favorite

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/*
 * Navigation configs of the favorite tab. Each Stack entry carries a unique key
 * and takes the deep link and guard behaviour shared through Stack.
 */
@Serializable
sealed interface FavoriteTabConfig : TcGuardConfig {

	// region Stack

	@Serializable
	sealed interface Stack : FavoriteTabConfig, TcGuardConfig.Stack {
		/**
		 * Each construction generates a fresh uniqueKey, so two entries with the same brandCode
		 * are not equal.
		 */
		@Serializable
		data class BrandTopics(
			internal val brandCode: String,
			override val uniqueKey: String = TcConfig.generateUniqueKey(),
		) : Stack {

		}

		@Serializable
		data class CheckedItemsList(
			override val uniqueKey: String = TcConfig.generateUniqueKey(),
		) : Stack {

		}

		companion object {
			/**
			 * The cast is unchecked: decoding yields only this tab's Stack entries, and encoding
			 * must be given only those, as the sealed serializer knows no other subclasses.
			 */
			@Suppress("UNCHECKED_CAST")
			fun tcSerializer(): KSerializer<TcGuardConfig.Stack> =
				serializer() as KSerializer<TcGuardConfig.Stack>
		}
	}

	// endregion

}
