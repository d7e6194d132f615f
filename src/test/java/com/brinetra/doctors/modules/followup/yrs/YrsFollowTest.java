/*
 * Robolectric tests that drive the follow-up review screens from login to send and then read back
 * the followup and message records held by the standIn rule. Each test logs in with a project name
 * through YrsSteps and opens a screen from a follow-tab row or from a message. It fills the form,
 * confirms the dialog, and checks the record with record(). The helpers below share those steps:
 * loaded waits until the screen has filled in, and submit clicks, confirms and waits for the
 * screen to close. Some tests edit a record before opening a screen, because the screen shows
 * whatever that record holds when it loads.
 */
package com.brinetra.doctors.modules.followup.yrs;

import static com.brinetra.doctors.modules.followup.yrs.YrsSteps.record;
import static com.brinetra.doctors.modules.followup.yrs.YrsSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinetra.doctors.R;
import com.brinetra.doctors.SmallVideoPlayer;
import com.brinetra.doctors.StandInRule;
import com.brinetra.doctors.ViewPagerActivity;
import com.brinetra.doctors.modules.followup.yrs.activity.FollowTRSActivity;
import com.brinetra.doctors.modules.followup.yrs.activity.FollowYRSActivity;
import com.brinetra.doctors.utils.Contacts;
import com.rey.material.widget.Switch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Follow-up review of projects 3 (FollowYRSActivity) and 5/9 (FollowTRSActivity). */
@RunWith(RobolectricTestRunner.class)
public class YrsFollowTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Reading fields before the screen has loaded would only see the empty layout. The screen
     * counts as loaded once glw_first_time shows non-empty text. The argument is returned with its
     * concrete type so that open(...) can be wrapped inline.
     */
    private static <T extends Activity> T loaded(final T a) {
        StandInRule.waitFor(() -> !"".equals(text(a, R.id.glw_first_time)));
        return a;
    }

    /**
     * Only VISIBLE counts, so GONE and INVISIBLE both give false.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * This flips the Switch's checked state in code. The tests then read the label next to the
     * switch to see how the screen reacted.
     */
    private static void flip(Activity a, int id) {
        ((Switch) a.findViewById(id)).toggle();
    }

    /**
     * The steps must run in this order: click send, answer the confirmation dialog with the given
     * title using the positive button, then wait for the activity to finish. The call returns only
     * once the screen has closed itself, so it is used only where a send is expected to succeed.
     */
    private static void submit(Activity a, String title) {
        a.findViewById(R.id.common_layout_submit_btn).performClick();
        YrsSteps.answer(title, AlertDialog.BUTTON_POSITIVE);
        StandInRule.waitFor(a::isFinishing);
    }

    /**
     * medicalInfo is stored as a JSON string inside submit, not as a nested object, so it has to
     * be parsed a second time.
     */
    private static JSONObject medicalInfo(JSONObject follow) {
        return JSON.parseObject(follow.getJSONObject("submit").getString("medicalInfo"));
    }

    private static String value(JSONObject info, String key) {
        return info.getJSONObject(key).getString("value");
    }

    @Test
    public void yrsFollowUpFromTheFollowTabGoesToTheProjectOfficeAndReadsBackConfirmed() {
        FragmentActivity main = YrsSteps.login(standIn, "易瑞沙");
        FollowYRSActivity a = loaded(YrsSteps.open(YrsSteps.tapFollowRow(main, 0, "陈静"), FollowYRSActivity.class));
        String screen = StandInRule.screenText(a.getWindow().getDecorView());
        // The whole screen text is the assertion message, so a failure shows what was actually
        // rendered.
        assertTrue(screen, screen.contains("陈静\n编号:405\n易瑞沙患者援助项目") && screen.contains("2024-04-28"));

        ((EditText) a.findViewById(R.id.kps_et)).setText("80");
        YrsSteps.clickItem((RecyclerView) a.findViewById(R.id.RECIST_rv), "SD");
        flip(a, R.id.yrs_suggest_switch);
        assertEquals("否", text(a, R.id.yrs_suggest_tv));
        ((EditText) a.findViewById(R.id.comment)).setText("继续服药，三个月后复查CT");
        submit(a, "请确认是否提交？");

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JSONObject f = record(standIn, "followups", "405");
        // In these tests status becomes "1" after a pass and "2" after a return.
        assertEquals("1", f.getString("status"));
        // The video switch was never touched, yet the record shows "1". In the next test, flipping
        // that switch gives "2".
        assertEquals("1", f.getJSONObject("submit").getString("isVideoFileQualified"));
        assertEquals("继续服药，三个月后复查CT", f.getString("doctorAdvice"));
        JSONObject info = medicalInfo(f);
        assertEquals("80", value(info, "physicalState"));
        assertEquals("SD", value(info, "treatmentEffect"));
        // sideEffect is "否" even though its switch was left alone, so this is the starting answer.
        assertEquals("否", value(info, "sideEffect"));
        assertEquals("否", value(info, "isContinuedTreatment"));

        // The follow-up's message now opens it read-only with what was saved, and confirms the message.
        FollowYRSActivity b = loaded(YrsSteps.open(YrsSteps.tapMessage(main, "507"), FollowYRSActivity.class));
        // In read-only mode the send button is hidden and the KPS field is disabled, but the field
        // still shows the saved value.
        assertFalse(shown(b, R.id.common_layout_submit_btn));
        assertFalse(b.findViewById(R.id.kps_et).isEnabled());
        assertEquals("80", text(b, R.id.kps_et));
        assertEquals("否", text(b, R.id.yrs_suggest_tv));
        assertEquals("继续服药，三个月后复查CT", text(b, R.id.comment));
        // The message is confirmed while the screen loads, not by a user action, so the test polls
        // instead of asserting once. The screen also stays open, unlike after a send.
        StandInRule.waitFor(() -> record(standIn, "messages", "507").getBooleanValue("confirmed"));
        assertFalse(b.isFinishing());
    }

    @Test
    public void yrsFollowUpWithABadVideoIsReturnedFromItsMessage() {
        FragmentActivity main = YrsSteps.login(standIn, "易瑞沙");
        FollowYRSActivity a = loaded(YrsSteps.open(YrsSteps.tapMessage(main, "507"), FollowYRSActivity.class));
        // Making the video unqualified turns the review into a return. The button label changes,
        // the KPS and RECIST sections hide, and the disqualification cause list appears.
        flip(a, R.id.common_video_switch);
        assertEquals("不合格", text(a, R.id.common_video_state));
        assertEquals("退回患者", text(a, R.id.common_layout_submit_btn));
        assertFalse(shown(a, R.id.physical_power));
        assertFalse(shown(a, R.id.RECIST_ll));
        assertTrue(shown(a, R.id.common_condition_disqualification_cause_ll));
        YrsSteps.clickItem((RecyclerView) a.findViewById(R.id.not_pass_reason), "服药后化疗");
        submit(a, "请确认是否退回？");

        JSONObject f = record(standIn, "followups", "405");
        assertEquals("2", f.getString("status"));
        // Every chosen reason is followed by ";", so a single reason still ends with one.
        assertEquals("服药后化疗;", f.getString("reason"));
        assertEquals("2", f.getJSONObject("submit").getString("isVideoFileQualified"));
        // The test picked no video reason, so this text is filled in by the screen itself.
        assertEquals("影响验证材料不清晰/非本人录制/非正常录制", f.getJSONObject("submit").getString("videoReason"));
        assertTrue(record(standIn, "messages", "507").getBooleanValue("confirmed"));

        // Opened again it shows the return, read-only; once cancelled, only a notice.
        FollowYRSActivity b = loaded(YrsSteps.open(YrsSteps.tapMessage(main, "507"), FollowYRSActivity.class));
        assertTrue(shown(b, R.id.cause_ll));
        assertFalse(shown(b, R.id.all_sele));
        assertFalse(shown(b, R.id.common_layout_submit_btn));
        // f is the live record, so status "9" takes effect on the next open. That screen hides its
        // content and never fills glw_first_time, so the test waits for the notice instead of
        // calling loaded.
        f.put("status", "9");
        final FollowYRSActivity cancelled = YrsSteps.open(YrsSteps.tapMessage(main, "507"), FollowYRSActivity.class);
        StandInRule.waitFor(() -> shown(cancelled, R.id.cancel_tv));
        assertEquals("本次随访已经取消", text(cancelled, R.id.cancel_tv));
        assertFalse(shown(cancelled, R.id.all_sv));
        assertFalse(cancelled.isFinishing());
    }

    @Test
    public void trsFollowUpFromTheFollowTabAfterAFaceVisitIsReturnedForSideEffects() {
        record(standIn, "followups", "407").put("isface", "1");
        FragmentActivity main = YrsSteps.login(standIn, "泰瑞沙");
        FollowTRSActivity a = YrsSteps.open(YrsSteps.tapFollowRow(main, 0, "孙丽"), FollowTRSActivity.class);
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        YrsSteps.answer("面诊提示", AlertDialog.BUTTON_POSITIVE);
        loaded(a);

        // A "是" side-effect answer alone is enough to make the button a return.
        flip(a, R.id.yrs_side_effect_switch);
        assertEquals("是", text(a, R.id.yrs_side_effect_tv));
        assertEquals("退回患者", text(a, R.id.common_layout_submit_btn));
        // The evaluation below the side effect is still asked for, and keeps the return.
        ((EditText) a.findViewById(R.id.kps_et)).setText("60");
        YrsSteps.clickItem((RecyclerView) a.findViewById(R.id.RECIST_rv), "SD");
        assertEquals("退回患者", text(a, R.id.common_layout_submit_btn));
        RecyclerView reasons = (RecyclerView) a.findViewById(R.id.not_pass_reason);
        // Choosing "其他" opens a text dialog, and typeInDialog fills it in before the next reason
        // is clicked.
        YrsSteps.clickItem(reasons, "其他");
        YrsSteps.typeInDialog("退回原因", "皮疹加重，需停药观察");
        YrsSteps.clickItem(reasons, "服药后化疗");
        submit(a, "请确认是否退回？");

        JSONObject f = record(standIn, "followups", "407");
        assertEquals("2", f.getString("status"));
        // After the accepted face visit, the return changes isface from "1" to "4".
        assertEquals("4", f.getString("isface"));
        // The order is not click order. The typed text comes first, then the listed reason, and
        // "其他" comes last, each followed by ";".
        assertEquals("皮疹加重，需停药观察;服药后化疗;其他;", f.getString("reason"));
        assertEquals("2", f.getJSONObject("submit").getString("isConfirmedCaseQualified"));
        assertEquals("是", value(medicalInfo(f), "sideEffect"));
        assertEquals("SD", value(medicalInfo(f), "treatmentEffect"));
    }

    @Test
    public void trsFollowUpOfProject9FromItsMessageIsSentAtOnceWhenTheFaceVisitDidNotHappen() {
        // The test seeds a project 9 patient, a followup with isface "2", and a message whose
        // related id points at that followup.
        YrsSteps.add(standIn, "patients", JSON.parseObject("{\"id\":\"209\",\"name\":\"吴敏\",\"projectId\":\"9\","
                + "\"diseaseName\":\"非小细胞肺癌\",\"doctorId\":\"101\",\"applyId\":\"309\",\"isfirst\":\"0\"}"));
        YrsSteps.add(standIn, "followups", JSON.parseObject("{\"id\":\"409\",\"type\":\"1\",\"projectId\":\"9\",\"doctorId\":\"101\","
                + "\"patientId\":\"209\",\"date\":\"2024-05-07T02:00:00.000Z\",\"status\":\"0\",\"isface\":\"2\",\"hasvideo\":\"0\"}"));
        YrsSteps.add(standIn, "messages", JSON.parseObject("{\"id\":\"509\",\"category\":1,\"level\":2,\"sendType\":4,\"sendeeType\":1,"
                + "\"sendeeId\":\"101\",\"projectId\":\"9\",\"content\":\"患者吴敏提交了随访资料\",\"sendTime\":\"2024-05-07T08:00:00.000Z\","
                + "\"isread\":false,\"confirmed\":false,\"related\":{\"id\":\"409\",\"msg_flag\":\"409\",\"patientId\":\"209\"}}"));
        FragmentActivity main = YrsSteps.login(standIn, "泰瑞沙新适应症");
        FollowTRSActivity a = YrsSteps.open(YrsSteps.tapMessage(main, "509"), FollowTRSActivity.class);
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Declining the face-visit prompt sends a return straight away, without the form: status
        // "2", isface "5", a fixed reason, and the message confirmed.
        YrsSteps.answer("面诊提示", AlertDialog.BUTTON_NEGATIVE);
        StandInRule.waitFor(a::isFinishing);

        JSONObject f = record(standIn, "followups", "409");
        assertEquals("2", f.getString("status"));
        assertEquals("5", f.getString("isface"));
        assertEquals("未面诊", f.getString("reason"));
        assertTrue(record(standIn, "messages", "509").getBooleanValue("confirmed"));
    }

    @Test
    public void trsFollowUpRestoresSavedAnswersAndSubmitsThem() {
        // The saved answers use the same key to {title, value} shape that medicalInfo reads back,
        // stored as a string under Medicaldetail.MedicalInfo.
        JSONObject saved = new JSONObject();
        saved.put("physicalState", JSON.parseObject("{\"title\":\"患者目前体力状态（KPS/PS评分）\",\"value\":\"70\"}"));
        saved.put("treatmentEffect", JSON.parseObject("{\"title\":\"按照RECIST标准评估易瑞沙治疗效果\",\"value\":\"PR\"}"));
        saved.put("sideEffect", JSON.parseObject("{\"title\":\"出现无法耐受的副作用\",\"value\":\"是\"}"));
        saved.put("isContinuedTreatment", JSON.parseObject("{\"title\":\"是否应该继续易瑞沙治疗\",\"value\":\"否\"}"));
        JSONObject detail = new JSONObject();
        detail.put("MedicalInfo", saved.toJSONString());
        record(standIn, "followups", "407").put("Medicaldetail", detail);

        FragmentActivity main = YrsSteps.login(standIn, "泰瑞沙");
        FollowTRSActivity a = loaded(YrsSteps.open(YrsSteps.tapFollowRow(main, 0, "孙丽"), FollowTRSActivity.class));
        assertEquals("70", text(a, R.id.kps_et));
        assertEquals("否", text(a, R.id.yrs_suggest_tv));
        // The restored "否" also leaves the switch unchecked, so the label and the switch agree.
        assertFalse(((Switch) a.findViewById(R.id.yrs_suggest_switch)).isChecked());
        // An open follow-up starts with the side-effect answer "否".
        assertEquals("否", text(a, R.id.yrs_side_effect_tv));
        submit(a, "请确认是否提交？");

        JSONObject f = record(standIn, "followups", "407");
        assertEquals("1", f.getString("status"));
        JSONObject info = medicalInfo(f);
        assertEquals("70", value(info, "physicalState"));
        assertEquals("PR", value(info, "treatmentEffect"));
        assertEquals("否", value(info, "sideEffect"));
        assertEquals("否", value(info, "isContinuedTreatment"));
    }

    @Test
    public void trsFollowUpRequiresKpsAndRecistBeforeItPasses() {
        FragmentActivity main = YrsSteps.login(standIn, "泰瑞沙");
        FollowTRSActivity a = loaded(YrsSteps.open(YrsSteps.tapFollowRow(main, 0, "孙丽"), FollowTRSActivity.class));
        // The required fields are checked in order, and the first missing one stops the send with
        // a toast: KPS before RECIST.
        a.findViewById(R.id.common_layout_submit_btn).performClick();
        YrsSteps.answer("请确认是否提交？", AlertDialog.BUTTON_POSITIVE);
        assertEquals("请输入患者目前体力状态（KPS/PS评分）", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.kps_et)).setText("90");
        a.findViewById(R.id.common_layout_submit_btn).performClick();
        YrsSteps.answer("请确认是否提交？", AlertDialog.BUTTON_POSITIVE);
        assertEquals("请选择按照RECIST标准评估易瑞沙治疗效果", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // No failed attempt reaches the record.
        assertEquals("0", record(standIn, "followups", "407").getString("status"));

        // PD turns the review into a return, which is sent with the KPS typed.
        YrsSteps.clickItem((RecyclerView) a.findViewById(R.id.RECIST_rv), "PD");
        assertEquals("退回患者", text(a, R.id.common_layout_submit_btn));
        // A PD return needs a reason picked from not_pass_reason before it can be sent.
        YrsSteps.clickItem((RecyclerView) a.findViewById(R.id.not_pass_reason), "服用泰瑞沙治疗效果无效");
        submit(a, "请确认是否退回？");
        JSONObject f = record(standIn, "followups", "407");
        assertEquals("2", f.getString("status"));
        assertEquals("服用泰瑞沙治疗效果无效;", f.getString("reason"));
        assertEquals("PD", value(medicalInfo(f), "treatmentEffect"));
    }

    @Test
    public void videoAndImagesOpenFromTheReviewScreen() {
        JSONArray ct = JSON.parseArray("[{\"title\":\"胸部CT\",\"content\":\"ct_407_1.png\",\"reporttime\":\"2024-04-25T02:00:00.000Z\"}]");
        record(standIn, "followups", "407").put("ctMaterialsList", ct);
        FragmentActivity main = YrsSteps.login(standIn, "泰瑞沙");
        FollowTRSActivity a = loaded(YrsSteps.open(YrsSteps.tapFollowRow(main, 0, "孙丽"), FollowTRSActivity.class));

        a.findViewById(R.id.base_video_image).performClick();
        Intent video = Shadows.shadowOf(a).getNextStartedActivity();
        // The url is the server prefix plus the ufile path, while the cover is passed as the bare
        // file name.
        assertEquals(Contacts.SERVER + "ufile/video_407.mp4", video.getStringExtra("url"));
        assertEquals("cover_407.png", video.getStringExtra("cover"));
        SmallVideoPlayer player = YrsSteps.open(video, SmallVideoPlayer.class);
        assertFalse(player.isFinishing());

        assertTrue(shown(a, R.id.common_case_of_disease_ll_ct));
        YrsSteps.clickItem((RecyclerView) a.findViewById(R.id.common_case_of_disease_rv_recy_ct), "2024-04-25");
        // getNextStartedActivity removes the Intent it returns, so each click's Intent is read
        // right after that click.
        Intent ctPhotos = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals("[ct_407_1.png]", String.valueOf(ctPhotos.getStringArrayListExtra("PHOTO_LIST_KEY")));

        YrsSteps.clickItem((RecyclerView) a.findViewById(R.id.common_case_of_disease_rv_recy), "2024-04-20");
        Intent photos = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals("[report_407_1.png, report_407_2.png]", String.valueOf(photos.getStringArrayListExtra("PHOTO_LIST_KEY")));
        // POSITION_KEY counts from zero and the pager's indicator counts from one. Position 1 in a
        // list of two gives "2/2".
        assertEquals(1, photos.getIntExtra("POSITION_KEY", -1));
        ViewPagerActivity pager = YrsSteps.open(photos, ViewPagerActivity.class);
        assertEquals("2/2", text(pager, R.id.page_indicator));
    }
}
