/*
 * Robolectric tests for the doctor's own profile: changing the password, and editing the info
 * screen with a new head photo. Both check that saved values reach the doctor record in the server
 * data (read back through doctor()) and the cached App.users. The password test also checks the
 * shared preferences. Photo tests drive the chooser dialog with pick and answer the gallery or
 * camera request by hand. crop then writes a known picture to the path the crop intent names, so
 * the stored file can later be fetched by its key and its bytes compared.
 */
package com.brinetra.doctors.modules.myinfor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.StandInRule;
import com.brinetra.doctors.UiMainActivity;
import com.brinetra.doctors.modules.login.LoginActivity;
import com.brinetra.doctors.modules.myinfor.fragment.UserFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Fills the old, new and confirm fields in that order, then presses confirm; each call
     * overwrites all three fields.
     */
    private static void press(Activity a, String old, String now, String confirm) {
        ((EditText) a.findViewById(R.id.amend_et_password)).setText(old);
        ((EditText) a.findViewById(R.id.new_et_password)).setText(now);
        ((EditText) a.findViewById(R.id.confirm_et_password)).setText(confirm);
        a.findViewById(R.id.amend_pass_affirm).performClick();
    }

    /**
     * Reads the first doctors record anew on each call, so it reflects whatever the app has saved
     * so far.
     */
    private JSONObject doctor() {
        return standIn.server.data().getJSONArray("doctors").getJSONObject(0);
    }

    @Test
    public void changePassword() {
        UserFragment me = MeTab.openMe(standIn, "格列卫");
        final Activity amend = MeTab.tapRow(me, R.id.notify_pwd);
        assertTrue(amend instanceof AmendPassActivity);

        // Each press differs from the one before in a single field, so the toasts pin the order of
        // checks: empty old, empty new, empty confirm, mismatch, then fewer than six characters
        // ("abc12" has five).
        press(amend, "", "", "");
        assertEquals("当前帐号的密码不能为空！", ShadowToast.getTextOfLatestToast());
        press(amend, "123456", "", "");
        assertEquals("新密码不能为空！", ShadowToast.getTextOfLatestToast());
        press(amend, "123456", "abc123", "");
        assertEquals("确认密码不能为空！", ShadowToast.getTextOfLatestToast());
        press(amend, "123456", "abc123", "abc124");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        press(amend, "123456", "abc12", "abc12");
        assertEquals("密码不能小于6位！", ShadowToast.getTextOfLatestToast());

        // After the reset the count rises only for the answer to the next press, not for a toast
        // left over from the checks above.
        ShadowToast.reset();
        press(amend, "000000", "abc123", "abc123");
        StandInRule.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("旧密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong old password leaves the stored password unchanged.
        assertEquals("123456", doctor().getString("password"));

        press(amend, "123456", "abc123", "abc123");
        // Success is detected by the queued LoginActivity intent. After it the user is cleared,
        // the new password is kept under glwpassword, and a fresh login with it reaches the main
        // screen.
        StandInRule.waitFor(() -> Shadows.shadowOf(amend).peekNextStartedActivity() != null);
        assertEquals("恭喜，密码修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("abc123", doctor().getString("password"));
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(amend).getNextStartedActivity().getComponent().getClassName());
        assertTrue(amend.isFinishing());
        assertNull(App.users);
        assertEquals("abc123", amend.getSharedPreferences("share_data", 0).getString("glwpassword", null));
        assertTrue(standIn.login("格列卫", StandInRule.PHONE, "abc123") instanceof UiMainActivity);
    }

    /** Picks item i of the latest v7 AlertDialog's list and presses its positive button. */
    private static void pick(int i, boolean ok) {
        // Polls until a v7 AlertDialog is the latest dialog and is showing. Without ok, the item
        // click alone must carry the choice.
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Shadows.shadowOf(dialog.getListView()).performItemClick(i);
        if (ok) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Answers the crop screen the app starts: writes the cropped picture where it asked. */
    private static byte[] crop(Activity info) throws Exception {
        // Takes the crop request the app started for a result and writes a fixed byte array to the
        // file named by its EXTRA_OUTPUT extra, creating parent directories first. The same array
        // is returned for comparison with the uploaded file.
        ShadowActivity.IntentForResult crop = Shadows.shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        File out = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        out.getParentFile().mkdirs();
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        FileOutputStream os = new FileOutputStream(out);
        os.write(picture);
        os.close();
        // Sends RESULT_OK with an empty intent, because the picture is already on disk at the
        // requested path.
        Shadows.shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        return picture;
    }

    private HttpURLConnection stored(String name) throws Exception {
        return (HttpURLConnection) new URL(standIn.server.baseUrl() + "/ufile/" + name).openConnection();
    }

    /**
     * The upload counts as done once the latest dialog is not a showing SweetAlertDialog.
     */
    private static void waitUploaded() {
        StandInRule.waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog)
                || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void editProfileWithGalleryPhoto() throws Exception {
        // External storage is reported as mounted for the photo flow.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UserFragment me = MeTab.openMe(standIn, "格列卫");
        final Activity info = MeTab.tapRow(me, R.id.tv_info);
        assertTrue(info instanceof InfoMaintainActivity);
        assertEquals("北京协和医院", MeTab.text(info, R.id.hospital_name));
        assertEquals("主任医师", MeTab.text(info, R.id.position_name));
        assertEquals("科室主任", MeTab.text(info, R.id.query_jobs_name));

        info.findViewById(R.id.lin_position).performClick();
        // Item 2 in each chooser gives 主治医师 and 临床医生; after saving, they are stored as title id
        // "33" and job id "23".
        pick(2, true);
        assertEquals("主治医师", MeTab.text(info, R.id.position_name));
        info.findViewById(R.id.lin_query_jobs).performClick();
        pick(2, true);
        assertEquals("临床医生", MeTab.text(info, R.id.query_jobs_name));
        info.findViewById(R.id.ll_intro).performClick();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit_content)).setText("专注慢粒白血病");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("专注慢粒白血病", MeTab.text(info, R.id.intro_name));

        info.findViewById(R.id.act_info_myhead).performClick();
        // Item 0 of the photo chooser starts the gallery picker. Its result is a content Uri,
        // which leads to the crop request.
        pick(0, false);
        ShadowActivity.IntentForResult gallery = Shadows.shadowOf(info).getNextStartedActivityForResult();
        Intent picked = new Intent().setData(Uri.parse("content://media/external/images/media/7"));
        Shadows.shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, picked);
        byte[] picture = crop(info);
        waitUploaded();

        info.findViewById(R.id.save).performClick();
        // Saving finishes the screen; the checks after it read the server record and App.users.
        StandInRule.waitFor(info::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JSONObject d = doctor();
        assertEquals("33", d.getJSONObject("title").getString("id"));
        assertEquals("23", d.getString("jobId"));
        assertEquals("专注慢粒白血病", d.getString("remark"));
        // each upload has a key of its own, led by the doctor's id
        String key = d.getString("photo");
        assertTrue(key, key.startsWith("101_") && key.endsWith("_portrait.jpg"));
        assertArrayEquals(picture, stored(key).getInputStream().readAllBytes());
        assertEquals("主治医师", App.users.title.name);
        assertEquals("临床医生", App.users.job.name);
        assertEquals("专注慢粒白血病", App.users.remark);
        assertEquals(key, App.users.photo);
    }

    @Test
    public void headPhotoFromCamera() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        UserFragment me = MeTab.openMe(standIn, "格列卫");
        final Activity info = MeTab.tapRow(me, R.id.tv_info);
        info.findViewById(R.id.act_info_myhead).performClick();
        pick(1, false);
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera result carries no data intent, yet a crop request must still follow.
        Shadows.shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        byte[] picture = crop(info);
        waitUploaded();
        info.findViewById(R.id.save).performClick();
        StandInRule.waitFor(info::isFinishing);
        HttpURLConnection c = stored(doctor().getString("photo"));
        assertArrayEquals(picture, c.getInputStream().readAllBytes());
        // The stored file is served back with the image/jpeg content type.
        assertEquals("image/jpeg", c.getContentType());
    }
}
