package com.brinetra.doctors.modules.followup.wqt;

import static org.junit.Assert.assertNotNull;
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
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinetra.doctors.R;
import com.brinetra.doctors.StandInRule;
import com.brinetra.doctors.modules.followup.glw.FragmentFollow;
import com.brinetra.doctors.modules.message.bean.ItemsBean;
import com.brinetra.doctors.modules.message.fragment.MessageFragment;
import com.rey.material.widget.Switch;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Steps the wqt, jkw and trs tests share: the records they give, the screens as the app opens them. */
public class FollowSteps {

    /** Adds records to the live data: arrays are appended, objects merged. */
    public static void give(StandInRule standIn, String json) {
        JSONObject add = JSON.parseObject(json);
        for (String k : add.keySet()) {
            if (add.get(k) instanceof JSONObject) {
                standIn.server.data().getJSONObject(k).putAll(add.getJSONObject(k));
            } else {
                standIn.server.data().getJSONArray(k).addAll(add.getJSONArray(k));
            }
        }
    }

    public static JSONObject follow(StandInRule standIn, String id) {
        for (Object o : standIn.server.data().getJSONArray("followups")) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        throw new AssertionError("no follow-up " + id);
    }

    /** The medicalInfo JSON string the screen sent with its submit. */
    public static JSONObject sentInfo(JSONObject follow) {
        return JSON.parseObject(follow.getJSONObject("submit").getString("medicalInfo"));
    }

    /** Taps the patient's row in the follow tab (sub tab 0 待随访, 1 医学确认); builds the started screen. */
    public static Activity openFollowRow(Activity main, int tab, String patient) {
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        View root = fragment(main, FragmentFollow.class).getView();
        ((TabLayout) root.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        StandInRule.waitFor(() -> row((ListView) root.findViewById(R.id.list), patient) != null);
        row((ListView) root.findViewById(R.id.list), patient).findViewById(R.id.follow_list_layout).performClick();
        return started(main);
    }

    static View row(ListView list, String name) {
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            if (StandInRule.screenText(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the message that contains the text in the message tab; builds the started screen. */
    public static Activity openMessage(Activity main, String content) {
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) fragment(main, MessageFragment.class).getView().findViewById(R.id.message_listView);
        StandInRule.waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object m = list.getAdapter().getItem(i);
                if (m instanceof ItemsBean && ((ItemsBean) m).content.contains(content)) {
                    Shadows.shadowOf(list).performItemClick(i);
                    return true;
                }
            }
            return false;
        });
        return started(main);
    }

    public static Fragment fragment(Activity main, Class<?> c) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + c.getSimpleName());
    }

    /** Builds the screen the activity started last, with the very Intent it passed. */
    public static Activity started(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return StandInRule.build(intent);
    }

    /** The latest toast (toasts come through the main looper). */
    public static String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(Activity a) {
        ShadowLooper.idleMainLooper();
        return StandInRule.screenText(a.getWindow().getDecorView());
    }

    static RecyclerView laidOut(Activity a, int id) {
        ShadowLooper.idleMainLooper();
        RecyclerView rv = (RecyclerView) a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    /** Taps the row of a list that shows the text. */
    public static void tap(Activity a, int id, String text) {
        RecyclerView rv = laidOut(a, id);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (StandInRule.screenText(rv.getChildAt(i)).trim().equals(text)) {
                rv.getChildAt(i).performClick();
                laidOut(a, id);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + StandInRule.screenText(rv));
    }

    /** The rows of a list drawn as chosen (white text), comma separated. */
    public static String selected(Activity a, int id) {
        RecyclerView rv = laidOut(a, id);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = (TextView) rv.getChildAt(i).findViewById(R.id.glw_select_item_tv);
            tv = tv != null ? tv : (TextView) rv.getChildAt(i).findViewById(R.id.glw_mult_select_item_tv);
            if (tv.getCurrentTextColor() == a.getResources().getColor(R.color.white)) {
                sb.append(sb.length() == 0 ? "" : ",").append(tv.getText());
            }
        }
        return sb.toString();
    }

    /** Taps a view; ButterKnife takes a tap only after the looper ran since the last one. */
    public static void click(Activity a, int id) {
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void setSwitch(Activity a, int id, boolean on) {
        ((Switch) a.findViewById(id)).setChecked(on);
        ShadowLooper.idleMainLooper();
    }

    public static void setText(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void pickDate(Activity a, int id, int year, int month0, int day) {
        click(a, id);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month0, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Presses submit, checks the confirmation's title, says 是 and waits until the screen closes. */
    public static void submit(Activity a, int id, String title) {
        click(a, id);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no confirmation: " + toast(), d instanceof AlertDialog && d.isShowing());
        assertTrue(StandInRule.screenText(d.getWindow().getDecorView()).contains(title));
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInRule.waitFor(a::isFinishing);
    }

    /** Waits until the reopened screen has hidden its submit button (the read-only view). */
    public static void readOnly(Activity a, int submitId) {
        StandInRule.waitFor(() -> a.findViewById(submitId).getVisibility() == View.GONE);
    }

    public static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
