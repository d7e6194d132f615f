/*
 * Follows message rows from the message tab into the dose confirmation, prescription and
 * change-of-doctor screens. Each test checks what a screen shows and what it writes back to the
 * server's JSON. open reuses MessageFragmentTest's helpers to log in to project 1, tap the row of
 * a message id and build the started activity from that same intent. Tests that need another
 * server state edit the records before calling open, and they read the records they hold again
 * after the screens act.
 */
package com.brinetra.doctors.modules.message;

import static com.brinetra.doctors.modules.message.MessageFragmentTest.message;
import static com.brinetra.doctors.modules.message.MessageFragmentTest.openMessages;
import static com.brinetra.doctors.modules.message.MessageFragmentTest.rowOf;
import static com.brinetra.doctors.modules.message.MessageFragmentTest.rows;
import static com.brinetra.doctors.modules.message.MessageFragmentTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinetra.doctors.R;
import com.brinetra.doctors.StandInRule;
import com.brinetra.doctors.modules.message.fragment.MessageFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The same id lookup as message, but over any named array. It returns null when nothing
     * matches.
     */
    static JSONObject byId(JSONObject data, String key, String id) {
        JSONArray all = data.getJSONArray(key);
        for (int i = 0; i < all.size(); i++) {
            if (id.equals(all.getJSONObject(i).getString("id"))) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    /** Opens the message's row in the message tab and builds the screen the app starts. */
    static <T extends Activity> T open(StandInRule standIn, String messageId, Class<T> cls) {
        final MessageFragment f = openMessages(standIn, "格列卫");
        // Waiting for at least one row is enough for rowOf only when the target message is among
        // the loaded rows.
        StandInRule.waitFor(() -> rows(f) > 0);
        Intent i = tapRow(f, rowOf(f, messageId));
        assertEquals(cls.getName(), i.getComponent().getClassName());
        // setup runs the activity up to resumed, so the screen requests its data before the test
        // reads it.
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    @Test
    public void doseConfirmationThenPrescriptionConfirmsRecipeAndMessage() {
        JSONObject data = standIn.server.data();
        final DoseConfirmationActivity dose = open(standIn, "503", DoseConfirmationActivity.class);
        // The confirm button becomes visible only after the recipe loads, so it serves as the load
        // signal.
        StandInRule.waitFor(() -> dose.findViewById(R.id.confirm_Eprescribing).getVisibility() == View.VISIBLE);
        assertEquals("王芳", text(dose, R.id.confirm_name));
        assertEquals("联系电话:13900000201", text(dose, R.id.confirm_tel));
        assertEquals("女 52岁", text(dose, R.id.confirm_sex_age));
        assertEquals("请核对药品与剂量后确认生成处方笺", text(dose, R.id.kindlyReminder));
        // Two dispense entries, the same two whose status is checked after confirming.
        assertEquals(2, ((RecyclerView) dose.findViewById(R.id.confirmation_rv)).getAdapter().getItemCount());
        assertTrue(StandInRule.screenText(dose.getWindow().getDecorView()).contains("线上项目专用处方笺确认"));

        dose.findViewById(R.id.confirm_Eprescribing).performClick();
        // Confirming finishes the dose screen. The next screen gets recipe 701 as chufangId and
        // message 503 alongside the dispense id.
        assertTrue(dose.isFinishing());
        Intent next = Shadows.shadowOf(dose).getNextStartedActivity();
        assertEquals(MakesureEprescribingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("802", next.getStringExtra("recipeId")); // the entry at index 1
        assertEquals("701", next.getStringExtra("chufangId"));
        assertEquals("503", next.getStringExtra("msgId"));

        final MakesureEprescribingActivity page = Robolectric.buildActivity(MakesureEprescribingActivity.class, next).setup().get();
        String url = Shadows.shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The web view loads the page for dispense entry 802 under the server's base URL.
        assertTrue(url, url.startsWith(standIn.server.baseUrl() + "/follow/cpapRecipe/bydid/802"));
        // The button sets status 1 on both dispense entries of recipe 701 and marks message 503
        // confirmed, then the page finishes.
        page.findViewById(R.id.button).performClick();
        StandInRule.waitFor(() -> page.isFinishing());
        JSONObject recipe = byId(data, "recipes", "701");
        assertEquals(1, recipe.getJSONArray("dispenseList").getJSONObject(0).getIntValue("status"));
        assertEquals(1, recipe.getJSONArray("dispenseList").getJSONObject(1).getIntValue("status"));
        assertTrue(message(data, "503").getBooleanValue("confirmed"));
    }

    @Test
    public void doseScreenOfAConfirmedRecipeShowsThePrescriptionPage() {
        JSONObject data = standIn.server.data();
        // Sets every dispense entry of recipe 701 to status 1, the state the previous test ends
        // in.
        for (Object d : byId(data, "recipes", "701").getJSONArray("dispenseList")) {
            ((JSONObject) d).put("status", 1);
        }
        final DoseConfirmationActivity dose = open(standIn, "503", DoseConfirmationActivity.class);
        StandInRule.waitFor(() -> dose.findViewById(R.id.web_ll).getVisibility() == View.VISIBLE);
        // With every entry at status 1, the screen shows its web part instead of the follow-up
        // part and loads entry 802's page directly.
        assertEquals(View.GONE, dose.findViewById(R.id.look_follow_ll).getVisibility());
        String url = Shadows.shadowOf((WebView) dose.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(standIn.server.baseUrl() + "/follow/cpapRecipe/bydid/802", url);
        // two entries and already generated: the message counts as confirmed
        StandInRule.waitFor(() -> message(data, "503").getBooleanValue("confirmed"));
    }

    @Test
    public void originalDoctorAgreesToTheChangeOfDoctor() {
        JSONObject data = standIn.server.data();
        final ChangeDoctorActivity change = open(standIn, "504", ChangeDoctorActivity.class);
        StandInRule.waitFor(() -> text(change, R.id.the_patient_name).length() > 0);
        assertEquals("刘强", text(change, R.id.the_patient_name));
        assertEquals("男 61", text(change, R.id.the_patient_nameAndAge));
        assertEquals("格列卫", text(change, R.id.change_project_name));
        assertEquals("张明", text(change, R.id.the_old_doctor));
        assertEquals("李华", text(change, R.id.the_new_doctor));
        assertEquals("已搬家到上海，希望就近随访", text(change, R.id.the_reason));
        // Both answer buttons show because message 504's related isold marks this doctor as the
        // original doctor. The next test sets isold to 0 and both buttons disappear.
        assertEquals(View.VISIBLE, change.findViewById(R.id.change_disagree).getVisibility());
        assertEquals(View.VISIBLE, change.findViewById(R.id.change_no_disagree).getVisibility());

        // For the original doctor, change_disagree records agreement. It sets ckFlag 1, stamps
        // olddocCheckTime, confirms the message and finishes the screen.
        change.findViewById(R.id.change_disagree).performClick();
        StandInRule.waitFor(() -> message(data, "504").getBooleanValue("confirmed"));
        assertTrue(change.isFinishing());
        JSONObject apply = byId(data, "changeApplies", "601");
        assertEquals("1", apply.getString("ckFlag"));
        // The submitted request carries patient id 202 under submit.related.
        assertEquals("202", apply.getJSONObject("submit").getJSONObject("related").getString("patientId"));
        assertTrue(apply.getString("olddocCheckTime") != null);
    }

    @Test
    public void changeOfDoctorButtonsFollowTheFlagAndTheRole() {
        JSONObject data = standIn.server.data();
        JSONObject apply = byId(data, "changeApplies", "601");
        // isold 0 makes this doctor the new doctor for message 504.
        message(data, "504").getJSONObject("related").put("isold", "0");

        // waiting for the original doctor: the new doctor has nothing to answer
        final ChangeDoctorActivity waiting = open(standIn, "504", ChangeDoctorActivity.class);
        StandInRule.waitFor(() -> text(waiting, R.id.the_patient_name).length() > 0);
        assertEquals(View.GONE, waiting.findViewById(R.id.change_disagree).getVisibility());
        assertEquals(View.GONE, waiting.findViewById(R.id.change_no_disagree).getVisibility());

        // the original doctor has agreed: the new doctor declines
        apply.put("ckFlag", "1");
        final ChangeDoctorActivity turn = open(standIn, "504", ChangeDoctorActivity.class);
        StandInRule.waitFor(() -> turn.findViewById(R.id.change_no_disagree).getVisibility() == View.VISIBLE);
        turn.findViewById(R.id.change_no_disagree).performClick();
        StandInRule.waitFor(() -> message(data, "504").getBooleanValue("confirmed"));
        assertEquals("5", apply.getString("ckFlag"));
        assertTrue(apply.getString("newdocCheckTime") != null);

        // the patient cancelled
        apply.put("ckFlag", "9");
        final ChangeDoctorActivity cancelled = open(standIn, "504", ChangeDoctorActivity.class);
        StandInRule.waitFor(() -> cancelled.findViewById(R.id.ck_flag).getVisibility() == View.VISIBLE);
        assertEquals("患者取消变更", text(cancelled, R.id.ck_flag));
        assertEquals(View.GONE, cancelled.findViewById(R.id.look_follow_ll).getVisibility());
        assertFalse(cancelled.isFinishing());
    }
}
