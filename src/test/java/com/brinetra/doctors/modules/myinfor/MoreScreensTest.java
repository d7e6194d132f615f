/*
 * Robolectric tests for the screens reached from the Me tab: rule statistics, contact details,
 * common problems, and several screens built straight from an intent. Each test first opens the Me
 * tab with MeTab.openMe for a project. It then either taps a row with MeTab.tapRow or builds an
 * activity with the local open helper. List screens fill after a server response, so the tests
 * poll with StandInRule.waitFor until the adapter holds the expected row count before reading any
 * text.
 */
package com.brinetra.doctors.modules.myinfor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.method.HideReturnsTransformationMethod;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.brinetra.doctors.R;
import com.brinetra.doctors.StandInRule;
import com.brinetra.doctors.modules.myinfor.activity.LookFollowListActivity;
import com.brinetra.doctors.modules.myinfor.activity.LookMedicalActivity;
import com.brinetra.doctors.modules.myinfor.activity.PrescriptionSignActivity;
import com.brinetra.doctors.modules.myinfor.fragment.UserFragment;
import com.brinetra.doctors.utils.Contacts;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Renders every adapter row with a null convertView, so each row is built fresh rather than
     * taken from the list's laid-out children, and joins the rows' screen text in order.
     */
    private static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(StandInRule.screenText(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    @Test
    public void ruleStatistics() {
        UserFragment me = MeTab.openMe(standIn, "格列卫");
        final Activity rules = MeTab.tapRow(me, R.id.my_ll_rules);
        assertTrue(rules instanceof RulesStatisticsActivity);
        final ListView list = (ListView) rules.findViewById(R.id.rules_statistics_listView);
        // The adapter is null or empty until the response arrives, so the header fields are read
        // only once exactly two rows are present.
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("张明", MeTab.text(rules, R.id.rules_name_tv));
        assertEquals("45岁", MeTab.text(rules, R.id.rules_age_tv));
        assertEquals("格列卫患者援助项目", MeTab.text(rules, R.id.rules_project_tv));
        assertEquals("2次", MeTab.text(rules, R.id.rules_number_tv));
        String shown = rows(list);
        // The prefix covers all lines of the first row and the first two of the second, which pins
        // both the row order and the first row's detail; shown is passed as the failure message.
        assertTrue(shown, shown.startsWith("轻微违规\n2024-05-01\n超过72小时未审核\n严重违规\n2024-04-01\n"));
    }

    @Test
    public void contactUs() {
        UserFragment me = MeTab.openMe(standIn, "格列卫");
        final Activity contact = MeTab.tapRow(me, R.id.my_ll_contact_me);
        assertTrue(contact instanceof ContactUsActivity);
        StandInRule.waitFor(() -> MeTab.text(contact, R.id.phone_number).equals("400-800-0000"));
        assertEquals("service@example.org", MeTab.text(contact, R.id.company_email));
        assertEquals("http://www.example.org", MeTab.text(contact, R.id.company_www));
        assertEquals("北京市朝阳区建国路88号", MeTab.text(contact, R.id.address_name));
        // Compared with the value VersionsInforActivity computes, so the check does not depend on
        // the build's version.
        assertEquals("当前版本:" + VersionsInforActivity.getVersionName(contact), MeTab.text(contact, R.id.version_code));

        // the number asks before it calls
        contact.findViewById(R.id.phone_number).performClick();
        // Tapping the number must first show a confirmation dialog; only its positive button leads
        // to the call intent checked below.
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(StandInRule.screenText(call.getWindow().getDecorView()).contains("是否呼叫: 400-800-0000"));
        ((AlertDialog) call).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent dial = Shadows.shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:400-800-0000", dial.getDataString());
    }

    @Test
    public void commonProblems() {
        UserFragment me = MeTab.openMe(standIn, "格列卫");
        final Activity faq = MeTab.tapRow(me, R.id.my_ll_problem);
        assertTrue(faq instanceof CommonProblemActivity);
        final ListView list = (ListView) faq.findViewById(R.id.problem_listview);
        // Three rows must be loaded; the prefix pins the first question, its answer and the second
        // question.
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        String shown = rows(list);
        assertTrue(shown, shown.startsWith("忘记密码怎么办？\n在登录页点击“忘记密码”，通过手机验证码重置密码。\n如何审核患者随访？\n"));
    }

    /**
     * Fails with a readable message when the class has no manifest entry, since getActivityInfo
     * throws for an undeclared component. Otherwise it sets the class on the given intent and
     * builds the activity through setup, so the lifecycle has reached onResume with the intent's
     * extras.
     */
    private static Activity open(Class<? extends Activity> c, Intent extras) {
        Context app = RuntimeEnvironment.getApplication();
        try {
            app.getPackageManager().getActivityInfo(new ComponentName(app, c), 0);
        } catch (Exception e) {
            throw new AssertionError(c + " is not declared: " + e);
        }
        return Robolectric.buildActivity(c, extras.setClass(app, c)).setup().get();
    }

    @Test
    public void screensNothingStartsOpenWithTheirExtras() {
        // The returned fragment is not used; only this call's effects matter before the screens
        // below are built.
        MeTab.openMe(standIn, "格列卫");

        Activity setting = open(SettingPassActivity.class, new Intent());
        setting.findViewById(R.id.show_hidden_password).performClick();
        // After the show-password toggle the field uses HideReturnsTransformationMethod, so the
        // password text is shown in the clear.
        assertTrue(((EditText) setting.findViewById(R.id.setting_et_password)).getTransformationMethod()
                instanceof HideReturnsTransformationMethod);
        setting.findViewById(R.id.img_back).performClick();
        assertTrue(setting.isFinishing());

        // These screens are only built: the test passes for them when creation with these extras
        // does not throw.
        open(VersionsInforActivity.class, new Intent());
        open(LookFollowListActivity.class, new Intent().putExtra("followupId", 404));
        open(LookMedicalActivity.class, new Intent().putExtra("patientId", 201).putExtra("jumpType", 1));

        Activity sign = open(PrescriptionSignActivity.class, new Intent().putExtra("followId", 404).putExtra("type", 1));
        String url = Shadows.shadowOf((WebView) sign.findViewById(R.id.web_view)).getLastLoadedUrl();
        // Only the fixed prefix and suffix of the loaded address are checked; the sign value
        // between them is not pinned.
        assertTrue(url, url.startsWith(Contacts.SERVER + "showrecipe/getRecipeByFollowId.do?id=404&sign="));
        assertTrue(url, url.endsWith("&type=1&source=2"));
    }
}
