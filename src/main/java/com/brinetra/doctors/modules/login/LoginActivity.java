/*
 * Implements the doctor login screen: the user first picks a project, then submits a phone number
 * and password. Tapping the project row calls getDoctorJob, which fetches the project list, shows
 * a picker, and passes the chosen entry to setProgect. setProgect writes the project id, name and
 * server URL into SPUtils and the static fields of App. The submit and forget actions both refuse
 * to run while App.projId is empty. On a successful login the session is kept in App and SPUtils,
 * push is initialised, and UiMainActivity replaces this screen. PostTel events posted on the
 * default EventBus fill the phone field while the activity is registered, between onCreate and
 * onDestroy.
 */
package com.brinetra.doctors.modules.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.brinetra.doctors.App;
import com.brinetra.doctors.BaseAutoActivity;
import com.brinetra.doctors.R;
import com.brinetra.doctors.UiMainActivity;
import com.brinetra.doctors.custom.backTitle.TwoStageTitleView;
import com.brinetra.doctors.custom.password.PasswordEditText;
import com.brinetra.doctors.database.beans.Doctor;
import com.brinetra.doctors.database.common.OrmDaoFactory;
import com.brinetra.doctors.modules.myinfor.bean.ProjectBean;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.Contacts;
import com.brinetra.doctors.utils.DevicesTokenUtils;
import com.brinetra.doctors.utils.DialogUtils;
import com.brinetra.doctors.utils.JPushUtils;
import com.brinetra.doctors.utils.L;
import com.brinetra.doctors.utils.PermissionsChecker;
import com.brinetra.doctors.utils.SPUtils;
import com.brinetra.doctors.utils.TypeSafeUtils;
import com.j256.ormlite.dao.Dao;
import com.rey.material.widget.Button;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LoginActivity extends BaseAutoActivity implements View.OnClickListener {
    private TwoStageTitleView titleBar;
    /**
     * Account field. onResume fills it from the saved "telephone" value, onEventPostTel fills it
     * from events, and its text is sent as the login account.
     */
    public EditText phoneView;
    public PasswordEditText passwordView;
    ImageView deleteInput;
    public TextView forget;
    public TextView informed_consent;
    private Button submit;
    /**
     * Stays null until initDao creates it.
     */
    public Dao<Doctor, Integer> userDao;
    /**
     * Progress dialog for the login request. showDialog replaces it on each call, and the login
     * callbacks dismiss whichever one was created last.
     */
    SweetAlertDialog pDialog;
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    private static final int REQUEST_CODE = 0;
    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案

    public TextView project;
    public LinearLayout project_ll;
    /**
     * Three parallel lists filled from the same project response, so index i in each refers to the
     * same project. They are cleared and refilled together, which keeps a picker index valid
     * across all three.
     */
    List<String> projectNameList=new ArrayList<>();
    List<String> projectIdList=new ArrayList<>();
    List<String> projectDescList=new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.login_activity;
    }

    /**
     * Registration with EventBus is paired with the unregister in onDestroy, so PostTel events
     * reach this activity only while it exists.
     */
    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        EventBus.getDefault().register(this);
        mPermissionsChecker = new PermissionsChecker(this);
        initViews();
    }

    /**
     * Binds the views. Submit, forget, informed consent and the project row all route to onClick,
     * while the delete icon has its own listener that clears only the phone field.
     */
    public void initViews() {
        this.titleBar = findViewById(R.id.toolbar);
        titleBar.hideBack();
        this.phoneView = findViewById(R.id.account);
        this.passwordView = findViewById(R.id.password);
        this.deleteInput = findViewById(R.id.delete_input);
        forget = findViewById(R.id.forget);
        project = findViewById(R.id.project);
        project_ll = findViewById(R.id.project_ll);
        informed_consent = findViewById(R.id.informed_consent);
        informed_consent.setOnClickListener(this);
        project_ll.setOnClickListener(this);
        deleteInput.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginActivity.this.phoneView.setText("");
                    }
                });

        this.submit = (Button) this.findViewById(R.id.submit);
        this.submit.setOnClickListener(this);
        forget.setOnClickListener(this);
    }

    /**
     * Runs on every return to this screen. It reloads the phone number stored by the last
     * successful login and shows App.projName, so a project picked earlier is displayed again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String telephone = (String) SPUtils.get(this, "telephone", "");
        phoneView.setText(telephone);
        project.setText(App.projName);
        // Moves the cursor to the end of a restored number. It is skipped when nothing was saved,
        // e.g. a first launch with the default "".
        if (!TextUtils.isEmpty(phoneView.getText().toString())) {
            phoneView.setSelection(telephone.length());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Creates the DAO lazily. Only the first call while the field is still null builds it, and
     * later calls reuse the same instance.
     */
    public void initDao() {
        if (userDao == null) {
            userDao = OrmDaoFactory.createDao(this.getBaseContext(), Doctor.class);
        }
    }

    // 提示自动获取权限
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
        builder.setTitle(R.string.help);
        builder.setMessage(R.string.string_help_text);
        // 拒绝并退出应用按钮
        builder.setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                LoginActivity.this.finish();
            }
        });
        // 启动应用权限设置页面
        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    // 跳转到应用的权限设置页面
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    /**
     * Checks the phone field first, then the password field. An empty value shows a toast and
     * sends no request; only when both are non-empty is the request queued with the phone,
     * password and device UDID.
     */
    public void login() {
        // Read before validation because the same UDID is sent with the login call and later
        // passed to JPushUtils.init.
        final String udid = DevicesTokenUtils.getUDID(this);
        L.d("设备号:" + udid);
        final String telephone = phoneView.getText().toString();
        final String password = passwordView.getText().toString();

        if (TextUtils.isEmpty(telephone)) {
            Toast.makeText(this.getBaseContext(), "请输入手机号!", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(this.getBaseContext(), "请输入密码!", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog is created before enqueue so that pDialog is already set when either
            // callback dismisses it.
            showDialog();
            // Unlike getDoctorJob, the login service comes from App.getRetrofit rather than from a
            // locally built Retrofit.
            RESTService restService = App.getRetrofit(this).create(RESTService.class);
            restService.login(telephone, password, udid).enqueue(new retrofit2.Callback<Doctor>() {
                @Override
                public void onResponse(Call<Doctor> call, Response<Doctor> response) {
                    Doctor user = response.body();
                    // Only HTTP 200 counts as success. Any other status, e.g. 401 or 500,
                    // dismisses the dialog and shows the wrong-account-or-password error.
                    if (response.code() == 200) {
                        App.users = user;
                        App.token = user.token;
                        App.userId = user.id;
                        App.projectArr = user.projectArr;
                        // The current project id decides which SPUtils key pair receives a copy of
                        // the credentials. An id outside "1"–"5", "7" and "8", e.g. "6", stores no
                        // copy here but still saves the generic keys below.
                        if(App.projId.equals("1")){
                            SPUtils.put(LoginActivity.this,"glw",telephone);
                            SPUtils.put(LoginActivity.this,"glwpassword",password);
                        }else if(App.projId.equals("2")){
                            SPUtils.put(LoginActivity.this,"dxn",telephone);
                            SPUtils.put(LoginActivity.this,"dxnpassword",password);
                        }else if(App.projId.equals("3")){
                            SPUtils.put(LoginActivity.this,"yrs",telephone);
                            SPUtils.put(LoginActivity.this,"yrspassword",password);
                        }else if(App.projId.equals("4")){
                            SPUtils.put(LoginActivity.this,"abt",telephone);
                            SPUtils.put(LoginActivity.this,"abtpassword",password);
                        }else if(App.projId.equals("5")){
                            SPUtils.put(LoginActivity.this,"修改泰瑞沙医学表2017.8",telephone);
                            SPUtils.put(LoginActivity.this,"trspassword",password);
                        }else if(App.projId.equals("7")){
                            SPUtils.put(LoginActivity.this,"wqy",telephone);
                            SPUtils.put(LoginActivity.this,"wqtpassword",password);
                        }else if(App.projId.equals("8")){
                            SPUtils.put(LoginActivity.this,"jkw",telephone);
                            SPUtils.put(LoginActivity.this,"jkwpassword",password);
                        }
                        // These generic keys are overwritten on every successful login;
                        // "telephone" is the value onResume puts back into the phone field.
                        SPUtils.put(LoginActivity.this, "telephone", telephone);
                        SPUtils.put(LoginActivity.this, "password", password);
                        SPUtils.put(LoginActivity.this, "token", user.token);
                        SPUtils.put(LoginActivity.this, "auto", true);
                        JPushUtils.init(LoginActivity.this, udid);

                        // The dialog is dismissed before the main screen starts and this activity
                        // finishes, so it does not stay attached to a finishing window.
                        pDialog.dismiss();
                        Intent intent = new Intent(LoginActivity.this.getBaseContext(), UiMainActivity.class);
                        LoginActivity.this.startActivity(intent);
                        LoginActivity.this.finish();
                    } else {
                        pDialog.dismiss();
                        DialogUtils.showErrorDialog(LoginActivity.this, "账号或密码错误");
                    }
                }

                @Override
                public void onFailure(Call<Doctor> call, Throwable t) {
                    pDialog.dismiss();
                    DialogUtils.showErrorDialog(LoginActivity.this, getResources().getString(R.string.tips_net));
                }
            });
        }
    }

    /**
     * Each call builds a new progress dialog. It cannot be cancelled, so it stays up until a login
     * callback dismisses it.
     */
    public void showDialog() {
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("登录中...");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /**
     * Both forget and submit require a project to be chosen first. forget also passes the trimmed
     * phone number on to the reset screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget:
                if (App.projId.equals("")) {
                    Toast.makeText(this, "请先选择项目", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getBaseContext(), ForgetPasswordActivity.class);
                    intent.putExtra("telephone", phoneView.getText().toString().trim());
                    startActivity(intent);
                }
                break;
            case R.id.informed_consent:
                startActivity(new Intent(getBaseContext(), InformedContentActivity.class));
                break;
            case R.id.project_ll:
                getDoctorJob();

                break;
            case R.id.submit:
                if(App.projId.equals("")){
                    Toast.makeText(this,"请先选择项目再登录",Toast.LENGTH_SHORT).show();
                }else{
                    login();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills the phone field from a posted PostTel and moves focus to the password field so the
     * user can type it next. A null event is ignored.
     */
    @Subscribe
    public void onEventPostTel(PostTel tel) {
        if (tel != null) {
            // The field is cleared before the new number is set.
            phoneView.setText("");
            phoneView.setText(tel.tel);
            passwordView.setFocusableInTouchMode(true);
            passwordView.requestFocus();
        }
    }

    /**
     * Builds its own Retrofit against Contacts.ITEM_SERVER_TEST with the fastjson converter and
     * the client from TypeSafeUtils, independent of App.getRetrofit. The loading dialog is
     * dismissed on the success, non-200 and failure paths.
     */
    private void getDoctorJob() {
        final SweetAlertDialog dialog = DialogUtils.showDialog(this, "正在加载...");
        OkHttpClient okHttpClient = null;
        try {
            okHttpClient = TypeSafeUtils.getOkHttpClient(this);
        } catch (Exception e) {
            Log.d("tag", "https exception = " + e.getMessage());
            e.printStackTrace();
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Contacts.ITEM_SERVER_TEST)
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .client(okHttpClient)
                .build();
        RESTService api2 = retrofit.create(RESTService.class);

        retrofit2.Call<List<ProjectBean>> call = api2.getProjects();
        call.enqueue(new retrofit2.Callback<List<ProjectBean>>() {
            @Override
            public void onResponse(retrofit2.Call<List<ProjectBean>> call, Response<List<ProjectBean>> response) {
                    int code = response.code();
                    if (code == 200) {
                        List<ProjectBean> list = response.body();

                        // A null or empty body shows a no-data toast and opens no picker, and the
                        // three lists keep their earlier contents.
                        if(list != null && list.size() > 0){
                            projectNameList.clear();
                            projectIdList.clear();
                            projectDescList.clear();
                            for (int i = 0; i < list.size(); i++) {
                                projectNameList.add(list.get(i).getName());
                                projectIdList.add(list.get(i).getId());
                                projectDescList.add(list.get(i).getDesc());
                            }
                            // The picker shows only the names; the ids and descs stay in their
                            // parallel lists for lookup by index.
                            DialogUtils.showListDialog(LoginActivity.this, "请选择项目", projectNameList,
                                    "确定","取消", new DialogUtils.IOnSelectedListener() {
                                @Override
                                public void onSelected(Object o) {
                                    String name=projectNameList.get((int)o);
                                    App.projName = name;
                                    String proid = projectIdList.get((int)o);
                                    String mi = projectDescList.get((int)o);
                                    setProgect(proid,mi,name);
                                    project.setText(name);
                                }
                            },-1);
                        }else{
                            Toast.makeText(LoginActivity.this,"没有相关数据",Toast.LENGTH_SHORT).show();
                        }

                        // Dismisses the loading dialog once the picker or no-data toast is shown;
                        // the picker itself stays open for the user.
                        dialog.dismiss();
                    } else {
                        // Any non-200 status is reported with the same no-data toast as an empty
                        // list.
                        dialog.dismiss();
                        Toast.makeText(LoginActivity.this, "没有相关数据", Toast.LENGTH_SHORT).show();
                    }
            }

            @Override
            public void onFailure(retrofit2.Call<List<ProjectBean>> call, Throwable t) {
                // Transport failures show the shared network tip after closing the loading dialog.
                dialog.dismiss();
                DialogUtils.showErrorDialog(LoginActivity.this, getResources().getString(R.string.tips_net));
            }

        });
    }

    /*测试所用环境项目数据*/
    private List<ProjectBean> getTestServer() {
       List<ProjectBean> list=new ArrayList<>();
        ProjectBean projectBean=new ProjectBean();
        projectBean.setId("1");
        projectBean.setName("格列卫");
        projectBean.setDesc("https://alpha.example");
        ProjectBean projectBean2=new ProjectBean();
        projectBean2.setId("2");
        projectBean2.setName("达希纳");
        projectBean2.setDesc("https://alpha.example");
        ProjectBean projectBean3=new ProjectBean();
        projectBean3.setId("3");
        projectBean3.setName("易瑞沙");
        projectBean3.setDesc("https://bravo.example");
        ProjectBean projectBean4=new ProjectBean();
        projectBean4.setId("4");
        projectBean4.setName("爱必妥");
        projectBean4.setDesc("https://charlie.example");
        ProjectBean projectBean5=new ProjectBean();
        projectBean5.setId("5");
        projectBean5.setName("泰瑞沙");
        projectBean5.setDesc("https://bravo.example");
        ProjectBean projectBean6=new ProjectBean();
        projectBean6.setId("7");
        projectBean6.setName("维全特");
        projectBean6.setDesc("https://alpha.example");
        ProjectBean projectBean7=new ProjectBean();
        projectBean7.setId("8");
        projectBean7.setName("捷恪卫");
        projectBean7.setDesc("https://alpha.example");
        list.add(projectBean);
        list.add(projectBean2);
        list.add(projectBean3);
        list.add(projectBean4);
        list.add(projectBean5);
        list.add(projectBean6);
        list.add(projectBean7);
        return list;
    }

    private List<ProjectBean> getDevServer() {
        List<ProjectBean> list=new ArrayList<>();
        ProjectBean projectBean=new ProjectBean();
        projectBean.setId("1");
        projectBean.setName("格列卫");
        projectBean.setDesc("https://delta.example");
        ProjectBean projectBean2=new ProjectBean();
        projectBean2.setId("2");
        projectBean2.setName("达希纳");
        projectBean2.setDesc("https://delta.example");
        ProjectBean projectBean3=new ProjectBean();
        projectBean3.setId("3");
        projectBean3.setName("易瑞沙");
        projectBean3.setDesc("https://echo.example");
        ProjectBean projectBean4=new ProjectBean();
        projectBean4.setId("4");
        projectBean4.setName("爱必妥");
        projectBean4.setDesc("https://foxtrot.example");
        ProjectBean projectBean5=new ProjectBean();
        projectBean5.setId("5");
        projectBean5.setName("泰瑞沙");
        projectBean5.setDesc("https://echo.example");
        ProjectBean projectBean6=new ProjectBean();
        projectBean6.setId("7");
        projectBean6.setName("维全特");
        projectBean6.setDesc("https://golf.example");
        ProjectBean projectBean7=new ProjectBean();
        projectBean7.setId("8");
        projectBean7.setName("捷恪卫");
        projectBean7.setDesc("https://golf.example");
        list.add(projectBean);
        list.add(projectBean2);
        list.add(projectBean3);
        list.add(projectBean4);
        list.add(projectBean5);
        list.add(projectBean6);
        list.add(projectBean7);
        return list;
    }

    private List<ProjectBean> getEfServer() {
        List<ProjectBean> list=new ArrayList<>();
        ProjectBean projectBean=new ProjectBean();
        projectBean.setId("1");
        projectBean.setName("格列卫");
        projectBean.setDesc("https://alpha.example");
        ProjectBean projectBean2=new ProjectBean();
        projectBean2.setId("2");
        projectBean2.setName("达希纳");
        projectBean2.setDesc("https://alpha.example");
        ProjectBean projectBean3=new ProjectBean();
        projectBean3.setId("3");
        projectBean3.setName("易瑞沙");
        projectBean3.setDesc("https://hotel.example");
        ProjectBean projectBean4=new ProjectBean();
        projectBean4.setId("4");
        projectBean4.setName("爱必妥");
        projectBean4.setDesc("https://charlie.example");
        ProjectBean projectBean5=new ProjectBean();
        projectBean5.setId("5");
        projectBean5.setName("泰瑞沙");
        projectBean5.setDesc("https://hotel.example");
        ProjectBean projectBean6=new ProjectBean();
        projectBean6.setId("7");
        projectBean6.setName("维全特");
        projectBean6.setDesc("https://alpha.example");
        ProjectBean projectBean7=new ProjectBean();
        projectBean7.setId("8");
        projectBean7.setName("捷恪卫");
        projectBean7.setDesc("https://alpha.example");
        list.add(projectBean);
        list.add(projectBean2);
        list.add(projectBean3);
        list.add(projectBean4);
        list.add(projectBean5);
        list.add(projectBean6);
        list.add(projectBean7);
        return list;
    }

    /**
     * Persists the chosen project and points the app at its server. The desc gets a trailing
     * slash, so a desc of "base" is stored as "base/". App.http, Contacts.SERVER and the saved
     * "projecet_http" value all receive that same string, and setting App.projId here is what
     * unlocks forget and submit in onClick.
     */
    private void setProgect(String proid, String mi,String name) {
        SPUtils.put(this, "projecet_id",proid);
        SPUtils.put(this, "projecet_name",name);
        SPUtils.put(this, "projecet_http",mi+"/");
        // Nulled in the same step as the new base URL.
        App.mTypeSafeRetrofit=null;
        App.projId = proid;
        App.http=mi+"/";
        Contacts.SERVER = mi+"/";
    }

    private void startPermissionsActivity() {}
}
