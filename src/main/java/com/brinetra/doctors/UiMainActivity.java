/*
 * Builds the main screen: four tab fragments share one container and a bottom bar switches between
 * them, while a version check at startup can offer an app download. onCreate registers a receiver,
 * creates the REST service and sends the version request, then builds or restores the fragments
 * before wiring the bar, whose listener indexes mFragments by tab position. A newer server version
 * flows from the callback through hasUpdate into showDownloadDialog and, on confirm, into
 * openDownLoadService, which starts and binds DownloadServices. A broadcast of the select action
 * restarts this activity with its own intent.
 */
package com.brinetra.doctors;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.brinetra.doctors.custom.BottomBar;
import com.brinetra.doctors.custom.BottomBarTab;
import com.brinetra.doctors.downloads.interf.ICallbackResult;
import com.brinetra.doctors.downloads.service.DownloadServices;
import com.brinetra.doctors.eventbus.TabSelectedEvent;
import com.brinetra.doctors.modules.doctor.DoctorFragment;
import com.brinetra.doctors.modules.followup.glw.FragmentFollow;
import com.brinetra.doctors.modules.message.fragment.MessageFragment;
import com.brinetra.doctors.modules.myinfor.fragment.UserFragment;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.Contacts;
import com.brinetra.doctors.utils.PackageUtil;
import com.brinetra.doctors.utils.VersionUpdateBean;
import com.loveplusplus.update.DownloadService;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 与主页交互
 *
 */
public class UiMainActivity extends BaseAutoActivity {
    /**
     * Created in onCreate from the app's Retrofit instance and used only by getVersionUpdate.
     */
    private RESTService restService;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    MyReceiver mReceiver;
    Bundle savedInstanceStates;

    @Override
    public int getContentViewId() {
        return R.layout.activity_ui_main;
    }

    /**
     * Tab positions: each is also the index into mFragments and matches the order in which
     * initView adds the tabs. FIRST is the tab shown at start.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;


    /**
     * Indexed by bottom-bar tab position, so it needs one entry for each of the four tabs added in
     * initView.
     */
    private SupportFragment[] mFragments = new SupportFragment[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Contacts.ACTION_SELECT);
        mReceiver = new MyReceiver();
        registerReceiver(mReceiver, intentFilter);
        // Must be assigned before getVersionUpdate runs, because that method uses it at once.
        restService = App.getRetrofit(this).create(RESTService.class);
        // The request is enqueued and answered later, so any update dialog appears after the tabs
        // are set up.
        getVersionUpdate();

        savedInstanceStates = savedInstanceState;

        // Must run before initView, because the tab listener reads mFragments.
        initFragment(savedInstanceState);
        initView();

    }


    private void initView() {
        final BottomBar mBottomBar = (BottomBar) findViewById(R.id.bottomBar);
        BottomBarTab msg = new BottomBarTab(this, R.mipmap.tab_message_select, getString(R.string.main_tab_name_msg));
        mBottomBar.addItem(msg)
                .addItem(new BottomBarTab(this, R.mipmap.tab_follow_select, getString(R.string.main_tab_name_follow)))
                .addItem(new BottomBarTab(this, R.mipmap.tab_doctor_select, getString(R.string.main_tab_name_doctor)))
                .addItem(new BottomBarTab(this, R.mipmap.tab_me_select, getString(R.string.main_tab_name_me)));
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Shows the newly chosen tab's fragment and hides the previous one, both looked up
                // by position in mFragments.
                showHideFragment(mFragments[position], mFragments[prePosition]);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {
                // Tapping the current tab again posts its position on the default EventBus, so
                // subscribers can react.
                EventBus.getDefault().post(new TabSelectedEvent(position));
            }
        });
    }

    public void initFragment(Bundle savedInstanceState) {
        // A null bundle means a fresh start, so all four fragments are created and loaded at once
        // with FIRST visible. After recreation the framework has already restored them, so the
        // else branch only looks them up by class.
        if (savedInstanceState == null) {
            mFragments[FIRST] = MessageFragment.newInstance();
            if (App.projId.equals("0")) { //代教母
                mFragments[SECOND] = FragmentFollow.newInstance();
            } else
                mFragments[SECOND] = FragmentFollow.newInstance();
            mFragments[THIRD] = DoctorFragment.newInstance();
            mFragments[FOURTH] = UserFragment.newInstance();
            loadMultipleRootFragment(R.id.fl_tab_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD],
                    mFragments[FOURTH]);
        } else {
            mFragments[0] = findFragment(MessageFragment.class);
            if (App.projId.equals("1")) {
                mFragments[SECOND] = findFragment(FragmentFollow.class);
            } else
                mFragments[SECOND] = findFragment(FragmentFollow.class);
            mFragments[2] = findFragment(DoctorFragment.class);
            mFragments[3] = findFragment(UserFragment.class);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // JPush is told about resume and pause in step with the activity lifecycle.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }


    //检查本应用是否有新版本,本项目是检查服务器上的版本，然后下载
    private void getVersionUpdate() {
        // The call runs asynchronously; a network error reaches onFailure, which does nothing.
        Call<VersionUpdateBean> getVersionUpdate = restService.getVersionUpdate("1", "2");
        getVersionUpdate.enqueue(new retrofit2.Callback<VersionUpdateBean>() {
            @Override
            public void onResponse(Call<VersionUpdateBean> call, Response<VersionUpdateBean> response) {

                // Only a 200 reply with a body is handled; any other code is ignored.
                if (response.code() == 200 && response.body() != null) {
                    VersionUpdateBean body = response.body();
                    // A null name becomes "", which hasUpdate cannot parse, so it returns false
                    // and no dialog appears.
                    String bodyVersion = "";
                    if (body.name == null) {
                        bodyVersion = "";
                    } else
                        bodyVersion = body.name;

                    // The installed version name is compared against the server's name.
                    String localVersion = PackageUtil.getVersionName(UiMainActivity.this);
                    //检查版本更新
                    if (hasUpdate(bodyVersion, localVersion)) {
                        //当有新版本，开启下载服务
                        if ("1".equals(body.isforced)) {
                            //强制更新
                            showDownloadDialog(body.downloadurl, body.message.message, bodyVersion, true);
                        } else {
                            showDownloadDialog(body.downloadurl, body.message.message, bodyVersion, false);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<VersionUpdateBean> call, Throwable t) {

            }
        });
    }

    /**
     * 检查新版本
     */
    public boolean hasUpdate(String newVersion, String oldVersion) {
        // Compares the dotted segments of each version one by one as integers. Old "1.2.3"
        // against new "1.3.0" first differs at 2 < 3, so there is an update.
        try {
            String[] split = oldVersion.split("\\.");
            String[] split_new = newVersion.split("\\.");
            if (split != null && split_new != null) {
                // Loops over the longer segment count; a missing segment counts as 0 ("1.2"
                // against "1.2.1" is an update). Empty or non-numeric segments, or a segment
                // beyond int range, throw and make the result false.
                for (int i = 0; i < Math.max(split.length, split_new.length); i++) {
                    int o = i < split.length ? Integer.parseInt(split[i]) : 0;
                    int n = i < split_new.length ? Integer.parseInt(split_new[i]) : 0;
                    if (o != n) {
                        return o < n;
                    }
                }
            }
        } catch (Exception ex) {
            return false;
        }
        // Reached when every segment matches, e.g. "1.2" against "1.2.0", so equal versions are no
        // update.
        return false;
    }

    /**
     * 下载文件
     */
    private void showDownloadDialog(final String downurl, String message, final String title, boolean isForce) {
        // 构造软件下载对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 给下载对话框设置标题
        builder.setCancelable(false);
        // The builder starts non-cancelable and only the optional branch below re-enables it, so a
        // forced dialog can be left only through its buttons.
        builder.setTitle("发现新版本");
        // 给下载对话框设置内容
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        } else {
            // A null or empty message shows an empty body rather than none.
            builder.setMessage("");
        }
        // 设置确定按钮
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The version name is passed on as the download title.
                openDownLoadService(UiMainActivity.this, downurl, title);
                dialog.dismiss();
            }
        });
        // Forced: the negative button closes the whole activity. Optional: it only dismisses, and
        // back or an outside tap also closes the dialog.
        if (isForce) {
            // 设置取消按钮
            builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //强制更新时关闭即退出
                    dialog.dismiss();
                    UiMainActivity.this.finish();
                }
            });
        } else {
            builder.setCancelable(true);
            // 设置取消按钮
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 隐藏当前对话框
                    dialog.dismiss();

                }
            });
        }

        // 显示下载对话框
        builder.show();
    }

    /**
     * 启动并绑定下载服务
     */
    private static void openDownLoadService(final Context context, final String DownloadUrl, final String filename) {
        // Results reported by the download service are received but not acted on.
        final ICallbackResult callback = new ICallbackResult() {

            @Override
            public void OnBackResult(Object o) {

            }
        };

        ServiceConnection conn = new ServiceConnection() {
            /**
             * 服务被断开的时候调用
             */
            public void onServiceDisconnected(ComponentName name) {
            }

            /**
             * 服务被绑定成功之后执行
             */
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast holds because the intent below binds to DownloadServices.
                DownloadServices.DownloadBinder binder = (DownloadServices.DownloadBinder) service;
                binder.addCallback(callback);
                binder.start();
                // Unbinding right after start is fine because startService was called first, so
                // the service keeps running unbound.
                context.unbindService(this);
            }
        };
        // The service reads the URL and title from these two extras.
        Intent intent = new Intent(context, DownloadServices.class);
        intent.putExtra("download_url", DownloadUrl);
        intent.putExtra("title", filename);
        context.startService(intent);
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * 服务下载
     */
    private void goToDownload(String downURL) {
        // Starts the library's DownloadService with the URL under the "url" key.
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("url", downURL);
        startService(intent);
    }

    /**
     * Two presses of back within this many milliseconds close the activity.
     */
    private static final long WAIT_TIME = 2000L;
    private long TOUCH_TIME = 0;

    @Override
    public void onBackPressedSupport() {
        // TOUCH_TIME starts at 0, so the first press always shows the toast. Example: press at
        // t=10,000 sets TOUCH_TIME; a press at 11,500 is 1,500 ms later and finishes, while one at
        // 12,500 shows the toast again and resets the time.
        if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
            finish();
        } else {
            TOUCH_TIME = System.currentTimeMillis();
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清除广播注册
        unregisterReceiver(mReceiver);
        // Sets the App-wide isDown flag once the activity is destroyed.
        App.isDown = true;

    }

    /**
     * Restarts the screen: it keeps the current intent, finishes this instance and starts a new
     * one with the same intent, so every tab is rebuilt.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent in = UiMainActivity.this.getIntent();
            UiMainActivity.this.finish();
            UiMainActivity.this.startActivity(in);

        }
    }
}
