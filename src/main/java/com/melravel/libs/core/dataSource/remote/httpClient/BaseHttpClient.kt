/*
 * Gives implementers get and post helpers over their HttpClient, each setting the target URL and
 * then applying the caller's request builder.
 */
package com.melravel.libs.core.dataSource.remote.httpClient

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod

interface BaseHttpClient {

	val client: HttpClient

	suspend fun get(
		urlString: String,
		block: HttpRequestBuilder.() -> Unit = {}
	): HttpResponse {
		return client.get {
			url(urlString)
			// Runs after url, so the block can add headers or parameters or replace the URL.
			block()
		}
	}

	suspend fun post(
		urlString: String,
		block: HttpRequestBuilder.() -> Unit = {}
	): HttpResponse {
		return client.post {
			method = HttpMethod.Post
			url(urlString)
			block()
		}
	}
}
