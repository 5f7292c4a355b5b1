/*
 * Checks the feedback screen reached from the Mine tab: each attached picture is uploaded,
 * submitting sends the text and the uploaded paths, and text that is too short is refused without
 * a request. openFeedback registers the Mine tab's answers and the feedback answer, taps the
 * feedback row and starts the screen from the fired Intent. addPicture taps the grid's last cell,
 * the add tile, then waits first for the upload request to reach the server and then for the tip
 * that the answer sets.
 */
package com.telvolio.master.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.view.fragment.MineFragmentTest;

import org.junit.Test;

import okhttp3.mockwebserver.RecordedRequest;

public class FeedbackActivityTest extends AppTestSupport {

    private FeedbackActivity openFeedback() {
        loggedIn();
        respond("b2/api/v10/user/getWorkRoomInfo", MineFragmentTest.TRIAL_SHOP);
        respond("b1/api/doctor/get_user_info", MineFragmentTest.USER_INFO);
        respond("b2/api/v10/wallet/wallet", MineFragmentTest.WALLET);
        respond("b2/api/v10/help/feedback", "{\"ret\":0,\"errMsg\":\"\"}");
        MineFragmentTest.startOnMineTab().findViewById(R.id.layout_item_feedback).performClick();
        Intent intent = nextStarted();
        // Checking the Intent's target before starting it makes a wrong row fail here rather than
        // later.
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        return start(FeedbackActivity.class, intent);
    }

    @Test
    public void sendsFeedbackWithAPicture() throws Exception {
        FeedbackActivity feedback = openFeedback();
        respond("b2/api/v10/file/uploadImg", "{\"ret\":0,\"datas\":{\"img_url\":\"http://x/f.png\",\"local\":\"feedback/1.png\"}}");
        GridView pictures = feedback.findViewById(R.id.gridView);
        addPicture(feedback, pictures);
        // Each upload is sent with type doctor.
        assertEquals("doctor", param(request("b2/api/v10/file/uploadImg"), "type"));
        assertEquals("上传成功！", ((TextView) feedback.findViewById(R.id.tv_tip)).getText().toString());
        // One picture plus the add tile gives two cells.
        assertEquals(2, pictures.getAdapter().getCount());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("预约页面加载有点慢，希望优化一下");
        feedback.findViewById(R.id.tv_submit).performClick();
        idle();

        RecordedRequest sent = request("b2/api/v10/help/feedback");
        assertEquals("预约页面加载有点慢，希望优化一下", param(sent, "cont"));
        // images carries the upload answer's local value, not its img_url.
        assertEquals("feedback/1.png", param(sent, "images"));
        assertEquals("提交成功", ((TextView) feedback.findViewById(R.id.tv_tip)).getText().toString());
        // After the success tip the screen closes on a delay; idleFor(1500) lets that run so
        // isFinishing turns true.
        idleFor(1500);
        assertTrue(feedback.isFinishing());
    }

    /** Taps the add tile (the last one) and picks a picture, which the screen uploads. */
    private void addPicture(FeedbackActivity feedback, GridView pictures) throws Exception {
        // Counts the upload requests so far, so the first wait can tell when a new one has
        // arrived.
        int uploads = (int) requests.stream().filter(r -> r.getPath().contains("uploadImg")).count();
        TextView tip = feedback.findViewById(R.id.tv_tip);
        // Clearing the tip lets the second wait see the new answer and not a leftover one.
        tip.setText("");
        int last = pictures.getAdapter().getCount() - 1;
        KangguanshiModifyActivityTest.pickAndCrop(feedback, pictures.getAdapter().getView(last, null, pictures).findViewById(R.id.iv_pic_select_click));
        // Waits up to 100 times 50 ms for the request count to grow; there is no idle here because
        // the upload runs on another thread.
        for (int i = 0; i < 100 && requests.stream().filter(r -> r.getPath().contains("uploadImg")).count() == uploads; i++) {
            Thread.sleep(50);
        }
        // This wait idles on each pass so that the answer posted to the main thread can set the
        // tip.
        for (int i = 0; i < 100 && tip.getText().length() == 0; i++) { // the upload's answer is shown
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void sixPicturesAtMost() throws Exception {
        FeedbackActivity feedback = openFeedback();
        respond("b2/api/v10/file/uploadImg", "{\"ret\":0,\"datas\":{\"img_url\":\"http://x/f.png\",\"local\":\"f.png\"}}");
        GridView pictures = feedback.findViewById(R.id.gridView);
        for (int i = 0; i < 6; i++) {
            addPicture(feedback, pictures);
        }
        // Six pictures fill all six cells: no add tile is appended again, and the last cell's add
        // button is hidden.
        assertEquals(6, pictures.getAdapter().getCount());
        assertEquals(View.GONE, pictures.getAdapter().getView(5, null, pictures).findViewById(R.id.iv_pic_select_click).getVisibility());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("预约页面加载有点慢，希望优化一下");
        feedback.findViewById(R.id.tv_submit).performClick();
        idle();
        // The six local paths are joined with | in the order they were added.
        assertEquals("f.png|f.png|f.png|f.png|f.png|f.png", param(request("b2/api/v10/help/feedback"), "images"));
    }

    @Test
    public void aShortFeedbackIsNotSent() {
        FeedbackActivity feedback = openFeedback();
        ((EditText) feedback.findViewById(R.id.et_content)).setText("太慢了");
        feedback.findViewById(R.id.tv_submit).performClick();

        // Three characters are refused with the tip that at least 10 characters are needed.
        assertEquals("最少输入10个字", ((TextView) feedback.findViewById(R.id.tv_tip)).getText().toString());
        // noneMatch looks at every recorded request path, so any path containing feedback fails
        // the test.
        assertTrue(requests.stream().noneMatch(r -> r.getPath().contains("feedback")));
    }
}
