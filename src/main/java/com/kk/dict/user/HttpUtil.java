/*
 * Sends one HTTP GET or form POST with 15-second connect and read timeouts and reports the outcome
 * as a status code, leaving a successful body in the caller's Holder. Callers check the status
 * before they read the holder, because a non-200 answer leaves it untouched and a failure yields
 * -1.
 */
package com.kk.dict.user;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.kk.dict.c.Reporter;
import com.kk.dict.utils.Holder;

/**
 * HTTP requests: each returns the status code (-1 when the connection fails) and leaves the body in
 * the holder.
 */
public class HttpUtil {
    private static final int TIMEOUT = 15000;

    public static int get(String url, Holder<String> response) {
        return request(url, null, response);
    }

    /** POSTs the form data; a null data makes it a GET. */
    public static int request(String url, String data, Holder<String> response) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // Turning on output is what makes this a POST; the data goes out as UTF-8 form text.
            if (data != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(data.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            // Only a 200 body is read; any other status, e.g. 404, returns with the holder still
            // at its earlier value.
            if (status == HttpURLConnection.HTTP_OK) {
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    in.transferTo(body);
                    response.value = body.toString(StandardCharsets.UTF_8);
                }
            }
            return status;
        } catch (IOException e) {
            // Connection, write and read failures are logged with the URL and collapsed into -1.
            Reporter.reportError(url, e.toString());
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
