/*
 * Opens the review screens the way a tapped push notification does, then drives their switches.
 * loginAndOpen signs in. openNotification then empties the queue of activities the main screen
 * started and hands MyReceiver a notification-opened intent whose JSON extra carries msgType,
 * relationId and msgDiseaseId. It then builds the activity the receiver starts from that intent.
 * The tests flip Switch widgets, idling the looper after each, and read label texts, view
 * visibility, the latest dialog and the latest toast. msgType chooses the screen, and the disease
 * id chooses which rows it shows.
 */
package com.brinetra.doctors.modules.followup.glw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.brinetra.doctors.R;
import com.brinetra.doctors.StandInRule;
import com.brinetra.doctors.modules.followup.glw.activity.FollowListDeatils;
import com.brinetra.doctors.modules.followup.glw.activity.MedicineDetailsActivity;
import com.brinetra.doctors.modules.jpush.MyReceiver;
import com.rey.material.widget.Switch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The review screens a tapped push notification opens (modules.jpush.MyReceiver): follow-up
 * review (msgType 4 and 5) and medication decision (msgType 3). Neither screen loads its record
 * nor sends a result in this code; the switches, dialogs and prompts work on the empty form.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewScreensTest {
    /**
     * A fresh rule per test supplies the login and builds activities from started intents.
     */
    @Rule
    public StandInRule standIn = new StandInRule();

    /** The doctor has logged in; then a notification is tapped. */
    private Activity loginAndOpen(int msgType, int relationId, String diseaseId) {
        // The activity that login returns is ignored; the notification is opened on top of the
        // signed-in app.
        standIn.login("格列卫", StandInRule.PHONE, StandInRule.PASSWORD);
        return openNotification(msgType, relationId, diseaseId);
    }

    /** Taps a notification; returns the screen the receiver starts. */
    private static Activity openNotification(int msgType, int relationId, String diseaseId) {
        Application app = RuntimeEnvironment.getApplication();
        // Each call pops one recorded intent. The empty loop therefore drains the queue, so the
        // first read after onReceive is the receiver's own start.
        while (Shadows.shadowOf(app).getNextStartedActivity() != null) {
            // drop what the main screen started
        }
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        // The payload is built by concatenation: msgType and relationId go in as JSON numbers and
        // the disease id as a string. For example, (4, 12, "1") gives
        // {"entityJson":{"msgType":4,"relationId":12,"msgDiseaseId":"1"}}.
        opened.putExtra(JPushInterface.EXTRA_EXTRA, "{\"entityJson\":{\"msgType\":" + msgType
                + ",\"relationId\":" + relationId + ",\"msgDiseaseId\":\"" + diseaseId + "\"}}");
        // The receiver is called directly, with the application as context, without sending a
        // broadcast.
        new MyReceiver().onReceive(app, opened);
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        // relationId comes back as the int extra id. The -1 default makes a missing extra fail,
        // and a receiver that started nothing fails here with a NullPointerException.
        assertEquals(relationId, next.getIntExtra("id", -1));
        return StandInRule.build(next);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void toggle(Activity a, int id, boolean on) {
        ((Switch) a.findViewById(id)).setChecked(on);
        // setChecked runs the switch's change listener; idling lets any work it posts update
        // labels and visibility before the assertions run.
        ShadowLooper.idleMainLooper();
    }

    private static boolean shown(Activity a, int id) {
        // Only VISIBLE counts, so GONE and INVISIBLE both read as not shown. A parent's visibility
        // is not checked.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String dialogText(Dialog d) {
        // A dialog's text is read from its window's decor view, the same way the tests read whole
        // screens.
        return StandInRule.screenText(d.getWindow().getDecorView());
    }

    @Test
    public void followReviewTogglesAndConfirms() {
        // msgType 4 opens FollowListDeatils. With disease 1 the liver row shows and the resection
        // row is hidden; msgType 5 changes the latter.
        Activity a = loginAndOpen(4, 12, "1");
        assertTrue(a instanceof FollowListDeatils);
        String screen = StandInRule.screenText(a.getWindow().getDecorView());
        assertTrue(screen, screen.contains("随访详情"));
        assertFalse(shown(a, R.id.base_resection_ll));
        assertTrue(shown(a, R.id.base_liver_ll));

        // Not taking the drug as prescribed: the reason list replaces the dose wheels.
        toggle(a, R.id.base_continue_switch, false);
        // While the switch is off, its label shows the failing text and the reason list replaces
        // the dose layout; turning it back on restores both.
        assertEquals("不合格", text(a, R.id.base_continue_switch_tv));
        assertTrue(shown(a, R.id.select_reason_ll));
        assertFalse(shown(a, R.id.base_dose_layout));
        toggle(a, R.id.base_continue_switch, true);
        assertEquals("合格", text(a, R.id.base_continue_switch_tv));
        assertTrue(shown(a, R.id.base_dose_layout));
        assertFalse(shown(a, R.id.select_reason_ll));

        // A failed check turns "continue" off and the button into a return to the patient.
        toggle(a, R.id.base_imaging_switch, false);
        assertEquals("不合格", text(a, R.id.base_imaging_switch_tv));
        // Failing a check forces continue off and relabels the button as a return to the patient.
        assertFalse(((Switch) a.findViewById(R.id.base_continue_switch)).isChecked());
        assertEquals("退回患者", text(a, R.id.new_details_commit));
        toggle(a, R.id.base_continue_switch, true);
        // Continue cannot be turned back on while a check fails: the switch stays off and the
        // reason prompt shows.
        assertFalse(((Switch) a.findViewById(R.id.base_continue_switch)).isChecked());
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());

        ((TextView) a.findViewById(R.id.comment)).setText("影像资料不清楚");
        // Counting toasts before the click lets the check below prove that the refusal raised
        // exactly one new toast.
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.new_details_commit).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogText(confirm).contains("是否退回？"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // No reason was picked: the return is refused with a prompt.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        // The refused return also clears the comment typed above.
        assertEquals("", text(a, R.id.comment));

        toggle(a, R.id.base_imaging_switch, true);
        toggle(a, R.id.base_continue_switch, true);
        // With both switches on, the button changes back to its submit label.
        assertEquals("提交慈善总会项目办", text(a, R.id.new_details_commit));
        // Continuing with no dose-unit list loaded still asks to confirm.
        a.findViewById(R.id.new_details_commit).performClick();
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains("是否提交？"));
    }

    @Test
    public void pauseReviewShowsResectionForLiverAndHidesItForKidney() {
        // msgType 5 with disease 1 opens the pause-recovery variant, which shows the resection
        // row; turning that switch off sets its label to no.
        Activity a = loginAndOpen(5, 13, "1");
        String screen = StandInRule.screenText(a.getWindow().getDecorView());
        assertTrue(screen, screen.contains("暂停恢复"));
        assertTrue(shown(a, R.id.base_resection_ll));
        toggle(a, R.id.base_resection_switch, false);
        assertEquals("否", text(a, R.id.base_resection_switch_tv));

        // Not continuing with all checks passed: nothing goes out until a reason is picked.
        toggle(a, R.id.base_continue_switch, false);
        assertEquals("退回患者", text(a, R.id.new_details_commit));
        a.findViewById(R.id.new_details_commit).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogText(confirm).contains("是否退回？"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The confirm dialog closes even though the return is refused.
        assertFalse(confirm.isShowing());
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());

        // A second notification is opened in the same session, and openNotification drains the
        // queue again first. Disease 2 hides the resection and liver rows and sets its own imaging
        // title.
        Activity kidney = openNotification(5, 14, "2");
        assertFalse(shown(kidney, R.id.base_resection_ll));
        assertFalse(shown(kidney, R.id.base_liver_ll));
        assertEquals("多吉美用药前影像病情进展", text(kidney, R.id.base_djm_imaging_title));
    }

    @Test
    public void medicineDecisionTogglesAndAsksToConfirm() {
        // msgType 3 opens MedicineDetailsActivity. Disease 2 gives the kidney-cancer diagnosis
        // title, shows kidney_big_rl and hides bclc_rl.
        Activity a = loginAndOpen(3, 21, "2");
        assertTrue(a instanceof MedicineDetailsActivity);
        assertEquals("确诊肾癌的诊断材料", text(a, R.id.base_sure_title));
        assertTrue(shown(a, R.id.kidney_big_rl));
        assertFalse(shown(a, R.id.bclc_rl));

        // The accord switch behaves like continue on the follow-up screen: off shows the reason
        // list and hides the dose layout, and on does the reverse.
        toggle(a, R.id.base_accord_switch, false);
        assertEquals("否", text(a, R.id.base_accord_switch_tv));
        assertTrue(shown(a, R.id.select_reason_ll));
        assertFalse(shown(a, R.id.base_dose_layout));
        toggle(a, R.id.base_accord_switch, true);
        assertEquals("是", text(a, R.id.base_accord_switch_tv));
        assertTrue(shown(a, R.id.base_dose_layout));

        // Diagnosis material not qualified: dose conformity goes off and cannot come back on.
        toggle(a, R.id.base_sure_switch, false);
        assertEquals("不合格", text(a, R.id.base_sure_switch_tv));
        assertFalse(((Switch) a.findViewById(R.id.base_accord_switch)).isChecked());
        toggle(a, R.id.base_accord_switch, true);
        assertFalse(((Switch) a.findViewById(R.id.base_accord_switch)).isChecked());
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        toggle(a, R.id.kidney_big_switch, false);
        // kidney_big_switch only flips its own label and leaves the accord state alone.
        assertEquals("否", text(a, R.id.kidney_big_switch_tv));

        a.findViewById(R.id.new_djm_commit).performClick();
        // This screen confirms with a SweetAlertDialog rather than an AlertDialog, so its buttons
        // are looked up by the library's own ids.
        SweetAlertDialog confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(dialogText(confirm).contains("是否提交?"));
        confirm.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        ShadowLooper.idleMainLooper();
        // Cancelling dismisses the dialog without any prompt.
        assertFalse(confirm.isShowing());
        // Confirming a non-conforming decision: no reason picked, so only a prompt.
        a.findViewById(R.id.new_djm_commit).performClick();
        // The second click builds a new dialog, so getLatestDialog returns that one rather than
        // the cancelled one.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
    }
}
