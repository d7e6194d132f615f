/*
 * Drives the medical confirmation screen NewMedicialTRSActivity for projects 5 and 9 under
 * Robolectric. Each test seeds confirmation records with give, logs in under the project's name,
 * and opens the record from the follow tab, a message, or the patient page. It then fills the form
 * through FollowSteps and checks the record the server stored. The ispoor value on each record
 * selects which form sections the screen shows and which medicalInfo keys it sends. One test
 * covers a message whose confirmation record is absent and expects an error dialog with no submit
 * button.
 */
package com.brinetra.doctors.modules.followup.trs;

import static com.brinetra.doctors.modules.followup.wqt.FollowSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.brinetra.doctors.R;
import com.brinetra.doctors.StandInRule;
import com.brinetra.doctors.modules.myinfor.PersonalDataActivity;
import com.brinetra.doctors.modules.myinfor.bean.MyPatienBean;
import com.brinetra.doctors.modules.myinfor.fragment.UserFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** 泰瑞沙 (project 5) and 泰瑞沙新适应症 (project 9): medical confirmation. */
@RunWith(RobolectricTestRunner.class)
public class TrsTest {
    /**
     * The rule owns the server data that give extends and follow reads after each submit.
     */
    @Rule
    public StandInRule standIn = new StandInRule();

    // Patient 205 (孙丽, project 5, apply 305) is in the test data.
    static final String DATA = "{patients:[{id:'209',name:'冯伟',projectId:'9',doctorId:'101',applyId:'309',ispoor:'1'}],"
            + "followups:[{id:'921',type:'2',projectId:'5',doctorId:'101',patientId:'205',applyId:'305',status:'0',ispoor:'0',"
            + "CpapMedicalInfo:{status:'1',isonline:'1'},medicalMaterialsList:[{path:'ct5.png',name:'CT报告'}]},"
            + "{id:'931',type:'2',projectId:'9',doctorId:'101',patientId:'209',applyId:'309',status:'0',ispoor:'1',"
            + "CpapMedicalInfo:{status:'1',isonline:'1'},medicalMaterialsList:[{path:'ct9.png',name:'CT报告'}]}],messages:["
            + "{id:'971',category:5,level:2,sendeeId:'101',projectId:'5',content:'孙丽提交了医学确认资料',sendTime:'2024-05-05T08:00:00.000Z',"
            + "related:{id:'305',patientId:'205'}},"
            + "{id:'981',category:5,level:2,sendeeId:'101',projectId:'9',content:'冯伟提交了医学确认资料',sendTime:'2024-05-05T08:00:00.000Z',"
            + "related:{id:'309',patientId:'209'}}]}";

    /**
     * The project name passed to login decides which project's lists and messages the main screen
     * loads. give runs first so the seeded rows exist when that screen loads.
     */
    Activity login(String project) {
        give(standIn, DATA);
        return standIn.login(project, StandInRule.PHONE, StandInRule.PASSWORD);
    }

    /**
     * The disease list adapter is set only after the record arrives. Waiting for it means every
     * later tap finds the form filled in.
     */
    static Activity loaded(Activity a) {
        assertTrue(a instanceof NewMedicialTRSActivity);
        StandInRule.waitFor(() -> ((RecyclerView) a.findViewById(R.id.common_case_of_disease_rv_recy)).getAdapter() != null);
        return a;
    }

    /** Project 5 with ispoor "0": the whole form, then reopened read-only from its message. */
    @Test
    public void project5IsConfirmedAndReopensReadOnly() {
        // Follow-up 921 is a project 5 record with ispoor '0', which is found under sub tab 1.
        Activity main = login("泰瑞沙");
        Activity a = loaded(openFollowRow(main, 1, "孙丽"));
        // With ispoor '0' the treatment-duration block and the specimen source list are both
        // shown.
        assertTrue(a.findViewById(R.id.total_lay).isShown() && a.findViewById(R.id.trs_specimen_source).isShown());
        // month0 0 is January. The reopened screen later shows this date zero-padded as
        // 2023-01-10.
        pickDate(a, R.id.glw_first_time_m, 2023, 0, 10);
        setText(a, R.id.glw_total_input_time_m, "16");
        pickDate(a, R.id.glw_start_time_m, 2023, 1, 1);
        tap(a, R.id.wqt_materal_is_commit_rv, "腺癌");
        tap(a, R.id.trs_specimen_source, "血液");
        click(a, R.id.common_layout_submit_btn);
        // After a specimen source is picked, the detection method becomes required, and submit
        // stops at this toast.
        assertEquals("请选择检测方法", toast());
        tap(a, R.id.trs_detection_method, "ARMS");
        tap(a, R.id.trs_detection_results, "阳性");
        tap(a, R.id.trs_tumor_staging, "IV期");
        tap(a, R.id.trs_tki_egfr, "19del");
        tap(a, R.id.trs_drup_name, "吉非替尼");
        pickDate(a, R.id.trs_tki_first_time, 2022, 5, 1);
        pickDate(a, R.id.trs_tki_last_time, 2022, 11, 1);
        setText(a, R.id.ecog_score, "1");
        // With side effects the case goes back, whatever the RECIST result.
        setSwitch(a, R.id.yrs_side_effect_switch, true);
        // Picking PR with side effects on still leaves the button as a return, which shows the
        // side-effect switch overrides the RECIST choice.
        tap(a, R.id.wqt_treat_effect_rv, "PR");
        assertEquals("退回患者", shown(a, R.id.common_layout_submit_btn));
        // Turning side effects off restores the normal submit, whose confirmation asks 提交 rather
        // than 退回.
        setSwitch(a, R.id.yrs_side_effect_switch, false);
        submit(a, R.id.common_layout_submit_btn, "请确认是否提交？");

        JSONObject f = follow(standIn, "921");
        assertEquals("2", f.getJSONObject("CpapMedicalInfo").getString("status"));
        // The duration typed into the text field is sent as totaltime.
        assertEquals("16", f.getJSONObject("submit").getString("totaltime"));
        JSONObject info = sentInfo(f);
        // The specimen source is a multi-choice field, so it is sent as an array even with one
        // pick.
        assertEquals(Arrays.asList("血液"), info.getJSONObject("geneDetection").getJSONObject("checkFrom").getJSONArray("value"));
        assertEquals("19del", info.getJSONObject("isChemotherapy").getJSONObject("mutationType").getString("value"));
        assertEquals("PR", info.getJSONObject("treatmentEffect").getString("value"));
        // No value was picked for continued treatment. 是 is what the screen sends for PR with no
        // side effects.
        assertEquals("是", info.getJSONObject("isContinuedTreatment").getString("value"));

        // Message 971 relates to apply 305, which belongs to follow-up 921.
        Activity again = openMessage(main, "孙丽提交了医学确认资料");
        readOnly(again, R.id.common_layout_submit_btn);
        assertEquals("腺癌", selected(again, R.id.wqt_materal_is_commit_rv));
        assertEquals("血液", selected(again, R.id.trs_specimen_source));
        assertEquals("阳性", selected(again, R.id.trs_detection_results));
        assertEquals("吉非替尼", selected(again, R.id.trs_drup_name));
        assertEquals("PR", selected(again, R.id.wqt_treat_effect_rv));
        assertEquals("16", shown(again, R.id.glw_total_input_time_m));
        assertEquals("2023-01-10", shown(again, R.id.glw_first_time_m));
    }

    /** Project 9 with ispoor "1": the EGFR test and regimen are sent and shown again. */
    @Test
    public void project9IsConfirmedAndReopensReadOnly() {
        // Follow-up 931 is a project 9 record with ispoor '1'.
        Activity main = login("泰瑞沙新适应症");
        Activity a = loaded(openFollowRow(main, 1, "冯伟"));
        // With ispoor '1' the duration block and the EGFR-TKI section are hidden. The EGFR status
        // and contraindication questions are shown instead, as checked next.
        assertFalse(a.findViewById(R.id.total_lay).isShown() || a.findViewById(R.id.egfr_tki).isShown());
        assertTrue(text(a).contains("EGFR 19del/L858R 检测状态:") && text(a).contains("患者是否存在使用泰瑞沙的禁忌症"));
        pickDate(a, R.id.glw_first_time_m, 2023, 0, 10);
        tap(a, R.id.wqt_materal_is_commit_rv, "鳞癌");
        tap(a, R.id.trs_detection_results, "阳性");
        tap(a, R.id.trs_tumor_staging, "IV");
        tap(a, R.id.wqt_treat_regimen_rv, "二线");
        setText(a, R.id.ecog_score, "0");
        // Only these fields are filled in before submitting. The contraindication question is left
        // as it opened, and 否 is what gets sent.
        submit(a, R.id.common_layout_submit_btn, "请确认是否提交？");

        JSONObject info = sentInfo(follow(standIn, "931"));
        assertEquals("是", info.getJSONObject("egfrExamine").getString("value"));
        assertEquals("阳性", info.getJSONObject("egfrExamine").getJSONObject("checkOver").getString("value"));
        assertEquals("二线", info.getJSONObject("trxsNumber").getString("value"));
        assertEquals("否", info.getJSONObject("isExistContraindication").getString("value"));
        // get returns null for an absent key, so this shows the project 5 gene detection group is
        // not sent for this record.
        assertNull(info.get("geneDetection"));

        Activity again = openMessage(main, "冯伟提交了医学确认资料");
        readOnly(again, R.id.common_layout_submit_btn);
        assertEquals("鳞癌", selected(again, R.id.wqt_materal_is_commit_rv));
        assertEquals("阳性", selected(again, R.id.trs_detection_results));
        assertEquals("IV", selected(again, R.id.trs_tumor_staging));
        assertEquals("二线", selected(again, R.id.wqt_treat_regimen_rv));
    }

    /** Project 9 with no confirmation record on the server: an error, no submit. */
    @Test
    public void project9WithoutRecordShowsErrorAndNoSubmit() {
        // Only a patient and a message are seeded: no follow-up carries apply 319, so loading the
        // confirmation finds no record.
        give(standIn, "{patients:[{id:'219',name:'褚明',projectId:'9',doctorId:'101',applyId:'319',ispoor:'1'}],messages:["
                + "{id:'982',category:5,level:2,sendeeId:'101',projectId:'9',content:'褚明提交了医学确认资料',"
                + "sendTime:'2024-05-06T08:00:00.000Z',related:{id:'319',patientId:'219'}}]}");
        Activity a = openMessage(login("泰瑞沙新适应症"), "褚明提交了医学确认资料");
        assertTrue(a instanceof NewMedicialTRSActivity);
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // getAlerType is the dialog's own accessor, as spelled. An error type means the load
        // failure is shown to the user.
        assertEquals(SweetAlertDialog.ERROR_TYPE, ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType());
        // The submit button is gone, so nothing can be sent for the missing record.
        assertEquals(View.GONE, a.findViewById(R.id.common_layout_submit_btn).getVisibility());
    }

    /** From the patient page: returned, the reason changed twice and the last one typed in. */
    @Test
    public void returnedFromThePatientPageWithTypedReason() {
        // This path reaches the same form for follow-up 921 from the patient page, not from the
        // follow tab.
        Activity main = login("泰瑞沙");
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(3).performClick();
        // Idling the looper lets the tab switch attach the user fragment before fragment() looks
        // it up.
        ShadowLooper.idleMainLooper();
        fragment(main, UserFragment.class).getView().findViewById(R.id.my_ll_patient).performClick();
        Activity patients = started(main);
        ListView list = (ListView) patients.findViewById(R.id.patient_listview);
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The loop clicks every row with the name. The data holds one such patient, so exactly one
        // page is started.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("孙丽".equals(((MyPatienBean) list.getAdapter().getItem(i)).name)) {
                Shadows.shadowOf(list).performItemClick(i);
            }
        }
        Activity page = started(patients);
        assertTrue(page instanceof PersonalDataActivity);
        // This item on the patient page starts the confirmation screen, which loaded() then
        // checks.
        click(page, R.id.my_ll_pass);
        Activity a = loaded(started(page));

        // Marking the case unqualified shows the disqualification reason block.
        setSwitch(a, R.id.common_case_of_disease_switch, false);
        assertTrue(a.findViewById(R.id.common_condition_disqualification_cause_ll).isShown());
        // The same reason is tapped twice, then 其他 is tapped. Only the typed text from the 其他
        // dialog ends up as the reason sent.
        tap(a, R.id.not_pass_reason, "服药后化疗");
        tap(a, R.id.not_pass_reason, "服药后化疗");
        tap(a, R.id.not_pass_reason, "其他");
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) input.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0)).setText("患者已转院");
        // Confirming the input dialog takes the typed text as the reason before the return is
        // submitted.
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        submit(a, R.id.common_layout_submit_btn, "请确认是否退回？");

        JSONObject f = follow(standIn, "921");
        JSONObject sent = f.getJSONObject("submit");
        // A return stores status "3" on the record, and the screen also sends medicalStatus "3"
        // with the case marked "0".
        assertEquals("3", f.getString("status"));
        assertEquals("3", sent.getString("medicalStatus"));
        assertEquals("0", sent.getString("isConfirmedCaseQualified"));
        assertEquals("患者已转院", f.getString("reason"));
    }
}
