/*
 * Robolectric tests of the password reset reached from the login screen. open goes from the login
 * screen, with a project and phone set, to the reset screen; openWithCode also requests a code and
 * waits for its toast. fill enters the code and both passwords and taps next, and confirmDone
 * dismisses the success dialog. The tests check validation messages, that the server's doctor
 * record and the saved preferences take the new password, the code button's countdown, and the
 * button coming back on when the request fails.
 */
package com.brinetra.doctors.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brinetra.doctors.R;
import com.brinetra.doctors.StandInRule;
import com.brinetra.doctors.utils.SPUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * The tests read verifyCode and password from this first doctor, so it stands as the account
     * of StandInRule.PHONE.
     */
    private JSONObject doctor() {
        return standIn.server.data().getJSONArray("doctors").getJSONObject(0);
    }

    /** Login screen: project, phone, 忘记密码 → the reset screen the app opens. */
    private ForgetPasswordActivity open(String project) {
        Activity login = StandInRule.launch();
        StandInRule.pickProject(login, project);
        ((TextView) login.findViewById(R.id.account)).setText(StandInRule.PHONE);
        // The forget link starts the reset screen; its Intent is taken from the login shadow and
        // built, and that screen must show the phone typed.
        login.findViewById(R.id.forget).performClick();
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup().get();
        assertEquals(StandInRule.PHONE, text(forget, R.id.telephone));
        return forget;
    }

    /** The reset screen with the code requested. */
    private ForgetPasswordActivity openWithCode(String project) {
        ForgetPasswordActivity forget = open(project);
        forget.findViewById(R.id.getAuthCode).performClick();
        // The toast is the sign that the code request has answered.
        StandInRule.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return forget;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * All three fields are set on every call, so values from an earlier fill are always
     * overwritten before next is tapped.
     */
    private static void fill(Activity a, String code, String password, String confirm) {
        ((TextView) a.findViewById(R.id.auth_code)).setText(code);
        ((TextView) a.findViewById(R.id.password)).setText(password);
        ((TextView) a.findViewById(R.id.confirm_pwd)).setText(confirm);
        a.findViewById(R.id.next).performClick();
    }

    private static void confirmDone() {
        // Polls for a success-type SweetAlertDialog, because an error dialog from an earlier fill
        // may still be the latest.
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.SUCCESS_TYPE);
        SweetAlertDialog done = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("设置成功", done.getTitleText());
        done.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Advances the main looper two seconds so delayed work after the confirm runs before the
        // caller checks the screen.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void resetWithTheSentCodeSetsTheNewPassword() {
        ForgetPasswordActivity forget = openWithCode("格列卫");
        // 60 s countdown on the code button
        assertFalse(forget.findViewById(R.id.getAuthCode).isEnabled());
        assertTrue(text(forget, R.id.getAuthCode).endsWith(" 秒"));
        String code = doctor().getString("verifyCode");

        // The wrong code is chosen to differ from the real one: 111111 if the code is 000000,
        // otherwise 000000.
        fill(forget, "000000".equals(code) ? "111111" : "000000", "abcdef1", "abcdef1");
        assertEquals("请输入正确的验证码", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        // Next come the length rules: 5 characters is too short, 21 is too long, and a mismatched
        // confirmation fails. The check after them shows none of these changed the stored
        // password.
        fill(forget, code, "abc12", "abc12");
        assertEquals("密码不能小于6位哟！", ShadowToast.getTextOfLatestToast());
        fill(forget, code, "abcdefghij0123456789x", "abcdefghij0123456789x");
        assertEquals("密码不能大于20位哟！", ShadowToast.getTextOfLatestToast());
        fill(forget, code, "abcdef1", "abcdef2");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(StandInRule.PASSWORD, doctor().getString("password"));

        fill(forget, code, "abcdef1", "abcdef1");
        confirmDone();
        assertEquals("abcdef1", doctor().getString("password"));
        assertTrue(forget.isFinishing());
        // The saved phone and the passwords of both projects in preferences also take the new
        // values.
        assertEquals(StandInRule.PHONE, SPUtils.get(forget, "telephone", ""));
        assertEquals("abcdef1", SPUtils.get(forget, "glwpassword", ""));
        assertEquals("abcdef1", SPUtils.get(forget, "dxnpassword", ""));
        // the new password logs in
        assertTrue(standIn.login("格列卫", StandInRule.PHONE, "abcdef1") instanceof com.brinetra.doctors.UiMainActivity);
    }

    @Test
    public void codeButtonComesBackAfterSixtySeconds() {
        ForgetPasswordActivity forget = openWithCode("格列卫");
        // After 30 s the button is still off; 31 s more passes the 60 s countdown, and the extra
        // idle runs whatever the timer posted.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(forget.findViewById(R.id.getAuthCode).isEnabled());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        ShadowLooper.idleMainLooper();
        assertTrue(forget.findViewById(R.id.getAuthCode).isEnabled());
        assertEquals("点击获取", text(forget, R.id.getAuthCode));
    }

    @Test
    public void failedCodeRequestTurnsTheButtonBackOn() {
        ForgetPasswordActivity forget = open("格列卫");
        // With the server stopped, the code request fails, so the network tip dialog is awaited
        // and the button must be enabled again.
        standIn.server.stop();
        forget.findViewById(R.id.getAuthCode).performClick();
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(forget.getString(R.string.tips_net), ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        assertTrue(forget.findViewById(R.id.getAuthCode).isEnabled());
    }

    /** Projects 7 and 8 keep their saved passwords (read by the project switch) like the others. */
    @Test
    public void resetUnderWeiQuanTeSavesItsPasswords() {
        // Under this project, the preferences wqtpassword and jkwpassword take the new password.
        ForgetPasswordActivity forget = openWithCode("维全特");
        fill(forget, doctor().getString("verifyCode"), "qwerty7", "qwerty7");
        confirmDone();
        assertEquals("qwerty7", SPUtils.get(forget, "wqtpassword", ""));
        assertEquals("qwerty7", SPUtils.get(forget, "jkwpassword", ""));
    }
}
