/*
 * Drives the message tab of the main screen under Robolectric. Each test logs in to a project
 * through the StandInRule and finds the MessageFragment among the support fragments. It waits for
 * the list to fill from the rule's server data, then taps, scrolls, searches or switches project,
 * and checks the started intents, the dialogs and the server's JSON. The helpers subtract the
 * single header view when counting rows, map a message id to a row index, and tap adapter position
 * index + 1, so tests can address messages by id. The first test adds its messages to the server
 * data before logging in, so they are part of the first load.
 */
package com.brinetra.doctors.modules.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.UiMainActivity;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicineListBean;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.FollowLeukemiaActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.FollowStromalTumorActivity;
import com.brinetra.doctors.modules.followup.yrs.activity.FollowYRSActivity;
import com.brinetra.doctors.modules.login.LoginActivity;
import com.brinetra.doctors.StandInRule;
import com.brinetra.doctors.modules.message.fragment.MessageFragment;
import com.brinetra.doctors.utils.Contacts;
import com.brinetra.doctors.utils.SPUtils;
import com.hyphenate.chat.EMClient;
import java.lang.reflect.Method;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    /**
     * JUnit makes a new test-class instance for each test method, so each test gets its own rule
     * instance.
     */
    @Rule
    public StandInRule standIn = new StandInRule();

    /** Logs in to the project; the message tab is the first tab the main screen shows. */
    public static MessageFragment openMessages(StandInRule standIn, String project) {
        // The cast below assumes that the activity login returns is a FragmentActivity.
        Activity main = standIn.login(project, StandInRule.PHONE, StandInRule.PASSWORD);
        // Scans the attached fragments instead of looking one up by tag or id, and returns the
        // first MessageFragment. If none is attached, the test fails with the activity named in
        // the message.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                return (MessageFragment) f;
            }
        }
        throw new AssertionError("no MessageFragment on " + main);
    }

    static ListViewFinal list(MessageFragment f) {
        // This is looked up on every call, so it always reads the fragment's current view.
        return (ListViewFinal) f.getView().findViewById(R.id.message_listView);
    }

    /** Rows shown (the list has one header view). */
    public static int rows(MessageFragment f) {
        // A null adapter means nothing has loaded yet and counts as 0. Otherwise the header is
        // subtracted, so 11 adapter items give 10 rows.
        return list(f).getAdapter() == null ? 0 : list(f).getAdapter().getCount() - 1;
    }

    /**
     * Linear search of the server's messages array by string id. It returns null when the id is
     * absent, so a caller that chains getBooleanValue would throw a NullPointerException.
     */
    static JSONObject message(JSONObject data, String id) {
        JSONArray all = data.getJSONArray("messages");
        for (int i = 0; i < all.size(); i++) {
            if (id.equals(all.getJSONObject(i).getString("id"))) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void listShowsBannerPagesRefreshesAndSearches() {
        // With the 5 rows the base data shows this doctor in project 1, these 8 make 13. The first
        // load shows 10 and loading more adds the remaining 3.
        JSONArray messages = standIn.server.data().getJSONArray("messages");
        for (int i = 0; i < 8; i++) {
            JSONObject m = new JSONObject();
            // The ids are built by concatenation, giving 520 to 527. sendeeId 101 and projectId 1
            // put all eight in this doctor's list, as the totals below show.
            m.put("id", "52" + i);
            m.put("category", -1);
            m.put("level", 2);
            m.put("sendType", 4);
            m.put("sendeeId", "101");
            m.put("projectId", "1");
            m.put("content", "旧通知" + i);
            m.put("sendTime", "2024-04-0" + (i + 1) + "T08:00:00.000Z");
            messages.add(m);
        }
        final MessageFragment f = openMessages(standIn, "格列卫");
        StandInRule.waitFor(() -> rows(f) == 10);
        String text = StandInRule.screenText(list(f));
        assertTrue(text, text.contains("患者王芳提交了第8次随访资料，请及时审核"));
        assertFalse(text, text.contains("患者周涛")); // another doctor's message
        // banner: the two banners of project 1
        ViewGroup banner = (ViewGroup) f.getView().findViewById(R.id.banner);
        // The banner's first child is cast to a ViewPager. Its adapter is set only once the banner
        // data arrives, so the count of 2 is read after the wait.
        StandInRule.waitFor(() -> ((android.support.v4.view.ViewPager) banner.getChildAt(0)).getAdapter() != null);
        assertEquals(2, ((android.support.v4.view.ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        // load more at the end of the list: the next page (skip 10)
        ListViewFinal lv = list(f);
        // setSelection only moves the list. The later change to the idle scroll state, with the
        // last row selected, is what makes the list ask for the next load.
        lv.setSelection(lv.getCount() - 1);
        StandInRule.waitFor(() -> true);
        lv.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        StandInRule.waitFor(() -> rows(f) == 13);
        assertTrue(StandInRule.screenText(lv).length() > 0);

        // keyword search
        f.getView().findViewById(R.id.search_iv).performClick();
        // The search icon opens a support AlertDialog. Its EditText is found by walking the decor
        // view, not by id.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        EditText et = findEditText(dialog.getWindow().getDecorView());
        et.setText("刘强");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The keyword 刘强 narrows the list to 2 rows, one of them the change-of-doctor notice.
        StandInRule.waitFor(() -> rows(f) == 2);
        text = StandInRule.screenText(list(f));
        assertTrue(text, text.contains("患者刘强申请变更主管责任医生"));

        // pull to refresh: the whole first page again
        ((SwipeRefreshLayoutFinal) f.getView().findViewById(R.id.message_refresh_layout)).autoRefresh();
        StandInRule.waitFor(() -> rows(f) == 10);
    }

    /**
     * Depth-first walk in child order. It returns the first EditText found, or null if the tree
     * has none.
     */
    static EditText findEditText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    /** Taps row i (position i + 1 under the header); returns the screen the app starts. */
    static Intent tapRow(MessageFragment f, int i) {
        // performItemClick takes an adapter position, and the header counts as one, hence i + 1.
        // getNextStartedActivity removes the intent from the shadow's queue, so each tap's intent
        // is read once.
        Shadows.shadowOf(list(f)).performItemClick(i + 1);
        return Shadows.shadowOf(f.getActivity()).getNextStartedActivity();
    }

    /**
     * Reads ItemsBean.id at adapter positions 1 to rows. It fails if the message is not among the
     * loaded rows.
     */
    static int rowOf(MessageFragment f, String messageId) {
        for (int i = 0; i < rows(f); i++) {
            if (messageId.equals(((com.brinetra.doctors.modules.message.bean.ItemsBean) list(f).getAdapter().getItem(i + 1)).id)) {
                return i;
            }
        }
        throw new AssertionError("no row for message " + messageId);
    }

    @Test
    public void openingAMessageMarksItReadAndOpensItsScreen() {
        final MessageFragment f = openMessages(standIn, "格列卫");
        StandInRule.waitFor(() -> rows(f) == 5);
        JSONObject data = standIn.server.data();

        // system message
        Intent info = tapRow(f, rowOf(f, "505"));
        // The read flag reaches the server after the tap, hence the wait.
        StandInRule.waitFor(() -> message(data, "505").getBooleanValue("isread"));
        assertEquals(YFMessageListInfoActivity.class.getName(), info.getComponent().getClassName());
        // The tapped intent is replayed into a built activity to check that the info screen shows
        // the message content.
        Activity infoScreen = Robolectric.buildActivity(YFMessageListInfoActivity.class, info).setup().get();
        assertEquals("系统将于本周六凌晨2点至4点进行维护，届时暂停服务",
                ((TextView) infoScreen.findViewById(R.id.msg_info)).getText().toString());

        // follow-up review of a leukaemia patient in project 1
        Intent follow = tapRow(f, rowOf(f, "501"));
        assertEquals(FollowLeukemiaActivity.class.getName(), follow.getComponent().getClassName());
        // A follow-up message passes its record as a serialized GlwMedicineListBean under datas,
        // with type 1 and isfirst false. The medical confirmation below gets type 2 and isfirst
        // true, which is how the two are told apart.
        GlwMedicineListBean datas = (GlwMedicineListBean) follow.getSerializableExtra("datas");
        assertEquals("401", datas.id);
        assertEquals("王芳", datas.patientName);
        assertEquals("1", follow.getStringExtra("type"));
        assertEquals("501", follow.getStringExtra("msgId"));
        assertTrue(follow.getBooleanExtra("isMsg", false));
        assertFalse(follow.getBooleanExtra("isfirst", true));

        // medical confirmation of a stromal tumour patient
        Intent medical = tapRow(f, rowOf(f, "502"));
        assertEquals(FollowStromalTumorActivity.class.getName(), medical.getComponent().getClassName());
        assertEquals("302", ((GlwMedicineListBean) medical.getSerializableExtra("datas")).applyId);
        assertEquals("2", medical.getStringExtra("type"));
        assertTrue(medical.getBooleanExtra("isfirst", false));

        // dose confirmation
        Intent dose = tapRow(f, rowOf(f, "503"));
        assertEquals(DoseConfirmationActivity.class.getName(), dose.getComponent().getClassName());
        assertEquals("701", dose.getStringExtra("id"));
        assertEquals("503", dose.getStringExtra("msgId"));

        // change of doctor
        Intent change = tapRow(f, rowOf(f, "504"));
        // isOld and the patient's name, age and gender come from message 504's related data.
        assertEquals(ChangeDoctorActivity.class.getName(), change.getComponent().getClassName());
        assertEquals("601", change.getStringExtra("id"));
        assertEquals("504", change.getStringExtra("msgId"));
        assertEquals("1", change.getStringExtra("isOld"));
        assertEquals("刘强", change.getStringExtra("patientName"));
        assertEquals("61", change.getStringExtra("age"));
        assertEquals("1", change.getStringExtra("gender"));
        StandInRule.waitFor(() -> message(data, "504").getBooleanValue("isread"));
        // Message 506 was never tapped and stays unread, which shows that reads are marked per
        // message.
        assertFalse(message(data, "506").getBooleanValue("isread"));
    }

    /** Picks the item by name in the app's list dialog and presses 确定. */
    static void pick(String name) {
        // Waits for a framework AlertDialog to be showing, not the support one the search uses. It
        // clicks every item whose text equals name, then confirms with the positive button.
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (name.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                Shadows.shadowOf(items).performItemClick(i);
            }
        }
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void switchingProjectLogsInWithItsSavedCredentialsAndRelaunchesTheMainScreen() throws Exception {
        // This first login stores the credentials that the later project switch needs.
        standIn.login("易瑞沙", StandInRule.PHONE, StandInRule.PASSWORD); // saves the 易瑞沙 credentials
        final MessageFragment f = openMessages(standIn, "格列卫");
        StandInRule.waitFor(() -> rows(f) == 5);
        final Activity main = f.getActivity();
        // Drops the intents queued during login, so the next one read is the relaunch.
        Shadows.shadowOf(main).clearNextStartedActivities();

        f.getView().findViewById(R.id.project_tv).performClick();
        pick("易瑞沙");
        // The main activity finishes once the switch completes. The toast, the project id 3, the
        // saved name and the chat login are all checked after that.
        StandInRule.waitFor(() -> main.isFinishing());
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", App.projId);
        assertEquals("易瑞沙", SPUtils.get(main, "projecet_name", ""));
        // the chat service is logged in as this doctor
        Method chatUser = EMClient.class.getDeclaredMethod("getCurrentUser");
        chatUser.setAccessible(true);
        assertEquals(StandInRule.PHONE, chatUser.invoke(EMClient.getInstance()));
        Intent again = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(UiMainActivity.class.getName(), again.getComponent().getClassName());

        // the relaunched main screen lists project 3's messages; its follow-up opens the 易瑞沙 screen
        Activity relaunched = Robolectric.buildActivity(UiMainActivity.class, again).setup().get();
        // Keeps the last MessageFragment found. h is a final copy so that the lambdas can capture
        // it.
        MessageFragment g = null;
        for (Fragment x : ((FragmentActivity) relaunched).getSupportFragmentManager().getFragments()) {
            if (x instanceof MessageFragment) {
                g = (MessageFragment) x;
            }
        }
        final MessageFragment h = g;
        // Project 3 has one message for this doctor, 507, and its follow-up row opens the 易瑞沙
        // screen.
        StandInRule.waitFor(() -> rows(h) == 1);
        assertEquals("易瑞沙", ((TextView) h.getView().findViewById(R.id.project_tv)).getText().toString());
        Intent yrs = tapRow(h, rowOf(h, "507"));
        assertEquals(FollowYRSActivity.class.getName(), yrs.getComponent().getClassName());
    }

    @Test
    public void switchingToAProjectNeverLoggedInShowsTheDialog() {
        final MessageFragment f = openMessages(standIn, "格列卫");
        StandInRule.waitFor(() -> rows(f) == 5);
        // Captured before the switch to prove that cancelling leaves both the server field and its
        // saved copy unchanged.
        String server = Contacts.SERVER;
        f.getView().findViewById(R.id.project_tv).performClick();
        pick("达希纳");
        // A NORMAL_TYPE SweetAlertDialog is the prompt for a project that has no saved login. The
        // main activity must still be running while it shows.
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.NORMAL_TYPE);
        SweetAlertDialog d = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(StandInRule.screenText(d.getWindow().getDecorView()).contains("您从未登录过该项目，登录该项目才能切换？"));
        assertFalse(f.getActivity().isFinishing());

        // 取消: back to the project in use
        d.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertEquals("1", App.projId);
        assertEquals(server, Contacts.SERVER);
        assertEquals("格列卫", SPUtils.get(f.getActivity(), "projecet_name", ""));
        assertEquals(server, SPUtils.get(f.getActivity(), "projecet_http", ""));
        assertEquals("格列卫", ((TextView) f.getView().findViewById(R.id.project_tv)).getText().toString());

        // 去登录: the login screen
        f.getView().findViewById(R.id.project_tv).performClick();
        pick("达希纳");
        // The != d check skips the first, already cancelled prompt so that the new one is found.
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ShadowDialog.getLatestDialog() != d && ShadowDialog.getLatestDialog().isShowing()
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.NORMAL_TYPE);
        // Cleared just before confirming, so the intent read next is the one the confirm button
        // starts.
        Shadows.shadowOf(f.getActivity()).clearNextStartedActivities();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(f.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void departmentAndFollowUpListsShowTheLevelOneMessages() {
        final MessageFragment f = openMessages(standIn, "格列卫");
        StandInRule.waitFor(() -> rows(f) == 5);
        Shadows.shadowOf(f.getActivity()).clearNextStartedActivities();
        // Both buttons start YFMessageListActivity and differ only in the int extra type, 1 or 2.
        // The default of 0 would fail the check if the extra were missing.
        f.getView().findViewById(R.id.fragment_message_unit_msg).performClick();
        Intent unit = Shadows.shadowOf(f.getActivity()).getNextStartedActivity();
        f.getView().findViewById(R.id.fragment_message_yf_msg).performClick();
        Intent yf = Shadows.shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(1, unit.getIntExtra("type", 0));
        assertEquals(2, yf.getIntExtra("type", 0));
        for (Intent i : new Intent[]{unit, yf}) {
            assertEquals(YFMessageListActivity.class.getName(), i.getComponent().getClassName());
            // Each list screen loads one message, the same department notice in both.
            final Activity screen = Robolectric.buildActivity(YFMessageListActivity.class, i).setup().get();
            final ListView lv = (ListView) screen.findViewById(R.id.message_list_lv);
            StandInRule.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
            assertTrue(StandInRule.screenText(lv).contains("科室通知：请各位医生于月底前完成随访审核"));
        }
    }
}
