/*
 * Drives the login screen under Robolectric against a StandInServer that StandInRule starts fresh
 * for each test, always entering through the launcher activity the manifest names. The tests cover
 * what picking a project stores in App's static fields and in shared preferences. They also cover
 * a successful login that opens UiMainActivity, a wrong password that leaves an error dialog on
 * the login screen, the toasts for missing input, and the informed-consent link. Every test needs
 * the rule's before() to have set the project-list address before the first activity is built.
 */
package com.brinetra.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brinetra.doctors.modules.login.InformedContentActivity;
import com.brinetra.doctors.modules.login.LoginActivity;
import com.brinetra.doctors.utils.Contacts;
import com.brinetra.doctors.utils.SPUtils;

import cn.jpush.android.api.JPushInterface;
import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginStartTest {
    /**
     * JUnit calls before() ahead of each test and after() once it ends, so each test gets a newly
     * started server loaded from the JSON data file.
     */
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Reads a saved setting through SPUtils with an empty string as the default, so a key never
     * written is expected to read back as "".
     */
    private static Object sp(String key) {
        return SPUtils.get(RuntimeEnvironment.getApplication(), key, "");
    }

    @Test
    public void appStartsOnTheLoginScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Activity login = StandInRule.launch();
        assertTrue(login instanceof LoginActivity);
        // A visible project_ll means the project chooser row is on screen before anything is
        // picked.
        assertTrue(login.findViewById(R.id.project_ll).isShown());
        assertTrue(login.findViewById(R.id.account) instanceof EditText);
        assertTrue(login.findViewById(R.id.password) instanceof EditText);
        assertTrue(login.findViewById(R.id.submit).isShown());
    }

    @Test
    public void pickedProjectIsShownAndSaved() {
        Activity login = StandInRule.launch();
        // pickProject opens the list dialog, ticks the item whose text equals the name and presses
        // the positive button.
        StandInRule.pickProject(login, "格列卫");
        assertEquals("格列卫", ((TextView) login.findViewById(R.id.project)).getText().toString());
        // The picked project's id goes to App.projId and its address to Contacts.SERVER; that
        // address is the server's base URL plus a trailing slash. The same three values are then
        // read back from preferences under the keys the app spells this way.
        assertEquals("1", App.projId);
        assertEquals(standIn.server.baseUrl() + "/", com.brinetra.doctors.utils.Contacts.SERVER);
        assertEquals("1", sp("projecet_id"));
        assertEquals("格列卫", sp("projecet_name"));
        assertEquals(standIn.server.baseUrl() + "/", sp("projecet_http"));
        assertEquals(Contacts.SERVER, App.http);
        // The rule sets App.mTypeSafeRetrofit to null before each test, and this check expects
        // that picking a project leaves it unset.
        assertNull(App.mTypeSafeRetrofit);
    }

    /** 确定 with no project ticked only closes the list; the screen stays as it was. */
    @Test
    public void confirmingTheListWithoutAChoiceKeepsTheProject() {
        Activity login = StandInRule.launch();
        // The first pick makes "2" the current project id; the list is then reopened and confirmed
        // with nothing ticked.
        StandInRule.pickProject(login, "达希纳");
        login.findViewById(R.id.project_ll).performClick();
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        list.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog's dismissal is posted to the main looper, so it must run before isShowing is
        // checked.
        ShadowLooper.idleMainLooper();
        assertFalse(list.isShowing());
        assertFalse(login.isFinishing());
        // Both the id and the shown name must still be those of the earlier pick.
        assertEquals("2", App.projId);
        assertEquals("达希纳", ((TextView) login.findViewById(R.id.project)).getText().toString());
    }

    @Test
    public void loginOpensTheMainScreenAndSavesTheCredentials() {
        // Push is stopped first, so the isPushStopped check at the end shows that the login path
        // resumes it.
        JPushInterface.stopPush(RuntimeEnvironment.getApplication()); // as a logout leaves it
        Activity next = standIn.login("格列卫", StandInRule.PHONE, StandInRule.PASSWORD);
        assertTrue(next instanceof UiMainActivity);
        // The expected token is taken from the first doctor record in the server's data, so it
        // follows the JSON file rather than a literal.
        JSONObject doctor = standIn.server.data().getJSONArray("doctors").getJSONObject(0);
        assertEquals("101", App.users.id);
        assertEquals("101", App.userId);
        assertEquals("张明", App.users.name);
        assertEquals(doctor.getString("token"), App.token);
        // projectArr holds the project list that arrives with the login answer; its size of 8
        // follows the test data file.
        assertEquals(8, App.projectArr.size());
        // The credentials are saved twice: under the key pair of the picked project ("glw",
        // "glwpassword") and under the generic telephone and password keys. The other project's
        // password key stays empty.
        assertEquals(StandInRule.PHONE, sp("glw"));
        assertEquals(StandInRule.PASSWORD, sp("glwpassword"));
        assertEquals("", sp("dxnpassword"));
        assertEquals(StandInRule.PHONE, sp("telephone"));
        assertEquals(StandInRule.PASSWORD, sp("password"));
        assertEquals(App.token, sp("token"));
        assertEquals(true, SPUtils.get(next, "auto", false));
        assertFalse(JPushInterface.isPushStopped(next));
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStaysOnLogin() {
        // App.users is a static field, so it is cleared first; the null check below then shows
        // that the failed login set nothing.
        App.users = null;
        // login() returns the login activity itself when no activity was started and an error
        // dialog is showing.
        Activity screen = standIn.login("格列卫", StandInRule.PHONE, "000000");
        assertTrue(screen instanceof LoginActivity);
        assertTrue(StandInRule.errorShown());
        assertEquals("账号或密码错误", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        assertFalse(screen.isFinishing());
        assertNull(App.users);
        assertEquals("", sp("token"));
    }

    @Test
    public void missingProjectOrFieldsGiveTheAppsMessages() {
        Activity login = StandInRule.launch();
        TextView phone = login.findViewById(R.id.account);
        TextView password = login.findViewById(R.id.password);
        phone.setText(StandInRule.PHONE);
        password.setText(StandInRule.PASSWORD);
        // With no project picked, both submit and the forgot-password link stop at a toast.
        login.findViewById(R.id.submit).performClick();
        assertEquals("请先选择项目再登录", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.forget).performClick();
        assertEquals("请先选择项目", ShadowToast.getTextOfLatestToast());

        // With a project picked, the phone is checked before the password. A blank phone gives the
        // phone toast; a filled phone with a blank password gives the password toast.
        StandInRule.pickProject(login, "格列卫");
        phone.setText("");
        login.findViewById(R.id.submit).performClick();
        assertEquals("请输入手机号!", ShadowToast.getTextOfLatestToast());
        phone.setText(StandInRule.PHONE);
        password.setText("");
        login.findViewById(R.id.submit).performClick();
        assertEquals("请输入密码!", ShadowToast.getTextOfLatestToast());
        // None of the rejected taps may have started another activity.
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void informedConsentOpensFromTheLoginScreen() {
        Activity login = StandInRule.launch();
        login.findViewById(R.id.informed_consent).performClick();
        // getNextStartedActivity consumes the recorded Intent, and the consent page is built from
        // that same Intent so any extras reach it.
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(InformedContentActivity.class.getName(), next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(InformedContentActivity.class, next).setup().get();
        // screenText gathers every visible text in the window, so the title check does not depend
        // on which view holds it.
        String text = StandInRule.screenText(page.getWindow().getDecorView());
        assertTrue(text, text.contains("知情同意书"));
        assertTrue(page.findViewById(R.id.informed_agree).isShown());
    }
}
