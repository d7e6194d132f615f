/*
 * Full-screen logout prompt that ignores back presses and outside touches, so its button is the
 * only way out. Pressing it clears and persists the stored token, signs out through JPushUtils and
 * EMUtils, resets the database directory, then restarts at LoginActivity in a fresh task with the
 * phone number passed along.
 */
package com.brinetra.doctors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brinetra.doctors.database.beans.Doctor;
import com.brinetra.doctors.database.common.OrmDaoFactory;
import com.brinetra.doctors.modules.login.LoginActivity;
import com.brinetra.doctors.utils.EMUtils;
import com.brinetra.doctors.utils.JPushUtils;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class LogoutDialogActivity extends Activity implements View.OnClickListener {
    TextView logout;
    TextView submit;
    Dao<Doctor, Integer> userDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logout_dialog_layout);
        initAllMembersView();
        userDao = OrmDaoFactory.createDao(this, Doctor.class);
        setFinishOnTouchOutside(false);
    }

    private void initAllMembersView() {
        logout = (TextView) findViewById(R.id.logout_dialog_tv);
        submit = (TextView) findViewById(R.id.logout_btn);
        submit.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * NEW_TASK is needed because callers may pass a context that is not an Activity.
     */
    public static void callMe(Context context) {
        Intent intent = new Intent(context, LogoutDialogActivity.class);
        intent.setAction("doctor.logout");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void submit() {
        String phone = App.users.telephone;
        // The token is cleared in memory first and then written to the local database; a SQL
        // failure is only printed and the logout carries on.
        App.users.token = "";
        try {
            userDao.update(App.users);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        JPushUtils.exit(LogoutDialogActivity.this);
        EMUtils.logout();
        ((App) getApplication()).resetDBDir(null);
        Intent intent = new Intent(LogoutDialogActivity.this, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every existing activity, so the login screen
        // becomes the task root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("PHONE_KEY", phone);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        submit();
    }
}
