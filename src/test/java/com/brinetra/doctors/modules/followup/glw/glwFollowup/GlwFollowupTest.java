/*
 * Runs project 1 and project 2 review forms end to end, from opening the form to the record the
 * server ends up holding. Each test seeds patients, follow-ups and messages with add, then opens a
 * form through the Screens helpers from the follow tab, a message or the patient page. It answers
 * the form with pick, type, turn and choose, and confirms with yes or submit. record, medicalInfo
 * and value read the stored follow-up back. Several tests reopen the same record from its message
 * to check that it comes back read-only with its answers.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup;

import static com.brinetra.doctors.modules.followup.glw.glwFollowup.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brinetra.doctors.R;
import com.brinetra.doctors.StandInRule;
import com.brinetra.doctors.SmallVideoPlayer;
import com.brinetra.doctors.ViewPagerActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.FollowLeukemiaActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.FollowStromalTumorActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.GlwNewDiseaseActivity;
import com.brinetra.doctors.utils.ufille.UFileOptions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Reviewing and submitting 格列卫 follow-ups and medical confirmations. */
@RunWith(RobolectricTestRunner.class)
public class GlwFollowupTest {
    /**
     * A fresh rule per test holds the data that add writes to and record reads from.
     */
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Polls until the RecyclerView has an adapter. Tests wait on this before picking, so positions
     * refer to loaded choices.
     */
    private static void waitLoaded(final Activity a, final int rvId) {
        StandInRule.waitFor(() -> ((RecyclerView) a.findViewById(rvId)).getAdapter() != null);
    }

    /** First GIST medical confirmation from the 医学确认 tab, then read back from its message. */
    @Test
    public void gistMedicalConfirmationIsSubmittedAndReadBackReadOnly() {
        // Tab 1 of the follow tab is the medical confirmation list.
        final Activity gist = fromFollowTab(standIn, "格列卫", 1, "刘强");
        assertTrue(gist instanceof FollowStromalTumorActivity);
        waitLoaded(gist, R.id.common_condition_diagnosis_rv);
        assertTrue(text(gist).contains("医学确认"));
        // first confirmation: date, months and start dose are asked
        assertTrue(gist.findViewById(R.id.continue_ll).isShown());
        // The first-visit date is asked only on a first confirmation. DatePickerDialog months are
        // zero-based, so month index 10 is saved as month 11, and the day is saved without zero
        // padding.
        gist.findViewById(R.id.glw_select_date).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2023, 10, 2);
        yes();
        type(gist, R.id.glw_total_input_time_m, "6");
        gist.findViewById(R.id.glw_input_start_dose_m).performClick();
        // choose(0) takes the first start dose offered, which the record later holds as
        // startDoseId 5, so list positions are not ids.
        choose(0);
        // Choices are picked by position. The stored values checked below show what each position
        // maps to; for example, phase-dose position 2 is saved as againDosage 7.
        pick(gist, R.id.common_condition_diagnosis_rv, 0);
        pick(gist, R.id.common_condition_lesion_rv, 1);
        pick(gist, R.id.common_stromal_examination_cd117rv, 1);
        pick(gist, R.id.common_stromal_examination_cd34rv, 0);
        pick(gist, R.id.common_stromal_examination_dog1rv, 1);
        type(gist, R.id.common_layout_detection_results, "KIT外显子11突变");
        pick(gist, R.id.common_condition_treatment_rv, 1);
        pick(gist, R.id.common_condition_phase_dose_rv, 2);
        gist.findViewById(R.id.common_layout_submit_btn).performClick();
        // Submitting asks for confirmation first, and yes accepts it.
        assertEquals("请确认是否提交？", title(ShadowDialog.getLatestDialog()));
        yes();
        // The activity finishes once the submission has gone through, so the record is read only
        // after that.
        StandInRule.waitFor(gist::isFinishing);

        JSONObject f = record(standIn, "followups", "402");
        // An accepted confirmation sets the follow-up status to 1 and the nested CpapMedicalInfo
        // status to 2.
        assertEquals("1", f.getString("status"));
        assertEquals("2", f.getJSONObject("CpapMedicalInfo").getString("status"));
        assertEquals("2023-11-2", f.getString("firstDiagnoseTime"));
        assertEquals("6", f.getString("totalTreatTime"));
        assertEquals("5", f.getString("startDoseId"));
        // MedicalInfo keeps each answer under its own key. Multi-choice answers are stored as a
        // value array, marker results as an object keyed by marker, and single answers as a plain
        // value; positon is the key as the code stores it.
        JSONObject info = medicalInfo(f);
        assertEquals("胃肠间质瘤-不可切除/复发", info.getJSONObject("medicalcheck").getJSONArray("value").getString(0));
        assertEquals("小肠", value(info, "positon"));
        assertEquals("阳性", info.getJSONObject("cdog").getJSONObject("value").getJSONObject("CD117").getString("value"));
        assertEquals("KIT外显子11突变", value(info, "kit"));
        assertEquals("PR", value(info, "result"));
        assertEquals("7", value(info, "againDosage"));

        // the message of the same confirmation now opens it read-only with the answers restored
        final Activity again = fromMessage(standIn, "格列卫", "刘强提交了医学确认");
        // Opened again from its message, the same confirmation also needs its data to load. The
        // submit button is gone, and the picked rows and typed text are restored.
        waitLoaded(again, R.id.common_condition_diagnosis_rv);
        assertFalse(again.findViewById(R.id.common_layout_submit_btn).isShown());
        assertEquals("胃肠间质瘤-不可切除/复发", selected(again, R.id.common_condition_diagnosis_rv));
        assertEquals("PR", selected(again, R.id.common_condition_treatment_rv));
        assertEquals("KIT外显子11突变", shown(again, R.id.common_layout_detection_results));
        // The message's confirmed flag is set asynchronously, so it is polled rather than read
        // once.
        StandInRule.waitFor(() -> record(standIn, "messages", "502").getBooleanValue("confirmed"));
    }

    /** Return: a GIST follow-up opened from its message, face visit confirmed, materials refused. */
    @Test
    public void gistFollowUpFromMessageIsReturnedToThePatient() {
        // A pending follow-up with isface 1 and a video, plus a category 1 message whose related
        // id and msg_flag both point at it.
        add(standIn, "followups", "{'id':'411','type':'1','projectId':'1','doctorId':'101','patientId':'202',"
                + "'status':'0','isface':'1','hasvideo':'1',"
                + "'videoData':{'coverUrl':'cover_411.png','imageUrl':'video_411.mp4'}}");
        add(standIn, "messages", "{'id':'511','category':1,'sendeeId':'101','projectId':'1',"
                + "'content':'患者刘强提交了第3次随访资料','sendTime':'2024-05-07T08:00:00.000Z',"
                + "'related':{'id':'411','msg_flag':'411','patientId':'202'}}");
        final Activity gist = fromMessage(standIn, "格列卫", "刘强提交了第3次随访资料");
        // With isface 1, the face-visit dialog appears once the form has loaded, and yes confirms
        // the visit.
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("面诊提示", title(ShadowDialog.getLatestDialog()));
        yes();
        waitLoaded(gist, R.id.common_condition_diagnosis_rv);
        // Refusing the materials relabels the button as a return and hides the diagnosis choices.
        turn(gist, R.id.common_case_of_disease_switch, false);
        assertEquals("退回患者", shown(gist, R.id.common_layout_submit_btn));
        assertFalse(gist.findViewById(R.id.common_condition_diagnosis_rv).isShown());
        gist.findViewById(R.id.common_layout_submit_btn).performClick();
        assertEquals("请确认是否退回？", title(ShadowDialog.getLatestDialog()));
        yes();
        StandInRule.waitFor(gist::isFinishing);
        JSONObject f = record(standIn, "followups", "411");
        // A returned follow-up gets status 2 and the materials reason. A confirmed face visit
        // followed by a return is stored as isface 4, whereas declining the visit stores 5.
        assertEquals("2", f.getString("status"));
        assertEquals("上传材料错误/不清晰/缺失", f.getString("reason"));
        assertEquals("4", f.getString("isface"));
        assertTrue(record(standIn, "messages", "511").getBooleanValue("confirmed"));

        final Activity again = fromMessage(standIn, "格列卫", "刘强提交了第3次随访资料");
        // Reopened, the refused follow-up shows the materials reason row causes2 and no submit
        // button.
        StandInRule.waitFor(() -> again.findViewById(R.id.causes2).isShown());
        assertFalse(again.findViewById(R.id.common_layout_submit_btn).isShown());
        assertEquals("不合格", shown(again, R.id.common_case_of_disease_state));
    }

    /** GIST confirmation from the patient page: a first confirmation asks the first-visit data; refused materials return it. */
    @Test
    public void gistConfirmationFromThePatientPageIsReturned() {
        // The same GIST confirmation opened from the patient page also asks for the first-visit
        // data.
        final Activity gist = fromPatientPage(standIn, "格列卫", "刘强");
        assertTrue(gist instanceof FollowStromalTumorActivity);
        waitLoaded(gist, R.id.common_condition_diagnosis_rv);
        assertTrue(gist.findViewById(R.id.continue_ll).isShown());
        turn(gist, R.id.common_case_of_disease_switch, false);
        type(gist, R.id.comment, "请补充病理报告");
        submit(gist);
        StandInRule.waitFor(gist::isFinishing);
        JSONObject f = record(standIn, "followups", "402");
        // Returning a medical confirmation stores status 3 in both the follow-up and
        // CpapMedicalInfo, unlike the status 2 of a returned follow-up. The comment is saved as
        // doctorAdvice, which the reopened form shows again.
        assertEquals("3", f.getString("status"));
        assertEquals("3", f.getJSONObject("CpapMedicalInfo").getString("status"));
        assertEquals("请补充病理报告", f.getJSONObject("CpapMedicalInfo").getString("doctorAdvice"));
        final Activity again = fromMessage(standIn, "格列卫", "刘强提交了医学确认");
        StandInRule.waitFor(() -> again.findViewById(R.id.causes2).isShown());
        assertFalse(again.findViewById(R.id.common_layout_submit_btn).isShown());
        assertEquals("请补充病理报告", shown(again, R.id.comment));
    }

    /** DFSP: last answers come back; a new dose needs an order; two diagnoses are sent. */
    @Test
    public void dfspFollowUpRestoresLastAnswersAndNeedsAnOrderForANewDose() {
        // A disease 3 patient whose pending follow-up carries the previous MedicalInfo as a JSON
        // string. The form restores the lesion and the dose from it: againDosage 9 appears as the
        // 400mg choice and in the last-recommended hint.
        add(standIn, "patients", "{'id':'212','name':'吴刚',"
                + "'projectId':'1','diseaseId':'3','diseaseName':'隆凸性皮肤纤维肉瘤','doctorId':'101','applyId':'312','isfirst':'0'}");
        add(standIn, "followups", "{'id':'412','type':'1','projectId':'1','doctorId':'101','patientId':'212',"
                + "'status':'0','isface':'0','hasvideo':'0','Medicaldetail':{'MedicalInfo':"
                + "'{\"medicalcheck\":{\"value\":[\"复发性隆凸性皮肤纤维肉瘤\"]},\"positon\":{\"value\":\"四肢\"},"
                + "\"CD34\":{\"value\":\"阳性\"},\"result\":{\"value\":\"PR\"},\"againDosage\":{\"value\":\"9\"}}'}}");
        final Activity dfsp = fromFollowTab(standIn, "格列卫", 0, "吴刚");
        // This form is ready once its multi-select diagnosis list has an adapter, rather than
        // common_condition_diagnosis_rv.
        waitLoaded(dfsp, R.id.common_condition_multiselect_rv);
        assertEquals("四肢", selected(dfsp, R.id.common_condition_lesion_rv));
        assertEquals("400mg", selected(dfsp, R.id.common_condition_phase_dose_rv));
        assertTrue(text(dfsp).contains("(上次推荐剂量：400mg)"));
        // A second diagnosis is added to the first in the multi-select, and phase-dose position 1
        // differs from the last dose.
        pick(dfsp, R.id.common_condition_multiselect_rv, 1);
        pick(dfsp, R.id.common_condition_phase_dose_rv, 1);
        submit(dfsp);
        // A changed dose without advice text is refused: only a prompt shows, and the activity
        // stays open.
        assertEquals("请输入医嘱内容", ShadowToast.getTextOfLatestToast());
        assertFalse(dfsp.isFinishing());
        type(dfsp, R.id.comment, "肿瘤稳定，加量至800mg");
        submit(dfsp);
        StandInRule.waitFor(dfsp::isFinishing);
        JSONObject f = record(standIn, "followups", "412");
        assertEquals("1", f.getString("status"));
        assertEquals("肿瘤稳定，加量至800mg", f.getString("doctorAdvice"));
        JSONObject info = medicalInfo(f);
        // Both diagnoses are sent as a two-element array, and the new dose as id 10.
        assertEquals("[\"复发性隆凸性皮肤纤维肉瘤\",\"转移性隆凸性皮肤纤维肉瘤\"]", value(info, "medicalcheck"));
        assertEquals("10", value(info, "againDosage"));
        assertEquals("阳性", value(info, "CD34"));
    }

    /** CML in project 2 (达希纳): treatment plan, spec, effect, tolerance and dose are sent. */
    @Test
    public void dxnFollowUpInProject2IsSubmitted() {
        // A project 2 patient aged 40, with a follow-up whose project_dose_id is 6.
        add(standIn, "patients", "{'id':'221','name':'郑伟','age':40,"
                + "'projectId':'2','diseaseId':'1','diseaseName':'慢性髓性白血病','doctorId':'101','applyId':'321','isfirst':'0'}");
        add(standIn, "followups", "{'id':'421','type':'1','projectId':'2','doctorId':'101','patientId':'221',"
                + "'status':'0','isface':'0','hasvideo':'0','project_dose_id':'6'}");
        final Activity dxn = fromFollowTab(standIn, "达希纳", 0, "郑伟");
        waitLoaded(dxn, R.id.treatment_plan);
        // body_area_ll stays hidden on this form.
        assertFalse(dxn.findViewById(R.id.body_area_ll).isShown());
        pick(dxn, R.id.treatment_plan, 0);
        pick(dxn, R.id.treatment_spec, 0);
        pick(dxn, R.id.common_tki_pd, 0);
        pick(dxn, R.id.treatment_plan_ns, 0);
        // Phase-dose position 0 keeps againDosage at 6, the follow-up's project_dose_id, so the
        // change-dose reason row stays hidden and no reason is needed.
        pick(dxn, R.id.common_condition_phase_dose_rv, 0);
        assertFalse(dxn.findViewById(R.id.common_condition_change_dose_reason_linearLayout).isShown());
        submit(dxn);
        StandInRule.waitFor(dxn::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JSONObject f = record(standIn, "followups", "421");
        // Besides the MedicalInfo answers, the submit object carries projectSpecId 6 and
        // treatmentModel 1.
        assertEquals("6", f.getJSONObject("submit").getString("projectSpecId"));
        assertEquals("1", f.getJSONObject("submit").getString("treatmentModel"));
        JSONObject info = medicalInfo(f);
        assertEquals("150mg", value(info, "treatmentModel"));
        assertEquals("服药有效", info.getJSONObject("effect").getJSONObject("value").getJSONObject("PD").getString("value"));
        assertEquals("是", value(info, "isTolerance"));
        assertEquals("6", value(info, "againDosage"));
    }

    /** Other indication (PDGFR): medical confirmation from the patient page, date picked by tapping it. */
    @Test
    public void otherIndicationConfirmationFromThePatientPage() {
        // A disease 7 patient with an online type 2 confirmation that already has a first
        // diagnosis time; it opens GlwNewDiseaseActivity.
        add(standIn, "patients", "{'id':'217','name':'钱敏',"
                + "'projectId':'1','diseaseId':'7','diseaseName':'骨髓增生异常综合征','doctorId':'101','applyId':'317','isfirst':'0'}");
        add(standIn, "followups", "{'id':'417','type':'2','projectId':'1','doctorId':'101','patientId':'217','applyId':'317',"
                + "'status':'0','startDose':'5mg','CpapMedicalInfo':{'status':'1','isonline':'1','firstDiagnoseTime':'2024-01-10T02:00:00.000Z'}}");
        final Activity other = fromPatientPage(standIn, "格列卫", "钱敏");
        assertTrue(other instanceof GlwNewDiseaseActivity);
        // The prefilled first diagnosis time becoming non-empty shows that the record has loaded.
        StandInRule.waitFor(() -> shown(other, R.id.glw_first_time).length() > 0);
        assertTrue(text(other).contains("医学确认"));
        assertTrue(other.findViewById(R.id.pdgrr_lay).isShown());
        // Tapping the date itself opens the picker, and month index 0 is saved as month 1.
        other.findViewById(R.id.glw_first_time).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2024, 0, 15);
        yes();
        assertEquals("2024-1-15", shown(other, R.id.glw_first_time));
        type(other, R.id.glw_input_total_time, "4");
        // start_medical position 0 is saved as startDoseId 1, turning pdgrr_switch off is saved as
        // fusionKinase 否, and next-dose position 1 is saved as againDosage 2.
        pick(other, R.id.start_medical_rv, 0);
        pick(other, R.id.jkw_treat_effect_rv, 0);
        turn(other, R.id.pdgrr_switch, false);
        pick(other, R.id.jkw_next_phase_dose_rv, 1);
        // This form's submit button is wqt_fol_submit, and its confirmation is accepted with yes.
        other.findViewById(R.id.wqt_fol_submit).performClick();
        yes();
        StandInRule.waitFor(other::isFinishing);
        JSONObject f = record(standIn, "followups", "417");
        assertEquals("2", f.getJSONObject("CpapMedicalInfo").getString("status"));
        assertEquals("2024-1-15", f.getString("firstDiagnoseTime"));
        assertEquals("4", f.getString("totalTreatTime"));
        assertEquals("1", f.getString("startDoseId"));
        JSONObject info = medicalInfo(f);
        assertEquals("否", value(info, "fusionKinase"));
        assertEquals("CHR", value(info, "result"));
        assertEquals("2", value(info, "againDosage"));
    }

    /** CML in project 1: the full form is sent. */
    @Test
    public void leukemiaFollowUpIsSubmitted() {
        // Project 1's seeded CML follow-up opens the leukemia screen from tab 0.
        final Activity cml = fromFollowTab(standIn, "格列卫", 0, "王芳");
        assertTrue(cml instanceof FollowLeukemiaActivity);
        waitLoaded(cml, R.id.common_condition_diagnosis_rv);
        assertTrue(text(cml).contains("随访详情"));
        // The combined-chemotherapy row is hidden for this disease; it shows for the disease 4
        // patient below.
        assertFalse(cml.findViewById(R.id.combined_chemotherapy).isShown());
        // Diagnosis position 2, treatment position 0 and phase-dose position 1 are saved as the
        // values asserted below, including result CHR and againDosage 2.
        pick(cml, R.id.common_condition_diagnosis_rv, 2);
        pick(cml, R.id.common_condition_dan_rv1, 0);
        pick(cml, R.id.common_stromal_examination_ph, 1);
        pick(cml, R.id.common_stromal_examination_bcr, 1);
        pick(cml, R.id.common_condition_treatment_rv, 0);
        pick(cml, R.id.common_condition_phase_dose_rv, 1);
        type(cml, R.id.comment, "继续服药");
        submit(cml);
        StandInRule.waitFor(cml::isFinishing);
        JSONObject f = record(standIn, "followups", "401");
        assertEquals("1", f.getString("status"));
        assertEquals("继续服药", f.getString("doctorAdvice"));
        JSONObject info = medicalInfo(f);
        assertEquals("加速期", info.getJSONObject("medicalcheck").getJSONArray("value").getString(0));
        assertEquals("Ph(+)", info.getJSONObject("proof").getJSONArray("value").getString(0));
        assertEquals("阳性", info.getJSONObject("proofAgain").getJSONObject("value").getJSONObject("BcrAbl").getString("value"));
        assertEquals("CHR", value(info, "result"));
        assertEquals("2", value(info, "againDosage"));
    }

    /** Ph+ALL: first confirmation from the patient page asks the first-visit data and sends 联合化疗. */
    @Test
    public void phAllFirstConfirmationFromThePatientPage() {
        // A disease 4 patient flagged isfirst 1, with an online type 2 confirmation and one
        // material, so the first-visit fields show.
        add(standIn, "patients", "{'id':'214','name':'冯雪',"
                + "'projectId':'1','diseaseId':'4','diseaseName':'Ph+ALL','doctorId':'101','applyId':'314','isfirst':'1'}");
        add(standIn, "followups", "{'id':'414','type':'2','projectId':'1','doctorId':'101','patientId':'214','applyId':'314',"
                + "'status':'0','medicalMaterialsList':[{'path':'material_414.png','reportTime':'2024-04-01T02:00:00.000Z'}],"
                + "'CpapMedicalInfo':{'status':'1','isonline':'1'}}");
        final Activity all = fromPatientPage(standIn, "格列卫", "冯雪");
        assertTrue(all instanceof FollowLeukemiaActivity);
        waitLoaded(all, R.id.common_condition_diagnosis_rv);
        assertTrue(all.findViewById(R.id.continue_ll).isShown());
        assertTrue(all.findViewById(R.id.combined_chemotherapy).isShown());
        // Turning undetected_switch on sets its label to 是.
        turn(all, R.id.undetected_switch, true);
        assertEquals("是", shown(all, R.id.undetected_txt));
        pick(all, R.id.common_condition_diagnosis_rv, 0);
        pick(all, R.id.common_condition_dan_rv1, 1);
        pick(all, R.id.common_stromal_examination_ph, 0);
        pick(all, R.id.common_stromal_examination_bcr, 0);
        pick(all, R.id.common_condition_treatment_rv, 5);
        pick(all, R.id.common_condition_phase_dose_rv, 0);
        // Submitting without the first diagnosis date is refused with a prompt, and the form stays
        // open so the date can be entered.
        submit(all);
        assertEquals("请选择首次确诊时间", ShadowToast.getTextOfLatestToast());
        all.findViewById(R.id.glw_select_date).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2024, 2, 3);
        // As above, the zero-based month index 2 is saved as month 3.
        yes();
        type(all, R.id.glw_total_input_time_m, "2");
        all.findViewById(R.id.glw_input_start_dose_m).performClick();
        // choose(3) is saved as startDoseId 4 here, while choose(0) in the GIST form gave 5, so
        // the start-dose lists differ from form to form.
        choose(3);
        submit(all);
        StandInRule.waitFor(all::isFinishing);
        JSONObject f = record(standIn, "followups", "414");
        assertEquals("2", f.getJSONObject("CpapMedicalInfo").getString("status"));
        assertEquals("2024-3-3", f.getString("firstDiagnoseTime"));
        assertEquals("4", f.getString("startDoseId"));
        assertEquals("是", f.getJSONObject("submit").getString("isCombinedChemotherapy"));
        // Treatment position 5 is saved as result PD.
        assertEquals("PD", medicalInfo(f).getJSONObject("result").getString("value"));
    }

    /** The report images open full-screen and the patient's video plays. */
    @Test
    public void reportImagesAndVideoOpenFromTheFollowUp() {
        final Activity cml = fromFollowTab(standIn, "格列卫", 0, "王芳");
        waitLoaded(cml, R.id.common_condition_diagnosis_rv);
        // The seeded follow-up has a video, so the video layout shows.
        assertTrue(cml.findViewById(R.id.common_video_layout).isShown());
        // Tapping the second report image opens the pager at that image, which the indicator shows
        // as 2 of 2.
        item(cml, R.id.common_case_of_disease_rv_recy, 1).findViewById(R.id.base_cancer_image).performClick();
        Activity pager = next(cml);
        assertTrue(pager instanceof ViewPagerActivity);
        assertEquals("2/2", shown(pager, R.id.page_indicator));
        cml.findViewById(R.id.base_video_image).performClick();
        Activity player = next(cml);
        assertTrue(player instanceof SmallVideoPlayer);
        // The player receives the video path after it passes through UFileOptions.getAuthUrl,
        // while the cover path is passed as stored.
        assertEquals(UFileOptions.getAuthUrl("video_401.mp4"), player.getIntent().getStringExtra("url"));
        assertEquals("cover_401.png", player.getIntent().getStringExtra("cover"));
        assertTrue(player.findViewById(R.id.video_view).isShown());
    }

    /** A refused video returns the follow-up with the video reason, which the reopened page shows. */
    @Test
    public void refusedVideoReturnsTheFollowUp() {
        final Activity cml = fromFollowTab(standIn, "格列卫", 0, "王芳");
        waitLoaded(cml, R.id.common_condition_diagnosis_rv);
        // Refusing the video shows its reason row and turns the button into a return.
        turn(cml, R.id.common_video_switch, false);
        assertTrue(cml.findViewById(R.id.disqualification_causes1).isShown());
        cml.findViewById(R.id.common_layout_submit_btn).performClick();
        assertEquals("请确认是否退回？", title(ShadowDialog.getLatestDialog()));
        yes();
        StandInRule.waitFor(cml::isFinishing);
        JSONObject f = record(standIn, "followups", "401");
        // The return stores status 2 with the video reason. The reopened page shows causes1, the
        // video reason row, and no submit button.
        assertEquals("2", f.getString("status"));
        assertEquals("影响验证材料不清晰/非本人录制/非正常录制", f.getString("reason"));
        final Activity again = fromMessage(standIn, "格列卫", "王芳提交了第8次随访资料");
        StandInRule.waitFor(() -> again.findViewById(R.id.causes1).isShown());
        assertFalse(again.findViewById(R.id.common_layout_submit_btn).isShown());
    }

    /** Answering 否 to the face-visit question returns the follow-up at once. */
    @Test
    public void decliningTheFaceVisitReturnsAtOnce() {
        add(standIn, "patients", "{'id':'212','name':'吴刚','projectId':'1','diseaseId':'3',"
                + "'diseaseName':'隆凸性皮肤纤维肉瘤','doctorId':'101','applyId':'312','isfirst':'0'}");
        add(standIn, "followups", "{'id':'412','type':'1','projectId':'1','doctorId':'101','patientId':'212',"
                + "'status':'0','isface':'2','hasvideo':'0'}");
        // isface 2 raises the face-visit question when the form opens.
        final Activity dfsp = fromFollowTab(standIn, "格列卫", 0, "吴刚");
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("面诊提示", title(ShadowDialog.getLatestDialog()));
        // Answering no returns the follow-up without any form input, storing status 2, isface 5
        // and the no-face-visit reason.
        press(android.content.DialogInterface.BUTTON_NEGATIVE);
        StandInRule.waitFor(dfsp::isFinishing);
        JSONObject f = record(standIn, "followups", "412");
        assertEquals("2", f.getString("status"));
        assertEquals("5", f.getString("isface"));
        assertEquals("未面诊", f.getString("reason"));
    }

    /** A closed follow-up that had a face visit opens read-only without the face-visit question. */
    @Test
    public void closedFollowUpWithAFaceVisitOpensWithoutTheQuestion() {
        add(standIn, "patients", "{'id':'212','name':'吴刚','projectId':'1','diseaseId':'3',"
                + "'diseaseName':'隆凸性皮肤纤维肉瘤','doctorId':'101','applyId':'312','isfirst':'0'}");
        add(standIn, "followups", "{'id':'412','type':'1','projectId':'1','doctorId':'101','patientId':'212',"
                + "'status':'1','isface':'1','hasvideo':'0'}");
        add(standIn, "messages", "{'id':'512','category':1,'sendeeId':'101','projectId':'1',"
                + "'content':'患者吴刚提交了第2次随访资料','sendTime':'2024-05-07T08:00:00.000Z',"
                + "'related':{'id':'412','msg_flag':'412','patientId':'212'}}");
        // A closed follow-up, status 1 with isface 1, reached through its message.
        final Activity dfsp = fromMessage(standIn, "格列卫", "吴刚提交了第2次随访资料");
        waitLoaded(dfsp, R.id.common_condition_multiselect_rv);
        // Idling after the load gives any late face-visit dialog its chance to appear before the
        // check.
        ShadowLooper.idleMainLooper();
        Dialog d = ShadowDialog.getLatestDialog();
        // The check fails only if the latest dialog is a face-visit question that is still
        // showing.
        assertFalse(d != null && d.isShowing() && "面诊提示".equals(title(d)));
        assertFalse(dfsp.findViewById(R.id.common_layout_submit_btn).isShown());
        // Opening the follow-up read-only leaves its status and isface unchanged.
        assertEquals("1", record(standIn, "followups", "412").getString("status"));
        assertEquals("1", record(standIn, "followups", "412").getString("isface"));
    }

    /** Offline confirmations and cancelled follow-ups show a notice instead of the form. */
    @Test
    public void offlineConfirmationAndCancelledFollowUpShowANotice() {
        // a patient without an isfirst flag: the message leaves Contacts.is_first null
        add(standIn, "patients", "{'id':'213','name':'褚红','projectId':'1','diseaseId':'3',"
                + "'diseaseName':'隆凸性皮肤纤维肉瘤','doctorId':'101','applyId':'313'}");
        // isonline 0 marks the confirmation as offline, so a notice replaces the scrolling form.
        add(standIn, "followups", "{'id':'413','type':'2','projectId':'1','doctorId':'101','patientId':'213','applyId':'313',"
                + "'status':'0','CpapMedicalInfo':{'status':'1','isonline':'0'}}");
        // This category 5 message relates to apply id 313 rather than to a follow-up id, and it
        // has no msg_flag, unlike the category 1 messages.
        add(standIn, "messages", "{'id':'513','category':5,'sendeeId':'101','projectId':'1','content':'患者褚红提交了医学确认资料',"
                + "'sendTime':'2024-05-08T08:00:00.000Z','related':{'id':'313','patientId':'213'}}");
        final Activity offline = fromMessage(standIn, "格列卫", "褚红提交了医学确认资料");
        StandInRule.waitFor(() -> offline.findViewById(R.id.cancel_tv).isShown());
        assertEquals("本次医学确认已经线下进行", shown(offline, R.id.cancel_tv));
        assertFalse(offline.findViewById(R.id.all_sv).isShown());

        // A follow-up in status 9 opens with the cancelled notice instead of the form.
        add(standIn, "followups", "{'id':'419','type':'1','projectId':'1','doctorId':'101','patientId':'202','status':'9'}");
        add(standIn, "messages", "{'id':'519','category':1,'sendeeId':'101','projectId':'1','content':'患者刘强的随访已取消',"
                + "'sendTime':'2024-05-09T08:00:00.000Z','related':{'id':'419','msg_flag':'419','patientId':'202'}}");
        final Activity cancelled = fromMessage(standIn, "格列卫", "刘强的随访已取消");
        StandInRule.waitFor(() -> cancelled.findViewById(R.id.cancel_tv).isShown());
        assertEquals("本次随访已取消", shown(cancelled, R.id.cancel_tv));
    }
}
