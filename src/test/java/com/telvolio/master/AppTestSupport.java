package com.telvolio.master;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.telvolio.master.global.MyApplication;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.model.entity.UserEntity;
import com.telvolio.master.model.sharedpreferences.SettingSharedPreferences;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Base of the job tests: the app under Robolectric, pointed (MyUrlConfig.setHost) at the test's
 * own MockWebServer, which answers each path with the body the test gave with respond() and
 * records every request. Requests run at once on the calling thread (RxJava's io scheduler is
 * replaced), their results reach the main looper, and idle() delivers them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTestSupport {

    protected MockWebServer server;
    private final Map<String, String> responses = new ConcurrentHashMap<>();
    protected final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    /**
     * The app keeps its stores and shared state in statics, which outlive one test's application:
     * each test starts with them empty, as a fresh install does.
     */
    @Before
    public void freshInstall() throws Exception {
        clear(field(SettingSharedPreferences.getInstance(), "sharedPreferences"));
        clear(field(field(UserSharedPreferences.getInstance(), "securePreferences"), "sharedPreferences"));
        MyApplication.setCurrentJuese(-1);
        MyApplication.dianpuStatueEntity = null;
        MyApplication.renzhengStatueEntity = null;
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void clear(Object sharedPreferences) {
        ((SharedPreferences) sharedPreferences).edit().clear().commit();
    }

    @Before
    public void startServer() throws IOException {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String body = responses.get(request.getRequestUrl().encodedPath().substring(1));
                return body == null
                        ? new MockResponse().setResponseCode(404).setBody("{\"ret\":404,\"errMsg\":\"no answer\"}")
                        : new MockResponse().setBody(body);
            }
        });
        server.start();
        MyUrlConfig.setHost(server.url("/").toString());
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
        RxJavaPlugins.reset();
    }

    /** Answers path (for example "b2/api/v10/user/getWorkRoomInfo") with the JSON body. */
    protected void respond(String path, String json) {
        responses.put(path, json);
    }

    /** The last request to path; fails when there was none. */
    protected RecordedRequest request(String path) {
        RecordedRequest found = null;
        for (RecordedRequest r : requests) {
            if (r.getRequestUrl().encodedPath().equals("/" + path)) {
                found = r;
            }
        }
        assertNotNull("no request to " + path, found);
        return found;
    }

    /** A parameter of a request: from its query, else from its form body. */
    protected static String param(RecordedRequest request, String name) {
        String value = request.getRequestUrl().queryParameter(name);
        if (value == null && request.getBodySize() > 0) {
            HttpUrl form = HttpUrl.get("http://x/?" + request.getBody().clone().readUtf8());
            value = form.queryParameter(name);
        }
        return value;
    }

    /** Runs what is due on the main looper (delivered results, posted work). */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's clock run on by millis, running what falls due. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Stores a logged-in user, as a login does. */
    protected static void loggedIn() {
        UserEntity user = new UserEntity();
        user.setUid("test-token");
        user.setPhone("13800138000");
        user.setName("测试用户");
        UserSharedPreferences.getInstance().saveUserEntity(user);
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the bottom tab at index (0 首页 … 3 个人中心) of the main screen, as a user does. */
    protected static void tapTab(Activity main, int index) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(index).performClick();
        idle();
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The texts of the visible TextViews under view. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
