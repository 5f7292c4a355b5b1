/*
 * Checks that opening the brand list from MainActivity2 through ActivityHelper sends a GET to the
 * b2/ path and puts the list's title text in the window, with a one-item reply served for that
 * path.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.helper.ActivityHelper;

import org.junit.Test;

public class HezuoPinpaiListActivityTest extends AppTestSupport {

    @Test
    public void theBrandListAsksTheServerAndShowsItsTitle() {
        loggedIn();
        respond("b2/", "{\"ret\":0,\"datas\":{\"messages\":[{\"title\":\"同仁养生\",\"img\":\"\",\"link\":\"\"}]}}");
        MainActivity2 main = start(MainActivity2.class);
        ActivityHelper.openHezuoPinpaiListActivity(main);
        HezuoPinpaiListActivity brands = start(HezuoPinpaiListActivity.class, nextStarted());
        idle();
        assertEquals("GET", request("b2/").getMethod());
        assertTrue(texts(brands.getWindow().getDecorView()).contains("合作品牌"));
    }
}
