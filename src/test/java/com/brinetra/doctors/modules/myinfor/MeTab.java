package com.brinetra.doctors.modules.myinfor;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinetra.doctors.R;
import com.brinetra.doctors.StandInRule;
import com.brinetra.doctors.modules.myinfor.fragment.UserFragment;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Steps the tests of this area share: the Me tab, the screens it starts, records of the data. */
class MeTab {
    /** Logs in to the project and taps the 4th tab of the bottom bar; returns the Me tab. */
    static UserFragment openMe(StandInRule standIn, String project) {
        Activity main = standIn.login(project, StandInRule.PHONE, StandInRule.PASSWORD);
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(3).performClick();
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                StandInRule.waitFor(() -> f.getView() != null && f.getView().isShown());
                return (UserFragment) f;
            }
        }
        throw new AssertionError("no Me tab");
    }

    /** Taps a row of the Me tab and builds the screen it starts with the intent it passes. */
    static Activity tapRow(UserFragment me, int id) {
        me.getView().findViewById(id).performClick();
        return startNext(me.getActivity());
    }

    static Activity startNext(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return StandInRule.build(next);
    }

    /** Lets the main looper draw a few frames, so lists lay out their rows. */
    static void frames() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The user scrolls the list to its last row and lets go (what asks a ListViewFinal for more). */
    static void scrollToEnd(ListView list) {
        for (int i = 0; i < 10 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.setSelection(list.getCount() - 1);
            frames();
        }
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    static SweetAlertDialog sweetDialog() {
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The record with this id in one list of the stand-in server's data. */
    static JSONObject record(StandInRule standIn, String list, String id) {
        JSONArray all = standIn.server.data().getJSONArray(list);
        for (int i = 0; i < all.size(); i++) {
            if (id.equals(all.getJSONObject(i).getString("id"))) {
                return all.getJSONObject(i);
            }
        }
        throw new AssertionError("no " + list + " " + id);
    }
}
