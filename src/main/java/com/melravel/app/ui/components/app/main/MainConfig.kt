/*
 * Defines the serializable navigation destinations of the main screen, split into tabs and modals,
 * both sealed under MainConfig and the TcGuardConfig types. Each tab has a fixed index and a
 * uniqueKey. Each modal gets a fresh key from TcConfig.generateUniqueKey(). The error and
 * in-app-message modals can be built straight from their source objects through internal secondary
 * constructors. Each companion's tcSerializer() hands out the generated sealed serializer typed as
 * the TcGuardConfig base.
 */
package com.melravel.app.ui.components.app.main

import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.ui.components.tab.accountTab.AccountTabOpenOption
import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.notification.domain.entity.InAppMessage
import com.melravel.libs.notification.provider.ModalPosition
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
sealed interface MainConfig: TcGuardConfig {
	
	@Serializable
	sealed interface Tab: MainConfig, TcGuardConfig.Tab {
		
		@Serializable
		data class Home(override val uniqueKey: String = hashCode().toString()): Tab {
			
			/**
			 * Tab indices run 0 to 4 in the order Home, SearchProduct, Brand, Favorite, Account,
			 * so a new tab needs an index that no other tab uses.
			 */
			override val index: Int = 0
		}
		
		@Serializable
		data class SearchProduct(
			internal val productSearchCondition: ProductSearchCondition? = null,
			override val uniqueKey: String = hashCode().toString(),
		): Tab {
			
			override val index: Int = 1
		}
		
		@Serializable
		data class Brand(
			override val uniqueKey: String = hashCode().toString(),
		): Tab {
			
			override val index: Int = 2
		}
		
		@Serializable
		data class Favorite(override val uniqueKey: String = hashCode().toString()): Tab {
			
			override val index: Int = 3
		}
		
		@Serializable
		data class Account(
			internal val accountTabOpenOption: AccountTabOpenOption = AccountTabOpenOption.Default,
			override val uniqueKey: String = hashCode().toString()
		): Tab {
			
			override val index: Int = 4
		}
		
		companion object {
			
			/**
			 * Unchecked cast of the sealed Tab serializer. It is valid because every Tab is a
			 * TcGuardConfig.Tab.
			 */
			fun tcSerializer(): KSerializer<TcGuardConfig.Tab> =
				serializer() as KSerializer<TcGuardConfig.Tab>
		}
	}
	
	@Serializable
	sealed interface Modal: MainConfig, TcGuardConfig.Modal {
	
		@Serializable
		data class Error internal constructor(
	        internal val title: String,
	        internal val message: String?,
	        internal val type: TcErrorActionType,
	        override val uniqueKey: String = TcConfig.generateUniqueKey(),
		): Modal {
	
			/**
			 * Copies title, message and type from the exception. The uniqueKey falls back to its
			 * default, so each call yields a distinct modal.
			 */
			internal constructor(exception: AppException): this(
				title = exception.title,
				message = exception.message,
				type = exception.type
			)
		}
	
		@Serializable
		data class InAppMessageModal internal constructor(
			internal val documentCode: String?,
			internal val position: ModalPosition,
			internal val body: String,
			override val uniqueKey: String = TcConfig.generateUniqueKey(),
		): Modal {
			
			/**
			 * Takes documentCode, position and body from the message, and a new key is generated
			 * per instance.
			 */
			internal constructor(inAppMessage: InAppMessage): this(
				documentCode = inAppMessage.documentCode,
				position = inAppMessage.position,
				body = inAppMessage.body
			)
		}
	
		@Serializable
		sealed interface Gacha: Modal {
		
			@Serializable
			data class ConsecutiveLaunch(override val uniqueKey: String = TcConfig.generateUniqueKey()): Gacha
		}
		
		@Serializable
		sealed interface Permission: Modal {
		
			@Serializable
			data class LocationExplanation(override val uniqueKey: String = TcConfig.generateUniqueKey()): Permission
		}
		
		companion object {
			
			fun tcSerializer(): KSerializer<TcGuardConfig.Modal> =
				serializer() as KSerializer<TcGuardConfig.Modal>
		}
	}
}
