/*
 * Robolectric tests that send the notification-opened broadcast with a payload under entityJson.
 * Each checks which screen the app starts, its extras and flags, then builds that screen against
 * the rule's server data. In the payloads, msgType 7 reaches dose confirmation or the prescription
 * page depending on relationState. Type 2 opens the entrust request, 1 the info screen, 4 and 5
 * follow details, and 3 medicine details; with no payload, the main screen opens. Later steps tap
 * through those screens and read the server's JSON lists back to see what was stored.
 */
package com.brinetra.doctors.modules.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinetra.doctors.R;
import com.brinetra.doctors.StandInRule;
import com.brinetra.doctors.UiMainActivity;
import com.brinetra.doctors.modules.followup.glw.activity.FollowListDeatils;
import com.brinetra.doctors.modules.followup.glw.activity.MedicineDetailsActivity;
import com.brinetra.doctors.modules.message.ApplyDetailsActivity;
import com.brinetra.doctors.modules.message.DoseConfirmationActivity;
import com.brinetra.doctors.modules.message.EntrustApplyActivity;
import com.brinetra.doctors.modules.message.MakesureEprescribingActivity;
import com.brinetra.doctors.modules.message.MessageFragmentTest;
import com.brinetra.doctors.modules.message.YFMessageListInfoActivity;
import com.brinetra.doctors.modules.message.fragment.MessageFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /** The broadcast the push service sends when the doctor taps a notification; returns the screen started. */
    static Intent tap(String entityJson) {
        // The payload is wrapped as {"entityJson": ...} inside EXTRA_EXTRA, so entityJson is
        // spliced in raw and must itself be valid JSON text.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        push.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        push.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "医生端");
        // With null, no EXTRA_EXTRA is set at all.
        if (entityJson != null) {
            push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"entityJson\":" + entityJson + "}");
        }
        Application app = RuntimeEnvironment.getApplication();
        // Clearing first means the Intent returned is the one this broadcast caused, not one left
        // from an earlier tap; null comes back if nothing was started.
        Shadows.shadowOf(app).clearNextStartedActivities();
        // The broadcast is delivered on the main looper, so idling runs the receiver before the
        // queue is read.
        app.sendBroadcast(push);
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    /**
     * Ids are compared as text; it returns null when no entry matches and the first entry when ids
     * repeat.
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

    static void assertNewTask(Intent i) {
        // Only the NEW_TASK bit is tested; other flags are ignored. Android needs this bit to
        // start an activity from outside an activity context.
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void prescriptionPushesOpenTheDoseAndPrescriptionScreens() {
        // data is the server's live object, so the changes the screens send later show up in it.
        JSONObject data = standIn.server.data();
        standIn.login("格列卫", StandInRule.PHONE, StandInRule.PASSWORD);

        // not yet confirmed: the dose screen of recipe 701
        Intent dose = tap("{\"msgType\":7,\"relationId\":701,\"relationState\":0,\"messageId\":503}");
        assertEquals(DoseConfirmationActivity.class.getName(), dose.getComponent().getClassName());
        assertNewTask(dose);
        assertEquals("701", dose.getStringExtra("id"));
        final Activity doseScreen = Robolectric.buildActivity(DoseConfirmationActivity.class, dose).setup().get();
        // Polls until the confirm button is visible before the name shown is read.
        StandInRule.waitFor(() -> doseScreen.findViewById(R.id.confirm_Eprescribing).getVisibility() == View.VISIBLE);
        assertEquals("王芳", ((TextView) doseScreen.findViewById(R.id.confirm_name)).getText().toString());
        doseScreen.findViewById(R.id.confirm_Eprescribing).performClick();
        // Tapping confirm starts a further screen that carries the payload's messageId as the
        // string extra msgId.
        assertEquals("503", Shadows.shadowOf(doseScreen).getNextStartedActivity().getStringExtra("msgId"));

        // the prescription screen: its button confirms the recipe and the message
        Intent page = tap("{\"msgType\":7,\"relationId\":701,\"relationState\":1,\"messageId\":503}");
        assertEquals(MakesureEprescribingActivity.class.getName(), page.getComponent().getClassName());
        assertNewTask(page);
        final Activity pageScreen = Robolectric.buildActivity(MakesureEprescribingActivity.class, page).setup().get();
        pageScreen.findViewById(R.id.button).performClick();
        // The screen finishing marks the end of its request, so the server data can be checked
        // after the wait.
        StandInRule.waitFor(() -> pageScreen.isFinishing());
        // Confirming sets status 1 on entry 1 of the recipe's dispenseList and flags message 503
        // as confirmed.
        assertEquals(1, byId(data, "recipes", "701").getJSONArray("dispenseList").getJSONObject(1).getIntValue("status"));
        assertTrue(byId(data, "messages", "503").getBooleanValue("confirmed"));
    }

    @Test
    public void entrustPushOpensThatRequestAndTheAnswerIsStored() {
        JSONObject data = standIn.server.data();
        // clone gives a separate top-level copy of entrust 1, so the puts below leave entry 1 as
        // it was. It is added before login so the request screen can load it.
        JSONObject second = (JSONObject) byId(data, "entrusts", "1").clone();
        second.put("id", "2");
        second.put("name", "王伟");
        second.put("reason", "出国学习一个月");
        data.getJSONArray("entrusts").add(second);
        standIn.login("格列卫", StandInRule.PHONE, StandInRule.PASSWORD);

        // relationId 2 becomes the int extra entrustId; -1 as the default shows when it is
        // missing.
        Intent entrust = tap("{\"msgType\":2,\"relationId\":2,\"doctorId\":\"102\"}");
        assertEquals(EntrustApplyActivity.class.getName(), entrust.getComponent().getClassName());
        assertEquals(2, entrust.getIntExtra("entrustId", -1));
        final Activity screen = Robolectric.buildActivity(EntrustApplyActivity.class, entrust).setup().get();
        // Waits until the applicant name is non-empty before the fields are checked.
        StandInRule.waitFor(() -> ((TextView) screen.findViewById(R.id.tv_apply_name)).getText().length() > 0);
        assertEquals("申请医生: 王伟", ((TextView) screen.findViewById(R.id.tv_apply_name)).getText().toString());
        assertEquals("出国学习一个月", ((TextView) screen.findViewById(R.id.apply_reason)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_disagree).getVisibility());

        // After btn_disagree, entrust 2 holds status "1" while entrust 1 keeps "0", so the answer
        // is stored against the requested id only.
        screen.findViewById(R.id.btn_disagree).performClick();
        StandInRule.waitFor(() -> screen.isFinishing());
        assertEquals("1", byId(data, "entrusts", "2").getString("status"));
        assertEquals("0", byId(data, "entrusts", "1").getString("status"));

        // once answered, the request shows without the buttons
        final Activity answered = Robolectric.buildActivity(EntrustApplyActivity.class, tap("{\"msgType\":2,\"relationId\":2}")).setup().get();
        StandInRule.waitFor(() -> ((TextView) answered.findViewById(R.id.tv_apply_name)).getText().length() > 0);
        assertEquals(View.GONE, answered.findViewById(R.id.btn_disagree).getVisibility());
        assertEquals(View.GONE, answered.findViewById(R.id.btn_no_disagree).getVisibility());
    }

    @Test
    public void otherPushesOpenTheirScreensAndRefreshTheMessageList() {
        // The message list is opened first so the test can watch it refresh; it starts at five
        // rows from the seeded data.
        final MessageFragment f = MessageFragmentTest.openMessages(standIn, "格列卫");
        StandInRule.waitFor(() -> MessageFragmentTest.rows(f) == 5);
        // A sixth message, copied from 505 with a new id and content, is put on the server before
        // the push so a reload can pick it up.
        JSONObject m = (JSONObject) byId(standIn.server.data(), "messages", "505").clone();
        m.put("id", "509");
        m.put("content", "系统将于周六维护");
        standIn.server.data().getJSONArray("messages").add(m);

        Intent info = tap("{\"msgType\":1,\"msgInfo\":\"系统将于周六维护\"}");
        // The count reaching six shows the push made the open list reload from the server.
        StandInRule.waitFor(() -> MessageFragmentTest.rows(f) == 6);
        assertEquals(YFMessageListInfoActivity.class.getName(), info.getComponent().getClassName());
        Activity infoScreen = Robolectric.buildActivity(YFMessageListInfoActivity.class, info).setup().get();
        assertEquals("系统将于周六维护", ((TextView) infoScreen.findViewById(R.id.msg_info)).getText().toString());

        Intent follow = tap("{\"msgType\":4,\"relationId\":401,\"msgDiseaseId\":\"1\"}");
        assertEquals(FollowListDeatils.class.getName(), follow.getComponent().getClassName());
        // relationId becomes the int extra id and msgDiseaseId the string extra diseaseId. msgType
        // 4 and 5 both reach FollowListDeatils and differ in the which extra.
        assertEquals(401, follow.getIntExtra("id", -1));
        assertEquals("1", follow.getStringExtra("diseaseId"));
        assertEquals("随访", follow.getStringExtra("which"));
        assertNotNull(Robolectric.buildActivity(FollowListDeatils.class, follow).setup().get());

        Intent pause = tap("{\"msgType\":5,\"relationId\":401,\"msgDiseaseId\":\"1\"}");
        assertEquals(FollowListDeatils.class.getName(), pause.getComponent().getClassName());
        assertEquals("暂停恢复", pause.getStringExtra("which"));

        // msgType 3 uses the same extras as the follow pushes but opens MedicineDetailsActivity.
        Intent medicine = tap("{\"msgType\":3,\"relationId\":302,\"msgDiseaseId\":\"2\"}");
        assertEquals(MedicineDetailsActivity.class.getName(), medicine.getComponent().getClassName());
        assertEquals(302, medicine.getIntExtra("id", -1));
        assertEquals("2", medicine.getStringExtra("diseaseId"));
        assertNotNull(Robolectric.buildActivity(MedicineDetailsActivity.class, medicine).setup().get());

        // no payload: the main screen
        Intent main = tap(null);
        assertEquals(UiMainActivity.class.getName(), main.getComponent().getClassName());
        assertNewTask(main);
    }

    @Test
    public void applyDetailsScreenIsDeclaredAndAsksBeforeClosing() {
        // This screen is started directly rather than by a push; a non-null resolveActivity shows
        // it is declared in the manifest.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ApplyDetailsActivity.class);
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(i, 0));
        Activity screen = Robolectric.buildActivity(ApplyDetailsActivity.class, i).setup().get();
        screen.findViewById(R.id.btn_disagree).performClick();
        // The confirmation is a PopupWindow, not a dialog, so it is read through the application
        // shadow's latest popup.
        android.widget.PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("你确定接受此次委托吗？",
                ((TextView) popup.getContentView().findViewById(R.id.tv_popup_content)).getText().toString());
        // Confirming in the popup finishes the screen at once, with no server wait.
        popup.getContentView().findViewById(R.id.btn_popup_ok).performClick();
        assertTrue(screen.isFinishing());
    }
}
