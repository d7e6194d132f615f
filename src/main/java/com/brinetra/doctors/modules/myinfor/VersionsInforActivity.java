/*
 * Shows the current and the newest app version, each with its name and message. Tapping the update
 * label shows the newest version's download URL as a toast once newestVersion is set. A static
 * helper reads the installed version name from the package manager.
 */
package com.brinetra.doctors.modules.myinfor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brinetra.doctors.App;
import com.brinetra.doctors.BaseAutoActivity;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.myinfor.bean.VersionInfoBean;
import com.brinetra.doctors.modules.network.RESTService;

public class VersionsInforActivity extends BaseAutoActivity implements View.OnClickListener {

    private TextView new_version_name_tv;
    private TextView new_version_update_tv;
    private TextView new_version_info_tv;
    private TextView cur_version_name_tv;
    private TextView cur_version_info_tv;
    RESTService service;
    /**
     * Stays null until a newest-version record is stored; the update tap checks for that.
     */
    private VersionInfoBean.NewestVersion newestVersion;
    private VersionInfoBean.CurrentVersion currentVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the REST service used for version requests.
        service = App.getRetrofit(this).create(RESTService.class);
        initView();
    }

    private void initView() {
        new_version_name_tv = (TextView) findViewById(R.id.new_version_name_tv);
        new_version_update_tv = (TextView) findViewById(R.id.new_version_update_tv);
        new_version_info_tv = (TextView) findViewById(R.id.new_version_info_tv);
        // Only the update label gets a click listener; the other labels are display-only.
        new_version_update_tv.setOnClickListener(this);
        cur_version_name_tv = (TextView) findViewById(R.id.cur_version_name_tv);
        cur_version_info_tv = (TextView) findViewById(R.id.cur_version_info_tv);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_version_infor;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.new_version_update_tv:
                // Does nothing while newestVersion has not been loaded.
                if (newestVersion != null) {
                    Toast.makeText(this, newestVersion.downloadUrl, Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    /**
     * A null record leaves the labels as they are and only writes a debug log line.
     */
    private void setCurrentVersionData(VersionInfoBean.CurrentVersion currentVersion) {
        if (currentVersion != null) {
            cur_version_name_tv.setText("当前版本: " + currentVersion.versionName);
            cur_version_info_tv.setText(currentVersion.versionMessage);
        } else {
            Log.d("tag", "暂无用户数据");
        }
    }

    /**
     * Needs a non-null record, since it reads both fields without a check.
     */
    private void setNewestVersionData(VersionInfoBean.NewestVersion newestVersion) {
        new_version_name_tv.setText("最新版本: "+newestVersion.versionName);
        new_version_info_tv.setText(newestVersion.versionMessage);
    }

    //获取版本号
    public static String getVersionName(Context context) {
        try {
            // Looks up this app's own package, flags 0; the catch below returns null if the lookup
            // fails.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
