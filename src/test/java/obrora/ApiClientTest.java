/*
 * Runs the app's networking against an in-process HttpServer on a free loopback port: the setup
 * points ApiClient's base property at it and re-inits the service, so every host named in the
 * tests lands on this server with only its path and query kept. The handler records each request
 * into received and answers with whatever reply holds, so each test sets reply before sending.
 * Requests are consumed with blockingSubscribe, so the observer callbacks have run before the
 * assertions; the sync test polls instead, because its requests start in the background.
 */
package obrora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivolia.support.cloudtalking.frame.retrofitx.bean.BaseBean;
import com.seltano.clock.bean.LoginInfo;
import com.seltano.clock.bean.UserInfo;
import com.seltano.clock.bean.WallPaperResponse.ResBean.VerticalBean;
import com.seltano.clock.utils.AccountUtil;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.rxjava3.core.Observable;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's HTTP path (ApiClient, RxRequests, the observers) against a local server that clock.api.base points
 * every API host at: what the server receives, and how each kind of response reaches the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private HttpServer server;
    /**
     * One entry per request in the order handled: method, URI with query, Content-Type (the text
     * null when absent) and body, joined by spaces.
     */
    private final List<String> received = new ArrayList<>();
    /**
     * volatile because the handler reads it on a server thread after the test thread writes it.
     */
    private volatile String reply;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back through getAddress for the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + type + " "
                        + new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // Every path gets this body with status 200, so each failure case comes from the
            // body's code, not the HTTP status.
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set before initService so the service is built with this base; stopServer clears it
        // after each test.
        System.setProperty(ApiClient.API_BASE_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        ApiClient.getInstance().initService();
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(ApiClient.API_BASE_PROPERTY);
    }

    /** Sends the request and gives what reached the observer: "success", "failed" or nothing, and the bean. */
    private Object[] userInfo(Observable<String> request) {
        // outcome[0] stays null when neither callback runs, as with a code 2003 body.
        Object[] outcome = new Object[2];
        request.blockingSubscribe(new ResultObserver<UserInfo>(UserInfo.class) {
            @Override
            public void success(UserInfo result) {
                outcome[0] = "success";
                outcome[1] = result;
            }

            @Override
            public void failed(UserInfo result) {
                outcome[0] = "failed";
                outcome[1] = result;
            }
        });
        return outcome;
    }

    @Test
    public void codesZeroAndOneAreSuccessAndTheRequestKeepsItsPath() {
        // id and isVip sit inside data and still reach UserInfo, and code 1 counts as success.
        reply = "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":\"u1\",\"isVip\":1}}";
        Object[] outcome = userInfo(RxRequests.toObservable(
                ApiClient.newRequest("https://api.service.example/core/user/info").addParam("access_token", "t1")));
        assertEquals("success", outcome[0]);
        assertEquals("u1", ((UserInfo) outcome[1]).getId());
        assertTrue(((UserInfo) outcome[1]).isVipUser());
        // newRequest sends POST with the params as a JSON body, and only the path of the original
        // host reaches the server.
        assertEquals("POST /core/user/info application/json; charset=utf-8 {\"access_token\":\"t1\"}", received.get(0));

        reply = "{\"code\":0,\"id\":\"u2\"}";
        outcome = userInfo(RxRequests.execute(ApiClient.Companion.get("https://api.account.example/core/user/info?v=2")
                .addParam("access_token", "t2")));
        assertEquals("success", outcome[0]);
        assertEquals("u2", ((UserInfo) outcome[1]).getId());
        // get appends params to the existing query with & and sends no body, so the Content-Type
        // is recorded as null and the body as empty.
        assertEquals("GET /core/user/info?v=2&access_token=t2 null ", received.get(1));
    }

    @Test
    public void otherCodesFailAndCode2003IsDropped() {
        // message stands in for msg when msg is absent, as getMsg shows below.
        reply = "{\"code\":401,\"message\":\"token expired\"}";
        Object[] outcome = userInfo(RxRequests.request(ApiClient.newRequest("https://api.focus.example/core/focus/sessions/query")));
        assertEquals("failed", outcome[0]);
        assertEquals(401, ((BaseBean) outcome[1]).getCode());
        assertEquals("token expired", ((BaseBean) outcome[1]).getMsg());

        reply = "{\"code\":2003,\"msg\":\"busy\"}";
        assertNull(userInfo(RxRequests.toObservable(ApiClient.newRequest("https://api.inbox.example/core/message/pending")))[0]);

        // With the server stopped the connection fails, so onError gives a bean with code -1.
        server.stop(0);
        outcome = userInfo(RxRequests.toObservable(ApiClient.newRequest("https://api.service.example/core/sys/auth/logout")));
        assertEquals("failed", outcome[0]);
        assertEquals(-1, ((BaseBean) outcome[1]).getCode());
    }

    @Test
    public void anAwaitedSyncAnsweredWith2003GoesOnToTheNextAddressAtOnce() throws Exception {
        reply = "{\"code\":2003,\"msg\":\"busy\"}";
        // The saved token lets the sync run; clear in finally keeps the user from reaching other
        // tests.
        LoginInfo.Companion.saveLoginInfo(new LoginInfo("", "", "t1", "r1"));
        try {
            // Saving the user starts the countdown sync, which awaits each of its two addresses in turn (30 s at most).
            AccountUtil.INSTANCE.setUserInfo(new UserInfo("u1", "", "", "", 0));
            // Polls up to 10 s for two requests; since each wait may take 30 s, a second request
            // within 10 s shows the 2003 answer ended the first wait at once rather than by
            // timeout.
            long end = System.currentTimeMillis() + 10_000;
            while (received.size() < 2) {
                assertTrue(received.toString(), System.currentTimeMillis() < end);
                Thread.sleep(20);
            }
            assertTrue(received.get(1), received.get(1).startsWith("POST /core/api/v1/countdown/sync"));
        } finally {
            AccountUtil.INSTANCE.clear();
        }
    }

    @Test
    public void listDataMustBeAnArray() {
        List<Object> outcome = new ArrayList<>();
        // The first body's data is an array and reaches success; the second's is an object, which
        // the list observer sends to failed with null data.
        for (String body : new String[]{"{\"code\":0,\"data\":[{\"thumb\":\"https://img.cdn.example/1.jpg\"}]}",
                "{\"code\":0,\"data\":{\"thumb\":\"x\"}}"}) {
            reply = body;
            RxRequests.toListObservable(ApiClient.newRequest("https://api.service.example/core/api/wallpaper/vertical"))
                    .blockingSubscribe(new ListObjectObserver<VerticalBean>(VerticalBean.class) {
                        @Override
                        public void success(List<VerticalBean> data, String msg) {
                            outcome.add(data.get(0).getThumb());
                        }

                        @Override
                        public void failed(List<VerticalBean> data, int code, String msg) {
                            outcome.add("failed " + data);
                        }
                    });
        }
        assertEquals(Arrays.asList("https://img.cdn.example/1.jpg", "failed null"), outcome);
    }

    @Test
    public void multipartUploadIsPosted() {
        reply = "{\"code\":0}";
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("purpose", "cover")
                .addFormDataPart("file", "up.jpg", RequestBody.create(new byte[]{1, 2}, MediaType.get("image/jpeg")))
                .build();
        // setMultipartBody sends the form as a POST; blockingSubscribe with no observer only waits
        // for the call to end.
        ApiClient.request("https://api.clock.example/core/countdown/image/upload").setMultipartBody(body).asObservable()
                .blockingSubscribe();
        // The recorded Content-Type begins with multipart/form-data, and the part's name and value
        // appear in the recorded body.
        assertTrue(received.get(0), received.get(0).startsWith("POST /core/countdown/image/upload multipart/form-data"));
        assertTrue(received.get(0).contains("name=\"purpose\"") && received.get(0).contains("cover"));
    }
}
