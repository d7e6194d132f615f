/*
 * Robolectric tests for six follow-up forms that are opened directly, and for two debug screens
 * reached from rows of the Me tab. The form test builds each activity with a GlwMedicineListBean
 * in the "datas" extra. It taps the first grid option, turns off two switches and answers each
 * reason dialog, then checks the submit button's label and what tapping it produces. The Screens
 * helpers (pick, text, next, fragment) find views and build whatever activity a screen started.
 * fromMeRow logs in through the rule, opens the Me tab and follows one row.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup;

import static com.brinetra.doctors.modules.followup.glw.glwFollowup.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brinetra.doctors.R;
import com.brinetra.doctors.StandInRule;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicineListBean;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.ContinueLeukemiaActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.ContinueProtuberansActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.ContinueStromalTumorActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.MedicineLeukemiaActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.MedicineProtuberansActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.MedicineStromalTumorActivity;
import com.brinetra.doctors.modules.followup.glw.view.EntrustReasonDialog;
import com.brinetra.doctors.modules.myinfor.fragment.UserFragment;
import com.iflytek.cloud.ErrorCode;
import com.rey.material.widget.Switch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The demo forms nothing routes to and the debug screens of the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class GlwFormsTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /** Each form opens with the row's "datas", answers a tap, and a refused material asks a reason. */
    @Test
    public void continueAndMedicineFormsOpenAndWork() {
        GlwMedicineListBean row = new GlwMedicineListBean();
        row.id = "401";
        row.patientName = "王芳";
        row.projectName = "格列卫";
        row.telephone = "13900000201";
        row.address = "北京市海淀区中关村大街1号";
        Class<?>[] forms = {ContinueLeukemiaActivity.class, ContinueProtuberansActivity.class, ContinueStromalTumorActivity.class,
                MedicineLeukemiaActivity.class, MedicineProtuberansActivity.class, MedicineStromalTumorActivity.class};
        // Each class gets its own intent and activity, so no screen state carries over from one
        // form to the next.
        for (Class<?> c : forms) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), c).putExtra("datas", row);
            // The cast is unchecked because the array holds Class<?>; setup() brings the activity
            // through create, start and resume, so its views exist before any lookup.
            @SuppressWarnings("unchecked")
            Activity form = Robolectric.buildActivity((Class<? extends Activity>) c, intent).setup().get();
            // The patient name on screen shows that the form read the bean from the "datas" extra.
            assertTrue(c.getSimpleName(), text(form).contains("王芳"));
            // The choice is made by class name. For example, ContinueProtuberansActivity gives
            // true, so it uses the multiselect grid, and the "data: " toast check below is skipped
            // for it.
            boolean dfsp = c.getSimpleName().contains("Protuberans");
            pick(form, dfsp ? R.id.common_condition_multiselect_rv : R.id.common_condition_diagnosis_rv, 0);
            assertTrue(c.getSimpleName(), dfsp || ShadowToast.getTextOfLatestToast().startsWith("data: "));
            // Each of the two switches is turned off in turn, and the test expects each change to
            // open its own EntrustReasonDialog.
            for (int sw : new int[]{R.id.common_case_of_disease_switch, R.id.common_reports_switch}) {
                ((Switch) form.findViewById(sw)).setChecked(false);
                // The latest dialog is the one opened by the switch change just made.
                Dialog d = ShadowDialog.getLatestDialog();
                assertTrue(c.getSimpleName(), d instanceof EntrustReasonDialog && d.isShowing());
                ((ListView) d.findViewById(R.id.select_reason)).performItemClick(null, 1, 0);
                // Reason position 1 is picked before confirming; the dialog must then close.
                d.findViewById(R.id.make_sure).performClick();
                assertFalse(d.isShowing());
            }
            // Once both switches are off, the submit button is expected to read 退回患者.
            assertEquals("退回患者", ((TextView) form.findViewById(R.id.common_layout_submit_btn)).getText().toString());
            form.findViewById(R.id.common_layout_submit_btn).performClick();
            // Only MedicineLeukemiaActivity is expected to reveal the unqualified-reason view and
            // flag the empty doctor's-order field. The other five are expected to show the reason
            // toast instead.
            if (c == MedicineLeukemiaActivity.class) {
                assertTrue(form.findViewById(R.id.common_unqualified_reason0).isShown());
                assertEquals("请输入医嘱", String.valueOf(((EditText) form.findViewById(R.id.common_layout_doctor_charge)).getError()));
            } else {
                assertEquals(c.getSimpleName(), "不合格的原因: 死亡", ShadowToast.getTextOfLatestToast());
            }
        }
    }

    /** The voice-input test screen from the Me tab; no speech engine is present. */
    @Test
    public void voiceInputTestScreen() {
        Activity voice = fromMeRow(R.id.xun_fei_voice);
        assertTrue(voice instanceof TestXunfeiVoiceActivity);
        EditText content = (EditText) voice.findViewById(R.id.voice_content);
        // The field is prefilled so that clearing it on a dictation tap can be seen.
        content.setText("上次的结果");
        voice.findViewById(R.id.voice_diction).performClick();
        assertEquals("", content.getText().toString());
        // showedToast searches every toast shown, so the engine error may come earlier. The prompt
        // must be the last toast.
        assertTrue(ShadowToast.showedToast("语音引擎不可用（错误码：" + ErrorCode.ERROR_ENGINE_NOT_AVAILABLE + "）"));
        assertEquals("请开始说话...", ShadowToast.getTextOfLatestToast());
    }

    /** The secondary-dex class list from the Me tab (no secondary dex under the test host). */
    @Test
    public void multiDexClassList() {
        Activity dex = fromMeRow(R.id.multi_dex);
        assertTrue(dex instanceof TestMultiDexClazz);
        ListView list = ((TestMultiDexClazz) dex).getListView();
        // With no secondary dex, the list is expected to hold exactly one row.
        assertEquals(1, list.getAdapter().getCount());
    }

    private Activity fromMeRow(int rowId) {
        final Activity main = standIn.login("格列卫", StandInRule.PHONE, StandInRule.PASSWORD);
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(3).performClick();
        // fragment() returns only fragments whose view exists, so waiting for it ensures the row
        // can be found.
        StandInRule.waitFor(() -> fragment(main, UserFragment.class) != null);
        fragment(main, UserFragment.class).getView().findViewById(rowId).performClick();
        // next() throws an AssertionError if the tapped row started nothing.
        return next(main);
    }
}
