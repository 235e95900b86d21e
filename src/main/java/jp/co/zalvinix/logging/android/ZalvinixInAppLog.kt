/*
 * Records app analytics events and stores them for upload. setup must run first: it keeps the
 * application context, clamps and saves the configuration, starts periodic foreground dispatch,
 * writes device details, and creates a session. Each track method collects its string arguments
 * for validation, wraps its values in an event model and passes both to sendEvent. sendEvent
 * combines the in-memory session and page title with the login, deep-link and device JSON held in
 * the "ZalvinixPrefsDataLog" preferences, then launches the write on LogUploadManager's scope.
 * updateDeepLink and updateLoginState only rewrite those preference entries, so they change later
 * events without emitting one.
 */
package jp.co.zalvinix.logging.android

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.content.edit
import jp.co.zalvinix.logging.android.data.model.CustomValueType
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Timer
import java.util.UUID

object ZalvinixInAppLog {

    /**
     * Stays null until setup runs; installationId and sessionId then read from it, and sendEvent
     * passes its ids into the shared properties (or nulls if it is unset).
     */
    private var session: SessionInfo? = null

    /**
     * Set only by setup. Its null check is how sendEvent, updateDeepLink and updateLoginState
     * detect that the SDK has not been initialized.
     */
    private var appContext: Context? = null

    /**
     * Holds empty-string placeholders until setup replaces it with the clamped configuration;
     * sendEvent reads maxLogCount from it on every event.
     */
    internal var config: ZalvinixLogSDKConfig = ZalvinixLogSDKConfig("", "")

    /**
     * Set by trackPageView and attached to every later event, so events carry the title of the
     * most recent page view until another one replaces it.
     */
    private var currentPageTitle: String? = null

    val installationId: String?
        get() = session?.installationId

    val sessionId: String?
        get() = session?.sessionId

    /**
     * Converts to milliseconds as Long before scheduling, so a large second count cannot overflow
     * Int; for example, 30 becomes 30000. The first run waits one full interval, and the caller
     * owns the returned Timer and must cancel it.
     */
    internal fun startPeriodicTaskWithTimer(intervalSeconds: Int, action: () -> Unit): Timer {
        val intervalMillis = intervalSeconds * 1000L
        val timer = Timer()
        timer.schedule(PeriodicTask(action), intervalMillis, intervalMillis)
        return timer
    }

    /**
     * Passes the application context rather than the given one, so the upload manager never holds
     * on to an Activity.
     */
    private fun dispatchForegroundWork(appContext: Context) {
        LogUploadManager.dispatchForegroundWork(appContext.applicationContext)
    }

    @JvmStatic
    fun setup(context: Context, setupConfig: ZalvinixLogSDKConfig) {
        appContext = context.applicationContext
        // Out-of-range values are logged and clamped into 10..60 seconds instead of rejected: for
        // example, 5 becomes 10 and 90 becomes 60.
        var batchIntervalInSeconds = setupConfig.batchInterval

        if (batchIntervalInSeconds < 10) {
            LogValidator.logError(ErrorCode.BATCH_INTERVAL_TOO_LOW)
            batchIntervalInSeconds = 10
        } else if (batchIntervalInSeconds > 60) {
            LogValidator.logError(ErrorCode.BATCH_INTERVAL_TOO_HIGH)
            batchIntervalInSeconds = 60
        }

        // Writes the clamped value back into the caller's config object, which also becomes the
        // SDK's stored config below.
        setupConfig.batchInterval = batchIntervalInSeconds

        var maxLogCount = setupConfig.maxLogCount

        // Clamped the same way into 20..100: for example, 150 becomes 100 and 0 becomes 20.
        if (maxLogCount < 20) {
            LogValidator.logError(ErrorCode.MAX_LOG_COUNT_TOO_LOW)
            maxLogCount = 20
        } else if (maxLogCount > 100) {
            LogValidator.logError(ErrorCode.MAX_LOG_COUNT_TOO_HIGH)
            maxLogCount = 100
        }

        setupConfig.maxLogCount = maxLogCount
        config = setupConfig

        // タイマーの起動
        PeriodicTaskObserver.start(
            context = context,
            intervalSeconds = setupConfig.batchInterval,
            onForeground = { dispatchForegroundWork(context) }
        )

        // Each setup call clears this file, so deep-link and login information saved before a new
        // setup is lost and must be set again through updateDeepLink or updateLoginState.
        val prefs = context.applicationContext.getSharedPreferences("ZalvinixPrefsDataLog", Context.MODE_PRIVATE)
        prefs.edit {
            clear()
        }

        // device_info_json を生成
        val displayMetrics = context.applicationContext.resources.displayMetrics
        // Checks run in order and the first match wins. Build.DEVICE containing "CHEATS", a
        // Chromebook manufacturer or desk UI mode gives "pc"; otherwise a large or xlarge screen
        // gives "tablet"; anything else gives "sp". A desk-mode tablet therefore counts as "pc".
        val deviceCategory = context.applicationContext.let {
            val screenLayoutSize = it.resources.configuration.screenLayout and android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK
            val uiModeType = it.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_TYPE_MASK
            when {
                Build.DEVICE.contains("CHEATS", ignoreCase = true) ||
                Build.MANUFACTURER.contains("Chromebook", ignoreCase = true) ||
                uiModeType == android.content.res.Configuration.UI_MODE_TYPE_DESK -> "pc"
                screenLayoutSize == android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE ||
                screenLayoutSize == android.content.res.Configuration.SCREENLAYOUT_SIZE_XLARGE -> "tablet"
                else -> "sp" // スマートフォンを指す
            }
        }
        // Null values are skipped rather than written as JSON null, so a missing field is absent
        // from the stored JSON. Screen size is in pixels, taken from the current display metrics.
        val deviceInfoJson = JSONObject().apply {
            mapOf(
                "device_model" to Build.MODEL,
                "device_category" to deviceCategory,
                "os" to "Android",
                "os_version" to Build.VERSION.RELEASE,
                "screen_height" to displayMetrics.heightPixels,
                "screen_width" to displayMetrics.widthPixels
            ).forEach { (key, value) ->
                if (value != null) {
                    put(key, value)
                }
            }
        }.toString()

        // Written after the clear above; sendEvent reads this entry back through
        // DeviceInfo.fromJson for every event.
        prefs.edit {
            putString("device_info_json", deviceInfoJson)
        }

        // session を生成
        val appPrefs = context.applicationContext.getSharedPreferences("ZalvinixPrefsApp", Context.MODE_PRIVATE)
        // Kept in a separate preference file that setup does not clear, so the installation id
        // stays the same across setups. A missing or empty value makes a new UUID, which is saved
        // for next time.
        val installationId = appPrefs.getString("application_id", "")?.takeIf { it.isNotEmpty() }
            ?: UUID.randomUUID().toString().also { newId ->
                appPrefs.edit { putString("application_id", newId) }
            }
        // A new session id is created on every setup call, while the installation id is reused.
        session = SessionInfo(sessionId = UUID.randomUUID().toString(), installationId = installationId)

        // 初期化完了ログ
        Log.i("ZalvinixInAppLogSDK", "SDKが初期化されました")

        // Triggers one dispatch right away, in addition to the periodic one started above.
        dispatchForegroundWork(context)
    }

    /**
     * カートに商品を追加・削除した場合に計測します。
     */
    @JvmStatic
    fun trackCartProduct(
        amount: Int?,
        cartId: String?,
        productId: String?,
        productName: String?,
        skuId: String?,
        customParams: Map<String, CustomValueType>? = null
    ) {
        val eventClassType = EventType.CART_PRODUCT
        // Only the String parameters go through validation; the Int amount goes straight into the
        // event model.
        val strings = listOf(cartId, productId, productName, skuId)
        val event = CartInfo(amount = amount, cartId = cartId, productId = productId, productName = productName, skuId = skuId)
        sendEvent(eventClassType, strings, customParams, event)
    }

    /**
     * 画面内の重要なボタンをクリックした場合に計測します。
     */
    @JvmStatic
    fun trackClickButton(
        action: String?,
        buttonId: String?,
        buttonName: String?,
        buttonText: String?,
        customParams:Map<String, CustomValueType>? = null
    ) {
        val eventClassType = EventType.BUTTON_CLICK
        val strings = listOf(action, buttonId, buttonName, buttonText)
        val event = ButtonClick(action = action, buttonId = buttonId, buttonName = buttonName, buttonText = buttonText)
        sendEvent(eventClassType, strings, customParams, event)
    }

    /**
     * 商品をお気に入りに登録した場合に計測します。
     */
    @JvmStatic
    fun trackFavoriteProduct(
        isUnfavorite: Boolean?,
        productId: String?,
        productName: String?,
        skuId: String?,
        customParams: Map<String, CustomValueType>? = null
    ) {
        val eventClassType = EventType.FAVORITE_PRODUCT
        val strings = listOf(productId, productName, skuId)
        val event = FavoriteProductInfo(isUnfavorite = isUnfavorite, productId = productId, productName = productName, skuId = skuId)
        sendEvent(eventClassType, strings, customParams, event)
    }

    /**
     * 画面（ページ）が表示された際に計測します。
     */
    @JvmStatic
    fun trackPageView(
        pageUrl: String?,
        pageTitle: String?,
        referrerUrl: String?,
        customParams: Map<String, CustomValueType>? = null
    ) {
        // Updated before validation, so the page title changes even when sendEvent then drops this
        // page view for invalid strings or a missing setup.
        currentPageTitle = pageTitle
        val eventClassType = EventType.PAGE_VIEW
        val strings = listOf(pageUrl, pageTitle, referrerUrl)
        val event = PageView(pageTitle = pageTitle, pageUrl = pageUrl, referrerUrl = referrerUrl)
        sendEvent(eventClassType, strings, customParams, event)
    }

    /**
     * 商品詳細ページなどに表示された商品情報を計測します
     */
    @JvmStatic
    fun trackProductInfo(
        brand: String?,
        productCategory: String?,
        productId: String?,
        productName: String?,
        productPrice: Double?,
        skuId: String?,
        customParams: Map<String, CustomValueType>? = null
    ){
        val eventClassType = EventType.PRODUCT_INFO
        val strings = listOf(brand, productCategory, productId, productName, skuId)
        val event = ProductInfo(brand = brand, productId = productId, productName = productName, productPrice = productPrice, productCategory = productCategory, skuId = skuId)
        sendEvent(eventClassType, strings, customParams, event)
    }

    /**
     * 注文が確定した場合に計測します。
     */
    @JvmStatic
    fun trackPurchase(
        cartId: String?,
        itemCount: Int?,
        orderId: String?,
        paymentMethod: String?,
        shippingAmount: Double?,
        taxAmount: Double?,
        totalAmount: Double?,
        customParams: Map<String, CustomValueType>? = null
    ) {
        val eventClassType = EventType.PURCHASE
        // Numeric amounts and itemCount are not part of the string validation.
        val strings = listOf(cartId, orderId, paymentMethod)
        val event = PurchaseInfo(cartId = cartId, itemCount = itemCount, orderId = orderId, paymentMethod = paymentMethod, shippingAmount = shippingAmount, taxAmount = taxAmount, totalAmount = totalAmount)
        sendEvent(eventClassType, strings, customParams, event)
    }

    /**
     * プッシュ通知を開封した場合に計測します。
     */
    @JvmStatic
    fun trackPushLog(
        notificationId: String?,
        notificationAction: String?,
        customParams: Map<String, CustomValueType>? = null
    ) {
        val eventClassType = EventType.PUSH_LOG
        val strings = listOf(notificationId, notificationAction)
        val event = PushNotificationLog(notificationId = notificationId, notificationAction = notificationAction)
        sendEvent(eventClassType, strings, customParams, event)
    }

    /**
     * API呼び出しを計測します
     */
    @JvmStatic
    fun trackRequestApi(
        latencyMs: Int?,
        errorMessage: String?,
        queryParams: String?,
        requestMethod: String?,
        requestOrigin: String?,
        requestSize: Int?,
        requestUrl: String?,
        statusCode: Int?,
        customParams: Map<String, CustomValueType>? = null
    ) {
        val eventClassType = EventType.REQUEST_API
        val strings = listOf(errorMessage, queryParams, requestMethod, requestOrigin, requestUrl)
        val event = RequestApiInfo(errorMessage = errorMessage, queryParams = queryParams, requestSize = requestSize, requestMethod = requestMethod, requestOrigin = requestOrigin, requestUrl = requestUrl, latencyMs = latencyMs, statusCode = statusCode)
        sendEvent(eventClassType, strings, customParams, event)
    }

    /**
     * 検索が実行された場合に計測します
     */
    @JvmStatic
    fun trackSearch(
        pageNumber: Int?,
        requestUrl: String?,
        resultsCount: Int?,
        searchQuery: String?,
        searchType: String?,
        sortKey: String?,
        sortOrder: String?,
        statusCode: Int?,
        customParams: Map<String, CustomValueType>? = null
    ){
        val eventClassType = EventType.SEARCH
        val strings = listOf(requestUrl, searchQuery, searchType, sortKey, sortOrder)
        val event = SearchInfo(pageNumber = pageNumber, resultsCount = resultsCount, statusCode = statusCode, requestUrl = requestUrl, searchQuery = searchQuery, searchType = searchType, sortKey = sortKey, sortOrder = sortOrder)
        sendEvent(eventClassType, strings, customParams, event)
    }

    /**
     * DeepLinkが実行された場合に計測します
     */
    @JvmStatic
    fun updateDeepLink(
        campaign: String?,
        content: String?,
        medium: String?,
        source: String?,
        term: String?
    ) {
        // Without setup, nothing is stored and only an error is logged.
        val context = appContext ?: run {
            LogValidator.logError(ErrorCode.SDK_NOT_INITIALIZED)
            return
        }
        // SharedPreferencesの更新
        val prefs = context.applicationContext.getSharedPreferences("ZalvinixPrefsDataLog", Context.MODE_PRIVATE)
        // Null arguments are removed before the JSON is built, so they are absent rather than JSON
        // null. If all five are null, "{}" is stored and later events get a DeepLinkInfo with
        // every field null.
        val jsonString = buildMap<String, Any?> {
            this["source"] = source
            this["medium"] = medium
            this["campaign"] = campaign
            this["content"] = content
            this["term"] = term
        }.filterValues { it != null }.let(::JSONObject).toString()
        // Replaces any earlier deep-link info completely; fields from a previous call are not
        // merged.
        prefs.edit {
            putString("deep_link_info_json", jsonString)
        }
        // ログを出力
        Log.i("ZalvinixInAppLogSDK", "DeepLink情報が更新されました")
    }

    // ログイン状態が変更された場合に計測します。
    @JvmStatic
    fun updateLoginState(customerId: String?) {
        val context = appContext ?: run {
            LogValidator.logError(ErrorCode.SDK_NOT_INITIALIZED)
            return
        }

        // SharedPreferencesの更新
        val prefs = context.applicationContext.getSharedPreferences("ZalvinixPrefsDataLog", Context.MODE_PRIVATE)
        // A null customerId stores "{}", which sendEvent reads as a CustomerInfo with a null id,
        // not as missing user info.
        val jsonString = buildMap<String, Any?> {
            this["customer_id"] = customerId
        }.filterValues { it != null }.let(::JSONObject).toString()

        prefs.edit {
           putString("user_info_json", jsonString)
        }

        // ログを出力
        Log.i("ZalvinixInAppLogSDK", "ユーザー状態が更新されました")
    }


    /**
     * EventClassType enum の文字列を使って、LogEventを作成・送信する
     */
    private fun sendEvent(eventType: EventType, strings: List<String?>, customParams: Map<String, CustomValueType>?, event: AnalyticsEvent) {
        // Validation runs before the setup check, so invalid strings are rejected even before
        // initialization. After that, custom params keep only entries whose value reports isValid.
        if (!LogValidator.validateStrings(strings)) {
            return
        }
        // 有効な値のみを残し、残らなければ null とする
        val normalizedParams = customParams
            ?.filterValues { it.isValid() }
            ?.takeIf { it.isNotEmpty() }

        val context = appContext ?: run {
            LogValidator.logError(ErrorCode.SDK_NOT_INITIALIZED)
            return
        }

        // Page title, session and maxLogCount are read on the calling thread, so the event keeps
        // the values current at call time even if they change before the coroutine runs.
        val pageTitle = currentPageTitle
        val applicationContext = context.applicationContext
        val currentSession = session

        // user_info_json のパース
        val userInfo = context.applicationContext
            .getSharedPreferences("ZalvinixPrefsDataLog", Context.MODE_PRIVATE)
            .getString("user_info_json", null)
            ?.let {
                // Corrupt JSON gives null user info instead of throwing, so the event is still
                // sent without it.
                try {
                    val json = JSONObject(it)
                    // The has check is needed because optString returns an empty string for a
                    // missing key; this way a missing customer_id becomes null.
                    CustomerInfo(
                        customerId = if (json.has("customer_id")) json.optString("customer_id") else null
                    )
                } catch (e: Exception) {
                    null
                }
            }

        val deepLink = context.applicationContext
            .getSharedPreferences("ZalvinixPrefsDataLog", Context.MODE_PRIVATE)
            .getString("deep_link_info_json", null)
            ?.let {
                try {
                    val json = JSONObject(it)
                    // Each field uses the same has check, so a key that updateDeepLink filtered
                    // out stays null rather than becoming an empty string.
                    DeepLinkInfo(
                        source = if (json.has("source")) json.optString("source") else null,
                        medium = if (json.has("medium")) json.optString("medium") else null,
                        campaign = if (json.has("campaign")) json.optString("campaign") else null,
                        content = if (json.has("content")) json.optString("content") else null,
                        term = if (json.has("term")) json.optString("term") else null
                    )
                } catch (e: Exception) {
                    null
                }
            }

        // Session ids are nullable here, so a session that is unset leads to null ids rather than
        // a failure.
        val shared = SharedPropertiesBuilder.build(applicationContext, currentSession?.sessionId, currentSession?.installationId, userInfo, pageTitle, deepLink)

        val deviceInfo = context.applicationContext
            .getSharedPreferences("ZalvinixPrefsDataLog", Context.MODE_PRIVATE)
            .getString("device_info_json", null)
            ?.let {
                // Any parse failure, including one thrown by fromJson, results in a null
                // deviceInfo rather than a dropped event.
                try {
                    DeviceInfo.fromJson(JSONObject(it))
                } catch (e: Exception) {
                    null
                }
            }

        // custom is null when no valid custom params remain, which is the normalization done
        // above.
        val logEvent = LogEvent(
            shared = shared,
            eventType = eventType.label,
            eventDetail = event,
            custom = normalizedParams,
            deviceInfo = deviceInfo
        )

        val eventClass = eventType.label
        val maxLogCount = config.maxLogCount

        // Writing and uploading happen off the caller's thread; the launch returns at once and any
        // failure stays inside that coroutine.
        LogUploadManager.scope.launch {
            sendLogs(
                context = context,
                logEvent = logEvent,
                eventClass = eventClass,
                maxLogCount = maxLogCount
            )
        }
    }

    /**
     * Stores the event as a file named after its event class, and uploads once maxLogCount files
     * are pending.
     */
    private suspend fun sendLogs(context: Context, logEvent: LogEvent, eventClass: String, maxLogCount: Int) {
        // Creates a new sender for each event, using the maxLogCount captured when the event was
        // built.
        LogEventSender(context, logEvent, eventClass, maxLogCount).send()
    }
}
