/*
 * Checks conectedIDS.getRequest against a loopback HttpServer whose one handler records the
 * method, headers and body of each request and answers with the status and text held in the
 * fields. Each test sets answer or status first, calls getRequest, then reads what the handler
 * recorded. The handler overwrites those fields on every request, so assertions only ever see the
 * latest call.
 */
package com.valmerio.mobrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.valmerio.mobrun.Server.conectedIDS;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/** conectedIDS.getRequest against a server on this machine that records what it was sent. */
public class ConectedIDSTest {
    private HttpServer server;
    private String url;
    private int status = 200;
    private String answer = "";
    private String method, body;
    private Headers headers;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, so url below is built from the address the
        // server actually bound.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The context "/" catches every path, /settings included.
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            headers = exchange.getRequestHeaders();
            // The body is read fully before answering, so a POST's form is recorded before
            // getRequest gets its reply.
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The length is the byte count of the UTF-8 answer, not its character count.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        url = "http://localhost:" + server.getAddress().getPort() + "/settings";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getSendsNoCacheAndGivesTheBodyTrimmedWithNewlines() {
        // The expected value shows getRequest trims the leading spaces and trailing newlines and
        // gives \r\n inside the body back as \n.
        answer = "  [{\"AdsStatus\": true,\r\n\"version\": 2}]\n\n";
        assertEquals("[{\"AdsStatus\": true,\n\"version\": 2}]", new conectedIDS().getRequest(url, null, null, null));
        assertEquals("GET", method);
        // With no header JSON, no-cache is sent; the next test expects it absent once header JSON
        // is given.
        assertEquals("no-cache", headers.getFirst("Cache-Control"));
    }

    @Test
    public void headerJsonSetsItsHeadersButRangeAndUserAgentWhichUaSets() {
        answer = "ok";
        // "range" is lowercase here yet is looked up as "Range" below, since Headers matches names
        // case-insensitively; the last argument, not the JSON's User-Agent, must win.
        new conectedIDS().getRequest(url, null, "{\"X-Game\": \"mobrun\", \"range\": \"bytes=0-9\", \"User-Agent\": \"json\"}", "MobRun/2");
        assertEquals("mobrun", headers.getFirst("X-Game"));
        assertNull(headers.getFirst("Range"));
        assertEquals("MobRun/2", headers.getFirst("User-Agent"));
        assertNull(headers.getFirst("Cache-Control"));

        // Malformed header JSON must not stop the request: the body still comes back.
        assertEquals("ok", new conectedIDS().getRequest(url, null, "{not json", null));
    }

    @Test
    public void postDataGoesAsAUtf8Form() {
        HashMap<String, String> form = new HashMap<>();
        form.put("player name", "çağ");
        new conectedIDS().getRequest(url, form, null, null);
        assertEquals("POST", method);
        // The space becomes '+' and each non-ASCII letter becomes its UTF-8 bytes,
        // percent-encoded.
        assertEquals("player+name=%C3%A7a%C4%9F", body);
        assertEquals("application/x-www-form-urlencoded", headers.getFirst("Content-Type"));
    }

    @Test
    public void anyStatusBut200OrAFailureGivesError() {
        // 201 is a success status in HTTP, yet anything but 200 must give "error".
        status = 201;
        answer = "created";
        assertEquals("error", new conectedIDS().getRequest(url, null, null, null));
        // With the server stopped the connection fails, and getRequest must return "error" rather
        // than throw.
        server.stop(0);
        assertEquals("error", new conectedIDS().getRequest(url, null, null, null));
    }
}
