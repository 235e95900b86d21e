/*
 * Sends one blocking HTTP POST and turns the outcome into either a response value or a typed
 * ZalvinixException. post parses the URL, confirms it opens an HttpURLConnection, applies fixed
 * timeouts and the caller's headers, and streams the UTF-8 body with a declared length. It then
 * branches on the status code: 2xx reads the body plus the headers picked by readResponseHeaders,
 * while 4xx, 5xx and every other code read the error stream and throw. Once a connection has been
 * assigned, finally disconnects it on every exit.
 */
package jp.co.zalvinix.messaging.android.network;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;

import jp.co.zalvinix.messaging.android.ZalvinixException;

import kotlin.collections.MapsKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

/**
 * Synchronous HTTP POST over {@link java.net.HttpURLConnection}. Headers are
 * passed as a map and the body as a string.
 *
 * Note: call from a background thread — this method blocks until the
 * response is received.
 */
public final class HttpTransport {

    /**
     * POST a body and return the response body and selected response headers.
     *
     * @throws ZalvinixException.Precondition for an invalid or non-HTTP URL
     * @throws ZalvinixException.ServerError  for HTTP 5xx and other non-2xx, non-4xx codes
     * @throws ZalvinixException.ClientError  for HTTP 4xx
     * @throws ZalvinixException.NetworkError for IO failures
     */
    public HttpResponse2 post(
            String urlString,
            Map<String, String> headers,
            String body
    ) throws ZalvinixException {
        // Starts null so finally can tell whether an HTTP connection was assigned; a malformed URL
        // or a non-HTTP scheme leaves it null and skips disconnect.
        HttpURLConnection conn = null;

        try {
            URL url = new URL(urlString);
            // Encoded up front so the byte count is known for fixed-length mode; "héllo" is 5
            // characters but 6 UTF-8 bytes, and 6 is what gets declared.
            byte[] bodyBytes = body.getBytes(Charsets.UTF_8);
            URLConnection connection = url.openConnection();
            // Schemes such as file or jar open non-HTTP connections. This Precondition passes
            // through the ZalvinixException catch unchanged.
            if (!(connection instanceof HttpURLConnection)) {
                throw new ZalvinixException.Precondition(
                        "URL scheme must be http or https: " + urlString);
            }
            conn = (HttpURLConnection) connection;

            // Both limits are 30 seconds; an expired timeout surfaces as an IOException and ends
            // up as NetworkError through the generic catch.
            conn.setConnectTimeout(30_000);
            conn.setReadTimeout(30_000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setDoInput(true);

            // Applied in the map's iteration order; a later entry with the same key replaces an
            // earlier one because setRequestProperty overwrites.
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }

            // Must come before getOutputStream; it fixes Content-Length to the byte count and lets
            // the body stream rather than be buffered whole.
            conn.setFixedLengthStreamingMode(bodyBytes.length);
            try (OutputStream os = conn.getOutputStream()) {
                os.write(bodyBytes);
                os.flush();
            }

            // Completes the request and reads the status line; an IOException here is wrapped as
            // NetworkError.
            int statusCode = conn.getResponseCode();
            String responseBody = "";

            // Inclusive 200 to 299; only this branch returns normally.
            if (statusCode >= 200 && statusCode < 300) {
                try (
                        InputStream inputStream = conn.getInputStream();
                        BufferedReader reader = new BufferedReader(
                                new InputStreamReader(inputStream, Charsets.UTF_8)
                        )
                ) {
                    responseBody = TextStreamsKt.readText(reader);
                }

                // Read while the connection is still open, before finally disconnects it.
                Map<String, String> responseHeaders = readResponseHeaders(conn);
                return new HttpResponse2(responseBody, responseHeaders);
            }

            if (statusCode >= 400 && statusCode < 500) {
                try (
                        java.io.InputStream errorStream = conn.getErrorStream()
                ) {
                    // getErrorStream can return null when the server sent no error body, hence the
                    // check before wrapping it.
                    if (errorStream != null) {
                        try (
                                BufferedReader reader = new BufferedReader(
                                        new InputStreamReader(errorStream, Charsets.UTF_8)
                                )
                        ) {
                            String message = TextStreamsKt.readText(reader);
                            if (message != null) responseBody = message;
                        }
                    }
                }
                throw new ZalvinixException.ClientError(statusCode);
            }

            if (statusCode >= 500 && statusCode < 600) {
                try (
                        java.io.InputStream errorStream = conn.getErrorStream()
                ) {
                    if (errorStream != null) {
                        try (
                                BufferedReader reader = new BufferedReader(
                                        new InputStreamReader(errorStream, Charsets.UTF_8)
                                )
                        ) {
                            String message = TextStreamsKt.readText(reader);
                            if (message != null) responseBody = message;
                        }
                    }
                }
                throw new ZalvinixException.ServerError(statusCode);
            }

            // Codes outside 2xx, 4xx and 5xx land here, for example 304 or an unfollowed 3xx
            // redirect, and are reported as ServerError with that code.
            try (
                    java.io.InputStream errorStream = conn.getErrorStream()
            ) {
                if (errorStream != null) {
                    try (
                            BufferedReader reader = new BufferedReader(
                                    new InputStreamReader(errorStream, Charsets.UTF_8)
                            )
                    ) {
                        String message = TextStreamsKt.readText(reader);
                        if (message != null) responseBody = message;
                    }
                }
            }

            throw new ZalvinixException.ServerError(statusCode);
        } catch (ZalvinixException e) {
            // Rethrown unchanged so the broad Exception catch below does not rewrap the typed
            // errors thrown above as NetworkError.
            throw e;
        } catch (CancellationException e) {
            // CancellationException is unchecked and would otherwise be caught by the Exception
            // clause; passing it through keeps cancellation visible to the caller.
            throw e;
        } catch (MalformedURLException e) {
            // MalformedURLException is an IOException subtype, so this clause must stay ahead of
            // the Exception clause to map bad URLs to Precondition.
            throw new ZalvinixException.Precondition("Invalid URL: " + urlString);
        } catch (Exception e) {
            // Everything else is wrapped here, including IOExceptions and the NullPointerException
            // raised when body or headers is null.
            throw new ZalvinixException.NetworkError(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** Collects the Ignite visitor and hashed customer ids from the response headers. */
    public static Map<String, String> readResponseHeaders(HttpURLConnection conn) {
        // Absent headers are skipped, so the returned map holds zero, one or two entries and never
        // a null value.
        Map<String, String> map = MapsKt.createMapBuilder();
        String visitorId = conn.getHeaderField("x-ignite-visitor-id");
        if (visitorId != null) {
            map.put("igniteVisitorId", visitorId);
        }
        String hashedCustomerId = conn.getHeaderField("x-ignite-customer-id");
        if (hashedCustomerId != null) {
            map.put("igniteHashedCustomerId", hashedCustomerId);
        }
        return MapsKt.build(map);
    }
}
