package com.melravel.app.modules.appleWeather.constants

// App Token 발급용 엔드포인트.
object WeatherKitTokenEndPoints {

	/**
	 * Without a leading slash this resolves relative to the base URL's path, not the host root.
	 */
	const val TOKEN = "app-api/apple/weatherkit/token"

}
