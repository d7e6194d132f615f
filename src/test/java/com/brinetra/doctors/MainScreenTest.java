/*
 * Exercises UiMainActivity after a real login through the launcher: bottom-bar tab switching,
 * recreation, the double-back exit, the version check that may raise an update dialog, and the
 * older MainActivity tab screen. loginToMain builds the main activity from the exact Intent the
 * login screen started. The version tests edit the first entry of the server's versions array
 * before logging in, because the version check runs once the main screen starts. The download test
 * also registers a DownloadServices binder for bindService and feeds the started Intent to that
 * service by hand.
 */
package com.brinetra.doctors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brinetra.doctors.downloads.service.DownloadServices;
import com.brinetra.doctors.modules.doctor.DoctorFragment;
import com.brinetra.doctors.modules.followup.glw.FragmentFollow;
import com.brinetra.doctors.modules.message.fragment.MessageFragment;
import com.brinetra.doctors.modules.myinfor.fragment.UserFragment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * The fragment classes in bottom-bar order. tab() looks each fragment up with its class name
     * as the tag, so this order must match the bar's child order.
     */
    private static final Class<?>[] TABS = {MessageFragment.class, FragmentFollow.class, DoctorFragment.class, UserFragment.class};

    /** From the launcher: pick 格列卫, log in, and build the main screen from the Intent the app starts. */
    private ActivityController<UiMainActivity> loginToMain() {
        Activity login = StandInRule.launch();
        StandInRule.pickProject(login, "格列卫");
        ((TextView) login.findViewById(R.id.account)).setText(StandInRule.PHONE);
        ((TextView) login.findViewById(R.id.password)).setText(StandInRule.PASSWORD);
        login.findViewById(R.id.submit).performClick();
        // The login answer arrives off the main thread, so the test waits until an activity start
        // is recorded. peekNextStartedActivity does not consume the Intent, so
        // getNextStartedActivity below still returns it.
        StandInRule.waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(UiMainActivity.class.getName(), next.getComponent().getClassName());
        // setup() takes the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(UiMainActivity.class, next).setup();
    }

    private static Fragment tab(UiMainActivity main, int i) {
        // Returns null when no fragment carries that tag, and assertShown then fails on the
        // isHidden call.
        return main.getSupportFragmentManager().findFragmentByTag(TABS[i].getName());
    }

    private static void assertShown(UiMainActivity main, int shown) {
        for (int i = 0; i < TABS.length; i++) {
            // Only the index given as shown may be visible. For shown = 2, tabs 0, 1 and 3 must
            // report hidden and tab 2 must not.
            assertEquals("tab " + i, i != shown, tab(main, i).isHidden());
        }
    }

    private static void clickTab(UiMainActivity main, int i) {
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(i).performClick();
        // The tab switch commits its fragment transaction through the main looper, so the looper
        // is idled before any check.
        ShadowLooper.idleMainLooper();
    }

    private static AlertDialog updateDialog() {
        // The update dialog appears only after the version request answers on another thread,
        // hence the wait.
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private JSONObject version() {
        return standIn.server.data().getJSONArray("versions").getJSONObject(0);
    }

    @Test
    public void bottomBarSwitchesTheFourTabs() {
        UiMainActivity main = loginToMain().get();
        ShadowLooper.idleMainLooper();
        assertEquals(4, ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildCount());
        assertShown(main, 0);
        // The sequence returns to tab 0 and tab 2 after visiting others, so showing an
        // already-added fragment again is covered as well as first display.
        for (int i : new int[]{1, 2, 3, 0, 2}) {
            clickTab(main, i);
            assertShown(main, i);
        }
        // the doctor tab is a static page whose rows open nothing
        String text = StandInRule.screenText(tab(main, 2).getView());
        // The doctor tab is checked through its visible texts, then a row tap must start no
        // activity.
        assertTrue(text, text.contains("医方") && text.contains("同道"));
        tab(main, 2).getView().findViewById(R.id.rel_tongdao_fragment).performClick();
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        // the server's version is the app's own (3.7.6): no update dialog
        StandInRule.waitFor(() -> true);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void restoredMainScreenSwitchesTheRestoredTabs() {
        ActivityController<UiMainActivity> controller = loginToMain();
        ShadowLooper.idleMainLooper();
        // recreate() destroys the activity and builds it again from saved state, so the restored
        // fragments must still be found by tag and switch correctly.
        controller.recreate();
        UiMainActivity main = controller.get();
        ShadowLooper.idleMainLooper();
        clickTab(main, 2);
        assertShown(main, 2);
        clickTab(main, 0);
        assertShown(main, 0);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws InterruptedException {
        UiMainActivity main = loginToMain().get();
        // The first press only shows the toast.
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The real sleep moves the wall clock past the two-second window. The next press therefore
        // counts as a first press again, and only the third press, inside the window of the
        // second, finishes the activity.
        Thread.sleep(2100); // the app reads the wall clock
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionOffersTheUpdateAndDownloadsIt() throws Exception {
        // A 50000-byte body with a repeating pattern (byte i is i * 7, truncated to 8 bits) lets
        // the final byte comparison catch both truncation and reordering.
        byte[] apk = new byte[50000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 7);
        }
        // Stores the body on the server at /ufile/doctors-3.7.7.apk, the path the download later
        // fetches.
        new OkHttpClient().newCall(new Request.Builder().url(standIn.server.baseUrl() + "/ufile/doctors-3.7.7.apk")
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), apk)).build()).execute().close();
        // The name is one patch above the app's own 3.7.6, which brings up the dialog. downloadurl
        // is relative, and the started Intent below is expected to carry it prefixed with the
        // server's base URL.
        version().put("name", "3.7.7");
        version().put("downloadurl", "ufile/doctors-3.7.7.apk");
        version().getJSONObject("message").put("message", "修复了已知问题");

        // the service the app binds to
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric does not run the service on its own, so a service is built here and its
        // binder is registered for bindService calls naming DownloadServices.
        DownloadServices service = Robolectric.buildService(DownloadServices.class).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadServices.class), service.onBind(new Intent()));

        UiMainActivity main = loginToMain().get();
        AlertDialog dialog = updateDialog();
        assertEquals("修复了已知问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("以后再说", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // run the button's click, which starts and binds the service, and hand the started Intent to it
        for (int i = 0; i < 100 && Shadows.shadowOf(app).peekNextStartedService() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
        }
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(DownloadServices.class.getName(), started.getComponent().getClassName());
        assertEquals(standIn.server.baseUrl() + "/ufile/doctors-3.7.7.apk", started.getStringExtra("download_url"));
        assertEquals("3.7.7", started.getStringExtra("title"));
        // The started Intent is handed to the service directly. The test then waits until the
        // service stops itself, after which the file must hold every uploaded byte.
        service.onStartCommand(started, 0, 1);
        StandInRule.waitFor(() -> Shadows.shadowOf(service).isStoppedBySelf());
        // The file name is the title extra plus ".apk", inside the service's external files
        // directory.
        File file = new File(service.getExternalFilesDir(null), "3.7.7.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void forcedUpdateClosesTheAppWhenDeclined() {
        // isforced "1" is expected to relabel the negative button 关闭, and pressing it finishes the
        // main activity instead of only closing the dialog.
        version().put("name", "3.8.0");
        version().put("isforced", "1");
        UiMainActivity main = loginToMain().get();
        AlertDialog dialog = updateDialog();
        assertEquals("关闭", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }

    @Test
    public void versionsWithMoreOrFewerSegmentsOfferTheUpdate() {
        // A four-segment name that extends 3.7.6 and a two-segment name with a higher first
        // segment must both count as newer.
        version().put("name", "3.7.6.1");
        loginToMain();
        // The first dialog is dismissed so that updateDialog, after the second login, finds the
        // newly shown dialog rather than the old one.
        updateDialog().dismiss();
        version().put("name", "4.0");
        loginToMain();
        assertTrue(updateDialog().isShowing());
    }

    /** The older tab screen, as crash recovery or a details screen's finish() opens it after login. */
    @Test
    public void oldMainScreenTabsSwapTheFragments() {
        // Logs in first so that the state a real login leaves is in place before the older screen
        // is built straight from an Intent.
        assertTrue(standIn.login("格列卫", StandInRule.PHONE, StandInRule.PASSWORD) instanceof UiMainActivity);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        TabLayout tabs = main.mTab;
        assertEquals(4, tabs.getTabCount());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MessageFragment);
        // Selecting tab i is expected to toast i as text and to put the fragment class TABS[i]
        // into the container.
        String[] toasts = {"0", "1", "2", "3"};
        for (int i : new int[]{1, 2, 3, 0}) {
            tabs.getTabAt(i).select();
            ShadowLooper.idleMainLooper();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
            assertTrue(shown.getClass().getName(), TABS[i].isInstance(shown));
        }
    }
}
