package com.melravel.app.services

import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixCustomParamValue

/**
 * Interface for sending analytics events to the log SDK. getInstallationId and getSessionId are
 * documented as returning immediately, so implementations should not block on them. The
 * customParams overloads at the bottom have default bodies that forward to the plain methods and
 * discard the map. An implementation that overrides only the plain methods still compiles, and
 * custom parameters are then silently lost.
 */
interface ZalvinixLogService {
    /**
     * AI MSTAR Log SDK 초기화
     */
    fun setup()

    /**
     * 딥링크(딥투어/UTM) 정보 갱신.
     */
    fun updateDeepLink(campaign: String?, content: String?, medium: String?, source: String?, term: String?)

    /**
     * 화면 이동 시 호출
     *
     * @param pageUrl 현재 화면 URL
     * @param pageTitle 현재 화면 제목
     * @param referrerUrl 레퍼러 URL
     */
    fun sendPageView(pageUrl: String?, pageTitle: String?, referrerUrl: String?)

    /**
     * 버튼 클릭 시 호출
     *
     * @param action 버튼 액션
     * @param buttonId 버튼 고유 식별자
     * @param buttonName 버튼 이름
     * @param buttonText 화면에 표시되는 버튼 텍스트
     */
    fun sendClickButton(action: String?, buttonId: String?, buttonName: String?, buttonText: String?)

    /**
     * 푸시 알림 이벤트 호출
     *
     * @param notificationId 푸시 알림 ID
     * @param notificationAction 푸시 상태
     */
    fun sendPushLog(notificationId: String?, notificationAction: String?)

    /**
     * 장바구니 관련 이벤트 호출
     *
     * @param amount 장바구니 상품의 총 금액
     * @param cartId 장바구니 ID
     * @param productId 해당 장바구니 상품 ID
     * @param productName 해당 장바구니 상품 이름
     * @param skuId 해당 장바구니 상품 옵션 ID
     */
    fun sendCartProduct(amount: Int?, cartId: String?, productId: String?, productName: String?, skuId: String?)

    /**
     * 로그인 상태 갱신.
     *
     * @param customerId 사용자 식별자
     */
    fun updateLoginState(customerId: String?)

    /**
     * 검색 이벤트 전송
     *
     * @param pageNumber 페이지 정보
     * @param requestUrl 요청 URL
     * @param resultsCount 결과 수
     * @param searchQuery 검색 쿼리
     * @param searchType 유형
     * @param sortKey 정렬 키
     * @param sortOrder 정렬 순서
     * @param statusCode 상태 코드
     */
    fun sendSearch(
        pageNumber: Int?,
        requestUrl: String?,
        resultsCount: Int?,
        searchQuery: String?,
        searchType: String?,
        sortKey: String?,
        sortOrder: String?,
        statusCode: Int?
    )

    /**
     * 찜하기/해제 구분
     *
     * @param isUnfavorite true: 해제, false: 등록
     * @param productId 상품 ID
     * @param productName 상품 이름
     * @param skuId 상품 옵션 정보
     */
    fun sendFavoriteProduct(isUnfavorite: Boolean?, productId: String?, productName: String?, skuId: String?)

    /**
     * 구매 완료 이벤트 전송
     *
     * @param cartId 결제 장바구니 ID
     * @param itemCount 총 아이템 갯수
     * @param orderId 주문 ID
     * @param paymentMethod 결제 방법
     * @param shippingAmount 배송비
     * @param taxAmount 세금
     * @param totalAmount 결제 금액(최종)
     */
    fun sendPurchase(
        cartId: String?,
        itemCount: Int?,
        orderId: String?,
        paymentMethod: String?,
        shippingAmount: Double?,
        taxAmount: Double?,
        totalAmount: Double?
    )

    /**
     * 상품 정보 이벤트 전송
     *
     * @param brand 브랜드명
     * @param productCategory 카테고리명
     * @param productId 상품 ID
     * @param productName 상품명
     * @param productPrice 상품 개별 가격
     * @param skuId SKU ID (규격화된 재고 관리 단위)
     */
    fun sendProductInfo(
        brand: String?,
        productCategory: String?,
        productId: String?,
        productName: String?,
        productPrice: Double?,
        skuId: String?
    )

    /**
     * 일반 API 응답 로깅
     *
     * @param latencyMs 응답 지연 시간 (예: 100)
     * @param errorMessage 에러 메시지 (예: "Connection refused")
     * @param queryParams 쿼리 파라미터 (예: "userId=123&lang=ko")
     * @param requestMethod 요청 메서드 (예: GET, POST)
     * @param requestOrigin 요청자 IP (예: "192.168.0.1")
     * @param requestSize 요청 바디 크기 (예: 1024)
     * @param requestUrl API 요청 URL
     * @param statusCode HTTP 응답 코드
     */
    fun sendRequestApi(
        latencyMs: Int?,
        errorMessage: String?,
        queryParams: String?,
        requestMethod: String?,
        requestOrigin: String?,
        requestSize: Int?,
        requestUrl: String?,
        statusCode: Int?
    )

    /**
     * 설치 ID 조회 (동기 방식 - 즉시 반환)
     *
     * @return 결과
     */
    fun getInstallationId(): String?

    /**
     * 세션 ID 조회 (동기 방식 - 즉시 반환)
     *
     * @return 결과
     */
    fun getSessionId(): String?

    // ──────────────────────────────────────────────
    // customParams 포함 overloads — 기본 구현은 customParams를 무시
    // ──────────────────────────────────────────────

    fun sendClickButton(
        action: String?, buttonId: String?, buttonName: String?, buttonText: String?,
        customParams: Map<String, ZalvinixCustomParamValue>?
    ) = sendClickButton(action, buttonId, buttonName, buttonText)

    /**
     * The default forwards the eight search fields unchanged and ignores customParams, so an empty
     * map and a filled one produce the same event. Override it to actually send custom parameters.
     */
    fun sendSearch(
        pageNumber: Int?, requestUrl: String?, resultsCount: Int?,
        searchQuery: String?, searchType: String?, sortKey: String?,
        sortOrder: String?, statusCode: Int?,
        customParams: Map<String, ZalvinixCustomParamValue>?
    ) = sendSearch(pageNumber, requestUrl, resultsCount, searchQuery, searchType, sortKey, sortOrder, statusCode)

    /**
     * Same pattern as sendSearch: the eight request fields pass through in declaration order and
     * customParams is dropped. Because of this default, callers can always pass a map, even to an
     * implementation that never reads it.
     */
    fun sendRequestApi(
        latencyMs: Int?, errorMessage: String?, queryParams: String?,
        requestMethod: String?, requestOrigin: String?, requestSize: Int?,
        requestUrl: String?, statusCode: Int?,
        customParams: Map<String, ZalvinixCustomParamValue>?
    ) = sendRequestApi(latencyMs, errorMessage, queryParams, requestMethod, requestOrigin, requestSize, requestUrl, statusCode)
}
