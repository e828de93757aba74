/*
 * Reads a whole GET response into memory and parses it with org.json, so callers get a JSONObject
 * or null and never an exception.
 */
package com.valreto.blaguefauxappel.fakecallmaker.network;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a JSON document over HTTP.
 */
public class JsonFetcher {

    /**
     * GETs url and parses the body as a JSON object. Any failure (no connection, an error status,
     * a body that is not a JSON object) gives null.
     */
    public static JSONObject getJsonFromUrl(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                // For a 404 or other error status, getInputStream throws, and the outer catch
                // turns that into null.
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                // Decodes as UTF-8 whatever charset the response declares; a body that is not a
                // JSON object throws here.
                return new JSONObject(body.toString("UTF-8"));
            } finally {
                // Runs after success and after a parse failure alike, before the catch returns
                // null.
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
