/*
 * Drives the project 8 follow-up review and medical confirmation screens end to end under
 * Robolectric. Each test seeds the server data with DATA, logs in, opens the patient's row from
 * the follow tab, and fills the form through the FollowSteps helpers. It then checks what the
 * screen wrote into the server's follow-up record. Follow-up 911 is a type '1' review reached from
 * sub tab 0, and follow-up 912 is a type '2' confirmation reached from sub tab 1. The two submit
 * tests then reopen the record from its message and expect the read-only view to show the saved
 * choices.
 */
package com.brinetra.doctors.modules.followup.jkw;

import static com.brinetra.doctors.modules.followup.wqt.FollowSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinetra.doctors.R;
import com.brinetra.doctors.StandInRule;
import com.rey.material.widget.Switch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 捷恪卫 (project 8): follow-up review and medical confirmation. */
@RunWith(RobolectricTestRunner.class)
public class JkwTest {
    /**
     * The rule must be a public field for JUnit to apply it. Its server data is what give extends
     * and what follow reads back after a submit.
     */
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * The five dose options have ids 61 to 65, and a chosen dose is sent as its id. So 10mg BID
     * becomes "62" and 15mg BID becomes "63" in the asserts below.
     */
    static final String DOSES = "[{id:'61',dose:'5mg BID'},{id:'62',dose:'10mg BID'},{id:'63',dose:'15mg BID'},"
            + "{id:'64',dose:'20mg BID'},{id:'65',dose:'25mg BID'}]";

    /**
     * Message 961 points at follow-up 911 through related.id. Message 962 points at apply 308,
     * which is the applyId shared by the patient and follow-up 912. Because give merges objects,
     * the doses map gains both keys, '911' and '1', each holding the same list. totalTreatTime
     * '10' is what later appears on screen as 10个月.
     */
    static final String DATA = "{patients:[{id:'208',name:'郑洁',projectId:'8',diseaseId:'9',doctorId:'101',applyId:'308'}],"
            + "followups:[{id:'911',type:'1',projectId:'8',doctorId:'101',patientId:'208',status:'0',isface:'0',hasvideo:'1',"
            + "videoData:{coverUrl:'c911.png',imageUrl:'v911.mp4'},startDiagnoseTime:'2023-06-01T02:00:00.000Z',"
            + "treatStartTime:'2023-07-01T02:00:00.000Z',totalTreatTime:'10',startDose:'10mg BID',Medicaldetail:{MedicalInfo:'{}'},"
            + "imgData:[{content:'r911.png',reporttime:'2024-04-28T02:00:00.000Z'}]},"
            + "{id:'912',type:'2',projectId:'8',doctorId:'101',patientId:'208',applyId:'308',status:'0',"
            + "CpapMedicalInfo:{status:'1',isonline:'1'},medicalMaterialsList:["
            + "{path:'dx.png',name:'疾病诊断报告单',reportTime:'2024-04-01T02:00:00.000Z'},"
            + "{path:'blood.png',name:'血常规检查报告单',reportTime:'2024-04-02T02:00:00.000Z'}]}],messages:["
            + "{id:'961',category:1,level:2,sendeeId:'101',projectId:'8',content:'郑洁提交了随访资料',sendTime:'2024-05-06T08:00:00.000Z',"
            + "related:{id:'911',msg_flag:'911',patientId:'208'}},"
            + "{id:'962',category:5,level:2,sendeeId:'101',projectId:'8',content:'郑洁提交了医学确认资料',sendTime:'2024-05-05T08:00:00.000Z',"
            + "related:{id:'308',patientId:'208'}}],"
            + "doses:{'911':" + DOSES + ",'1':" + DOSES + "}}";

    /**
     * give must run before login so the rows exist when the main screen first loads. Since give
     * appends arrays, seeding twice in one test would duplicate every record.
     */
    Activity login() {
        give(standIn, DATA);
        return standIn.login("捷恪卫", StandInRule.PHONE, StandInRule.PASSWORD);
    }

    /** Review: submitted from the 待随访 tab, reopened read-only from its message. */
    @Test
    public void followReviewIsSubmittedAndReopensReadOnly() {
        // Keeps the main activity so the message tab can be opened from it after the review screen
        // closes.
        Activity main = login();
        Activity a = openFollowRow(main, 0, "郑洁");
        assertTrue(a instanceof JKWFollowActivity);
        // The screen fills itself in asynchronously, so the test waits for the treatment length
        // built from totalTreatTime.
        StandInRule.waitFor(() -> text(a).contains("10个月"));
        assertTrue(text(a).contains("2023-06-01") && text(a).contains("2023-07-01"));
        // The start dose row comes preselected from the record's startDose, before any tap.
        assertEquals("10mg BID", selected(a, R.id.start_medical_rv));
        tap(a, R.id.jkw_results_rv, "真性红细胞增多症继发的骨髓纤维化(PPV-MF)");
        tap(a, R.id.jkw_check_result_rv, ">25×10⁹/L");
        tap(a, R.id.jkw_treat_effect_rv, "服药有效");
        tap(a, R.id.jkw_next_phase_dose_rv, "15mg BID");
        // Answering 否 to compliance makes the physician's order required, as the next submit
        // shows.
        setSwitch(a, R.id.jkw_fol_standards_compliant, false);
        click(a, R.id.wqt_fol_submit);
        // With the comment empty, submit only shows this toast and does not open a confirmation.
        // The helper click is used here, not submit, because no dialog is expected.
        assertEquals("请填写医嘱", toast());
        setText(a, R.id.jkw_fol_comment, "减量观察");
        submit(a, R.id.wqt_fol_submit, "请确认是否提交？");

        JSONObject f = follow(standIn, "911");
        JSONObject sent = f.getJSONObject("submit");
        assertEquals("1", f.getString("status"));
        assertEquals("9", sent.getString("diseaseId"));
        // The untouched start dose 10mg BID maps to id 62 through DOSES.
        assertEquals("62", sent.getString("startDoseId"));
        // The video switch was never changed, so its qualified value "1" is sent.
        assertEquals("1", sent.getString("isVideoFileQualified"));
        // medicalInfo is sent as a JSON string, and sentInfo parses it; 15mg BID maps to id 63.
        assertEquals("63", sentInfo(f).getJSONObject("againDosage").getString("value"));
        assertEquals("否", sentInfo(f).getJSONObject("isStandard").getString("value"));

        // Message 961 relates to follow-up 911, so it reopens the record just submitted.
        Activity again = openMessage(main, "郑洁提交了随访资料");
        readOnly(again, R.id.wqt_fol_submit);
        assertEquals("真性红细胞增多症继发的骨髓纤维化(PPV-MF)", selected(again, R.id.jkw_results_rv));
        assertEquals(">25×10⁹/L", selected(again, R.id.jkw_check_result_rv));
        assertEquals("15mg BID", selected(again, R.id.jkw_next_phase_dose_rv));
        assertEquals("否", shown(again, R.id.jkw_fol_standards_compliant_tv));
        assertEquals("减量观察", shown(again, R.id.jkw_fol_comment));
    }

    /** Review with the video unqualified: only a reason is asked for; the video verdict is sent. */
    @Test
    public void unqualifiedVideoReturnsWithReason() {
        Activity a = openFollowRow(login(), 0, "郑洁");
        StandInRule.waitFor(() -> text(a).contains("10个月"));
        // Marking the video unqualified hides the whole review section, so only the reason list
        // stays to be filled.
        setSwitch(a, R.id.jkw_video_switch, false);
        assertFalse(a.findViewById(R.id.jkw_item_layout).isShown());
        click(a, R.id.wqt_fol_submit);
        // With no reason picked, submit stops at this toast.
        assertEquals("请选择不合格原因", toast());
        tap(a, R.id.jkw_fol_select_reason_rv, "影响验证材料不清晰/非本人录制/非正常录制");
        submit(a, R.id.wqt_fol_submit, "请确认是否提交？");

        JSONObject f = follow(standIn, "911");
        JSONObject sent = f.getJSONObject("submit");
        // A return sets the record's status to "2" and the reason sits on the record itself, not
        // inside submit.
        assertEquals("2", f.getString("status"));
        assertEquals("2", sent.getString("isVideoFileQualified"));
        assertEquals("1", sent.getString("isReturn"));
        assertEquals("影响验证材料不清晰/非本人录制/非正常录制", f.getString("reason"));
        // fastjson getString returns null for an absent key. So these nulls show that no medical
        // info or start dose was sent with a return.
        assertNull(sent.getString("medicalInfo"));
        assertNull(sent.getString("startDoseId"));
    }

    /** Face visit not done: saved materials unqualified, 否 returns it as 未面诊 at once. */
    @Test
    public void faceVisitNotDoneIsReturnedAsNotExamined() {
        Activity main = login();
        JSONObject f = follow(standIn, "911");
        // putAll changes the live record before the screen loads it. isface '1' brings up the
        // face-visit prompt. With this hasreport and MedicalInfo, the diagnosis material switch
        // starts unchecked.
        f.putAll(JSON.parseObject("{isface:'1',hasreport:'2',Medicaldetail:{MedicalInfo:'{isStandard:{value:\"是\"}}'}}"));
        Activity a = openFollowRow(main, 0, "郑洁");
        // The prompt appears only after the record loads, so the test waits for it to be both
        // created and showing.
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog face = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(StandInRule.screenText(face.getWindow().getDecorView()).contains("面诊提示"));
        assertFalse(((Switch) a.findViewById(R.id.jkw_diagnosis_material_switch)).isChecked());
        // The negative answer submits without the form, so the screen finishes on its own.
        face.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StandInRule.waitFor(a::isFinishing);

        // This path sends isface "5" and returns the record with the fixed reason 未面诊.
        assertEquals("5", f.getJSONObject("submit").getString("isface"));
        assertEquals("2", f.getString("status"));
        assertEquals("未面诊", f.getString("reason"));
    }

    /** Confirmation: gene results switched once, then reopened read-only from its message. */
    @Test
    public void medicalConfirmationIsSubmittedAndReopensReadOnly() {
        Activity main = login();
        Activity a = openFollowRow(main, 1, "郑洁");
        assertTrue(a instanceof JKWMedicalActivity);
        StandInRule.waitFor(() -> text(a).contains("2024-04-02"));
        // month0 is zero-based: 5 is June. It is sent unpadded as "2023-6-1", as checked below.
        pickDate(a, R.id.glw_first_time_m, 2023, 5, 1);
        // On this screen this view takes a date, which is sent as treatStartTime "2023-7-1".
        pickDate(a, R.id.glw_input_start_dose_m, 2023, 6, 1);
        setText(a, R.id.glw_total_input_time_m, "10");
        tap(a, R.id.jkw_results_rv, "原发性血小板增多症继发的骨髓纤维化(PET-MF)");
        click(a, R.id.wqt_fol_submit);
        // The disease type alone is not enough: the gene check results are required next.
        assertEquals("请选择检查结果", toast());
        // The boxes are checked in this order. Each negative/positive pair excludes itself, so the
        // later box wins: JAK2 ends positive and MPL ends negative.
        for (int id : new int[]{R.id.jak2v617f_check_negative, R.id.jak2v617f_check, R.id.mpl_check, R.id.mpl_check_negative}) {
            ((CheckBox) a.findViewById(id)).setChecked(true);
        }
        // This confirms that checking the positive JAK2 box cleared the negative one checked just
        // before it.
        assertFalse(((CheckBox) a.findViewById(R.id.jak2v617f_check_negative)).isChecked());
        tap(a, R.id.start_medical_rv, "10mg BID");
        tap(a, R.id.jkw_check_result_rv, "<25×10⁹/L");
        tap(a, R.id.jkw_treat_effect_rv, "服药无效");
        tap(a, R.id.jkw_next_phase_dose_rv, "5mg BID");
        setSwitch(a, R.id.gene_mutation_switch, true);
        submit(a, R.id.wqt_fol_submit, "请确认是否提交？");

        JSONObject f = follow(standIn, "912");
        JSONObject sent = f.getJSONObject("submit");
        // A submitted confirmation moves CpapMedicalInfo.status from '1' to "2".
        assertEquals("2", f.getJSONObject("CpapMedicalInfo").getString("status"));
        assertEquals("2023-6-1", sent.getString("firstDiagnoseTime"));
        assertEquals("2023-7-1", sent.getString("treatStartTime"));
        assertEquals("62", sent.getString("startDoseId"));
        JSONObject proof = sentInfo(f).getJSONObject("proofJKW");
        assertEquals("阳性", proof.getString("JAK2V617F"));
        assertEquals("阴性", proof.getString("MPL"));
        // CALR boxes were never touched, so no value is sent for them.
        assertNull(proof.getString("CALR"));
        // The gene mutation switch turned on is sent as 是.
        assertEquals("是", proof.getString("geneMutation"));

        Activity again = openMessage(main, "郑洁提交了医学确认资料");
        readOnly(again, R.id.wqt_fol_submit);
        assertEquals("原发性血小板增多症继发的骨髓纤维化(PET-MF)", selected(again, R.id.jkw_results_rv));
        assertTrue(((CheckBox) again.findViewById(R.id.jak2v617f_check)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.mpl_check_negative)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.gene_mutation_switch)).isChecked());
        assertEquals("10mg BID", selected(again, R.id.start_medical_rv));
        assertEquals("服药无效", selected(again, R.id.jkw_treat_effect_rv));
        assertEquals("5mg BID", selected(again, R.id.jkw_next_phase_dose_rv));
        assertEquals("10", shown(again, R.id.glw_total_input_time_m));
    }

    /** Confirmation returned: a material group unqualified, the single reason sent. */
    @Test
    public void medicalConfirmationIsReturnedWithReason() {
        Activity a = openFollowRow(login(), 1, "郑洁");
        StandInRule.waitFor(() -> text(a).contains("2024-04-02"));
        // Turning a material group unqualified hides the form section, leaving only the reason
        // list.
        setSwitch(a, R.id.wqt_six_months_switch, false);
        assertFalse(a.findViewById(R.id.jkw_item_layout).isShown());
        tap(a, R.id.jkw_fol_select_reason_rv, "上传材料错误不清晰/错误/缺失");
        // A return uses a different confirmation title from a submit, and submit checks for it.
        submit(a, R.id.wqt_fol_submit, "请确认是否退回？");

        JSONObject f = follow(standIn, "912");
        // A returned confirmation gets status "3", and the material group verdict is sent as "2".
        assertEquals("3", f.getJSONObject("CpapMedicalInfo").getString("status"));
        assertEquals("2", f.getJSONObject("submit").getString("isFirstHalfYearQualified"));
        assertEquals("上传材料错误不清晰/错误/缺失", f.getString("reason"));
    }
}
