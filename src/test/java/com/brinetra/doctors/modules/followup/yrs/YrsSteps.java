/*
 * Helpers that drive the logged-in app under Robolectric. login returns the main activity.
 * tapFollowRow and tapMessage switch bottom-bar tabs, wait for a list adapter to fill, click the
 * matching row and return the Intent the app queued, which open then builds into an activity.
 * record and add read and extend the JSON lists held by the rule's server, so a test can seed data
 * before a screen loads it. clickItem, answer and typeInDialog act on open screens and dialogs,
 * idling the main looper so posted work runs around each tap.
 */
package com.brinetra.doctors.modules.followup.yrs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinetra.doctors.R;
import com.brinetra.doctors.StandInRule;
import com.brinetra.doctors.UiMainActivity;
import com.brinetra.doctors.modules.followup.glw.FragmentFollow;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicineListBean;
import com.brinetra.doctors.modules.message.bean.ItemsBean;
import com.brinetra.doctors.modules.message.fragment.MessageFragment;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The steps a doctor takes to reach the screens of this area, and small screen actions. */
final class YrsSteps {

    /**
     * The private constructor keeps the class to static helpers with no instances.
     */
    private YrsSteps() {
    }

    /**
     * Logs in through the rule with its fixed phone and password for the given project. It fails
     * the test unless the screen reached is UiMainActivity, so callers can count on the bottom bar
     * being present.
     */
    static FragmentActivity login(StandInRule standIn, String project) {
        Activity main = standIn.login(project, StandInRule.PHONE, StandInRule.PASSWORD);
        assertTrue(main instanceof UiMainActivity);
        return (FragmentActivity) main;
    }

    /** A record of the live server data by id. */
    static JSONObject record(StandInRule standIn, String list, String id) {
        // This is a linear scan of the named list with ids compared as text. An id that is absent
        // yields null, and if ids repeat, the first entry wins.
        for (Object o : standIn.server.data().getJSONArray(list)) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /**
     * Appends to the same array record reads, so the entry is part of any later request the server
     * answers; call it before the screen that lists it loads.
     */
    static void add(StandInRule standIn, String list, JSONObject o) {
        JSONArray a = standIn.server.data().getJSONArray(list);
        a.add(o);
    }

    /** Follow tab, list tab 0 (待随访) or 1 (医学确认), the patient's row; returns the Intent the app starts. */
    static Intent tapFollowRow(final FragmentActivity main, int listTab, String patientName) {
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        // Child 1 of the bottom bar is the follow tab. Idling lets the fragment transaction and
        // view creation run before the fragment is looked up.
        ShadowLooper.idleMainLooper();
        // Only list tab 1 needs a tab switch inside FragmentFollow; for 0 the code relies on the
        // tab showing after the bottom-bar click.
        if (listTab == 1) {
            FragmentFollow follow = fragment(main, FragmentFollow.class);
            ((TabLayout) follow.getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
            ShadowLooper.idleMainLooper();
        }
        // Any listTab other than 0 maps to the second tag.
        final String tag = listTab == 0 ? "FindFollowListFragment" : "FindMedicineFragment";
        // Rows come from an asynchronous load, so this polls until the fragment has a view, its
        // ListView has an adapter and at least one row exists.
        StandInRule.waitFor(() -> {
            ListView l = list(main, tag);
            return l != null && l.getAdapter() != null && l.getAdapter().getCount() > 0;
        });
        ListView list = list(main, tag);
        ListAdapter a = list.getAdapter();
        // Items that are not GlwMedicineListBean are skipped, and the first row whose patientName
        // matches is used.
        for (int i = 0; i < a.getCount(); i++) {
            Object item = a.getItem(i);
            if (item instanceof GlwMedicineListBean && patientName.equals(((GlwMedicineListBean) item).patientName)) {
                // The click is on the inner follow_list_layout of a row view built by getView, not
                // on the list item itself.
                a.getView(i, null, list).findViewById(R.id.follow_list_layout).performClick();
                // Robolectric records startActivity instead of launching the screen, so the queued
                // Intent is taken here for open.
                Intent next = Shadows.shadowOf(main).getNextStartedActivity();
                assertNotNull(next);
                return next;
            }
        }
        throw new AssertionError("no row for " + patientName);
    }

    /**
     * Returns null until the fragment is added and its view exists, which lets the wait above poll
     * without throwing.
     */
    private static ListView list(FragmentActivity main, String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null || f.getView() == null ? null : (ListView) f.getView().findViewById(R.id.list);
    }

    /** Message tab (the first one): taps the message with this id; returns the Intent the app starts. */
    static Intent tapMessage(FragmentActivity main, String msgId) {
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(0).performClick();
        // Child 0 of the bottom bar is the message tab.
        ShadowLooper.idleMainLooper();
        MessageFragment mf = fragment(main, MessageFragment.class);
        final ListView list = (ListView) mf.getView().findViewById(R.id.message_listView);
        // The wait needs at least two rows in the adapter; a list with a single row keeps it
        // waiting.
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            Object item = a.getItem(i);
            if (item instanceof ItemsBean && msgId.equals(((ItemsBean) item).id)) {
                // A null view is passed; performItemClick still calls the list's
                // OnItemClickListener with position i and id i.
                list.performItemClick(null, i, i);
                Intent next = Shadows.shadowOf(main).getNextStartedActivity();
                assertNotNull(next);
                return next;
            }
        }
        throw new AssertionError("no message " + msgId);
    }

    /**
     * Returns the first fragment of the class among those the support manager holds, or fails the
     * test. Child fragments of those fragments are not searched.
     */
    static <T extends Fragment> T fragment(FragmentActivity main, Class<T> c) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return c.cast(f);
            }
        }
        throw new AssertionError("no " + c.getSimpleName());
    }

    /** Builds the started screen from the app's Intent, then waits until cond holds. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent, Class<T> expected) {
        // On a mismatch, the assertion message is the Intent's actual class name. The Intent must
        // name an explicit component, or getComponent is null here.
        assertTrue(intent.getComponent().getClassName(), expected.getName().equals(intent.getComponent().getClassName()));
        // Robolectric's setup runs the lifecycle through resume, so the activity returned is
        // visible and has the Intent's extras.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Lays the list out and clicks the item showing this text. */
    static void clickItem(RecyclerView rv, String text) {
        ShadowLooper.idleMainLooper();
        // Nothing is laid out by itself here, so the list gets an exact 1080-pixel width and an
        // unspecified height, which binds rows into children that can be searched.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        // The trimmed text of the whole row from StandInRule.screenText must equal text; a partial
        // match does not count, and only children already laid out are seen.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (StandInRule.screenText(child).trim().equals(text)) {
                // image rows take the tap on their picture
                View image = child.findViewById(R.id.base_cancer_image);
                (image != null ? image : child).performClick();
                // Idling runs whatever the click posted before the caller checks the result.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // The message includes all the list's text, to show what was there.
        throw new AssertionError("no item " + text + " in " + StandInRule.screenText(rv));
    }

    /**
     * Needs a TextView under id in the activity, or it throws.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The latest AlertDialog (support v7), its title checked, answered with the given button. */
    static void answer(String title, int which) {
        // Idling first lets a dialog whose show was posted appear before the latest dialog is
        // read.
        ShadowLooper.idleMainLooper();
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a support v7 AlertDialog that is still showing passes; any other dialog type fails
        // here.
        assertTrue(d instanceof AlertDialog && d.isShowing());
        // A null title skips the title check; otherwise the dialog must have the appcompat
        // alertTitle view.
        if (title != null) {
            TextView t = (TextView) d.findViewById(android.support.v7.appcompat.R.id.alertTitle);
            assertTrue(t.getText().toString(), title.equals(t.getText().toString()));
        }
        ((AlertDialog) d).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types into the EditText of the latest AlertDialog (checked by title) and confirms it. */
    static void typeInDialog(String title, String input) {
        ShadowLooper.idleMainLooper();
        // The cast comes before answer's type check, so a latest dialog of another type fails here
        // with ClassCastException.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Input goes into the first EditText found in the dialog's window.
        EditText et = find(d.getWindow().getDecorView(), EditText.class);
        et.setText(input);
        answer(title, AlertDialog.BUTTON_POSITIVE);
    }

    /**
     * A depth-first search tests the view itself first, then each child subtree in index order. It
     * returns the first match, or null when there is none.
     */
    static <V extends View> V find(View v, Class<V> c) {
        if (c.isInstance(v)) {
            return c.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), c);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
