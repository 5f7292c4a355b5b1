/*
 * Opens the announcements list the way the app does, through ActivityHelper, and checks that the
 * two staged messages appear and that the list request carries position 3.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.helper.ActivityHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

public class MessageListActivityTest extends AppTestSupport {

    @Test
    public void theAnnouncementsListShowsTheMessages() {
        loggedIn();
        respond("b2/api/v10/news/message/getMessageList", "{\"ret\":0,\"datas\":{\"messages\":["
                + "{\"id\":1,\"time\":\"2024-03-01 09:00\",\"type\":3,\"content\":\"系统将于本周六凌晨维护\"},"
                + "{\"id\":2,\"time\":\"2024-03-05 10:00\",\"type\":3,\"content\":\"春季养生活动已上线\"}]}}");
        // A built but never created LoginActivity only serves as the context that ActivityHelper
        // starts from. The intent it records is then started for real.
        LoginActivity from = Robolectric.buildActivity(LoginActivity.class).get();
        ActivityHelper.openMessageListActivity(from);
        Intent intent = nextStarted();
        MessageListActivity list = start(MessageListActivity.class, intent);
        idle();

        List<String> shown = texts(list.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("系统将于本周六凌晨维护", "春季养生活动已上线")));
        assertEquals("3", param(request("b2/api/v10/news/message/getMessageList"), "position"));
    }
}
