/*
 * A JUnit rule shared by the screen tests. before() reads the JSON test data, starts a
 * StandInServer on a free port, points Contacts.ITEM_SERVER_TEST at it and clears the cached
 * Retrofit instance; after() stops the server. The static helpers repeat the steps a user takes:
 * launch the manifest's launcher activity, pick a project in its list dialog, and log in. waitFor
 * keeps idling the main looper while network answers come back on other threads. errorShown() and
 * screenText() tell what a screen ended on.
 */
package com.brinetra.doctors;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brinetra.doctors.modules.login.LoginActivity;
import com.brinetra.doctors.utils.Contacts;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * Starts the stand-in server with the test data, points the app's project-list setting at it and
 * offers the steps a user takes from the launcher.
 */
public class StandInRule extends ExternalResource {
    /**
     * These credentials match the doctor record in the test data, as the successful login tests
     * show.
     */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    public StandInServer server;

    @Override
    protected void before() throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("src/test/resources/standin/test-data.json")), StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free port, and baseUrl() reports the one chosen.
        server = StandInServer.start(0, json);
        // The address ends in a slash, the form the app later stores in Contacts.SERVER after a
        // project is picked.
        Contacts.ITEM_SERVER_TEST = server.baseUrl() + "/";
        // The static Retrofit instance is cleared so that no client built against an earlier
        // test's server port is reused.
        App.mTypeSafeRetrofit = null;
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) {
        // Gives the condition at most 10 seconds of wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // Idling first lets callbacks posted by background threads run before each check
                // of the condition.
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                // The short sleep gives network threads time to deliver before the next idle.
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            // Assertion errors, including the timeout and any thrown inside the condition, keep
            // their type; other exceptions are wrapped unchecked.
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Opens the launcher activity the manifest names. */
    public static Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.brinetra.doctors");
        try {
            // The launcher Intent is limited to the app's package, and the resolved class name is
            // loaded by reflection.
            String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0).activityInfo.name;
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(name);
            return Robolectric.buildActivity(c, main).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Picks the project by name in the login screen's list dialog. */
    public static void pickProject(final Activity login, String name) {
        login.findViewById(R.id.project_ll).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // Every item whose text equals the name is clicked. If none matches, nothing is ticked and
        // the positive button only closes the list.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                Shadows.shadowOf(list).performItemClick(i);
            }
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button answers through the main looper, so the looper is idled before
        // callers read the result.
        ShadowLooper.idleMainLooper();
    }

    /** From the launcher: pick the project, type phone and password, press login; returns the next screen. */
    public Activity login(String project, String phone, String password) {
        Activity login = launch();
        pickProject(login, project);
        ((TextView) login.findViewById(R.id.account)).setText(phone);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.submit).performClick();
        // Waits for either outcome of the login request: an activity start, or an error dialog.
        waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null || errorShown());
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        // With no start recorded, the login screen itself is returned; otherwise the next screen
        // is built from the app's own Intent.
        return next == null ? login : build(next);
    }

    /** Builds the screen an Intent the app started names, with that very Intent. */
    public static Activity build(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    static boolean errorShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a showing SweetAlertDialog of ERROR_TYPE counts; getAlerType is spelled as the
        // library spells it.
        return d instanceof cn.pedant.SweetAlert.SweetAlertDialog && d.isShowing()
                && ((cn.pedant.SweetAlert.SweetAlertDialog) d).getAlerType() == cn.pedant.SweetAlert.SweetAlertDialog.ERROR_TYPE;
    }

    /** The visible texts of a view tree, one per line. */
    public static String screenText(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            // Text wins over hint. An empty field with hint "x" adds the line "[x]", and a view
            // with neither adds nothing.
            if (t != null && t.length() > 0) {
                sb.append(t).append('\n');
            } else if (hint != null && hint.length() > 0) {
                sb.append('[').append(hint).append("]\n");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }
}
