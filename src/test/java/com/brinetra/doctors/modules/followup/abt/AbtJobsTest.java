/*
 * Runs the follow-up and medical-confirmation screens of project 4 end to end. Each test adds
 * patients, follow-up records and messages to the server's data, logs in, reaches a record through
 * the follow tab or the message tab, fills the form, and reads back what the server stored.
 * Records are JSON objects in the server.data() arrays and are found again by id through byId. A
 * submission is read from the record's submit object, whose medicalInfo is a JSON string that
 * sentInfo parses. Opening the same Intent again after a submit checks that the screen shows the
 * stored values read-only.
 */
package com.brinetra.doctors.modules.followup.abt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinetra.doctors.R;
import com.brinetra.doctors.SmallVideoPlayer;
import com.brinetra.doctors.StandInRule;
import com.brinetra.doctors.modules.followup.abt.activity.FollowABTActivity;
import com.brinetra.doctors.modules.followup.abt.activity.ImageActivity;
import com.brinetra.doctors.modules.followup.abt.activity.MedicalABTActivity2_2;
import com.brinetra.doctors.modules.followup.abt.activity.MedicalABTActivity3_PD;
import com.brinetra.doctors.modules.followup.abt.activity.MedicalABTActivityAgain;
import com.brinetra.doctors.modules.followup.abt.activity.MedicalABTActivityLow;
import com.brinetra.doctors.modules.followup.glw.FragmentFollow;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicineListBean;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.adapter.GlwSingleSelectAdapter;
import com.brinetra.doctors.modules.message.bean.ItemsBean;
import com.brinetra.doctors.modules.message.fragment.MessageFragment;
import com.rey.material.widget.Switch;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs of project 爱必妥 (4): follow-up review, medical confirmation by aid model, return, change
 * and message marking, each reached from the follow tab or the message tab after login.
 */
@RunWith(RobolectricTestRunner.class)
public class AbtJobsTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    // ------------------------------------------------------------------ data the tests give

    private JSONObject add(String key, String json) {
        // The object is appended to the server's live array and returned, so a test may still
        // change it afterwards. Tests add records before logging in, so the lists fetched after
        // login include them.
        JSONObject o = JSON.parseObject(json);
        standIn.server.data().getJSONArray(key).add(o);
        return o;
    }

    /**
     * A linear search by the "id" string; it returns null when no record matches, and sent() would
     * then throw.
     */
    private JSONObject byId(String key, String id) {
        for (Object o : standIn.server.data().getJSONArray(key)) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private void patient(String id, String name, String aidmodelId, String helpMode, String applyStatus) {
        // Fixed fields: project "4", disease "6" and doctor "101", the id the logged-in doctor
        // has. applyId is "A" plus the patient id, and the telephone is that id appended to a
        // fixed prefix, so id 211 gives 1390000211.
        add("patients", "{id:'" + id + "',name:'" + name + "',telephone:'1390000" + id + "',gender:'1',age:50,"
                + "address:'北京市东城区',projectId:'4',diseaseId:'6',diseaseName:'结直肠癌',doctorId:'101',"
                + "applyId:'A" + id + "',applyStatus:'" + applyStatus + "',aidmodelId:'" + aidmodelId + "',helpMode:'" + helpMode + "'}");
    }

    /** An open medical confirmation (type 2) of the patient, found by its apply id "A" + patientId. */
    private JSONObject medical(String id, String patientId) {
        // The record links to its patient through both patientId and applyId "A" + patientId. It
        // carries one pathology material and a CpapMedicalInfo with status "1" and isonline "1".
        return add("followups", "{id:'" + id + "',type:'2',projectId:'4',doctorId:'101',patientId:'" + patientId + "',"
                + "applyId:'A" + patientId + "',date:'2024-05-02T02:00:00.000Z',status:'0',"
                + "medicalMaterialsList:[{id:'m" + id + "',pic:'m" + id + ".png',path:'m" + id + ".png',name:'病理报告',category:1}],"
                + "CpapMedicalInfo:{status:'1',isonline:'1'}}");
    }

    /** An open follow-up visit (type 1) with materials, CT and a video. */
    private JSONObject followUp(String id, String patientId, String isface) {
        // isface is passed through unchanged; the tests use "0", "1" and "2". The video, material
        // and CT file names all embed the record id, e.g. video_611.mp4.
        return add("followups", "{id:'" + id + "',type:'1',projectId:'4',doctorId:'101',patientId:'" + patientId + "',"
                + "date:'2024-05-06T02:00:00.000Z',status:'0',isface:'" + isface + "',hasvideo:'1',"
                + "videoData:{coverUrl:'cover_" + id + ".png',imageUrl:'video_" + id + ".mp4'},"
                + "imgData:[{title:'用药记录',content:'r_" + id + ".png',reporttime:'2024-04-28T02:00:00.000Z'}],"
                + "ctMaterialsList:[{title:'CT',content:'ct_" + id + ".png',reporttime:'2024-04-20T02:00:00.000Z'}],"
                + "treatStartTime:'2023-02-01T02:00:00.000Z',totalTreatTime:'14'}");
    }

    private void message(String id, int category, String relatedId, String patientId) {
        // related.id and msg_flag both carry relatedId, which is a follow-up id or an apply id
        // depending on the category. isread and confirmed start false, so marking the message read
        // shows up as confirmed becoming true.
        add("messages", "{id:'" + id + "',category:" + category + ",level:2,sendType:4,sendeeType:1,sendeeId:'101',"
                + "projectId:'4',title:'',content:'患者提交了资料',sendTime:'2024-06-01T08:00:00.000Z',isread:false,"
                + "confirmed:false,related:{id:'" + relatedId + "',msg_flag:'" + relatedId + "',patientId:'" + patientId + "'}}");
    }

    // ------------------------------------------------------------------ the user's steps

    private Activity login() {
        return standIn.login("爱必妥", StandInRule.PHONE, StandInRule.PASSWORD);
    }

    private static <T extends Fragment> T fragment(Activity main, Class<T> c) {
        // Returns the first fragment of the class among the activity's support fragments, or fails
        // with the class name when there is none.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return c.cast(f);
            }
        }
        throw new AssertionError("no " + c.getSimpleName());
    }

    private static ListAdapter rows(ListView list) {
        ListAdapter a = list.getAdapter();
        // Unwraps a header adapter so that indexes count data rows only, matching what getItem and
        // getView expect.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** Follow tab, sub-tab 0 (待随访) or 1 (医学确认), tap the row of the record; the started Intent. */
    private static Intent tapFollowRow(Activity main, int tab, final String followId) {
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        // Bottom-bar child 1 is the follow tab; its FragmentFollow holds the sub-tabs, and each
        // sub-tab's list fragment is found by tag.
        FragmentFollow follow = fragment(main, FragmentFollow.class);
        ((TabLayout) follow.getView().findViewById(R.id.tabLayout)).getTabAt(tab).select();
        final String tag = tab == 0 ? "FindFollowListFragment" : "FindMedicineFragment";
        final FragmentActivity fa = (FragmentActivity) main;
        // A one-element array lets the lambda store the found row index.
        final int[] at = {-1};
        // The list fills from the server, so the wait ends only when the fragment, its view, the
        // list and a row with the id all exist.
        StandInRule.waitFor(() -> {
            Fragment f = fa.getSupportFragmentManager().findFragmentByTag(tag);
            ListView list = f == null || f.getView() == null ? null : (ListView) f.getView().findViewById(R.id.list);
            ListAdapter a = list == null ? null : rows(list);
            // With duplicate ids, the last matching row is kept.
            for (int i = 0; a != null && i < a.getCount(); i++) {
                if (followId.equals(((GlwMedicineListBean) a.getItem(i)).id)) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        ListView list = (ListView) fa.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.list);
        // The row view is built from the adapter, and the click goes to follow_list_layout inside
        // it, where the row's tap handler is expected.
        View row = rows(list).getView(at[0], null, list);
        row.findViewById(R.id.follow_list_layout).performClick();
        return Shadows.shadowOf(main).getNextStartedActivity();
    }

    /** Message tab: tap the message; the started Intent. */
    private static Intent tapMessage(Activity main, final String msgId) {
        final MessageFragment mf = fragment(main, MessageFragment.class);
        final int[] at = {-1};
        StandInRule.waitFor(() -> {
            ListView list = (ListView) mf.getView().findViewById(R.id.message_listView);
            ListAdapter a = rows(list);
            for (int i = 0; a != null && i < a.getCount(); i++) {
                if (msgId.equals(((ItemsBean) a.getItem(i)).id)) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        ListView list = (ListView) mf.getView().findViewById(R.id.message_listView);
        // performItemClick counts header rows, so the data index is shifted: with one header, data
        // row 0 is position 1.
        list.performItemClick(null, at[0] + list.getHeaderViewsCount(), 0);
        return Shadows.shadowOf(main).getNextStartedActivity();
    }

    /** Builds the screen from the Intent and waits for the record (its material list is set then). */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent, Class<T> expected) {
        // The class check runs before building, so a wrong screen fails naming both classes.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        final T screen = Robolectric.buildActivity(expected, intent).setup().get();
        // The material list's adapter is set once the record has loaded, which marks the screen as
        // ready.
        StandInRule.waitFor(() -> ((RecyclerView) screen.findViewById(R.id.common_case_of_disease_rv_recy)).getAdapter() != null);
        return screen;
    }

    private static void pick(Activity screen, int recyclerId, String option) {
        RecyclerView rv = (RecyclerView) screen.findViewById(recyclerId);
        // The RecyclerView is measured and laid out 1080 wide and up to 4000 high so that it
        // creates its child views; without layout it would have no children to search.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Options are matched by their visible text with surrounding whitespace trimmed.
            if (option.equals(StandInRule.screenText(rv.getChildAt(i)).trim())) {
                rv.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no option " + option);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * m0 is the zero-based month DatePickerDialog uses, so month index 0 is January.
     */
    private static void pickDate(Activity screen, int id, int y, int m0, int d) {
        screen.findViewById(id).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(y, m0, d);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /** Dialog buttons answer through a Handler message, so the main looper runs after the tap. */
    private static void press(Dialog d, int button) {
        // Screen dialogs may be support or framework AlertDialogs; DatePickerDialog is a framework
        // one.
        if (d instanceof AlertDialog) {
            ((AlertDialog) d).getButton(button).performClick();
        } else {
            ((android.app.AlertDialog) d).getButton(button).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).isShown();
    }

    private static String title(Dialog d) {
        // Reads the support library's title view, so it works only for support AlertDialogs.
        return ((TextView) d.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    /** Taps submit and answers 是 in the confirm dialog, whose title must be the given one. */
    private static void submit(final Activity screen, String title) {
        // The tap always raises the confirm dialog first. Field checks run after 是: a missing
        // field shows a toast, leaves the screen open and sends nothing.
        screen.findViewById(R.id.common_layout_submit_btn).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(title, title(d));
        press(d, DialogInterface.BUTTON_POSITIVE);
    }

    private static void submitAndClose(final Activity screen, String title) {
        submit(screen, title);
        // The screen finishes only after the server has answered, and the success toast is read
        // afterwards.
        StandInRule.waitFor(screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    private JSONObject sent(String followId) {
        // The submit object is what the server stored from the last submission, and it stays null
        // until one is made.
        return byId("followups", followId).getJSONObject("submit");
    }

    private JSONObject sentInfo(String followId) {
        // medicalInfo is itself a JSON string, so it is parsed separately.
        return JSON.parseObject(sent(followId).getString("medicalInfo"));
    }

    private static GlwSingleSelectAdapter single(Activity screen, int id) {
        // layoutPosition on these adapters holds the index of the selected option, which the
        // reopen checks compare.
        return (GlwSingleSelectAdapter) ((RecyclerView) screen.findViewById(id)).getAdapter();
    }

    // ------------------------------------------------------------------ follow-up visit

    @Test
    public void followVisitJudgedAndSubmittedToProjectOffice() throws Exception {
        // An open visit with isface "0" raises no face-visit dialog and is opened from sub-tab 0.
        patient("211", "钱进", "20", "1", "14");
        followUp("611", "211", "0");
        Intent intent = tapFollowRow(login(), 0, "611");
        FollowABTActivity screen = open(intent, FollowABTActivity.class);
        assertTrue(StandInRule.screenText(screen.getWindow().getDecorView()).contains("钱进"));
        // treatStartTime is shown as a yyyy-MM-dd date, and totalTreatTime "14" is shown with the
        // month suffix as "14个月".
        assertEquals("开始治疗时间", text(screen, R.id.glw_first_time_title));
        assertEquals("2023-02-01", text(screen, R.id.glw_first_time));
        assertEquals("14个月", text(screen, R.id.glw_total_time));

        // the patient's video
        screen.findViewById(R.id.base_video_image).performClick();
        // The video tap passes the file address and the stored cover name; the server must serve
        // the address with status 200 and type video/mp4.
        Intent video = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(SmallVideoPlayer.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("url").endsWith("ufile/video_611.mp4"));
        HttpURLConnection file = (HttpURLConnection) new URL(video.getStringExtra("url")).openConnection();
        assertEquals(200, file.getResponseCode());
        assertEquals("video/mp4", file.getContentType());
        assertEquals("cover_611.png", video.getStringExtra("cover"));

        // materials, CT and video stay qualified; RECIST, PS and a weekly dose are required
        submit(screen, "请确认是否提交？");
        // The first submit fails on RECIST. With RECIST and PS picked, it then fails on the dose,
        // and nothing has reached the server yet.
        assertEquals("请选择按照RECIST标准评估爱必妥治疗效果", ShadowToast.getTextOfLatestToast());
        pick(screen, R.id.RECIST_rv, "PR");
        pick(screen, R.id.power_rv, "≤3分");
        submit(screen, "请确认是否提交？");
        assertEquals("请输入建议爱必妥继续治疗用量", ShadowToast.getTextOfLatestToast());
        assertNull(sent("611"));
        // Filling all four singular dose fields makes the suggested dosage "一周" with four
        // consumptionArr entries.
        for (int id : new int[]{R.id.suggest_singular1, R.id.suggest_singular2, R.id.suggest_singular3, R.id.suggest_singular4}) {
            type(screen, id, "500");
        }
        type(screen, R.id.comment, "继续用药");
        submitAndClose(screen, "请确认是否提交？");

        // After a successful submit the record's status is "1", and the materials, CT and video
        // are each flagged "1" as qualified.
        assertEquals("1", byId("followups", "611").getString("status"));
        JSONObject sent = sent("611");
        assertEquals("1", sent.getString("isCTQualified"));
        assertEquals("1", sent.getString("isConfirmedCaseQualified"));
        assertEquals("1", sent.getString("isVideoFileQualified"));
        assertEquals("0", sent.getString("isface"));
        JSONObject info = sentInfo("611");
        assertEquals("PR", info.getJSONObject("treatmentEffect").getString("value"));
        assertEquals("一周", info.getJSONObject("suggestUsageDosage").getString("value"));
        assertEquals(4, info.getJSONObject("suggestUsageDosage").getJSONArray("consumptionArr").size());

        // reopened: the record is read-only, echoes what was sent and offers the change entry
        FollowABTActivity again = open(intent, FollowABTActivity.class);
        assertFalse(shown(again, R.id.common_layout_submit_btn));
        assertTrue(shown(again, R.id.change_tv));
        // PR is option index 1 in the RECIST list and ≤3分 is index 0 in the PS list.
        assertEquals(1, single(again, R.id.RECIST_rv).layoutPosition);
        assertEquals(0, single(again, R.id.power_rv).layoutPosition);
        assertEquals("500", text(again, R.id.suggest_singular4));
        assertEquals("继续用药", text(again, R.id.comment));
    }

    @Test
    public void followVisitWithUnqualifiedVideoReturnedToPatient() {
        patient("212", "李响", "20", "1", "14");
        followUp("612", "212", "0");
        Intent intent = tapFollowRow(login(), 0, "612");
        FollowABTActivity screen = open(intent, FollowABTActivity.class);
        ((Switch) screen.findViewById(R.id.common_video_switch)).setChecked(false);
        // With the video switch off, the button reads 退回患者, the RECIST block hides and the first
        // cause view appears.
        assertEquals("退回患者", text(screen, R.id.common_layout_submit_btn));
        assertFalse(shown(screen, R.id.RECIST_ll));
        assertTrue(shown(screen, R.id.disqualification_causes1));
        // a return needs no RECIST, PS or dose
        submitAndClose(screen, "请确认是否退回？");

        // The return sets status "2", stores the video cause as reason and sends
        // isVideoFileQualified "2".
        JSONObject f = byId("followups", "612");
        assertEquals("2", f.getString("status"));
        assertEquals("影响验证材料不清晰/非本人录制/非正常录制", f.getString("reason"));
        assertEquals("2", sent("612").getString("isVideoFileQualified"));

        FollowABTActivity again = open(intent, FollowABTActivity.class);
        // A returned visit reopens with the cause and 不合格 shown and with neither the submit button
        // nor the change entry.
        assertTrue(shown(again, R.id.causes1));
        assertEquals("不合格", text(again, R.id.common_video_state));
        assertFalse(shown(again, R.id.common_layout_submit_btn));
        assertFalse(shown(again, R.id.change_tv));
    }

    @Test
    public void faceVisitDialogFromMessageAndFollowTab() {
        patient("213", "孙武", "19", "1", "14");
        followUp("613", "213", "1");
        message("713", 1, "613", "213");
        patient("214", "赵六", "20", "1", "14");
        followUp("614", "214", "2");
        Activity main = login();

        // 否: the face visit did not happen, so the visit goes back at once and the message is read
        Intent intent = tapMessage(main, "713");
        // The message tap passes isLow true, and the screen then titles the first-time field
        // 首次确诊时间.
        assertTrue(intent.getBooleanExtra("isLow", false));
        FollowABTActivity screen = open(intent, FollowABTActivity.class);
        assertEquals("首次确诊时间", text(screen, R.id.glw_first_time_title));
        Dialog face = ShadowDialog.getLatestDialog();
        assertEquals("面诊提示", title(face));
        // Pressing 否 sends the return at once: status "2", isface "5", reason 未面诊. The message is
        // marked read before the screen closes.
        press(face, DialogInterface.BUTTON_NEGATIVE);
        StandInRule.waitFor(screen::isFinishing);
        JSONObject f = byId("followups", "613");
        assertEquals("2", f.getString("status"));
        assertEquals("5", f.getString("isface"));
        assertEquals("未面诊", f.getString("reason"));
        assertTrue(byId("messages", "713").getBooleanValue("confirmed"));

        // 是: the face visit happened, the form stays open for the review
        FollowABTActivity other = open(tapFollowRow(main, 0, "614"), FollowABTActivity.class);
        Dialog face2 = ShadowDialog.getLatestDialog();
        // Pressing 是 keeps the form open with its submit button, and nothing is sent yet.
        press(face2, DialogInterface.BUTTON_POSITIVE);
        assertFalse(other.isFinishing());
        assertTrue(shown(other, R.id.common_layout_submit_btn));
        assertNull(sent("614"));
    }

    // ------------------------------------------------------------------ medical confirmation

    @Test
    public void aidModel19ConfirmedOnLowScreen() {
        patient("221", "周一", "19", "1", "14");
        medical("621", "221");
        Intent intent = tapFollowRow(login(), 1, "621");
        // A patient with aidmodelId "19" opens MedicalABTActivityLow.
        MedicalABTActivityLow s = open(intent, MedicalABTActivityLow.class);
        // Picked dates are stored unpadded (y-M-d) and shown padded (yyyy-MM-dd) when the record
        // reopens, as the assertions below expect.
        pickDate(s, R.id.glw_first_time_m, 2023, 0, 10);
        pickDate(s, R.id.glw_start_time_m, 2023, 1, 1);
        pick(s, R.id.source_rv, "活检");
        pick(s, R.id.disease_diagnosis_rv, "结肠癌");
        s.findViewById(R.id.adenocarcinoma_tv).performClick();
        pick(s, R.id.RAS_rv, "KRAS野生型");
        type(s, R.id.t_et, "T3");
        type(s, R.id.n_et, "N1");
        type(s, R.id.m_et, "M0");
        // no metastases: no metastatic site is asked for
        ((Switch) s.findViewById(R.id.transfer_switch)).setChecked(false);
        // Filling the two even-numbered dose fields makes the suggested dosage "二周".
        type(s, R.id.even_numbers, "500");
        type(s, R.id.even_numbers2, "500");
        pick(s, R.id.power_rv, "≤3分");
        submitAndClose(s, "请确认是否提交？");

        JSONObject f = byId("followups", "621");
        assertEquals("1", f.getString("status"));
        assertEquals("2", f.getJSONObject("CpapMedicalInfo").getString("status"));
        assertEquals("2023-1-10", f.getJSONObject("CpapMedicalInfo").getString("firstDiagnoseTime"));
        assertEquals("2023-2-1", f.getJSONObject("CpapMedicalInfo").getString("treatStartTime"));
        // diseaseId follows the picked diagnosis: 结肠癌 gives "6" here and 直肠癌 gives "7" in the next
        // test.
        assertEquals("6", sent("621").getString("diseaseId"));
        JSONObject info = sentInfo("621");
        assertEquals("否", info.getJSONObject("isMetastases").getString("value"));
        assertEquals("腺癌", info.getJSONObject("pathologicalType").getString("value"));
        // contraindication is sent as 否 without the test touching it.
        assertEquals("否", info.getJSONObject("contraindication").getString("value"));
        assertEquals("二周", info.getJSONObject("suggestUsageDosage").getString("value"));

        MedicalABTActivityLow again = open(intent, MedicalABTActivityLow.class);
        assertFalse(shown(again, R.id.common_layout_submit_btn));
        assertEquals("2023-01-10", text(again, R.id.glw_first_time_m));
        assertEquals("2023-02-01", text(again, R.id.glw_start_time_m));
        assertEquals("否", text(again, R.id.transfer_state));
        assertEquals(1, single(again, R.id.RAS_rv).layoutPosition);
        assertEquals("500", text(again, R.id.even_numbers2));
    }

    @Test
    public void aidModel20ConfirmedWithExamsPickedInImageScreen() {
        patient("222", "吴二", "20", "1", "14");
        medical("622", "222");
        // aidmodelId "20" opens MedicalABTActivity3_PD, and an empty form fails first on the
        // treatment start time.
        MedicalABTActivity3_PD s = open(tapFollowRow(login(), 1, "622"), MedicalABTActivity3_PD.class);
        submit(s, "请确认是否提交？");
        assertEquals("请选择开始治疗时间", ShadowToast.getTextOfLatestToast());

        // the lab and imaging exams, picked in ImageActivity
        s.findViewById(R.id.image_staging_ll).performClick();
        // The image-staging row starts ImageActivity, and its Intent is recorded on the form's
        // shadow.
        Intent toImages = Shadows.shadowOf(s).getNextStartedActivity();
        ImageActivity images = Robolectric.buildActivity(ImageActivity.class, toImages).setup().get();
        pickDate(images, R.id.abdomen_ct_rl, 2024, 3, 1);
        // Picking a date for the "other" exam opens a note dialog that asks for the exam's name.
        pickDate(images, R.id.other_rl, 2024, 3, 2);
        AlertDialog note = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请注明内容", title(note));
        ((EditText) note.findViewById(R.id.content_et)).setText("肠镜");
        press(note, DialogInterface.BUTTON_POSITIVE);
        images.findViewById(R.id.affirm_yes).performClick();
        assertTrue(images.isFinishing());
        // The two activities were built separately, so ImageActivity's result Intent is handed to
        // the waiting form by hand; two exams were picked.
        Shadows.shadowOf(s).receiveResult(toImages, Activity.RESULT_OK, Shadows.shadowOf(images).getResultIntent());
        assertEquals("2", text(s, R.id.image_number_tv));

        pickDate(s, R.id.glw_first_time_m, 2022, 11, 5);
        pickDate(s, R.id.glw_start_time_m, 2023, 0, 3);
        pick(s, R.id.source_rv, "手术");
        pick(s, R.id.disease_diagnosis_rv, "直肠癌");
        // Choosing "other" with free text sends that text as value2 of pathologicalType.
        s.findViewById(R.id.other_tv).performClick();
        type(s, R.id.other_et, "黏液腺癌");
        pick(s, R.id.RAS_rv, "KRAS/NRAS均为野生型");
        type(s, R.id.t_et, "T4");
        type(s, R.id.n_et, "N2");
        type(s, R.id.m_et, "M1");
        // Four first-dose singular fields make firstUsageDosage "一周".
        for (int id : new int[]{R.id.frist_singular1, R.id.frist_singular2, R.id.frist_singular3, R.id.frist_singular4}) {
            type(s, id, "250");
        }
        pick(s, R.id.RECIST_rv, "SD");
        type(s, R.id.even_numbers, "500");
        type(s, R.id.even_numbers2, "500");
        pick(s, R.id.power_rv, "≤3分");
        // metastases on: a site is required
        submit(s, "请确认是否提交？");
        // With the metastasis switch left on, a site is required, and nothing is sent until one is
        // picked.
        assertEquals("请选择转移部位", ShadowToast.getTextOfLatestToast());
        assertNull(sent("622"));
        pick(s, R.id.transfer_rv_recy, "肝");
        submitAndClose(s, "请确认是否提交？");

        JSONObject f = byId("followups", "622");
        assertEquals("2", f.getJSONObject("CpapMedicalInfo").getString("status"));
        assertEquals("2022-12-5", f.getJSONObject("CpapMedicalInfo").getString("firstDiagnoseTime"));
        assertEquals("2023-1-3", f.getJSONObject("CpapMedicalInfo").getString("treatStartTime"));
        assertEquals("7", sent("622").getString("diseaseId"));
        JSONObject info = sentInfo("622");
        // Multi-select answers are sent as JSON array strings.
        assertEquals("[\"肝\"]", info.getJSONObject("transferSite").getString("value"));
        assertEquals("黏液腺癌", info.getJSONObject("pathologicalType").getString("value2"));
        assertEquals("SD", info.getJSONObject("treatmentEffect").getString("value"));
        assertEquals("一周", info.getJSONObject("firstUsageDosage").getString("value"));
        String exams = info.getJSONObject("laboratoryAndImaging").getString("value");
        // The exam summary holds each exam's name, its unpadded date and the note typed for
        // "other".
        assertTrue(exams, exams.contains("全腹部CT") && exams.contains("2024-4-1") && exams.contains("肠镜"));
    }

    @Test
    public void aidModel21HelpMode2ConfirmedAgainFromMessage() {
        patient("223", "郑三", "21", "2", "14");
        medical("623", "223");
        message("723", 5, "A223", "223");
        // Message category 5 relates to the apply id, and aidmodelId "21" with helpMode "2" opens
        // MedicalABTActivityAgain.
        MedicalABTActivityAgain s = open(tapMessage(login(), "723"), MedicalABTActivityAgain.class);
        pickDate(s, R.id.glw_first_time_m, 2022, 5, 1);
        // The start time is typed instead of picked and is stored exactly as typed.
        type(s, R.id.glw_start_time_m, "2022-7-1");
        ((Switch) s.findViewById(R.id.focus_switch)).setChecked(false);
        pick(s, R.id.RECIST_rv, "CR");
        pick(s, R.id.power_rv, "≥4分");
        for (int id : new int[]{R.id.suggest_singular1, R.id.suggest_singular2, R.id.suggest_singular3, R.id.suggest_singular4}) {
            type(s, id, "400");
        }
        submit(s, "请确认是否提交？");
        // the screen closes once the opening message is marked read
        StandInRule.waitFor(s::isFinishing);
        assertTrue(byId("messages", "723").getBooleanValue("confirmed"));

        JSONObject f = byId("followups", "623");
        assertEquals("2022-6-1", f.getJSONObject("CpapMedicalInfo").getString("firstDiagnoseTime"));
        assertEquals("2022-7-1", f.getJSONObject("CpapMedicalInfo").getString("treatStartTime"));
        JSONObject info = sentInfo("623");
        assertEquals("否", info.getJSONObject("ABTmedicalEvaluationFocus").getString("value"));
        assertEquals("CR", info.getJSONObject("treatmentEffect").getString("value"));
        assertEquals("≥4分", info.getJSONObject("physicalState").getString("value"));
    }

    @Test
    public void aidModel21FirstAndOtherModelsConfirmedOn2_2() {
        patient("224", "王四", "21", "1", "14");
        medical("624", "224");
        patient("225", "冯五", "22", "1", "14");
        medical("625", "225");
        Activity main = login();
        // aidmodelId "22" also leads to MedicalABTActivity2_2; only the started class is checked
        // for that record.
        assertEquals(MedicalABTActivity2_2.class.getName(), tapFollowRow(main, 1, "625").getComponent().getClassName());
        Intent intent = tapFollowRow(main, 1, "624");
        MedicalABTActivity2_2 s = open(intent, MedicalABTActivity2_2.class);
        // This layout has no image-staging or RECIST views, and the sent treatmentEffect value is
        // null.
        assertNull(s.findViewById(R.id.image_staging_ll));
        assertNull(s.findViewById(R.id.RECIST_rv));
        pickDate(s, R.id.glw_first_time_m, 2023, 2, 8);
        pickDate(s, R.id.glw_start_time_m, 2023, 3, 9);
        pick(s, R.id.source_rv, "活检");
        // source_rv is multi-select, so both picks are kept and sent as a two-item array.
        pick(s, R.id.source_rv, "手术");
        pick(s, R.id.disease_diagnosis_rv, "结肠癌");
        s.findViewById(R.id.adenocarcinoma_tv).performClick();
        pick(s, R.id.transfer_rv_recy, "肺");
        pick(s, R.id.RAS_rv, "KRAS野生型");
        type(s, R.id.t_et, "T2");
        type(s, R.id.n_et, "N0");
        type(s, R.id.m_et, "M1");
        // Here two first-dose even fields give firstUsageDosage "二周" while four suggested singular
        // fields give "一周".
        type(s, R.id.frist_even_numbers, "500");
        type(s, R.id.frist_even_numbers2, "500");
        for (int id : new int[]{R.id.suggest_singular1, R.id.suggest_singular2, R.id.suggest_singular3, R.id.suggest_singular4}) {
            type(s, id, "250");
        }
        ((Switch) s.findViewById(R.id.unite_switch)).setChecked(false);
        ((Switch) s.findViewById(R.id.lld_switch)).setChecked(false);
        // With the combination and LLD switches off, both answers are sent as 否.
        pick(s, R.id.power_rv, "≤3分");
        type(s, R.id.comment, "按期复查");
        submitAndClose(s, "请确认是否提交？");

        JSONObject f = byId("followups", "624");
        assertEquals("1", f.getString("status"));
        assertEquals("2023-3-8", f.getJSONObject("CpapMedicalInfo").getString("firstDiagnoseTime"));
        assertEquals("2023-4-9", f.getJSONObject("CpapMedicalInfo").getString("treatStartTime"));
        assertEquals("6", sent("624").getString("diseaseId"));
        JSONObject info = sentInfo("624");
        assertEquals("[\"活检\",\"手术\"]", info.getJSONObject("diagnosticSource").getString("value"));
        assertEquals("否", info.getJSONObject("isCombinedChemotherapy").getString("value"));
        assertEquals("否", info.getJSONObject("isLLDPatient").getString("value"));
        assertEquals("二周", info.getJSONObject("firstUsageDosage").getString("value"));
        assertEquals("一周", info.getJSONObject("suggestUsageDosage").getString("value"));
        assertNull(info.getJSONObject("treatmentEffect").getString("value"));

        MedicalABTActivity2_2 again = open(intent, MedicalABTActivity2_2.class);
        assertFalse(shown(again, R.id.common_layout_submit_btn));
        assertEquals("否", text(again, R.id.unite_tv));
        assertEquals("否", text(again, R.id.lld_tv));
        // 结肠癌 is option index 0 of the diagnosis list.
        assertEquals(0, single(again, R.id.disease_diagnosis_rv).layoutPosition);
        assertEquals("500", text(again, R.id.frist_even_numbers2));
        assertEquals("250", text(again, R.id.suggest_singular3));
        assertEquals("按期复查", text(again, R.id.comment));
    }

    // ------------------------------------------------------------------ return, change, message

    @Test
    public void unqualifiedCaseReturnedToPatient() {
        patient("226", "陈六", "20", "1", "14");
        medical("626", "226");
        Intent intent = tapFollowRow(login(), 1, "626");
        MedicalABTActivity3_PD s = open(intent, MedicalABTActivity3_PD.class);
        ((Switch) s.findViewById(R.id.common_case_of_disease_switch)).setChecked(false);
        // With the case switch off, the button reads 退回患者 and the whole form block is hidden, so
        // nothing else is asked.
        assertEquals("退回患者", text(s, R.id.common_layout_submit_btn));
        assertFalse(shown(s, R.id.all_ll));
        // nothing else is asked for a return
        submitAndClose(s, "请确认是否退回？");

        JSONObject f = byId("followups", "626");
        // A returned confirmation sets status "3" on both the record and its CpapMedicalInfo, with
        // isConfirmedCaseQualified "0" and the materials reason.
        assertEquals("3", f.getString("status"));
        assertEquals("3", f.getJSONObject("CpapMedicalInfo").getString("status"));
        assertEquals("0", f.getJSONObject("CpapMedicalInfo").getString("isConfirmedCaseQualified"));
        assertEquals("上传材料错误/不清晰/缺失", f.getJSONObject("CpapMedicalInfo").getString("reason"));

        MedicalABTActivity3_PD again = open(intent, MedicalABTActivity3_PD.class);
        assertTrue(shown(again, R.id.causes2));
        assertEquals("不合格", text(again, R.id.common_case_of_disease_state));
        assertFalse(shown(again, R.id.common_layout_submit_btn));
    }

    @Test
    public void confirmedRecordOpenedFromMessageIsReadAndReopenedForChange() {
        patient("227", "褚七", "21", "1", "1");
        // The record is prepared as already confirmed: status "1", CpapMedicalInfo status "2", and
        // the earlier answers stored as a JSON string under Medicaldetail.MedicalInfo.
        JSONObject f = medical("627", "227");
        f.put("status", "1");
        f.getJSONObject("CpapMedicalInfo").putAll(JSON.parseObject("{status:'2',treatStartTime:'2023-05-01T02:00:00.000Z',"
                + "firstDiagnoseTime:'2023-04-01T02:00:00.000Z',doctorAdvice:'原医嘱'}"));
        JSONObject info = JSON.parseObject("{diagnosticSource:{title:'诊断组织来源',value:['活检']},"
                + "medicalcheck:{title:'疾病诊断',value:['结肠癌'],diseaseId:'6'},pathologicalType:{title:'病理类型',value:'腺癌'},"
                + "isMetastases:{value:'是'},transferSite:{value:['肝']},isCombinedChemotherapy:{value:'否'},"
                + "RASGeneDetectionResults:{value:'KRAS野生型'},tumorStagingTNM:{value_T:'T3',value_N:'N1',value_M:'M1'},"
                + "firstUsageDosage:{value:'一周',consumptionArr:[{dosage:'250'},{dosage:'250'},{dosage:'250'},{dosage:'250'}]},"
                + "suggestUsageDosage:{value:'二周',consumptionArr:[{dosage:'500'},{dosage:'500'}]},physicalState:{value:'≤3分'}}");
        f.put("Medicaldetail", JSON.parseObject("{}"));
        f.getJSONObject("Medicaldetail").put("MedicalInfo", info.toJSONString());
        message("727", 5, "A227", "227");

        MedicalABTActivity2_2 s = open(tapMessage(login(), "727"), MedicalABTActivity2_2.class);
        // a confirmed record opens read-only and marks its message read
        StandInRule.waitFor(() -> byId("messages", "727").getBooleanValue("confirmed"));
        assertFalse(shown(s, R.id.common_layout_submit_btn));
        // The stored timestamp is shown padded, and the saved doses and advice are loaded back
        // into their fields.
        assertEquals("2023-05-01", text(s, R.id.glw_start_time_m));
        assertEquals("否", text(s, R.id.unite_tv));
        assertEquals("250", text(s, R.id.frist_singular1));
        assertEquals("原医嘱", text(s, R.id.comment));

        // The change entry asks for confirmation, then shows the submit button and hides itself.
        s.findViewById(R.id.change_tv).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("是否修改医学确认？", title(d));
        press(d, DialogInterface.BUTTON_POSITIVE);
        assertEquals("您可以修改了", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(s, R.id.common_layout_submit_btn));
        assertFalse(shown(s, R.id.change_tv));
        type(s, R.id.even_numbers, "600");
        type(s, R.id.even_numbers2, "600");
        type(s, R.id.comment, "调整剂量");
        // the option tiles open again too
        pick(s, R.id.RAS_rv, "KRAS/NRAS均为野生型");
        // The transfer list adds 肺 to the stored 肝, while the RAS list is single-select and
        // replaces its old value.
        pick(s, R.id.transfer_rv_recy, "肺");
        submit(s, "请确认是否提交？");
        StandInRule.waitFor(s::isFinishing);

        // The new advice is written back into CpapMedicalInfo.doctorAdvice, and the stored medical
        // info is replaced.
        assertEquals("调整剂量", f.getJSONObject("CpapMedicalInfo").getString("doctorAdvice"));
        JSONObject now = sentInfo("627");
        assertEquals("600", now.getJSONObject("suggestUsageDosage").getJSONArray("consumptionArr").getJSONObject(0).getString("dosage"));
        assertEquals("否", now.getJSONObject("isCombinedChemotherapy").getString("value"));
        assertEquals("[\"肝\",\"肺\"]", now.getJSONObject("transferSite").getString("value"));
        assertEquals("KRAS/NRAS均为野生型", now.getJSONObject("RASGeneDetectionResults").getString("value"));
    }

    @Test
    public void offlineConfirmationAndCancelledVisitShowOnlyTheNotice() {
        patient("228", "卫八", "19", "1", "14");
        // isonline "0" makes the confirmation screen show only the offline notice, with all_sv
        // hidden.
        medical("628", "228").getJSONObject("CpapMedicalInfo").put("isonline", "0");
        patient("229", "蒋九", "20", "1", "14");
        // A visit with status "9" shows only the cancelled notice, and opening it from its message
        // still marks that message read.
        followUp("629", "229", "0").put("status", "9");
        message("729", 1, "629", "229");
        Activity main = login();

        MedicalABTActivityLow low = open(tapFollowRow(main, 1, "628"), MedicalABTActivityLow.class);
        assertEquals("本次医学确认已经线下进行", text(low, R.id.cancel_tv));
        assertFalse(shown(low, R.id.all_sv));

        FollowABTActivity follow = open(tapMessage(main, "729"), FollowABTActivity.class);
        assertEquals("本次随访已经取消", text(follow, R.id.cancel_tv));
        assertFalse(shown(follow, R.id.all_sv));
        StandInRule.waitFor(() -> byId("messages", "729").getBooleanValue("confirmed"));
    }
}
