/*
 * Drives the project 7 follow-up review screen WqtFollowActivity and the medical confirmation
 * screen WQTMedicineActivity under Robolectric. Each test seeds a patient with its two messages,
 * plus one follow-up from followUp or the confirmation record MEDICAL, and logs in. It opens the
 * screen from the follow tab or a message and works it through the FollowSteps helpers. It then
 * checks the status, reason and submit payload the server stored on the record. The tests also
 * cover the face-visit prompt, the image and video viewers, a cancelled follow-up, an offline
 * confirmation, and a submit the server refuses.
 */
package com.brinetra.doctors.modules.followup.wqt;

import static com.brinetra.doctors.modules.followup.wqt.FollowSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinetra.doctors.R;
import com.brinetra.doctors.SmallVideoPlayer;
import com.brinetra.doctors.StandInRule;
import com.brinetra.doctors.ViewPagerActivity;
import com.brinetra.doctors.modules.followup.wqt.activity.WQTMedicineActivity;
import com.brinetra.doctors.modules.followup.wqt.activity.WqtFollowActivity;
import com.rey.material.widget.Switch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** 维全特 (project 7): follow-up review and medical confirmation. */
@RunWith(RobolectricTestRunner.class)
public class WqtTest {
    /**
     * The rule's server data is what give extends and follow inspects after each submit.
     */
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * The patient comes with two messages. Message 951 points at follow-up 901 and message 952 at
     * apply 307, so either screen can be reopened from the message tab once the matching follow-up
     * is seeded.
     */
    static final String PATIENT = "{patients:[{id:'207',name:'吴敏',photo:'p207.png',telephone:'13900000207',gender:'1',age:60,"
            + "address:'南京市鼓楼区',projectId:'7',diseaseId:'8',doctorId:'101',applyId:'307',ispoor:'1'}],messages:["
            + "{id:'951',category:1,level:2,sendeeId:'101',projectId:'7',content:'吴敏提交了随访资料',sendTime:'2024-05-06T08:00:00.000Z',"
            + "related:{id:'901',msg_flag:'901',patientId:'207'}},"
            + "{id:'952',category:5,level:2,sendeeId:'101',projectId:'7',content:'吴敏提交了医学确认资料',sendTime:'2024-05-05T08:00:00.000Z',"
            + "related:{id:'307',patientId:'207'}}]}";

    /**
     * Builds one review record with the given id and isface value, plus a dose list keyed by that
     * id. The three doses 200mg, 400mg and 600mg carry ids 51, 52 and 53. isface '1' is the case
     * where the screen shows the face-visit prompt on opening.
     */
    static String followUp(String id, String isface) {
        return "{followups:[{id:'" + id + "',type:'1',projectId:'7',doctorId:'101',patientId:'207',status:'0',isface:'" + isface
                + "',hasvideo:'1',videoData:{coverUrl:'cover_901.png',imageUrl:'video_901.mp4'},treatStartTime:'2023-12-01T02:00:00.000Z',"
                + "totalTreatTime:'5',startDose:'400mg',imgData:[{content:'r1.png',reporttime:'2024-04-28T02:00:00.000Z'},"
                + "{content:'r2.png',reporttime:'2024-04-20T02:00:00.000Z'}]}],"
                + "doses:{'" + id + "':[{id:'51',dose:'200mg'},{id:'52',dose:'400mg'},{id:'53',dose:'600mg'}]}}";
    }

    /**
     * Follow-up 902 is an online confirmation whose three materials carry report dates. The latest
     * date, 2024-03-01, is what the tests wait for to know the screen has loaded.
     */
    static final String MEDICAL = "{followups:[{id:'902',type:'2',projectId:'7',doctorId:'101',patientId:'207',applyId:'307',"
            + "status:'0',CpapMedicalInfo:{status:'1',isonline:'1'},medicalMaterialsList:["
            + "{path:'rcc.png',name:'确诊RCC的病理报告',reportTime:'2024-04-01T02:00:00.000Z'},"
            + "{path:'ct1.png',name:'服用维全特前半年内的影像学报告(CT／MRI)',reportTime:'2023-11-01T02:00:00.000Z'},"
            + "{path:'ct2.png',name:'维全特治疗8-12周的影像学报告(CT／MRI)',reportTime:'2024-03-01T02:00:00.000Z'}]}],"
            + "doses:{'7':[{id:'51',dose:'200mg'},{id:'52',dose:'400mg'},{id:'53',dose:'600mg'}]}}";

    /**
     * Unlike the other test classes, login seeds nothing. Each test calls give itself, and must do
     * so before logging in.
     */
    Activity login() {
        return standIn.login("维全特", StandInRule.PHONE, StandInRule.PASSWORD);
    }

    /** Follow-up review with the face prompt answered 是; its message reopens it read-only. */
    @Test
    public void followReviewIsSubmittedAndReopensReadOnly() {
        // Both gives must come before login, because the main screen reads the data when it first
        // loads.
        give(standIn, PATIENT);
        give(standIn, followUp("901", "1"));
        Activity main = login();
        Activity a = openFollowRow(main, 0, "吴敏");
        assertTrue(a instanceof WqtFollowActivity);
        // isface '1' makes the screen open the face-visit prompt once the record is in.
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog face = (AlertDialog) ShadowDialog.getLatestDialog();
        // The prompt cannot be dismissed by cancelling, so one of its buttons must be pressed
        // before the form can be used.
        assertFalse(Shadows.shadowOf(face).isCancelable());
        // Answering yes keeps the form open, and the submit later carries isface "4".
        face.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String screen = text(a);
        // The screen shows the start date, the treatment length built from totalTreatTime '5', and
        // the dose choices.
        assertTrue(screen, screen.contains("2023-12-01") && screen.contains("5个月") && screen.contains("600mg"));
        tap(a, R.id.wqt_treat_effect_rv, "PR");
        // 600mg is the dose with id 53, which is the value sent as againDosage.
        tap(a, R.id.wqt_fol_change_dose_rv, "600mg");
        setText(a, R.id.wqt_fol_comment, "继续服药");
        submit(a, R.id.wqt_fol_submit, "请确认是否提交？");
        // Toasts go through the main looper; toast() idles it before reading the latest one.
        assertEquals("提交成功", toast());

        JSONObject f = follow(standIn, "901");
        JSONObject sent = f.getJSONObject("submit");
        assertEquals("1", f.getString("status"));
        assertEquals("4", sent.getString("isface"));
        assertEquals("1", sent.getString("isVideoFileQualified"));
        assertEquals("继续服药", sent.getString("physicianOrder"));
        assertEquals("53", sentInfo(f).getJSONObject("againDosage").getString("value"));
        assertEquals("PR", sentInfo(f).getJSONObject("treatmentEffect").getString("value"));

        Activity again = openMessage(main, "吴敏提交了随访资料");
        readOnly(again, R.id.wqt_fol_submit);
        assertEquals("PR", selected(again, R.id.wqt_treat_effect_rv));
        assertEquals("600mg", selected(again, R.id.wqt_fol_change_dose_rv));
        assertEquals("继续服药", shown(again, R.id.wqt_fol_comment));
    }

    /** Follow-up review returned: materials unqualified and a reason; reopened, the materials show 不合格. */
    @Test
    public void followReviewIsReturnedWithReason() {
        give(standIn, PATIENT);
        give(standIn, followUp("901", "0"));
        Activity main = login();
        Activity a = openFollowRow(main, 0, "吴敏");
        StandInRule.waitFor(() -> text(a).contains("5个月"));
        // The first submit has no treatment effect picked, so it stops at this toast and opens no
        // dialog.
        click(a, R.id.wqt_fol_submit);
        assertEquals("请选择治疗效果", toast());
        // Marking the materials unqualified hides the review section and makes a return reason
        // required instead.
        setSwitch(a, R.id.wqt_diagnosis_material_switch, false);
        assertFalse(a.findViewById(R.id.wqt_item_layout).isShown());
        click(a, R.id.wqt_fol_submit);
        assertEquals("请选择原因", toast());
        tap(a, R.id.wqt_fol_select_reason_rv, "上传材料错误不清晰/错误/缺失");
        submit(a, R.id.wqt_fol_submit, "请确认是否退回？");

        JSONObject f = follow(standIn, "901");
        assertEquals("2", f.getString("status"));
        // The return stores status "2" on the record, and the submit marks the case "2" and
        // isReturn "2".
        assertEquals("2", f.getJSONObject("submit").getString("isConfirmedCaseQualified"));
        assertEquals("2", f.getJSONObject("submit").getString("isReturn"));
        assertEquals("上传材料错误不清晰/错误/缺失", f.getString("reason"));

        Activity again = openMessage(main, "吴敏提交了随访资料");
        readOnly(again, R.id.wqt_fol_submit);
        // The reopened screen shows the stored verdict as text where the switch stood.
        assertEquals("不合格", shown(again, R.id.wqt_diagnosis_material_txt));
        assertFalse(again.findViewById(R.id.wqt_item_layout).isShown());
    }

    /** The face prompt answered 否 submits at once as not seen. */
    @Test
    public void facePromptNoSubmitsAtOnce() {
        give(standIn, PATIENT);
        give(standIn, followUp("903", "1"));
        // Follow-up 903 has no message of its own, so it is only reachable from the follow tab.
        Activity a = openFollowRow(login(), 0, "吴敏");
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Answering no to the face prompt submits without the form, so the screen closes by
        // itself.
        StandInRule.waitFor(a::isFinishing);
        JSONObject f = follow(standIn, "903");
        // Not seen is sent as isface "5", with the fixed reason 未面诊 and status "2".
        assertEquals("5", f.getJSONObject("submit").getString("isface"));
        assertEquals("未面诊", f.getString("reason"));
        assertEquals("2", f.getString("status"));
    }

    /** A report opens the pager on it, the video cover opens the player. */
    @Test
    public void reportImagesAndVideoOpenTheViewers() {
        give(standIn, PATIENT);
        give(standIn, followUp("901", "0"));
        Activity a = openFollowRow(login(), 0, "吴敏");
        StandInRule.waitFor(() -> text(a).contains("5个月"));
        // The report rows show their dates. 2024-04-20 is the second entry in imgData, so the
        // pager opens at position 1.
        tap(a, R.id.wqt_diagnosis_material_rv, "2024-04-20");
        Intent pager = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(1, pager.getIntExtra("POSITION_KEY", -1));
        // The pager gets every report image in imgData order, not only the one tapped.
        assertEquals(Arrays.asList("r1.png", "r2.png"), pager.getStringArrayListExtra("PHOTO_LIST_KEY"));
        // Building the pager with the very intent checks it can start from those extras.
        Robolectric.buildActivity(ViewPagerActivity.class, pager).setup();

        click(a, R.id.wqt_video_iv);
        Intent video = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(SmallVideoPlayer.class.getName(), video.getComponent().getClassName());
        // Only containment is checked, because the player URL is built from imageUrl rather than
        // being imageUrl itself. The cover path is passed through as is.
        assertTrue(video.getStringExtra("VIDEO_URL").contains("video_901.mp4"));
        assertEquals("cover_901.png", video.getStringExtra("VIDEO_LOCAL_URL"));
        Robolectric.buildActivity(SmallVideoPlayer.class, video).setup();
    }

    /** Medical confirmation from the 医学确认 tab, then reopened read-only from its message. */
    @Test
    public void medicalConfirmationIsSubmittedAndReopensReadOnly() {
        give(standIn, PATIENT);
        give(standIn, MEDICAL);
        Activity main = login();
        Activity a = openFollowRow(main, 1, "吴敏");
        assertTrue(a instanceof WQTMedicineActivity);
        StandInRule.waitFor(() -> text(a).contains("2024-03-01"));
        // A date after today is refused with a toast, so the field keeps no value from this pick.
        pickDate(a, R.id.glw_first_time_m, 2099, 0, 1);
        assertEquals("选择日期不能大于当日", toast());
        // month0 11 is December. It is sent unpadded as "2023-12-1" and shown padded as 2023-12-01
        // when reopened.
        pickDate(a, R.id.glw_first_time_m, 2023, 11, 1);
        setText(a, R.id.glw_total_input_time_m, "6");
        click(a, R.id.glw_input_start_dose_m);
        // The start dose uses a platform AlertDialog list, not the support one. Item 1 is 400mg,
        // which is sent as id 52.
        android.app.AlertDialog doses = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        Shadows.shadowOf(doses.getListView()).performItemClick(1);
        doses.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(a, R.id.wqt_treat_effect_rv, "SD");
        tap(a, R.id.wqt_next_phase_rv, "600mg");
        // Submitting before any material is marked as provided stops at this toast.
        click(a, R.id.wqt_submit);
        assertEquals("请医生确认患者是否已提供医学材料", toast());
        tap(a, R.id.wqt_materal_is_commit_rv, "确诊RCC的病理报告");
        submit(a, R.id.wqt_submit, "请确认是否提交？");

        // A submitted confirmation moves CpapMedicalInfo.status from '1' to "2".
        JSONObject f = follow(standIn, "902");
        JSONObject sent = f.getJSONObject("submit");
        assertEquals("2", f.getJSONObject("CpapMedicalInfo").getString("status"));
        assertEquals("2023-12-1", sent.getString("treatStartTime"));
        assertEquals("6", sent.getString("totaltime"));
        assertEquals("52", sent.getString("startDoseId"));
        JSONObject info = sentInfo(f);
        assertEquals("53", info.getJSONObject("againDosage").getString("value"));
        assertEquals("SD", info.getJSONObject("treatmentEffect").getString("value"));
        // The provided materials are sent as an array of their names.
        assertEquals(Arrays.asList("确诊RCC的病理报告"), info.getJSONObject("medicalMaterials").getJSONArray("value"));

        Activity again = openMessage(main, "吴敏提交了医学确认资料");
        readOnly(again, R.id.wqt_submit);
        assertEquals("SD", selected(again, R.id.wqt_treat_effect_rv));
        assertEquals("600mg", selected(again, R.id.wqt_next_phase_rv));
        assertEquals("确诊RCC的病理报告", selected(again, R.id.wqt_materal_is_commit_rv));
        assertEquals("2023-12-01", shown(again, R.id.glw_first_time_m));
        // The reopened screen shows the start dose by its label, not its id.
        assertEquals("400mg", shown(again, R.id.glw_input_start_dose_m));
    }

    /** Medical confirmation returned: the diagnosis is denied and a reason picked; reopened, the denial shows. */
    @Test
    public void medicalConfirmationIsReturnedWithReason() {
        give(standIn, PATIENT);
        give(standIn, MEDICAL);
        Activity main = login();
        Activity a = openFollowRow(main, 1, "吴敏");
        StandInRule.waitFor(() -> text(a).contains("2024-03-01"));
        // A start dose is picked before the diagnosis is denied, so the return does not stop on an
        // empty dose field.
        click(a, R.id.glw_input_start_dose_m);
        android.app.AlertDialog doses = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        Shadows.shadowOf(doses.getListView()).performItemClick(0);
        doses.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Denying the diagnosis also turns the standards switch off and hides the treatment effect
        // section.
        setSwitch(a, R.id.wqt_diagnosis_switch, false);
        assertFalse(((Switch) a.findViewById(R.id.wqt_standards_compliant)).isChecked());
        assertFalse(a.findViewById(R.id.wqt_treat_effect).isShown());
        tap(a, R.id.wqt_select_reason_rv, "上传材料错误不清晰/错误/缺失");
        submit(a, R.id.wqt_submit, "请确认是否退回？");

        JSONObject f = follow(standIn, "902");
        // A returned confirmation gets status "3". The denial is still sent inside medicalInfo as
        // 否.
        assertEquals("3", f.getJSONObject("CpapMedicalInfo").getString("status"));
        assertEquals("上传材料错误不清晰/错误/缺失", f.getString("reason"));
        assertEquals("否", sentInfo(f).getJSONObject("renalCellCarcinoma").getString("value"));

        Activity again = openMessage(main, "吴敏提交了医学确认资料");
        readOnly(again, R.id.wqt_submit);
        assertFalse(((Switch) again.findViewById(R.id.wqt_diagnosis_switch)).isChecked());
        // The reopened screen keeps the denial switched off and shows the reason section.
        assertTrue(again.findViewById(R.id.wqt_select_reasons).isShown());
    }

    /** A cancelled follow-up shows so and cannot be submitted; an offline confirmation shows only a notice. */
    @Test
    public void cancelledFollowUpAndOfflineConfirmation() {
        give(standIn, PATIENT);
        give(standIn, followUp("901", "0"));
        give(standIn, MEDICAL);
        // These edits change the live records before login, so the screens load them already
        // cancelled and offline.
        follow(standIn, "901").put("status", "9");
        follow(standIn, "902").getJSONObject("CpapMedicalInfo").put("isonline", "0");
        Activity main = login();
        Activity a = openMessage(main, "吴敏提交了随访资料");
        // A cancelled follow-up reuses the submit button as a label: it stays visible with this
        // text but takes no clicks.
        StandInRule.waitFor(() -> "本次随访已取消".equals(shown(a, R.id.wqt_fol_submit)));
        assertTrue(a.findViewById(R.id.wqt_fol_submit).isShown());
        assertFalse(a.findViewById(R.id.wqt_fol_submit).isClickable());

        Activity m = openMessage(main, "吴敏提交了医学确认资料");
        // An offline confirmation hides the online section and only shows the offline notice.
        StandInRule.waitFor(() -> !m.findViewById(R.id.patient_on_line).isShown());
        assertTrue(text(m).contains("本次医学确认已经线下进行"));
    }

    /** Error path: a submit the server refuses keeps the form open with 提交失败. */
    @Test
    public void refusedSubmitKeepsTheForm() {
        give(standIn, PATIENT);
        give(standIn, followUp("901", "0"));
        Activity a = openFollowRow(login(), 0, "吴敏");
        StandInRule.waitFor(() -> text(a).contains("5个月"));
        tap(a, R.id.wqt_treat_effect_rv, "CR");
        tap(a, R.id.wqt_fol_change_dose_rv, "400mg");
        // Deleting the record after the form loads makes the server refuse the submit.
        standIn.server.data().getJSONArray("followups").remove(follow(standIn, "901"));
        click(a, R.id.wqt_fol_submit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The failure toast arrives after the request, so the test waits for it rather than
        // reading it once.
        StandInRule.waitFor(() -> "提交失败".equals(toast()));
        // On a refused submit the screen stays open, so the doctor can send the form again.
        assertFalse(a.isFinishing());
    }
}
