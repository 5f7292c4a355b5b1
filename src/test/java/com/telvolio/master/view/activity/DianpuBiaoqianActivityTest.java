/*
 * Tests the shop tag screen reached from the shop tab at index 2. The served label list has system
 * tags 1 and 2 selected, 3 and 4 unselected, and one unselected custom tag with id 21. Tapping
 * tags 3 and 4 runs into the limit of three. Adding a custom tag goes through a dialog and
 * addLabel, and deleting the old one through a confirm dialog and delLabel. Saving sends the
 * selected ids and the switch, then closes the screen with result code 205.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.view.fragment.DianpuFragmentTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

public class DianpuBiaoqianActivityTest extends AppTestSupport {

    @Test
    public void choosesTagsAddsAndDeletesACustomTagAndSaves() {
        loggedIn();
        respond("b2/api/v10/user/getWorkRoomInfo", DianpuFragmentTest.TRIAL_SHOP);
        respond("b4/module/api/sxkys/stock/partner/labelList", "{\"ret\":0,\"datas\":{\"partner_label_switch\":1,"
                + "\"system\":[{\"id\":1,\"name\":\"中医调理\",\"select\":1},{\"id\":2,\"name\":\"体质测评\",\"select\":1},"
                + "{\"id\":3,\"name\":\"四季养生\",\"select\":0},{\"id\":4,\"name\":\"艾灸推拿\",\"select\":0}],"
                + "\"custom\":[{\"id\":21,\"name\":\"社区老店\",\"select\":0}]}}");
        respond("b4/module/api/sxkys/stock/partner/addLabel", "{\"ret\":0,\"datas\":{\"data\":{\"id\":23,\"name\":\"停车方便\",\"select\":0}}}");
        respond("b4/module/api/sxkys/stock/partner/delLabel", "{\"ret\":0}");
        respond("b4/module/api/sxkys/stock/partner/editSelectLabel", "{\"ret\":0}");
        MainActivity2 main = start(MainActivity2.class);
        tapTab(main, 2);
        // Runs the clock forward so the shop tab finishes loading before its tag entry is tapped.
        idleFor(1000);
        main.findViewById(R.id.ll_biaoqian_config).performClick();
        DianpuBiaoqianActivity tags = start(DianpuBiaoqianActivity.class, nextStarted());
        idle();
        ViewGroup system = tags.findViewById(R.id.ll_system_container);
        // Tag 3 makes three selected; the tap on tag 4 is refused with the tip, which is why the
        // save later sends [1,2,3].
        system.getChildAt(2).findViewById(R.id.rl_content_container).performClick();
        system.getChildAt(3).findViewById(R.id.rl_content_container).performClick();
        assertEquals("最多选择3个标签！", ((TextView) tags.findViewById(R.id.tv_tip)).getText().toString());

        tags.findViewById(R.id.tv_add).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_title)).setText("停车方便");
        // The tag the addLabel reply returns is appended after tag 21, giving two custom rows.
        add.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("停车方便", param(request("b4/module/api/sxkys/stock/partner/addLabel"), "name"));
        ViewGroup custom = tags.findViewById(R.id.ll_custom_container);
        assertEquals(2, custom.getChildCount());
        // Child 0 is still tag 21, as the label_id sent below shows; the delete waits for its
        // confirm dialog.
        custom.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        idle();
        assertEquals("21", param(request("b4/module/api/sxkys/stock/partner/delLabel"), "label_id"));
        assertTrue(texts(custom).contains("停车方便"));
        assertEquals(1, custom.getChildCount());

        idleFor(1000);
        tags.findViewById(R.id.tv_save).performClick();
        idle();
        RecordedRequest save = request("b4/module/api/sxkys/stock/partner/editSelectLabel");
        // Custom tags were never selected, so only the system ids go out, in order.
        assertEquals("[1,2,3]", param(save, "partner_label_ids"));
        assertEquals("1", param(save, "partner_label_switch"));
        assertEquals(205, shadowOf(tags).getResultCode());
        assertTrue(tags.isFinishing());
    }
}
