/*
 * Builds the doctor's profile screen and routes its menu taps. onCreateView inflates the layout
 * once, binds every row's click listener to onClick, and keeps the root view for later calls.
 * onStart asks the REST service for the doctor's counts and writes them into the labels through
 * setData. onResume loads the avatar. Logging out and account cancellation both end in exit, which
 * clears push registration and the session held in static App fields, then restarts at the login
 * screen. The fragment registers with EventBus on attach and unregisters on detach.
 */
package com.brinetra.doctors.modules.myinfor.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.database.beans.Cancellation;
import com.brinetra.doctors.eventbus.Event;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.TestMultiDexClazz;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.TestXunfeiVoiceActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.TestGlwActivity;
import com.brinetra.doctors.modules.login.LoginActivity;
import com.brinetra.doctors.modules.myinfor.AmendPassActivity;
import com.brinetra.doctors.modules.myinfor.CommonProblemActivity;
import com.brinetra.doctors.modules.myinfor.ContactUsActivity;
import com.brinetra.doctors.modules.myinfor.InfoMaintainActivity;
import com.brinetra.doctors.modules.myinfor.MyPatientActivity;
import com.brinetra.doctors.modules.myinfor.RulesStatisticsActivity;
import com.brinetra.doctors.modules.myinfor.activity.PrivacyActivity;
import com.brinetra.doctors.modules.myinfor.bean.UserNumber;
import com.brinetra.doctors.modules.myinfor.bean.glwBean.DoctorInfoBean;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.DialogUtils;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.JPushUtils;
import com.brinetra.doctors.utils.ufille.UFileOptions;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserFragment extends SupportFragment implements View.OnClickListener {

    private App app;

    private UserFragment userFragment;
    private CircleImageView img_my_head;
    TextView tv_project, tv_my_drug_time, tv_my_followup, tv_my_number, tv_nickname, tv_my_online;
    private TextView tv_my_patient;
    private LinearLayout layout_privacy, layout_cancellation, layout_permissions;
    private LinearLayout my_ll_patient, my_ll_pass, my_ll_contact_me, my_ll_phone, my_ll_version, my_ll_problem, my_ll_rules;
    private Button my_ll_exit;
    TextView tv_info;
    TabLayout tabLayout;
    private RESTService restService;
    /**
     * Starts as a new, empty DoctorInfoBean and is passed unchanged as the "infos" extra when the
     * info text is tapped.
     */
    private DoctorInfoBean doctorInfo = new DoctorInfoBean();
    List<String> projectName = new ArrayList<>();
    List<String> projectId = new ArrayList<>();
    private LinearLayout glw_test;

    private LinearLayout dexMulti;
    private LinearLayout xun_fei_voice;
    /**
     * Root view kept between onCreateView calls, so the views are found and the listeners are
     * bound only once per fragment instance.
     */
    View view;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate and bind only on the first call; later calls reuse the same view and its
        // listeners.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_my, container, false);
            tabLayout = view.findViewById(R.id.tabLayout);
            userFragment = new UserFragment();
            img_my_head = (CircleImageView) view.findViewById(R.id.info_my_head);
            my_ll_patient = (LinearLayout) view.findViewById(R.id.my_ll_patient);
            my_ll_patient.setOnClickListener(this);
            my_ll_contact_me = (LinearLayout) view.findViewById(R.id.my_ll_contact_me);
            my_ll_contact_me.setOnClickListener(this);
            my_ll_problem = (LinearLayout) view.findViewById(R.id.my_ll_problem);
            my_ll_problem.setOnClickListener(this);
            my_ll_exit = (Button) view.findViewById(R.id.my_ll_exit);
            my_ll_exit.setOnClickListener(this);
            my_ll_pass = (LinearLayout) view.findViewById(R.id.notify_pwd);
            my_ll_pass.setOnClickListener(this);
            my_ll_rules = (LinearLayout) view.findViewById(R.id.my_ll_rules);
            my_ll_rules.setOnClickListener(this);
            layout_privacy = (LinearLayout) view.findViewById(R.id.layout_privacy);
            layout_cancellation = (LinearLayout) view.findViewById(R.id.layout_cancellation);
            layout_permissions = (LinearLayout) view.findViewById(R.id.layout_permissions);
            layout_privacy.setOnClickListener(this);
            layout_cancellation.setOnClickListener(this);
            layout_permissions.setOnClickListener(this);
            tv_info = view.findViewById(R.id.tv_info);
            tv_info.setOnClickListener(this);
            tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
            tv_project = view.findViewById(R.id.tv_project);
            tv_my_drug_time = view.findViewById(R.id.tv_my_drug_time);
            tv_my_followup = (TextView) view.findViewById(R.id.tv_my_followup);
            tv_my_number = (TextView) view.findViewById(R.id.tv_my_number);
            tv_my_patient = (TextView) view.findViewById(R.id.tv_my_patient);
            glw_test = view.findViewById(R.id.glw_test);
            glw_test.setOnClickListener(this);
            dexMulti = view.findViewById(R.id.multi_dex);
            dexMulti.setOnClickListener(this);

            xun_fei_voice = view.findViewById(R.id.xun_fei_voice);
            xun_fei_voice.setOnClickListener(this);
        } else {
            // A View can have only one parent, so the cached view is taken out of its old
            // container first; returning it while still attached would make the new container
            // throw IllegalStateException when it adds it.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }


        //这里获取App实例
        app = (App) getActivity().getApplicationContext();
        // Rebuilt on every onCreateView call; onStart and cancelAccount need it before they can
        // send requests.
        restService = App.getRetrofit(getActivity()).create(RESTService.class);


        return view;
    }

    @Override
    public void onStart() {
        // onStart runs each time the screen becomes visible, so the counts and names refresh on
        // every return to this tab or activity.
        super.onStart();

        getDoctorUserNumber();
        // App.users must be non-null here because it is dereferenced directly; only a null name
        // falls back to an empty label.
        tv_nickname.setText(App.users.name == null ? "" : App.users.name);
        tv_project.setText(App.projName + "患者援助项目");
    }

    /**
     * Factory used in place of the constructor; it passes no arguments, so all state comes from
     * the static App fields.
     */
    public static UserFragment newInstance() {
        return new UserFragment();
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        // Dispatches on the clicked view's id; an id with no case is ignored.
        switch (v.getId()) {
            //退出
            case R.id.my_ll_exit:
                // The first listener is the cancel button and only closes the dialog; the second
                // is the confirm button, which closes it and then logs out through exit.
                DialogUtils.showConfirmDialog(getActivity(), "退出", "是否退出当前账号？", "取消", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        exit();
                    }
                });
                break;
            //修改密码
            case R.id.notify_pwd:
                intent = new Intent(getActivity(), AmendPassActivity.class);
                startActivity(intent);
                break;
            case R.id.my_ll_rules:
                intent = new Intent(getActivity(), RulesStatisticsActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_info:
                Intent toInfoMaintain = new Intent(getActivity(), InfoMaintainActivity.class);
                // Sends the current doctorInfo object as extra data, so the next screen receives
                // whatever this field holds at the time of the tap.
                toInfoMaintain.putExtra("infos", doctorInfo);
                startActivity(toInfoMaintain);
                break;
            case R.id.my_ll_patient:
                intent = new Intent(getActivity(), MyPatientActivity.class);
                startActivity(intent);
                break;
            case R.id.my_ll_contact_me://意见反馈
                intent = new Intent(getActivity(), ContactUsActivity.class);
                startActivity(intent);
                break;
            case R.id.my_ll_problem://通用问题
                intent = new Intent(getActivity(), CommonProblemActivity.class);
                startActivity(intent);
                break;

            case R.id.layout_privacy://隐私协议
                intent = new Intent(getActivity(), PrivacyActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_cancellation://注销账号
                showCancellationDialog();
                break;
            case R.id.layout_permissions://应用权限
                showPermissionsDialog();
                break;
            case R.id.glw_test:
                intent = new Intent(getActivity(), TestGlwActivity.class);
                startActivity(intent);

                break;
            case R.id.multi_dex:
                intent = new Intent(getActivity(), TestMultiDexClazz.class);
                startActivity(intent);
                break;
            case R.id.xun_fei_voice:
                startActivity(new Intent(getActivity(), TestXunfeiVoiceActivity.class));
                break;
        }
    }


    /**
     * 应用权限弹窗
     */
    private void showPermissionsDialog() {
        // Shows the permissions text from resources; both buttons only close the dialog, so
        // nothing changes on either choice.
        DialogUtils.showConfirmDialog(getActivity(), "应用权限说明", getString(R.string.permissions_description), "取消", "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }


    //个人注销弹窗
    private void showCancellationDialog() {
        // Only the confirm button goes on to cancelAccount; cancel closes the dialog, and no
        // request is sent.
        DialogUtils.showConfirmDialog(getActivity(), "注销账号", "注销后，此账号数据将被删除，请谨慎操作！", "取消", "确认注销", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelAccount();
            }
        });
    }

    /**
     * Sends the logged-in user's telephone as the account key, so App.users must still be set when
     * this runs.
     */
    private void cancelAccount() {
        // Retrofit calls onResponse for any HTTP status, so the toast and logout run only for a
        // successful status; on an error status or a network failure the user is told and stays
        // logged in.
        restService.cancellation(App.users.telephone).enqueue(new Callback<Cancellation>() {
            @Override
            public void onResponse(Call<Cancellation> call, Response<Cancellation> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(getContext(), "注销失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(getContext(), "账号已注销，将退出登录", Toast.LENGTH_SHORT).show();
                exit();
            }

            @Override
            public void onFailure(Call<Cancellation> call, Throwable t) {
                Toast.makeText(getContext(), "注销失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Order matters here: the push alias is set to an empty string and the tags are cleared before
     * push is stopped, and the session statics are cleared only after the push calls, which still
     * use the activity context.
     */
    private void exit() {
        //注销推送
        JPushInterface.setAlias(getActivity(), "", null);
        JPushInterface.setTags(getActivity(), null, null);
        JPushInterface.stopPush(getActivity());
        JPushUtils.exit(getContext());
        // Clearing the user and token ends the session for every screen that reads these static
        // App fields.
        App.users = null;
        App.token = "";
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the task's back stack, so Back on the login
        // screen cannot return to this logged-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getActivity().startActivity(intent);
        getActivity().finish();
    }


    /**
     * Only status 200 updates the labels; any other status, including other 2xx codes, and any
     * network failure leave the previous values on screen.
     */
    private void getDoctorUserNumber() {
        restService.getDoctorUserNumber(App.userId).enqueue(new Callback<UserNumber>() {
            @Override
            public void onResponse(Call<UserNumber> call, Response<UserNumber> response) {
                if (response.code() == 200) {
                    UserNumber userNumber = response.body();
                    setData(userNumber);
                }
            }

            @Override
            public void onFailure(Call<UserNumber> call, Throwable t) {
            }
        });
    }


    /**
     * Writes the four counts with their unit suffixes, for example patientTotal 12 becomes "12人"
     * and followCount 5 becomes "5次".
     */
    private void setData(UserNumber userNumber) {
        tv_my_number.setText(userNumber.patientTotal + "人");
        tv_my_followup.setText(userNumber.followCount + "次");
        tv_my_patient.setText(userNumber.patientCount + "人");
        // The dose unit depends on the project: with projId "4" and sendNum 30 the label reads
        // "30瓶", while any other id gives "30片". Calling equals on the literal means a null projId
        // falls through to 片.
        if ("4".equals(App.projId)) {
            tv_my_drug_time.setText(userNumber.sendNum + "瓶");
        } else {
            tv_my_drug_time.setText(userNumber.sendNum + "片");
        }
    }


    @Override
    public void onResume() {
        // A stored photo key is first turned into an access URL by UFileOptions.getAuthUrl and
        // then loaded by GlideUtils. With no photo, Glide loads the bundled default head image
        // into the same view, so no earlier avatar is left showing.
        if (App.users.photo != null) {
            GlideUtils.with(getActivity(), UFileOptions.getAuthUrl(App.users.photo), img_my_head);
        } else {
            Glide.with(getActivity())
                    .load(R.mipmap.default_patient_head_img)
                    .into(img_my_head);
        }
        super.onResume();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registration is paired with the unregister in onDetach, so the default bus holds this
        // fragment only while it is attached. EventBus throws if the same subscriber registers
        // twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Without this unregister the default bus would keep a reference to the detached fragment
        // and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventRefresh(final Event event) {
    }

}
