/*
 * Runs a JDK HTTP server on a free loopback port for the tests. Its handler thread records the
 * latest request and replies with the JSON registered for the request path. waitFor runs on the
 * test thread, draining Robolectric's main looper so that callbacks posted there are delivered.
 */
package com.lanvifen.mybaselibrary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Callable;

/**
 * A backend for the tests on 127.0.0.1: each path answers the JSON put in answers; the last
 * request's content type and body are kept.
 */
public class TestServer {

    /**
     * Keyed by path without the query string. It is a concurrent map because the handler reads it
     * on the server's thread.
     */
    public final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * These fields are volatile so the test thread sees the values written by the handler thread.
     */
    public volatile String contentType;
    public volatile String body;
    private final HttpServer server;

    public TestServer() throws IOException {
        // Port 0 lets the system choose a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context catches every path.
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                ByteArrayOutputStream in = new ByteArrayOutputStream();
                InputStream stream = exchange.getRequestBody();
                byte[] buffer = new byte[4096];
                int n;
                // Reads the body to the end of the stream before replying.
                while ((n = stream.read(buffer)) != -1) {
                    in.write(buffer, 0, n);
                }
                body = new String(in.toByteArray(), StandardCharsets.UTF_8);
                // Every path a test requests must be put in answers first, since get returns null
                // for any other path.
                byte[] answer = answers.get(exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
                // The exact byte length is sent as the content length.
                exchange.sendResponseHeaders(200, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                // Closing the response body completes the exchange.
                out.close();
            }
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Idles the paused main looper until done holds: a request runs on a worker thread and
     * answers through the main looper.
     */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // Allows up to ten seconds before the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Runs the tasks queued on the paused main looper, which is where the answer is
            // delivered.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            // The short sleep gives the request's worker thread time to progress between checks.
            Thread.sleep(10);
        }
        throw new AssertionError("no answer in time");
    }
}
