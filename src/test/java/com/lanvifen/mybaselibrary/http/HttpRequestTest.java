/*
 * Sends requests through HttpRequest.Builder to TestServer and to a closed port, and reads the
 * callback's answers after the main looper has run. It checks how the status, info and data fields
 * map to the success and error callbacks. It also checks that a plain map is sent as UTF-8 form
 * data and a file map as multipart, with null values left out of both.
 */
package com.lanvifen.mybaselibrary.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvifen.mybaselibrary.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    private TestServer server;
    /** Each answer heard: "success" or "error", data, info, status, requestCode. */
    private final List<String> answers = new ArrayList<>();

    /**
     * Joins the fields with "|" so an empty field shows as two bars in a row.
     */
    private final RequestCallback callback = new RequestCallback() {
        @Override
        public void onRequestSuccess(String data, String info, int status, int requestCode) {
            answers.add("success|" + data + "|" + info + "|" + status + "|" + requestCode);
        }

        @Override
        public void onRequestError(String data, String info, int status, int requestCode) {
            answers.add("error|" + data + "|" + info + "|" + status + "|" + requestCode);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        // The three answers hold a data object, no data field, and data set to null.
        server.answers.put("/ok", "{\"status\":1,\"info\":\"done\",\"data\":{\"nums\":0}}");
        server.answers.put("/empty", "{\"status\":1,\"info\":\"done\"}");
        server.answers.put("/fail", "{\"status\":0,\"info\":\"wrong code\",\"data\":null}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sends with request code 291, waits for a new answer and returns the most recent one. A null
     * fileMap gives a form post.
     */
    private String send(String url, Map<String, Object> map, Map<String, Object> fileMap) throws Exception {
        final int before = answers.size();
        new HttpRequest.Builder().setRequestCode(291).setRequestUrl(url).setRequestName("test")
                .setRequestObj(map).setFileMap(fileMap).setRequestCallback(callback).build().RxSendRequest();
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answers.size() > before;
            }
        });
        return answers.get(answers.size() - 1);
    }

    @Test
    public void statusOneIsSuccessWithDataTextOtherwiseError() throws Exception {
        assertEquals("success|{\"nums\":0}|done|1|291", send(server.url("/ok"), new HashMap<String, Object>(), null));
        // A missing data field reaches success as "{}".
        assertEquals("success|{}|done|1|291", send(server.url("/empty"), new HashMap<String, Object>(), null));
        // Status 0 goes to error, and the null data arrives as empty text.
        assertEquals("error||wrong code|0|291", send(server.url("/fail"), new HashMap<String, Object>(), null));
        // Nothing listens on port 1 of the loopback address, so the request fails. The result must
        // be an error with empty data, status 0 and some non-empty info, which the last check
        // rules out being empty.
        String failed = send("http://127.0.0.1:1/none", new HashMap<String, Object>(), null);
        assertTrue(failed, failed.startsWith("error||") && failed.endsWith("|0|291") && !failed.startsWith("error|||"));
    }

    @Test
    public void nullValuesAreLeftOutOfFormAndMultipart() throws Exception {
        Map<String, Object> map = new HashMap<>();
        // The space and the non-ASCII text check the encoding, the number checks non-string
        // values, and the null checks leaving a field out.
        map.put("city", "上海 1");
        map.put("page", 2);
        map.put("county", null);
        send(server.url("/ok"), map, null);
        assertEquals("application/x-www-form-urlencoded; charset=UTF-8", server.contentType);
        // HashMap order is not fixed, so both field orders pass. The space is encoded as + and the
        // Chinese text as UTF-8 percent escapes.
        assertTrue(server.body, server.body.equals("city=%E4%B8%8A%E6%B5%B7+1&page=2")
                || server.body.equals("page=2&city=%E4%B8%8A%E6%B5%B7+1"));

        // A temporary file with known text, so its bytes can be found in the multipart body.
        File file = File.createTempFile("icon", ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        out.write("PICTURE".getBytes("UTF-8"));
        out.close();
        Map<String, Object> fileMap = new HashMap<>();
        fileMap.put("icon", file);
        send(server.url("/ok"), map, fileMap);
        assertTrue(server.contentType.startsWith("multipart/form-data; boundary="));
        // Plain fields become their own parts, with the value after a blank line and ending in
        // CRLF.
        assertTrue(server.body, server.body.contains("name=\"page\"\r\n\r\n2\r\n"));
        assertTrue(server.body, server.body.contains("name=\"icon\"; filename=\"" + file.getName() + "\""));
        assertTrue(server.body, server.body.contains("PICTURE"));
        // The null field is left out of the multipart body as well.
        assertFalse(server.body, server.body.contains("county"));
    }
}
