/*
 * Hosts the same four-tab screen as the activity, but as a fragment whose tabs are child fragments
 * in its own container. onCreateView registers a receiver on the host activity, builds or restores
 * the children, then initView registers on EventBus and wires the bottom bar to mFragments by
 * position. StartBrotherEvent posts open a new fragment from here. onDestroyView undoes both the
 * EventBus and receiver registrations.
 */
package com.brinetra.doctors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinetra.doctors.custom.BottomBar;
import com.brinetra.doctors.custom.BottomBarTab;
import com.brinetra.doctors.custom.tabHost.MyFragmentTabHost;
import com.brinetra.doctors.eventbus.ColumnEvent;
import com.brinetra.doctors.eventbus.StartBrotherEvent;
import com.brinetra.doctors.eventbus.TabSelectedEvent;
import com.brinetra.doctors.modules.doctor.DoctorFragment;
import com.brinetra.doctors.modules.followup.glw.FragmentFollow;
import com.brinetra.doctors.modules.message.fragment.MessageFragment;
import com.brinetra.doctors.modules.myinfor.fragment.UserFragment;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.Contacts;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 与主页交互
 *
 */
public class UiMainFragment extends SupportFragment {
    private RESTService restService;
    /**
     * Registered on the host activity in onCreateView and unregistered in onDestroyView.
     */
    MyReceiver mReceiver;
    Bundle savedInstanceStates;

    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;

    private static Boolean isExit = false;

    /**
     * Indexed by tab position; the four entries match the four tabs added in initView.
     */
    private SupportFragment[] mFragments = new SupportFragment[4];

    public MyFragmentTabHost mTabHost;
    private BottomBar mBottomBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Contacts.ACTION_SELECT);
        mReceiver = new MyReceiver();
        // The receiver is tied to the host activity, so the same activity must unregister it.
        getActivity().registerReceiver(mReceiver, intentFilter);
        savedInstanceStates = savedInstanceState;

        // Must run before initView, because the tab listener reads mFragments.
        initFragment(savedInstanceState);
        initView(view);
        return view;
    }

    /**
     * The tabs are child fragments loaded into this fragment's fl_tab_container. Only a fresh
     * start loads them; a restore finds the restored children and refills the array with them.
     */
    public void initFragment(Bundle savedInstanceState) {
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
            mFragments[0] = findChildFragment(MessageFragment.class);
            if (App.projId.equals("1")) {
                mFragments[SECOND] = findChildFragment(FragmentFollow.class);
            } else
                mFragments[SECOND] = findChildFragment(FragmentFollow.class);
            mFragments[2] = findChildFragment(DoctorFragment.class);
            mFragments[3] = findChildFragment(UserFragment.class);
        }
    }

    /**
     * Returns a fragment with an empty argument bundle.
     */
    public static UiMainFragment newInstance() {
        Bundle args = new Bundle();
        UiMainFragment fragment = new UiMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView(View rootView) {
        // Paired with the unregister in onDestroyView; subscribing again while still registered
        // throws, so initView must run once for each view.
        EventBus.getDefault().register(this);

        mBottomBar = (BottomBar) rootView.findViewById(R.id.bottomBar);
        // _mActivity is the host activity held by SupportFragment.
        BottomBarTab msg = new BottomBarTab(_mActivity, R.mipmap.tab_message_select, getString(R.string.main_tab_name_msg));
        mBottomBar.addItem(msg)
                .addItem(new BottomBarTab(_mActivity, R.mipmap.tab_follow_select, getString(R.string.main_tab_name_follow)))
                .addItem(new BottomBarTab(_mActivity, R.mipmap.tab_doctor_select, getString(R.string.main_tab_name_doctor)))
                .addItem(new BottomBarTab(_mActivity, R.mipmap.tab_me_select, getString(R.string.main_tab_name_me)));
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Shows the chosen child and hides the previous one, both found by tab position.
                showHideFragment(mFragments[position], mFragments[prePosition]);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {
                // Reselecting a tab posts its position so the tab's subscribers can react.
                EventBus.getDefault().post(new TabSelectedEvent(position));
            }
        });
    }
    /**********************
     * Eventbus接收消息方法
     ********************/
    @Subscribe
    public void startBrother(StartBrotherEvent event) {
        // start is called on this fragment, so the new fragment opens over the whole tab screen
        // instead of inside one tab.
        start(event.targetFragment); //启动新的fragment
    }

    @Subscribe
    public void startColumn(ColumnEvent event) {
    }


    @Override
    public void onDestroyView() {
        //取消EventBus的注册
        EventBus.getDefault().unregister(this);
        // Unregisters on the same activity it was registered with, before the view goes away.
        getActivity().unregisterReceiver(mReceiver);
        super.onDestroyView();
    }

    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Restarts the host activity with its own intent, which rebuilds this fragment and its
            // tabs.
            Intent in = getActivity().getIntent();
            getActivity().finish();
            startActivity(in);

        }
    }
}
