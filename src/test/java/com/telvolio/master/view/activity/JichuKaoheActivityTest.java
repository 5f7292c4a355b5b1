/*
 * Tests the exam flow from the workbench card: type list, question screen, answer submission and
 * result screen. serveExam serves the four exam endpoints from the shared fixtures. tapTheExamCard
 * rewrites auth_stat in the shop fixture and taps the card, and next() then picks up each started
 * screen in turn. The tests cover a full three-question pass, a single-choice question with five
 * answers, and a failing score. The last test also shows that auth_stat 3 opens the modify screen
 * instead of the exam.
 */
package com.telvolio.master.view.activity;

import static com.telvolio.master.view.activity.TijianReportActivityTest.data;
import static com.telvolio.master.view.activity.TijianReportActivityTest.next;
import static com.telvolio.master.view.activity.TijianReportActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.telvolio.master.AppTestSupport;
import com.telvolio.master.R;
import com.telvolio.master.model.entity.KaoheTypeEntity;
import com.telvolio.master.view.fragment.HomeFragmentTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import okhttp3.mockwebserver.RecordedRequest;

/** The basic exam of a health manager, opened from the workbench card (auth_stat 4 only). */
@Config(qualifiers = "w360dp-h2000dp")
public class JichuKaoheActivityTest extends AppTestSupport {

    void serveExam() throws Exception {
        // Each endpoint gets the fixture keyed by its own full path, so the same string is passed
        // to respond and to data.
        for (String path : Arrays.asList("getExamTypeList", "getExamQuestions", "saveExamAnswer", "getExamResult")) {
            respond("b2/api/v10/doctor/doctor/" + path, data("b2/api/v10/doctor/doctor/" + path));
        }
    }

    /** The workbench of a health manager with the given certification state; its exam card tapped. */
    KangguanshiHomeActivity tapTheExamCard(int authState) {
        // shop(1, 1) contains the text "auth_stat":3. The replace only changes the state while
        // that exact text is present; otherwise the state stays 3.
        respond("b2/api/v10/user/getWorkRoomInfo", HomeFragmentTest.shop(1, 1).replace("\"auth_stat\":3", "\"auth_stat\":" + authState));
        KangguanshiHomeActivity workbench = start(KangguanshiHomeActivity.class);
        idle();
        // Returns without idling. Callers read the resulting screen or intent with next() or
        // nextStarted().
        workbench.findViewById(R.id.ll_zhaomubaoming).performClick();
        return workbench;
    }

    static String tip(JichuKaoheDetailActivity exam) {
        return ((TextView) exam.findViewById(R.id.tv_tip)).getText().toString();
    }

    @Test
    public void answeringEveryQuestionSubmitsThemAndAPassLeadsToTheNextType() throws Exception {
        loggedIn();
        serveExam();
        tapTheExamCard(4);
        JichuKaoheActivity types = next(JichuKaoheActivity.class);
        // The percentages come from the per-type progress in the type-list fixture.
        assertTrue(shown(types).toString(), shown(types).containsAll(Arrays.asList("基础考核", "中医基础", "100%",
                "体质辨识", "九种体质的特征", "50%", "舌诊识图", "0%")));

        types.findViewById(R.id.layout_jichu_kaohe_item2).performClick();
        JichuKaoheDetailActivity exam = next(JichuKaoheDetailActivity.class);
        RecordedRequest asked = request("b2/api/v10/doctor/doctor/getExamQuestions");
        // The second type card sends type_id 2 and exam_sn E1002 when loading its questions.
        assertEquals("2", param(asked, "type_id"));
        assertEquals("E1002", param(asked, "exam_sn"));
        assertTrue(shown(exam).contains("气虚质最主要的表现是什么？"));
        exam.findViewById(R.id.ll_answer_a).performClick();
        // After one answer to the first of three questions the progress reads 33%, which matches 1
        // of 3 rounded down.
        assertEquals("33%", ((TextView) exam.findViewById(R.id.tv_progress_txt)).getText().toString());
        exam.findViewById(R.id.tv_next_question).performClick();
        // Moving on saves only the question just answered, as a one-element array holding the
        // chosen answer id 211.
        assertEquals("[{\"exam_id\":21,\"choose_ids\":\"211\"}]", param(request("b2/api/v10/doctor/doctor/saveExamAnswer"), "answer"));

        // Tapping a and then b on the second question keeps both, which the final save shows as
        // "221,222".
        exam.findViewById(R.id.ll_answer_a).performClick();
        exam.findViewById(R.id.ll_answer_b).performClick();
        exam.findViewById(R.id.tv_next_question).performClick();
        // On the last question the next button reads 提交.
        assertTrue(shown(exam).containsAll(Arrays.asList("平和质的人一般睡眠如何？", "提交")));
        exam.findViewById(R.id.tv_next_question).performClick();
        // Submitting with the third question unanswered shows this tip.
        assertEquals("还有问题没做", tip(exam));

        // Cleared so that request() below finds the final save and not the earlier single-question
        // one.
        requests.clear();
        // The type list is re-served with progress 50 changed to 100 before the final submission.
        respond("b2/api/v10/doctor/doctor/getExamTypeList",
                data("b2/api/v10/doctor/doctor/getExamTypeList").replace("\"progress\": 50", "\"progress\": 100"));
        exam.findViewById(R.id.ll_answer_a).performClick();
        exam.findViewById(R.id.tv_next_question).performClick();
        idle();
        asked = request("b2/api/v10/doctor/doctor/saveExamAnswer");
        assertEquals("2", param(asked, "type_id"));
        // The final save carries all three answers in question order, with multiple choices joined
        // by commas.
        assertEquals("[{\"exam_id\":21,\"choose_ids\":\"211\"},{\"exam_id\":22,\"choose_ids\":\"221,222\"},"
                + "{\"exam_id\":23,\"choose_ids\":\"231\"}]", param(asked, "answer"));
        JichuKaoheResultActivity result = next(JichuKaoheResultActivity.class);
        assertEquals("2", param(request("b2/api/v10/doctor/doctor/getExamResult"), "type_id"));
        assertTrue(shown(result).toString(), shown(result).containsAll(Arrays.asList("测试合格", "进入下一项", "返回首页学习")));

        result.findViewById(R.id.tv_click_1).performClick();
        // 进入下一项 opens the type with id 3, the one after type 2.
        assertEquals(3, ((KaoheTypeEntity) nextStarted().getSerializableExtra("kaoheTypeEntity")).getId());
    }

    @Test
    public void aSingleChoiceQuestionWithFiveAnswersTakesATap() throws Exception {
        loggedIn();
        serveExam();
        // Inserts answer 215 ahead of answer 214, giving five answers. String.replace changes
        // every match, so the fixture must contain that text once for exactly one answer to be
        // added.
        respond("b2/api/v10/doctor/doctor/getExamQuestions", data("b2/api/v10/doctor/doctor/getExamQuestions")
                .replace("\"id\": 214,", "\"id\": 215, \"content\": \"舌苔厚腻\", \"img\": \"\", \"select\": 0}, {\"id\": 214,"));
        tapTheExamCard(4);
        next(JichuKaoheActivity.class).findViewById(R.id.layout_jichu_kaohe_item2).performClick();
        JichuKaoheDetailActivity exam = next(JichuKaoheDetailActivity.class);
        exam.findViewById(R.id.ll_answer_a).performClick();
        exam.findViewById(R.id.ll_answer_b).performClick();

        assertEquals("33%", ((TextView) exam.findViewById(R.id.tv_progress_txt)).getText().toString());
        // Tapping b after a moves the selection, so a shows the unselected icon and the progress
        // stays at 33%.
        assertEquals(R.drawable.icon_select_no_white, shadowOf(((ImageView) exam.findViewById(R.id.iv_answer_a)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icon_select_yes_yellow, shadowOf(((ImageView) exam.findViewById(R.id.iv_answer_b)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aScoreBelow80IsRetakenAndOnlyAnExamReadyManagerGetsTheExam() throws Exception {
        loggedIn();
        serveExam();
        // A score of 79 sits just under the 80 named by the test and must produce the failed
        // result.
        respond("b2/api/v10/doctor/doctor/getExamResult", "{\"ret\":0,\"datas\":{\"res\":{\"score\":79}}}");
        tapTheExamCard(4);
        JichuKaoheActivity types = next(JichuKaoheActivity.class);
        // The first type is at 100% in the fixture, and tapping it opens the result screen
        // directly.
        types.findViewById(R.id.layout_jichu_kaohe_item1).performClick();
        JichuKaoheResultActivity result = next(JichuKaoheResultActivity.class);
        assertTrue(shown(result).toString(), shown(result).containsAll(Arrays.asList("不合格", "重新考核")));
        result.findViewById(R.id.tv_click_1).performClick();
        assertEquals(JichuKaoheDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Retaking starts the question screen and also finishes the result screen.
        assertTrue(result.isFinishing());

        tapTheExamCard(3);
        // The same card at auth_stat 3 opens the modify screen instead of the exam.
        assertEquals(KangguanshiModifyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
