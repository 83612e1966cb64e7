/*
 * Performs a blocking HTTP request and returns the response body as text, or "error" if anything
 * throws or the status is not 200. getRequest sets timeouts and an optional User-Agent. It then
 * sets either a no-cache header or headers taken from a JSON object. It picks GET or POST
 * depending on whether postData has entries; getPostDataString builds the URL-encoded POST body,
 * and convertStreamToString reads a 200 response.
 */
package com.valmerio.mobrun.Server;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class conectedIDS {

    public String getRequest(String postUrl, HashMap<String, String> postData, String header, String ua) {
        // This default is returned unchanged after any exception, OutOfMemoryError or non-200
        // status.
        String data = "error";
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(postUrl).openConnection();
            urlConnection.setInstanceFollowRedirects(true);
            // Connecting and each read wait up to 15000 ms (15 s); a timeout throws into the outer
            // catch, giving "error".
            urlConnection.setConnectTimeout(15000);
            urlConnection.setReadTimeout(15000);
            if (ua != null && !ua.equals("")) {
                urlConnection.setRequestProperty("User-Agent", ua);
            }
            // Cache-Control: no-cache is set only when no header JSON is given; with JSON, the
            // extra headers come from it alone.
            if (header == null || header.equals("")) {
                urlConnection.setRequestProperty("Cache-Control", "no-cache");
            } else {
                // Header JSON: every entry except Range and User-Agent becomes a request header
                try {
                    JSONObject json = new JSONObject(header);
                    // The key match ignores case, so for {"Accept":"x","RANGE":"bytes=0-"} only
                    // Accept is set; a User-Agent can only come from ua.
                    for (int ii = 0; ii < json.length(); ii++) {
                        if (!json.names().getString(ii).toLowerCase(Locale.ENGLISH).equals("range")
                                &&
                                !json.names().getString(ii).toLowerCase(Locale.ENGLISH).equals("user-agent")
                        ) {
                            urlConnection.setRequestProperty(
                                    json.names().getString(ii),
                                    json.get(json.names().getString(ii)).toString()
                            );
                        }
                    }
                } catch (JSONException ex) {
                    // Malformed header JSON is printed and ignored, and the request still goes out
                    // without those headers.
                    ex.printStackTrace();
                }
            }
            // A null or empty map sends a GET; a map with any entry sends a POST with a form body.
            if (postData == null || postData.isEmpty()) {
                urlConnection.setRequestMethod("GET");
            } else {
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                // The body has to be written before getResponseCode, which is what actually sends
                // the request and waits for the reply.
                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataString(postData));
                writer.flush();
                writer.close();
                os.close();
            }
            // Every other status, including other 2xx codes such as 201 or 204, leaves data as
            // "error" without reading the body.
            if (urlConnection.getResponseCode() == 200) {
                InputStream inputStream = urlConnection.getInputStream();
                data = convertStreamToString(inputStream);
                inputStream.close();
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Joins the entries as key=value pairs separated by &, with both sides URL-encoded in UTF-8;
     * for example, {"a b":"1&2"} gives "a+b=1%262". The pair order follows HashMap iteration, not
     * insertion.
     */
    private String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The first flag makes the & go only between pairs, never before the first or after
            // the last.
            if (first)
                first = false;
            else
                result.append("&");
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return result.toString();
    }

    /**
     * Reads UTF-8 line by line through a 512-char buffer and adds "\n" after each line, then
     * trims. So "a\r\nb\n" comes back as "a\nb": line endings become \n and surrounding whitespace
     * is dropped.
     */
    public String convertStreamToString(InputStream is) {
        BufferedReader reader = null;
        StringBuilder content = new StringBuilder();
        try {
            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 512);
            String line;
            try {
                while ((line = reader.readLine()) != null) {
                    content.append(line).append("\n");
                }
            } catch (Exception | OutOfMemoryError ex) {
                ex.printStackTrace();
            } finally {
                try {
                    reader.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        return content.toString().trim();
    }

}
