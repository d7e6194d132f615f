/*
 * Robolectric tests for the Me tab itself: its summary figures, logout, account deletion, the
 * permission note, the privacy page and the debug rows. Each test opens the tab with MeTab.openMe
 * for a project and acts on views under the fragment's root view. Dialogs are reached through
 * MeTab.sweetDialog, and their buttons are clicked by the dialog library's own ids. Server records
 * are changed with MeTab.record before the tab opens and read back after an action.
 */
package com.brinetra.doctors.modules.myinfor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.StandInRule;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.TestMultiDexClazz;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.TestXunfeiVoiceActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.TestGlwActivity;
import com.brinetra.doctors.modules.login.LoginActivity;
import com.brinetra.doctors.modules.myinfor.activity.PrivacyActivity;
import com.brinetra.doctors.modules.myinfor.fragment.UserFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void meTabShowsOwnSummary() {
        final UserFragment me = MeTab.openMe(standIn, "格列卫");
        // Waits until the unit 片 appears before reading the whole screen text.
        StandInRule.waitFor(() -> StandInRule.screenText(me.getView()).contains("片"));
        String screen = StandInRule.screenText(me.getView());
        assertTrue(screen, screen.contains("张明\n格列卫患者援助项目"));
        // doctor 101: 5 patients in all, 2 in project 1, one finished follow-up (404) with 120 tablets
        assertTrue(screen, screen.contains("5人\n"));
        assertTrue(screen, screen.contains("2人\n"));
        assertTrue(screen, screen.contains("1次\n"));
        assertTrue(screen, screen.contains("120片\n"));
    }

    @Test
    public void drugCountIsInBottlesForProjectFour() {
        // the project-4 medical confirmation 406 has been passed with 4 bottles
        MeTab.record(standIn, "followups", "406").put("status", "1");
        MeTab.record(standIn, "followups", "406").put("getNum", "4");
        final UserFragment me = MeTab.openMe(standIn, "爱必妥");
        // For this project the drug count uses bottles, so the wait is for 瓶.
        StandInRule.waitFor(() -> StandInRule.screenText(me.getView()).contains("瓶"));
        assertEquals("4瓶", ((TextView) me.getView().findViewById(R.id.tv_my_drug_time)).getText().toString());
        assertEquals("爱必妥患者援助项目", ((TextView) me.getView().findViewById(R.id.tv_project)).getText().toString());
    }

    @Test
    public void logoutAsksThenReturnsToLogin() {
        UserFragment me = MeTab.openMe(standIn, "格列卫");
        Activity main = me.getActivity();
        me.getView().findViewById(R.id.my_ll_exit).performClick();
        SweetAlertDialog dialog = MeTab.sweetDialog();
        assertEquals("是否退出当前账号？", dialog.getContentText());
        // Cancelling keeps the user signed in and starts nothing.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertNotNull(App.users);
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());

        me.getView().findViewById(R.id.my_ll_exit).performClick();
        MeTab.sweetDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Confirming starts the login screen with FLAG_ACTIVITY_CLEAR_TASK, finishes the main
        // activity, clears the user and token, and stops push.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(main.isFinishing());
        assertNull(App.users);
        assertEquals("", App.token);
        assertTrue(JPushInterface.isPushStopped(main));
    }

    @Test
    public void deleteAccountLogsOut() {
        UserFragment me = MeTab.openMe(standIn, "格列卫");
        Activity main = me.getActivity();
        me.getView().findViewById(R.id.layout_cancellation).performClick();
        SweetAlertDialog dialog = MeTab.sweetDialog();
        assertEquals("注销账号", dialog.getTitleText());
        // Confirming marks doctor 101 deleted on the server, shows a toast and returns to the
        // login screen.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        StandInRule.waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("账号已注销，将退出登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(App.users);
        assertTrue(MeTab.record(standIn, "doctors", "101").getBooleanValue("deleted"));
    }

    @Test
    public void permissionsNoteAndPrivacyAgreement() throws Exception {
        UserFragment me = MeTab.openMe(standIn, "格列卫");
        me.getView().findViewById(R.id.layout_permissions).performClick();
        SweetAlertDialog dialog = MeTab.sweetDialog();
        assertEquals("应用权限说明", dialog.getTitleText());
        assertEquals(me.getString(R.string.permissions_description), dialog.getContentText());
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // The permission note only closes; nothing else is checked after it.
        assertFalse(dialog.isShowing());

        Activity privacy = MeTab.tapRow(me, R.id.layout_privacy);
        assertTrue(privacy instanceof PrivacyActivity);
        WebView web = (WebView) privacy.findViewById(R.id.privacy_web);
        // The page is loaded from the app's assets, and the asset file itself must contain 隐私协议.
        assertEquals("file:///android_asset/greement.html", Shadows.shadowOf(web).getLastLoadedUrl());
        String page = new String(privacy.getAssets().open("greement.html").readAllBytes(), "UTF-8");
        assertTrue(page.contains("隐私协议"));
    }

    @Test
    public void debugRowsOpenTheirScreens() {
        UserFragment me = MeTab.openMe(standIn, "格列卫");
        // All three debug rows must be visible, and each must open its own test screen.
        for (int id : new int[]{R.id.glw_test, R.id.multi_dex, R.id.xun_fei_voice}) {
            assertEquals(View.VISIBLE, me.getView().findViewById(id).getVisibility());
        }
        assertTrue(MeTab.tapRow(me, R.id.glw_test) instanceof TestGlwActivity);
        assertTrue(MeTab.tapRow(me, R.id.multi_dex) instanceof TestMultiDexClazz);
        assertTrue(MeTab.tapRow(me, R.id.xun_fei_voice) instanceof TestXunfeiVoiceActivity);
    }
}
