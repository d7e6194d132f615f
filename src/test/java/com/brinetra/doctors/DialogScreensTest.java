/*
 * Robolectric tests for the forced-logout and network-error dialog screens. Each test logs in
 * through the rule, then starts the dialog activity with its intent action. Back is ignored in
 * both dialogs. The logout button clears the token, stops JPush and opens login with the phone
 * number filled in, while the network one only finishes and leaves the session alone.
 */
package com.brinetra.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.brinetra.doctors.modules.login.LoginActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The forced-logout and network-error dialogs, opened as their callMe would open them. */
@RunWith(RobolectricTestRunner.class)
public class DialogScreensTest {
    /**
     * The rule supplies the login helper and the phone and password constants used by both tests.
     */
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void logoutDialogClearsTheTokenAndOpensLogin() {
        // A successful login lands on UiMainActivity and leaves a non-empty token, which the
        // button must then clear.
        assertTrue(standIn.login("格列卫", StandInRule.PHONE, StandInRule.PASSWORD) instanceof UiMainActivity);
        assertFalse(App.users.token.isEmpty());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogoutDialogActivity.class).setAction("doctor.logout");
        LogoutDialogActivity dialog = Robolectric.buildActivity(LogoutDialogActivity.class, intent).setup().get();
        dialog.onBackPressed();
        // The dialog stays open on back, so the user must press the button.
        assertFalse(dialog.isFinishing());

        // One click must clear the token, stop push and start login, all checked below.
        dialog.findViewById(R.id.logout_btn).performClick();
        assertEquals("", App.users.token);
        assertTrue(JPushInterface.isPushStopped(dialog));
        Intent next = Shadows.shadowOf(dialog).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The phone number is carried in PHONE_KEY so login can fill it in.
        assertEquals(StandInRule.PHONE, next.getStringExtra("PHONE_KEY"));
        assertTrue(dialog.isFinishing());
        // Launching the started intent proves LoginActivity accepts it and shows its submit
        // button.
        assertTrue(Robolectric.buildActivity(LoginActivity.class, next).setup().get().findViewById(R.id.submit).isShown());
    }

    @Test
    public void netErrorDialogOnlyCloses() {
        assertTrue(standIn.login("格列卫", StandInRule.PHONE, StandInRule.PASSWORD) instanceof UiMainActivity);
        String token = App.users.token;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NetErrorDialogActivity.class).setAction("doctor.net");
        NetErrorDialogActivity dialog = Robolectric.buildActivity(NetErrorDialogActivity.class, intent).setup().get();
        // This screen reuses the logout layout ids, with its own message text.
        assertEquals("请检查您的网络", ((TextView) dialog.findViewById(R.id.logout_dialog_tv)).getText().toString());
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());
        dialog.findViewById(R.id.logout_btn).performClick();
        assertTrue(dialog.isFinishing());
        // The token is unchanged and no activity is started, so the session survives a network
        // warning.
        assertEquals(token, App.users.token);
        assertNull(Shadows.shadowOf(dialog).getNextStartedActivity());
    }
}
