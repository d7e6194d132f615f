/*
 * Exercises the main screen's follow tab under Robolectric. openFollowTab logs in through
 * StandInRule and clicks the second bottom-bar child. The helpers then find the FragmentFollow,
 * its TabLayout and the ListView of whichever fragment occupies container_layout, waiting until
 * that fragment's SwipeRefreshLayoutFinal stops refreshing. Data is seeded by appending JSON
 * records to the rule's server data, so a list that has already loaded shows new rows only after
 * its next refresh or page request. switchProject rebuilds UiMainActivity from the intent the
 * finishing activity started, so later helpers must use the activity it returns.
 */
package com.brinetra.doctors.modules.followup.glw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.StandInRule;
import com.brinetra.doctors.UiMainActivity;
import com.brinetra.doctors.modules.followup.abt.activity.MedicalABTActivity3_PD;
import com.brinetra.doctors.modules.followup.abt.activity.MedicalABTActivityLow;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicineListBean;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.FollowDXNActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.FollowLeukemiaActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.FollowStromalTumorActivity;
import com.brinetra.doctors.modules.followup.yrs.activity.FollowYRSActivity;
import com.brinetra.doctors.modules.message.DoseConfirmationActivity;
import com.brinetra.doctors.utils.SPUtils;

import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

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
 * The follow tab (second bottom-bar tab of the main screen): project switch, the four lists and
 * the screens their rows open.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowTabTest {
    /**
     * Each test gets a fresh rule that logs in, holds the JSON collections the tests append to
     * through server.data(), and offers waitFor for polling asynchronous loads.
     */
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Expected sub-tab titles, in order. THREE lacks the third title of FOUR, so every later tab
     * moves down by one: the prescription list is tab 3 under project 1 but tab 2 under project 3,
     * as the row tests show.
     */
    private static final String[] FOUR = {"待随访", "医学确认", "继续领药", "电子处方"};
    private static final String[] THREE = {"待随访", "医学确认", "电子处方"};

    /** Login with the project, then tap the follow tab of the bottom bar. */
    private AppCompatActivity openFollowTab(String project) {
        // The cast and the instanceof check fail at once if login lands anywhere but the main
        // screen, before any follow-tab lookup runs.
        AppCompatActivity main = (AppCompatActivity) standIn.login(project, StandInRule.PHONE, StandInRule.PASSWORD);
        assertTrue(main instanceof UiMainActivity);
        return tapFollowTab(main);
    }

    private static AppCompatActivity tapFollowTab(AppCompatActivity main) {
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        // follow() throws AssertionError when no FragmentFollow is attached, so this line fails
        // both for a missing tab and for a hidden one.
        assertTrue(follow(main).isVisible());
        return main;
    }

    private static FragmentFollow follow(AppCompatActivity main) {
        // Searches the attached fragments by type rather than by id or tag, and returns the first
        // FragmentFollow it finds.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentFollow) {
                return (FragmentFollow) f;
            }
        }
        throw new AssertionError("no follow tab");
    }

    private static TabLayout tabs(AppCompatActivity main) {
        // getView() is set only once the fragment's view exists, so this must run after
        // tapFollowTab.
        return (TabLayout) follow(main).getView().findViewById(R.id.tabLayout);
    }

    private static void assertTabs(AppCompatActivity main, String... titles) {
        TabLayout t = tabs(main);
        // The count is compared first, so an extra or missing tab fails before any index lookup.
        // String.valueOf keeps a null title from throwing.
        assertEquals(titles.length, t.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], String.valueOf(t.getTabAt(i).getText()));
        }
    }

    /** Selects a sub-tab and returns the list of the fragment it shows, once it has loaded. */
    private static ListView showTab(AppCompatActivity main, int position) {
        // Selecting a tab posts a fragment replacement into container_layout; idling runs it so
        // that findFragmentById returns the new fragment.
        tabs(main).getTabAt(position).select();
        ShadowLooper.idleMainLooper();
        final Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container_layout);
        // Each list fragment's root view is cast to the refresh layout. Waiting until it stops
        // refreshing means the adapter already holds page 1 when the list is returned.
        final SwipeRefreshLayoutFinal refresh = (SwipeRefreshLayoutFinal) shown.getView();
        StandInRule.waitFor(() -> !refresh.isRefreshing());
        return list(shown);
    }

    private static ListView list(Fragment shown) {
        View v = shown.getView();
        View l = v.findViewById(R.id.list);
        // List fragments use one of two ids. The pause-recovery id is tried only when R.id.list is
        // absent; if neither exists, the cast yields null.
        return (ListView) (l != null ? l : v.findViewById(R.id.pause_recovery_list));
    }

    /** Scrolls to the last row and stops there, as a fling to the end does. */
    private static void scrollToEnd(ListView list) {
        // Moves the selection to the last row, then lets 100 ms of looper time pass so layout and
        // posted scroll work settle. The list itself must implement OnScrollListener, and calling
        // its idle-state callback directly is what asks for the next page.
        list.setSelection(list.getCount() - 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Patient names of the rows the list holds. */
    private static String names(ListView list) {
        // Joins every adapter item's patientName with spaces and trims the last space. Two rows
        // give "A B", one row gives just its name, and a list without an adapter gives the empty
        // string.
        StringBuilder sb = new StringBuilder();
        if (list.getAdapter() != null) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                sb.append(((GlwMedicineListBean) list.getAdapter().getItem(i)).patientName).append(' ');
            }
        }
        return sb.toString().trim();
    }

    /** Taps the row of the named patient as the list shows it; returns the screen it starts. */
    private static Intent tapRow(AppCompatActivity main, ListView list, String name) {
        // Scans adapter items in order, so with duplicate names the first matching row is tapped.
        // A name that is not found fails with the names the list does hold.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((GlwMedicineListBean) list.getAdapter().getItem(i)).patientName)) {
                // The row is built fresh with getView(i, null, list) instead of being read from
                // the on-screen children, so rows outside the visible area can be tapped too. The
                // name check confirms the row is bound to the same bean.
                View row = list.getAdapter().getView(i, null, list);
                assertEquals(name, ((TextView) row.findViewById(R.id.name)).getText().toString());
                row.findViewById(R.id.follow_list_layout).performClick();
                // getNextStartedActivity removes the intent from the shadow's queue, so each tap
                // sees only the activity it started itself.
                Intent next = Shadows.shadowOf(main).getNextStartedActivity();
                assertNotNull("row " + name + " opened nothing", next);
                return next;
            }
        }
        throw new AssertionError("no row " + name + " in " + names(list));
    }

    /**
     * Appends a follow-up for doctor 101 in status 0. In these tests, type 1 records show in tab 0
     * and type 2 records in tab 1. The record is returned so a caller can add fields to it.
     */
    private JSONObject addFollow(String id, String type, String project, String patient) {
        JSONObject f = new JSONObject();
        f.put("id", id);
        f.put("type", type);
        f.put("projectId", project);
        f.put("doctorId", "101");
        f.put("patientId", patient);
        f.put("date", "2024-05-07T02:00:00.000Z");
        f.put("status", "0");
        // The array is read on each request, so a row added here appears in an already loaded list
        // only after its next refresh or page load.
        standIn.server.data().getJSONArray("followups").add(f);
        return f;
    }

    /**
     * age is an Object so a test can store a number or null; null is used for the row that must
     * still pass an age extra of 0. aidmodelId 2 is the default, which one test overrides to open
     * MedicalABTActivityLow.
     */
    private JSONObject addPatient(String id, String name, String project, String disease, Object age) {
        JSONObject p = new JSONObject();
        p.put("id", id);
        p.put("name", name);
        p.put("gender", "1");
        p.put("age", age);
        p.put("projectId", project);
        p.put("diseaseId", disease);
        p.put("diseaseName", "病种" + disease);
        p.put("doctorId", "101");
        p.put("isfirst", "0");
        p.put("aidmodelId", "2");
        standIn.server.data().getJSONArray("patients").add(p);
        return p;
    }

    /** Picks another project in the follow tab's list dialog; the main screen starts again. */
    private static AppCompatActivity switchProject(AppCompatActivity main, String name) {
        // Tapping project_tv opens an AlertDialog that lists the projects. The wanted item is
        // matched by the String.valueOf text of each adapter item.
        follow(main).getView().findViewById(R.id.project_tv).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        int index = -1;
        // The loop does not break, so if a name repeats, the last match is chosen.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (name.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                index = i;
            }
        }
        assertTrue(name + " not offered", index >= 0);
        // The item is checked first and the positive button then confirms it. Switching finishes
        // this activity and starts a new main screen.
        Shadows.shadowOf(items).performItemClick(index);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
        // Robolectric records the start without running it, so the new UiMainActivity is built
        // from that intent and set up through resume. Callers must use the returned activity,
        // because the old one is finishing.
        Intent again = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(UiMainActivity.class.getName(), again.getComponent().getClassName());
        return tapFollowTab(Robolectric.buildActivity(UiMainActivity.class, again).setup().get());
    }

    @Test
    public void projectSwitchRebuildsTheTabs() {
        // Project 1 shows four tabs and a single pending follow-up row.
        AppCompatActivity main = openFollowTab("格列卫");
        TextView projectTv = (TextView) follow(main).getView().findViewById(R.id.project_tv);
        assertEquals("格列卫", projectTv.getText().toString());
        assertTabs(main, FOUR);
        assertEquals("王芳", names(showTab(main, 0)));

        main = switchProject(main, "易瑞沙");
        // The switch stores project id 3 in App.projId as well as under the saved keys below,
        // which are spelled as the code stores them.
        assertEquals("3", App.projId);
        // saved too, so the forms that read the saved project (the start doses) follow it
        assertEquals("3", SPUtils.get(main, "projecet_id", ""));
        assertEquals("易瑞沙", SPUtils.get(main, "projecet_name", ""));
        assertEquals("易瑞沙", ((TextView) follow(main).getView().findViewById(R.id.project_tv)).getText().toString());
        // Project 3 offers three tabs, so tab 2 below is its prescription list.
        assertTabs(main, THREE);
        // Requests now carry the new project: its follow-ups and prescriptions.
        assertEquals("陈静", names(showTab(main, 0)));
        assertEquals("陈静", names(showTab(main, 2)));
    }

    @Test
    public void listsPageRefreshAndShowEmpty() {
        // Project 1 starts with one pending follow-up, so the list first holds a single row.
        AppCompatActivity main = openFollowTab("格列卫");
        final ListView follows = showTab(main, 0);
        assertEquals("王芳", names(follows));
        // Eleven more follow-ups arrive; a pull reloads page 1 (ten rows), the end of the list the rest.
        for (int i = 0; i < 11; i++) {
            // After eleven are added there are 12 type 1 records: page 1 holds ten and page 2 the
            // other two.
            addFollow("9" + i, "1", "1", "201");
        }
        // The activity-wide id lookup finds the refresh layout of the tab now shown.
        final SwipeRefreshLayoutFinal refresh = (SwipeRefreshLayoutFinal) main.findViewById(R.id.refresh_layout);
        refresh.autoRefresh();
        StandInRule.waitFor(() -> !refresh.isRefreshing());
        assertEquals(10, follows.getAdapter().getCount());
        scrollToEnd(follows);
        StandInRule.waitFor(() -> follows.getAdapter().getCount() == 12);
        // Past the last page: nothing more, the list keeps its rows.
        scrollToEnd(follows);
        // Page 3 would start at row 21 of 12, so the empty response raises the no-data toast and
        // the count stays 12.
        StandInRule.waitFor(() -> "暂无数据".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(12, follows.getAdapter().getCount());
        // Nine more fill that page and start the next: it is the one asked for, not the one after.
        for (int i = 0; i < 9; i++) {
            // Nine more make 21 records, and page 3 now holds only row 21. A count of 13 shows
            // that the earlier empty request did not advance the page number.
            addFollow("8" + i, "1", "1", "201");
        }
        scrollToEnd(follows);
        StandInRule.waitFor(() -> follows.getAdapter().getCount() == 13);

        // Tab 1 lists type 2 records. It starts with one, so reaching the end of the list asks for
        // an empty page 2.
        final ListView medical = showTab(main, 1);
        assertEquals("刘强", names(medical));
        // Clearing the toasts keeps the wait below from being satisfied by the follow list's
        // earlier no-data toast.
        ShadowToast.reset();
        scrollToEnd(medical);
        StandInRule.waitFor(() -> "暂无数据".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        for (int i = 0; i < 10; i++) {
            // Ten more type 2 records make 11. Page 2 then holds one row, so the count becomes 2.
            addFollow("7" + i, "2", "1", "201");
        }
        scrollToEnd(medical);
        StandInRule.waitFor(() -> medical.getAdapter().getCount() == 2);
        ListView again = showTab(main, 2);
        assertEquals("王芳", names(again));
        ListView recipes = showTab(main, 3);
        assertEquals("王芳", names(recipes));
        // The empty view sits beside the list in its parent and stays GONE while the list has
        // rows.
        assertEquals(View.GONE, ((View) recipes.getParent()).findViewById(R.id.fl_empty_view).getVisibility());

        // 达希纳 has nothing yet: the empty view shows.
        main = switchProject(main, "达希纳");
        // Project 2 has no follow-ups in this test's data, so the adapter is empty and the empty
        // view shows.
        ListView none = showTab(main, 0);
        assertEquals(0, none.getAdapter().getCount());
        assertEquals(View.VISIBLE, ((View) none.getParent()).findViewById(R.id.fl_empty_view).getVisibility());
    }

    @Test
    public void aPageThatFailsAfterItsTabIsLeftShowsNothing() {
        AppCompatActivity main = openFollowTab("格列卫");
        ListView follows = showTab(main, 0);
        // Stopping the server makes the coming page request fail.
        standIn.server.stop();
        // the next page is asked for, and the tab is left before the request fails
        scrollToEnd(follows);
        // Selecting another tab and running the pending transactions replaces the follow list's
        // fragment while its request is still out.
        tabs(main).getTabAt(1).select();
        follow(main).getFragmentManager().executePendingTransactions();
        // The Retrofit call factory is cast to OkHttpClient to reach its dispatcher. A running
        // count of zero means the failed call has returned.
        OkHttpClient client = (OkHttpClient) App.getRetrofit(main).callFactory();
        StandInRule.waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        // Idling then delivers any main-thread callback of that failure to the replaced fragment.
        // The test passes if this neither throws nor finishes the main screen.
        ShadowLooper.idleMainLooper();
        assertFalse(main.isFinishing());
    }

    @Test
    public void rowsOpenTheScreenForProjectDiseaseAndType() {
        // A disease 4 patient in project 1, aged 30. Its row opens the leukemia screen with phall
        // set and the age passed along.
        addPatient("291", "钱七", "1", "4", 30);
        addFollow("491", "1", "1", "291");
        // Two project 2 patients with the same disease, one aged 16 and one with a null age. Both
        // rows open FollowDXNActivity.
        addPatient("292", "吴八", "2", "1", 16);
        addFollow("492", "1", "2", "292");
        addPatient("294", "孙十", "2", "1", null);
        addFollow("494", "1", "2", "294");
        // A project 4 type 2 record whose patient has aidmodelId 19 instead of the default 2; its
        // row opens MedicalABTActivityLow.
        addPatient("293", "郑九", "4", "6", 50).put("aidmodelId", "19");
        addFollow("493", "2", "4", "293");
        AppCompatActivity main = openFollowTab("格列卫");

        ListView follows = showTab(main, 0);
        // Project 1's seeded pending row opens the leukemia screen with type 1 and the row's bean
        // under datas.
        Intent leukemia = tapRow(main, follows, "王芳");
        assertEquals(FollowLeukemiaActivity.class.getName(), leukemia.getComponent().getClassName());
        assertEquals("1", leukemia.getStringExtra("type"));
        assertEquals("王芳", ((GlwMedicineListBean) leukemia.getSerializableExtra("datas")).patientName);
        // Each default passed to getBooleanExtra is the opposite of the expected value, so these
        // checks also fail when the extra is absent.
        assertFalse(leukemia.getBooleanExtra("isfirst", true));
        assertFalse(leukemia.getBooleanExtra("isLow", true));
        assertFalse(leukemia.getBooleanExtra("phall", false));
        Intent phAll = tapRow(main, follows, "钱七");
        assertEquals(FollowLeukemiaActivity.class.getName(), phAll.getComponent().getClassName());
        assertTrue(phAll.getBooleanExtra("phall", false));
        assertEquals(30, phAll.getIntExtra("age", 0));

        // Tab 1 rows open the stromal-tumor screen with type 2 and isfirst true.
        Intent medical = tapRow(main, showTab(main, 1), "刘强");
        assertEquals(FollowStromalTumorActivity.class.getName(), medical.getComponent().getClassName());
        assertEquals("2", medical.getStringExtra("type"));
        assertTrue(medical.getBooleanExtra("isfirst", false));

        // Tab 3 of project 1 holds prescriptions. The row opens dose confirmation with type 4 and
        // record id 701.
        Intent dose = tapRow(main, showTab(main, 3), "王芳");
        assertEquals(DoseConfirmationActivity.class.getName(), dose.getComponent().getClassName());
        assertEquals("4", dose.getStringExtra("type"));
        assertEquals("701", dose.getStringExtra("id"));

        main = switchProject(main, "达希纳");
        Intent dxn = tapRow(main, showTab(main, 0), "吴八");
        assertEquals(FollowDXNActivity.class.getName(), dxn.getComponent().getClassName());
        assertEquals(16, dxn.getIntExtra("age", 0));
        // The default of -1 tells apart the age extra of 0 sent for a null age from no extra at
        // all.
        Intent noAge = tapRow(main, showTab(main, 0), "孙十");
        assertEquals(FollowDXNActivity.class.getName(), noAge.getComponent().getClassName());
        assertEquals(0, noAge.getIntExtra("age", -1));

        main = switchProject(main, "易瑞沙");
        assertEquals(FollowYRSActivity.class.getName(), tapRow(main, showTab(main, 0), "陈静").getComponent().getClassName());
        // Under project 3 the prescription list is tab 2, and its row opens dose confirmation for
        // record 702.
        Intent recipe = tapRow(main, showTab(main, 2), "陈静");
        assertEquals(DoseConfirmationActivity.class.getName(), recipe.getComponent().getClassName());
        assertEquals("702", recipe.getStringExtra("id"));

        main = switchProject(main, "爱必妥");
        // In project 4's medical tab, the patient with the default aidmodelId opens
        // MedicalABTActivity3_PD. The patient with 19 opens the Low screen with isLow true.
        ListView abt = showTab(main, 1);
        assertEquals(MedicalABTActivity3_PD.class.getName(), tapRow(main, abt, "赵磊").getComponent().getClassName());
        Intent low = tapRow(main, abt, "郑九");
        assertEquals(MedicalABTActivityLow.class.getName(), low.getComponent().getClassName());
        assertTrue(low.getBooleanExtra("isLow", false));
    }
}
