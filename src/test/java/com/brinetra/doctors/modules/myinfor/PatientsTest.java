/*
 * Robolectric tests for the My Patients list and the patient detail screen it opens, run against
 * JSON data held by the rule's server. Tests first add records to that data with addPatients and
 * addHistory. They then open the list through openPatients, pick a row with openPatient, and check
 * the detail's header, history list, video switch and follow-up cycle choices. A click that starts
 * another screen is checked by the intent it queues, or by building the next activity with
 * MeTab.startNext or StandInRule.build. Paging is checked through row counts: ten items per page
 * in both lists, plus one header row in the history.
 */
package com.brinetra.doctors.modules.myinfor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinetra.doctors.R;
import com.brinetra.doctors.StandInRule;
import com.brinetra.doctors.modules.followup.abt.activity.MedicalABTActivity2_2;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicineListBean;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.FollowLeukemiaActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.FollowStromalTumorActivity;
import com.brinetra.doctors.modules.followup.trs.NewMedicialTRSActivity;
import com.brinetra.doctors.modules.followup.yrs.activity.FollowTRSActivity;
import com.brinetra.doctors.modules.myinfor.activity.LookCFActivity;
import com.brinetra.doctors.modules.myinfor.bean.MyPatienBean;
import com.brinetra.doctors.modules.myinfor.fragment.UserFragment;
import com.rey.material.widget.Switch;

import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PatientsTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /** Me tab of the project → 我的患者; waits for the first page. */
    private static Activity openPatients(StandInRule standIn, String project) {
        UserFragment me = MeTab.openMe(standIn, project);
        final Activity list = MeTab.tapRow(me, R.id.my_ll_patient);
        assertTrue(list instanceof MyPatientActivity);
        StandInRule.waitFor(() -> patients(list).getAdapter() != null);
        return list;
    }

    private static ListView patients(Activity list) {
        return (ListView) list.findViewById(R.id.patient_listview);
    }

    /**
     * Joins each item's name with single spaces and trims the trailing one, so two rows give "王芳
     * 刘强" and an empty adapter gives ""; every item must be a MyPatienBean or the cast throws.
     */
    private static String names(Activity list) {
        ListAdapter a = patients(list).getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < a.getCount(); i++) {
            sb.append(((MyPatienBean) a.getItem(i)).name).append(' ');
        }
        return sb.toString().trim();
    }

    /** Taps the patient's row in the list and builds the detail screen it starts. */
    private static Activity openPatient(Activity list, String name) {
        ListView lv = patients(list);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (name.equals(((MyPatienBean) lv.getAdapter().getItem(i)).name)) {
                Shadows.shadowOf(lv).performItemClick(i);
                final Activity detail = MeTab.startNext(list);
                assertTrue(detail instanceof PersonalDataActivity);
                // The detail screen counts as loaded once its lately_time field has text.
                StandInRule.waitFor(() -> MeTab.text(detail, R.id.lately_time).length() > 0);
                return detail;
            }
        }
        // Reached only when no item carries exactly this name.
        throw new AssertionError("no row " + name);
    }

    private static ListView history(Activity detail) {
        return (ListView) detail.findViewById(R.id.personal_listview);
    }

    /** History rows shown (the header included), -1 before the first page. */
    private static int rows(Activity detail) {
        ListAdapter a = history(detail).getAdapter();
        return a == null ? -1 : a.getCount();
    }

    /** The history row at this list position, as the list draws it. */
    private static View historyRow(Activity detail, int position) {
        ListView lv = history(detail);
        // A null convertView makes the adapter build a new row, so the result does not depend on
        // which rows the list has laid out.
        return lv.getAdapter().getView(position, null, lv);
    }

    /**
     * Each copy is a clone of patient 201 with a new id, name, project and status. Ids are "2" +
     * project + status + index, so project "9", status "14", index 1 gives "29141". Names run 患者1
     * to 患者n.
     */
    private void addPatients(int n, String project, String status) {
        JSONArray all = standIn.server.data().getJSONArray("patients");
        for (int i = 1; i <= n; i++) {
            JSONObject p = (JSONObject) MeTab.record(standIn, "patients", "201").clone();
            p.put("id", "2" + project + status + i);
            p.put("name", "患者" + i);
            p.put("projectId", project);
            p.put("applyStatus", status);
            all.add(p);
        }
    }

    /**
     * Copies follow-up 404 n times for one patient, with ids "9" + patientId + index (patient 201,
     * index 3 gives "92013"). The project is read from that patient's record, so the patient must
     * already exist in the data.
     */
    private void addHistory(int n, String patientId, String status) {
        JSONArray all = standIn.server.data().getJSONArray("followups");
        for (int i = 1; i <= n; i++) {
            JSONObject f = (JSONObject) MeTab.record(standIn, "followups", "404").clone();
            f.put("id", "9" + patientId + i);
            f.put("patientId", patientId);
            f.put("projectId", MeTab.record(standIn, "patients", patientId).getString("projectId"));
            f.put("status", status);
            all.add(f);
        }
    }

    @Test
    public void browseFilterSearchAndPageMyPatients() {
        // The twelve added patients plus the two project-1 patients already present make 14: the
        // first page shows 10, and scrolling to the end loads the other 4.
        addPatients(12, "1", "14");
        final Activity list = openPatients(standIn, "格列卫");
        StandInRule.waitFor(() -> patients(list).getAdapter().getCount() == 10);
        // The patients already in the data come before the added ones.
        assertTrue(names(list).startsWith("王芳 刘强 患者1"));
        MeTab.scrollToEnd(patients(list));
        StandInRule.waitFor(() -> patients(list).getAdapter().getCount() == 14);

        ViewGroup segments = (ViewGroup) list.findViewById(R.id.segmentView);
        // Each segment tap reloads the list: the third segment leaves only 刘强, and the second
        // gives a full page of ten without him.
        segments.getChildAt(2).performClick();
        StandInRule.waitFor(() -> "刘强".equals(names(list)));
        segments.getChildAt(1).performClick();
        StandInRule.waitFor(() -> patients(list).getAdapter().getCount() == 10 && !names(list).contains("刘强"));

        ((EditText) list.findViewById(R.id.my_patient_search)).setText("王");
        // Advances the main looper clock by two seconds, so that work queued with a delay after
        // the text change can run before the list is polled.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StandInRule.waitFor(() -> "王芳".equals(names(list)));
        Shadows.shadowOf(patients(list)).performItemClick(0);
        Intent detail = Shadows.shadowOf(list).getNextStartedActivity();
        // The started intent carries the tapped patient's bean as the serializable extra "object".
        assertEquals("201", ((MyPatienBean) detail.getSerializableExtra("object")).id);
    }

    @Test
    public void patientDetailVideoCycleAndRecord() {
        final Activity list = openPatients(standIn, "格列卫");
        // the flag is cleared on the server after the list was loaded: opening the patient must not set it again
        MeTab.record(standIn, "patients", "201").remove("ishasvideo");
        final Activity detail = openPatient(list, "王芳");
        // The header row plus follow-up 404.
        StandInRule.waitFor(() -> rows(detail) == 2);
        MeTab.frames();
        String screen = StandInRule.screenText(detail.getWindow().getDecorView());
        assertTrue(screen, screen.startsWith("王芳\n女\n52岁\n援助中\n格列卫患者援助项目\n电话: 13900000201\n"
                + "北京市海淀区中关村大街1号\n2022-03-01\n首次确诊时间\n26个月\n累计治疗时间\n400mg\n"));
        assertTrue(screen, screen.contains("是否上传视频\n是\n"));
        // Row 0 is the header, so row 1 is the first follow-up.
        assertEquals("2024-02-07\n已通过\n疾病：\n慢性髓性白血病\n审核医生：\n张明\n领药数量：\n120片\n领药时间：\n2024-02-10\n查看处方笺\n查看随访\n",
                StandInRule.screenText(historyRow(detail, 1)));
        assertNull(MeTab.record(standIn, "patients", "201").getString("ishasvideo"));

        final Switch video = (Switch) detail.findViewById(R.id.switch_load_video);
        final TextView label = (TextView) detail.findViewById(R.id.text_video_statue);
        // Turning the switch off changes the label at once and then sets the server flag to "0".
        // Turning it on again sets "1" before the label shows 是 again.
        video.setChecked(false);
        assertEquals("否", label.getText().toString());
        StandInRule.waitFor(() -> "0".equals(MeTab.record(standIn, "patients", "201").getString("ishasvideo")));
        video.setChecked(true);
        StandInRule.waitFor(() -> "1".equals(MeTab.record(standIn, "patients", "201").getString("ishasvideo")));
        StandInRule.waitFor(() -> "是".equals(label.getText().toString()));

        RecyclerView cycles = (RecyclerView) detail.findViewById(R.id.face_model);
        // This project offers two cycle choices. The one at position 1 is the six-month cycle;
        // choosing it stores facemode "6" on the patient and shows a success toast.
        assertEquals(2, cycles.getAdapter().getItemCount());
        View sixMonths = cycles.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("每6月一次\n", StandInRule.screenText(sixMonths));
        sixMonths.performClick();
        StandInRule.waitFor(() -> "6".equals(MeTab.record(standIn, "patients", "201").getString("facemode")));
        StandInRule.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

        // bt_more opens the patient record screen. Its phone line has no space after the colon,
        // unlike the detail header.
        detail.findViewById(R.id.bt_more).performClick();
        Activity record = MeTab.startNext(detail);
        assertEquals("王芳", MeTab.text(record, R.id.personal_nickname));
        assertEquals("格列卫", MeTab.text(record, R.id.personal_project));
        assertEquals("女", MeTab.text(record, R.id.personal_sex));
        assertEquals("援助中", MeTab.text(record, R.id.tv_type));
        assertEquals("电话:13900000201", MeTab.text(record, R.id.personal_phone));
    }

    @Test
    public void medicalFormOpensForTheApplication() {
        final Activity list = openPatients(standIn, "格列卫");
        Activity detail = openPatient(list, "刘强");
        // peekNextStartedActivity leaves the intent queued so MeTab.startNext can still build the
        // form below. The form gets application 302 as the datas bean, type "2" and isfirst true.
        detail.findViewById(R.id.my_ll_pass).performClick();
        Intent form = Shadows.shadowOf(detail).peekNextStartedActivity();
        assertEquals(FollowStromalTumorActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("302", ((GlwMedicineListBean) form.getSerializableExtra("datas")).id);
        assertEquals("2", form.getStringExtra("type"));
        assertTrue(form.getBooleanExtra("isfirst", false));
        final Activity screen = MeTab.startNext(detail);
        StandInRule.waitFor(() -> StandInRule.screenText(screen.getWindow().getDecorView()).contains("刘强"));
    }

    @Test
    public void projectFourPatientDetailAndForm() {
        // an aid model the screen has no branch for opens the 2_2 form, as the follow list does
        MeTab.record(standIn, "patients", "204").put("aidmodelId", "22");
        final Activity list = openPatients(standIn, "爱必妥");
        Activity detail = openPatient(list, "赵磊");
        // The box count is awaited separately before reading. For this project the first-date
        // label reads 开始治疗时间 and the starting-dose row is hidden.
        StandInRule.waitFor(() -> MeTab.text(detail, R.id.box_number).length() > 0);
        assertEquals("400mg/m²:6瓶", MeTab.text(detail, R.id.box_number));
        assertEquals("开始治疗时间", MeTab.text(detail, R.id.frist_tv));
        assertEquals("2023-02-01", MeTab.text(detail, R.id.first_time));
        assertEquals(View.GONE, detail.findViewById(R.id.lay_start_dose).getVisibility());
        // Three cycle choices here, against two for 格列卫.
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.face_model)).getAdapter().getItemCount());
        detail.findViewById(R.id.my_ll_pass).performClick();
        Intent form = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(MedicalABTActivity2_2.class.getName(), form.getComponent().getClassName());
        assertEquals("304", ((GlwMedicineListBean) form.getSerializableExtra("datas")).id);
    }

    @Test
    public void projectNineFormAndPastFollowUpOpenTheirScreen() {
        // The added patient gets id "29141" (prefix 2, project 9, status 14, index 1); addHistory
        // then gives that id one follow-up with status "1".
        addPatients(1, "9", "14");
        addHistory(1, "29141", "1");
        final Activity list = openPatients(standIn, "泰瑞沙新适应症");
        final Activity detail = openPatient(list, "患者1");
        detail.findViewById(R.id.my_ll_pass).performClick();
        assertEquals(NewMedicialTRSActivity.class.getName(),
                Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // After the form click the history still loads on this screen: the header plus the added
        // follow-up.
        StandInRule.waitFor(() -> rows(detail) == 2);
        historyRow(detail, 1).findViewById(R.id.bt_look_follow).performClick();
        // the past follow-up opens the follow-up screen with its record
        Intent past = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(FollowTRSActivity.class.getName(), past.getComponent().getClassName());
        // The activity is built from the captured intent so that its content can be checked.
        final Activity screen = StandInRule.build(past);
        StandInRule.waitFor(() -> StandInRule.screenText(screen.getWindow().getDecorView()).contains("继续原剂量服药"));
    }

    @Test
    public void historyPagesAgainAfterARefresh() {
        // Twelve follow-ups plus the existing one make 13. The first page shows the header and 10
        // rows (11); after scrolling it shows all 13 plus the header (14).
        addHistory(12, "201", "1");
        final Activity list = openPatients(standIn, "格列卫");
        final Activity detail = openPatient(list, "王芳");
        // one header row above the follow-ups
        StandInRule.waitFor(() -> rows(detail) == 11);
        MeTab.scrollToEnd(history(detail));
        StandInRule.waitFor(() -> rows(detail) == 14);
        // the user pulls the list down (what the stand-in's autoRefresh does): the first page comes again
        ((SwipeRefreshLayoutFinal) detail.findViewById(R.id.personal_refresh_layout)).autoRefresh();
        // A refresh brings the list back to its first page, and paging must work from there again
        // up to 14.
        StandInRule.waitFor(() -> rows(detail) == 11);
        MeTab.scrollToEnd(history(detail));
        StandInRule.waitFor(() -> rows(detail) == 14);
    }

    /**
     * Depth-first search in child order; returns the first WebView met, or null when the tree
     * holds none.
     */
    private static WebView firstWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = firstWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void pastFollowUpAndItsPrescriptionSlips() {
        // With isfirst set on the patient, the follow-up screen opened below receives isfirst
        // true.
        MeTab.record(standIn, "patients", "201").put("isfirst", "1");
        // A second follow-up with status "2" gives three history rows: the header, follow-up 404
        // and the new one, which shows 不通过.
        addHistory(1, "201", "2");
        final Activity list = openPatients(standIn, "格列卫");
        final Activity detail = openPatient(list, "王芳");
        StandInRule.waitFor(() -> rows(detail) == 3);

        View passed = historyRow(detail, 1);
        passed.findViewById(R.id.bt_look_follow).performClick();
        Intent again = Shadows.shadowOf(detail).peekNextStartedActivity();
        assertEquals(FollowLeukemiaActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("404", ((GlwMedicineListBean) again.getSerializableExtra("datas")).id);
        assertEquals("1", again.getStringExtra("type"));
        assertTrue(again.getBooleanExtra("isfirst", false));
        final Activity follow = MeTab.startNext(detail);
        // The follow-up screen counts as loaded once the number line for 404 appears.
        StandInRule.waitFor(() -> StandInRule.screenText(follow.getWindow().getDecorView()).contains("编号:404\n"));

        passed.findViewById(R.id.bt_look_sign).performClick();
        final Activity slips = MeTab.startNext(detail);
        assertTrue(slips instanceof LookCFActivity);
        // The banner turns visible only once the slips have loaded; its first WebView must have
        // loaded the slip address under the server's base URL.
        StandInRule.waitFor(() -> slips.findViewById(R.id.banner).getVisibility() == View.VISIBLE);
        MeTab.frames();
        WebView page = firstWebView(slips.findViewById(R.id.banner));
        assertEquals(standIn.server.baseUrl() + "/follow/cpapRecipe/bydid/801?times=1", Shadows.shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, slips.findViewById(R.id.no_text).getVisibility());

        // The rejected follow-up has no slip: its screen shows no_text and hides the banner.
        View returned = historyRow(detail, 2);
        assertEquals("不通过", ((TextView) returned.findViewById(R.id.follow_type)).getText().toString());
        returned.findViewById(R.id.bt_look_sign).performClick();
        final Activity none = MeTab.startNext(detail);
        StandInRule.waitFor(() -> none.findViewById(R.id.no_text).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.banner).getVisibility());
    }
}
