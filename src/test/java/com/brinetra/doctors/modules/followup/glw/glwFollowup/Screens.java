package com.brinetra.doctors.modules.followup.glw.glwFollowup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinetra.doctors.R;
import com.brinetra.doctors.StandInRule;
import com.brinetra.doctors.modules.followup.glw.FragmentFollow;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicineListBean;
import com.brinetra.doctors.modules.message.bean.ItemsBean;
import com.brinetra.doctors.modules.myinfor.bean.MyPatienBean;
import com.brinetra.doctors.modules.myinfor.fragment.UserFragment;
import com.brinetra.doctors.modules.message.fragment.MessageFragment;

import java.util.function.Predicate;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The user's steps on the follow-up screens, shared by the tests of this area. */
final class Screens {
    private Screens() {
    }

    /** Log in, open the follow tab, pick the list tab (0 待随访, 1 医学确认) and tap the patient's row. */
    static Activity fromFollowTab(StandInRule standIn, String project, int tab, String patient) {
        final Activity main = standIn.login(project, StandInRule.PHONE, StandInRule.PASSWORD);
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        StandInRule.waitFor(() -> fragment(main, FragmentFollow.class) != null);
        ((TabLayout) fragment(main, FragmentFollow.class).getView().findViewById(R.id.tabLayout)).getTabAt(tab).select();
        final String tag = tab == 0 ? "FindFollowListFragment" : "FindMedicineFragment";
        StandInRule.waitFor(() -> ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        ListView list = (ListView) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.list);
        int i = row(list, o -> o instanceof GlwMedicineListBean && patient.equals(((GlwMedicineListBean) o).patientName));
        Adapter a = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        a.getView(i, null, list).findViewById(R.id.follow_list_layout).performClick();
        return next(main);
    }

    /** Log in and tap the message whose text holds the given words (the message tab opens first). */
    static Activity fromMessage(StandInRule standIn, String project, String words) {
        final Activity main = standIn.login(project, StandInRule.PHONE, StandInRule.PASSWORD);
        StandInRule.waitFor(() -> fragment(main, MessageFragment.class) != null);
        ListView list = (ListView) fragment(main, MessageFragment.class).getView().findViewById(R.id.message_listView);
        list.performItemClick(null, row(list, o -> o instanceof ItemsBean && ((ItemsBean) o).content.contains(words)), 0);
        return next(main);
    }

    /** Log in, open 我的患者 on the Me tab, tap the patient and then the 医学确认 row of the patient page. */
    static Activity fromPatientPage(StandInRule standIn, String project, String patient) {
        final Activity main = standIn.login(project, StandInRule.PHONE, StandInRule.PASSWORD);
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(3).performClick();
        StandInRule.waitFor(() -> fragment(main, UserFragment.class) != null);
        fragment(main, UserFragment.class).getView().findViewById(R.id.my_ll_patient).performClick();
        Activity patients = next(main);
        ListView list = (ListView) patients.findViewById(R.id.patient_listview);
        list.performItemClick(null, row(list, o -> patient.equals(((MyPatienBean) o).name)), 0);
        Activity page = next(patients);
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        page.findViewById(R.id.my_ll_pass).performClick();
        return next(page);
    }

    /** Waits until the list holds a row that matches and returns its position. */
    static int row(final ListView list, final Predicate<Object> matches) {
        final int[] row = {-1};
        StandInRule.waitFor(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (matches.test(list.getAdapter().getItem(i))) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        });
        return row[0];
    }

    /** Builds the screen the given one started last, with the extras the app put in. */
    static Activity next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing started from " + from);
        }
        return StandInRule.build(intent);
    }

    @SuppressWarnings("unchecked")
    static <T> T fragment(Activity a, Class<T> c) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f) && f.getView() != null) {
                return (T) f;
            }
        }
        return null;
    }

    /** Row pos of a list, laid out. */
    static View item(Activity a, int rvId, int pos) {
        RecyclerView rv = (RecyclerView) a.findViewById(rvId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Taps option pos of a choice grid. */
    static void pick(Activity a, int rvId, int pos) {
        item(a, rvId, pos).performClick();
    }

    /** The option texts of a grid that are drawn selected (white text). */
    static String selected(Activity a, int rvId) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ((RecyclerView) a.findViewById(rvId)).getAdapter().getItemCount(); i++) {
            TextView t = (TextView) item(a, rvId, i).findViewById(R.id.glw_select_item_tv);
            if (t.getCurrentTextColor() == a.getResources().getColor(R.color.white)) {
                sb.append(t.getText());
            }
        }
        return sb.toString();
    }

    /** Presses a button (DialogInterface.BUTTON_*) of the dialog on top. */
    static void press(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        Button b = d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(which)
                : ((android.support.v7.app.AlertDialog) d).getButton(which);
        b.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void turn(Activity a, int id, boolean on) {
        ((com.rey.material.widget.Switch) a.findViewById(id)).setChecked(on);
    }

    /** Taps the submit button and answers 是 in the confirm dialog. */
    static void submit(Activity a) {
        a.findViewById(R.id.common_layout_submit_btn).performClick();
        yes();
    }

    static String value(JSONObject o, String key) {
        return o.getJSONObject(key).getString("value");
    }

    static void yes() {
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** Picks item i of the list dialog on top and presses its OK button. */
    static void choose(int i) {
        android.app.AlertDialog d = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        Shadows.shadowOf(d.getListView()).performItemClick(i);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Title of an AlertDialog of the support library. */
    static String title(Dialog d) {
        return ((TextView) d.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    static String text(Activity a) {
        return StandInRule.screenText(a.getWindow().getDecorView());
    }

    static JSONObject record(StandInRule standIn, String key, String id) {
        JSONArray all = standIn.server.data().getJSONArray(key);
        for (int i = 0; i < all.size(); i++) {
            if (id.equals(all.getJSONObject(i).getString("id"))) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    /** Adds a record to the stand-in data (data the test gives). */
    static JSONObject add(StandInRule standIn, String key, String json) {
        JSONObject o = JSONObject.parseObject(json);
        standIn.server.data().getJSONArray(key).add(o);
        return o;
    }

    /** What the server holds of a submitted questionnaire (Medicaldetail.MedicalInfo). */
    static JSONObject medicalInfo(JSONObject follow) {
        return JSONObject.parseObject(follow.getJSONObject("Medicaldetail").getString("MedicalInfo"));
    }
}
