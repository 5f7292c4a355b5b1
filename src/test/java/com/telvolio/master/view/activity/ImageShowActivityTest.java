/*
 * Checks that the face picture on the diagnosis screen, reached from the first order in the order
 * list, opens ImageShowActivity with that picture's URL and needResize set to false.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;

import org.junit.Test;

public class ImageShowActivityTest extends AppTestSupport {

    @Test
    public void aTappedFacePictureOpensFullScreen() {
        // The face URL lives on the mock web server and replaces the empty main picture in the
        // SHOW reply below.
        String face = server.url("/img/face.jpg").toString();
        loggedIn();
        respond("b2/api/v10/diagnose/order/getOrderList", OrderListOtherActivityTest.ORDERS);
        respond("b2/api/v10/diagnose/medical/show", ZhenduanActivityTest.SHOW.replace("\"main\":\"\"", "\"main\":\"" + face + "\""));
        OrderListOtherActivity list = start(OrderListOtherActivity.class);
        idle();
        ((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ZhenduanActivity zhenduan = start(ZhenduanActivity.class, nextStarted());
        idle();

        zhenduan.findViewById(R.id.iv_jilu_mianbu_pic).performClick();
        Intent intent = nextStarted();
        assertEquals(ImageShowActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(face, intent.getStringExtra("imgUrl"));
        // The default passed is true, so this only passes if the extra is really set to false.
        assertFalse(intent.getBooleanExtra("needResize", true));
        ImageShowActivity picture = start(ImageShowActivity.class, intent);
        idle();
        // The picture screen shows its own title once built from the captured intent.
        assertTrue(texts(picture.getWindow().getDecorView()).contains("图片查看"));
    }
}
