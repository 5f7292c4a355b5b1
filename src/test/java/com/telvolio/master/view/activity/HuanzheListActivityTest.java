/*
 * Checks that HuanzheListActivity shows the title and clients handed to it through ActivityHelper,
 * that a row opens that client's profile, and that an empty list shows the empty-data text.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.model.entity.HuanzheItemEntity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

public class HuanzheListActivityTest extends AppTestSupport {

    /**
     * Launches through ActivityHelper from a bare Activity and builds the list screen from the
     * intent it started, so the title and clients travel as real extras.
     */
    private static HuanzheListActivity open(String title, ArrayList<HuanzheItemEntity> clients) {
        ActivityHelper.openHuanzheListActivity(Robolectric.setupActivity(Activity.class), title, clients);
        return start(HuanzheListActivity.class, nextStarted());
    }

    private static HuanzheItemEntity client(int id, String name, String phone) {
        HuanzheItemEntity entity = new HuanzheItemEntity();
        // Each client uses view type -15, which this test expects to render as a client row with
        // name and masked phone.
        entity.setViewType(-15);
        entity.setHuanzheId(id);
        entity.setHuanzheName(name);
        entity.setPhone(phone);
        return entity;
    }

    @Test
    public void theGivenClientsAreListedAndOpenTheirProfile() {
        HuanzheListActivity list = open("新增用户", new ArrayList<>(Arrays.asList(
                client(31, "王芳", "13900000001"), client(32, "李强", "13900000002"))));
        View root = list.getWindow().getDecorView();
        assertTrue(texts(root).containsAll(Arrays.asList("新增用户", "王芳     139****0001", "李强     139****0002")));
        ((RecyclerView) root.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.ll_item).performClick();
        Intent profile = nextStarted();
        assertEquals(HuanzheGuanliActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(32, profile.getIntExtra("huanzheId", 0));

        // An empty list still shows the title bar and, in place of rows, the empty-data text.
        HuanzheListActivity empty = open("新增用户", new ArrayList<>());
        assertTrue(texts(empty.getWindow().getDecorView()).contains("数据为空"));
    }
}
