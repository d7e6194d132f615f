/*
 * Robolectric tests for the medical-confirmation screen, plus three more activities reached by
 * pointing its Intent at another class. addConfirmation seeds followup 410 and message 510, with
 * ispoor chosen by the test. Each test reaches a screen from follow-tab row 1, from the message or
 * from the patient page, fills it with pickDate, click and type, and confirms. It then reads
 * CpapMedicalInfo and submit back from the live record. ispoor "1" hides the total, start and
 * RECIST sections and changes two question titles. Tests that chain screens reset record fields
 * between opens.
 */
package com.brinetra.doctors.modules.followup.yrs;

import static com.brinetra.doctors.modules.followup.yrs.YrsSteps.record;
import static com.brinetra.doctors.modules.followup.yrs.YrsSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinetra.doctors.R;
import com.brinetra.doctors.StandInRule;
import com.brinetra.doctors.ViewPagerActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.GlwSingleSelectAdapter;
import com.brinetra.doctors.modules.followup.yrs.activity.MedicalTRSActivity;
import com.brinetra.doctors.modules.followup.yrs.activity.MedicalTRSActivityLow;
import com.brinetra.doctors.modules.followup.yrs.activity.MedicalYRSActivity;
import com.brinetra.doctors.modules.followup.yrs.activity.MedicalYRSActivityLow;
import com.brinetra.doctors.modules.myinfor.MyPatientActivity;
import com.brinetra.doctors.modules.myinfor.PersonalDataActivity;
import com.brinetra.doctors.modules.myinfor.bean.MyPatienBean;
import com.brinetra.doctors.modules.myinfor.fragment.UserFragment;
import com.rey.material.widget.Switch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Project 3 medical confirmation (MedicalYRSActivity) and the copies nothing starts. */
@RunWith(RobolectricTestRunner.class)
public class YrsMedicalTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /** A medical confirmation waiting for the doctor of patient 203 (陈静, apply 303). */
    private JSONObject addConfirmation(String ispoor) {
        // CpapMedicalInfo starts with status "1" and isonline "1", which opens as an editable
        // confirmation. The tests then expect "2" after a pass and "3" after a return.
        JSONObject f = JSON.parseObject("{\"id\":\"410\",\"type\":\"2\",\"projectId\":\"3\",\"doctorId\":\"101\",\"patientId\":\"203\","
                + "\"applyId\":\"303\",\"date\":\"2024-05-08T02:00:00.000Z\",\"status\":\"0\",\"isface\":\"0\",\"hasvideo\":\"0\","
                + "\"medicalMaterialsList\":[{\"id\":\"m3\",\"pic\":\"material_410_1.png\",\"path\":\"material_410_1.png\","
                + "\"name\":\"病理报告\",\"reportTime\":\"2024-04-02T02:00:00.000Z\",\"category\":1}],"
                + "\"CpapMedicalInfo\":{\"status\":\"1\",\"isonline\":\"1\"}}");
        // ispoor is set apart from the JSON so each test can choose between the regular and the
        // poor variant.
        f.put("ispoor", ispoor);
        YrsSteps.add(standIn, "followups", f);
        // Unlike the follow-up messages, this message's related id is the apply id 303, not the
        // followup id.
        YrsSteps.add(standIn, "messages", JSON.parseObject("{\"id\":\"510\",\"category\":5,\"level\":2,\"sendType\":4,\"sendeeType\":1,"
                + "\"sendeeId\":\"101\",\"projectId\":\"3\",\"content\":\"患者陈静提交了医学确认资料\",\"sendTime\":\"2024-05-08T09:00:00.000Z\","
                + "\"isread\":false,\"confirmed\":false,\"related\":{\"id\":\"303\",\"patientId\":\"203\"}}"));
        // This returns the stored record itself, so later edits to it change what the next screen
        // loads.
        return f;
    }

    private static <T extends Activity> T loaded(final T a) {
        // This screen never fills glw_first_time, so it counts as loaded once the tumour-type list
        // has an adapter.
        StandInRule.waitFor(() -> ((RecyclerView) a.findViewById(R.id.tumour_type_rv)).getAdapter() != null);
        return a;
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void click(Activity a, int rv, String item) {
        YrsSteps.clickItem((RecyclerView) a.findViewById(rv), item);
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Taps the date field and sets the date in the picker (month 1-12). */
    private static void pickDate(Activity a, int id, int year, int month, int day) {
        // The click opens a DatePickerDialog. Pressing its positive button delivers the date, and
        // idling the looper lets the screen's posted work run before the caller asserts.
        a.findViewById(id).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 11 becomes 10 (November). The field then
        // shows it unpadded, as "2023-11-2".
        d.updateDate(year, month - 1, day);
        d.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Unlike submit in the follow-up tests, this does not wait for the screen to finish, because a
     * validation toast keeps it open. Callers wait themselves when a send is expected.
     */
    private static void confirm(Activity a, String title) {
        a.findViewById(R.id.common_layout_submit_btn).performClick();
        YrsSteps.answer(title, AlertDialog.BUTTON_POSITIVE);
    }

    private static JSONObject medicalInfo(JSONObject f) {
        return JSON.parseObject(f.getJSONObject("submit").getString("medicalInfo"));
    }

    private static String value(JSONObject info, String key) {
        return info.getJSONObject(key).getString("value");
    }

    @Test
    public void confirmationFromTheFollowTabIsSubmittedAndReadsBackConfirmed() {
        addConfirmation("0");
        FragmentActivity main = YrsSteps.login(standIn, "易瑞沙");
        MedicalYRSActivity a = loaded(YrsSteps.open(YrsSteps.tapFollowRow(main, 1, "陈静"), MedicalYRSActivity.class));
        // With ispoor "0" the total, start and RECIST sections are all shown.
        assertTrue(shown(a, R.id.total_lay) && shown(a, R.id.start_lay) && shown(a, R.id.RECIST_ll));

        pickDate(a, R.id.glw_first_time_m, 2023, 11, 2);
        assertEquals("2023-11-2", text(a, R.id.glw_first_time_m));
        type(a, R.id.glw_total_input_time_m, "6");
        pickDate(a, R.id.glw_start_time_m, 2023, 12, 1);
        click(a, R.id.tumour_type_rv, "腺癌");
        click(a, R.id.gene_detection_rv_recy, "阳性");
        click(a, R.id.neoplasm_staging, "IV期");
        // Choosing the systemic-chemotherapy item reveals appease_time, where its date is picked.
        click(a, R.id.chemotherapy_rv, "针对局部晚期或转移性NSCLC进行的系统化疗");
        assertTrue(shown(a, R.id.appease_time));
        pickDate(a, R.id.appease_time, 2023, 10, 8);
        type(a, R.id.kps_et, "90");
        click(a, R.id.RECIST_rv, "PR");
        ((Switch) a.findViewById(R.id.yrs_side_effect_switch)).toggle();
        assertEquals("否", text(a, R.id.yrs_side_effect_tv));
        confirm(a, "请确认是否提交？");
        StandInRule.waitFor(a::isFinishing);

        JSONObject f = record(standIn, "followups", "410");
        // A pass moves CpapMedicalInfo.status from "1" to "2", and submit.medicalStatus records
        // the same value.
        assertEquals("2", f.getJSONObject("CpapMedicalInfo").getString("status"));
        JSONObject sent = f.getJSONObject("submit");
        assertEquals("2", sent.getString("medicalStatus"));
        // The dates are sent exactly as the fields display them, without zero padding.
        assertEquals("2023-11-2", sent.getString("firstDiagnoseTime"));
        assertEquals("6", sent.getString("totaltime"));
        assertEquals("2023-12-1", sent.getString("treatStartTime"));
        JSONObject info = medicalInfo(f);
        assertEquals("腺癌", value(info, "pathologicalType"));
        assertEquals("阳性", value(info, "geneDetection"));
        assertEquals("是", value(info, "isChemotherapy"));
        // The chemotherapy answer holds value "是", value2 as a JSON array string of the chosen
        // items, and time as the picked date.
        assertEquals("[\"针对局部晚期或转移性NSCLC进行的系统化疗\"]", info.getJSONObject("isChemotherapy").getString("value2"));
        assertEquals("2023-10-8", info.getJSONObject("isChemotherapy").getString("time"));
        assertEquals("90", value(info, "physicalState"));
        assertEquals("PR", value(info, "treatmentEffect"));
        assertEquals("否", value(info, "sideEffect"));
        // No control for this answer was touched, so "是" is the value the screen sends on its own.
        assertEquals("是", value(info, "isContinuedTreatment"));

        // Its message now opens it read-only with what was saved.
        MedicalYRSActivity b = loaded(YrsSteps.open(YrsSteps.tapMessage(main, "510"), MedicalYRSActivity.class));
        assertFalse(shown(b, R.id.common_layout_submit_btn));
        assertEquals("90", text(b, R.id.kps_et));
        // layoutPosition is the row the adapter marks as selected once the saved answers are
        // restored: row 0 for the tumour type and row 1 for PR.
        assertEquals(0, ((GlwSingleSelectAdapter) ((RecyclerView) b.findViewById(R.id.tumour_type_rv)).getAdapter()).layoutPosition);
        assertEquals(1, ((GlwSingleSelectAdapter) ((RecyclerView) b.findViewById(R.id.RECIST_rv)).getAdapter()).layoutPosition);
        assertEquals("否", text(b, R.id.yrs_side_effect_tv));
        // As with follow-ups, the message is confirmed while the screen loads, so the test polls
        // for it.
        StandInRule.waitFor(() -> record(standIn, "messages", "510").getBooleanValue("confirmed"));
    }

    @Test
    public void poorPatientsConfirmationIsReturnedFromItsMessage() {
        addConfirmation("1");
        FragmentActivity main = YrsSteps.login(standIn, "易瑞沙");
        MedicalYRSActivity a = loaded(YrsSteps.open(YrsSteps.tapMessage(main, "510"), MedicalYRSActivity.class));
        assertFalse(shown(a, R.id.total_lay) || shown(a, R.id.start_lay) || shown(a, R.id.RECIST_ll));
        assertEquals("患者是否存在使用易瑞沙的禁忌症", text(a, R.id.common_taking_gleevec_title));
        assertEquals("是否建议患者采用易瑞沙治疗", text(a, R.id.suggest_rys));

        ((Switch) a.findViewById(R.id.common_case_of_disease_switch)).toggle();
        assertEquals("退回患者", text(a, R.id.common_layout_submit_btn));
        assertFalse(shown(a, R.id.all_ll));
        click(a, R.id.not_pass_reason, "肿瘤分期不符合要求");
        confirm(a, "请确认是否退回？");
        StandInRule.waitFor(a::isFinishing);

        JSONObject f = record(standIn, "followups", "410");
        assertEquals("3", f.getJSONObject("CpapMedicalInfo").getString("status"));
        assertEquals("3", f.getJSONObject("submit").getString("medicalStatus"));
        assertEquals("0", f.getJSONObject("submit").getString("isConfirmedCaseQualified"));
        // For a confirmation, the reason is stored on CpapMedicalInfo, not on the followup itself.
        assertEquals("肿瘤分期不符合要求;", f.getJSONObject("CpapMedicalInfo").getString("reason"));
        assertTrue(record(standIn, "messages", "510").getBooleanValue("confirmed"));

        // Opened again it shows the return.
        MedicalYRSActivity b = loaded(YrsSteps.open(YrsSteps.tapMessage(main, "510"), MedicalYRSActivity.class));
        assertTrue(shown(b, R.id.causes2));
        assertEquals("不合格", text(b, R.id.common_case_of_disease_state));
        assertFalse(shown(b, R.id.common_layout_submit_btn));
    }

    @Test
    public void poorPatientsConfirmationIsSubmittedFromThePatientPage() {
        addConfirmation("1");
        FragmentActivity main = YrsSteps.login(standIn, "易瑞沙");
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(3).performClick();
        UserFragment me = YrsSteps.fragment(main, UserFragment.class);
        me.getView().findViewById(R.id.my_ll_patient).performClick();
        MyPatientActivity patients = YrsSteps.open(Shadows.shadowOf(main).getNextStartedActivity(), MyPatientActivity.class);
        final ListView list = (ListView) patients.findViewById(R.id.patient_listview);
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Every row whose name matches is clicked. The patient page Intent is then taken from
        // MyPatientActivity's started-activity queue.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("陈静".equals(((MyPatienBean) list.getAdapter().getItem(i)).name)) {
                list.performItemClick(null, i, i);
            }
        }
        PersonalDataActivity page = YrsSteps.open(Shadows.shadowOf(patients).getNextStartedActivity(), PersonalDataActivity.class);
        // The 医学确认 row sits in the list's header.
        final ListView history = (ListView) page.findViewById(R.id.personal_listview);
        StandInRule.waitFor(() -> history.getAdapter() != null);
        // ListView.getAdapter wraps header views, so position 0 of the wrapped adapter is the
        // header view that holds my_ll_pass.
        history.getAdapter().getView(0, null, history).findViewById(R.id.my_ll_pass).performClick();
        MedicalYRSActivity a = loaded(YrsSteps.open(Shadows.shadowOf(page).getNextStartedActivity(), MedicalYRSActivity.class));

        pickDate(a, R.id.glw_first_time_m, 2024, 1, 15);
        click(a, R.id.tumour_type_rv, "鳞癌");
        click(a, R.id.gene_detection_rv_recy, "阴性");
        click(a, R.id.neoplasm_staging, "IIIC期");
        ((Switch) a.findViewById(R.id.chemotherapy_switch)).toggle();
        type(a, R.id.kps_et, "80");
        ((Switch) a.findViewById(R.id.yrs_side_effect_switch)).toggle();
        confirm(a, "请确认是否提交？");
        StandInRule.waitFor(a::isFinishing);

        JSONObject f = record(standIn, "followups", "410");
        assertEquals("2", f.getJSONObject("CpapMedicalInfo").getString("status"));
        JSONObject info = medicalInfo(f);
        // The contraindication answer is saved under the poor variant's title. Its value, like
        // isSuggestTreatment, was never set by the test.
        assertEquals("患者是否存在使用易瑞沙的禁忌症", info.getJSONObject("isExistContraindication").getString("title"));
        assertEquals("否", value(info, "isExistContraindication"));
        assertEquals("是", value(info, "isSuggestTreatment"));
        assertEquals("否", value(info, "isChemotherapy"));
        assertEquals("IIIC期", value(info, "tumorStaging"));
    }

    @Test
    public void confirmationChecksItsAnswersAndShowsOfflineAndImages() {
        JSONObject f = addConfirmation("0");
        FragmentActivity main = YrsSteps.login(standIn, "易瑞沙");
        MedicalYRSActivity a = loaded(YrsSteps.open(YrsSteps.tapFollowRow(main, 1, "陈静"), MedicalYRSActivity.class));
        // With nothing filled in, the first check to fail is the first diagnosis time.
        confirm(a, "请确认是否提交？");
        assertEquals("请选择首次诊断时间", ShadowToast.getTextOfLatestToast());
        // Tomorrow is worked out from the clock, so the rejection does not depend on the day the
        // test runs.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Calendar.MONTH counts from zero, so 1 is added here, and pickDate subtracts it again.
        pickDate(a, R.id.glw_first_time_m, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals("选择日期不能大于当日", ShadowToast.getTextOfLatestToast());
        // A future date is rejected with a toast and leaves the field empty.
        assertEquals("", text(a, R.id.glw_first_time_m));
        pickDate(a, R.id.glw_first_time_m, 2024, 2, 1);
        type(a, R.id.glw_total_input_time_m, "3");
        pickDate(a, R.id.glw_start_time_m, 2024, 2, 10);
        click(a, R.id.tumour_type_rv, "腺癌");
        click(a, R.id.neoplasm_staging, "IA期");
        ((Switch) a.findViewById(R.id.chemotherapy_switch)).toggle();
        type(a, R.id.kps_et, "70");
        confirm(a, "请确认是否提交？");
        // Gene detection was left unanswered, yet the send stops on RECIST, which is the next
        // required answer.
        assertEquals("请选择按照RECIST标准评估易瑞沙治疗效果", ShadowToast.getTextOfLatestToast());
        // The failed send leaves the record still waiting.
        assertEquals("1", f.getJSONObject("CpapMedicalInfo").getString("status"));

        // The uploaded material opens full screen.
        click(a, R.id.common_case_of_disease_rv_recy, "2024-04-02");
        Intent photos = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals("[material_410_1.png]", String.valueOf(photos.getStringArrayListExtra("PHOTO_LIST_KEY")));
        assertEquals("1/1", text(YrsSteps.open(photos, ViewPagerActivity.class), R.id.page_indicator));

        // A confirmation done offline shows only that notice.
        f.getJSONObject("CpapMedicalInfo").put("isonline", "0");
        f.getJSONObject("CpapMedicalInfo").put("status", "2");
        final MedicalYRSActivity offline = YrsSteps.open(YrsSteps.tapMessage(main, "510"), MedicalYRSActivity.class);
        StandInRule.waitFor(() -> shown(offline, R.id.cancel_tv));
        assertEquals("本次医学确认已经线下进行", text(offline, R.id.cancel_tv));
        assertFalse(shown(offline, R.id.all_sv));
    }

    /** The Intent the follow tab starts for a project 3 confirmation, aimed at another of these screens. */
    private Intent confirmationIntent(FragmentActivity main, Class<? extends Activity> screen) {
        // setClass changes only the target component and keeps the extras, so each other screen
        // opens with the same followup as MedicalYRSActivity.
        Intent i = YrsSteps.tapFollowRow(main, 1, "陈静");
        i.setClass(main, screen);
        return i;
    }

    @Test
    public void unroutedCopiesOpenAndWorkAsFarAsTheirCodeGoes() {
        JSONObject f = addConfirmation("0");
        FragmentActivity main = YrsSteps.login(standIn, "易瑞沙");

        // MedicalTRSActivity fills in but its submit sends nothing.
        MedicalTRSActivity trs = loaded(YrsSteps.open(confirmationIntent(main, MedicalTRSActivity.class), MedicalTRSActivity.class));
        assertEquals("陈静", text(trs, R.id.base_info_name_tv));
        ((Switch) trs.findViewById(R.id.common_case_of_disease_switch)).toggle();
        assertEquals("退回患者", text(trs, R.id.common_layout_submit_btn));
        confirm(trs, "请确认是否退回？");
        // Idling the looper runs any posted work, so a delayed finish would show up before the
        // assertions.
        ShadowLooper.idleMainLooper();
        assertFalse(trs.isFinishing());
        // The followup's top-level status is still "0" after the attempted return.
        assertEquals("0", f.getString("status"));

        // MedicalYRSActivityLow: its chemotherapy date opens a picker; a return is sent.
        MedicalYRSActivityLow low = loaded(YrsSteps.open(confirmationIntent(main, MedicalYRSActivityLow.class), MedicalYRSActivityLow.class));
        // Here too, the chemotherapy item reveals appease_time, and its picker fills it in.
        click(low, R.id.chemotherapy_rv, "针对局部晚期或转移性NSCLC进行的系统化疗");
        pickDate(low, R.id.appease_time, 2023, 9, 1);
        assertEquals("2023-9-1", text(low, R.id.appease_time));
        ((Switch) low.findViewById(R.id.common_case_of_disease_switch)).toggle();
        confirm(low, "请确认是否退回？");
        StandInRule.waitFor(low::isFinishing);
        assertEquals("3", f.getJSONObject("CpapMedicalInfo").getString("status"));
        // The picked chemotherapy date is saved into isChemotherapy.time even though the
        // confirmation was returned.
        assertEquals("2023-9-1", medicalInfo(f).getJSONObject("isChemotherapy").getString("time"));

        // MedicalTRSActivityLow sends a return too.
        f.getJSONObject("CpapMedicalInfo").put("status", "1");
        f.put("status", "0");
        MedicalTRSActivityLow trsLow = loaded(YrsSteps.open(confirmationIntent(main, MedicalTRSActivityLow.class), MedicalTRSActivityLow.class));
        ((Switch) trsLow.findViewById(R.id.common_case_of_disease_switch)).toggle();
        click(trsLow, R.id.not_pass_reason, "其他");
        YrsSteps.typeInDialog("退回原因", "病理报告缺页");
        confirm(trsLow, "请确认是否退回？");
        StandInRule.waitFor(trsLow::isFinishing);
        assertEquals("3", f.getJSONObject("CpapMedicalInfo").getString("status"));
        // As in the follow-up returns, the typed text comes before "其他", each followed by ";".
        assertEquals("病理报告缺页;其他;", f.getJSONObject("CpapMedicalInfo").getString("reason"));
    }
}
