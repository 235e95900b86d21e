package com.melravel.app.services

import android.content.Context
import com.melravel.app.BuildKonfig
import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixCustomParamValue
import jp.co.zalvinix.logging.android.ZalvinixInAppLog
import jp.co.zalvinix.logging.android.ZalvinixLogSDKConfig
import jp.co.zalvinix.logging.android.data.model.CustomValueType

/**
 * ZALVINIX LOG 서비스 Android 구현
 *
 * ZALVINIX LOG SDK를 호출하다
 *
 * 사용 측정 예시:
 * ```
 * // 페이지 조회
 * zalvinixLogService.sendPageView("/home", "Home", null)
 *
 * // 상품 보기
 * zalvinixLogService.sendProductInfo("APPLE", "electronics", "prod-1", "iPhone", 999.99, null)
 *
 * // 버튼 클릭
 * zalvinixLogService.sendClickButton("display", "btn-1", "Buy", "Buy Now")
 *
 * // 장바구니 추가
 * zalvinixLogService.sendCartProduct(1, "cart-123", "prod-1", "iPhone", null)
 * ```
 *
 * @see ZalvinixLogService 공통 인터페이스
 *
 */
class ZalvinixLogServiceAndroid(
    private val context: Context
) : ZalvinixLogService {

    /**
     * sdk 초기화 설정
     *
     * BuildKonfig의 ZALVINIX_LOG_API_KEY와 ZALVINIX_LOG_TENANT_ID를 사용한다.
     *
     * 둘 중 하나라도 비어있으면 SDK를 초기화하지 않는다.
     */
    override fun setup() {
        // These two build-config values decide whether the SDK is used at all. isInitialized()
        // reads the same pair, so every track call depends on this check as well.
        val apiKey = BuildKonfig.ZALVINIX_LOG_API_KEY
        val tenantId = BuildKonfig.ZALVINIX_LOG_TENANT_ID

        // isBlank() also treats a value of only spaces as empty. isInitialized() must use the same
        // test, or track calls would reach an SDK that setup() never configured.
        if (apiKey.isBlank() || tenantId.isBlank()) {
            return
        }

        // The SDK receives 20 and 50 unchanged. Their meaning and units are whatever
        // ZalvinixLogSDKConfig defines.
        val config = ZalvinixLogSDKConfig(apiKey, tenantId).apply {
            batchInterval = 20
            maxLogCount = 50
        }
        // The application context is passed so the SDK does not keep the Context given to this
        // class, which may be an Activity.
        ZalvinixInAppLog.setup(context.applicationContext, config)
    }

    /**
     * 로그인 상태 업데이트
     *
     * 사용자의 로그인 상태를 ZALVINIX LOG SDK에 전달한다.
     *
     * @param customerId 고객 ID (예: "customer-1234")
     */
    override fun updateLoginState(customerId: String?) {
        // isInitialized() only re-reads the build config and does not know whether setup() has
        // run. A call made before setup() still reaches the SDK, and anything the SDK throws is
        // dropped by the catch below.
        if (!isInitialized()) return
        // SDK exceptions are dropped so that analytics logging never stops the caller. Errors are
        // not caught, because they are not Exceptions.
        try {
            ZalvinixInAppLog.updateLoginState(customerId)
        } catch (_: Exception) {
        }
    }

    /**
     * UTM (Deep Link 정보) 업데이트
     *
     * 마케팅 캠페인을 추적하기 위해 UTM 정보를 ZALVINIX LOG SDK에 전달한다.
     *
     * @param campaign 캠페인 이름 (예: "spring_sale")
     * @param content 캠페인 콘텐츠 (예: "top_banner")
     * @param medium 마케팅 매체 (예: "social")
     * @param source 마케팅 출처 (예: "instagram")
     * @param term 마케팅 검색어 (예: "운동화")
     */
    override fun updateDeepLink(
        campaign: String?,
        content: String?,
        medium: String?,
        source: String?,
        term: String?
    ) {
        if (!isInitialized()) return
        try {
            ZalvinixInAppLog.updateDeepLink(
                campaign,
                content,
                medium,
                source,
                term
            )
        } catch (_: Exception) {
        }
    }

    /**
     * 페이지 조회 기록
     *
     * 방문한 페이지 URL과 제목을 기록한다.
     *
     * @param pageUrl 페이지 URL (예: "/product/prod-123")
     * @param pageTitle 페이지 제목 (예: "iPhone 15 Pro")
     * @param referrerUrl 이전 페이지 URL (예: "/category/electronics")
     */
    override fun sendPageView(
        pageUrl: String?,
        pageTitle: String?,
        referrerUrl: String?
    ) {
        if (!isInitialized()) return
        try {
            // The last argument is always null here. This method takes no custom parameters.
            ZalvinixInAppLog.trackPageView(
                pageUrl,
                pageTitle,
                referrerUrl,
                null
            )
        } catch (_: Exception) {
        }
    }

    /**
     * 상품 정보 조회 기록
     *
     * @param brand 상품 브랜드 (예: "APPLE")
     * @param productCategory 상품 카테고리 (예: "electronics")
     * @param productId 상품 고유 ID (예: "prod-123")
     * @param productName 상품 이름 (예: "iPhone 15 Pro")
     * @param productPrice 상품 가격 (예: 999.99)
     * @param skuId SKU ID
     */
    override fun sendProductInfo(
        brand: String?,
        productCategory: String?,
        productId: String?,
        productName: String?,
        productPrice: Double?,
        skuId: String?
    ) {
        if (!isInitialized()) return
        try {
            // The custom-parameter argument is always null. This method has no overload that
            // accepts custom parameters.
            ZalvinixInAppLog.trackProductInfo(
                brand,
                productCategory,
                productId,
                productName,
                productPrice,
                skuId,
                null
            )
        } catch (_: Exception) {
        }
    }

    /**
     * 버튼 클릭 기록
     *
     * 버튼 동작, ID, 이름, 텍스트를 기록한다.
     *
     * @param action 버튼 동작 (예: "display")
     * @param buttonId 버튼 ID (예: "btn-1")
     * @param buttonName 버튼 이름 (예: "Buy")
     * @param buttonText 버튼 텍스트 (예: "Buy Now")
     */
    override fun sendClickButton(
        action: String?,
        buttonId: String?,
        buttonName: String?,
        buttonText: String?
    ) {
        // This overload passes customParams = null, so the initialization check and the error
        // handling live in one place.
        sendClickButton(
            action = action,
            buttonId = buttonId,
            buttonName = buttonName,
            buttonText = buttonText,
            customParams = null
        )
    }

    override fun sendClickButton(
        action: String?,
        buttonId: String?,
        buttonName: String?,
        buttonText: String?,
        customParams: Map<String, ZalvinixCustomParamValue>?
    ) {
        if (!isInitialized()) return
        try {
            // toZalvinixCustomParams() turns both a null map and an empty map into null before the
            // SDK sees it.
            ZalvinixInAppLog.trackClickButton(
                action,
                buttonId,
                buttonName,
                buttonText,
                customParams.toZalvinixCustomParams()
            )
        } catch (_: Exception) {
        }
    }

    /**
     * 검색 기록
     *
     * @param pageNumber 페이지 번호
     * @param requestUrl 요청 URL (예: "/api/search")
     * @param resultsCount 검색 결과 개수 (예: 42)
     * @param searchQuery 검색어 (예: "운동화")
     * @param searchType 검색 유형
     * @param sortKey 정렬 키
     * @param sortOrder 정렬 순서
     * @param statusCode 상태 코드
     */
    override fun sendSearch(
        pageNumber: Int?,
        requestUrl: String?,
        resultsCount: Int?,
        searchQuery: String?,
        searchType: String?,
        sortKey: String?,
        sortOrder: String?,
        statusCode: Int?
    ) {
        // This forwards with customParams = null to the full overload, which does the check and
        // catches exceptions.
        sendSearch(
            pageNumber = pageNumber,
            requestUrl = requestUrl,
            resultsCount = resultsCount,
            searchQuery = searchQuery,
            searchType = searchType,
            sortKey = sortKey,
            sortOrder = sortOrder,
            statusCode = statusCode,
            customParams = null
        )
    }

    override fun sendSearch(
        pageNumber: Int?,
        requestUrl: String?,
        resultsCount: Int?,
        searchQuery: String?,
        searchType: String?,
        sortKey: String?,
        sortOrder: String?,
        statusCode: Int?,
        customParams: Map<String, ZalvinixCustomParamValue>?
    ) {
        if (!isInitialized()) return
        try {
            ZalvinixInAppLog.trackSearch(
                pageNumber,
                requestUrl,
                resultsCount,
                searchQuery,
                searchType,
                sortKey,
                sortOrder,
                statusCode,
                customParams.toZalvinixCustomParams()
            )
        } catch (_: Exception) {
        }
    }

    /**
     * 장바구니 상품 기록
     *
     * @param amount 수량 (예: 1)
     * @param cartId 장바구니 ID (예: "cart-123")
     * @param productId 상품 ID (예: "prod-456")
     * @param productName 상품 이름 (예: "iPhone 15 Pro")
     * @param skuId SKU ID (null 가능)
     */
    override fun sendCartProduct(
        amount: Int?,
        cartId: String?,
        productId: String?,
        productName: String?,
        skuId: String?
    ) {
        if (!isInitialized()) return
        try {
            ZalvinixInAppLog.trackCartProduct(
                amount,
                cartId,
                productId,
                productName,
                skuId,
                null
            )
        } catch (_: Exception) {
        }
    }

    /**
     * 즐겨찾기 상품 기록
     *
     * @param isUnfavorite 즐겨찾기 해제 여부
     * @param productId 상품 ID (예: "prod-123")
     * @param productName 상품 이름 (예: "Nike Air Max")
     * @param skuId SKU ID
     */
    override fun sendFavoriteProduct(
        isUnfavorite: Boolean?,
        productId: String?,
        productName: String?,
        skuId: String?
    ) {
        if (!isInitialized()) return
        try {
            ZalvinixInAppLog.trackFavoriteProduct(
                isUnfavorite,
                productId,
                productName,
                skuId,
                null
            )
        } catch (_: Exception) {
        }
    }

    /**
     * 구매/주문 기록
     *
     * @param cartId 장바구니 ID
     * @param itemCount 주문 항목 수 (예: 3)
     * @param orderId 주문 번호 (예: "order-789")
     * @param paymentMethod 결제 수단 (예: "credit_card")
     * @param shippingAmount 배송비 (예: 10.00)
     * @param taxAmount 세금 (예: 20.00)
     * @param totalAmount 총 주문 금액 (예: 1200.00)
     */
    override fun sendPurchase(
        cartId: String?,
        itemCount: Int?,
        orderId: String?,
        paymentMethod: String?,
        shippingAmount: Double?,
        taxAmount: Double?,
        totalAmount: Double?
    ) {
        if (!isInitialized()) return
        try {
            ZalvinixInAppLog.trackPurchase(
                cartId,
                itemCount,
                orderId,
                paymentMethod,
                shippingAmount,
                taxAmount,
                totalAmount,
                null
            )
        } catch (_: Exception) {
        }
    }

    /**
     * 푸시 알림 로그 기록
     *
     * @param notificationId 알림 ID (예: "push-123")
     * @param notificationAction 알림 동작
     */
    override fun sendPushLog(notificationId: String?, notificationAction: String?) {
        if (!isInitialized()) return
        try {
            ZalvinixInAppLog.trackPushLog(
                notificationId,
                notificationAction,
                null
            )
        } catch (_: Exception) {
        }
    }

    /**
     * API 요청 로그 기록
     *
     * 응답 시간, 상태 코드, 크기 등을 기록한다.
     *
     * @param latencyMs API 응답 시간 (밀리초)
     * @param errorMessage API 에러 메시지 (예: "timeout")
     * @param queryParams 쿼리 파라미터 (예: "limit=50")
     * @param requestMethod 요청 메소드 (예: "GET", "POST", "PUT")
     * @param requestOrigin 요청 출처 (예: "https://api.example.com")
     * @param requestSize 요청 크기 (바이트, 예: 4096)
     * @param requestUrl 요청 URL (예: "/api/products")
     * @param statusCode HTTP 상태 코드 (예: 200, 404, 500)
     */
    override fun sendRequestApi(
        latencyMs: Int?,
        errorMessage: String?,
        queryParams: String?,
        requestMethod: String?,
        requestOrigin: String?,
        requestSize: Int?,
        requestUrl: String?,
        statusCode: Int?
    ) {
        // This forwards with customParams = null, so both overloads follow the same skip and catch
        // rules.
        sendRequestApi(
            latencyMs = latencyMs,
            errorMessage = errorMessage,
            queryParams = queryParams,
            requestMethod = requestMethod,
            requestOrigin = requestOrigin,
            requestSize = requestSize,
            requestUrl = requestUrl,
            statusCode = statusCode,
            customParams = null
        )
    }

    override fun sendRequestApi(
        latencyMs: Int?,
        errorMessage: String?,
        queryParams: String?,
        requestMethod: String?,
        requestOrigin: String?,
        requestSize: Int?,
        requestUrl: String?,
        statusCode: Int?,
        customParams: Map<String, ZalvinixCustomParamValue>?
    ) {
        if (!isInitialized()) return
        try {
            ZalvinixInAppLog.trackRequestApi(
                latencyMs,
                errorMessage,
                queryParams,
                requestMethod,
                requestOrigin,
                requestSize,
                requestUrl,
                statusCode,
                customParams.toZalvinixCustomParams()
            )
        } catch (_: Exception) {
        }
    }

    /**
     * 현재 세션 ID 반환
     *
     * ZALVINIX LOG SDK의 세션 ID를 반환한다.
     *
     * @return 현재 세션 ID, SDK 미초기화 시 null
     */
    override fun getSessionId(): String? {
        // This call has no try block, unlike the track methods. An exception thrown while reading
        // sessionId reaches the caller.
        if (!isInitialized()) return null
        return ZalvinixInAppLog.sessionId
    }

    /**
     * 설치 ID 반환
     *
     * ZALVINIX LOG SDK의 설치 ID를 반환한다.
     *
     * @return 설치 ID, SDK 미초기화 시 null
     */
    override fun getInstallationId(): String? {
        // This is read outside a try block as well. It returns null only when the build config is
        // blank.
        if (!isInitialized()) return null
        return ZalvinixInAppLog.installationId
    }

    /**
     * SDK 초기화 상태 확인
     *
     * API Key와 Tenant ID가 모두 비어있지 않으면 초기화되었다고 판단한다.
     * setup()은 빈 값이면 SDK를 초기화하지 않으므로, 빈 값이면 SDK 접근을 건너뛴다.
     */
    private fun isInitialized(): Boolean {
        // This must stay the same test as the one in setup(). It checks configuration, not whether
        // the SDK actually finished setting up.
        val apiKey = BuildKonfig.ZALVINIX_LOG_API_KEY
        val tenantId = BuildKonfig.ZALVINIX_LOG_TENANT_ID
        return apiKey.isNotBlank() && tenantId.isNotBlank()
    }

    /**
     * Android ZALVINIX SDK 타입 매핑
     *
     * null 또는 빈 맵이면 null을 반환한다.
     */
    private fun Map<String, ZalvinixCustomParamValue>?.toZalvinixCustomParams(): Map<String, CustomValueType>? {
        // An empty map is sent as null. For example, emptyMap() and null both reach the SDK as
        // null, so the SDK never receives an empty custom-parameter object.
        if (this == null || isEmpty()) return null
        // LinkedHashMap keeps the caller's iteration order. It is given the source size up front,
        // so three entries are copied without resizing.
        val result = LinkedHashMap<String, CustomValueType>(size)
        forEach { (key, value) ->
            result[key] = value.toZalvinixCustomValueType()
        }
        return result
    }

    private fun ZalvinixCustomParamValue.toZalvinixCustomValueType(): CustomValueType {
        // This when is used as a value and has no else branch, so a new ZalvinixCustomParamValue
        // subtype will not compile until a branch is added here.
        return when (this) {
            is ZalvinixCustomParamValue.BooleanListValue ->
                CustomValueType.BooleanListValue(value)
            is ZalvinixCustomParamValue.BooleanValue ->
                CustomValueType.BooleanValue(value)
            is ZalvinixCustomParamValue.DoubleListValue ->
                CustomValueType.DoubleListValue(value)
            is ZalvinixCustomParamValue.DoubleValue ->
                CustomValueType.DoubleValue(value)
            is ZalvinixCustomParamValue.StringListValue ->
                CustomValueType.StringListValue(value)
            is ZalvinixCustomParamValue.StringValue ->
                CustomValueType.StringValue(value)
        }
    }
}
