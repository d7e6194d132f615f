/*
 * Shows the doctor's message inbox: a banner carousel, a header with summaries of department and
 * follow-up messages, and a paged, searchable message list that is filled from REST calls.
 * onAttach creates the REST service and registers for EventBus. onCreateView inflates the layout
 * once and reuses it afterwards. onStart wires the pull-to-refresh and load-more listeners and
 * starts a refresh. Tapping a row marks that message read and opens a screen chosen by the message
 * category and the current project id in App. Tapping the project title loads the project list,
 * switches the global project settings and logs in again, and backName/backId/backDes let a failed
 * switch be rolled back.
 */
package com.brinetra.doctors.modules.message.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.database.beans.Doctor;
import com.brinetra.doctors.eventbus.Event;
import com.brinetra.doctors.modules.followup.abt.activity.FollowABTActivity;
import com.brinetra.doctors.modules.followup.abt.activity.MedicalABTActivity2_2;
import com.brinetra.doctors.modules.followup.abt.activity.MedicalABTActivity3_PD;
import com.brinetra.doctors.modules.followup.abt.activity.MedicalABTActivityAgain;
import com.brinetra.doctors.modules.followup.abt.activity.MedicalABTActivityLow;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicineListBean;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.FollowDXNActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.FollowLeukemiaActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.FollowProtuberansActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.FollowStromalTumorActivity;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.activity.GlwNewDiseaseActivity;
import com.brinetra.doctors.modules.followup.jkw.JKWFollowActivity;
import com.brinetra.doctors.modules.followup.jkw.JKWMedicalActivity;
import com.brinetra.doctors.modules.followup.trs.NewMedicialTRSActivity;
import com.brinetra.doctors.modules.followup.wqt.activity.WQTMedicineActivity;
import com.brinetra.doctors.modules.followup.wqt.activity.WqtFollowActivity;
import com.brinetra.doctors.modules.followup.yrs.activity.FollowTRSActivity;
import com.brinetra.doctors.modules.followup.yrs.activity.FollowYRSActivity;
import com.brinetra.doctors.modules.followup.yrs.activity.MedicalYRSActivity;
import com.brinetra.doctors.modules.login.LoginActivity;
import com.brinetra.doctors.modules.message.ChangeDoctorActivity;
import com.brinetra.doctors.modules.message.DoseConfirmationActivity;
import com.brinetra.doctors.modules.message.YFMessageListActivity;
import com.brinetra.doctors.modules.message.YFMessageListInfoActivity;
import com.brinetra.doctors.modules.message.adapter.MessageAdapter;
import com.brinetra.doctors.modules.message.bean.AdDomain;
import com.brinetra.doctors.modules.message.bean.ItemsBean;
import com.brinetra.doctors.modules.message.bean.MessageBean;
import com.brinetra.doctors.modules.myinfor.bean.ProjectBean;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.Contacts;
import com.brinetra.doctors.utils.DevicesTokenUtils;
import com.brinetra.doctors.utils.DialogUtils;
import com.brinetra.doctors.utils.EMUtils;
import com.brinetra.doctors.utils.JPushUtils;
import com.brinetra.doctors.utils.L;
import com.brinetra.doctors.utils.SPUtils;
import com.brinetra.doctors.utils.T;
import com.brinetra.doctors.utils.TypeSafeUtils;
import com.brinetra.doctors.utils.ufille.UFileOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.yokeyword.fragmentation.SupportFragment;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * One onClick handler serves the follow-up summary, the department summary, the search icon and
 * the project title, and it tells them apart by view id.
 */
public class MessageFragment extends SupportFragment implements View.OnClickListener {
    private MessageAdapter mAdapter;
    private SwipeRefreshLayoutFinal mRefreshLayout;
    private ListViewFinal message_listView;
    private ConvenientBanner topView;

    /**
     * Intent extra key set to true only when diseaseId "4" opens FollowLeukemiaActivity, so that
     * screen can tell this case apart from diseaseId "1".
     */
    private static final String IS_PH_ALL = "phall";
    /**
     * Built in onAttach, which runs before onCreateView, so getBanners can use it during the first
     * view creation.
     */
    RESTService restService;

    private LinearLayout fragment_message_unit_msg;//科室消息
    private LinearLayout fragment_message_yf_msg; //随访消息
    private TextView yifang_tv_message_time; //随访消息时间
    private TextView yifang_tv_message_info; //随访消息内容
    private TextView cishanhui_tv_message_time; //次沙会消息时间
    private TextView cishanhui_tv_message_info; //次沙会消息内容
    private TextView project_tv;

    private ImageView searchIV;

    private View headerView;

    View view;
    /**
     * Page counter for load-more, with a fixed page size of 10, so each request asks for offset
     * index*10. Refresh and a new search reset it to 0, and a failed or empty page decrements it
     * again. Example: after two load-mores index is 2 and the request uses offset 20.
     */
    int index = 0;
    //顶部tab

    TabLayout tabLayout;
    /**
     * Keyword filter passed to getMessage, where null means no filter. Load-more keeps the current
     * filter, while pull-to-refresh clears it back to null.
     */
    private String searchContent = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached in a field and survives later onCreateView calls. On reuse
        // it is detached from its old parent first, because Android throws if a View that already
        // has a parent is added to another one. The backup project values are captured only on
        // this first creation.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_message_fragment, container, false);
            tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
            backName = App.projName;
            backId = App.projId;
            backDes = Contacts.SERVER;
            // Must run before initView, because initView writes to the cishanhui text views that
            // live in the header and adds headerView to the list.
            getHeaderView(savedInstanceState);
            initView();
            getBanners();
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so the listeners are set again and the list reloads each time the
        // fragment starts. The project label is reset because App.projName can change while the
        // fragment is stopped.
        initSwipeView();

        // Keeps the title in step with App.projName, which can change while the fragment is
        // stopped.
        project_tv.setText(App.projName);
    }

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    private void initView() {
        topView = (ConvenientBanner) view.findViewById(R.id.banner);
        project_tv = (TextView) view.findViewById(R.id.project_tv);
        project_tv.setOnClickListener(this);
        project_tv.setText(App.projName);

        fragment_message_yf_msg = (LinearLayout) view.findViewById(R.id.fragment_message_yf_msg);
        yifang_tv_message_time = (TextView) view.findViewById(R.id.yifang_tv_message_time);
        yifang_tv_message_info = (TextView) view.findViewById(R.id.yifang_tv_message_info);
        searchIV = (ImageView) view.findViewById(R.id.search_iv);
        searchIV.setOnClickListener(this);
        // Only the first entry of each shared message list is summarised. A null or empty list
        // blanks both text views instead of reading index 0.
        if (Contacts.efangMsgList == null || Contacts.efangMsgList.size() == 0) {
            yifang_tv_message_time.setText("");
            yifang_tv_message_info.setText("");
        } else {
            yifang_tv_message_time.setText(Contacts.efangMsgList.get(0).msgTimeString);
            yifang_tv_message_info.setText(Contacts.efangMsgList.get(0).msgInfo);
        }
        if (Contacts.zongMsgList == null || Contacts.zongMsgList.size() == 0) {
            cishanhui_tv_message_time.setText("");
            cishanhui_tv_message_info.setText("");
        } else {
            cishanhui_tv_message_time.setText(Contacts.zongMsgList.get(0).msgTimeString);
            cishanhui_tv_message_info.setText(Contacts.zongMsgList.get(0).msgInfo);
        }
        fragment_message_yf_msg.setOnClickListener(this);

        message_listView = (ListViewFinal) view.findViewById(R.id.message_listView);
        // The header goes in before setAdapter, so it takes list position 0. On first creation
        // mAdapter is still null here, and initAdapter installs the real adapter once data
        // arrives.
        message_listView.addHeaderView(headerView);
        message_listView.setAdapter(mAdapter);

        mRefreshLayout = (SwipeRefreshLayoutFinal) view.findViewById(R.id.message_refresh_layout);
        message_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // 列表有一个头部视图，位置需减一
                int row = position - 1;
                // readMessage only queues an asynchronous call, so the jump below happens at once
                // without waiting for the server. Example: tapping list position 3 uses data row 2
                // for both calls.
                readMessage(mAdapter.getDatas().get(row).id, row);
                jumpToDefferentByType(mAdapter.getItem(row));
            }
        });
    }

    private void getHeaderView(Bundle savedInstanceState) {
        // Inflated with no parent because it is attached later as a list header through
        // addHeaderView.
        headerView = getLayoutInflater(savedInstanceState).inflate(R.layout.message_header_view, null);
        fragment_message_unit_msg = (LinearLayout) headerView.findViewById(R.id.fragment_message_unit_msg);
        fragment_message_unit_msg.setOnClickListener(this);
        cishanhui_tv_message_time = (TextView) headerView.findViewById(R.id.cishanhui_tv_message_time);
        cishanhui_tv_message_info = (TextView) headerView.findViewById(R.id.cishanhui_tv_message_info);
    }

    private void showInputSearchDialog() {
        final EditText et = new EditText(getContext());
        et.setHint("输入关键字");
        new AlertDialog.Builder(getContext()).setTitle("搜索").setView(et)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The input is trimmed, so input made only of whitespace counts as empty.
                        // An empty input resets the filter to null, which keeps load-more from
                        // sending a blank filter.
                        searchContent = et.getText().toString().trim();
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Toggling the soft input with HIDE_NOT_ALWAYS closes the keyboard that
                        // was opened for the EditText.
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                        if (TextUtils.isEmpty(searchContent)) {
                            searchContent = null;
                            Toast.makeText(_mActivity, "内容不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            // A new search restarts paging, so the first page of matches is
                            // requested from offset 0.
                            index = 0;
                            getData(0, 10, searchContent);
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }


    /**
     * 加在轮播图图片
     */
    public void getBanners() {


        // Called once per view creation. The banner is filled only when the HTTP code is 200 and
        // the body's own code is 0. Any other HTTP code shows a toast, and a network failure shows
        // an error dialog.
        Call<AdDomain> call = restService.cpapBanner(1, "1");

        call.enqueue(new Callback<AdDomain>() {
            @Override
            public void onResponse(Call<AdDomain> call, Response<AdDomain> response) {


                if (response.code() == 200) {
                    AdDomain adDomain = response.body();
                    // A body code other than 0 is ignored without any message, and the carousel
                    // stays empty.
                    if (adDomain.code == 0) {
                        initBanner(adDomain.data);
                    }


                } else {
                    T.showShort(getContext(), R.string.http_error);

                }
            }

            @Override
            public void onFailure(Call<AdDomain> call, Throwable t) {

                DialogUtils.showErrorDialog(getActivity(), getResources().getString(R.string.tips_net));


            }
        });

    }

    /**
     * Marks the message read on the server. On HTTP 200 it only redraws the list and does not
     * change the local item. It also stops any refresh spinner, whether the call succeeds or
     * fails.
     */
    public void readMessage(String msgid, final int position) {


        Call<Object> call = restService.readMessage(msgid);

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                if (response.code() == 200) {

                    mAdapter.notifyDataSetChanged();
                } else {
                    T.showShort(getContext(), R.string.http_error);

                }
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                mRefreshLayout.setRefreshing(false);

                DialogUtils.showErrorDialog(getActivity(), getResources().getString(R.string.tips_net));


            }
        });

    }


    /**
     * Routes by category: 1 and 5 build a GlwMedicineListBean and pick a screen by App.projId, 4
     * opens dose confirmation, -1 shows plain content, and 7 opens doctor change. Any other
     * category does nothing.
     */
    private void jumpToDefferentByType(ItemsBean msg) {
        if (msg.category == 1) {

            GlwMedicineListBean glwMedicineListBean = new GlwMedicineListBean();
            glwMedicineListBean.address = msg.related.address;
            glwMedicineListBean.diseaseType = msg.related.diseaseName;
            glwMedicineListBean.patientName = msg.related.patientName;
            glwMedicineListBean.photo = msg.related.photoUrl;
            glwMedicineListBean.projectName = msg.related.project;
            glwMedicineListBean.telephone = msg.related.telephone;
            glwMedicineListBean.diseaseId = msg.related.diseaseId;
            // For category 1 the bean id comes from msg_flag. Category 5 instead uses related.id
            // for both id and applyId.
            glwMedicineListBean.id = msg.related.msg_flag;


            Intent intent = new Intent();
            intent.putExtra("datas", glwMedicineListBean);
            intent.putExtra("type", "1");
            intent.putExtra("msgId", msg.id);
            intent.putExtra("isMsg", true);
            // The isfirst extra is true only when related.isfirst equals "1". A null value is
            // stored in Contacts.is_first as "" rather than null.
            intent.putExtra("isfirst", "1".equals(msg.related.isfirst == null ? "" : msg.related.isfirst));
            Contacts.is_first = msg.related.isfirst == null ? "" : msg.related.isfirst;
            // Projects "1" and "2" share routing by diseaseId, where only diseaseId "1" differs
            // per project. Any other or null diseaseId opens GlwNewDiseaseActivity. Example:
            // projId "2" with diseaseId "1" opens FollowDXNActivity. A projId outside the listed
            // values starts no screen.
            if (App.projId.equals("1") || App.projId.equals("2")) {
                if ("1".equals(msg.related.diseaseId)) {
                    if (App.projId.equals("1")) {
                        intent.setClass(getActivity(), FollowLeukemiaActivity.class);
                    } else if (App.projId.equals("2")) {
                        intent.setClass(getActivity(), FollowDXNActivity.class);
                    }
                    getActivity().startActivity(intent);
                } else if ("2".equals(msg.related.diseaseId)) {
                    intent.setClass(getActivity(), FollowStromalTumorActivity.class);
                    getActivity().startActivity(intent);
                } else if ("3".equals(msg.related.diseaseId)) {
                    intent.setClass(getActivity(), FollowProtuberansActivity.class);
                    getActivity().startActivity(intent);
                } else if ("4".equals(msg.related.diseaseId)) {
                    intent.setClass(getActivity(), FollowLeukemiaActivity.class);
                    intent.putExtra(IS_PH_ALL, true);
                    getActivity().startActivity(intent);
                } else {
                    intent.setClass(getActivity(), GlwNewDiseaseActivity.class);
                    getActivity().startActivity(intent);
                }

            } else if (App.projId.equals("3")) {
                intent.setClass(getActivity(), FollowYRSActivity.class);
                getActivity().startActivity(intent);
            } else if (App.projId.equals("4")) {
                intent.setClass(getActivity(), FollowABTActivity.class);
                // For aidmodelId "19" the extra isLow is added, so the same follow-up screen opens
                // in its low variant.
                if (msg.related.aidmodelId.equals("19")) {
                    intent.putExtra("isLow", true);
                }
                getActivity().startActivity(intent);
            } else if (App.projId.equals("5") || App.projId.equals("9")) {
                intent.setClass(getActivity(), FollowTRSActivity.class);
                getActivity().startActivity(intent);
            } else if (App.projId.equals("7")) {
                intent.setClass(getActivity(), WqtFollowActivity.class);
                getActivity().startActivity(intent);
            } else if (App.projId.equals("8")) {
                intent.setClass(getActivity(), JKWFollowActivity.class);
                getActivity().startActivity(intent);
            }

        } else if (msg.category == 4) {
            // Dose confirmation gets only the related id and the message id. It is started through
            // the fragment rather than the activity.
            Intent intent = new Intent(getActivity(), DoseConfirmationActivity.class);
            intent.putExtra("id", msg.related.id);
            intent.putExtra("msgId", msg.id);
            startActivity(intent);
        } else if (msg.category == -1) {
            Intent intent = new Intent(getActivity(), YFMessageListInfoActivity.class);
            // Null content is passed as "" so the info screen always receives a string.
            intent.putExtra("info", msg.content == null ? "" : msg.content);
            startActivity(intent);
        } else if (msg.category == 5) {

            GlwMedicineListBean glwMedicineListBean = new GlwMedicineListBean();
            glwMedicineListBean.address = msg.related.address;
            glwMedicineListBean.diseaseType = msg.related.diseaseName;
            glwMedicineListBean.patientName = msg.related.patientName;
            glwMedicineListBean.photo = msg.related.photoUrl;
            glwMedicineListBean.projectName = msg.related.project;
            glwMedicineListBean.telephone = msg.related.telephone;
            glwMedicineListBean.id = msg.related.id;
            glwMedicineListBean.applyId = msg.related.id;
            glwMedicineListBean.diseaseId = msg.related.diseaseId;


            Intent intent = new Intent();
            intent.putExtra("datas", glwMedicineListBean);
            intent.putExtra("type", "2");
            intent.putExtra("msgId", msg.id);
            intent.putExtra("isMsg", true);
            // Unlike category 1, the raw isfirst value is stored here, so Contacts.is_first can
            // become null for this category.
            intent.putExtra("isfirst", "1".equals(msg.related.isfirst));
            Contacts.is_first = msg.related.isfirst;
            if (App.projId.equals("1") || App.projId.equals("2")) {
                if ("1".equals(msg.related.diseaseId)) {
                    if (App.projId.equals("1")) {
                        intent.setClass(getActivity(), FollowLeukemiaActivity.class);
                    } else if (App.projId.equals("2")) {
                        intent.setClass(getActivity(), FollowDXNActivity.class);
                    }
                    getActivity().startActivity(intent);
                } else if ("2".equals(msg.related.diseaseId)) {
                    intent.setClass(getActivity(), FollowStromalTumorActivity.class);
                    getActivity().startActivity(intent);
                } else if ("3".equals(msg.related.diseaseId)) {
                    intent.setClass(getActivity(), FollowProtuberansActivity.class);
                    getActivity().startActivity(intent);
                } else if ("4".equals(msg.related.diseaseId)) {
                    intent.setClass(getActivity(), FollowLeukemiaActivity.class);
                    intent.putExtra(IS_PH_ALL, true);
                    getActivity().startActivity(intent);
                } else {
                    intent.setClass(getActivity(), GlwNewDiseaseActivity.class);
                    getActivity().startActivity(intent);
                }
            } else if (App.projId.equals("3")) {

                intent.setClass(getActivity(), MedicalYRSActivity.class);
                getActivity().startActivity(intent);

            } else if (App.projId.equals("4")) {

                // Project "4" routes by aidmodelId: "19" opens the low screen and "20" opens the
                // PD screen. "21" opens the Again screen when helpMode is "2" and
                // MedicalABTActivity2_2 otherwise. Any other value also falls back to
                // MedicalABTActivity2_2.
                if ("19".equals(msg.related.aidmodelId)) {
                    intent.setClass(getActivity(), MedicalABTActivityLow.class);
                    getActivity().startActivity(intent);
                } else if ("20".equals(msg.related.aidmodelId)) {

                    intent.setClass(getActivity(), MedicalABTActivity3_PD.class);
                    getActivity().startActivity(intent);
                } else if ("21".equals(msg.related.aidmodelId)) {

                    if ("2".equals(msg.related.helpMode)) {
                        intent.setClass(getActivity(), MedicalABTActivityAgain.class);
                        getActivity().startActivity(intent);
                    } else {
                        intent.setClass(getActivity(), MedicalABTActivity2_2.class);
                        getActivity().startActivity(intent);
                    }

                } else {


                    intent.setClass(getActivity(), MedicalABTActivity2_2.class);
                    getActivity().startActivity(intent);
                }

            } else if (App.projId.equals("5") || App.projId.equals("9")) {
                intent.setClass(getActivity(), NewMedicialTRSActivity.class);
                getActivity().startActivity(intent);
            } else if (App.projId.equals("7")) {
                intent.setClass(getActivity(), WQTMedicineActivity.class);
                getActivity().startActivity(intent);
            } else if (App.projId.equals("8")) {
                intent.setClass(getActivity(), JKWMedicalActivity.class);
                getActivity().startActivity(intent);
            }
        } else if (msg.category == 7) {
            // The change-doctor screen receives the patient details as separate extras. Age and
            // gender are concatenated with "" so that they always travel as strings.
            Intent intent = new Intent(getActivity(), ChangeDoctorActivity.class);
            intent.putExtra("id", msg.related.id);
            intent.putExtra("msgId", msg.id);
            intent.putExtra("isOld", msg.related.isold);
            intent.putExtra("patientId", msg.related.patientId);
            intent.putExtra("address", msg.related.address);
            intent.putExtra("telephone", msg.related.telephone);
            intent.putExtra("patientName", msg.related.patientName);
            intent.putExtra("photoUrl", msg.related.photoUrl);
            intent.putExtra("age", "" + (msg.related.age));
            intent.putExtra("gender", "" + (msg.related.gender));
            intent.putExtra("project", msg.related.project);
            getActivity().startActivity(intent);
        }


    }

    /**
     * Starts automatic paging every 5000 ms and supplies one holder per page. The two mipmaps
     * serve as the normal and focused page dots.
     */
    private void initBanner(List<AdDomain.DataBean> list) {

        //设置自动轮播
        topView.startTurning(5000);

        //设置数据
        topView.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {


            @Override
            public NetworkImageHolderView createHolder() {
                // Glide is bound to the host activity, so image loads follow that activity's
                // lifecycle.
                return new NetworkImageHolderView(Glide.with(getActivity()));
            }
        }, list)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
    }


    /**
     * Static, so a holder keeps no reference to the fragment. The carousel calls createView once
     * per page and UpdateUI with that page's data.
     */
    static class NetworkImageHolderView implements Holder<AdDomain.DataBean> {

        private ImageView imageView;
        RequestManager rm;

        public NetworkImageHolderView(RequestManager _rm) {

            rm = _rm;

        }

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, AdDomain.DataBean _imgObj) {


            // The raw url is turned into an authorised URL by UFileOptions.getAuthUrl, and all
            // whitespace is stripped before Glide loads it into this page's view.
            rm.load(replaceBlank(UFileOptions.getAuthUrl(_imgObj.url))).into(imageView);


        }
    }

    /**
     * Returns "" for null input. Otherwise the pattern removes every whitespace run, including
     * tabs and line breaks. Example: " a b\n" becomes "ab".
     */
    private static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");

            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    @Override
    public void onResume() {
        super.onResume();

        //开始自动翻页
        topView.startTurning(5000);


    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        topView.stopTurning();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both summaries open YFMessageListActivity, and the int extra "type" selects the
            // list: 2 for follow-up and 1 for department.
            case R.id.fragment_message_yf_msg:
                Intent yifangIntent = new Intent(getActivity(), YFMessageListActivity.class);
                yifangIntent.putExtra("type", 2);
                startActivity(yifangIntent);
                break;
            case R.id.fragment_message_unit_msg:
                Intent ksIntent = new Intent(getActivity(), YFMessageListActivity.class);
                ksIntent.putExtra("type", 1);
                startActivity(ksIntent);
                break;
            case R.id.search_iv:
                showInputSearchDialog();
                break;
            case R.id.project_tv:
                getDoctorJob();
                break;
        }
    }

    /**
     * Reads the stored credentials for the newly selected App.projId from SPUtils, with each
     * project using its own keys and "0" as the default. A projId with no branch, such as "9",
     * keeps empty strings. Either way login is then called.
     */
    private void selectProject() {
        String name = "";
        String password = "";
        if (App.projId.equals("1")) {
            name = (String) SPUtils.get(getActivity(), "glw", "0");
            password = (String) SPUtils.get(getActivity(), "glwpassword", "0");
        } else if (App.projId.equals("2")) {
            name = (String) SPUtils.get(getActivity(), "dxn", "0");
            password = (String) SPUtils.get(getActivity(), "dxnpassword", "0");
        } else if (App.projId.equals("3")) {
            name = (String) SPUtils.get(getActivity(), "yrs", "0");
            password = (String) SPUtils.get(getActivity(), "yrspassword", "0");
        } else if (App.projId.equals("4")) {
            name = (String) SPUtils.get(getActivity(), "abt", "0");
            password = (String) SPUtils.get(getActivity(), "abtpassword", "0");
        } else if (App.projId.equals("5")) {
            name = (String) SPUtils.get(getActivity(), "修改泰瑞沙医学表2017.8", "0");
            password = (String) SPUtils.get(getActivity(), "trspassword", "0");
        } else if (App.projId.equals("7")) {
            name = (String) SPUtils.get(getActivity(), "wqy", "0");
            password = (String) SPUtils.get(getActivity(), "wqtpassword", "0");
        } else if (App.projId.equals("8")) {
            name = (String) SPUtils.get(getActivity(), "jkw", "0");
            password = (String) SPUtils.get(getActivity(), "jkwpassword", "0");
        }
        login(name, password);
    }

    /**
     * Refresh resets paging and clears the search, then requests offset 0. Load-more raises index
     * first, so the first load-more asks for offset 10. autoRefresh starts a load so the list is
     * current whenever onStart runs.
     */
    public void initSwipeView() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                index = 0;
                searchContent = null;
                getData(0, 10, searchContent);
            }
        });
        message_listView.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void loadMore() {
                index++;
                loadMoreData(index * 10, 10, searchContent);
            }
        });
        mRefreshLayout.autoRefresh();
    }


    /**
     * Requests count items from offset with the fixed arguments "2" and "4" and the optional
     * filter. A non-empty result replaces the whole list through initAdapter. An empty result or
     * null body shows the no-data toast inside a try that swallows any exception. The spinner
     * stops on every response path.
     */
    private void getData(int offset, int count, String content) {

        Call<MessageBean> call = restService.getMessage(offset, count, "2", "4",content);

        call.enqueue(new Callback<MessageBean>() {
            @Override
            public void onResponse(Call<MessageBean> call, Response<MessageBean> response) {
                if (response.code() == 200) {
                    MessageBean sbean = response.body();

                    if (sbean != null && sbean.items.size() > 0) {

                        initAdapter(sbean.items);


                    } else {
                        try {
                            T.showShort(getContext(), R.string.no_data);
                        } catch (Exception ex) {

                        }
                    }

                } else {
                    T.showShort(getContext(), R.string.http_error);

                }
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<MessageBean> call, Throwable t) {

                mRefreshLayout.setRefreshing(false);
                DialogUtils.showErrorDialog(getActivity(), getResources().getString(R.string.tips_net));


            }
        });


    }

    /**
     * Appends the next page through notifyAdapter. An empty page, a non-200 code or a failure
     * decrements index, so the next scroll asks for the same offset again. Example: index 3 asks
     * offset 30, an empty reply returns index to 2, and the next load-more asks 30 again.
     */
    private void loadMoreData(int offset, int count, String content) {
        Call<MessageBean> call = restService.getMessage(offset, count, "2", "4", content);

        call.enqueue(new Callback<MessageBean>() {
            @Override
            public void onResponse(Call<MessageBean> call, Response<MessageBean> response) {
                if (response.code() == 200) {

                    MessageBean sbean = response.body();
                    if (sbean != null && sbean.items.size() > 0) {

                        notifyAdapter(sbean.items);

                    } else {
                        index--;
                        T.showShort(getContext(), R.string.no_data);

                    }

                } else {
                    index--;
                    T.showShort(getContext(), R.string.http_error);

                }
                mRefreshLayout.setRefreshing(false);
                // Load-more completion is signalled on every response path, and in onFailure too,
                // so the list footer can accept the next load-more.
                message_listView.onLoadMoreComplete();
            }

            @Override
            public void onFailure(Call<MessageBean> call, Throwable t) {

                index--;
                mRefreshLayout.setRefreshing(false);
                message_listView.onLoadMoreComplete();

                DialogUtils.showErrorDialog(getActivity(), getResources().getString(R.string.tips_net));


            }
        });
    }

    /**
     * The first non-null result creates the adapter and installs it. Later results clear the
     * adapter's existing list and refill it in place, keeping the same adapter instance. If the
     * activity is gone, no adapter is created.
     */
    private void initAdapter(List<ItemsBean> datas) {

        if (mAdapter == null) {
            if (getActivity() != null && datas != null) {
                mAdapter = new MessageAdapter(getActivity(), datas);
                message_listView.setAdapter(mAdapter);
            }
        } else {

            if (mAdapter.getDatas() != null) {
                mAdapter.getDatas().clear();
                mAdapter.getDatas().addAll(datas);
                mAdapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * Requires mAdapter to have been created already by initAdapter. It appends to the adapter's
     * own list and then redraws.
     */
    private void notifyAdapter(List<ItemsBean> datas) {
        mAdapter.getDatas().addAll(datas);
        mAdapter.notifyDataSetChanged();
    }

    //切换前的项目信息，切换失败时恢复
    String backName;
    /**
     * Set on first view creation and again after every successful login. toLogin writes them back
     * into App, Contacts and SPUtils. backDes holds the value of Contacts.SERVER.
     */
    String backId;
    String backDes;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Created on attach so that it exists before onCreateView. The EventBus registration here
        // is paired with the unregister in onDetach.
        restService = App.getRetrofit(getActivity()).create(RESTService.class);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventRefresh(Event event) {
        // Only UPDATE_JPUSH_MESSAGE triggers a reload. Every other event is ignored.
        if (event == Event.UPDATE_JPUSH_MESSAGE) {
            mRefreshLayout.autoRefresh();
        }
    }

    SweetAlertDialog pDialog;

    /**
     * Shows the progress dialog and posts the credentials with the device UDID. On HTTP 200 it
     * stores the returned doctor in App, records the new project as the backup, sets up push and
     * messaging, broadcasts ACTION_SELECT and reloads the list. A non-200 code or a failure
     * dismisses the dialog and calls toLogin.
     */
    public void login(final String username, final String password) {

        final String udid = DevicesTokenUtils.getUDID(getActivity());
        L.d("设备号:" + udid);
        showDialog();
        App.getRetrofit(getActivity()).create(RESTService.class).login(username, password, udid).enqueue(new Callback<Doctor>() {
            @Override
            public void onResponse(Call<Doctor> call, Response<Doctor> response) {
                if (response.code() == 200) {
                    T.showShort(getActivity(), "切换成功");
                    pDialog.dismiss();
                    Doctor doctor = response.body();
                    App.users = doctor;
                    App.token = doctor.token;
                    App.userId = doctor.id;
                    App.projectArr = doctor.projectArr;
                    // Recording the new project here makes it the one that a later failed switch
                    // restores.
                    backId = App.projId;
                    backName = App.projName;
                    backDes = Contacts.SERVER;

                    JPushUtils.init(getActivity(), udid);
                    EMUtils.login(getActivity(), username);
                    Intent intent = new Intent(Contacts.ACTION_SELECT);
                    getActivity().sendBroadcast(intent);
                    getData(0, 10, searchContent);
                } else {
                    pDialog.dismiss();
                    toLogin();
                }
            }

            @Override
            public void onFailure(Call<Doctor> call, Throwable t) {
                pDialog.dismiss();
                toLogin();
            }
        });
    }


    /**
     * Replaces pDialog on each call, and login's callbacks dismiss it. It is not cancelable, so
     * the user waits for the login result.
     */
    public void showDialog() {
        pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("正在切换...");
        pDialog.setCancelable(false);
        pDialog.show();
    }


    /**
     * Parallel lists: the same index in all three describes the same project. getDoctorJob fills
     * them and the dialog's selected index reads them.
     */
    List<String> projectNameList = new ArrayList<>();
    List<String> projectIdList = new ArrayList<>();
    List<String> projectDescList = new ArrayList<>();

    /**
     * Builds its own Retrofit against Contacts.ITEM_SERVER_TEST with the fastjson converter and
     * the OkHttp client from TypeSafeUtils. If creating the client throws, the exception is only
     * logged and the variable stays null.
     */
    private void getDoctorJob() {

        final SweetAlertDialog sweetAlertDialog = DialogUtils.showDialog(getActivity(), "正在加载...");
        OkHttpClient okHttpClient = null;

        try {
            okHttpClient = TypeSafeUtils.getOkHttpClient(getContext());
        } catch (Exception e) {
            Log.d("tag", "https exception = " + e.getMessage());
            e.printStackTrace();
        }
        Retrofit retrofit;

        retrofit = new Retrofit.Builder()
                .baseUrl(Contacts.ITEM_SERVER_TEST)
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .client(okHttpClient)
                .build();

        RESTService mService = retrofit.create(RESTService.class);

        Call<List<ProjectBean>> call = mService.getProjects();
        call.enqueue(new Callback<List<ProjectBean>>() {

            @Override
            public void onResponse(Call<List<ProjectBean>> call, Response<List<ProjectBean>> response) {

                if (response.code() == 200) {
                    List<ProjectBean> list = response.body();

                    // All three lists are cleared before refilling, so opening the dialog again
                    // does not duplicate entries.
                    if (list != null && list.size() > 0) {
                        projectNameList.clear();
                        projectIdList.clear();
                        projectDescList.clear();
                        for (int i = 0; i < list.size(); i++) {
                            projectNameList.add(list.get(i).getName());
                            projectIdList.add(list.get(i).getId());
                            projectDescList.add(list.get(i).getDesc());
                        }
                        // The selected position arrives as an Object and is cast to int to index
                        // the three parallel lists.
                        DialogUtils.showListDialog(getActivity(), "请选择项目", projectNameList, "确定", "取消", new DialogUtils.IOnSelectedListener() {
                            @Override
                            public void onSelected(Object object) {

                                if (projectNameList != null) {
                                    // App.projName is set here before setProgect, which assigns it
                                    // again together with the other project globals.
                                    App.projName = projectNameList.get((int) object);
                                    String projId = projectIdList.get((int) object);
                                    String desc = projectDescList.get((int) object);
                                    setProgect(projId, desc, App.projName);
                                } else {
                                    Toast.makeText(getContext(), "请选择项目", Toast.LENGTH_SHORT).show();
                                }


                            }
                        }, -1);

                    } else {
                        Toast.makeText(getActivity(), "没有相关数据", Toast.LENGTH_SHORT).show();
                    }
                    sweetAlertDialog.dismiss();
                } else {
                    sweetAlertDialog.dismiss();

                    Toast.makeText(getActivity(), "没有相关数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ProjectBean>> call, Throwable t) {
                sweetAlertDialog.dismiss();
                DialogUtils.showErrorDialog(getActivity(), getResources().getString(R.string.tips_net));
            }
        });
    }

    /**
     * Persists the chosen project, nulls the cached App.mTypeSafeRetrofit and updates the global
     * id, name and base URL, where desc D becomes "D/". These globals must be set before
     * selectProject, because it picks the credential keys from App.projId.
     */
    private void setProgect(String id, String desc, String name) {

        SPUtils.put(getActivity(), "projecet_id", id);
        SPUtils.put(getActivity(), "projecet_name", name);
        SPUtils.put(getActivity(), "projecet_http", desc + "/");
        App.mTypeSafeRetrofit = null;
        App.projId = id;
        App.projName = name;
        App.http = desc + "/";
        Contacts.SERVER = desc + "/";
        selectProject();

    }

    /**
     * Offers two choices. The first listener rolls App, Contacts, SPUtils and the title back to
     * the backup project. backDes is reused as the URL as it stands, since it already came from
     * Contacts.SERVER. The second listener opens LoginActivity and finishes the host activity.
     */
    public void toLogin() {

        DialogUtils.showConfirmDialog(getActivity(), "提示", "您从未登录过该项目，登录该项目才能切换？", "取消", "去登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                App.mTypeSafeRetrofit = null;
                App.projId = backId;
                App.projName = backName;
                Contacts.SERVER = backDes;
                App.http = backDes;
                SPUtils.put(getActivity(), "projecet_id", backId);
                SPUtils.put(getActivity(), "projecet_name", backName);
                SPUtils.put(getActivity(), "projecet_http", backDes);
                project_tv.setText(App.projName);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
    }


}
