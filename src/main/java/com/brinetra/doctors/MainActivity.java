/*
 * Home screen with four bottom tabs; selecting a tab replaces the fragment in R.id.container,
 * creating each fragment on first use and reusing that instance afterwards. onCreate registers a
 * receiver for Contacts.ACTION_SELECT and an EventBus subscriber, and onDestroy unregisters both.
 * The follow-up tab keeps two separate FragmentFollow instances and chooses between them by
 * App.projId.
 */
package com.brinetra.doctors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinetra.doctors.custom.ImageTextView.TImageBTextView;
import com.brinetra.doctors.eventbus.Event;
import com.brinetra.doctors.modules.doctor.DoctorFragment;
import com.brinetra.doctors.modules.followup.glw.FragmentFollow;
import com.brinetra.doctors.modules.message.fragment.MessageFragment;
import com.brinetra.doctors.modules.myinfor.fragment.UserFragment;
import com.brinetra.doctors.utils.Contacts;
import com.brinetra.doctors.utils.T;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseAutoActivity {
    public TabLayout mTab;
    MessageFragment messageFragment;
    /**
     * Instance shown when the project is Contacts.PRIJECT_DJM, kept apart from mFragmentFollow so
     * each has its own tag and state.
     */
    FragmentFollow mFragmentFollowdjm;
    FragmentFollow mFragmentFollow;
    DoctorFragment doctorFragment;
    UserFragment userFragment;
    MyReceiver mReceiver;
    /**
     * Holds the follow-up tab created in initTabLayout.
     */
    TabLayout.Tab tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Contacts.ACTION_SELECT);
        mReceiver = new MyReceiver();
        // Paired with unregisterReceiver in onDestroy; removing either side unbalances the
        // registration.
        registerReceiver(mReceiver, intentFilter);
        initView();
    }

    public void initView() {
        mTab = (TabLayout) findViewById(R.id.tabLayout);
        initTabLayout();
        // The selection listener is attached only after the tabs are added, so the first tab's
        // automatic selection never fires it; the message fragment has to be shown directly here.
        showHomeFragment();
        // EventBus rejects registration of a class that has no @Subscribe method, which onEventBus
        // provides.
        EventBus.getDefault().register(this);
    }

    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mReceiver);
    }

    @Subscribe
    public void onEventBus(Event event) {
        Event event1 = Event.UPDATE_PAUSE_RECOVERY_MSG;
    }

    private void initTabLayout() {
        // Arguments are label, unchecked icon, checked icon and starting icon; the first tab
        // starts with its selected icon because it is shown at launch. The order of the addTab
        // calls fixes the positions 0 to 3 used in the switch below.
        mTab.addTab(mTab.newTab().setCustomView(getTabView("消息", R.mipmap.tab_message,
                R.mipmap.tab_message_select, R.mipmap.tab_message_select)));
        tab = mTab.newTab().setCustomView(getTabView("随访", R.mipmap.tab_follow,
                R.mipmap.tab_follow_select, R.mipmap.tab_follow));
        mTab.addTab(tab);
        mTab.addTab(mTab.newTab().setCustomView(getTabView("医方", R.mipmap.tab_doctor,
                R.mipmap.tab_doctor_select, R.mipmap.tab_doctor)));
        mTab.addTab(mTab.newTab().setCustomView(getTabView("我的", R.mipmap.tab_me,
                R.mipmap.tab_me_select, R.mipmap.tab_me)));
        mTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The cast holds because getTabView(String, int, int, int) returns the inflated
                // custom_tab root as a TImageBTextView.
                TImageBTextView v = (TImageBTextView) tab.getCustomView();

                v.setTextColor(getResources().getColor(R.color.colorPrimary));
                v.setChecked();
                // Each case lazily creates its fragment and swaps it in with a fixed tag.
                switch (tab.getPosition()) {
                    case 0:
                        T.showShort(MainActivity.this, 0);
                        if (messageFragment == null)
                            messageFragment = MessageFragment.newInstance();
                        getSupportFragmentManager().beginTransaction().replace(R.id.container, messageFragment, "MessageFragment").commit();
                        break;
                    case 1:
                        T.showShort(MainActivity.this, 1);
                        // For example, when projId equals Contacts.PRIJECT_DJM the tab shows
                        // mFragmentFollowdjm under "FragmentFollowDJM"; any other project uses
                        // mFragmentFollow under "FragmentFollow".
                        if (App.projId.equals(Contacts.PRIJECT_DJM)) {
                            if (mFragmentFollowdjm == null)
                                mFragmentFollowdjm = FragmentFollow.newInstance();
                            getSupportFragmentManager().beginTransaction().replace(R.id.container, mFragmentFollowdjm, "FragmentFollowDJM").commit();
                        } else {
                            if (mFragmentFollow == null)
                                mFragmentFollow = FragmentFollow.newInstance();
                            getSupportFragmentManager().beginTransaction().replace(R.id.container, mFragmentFollow, "FragmentFollow").commit();
                        }

                        break;
                    case 2:
                        T.showShort(MainActivity.this, 2);
                        if (doctorFragment == null)
                            doctorFragment = DoctorFragment.newInstance();
                        getSupportFragmentManager().beginTransaction().replace(R.id.container, doctorFragment, "DoctorFragment").commit();
                        break;
                    case 3:
                        T.showShort(MainActivity.this, 3);
                        if (userFragment == null)
                            userFragment = UserFragment.newInstance();
                        getSupportFragmentManager().beginTransaction().replace(R.id.container, userFragment, "UserFragment").commit();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the unselected look: black text at size 12 and the unchecked icon.
                TImageBTextView v = (TImageBTextView) tab.getCustomView();
                v.setTextColor(getResources().getColor(R.color.black));
                v.setUnCheck();
                v.setTextSize(12);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Uses the same instance and tag as tab 0, so a later selection of that tab reuses this
     * fragment.
     */
    public void showHomeFragment() {
        if (messageFragment == null)
            messageFragment = MessageFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, messageFragment, "MessageFragment").commit();
    }

    /**
     * Inflates custom_tab and puts the text into its R.id.textView child.
     */
    public View getTabView(int position, String tabText) {
        View tabView = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        TextView tvTitle = (TextView) tabView.findViewById(R.id.textView);
        tvTitle.setText(tabText);
        ImageView ima = (ImageView) tabView.findViewById(R.id.imageView);
        return tabView;
    }

    /**
     * Treats the inflated root itself as the tab view: it stacks icon over text, registers d1 and
     * d2 as the unchecked and checked icons, and shows d3 at first.
     */
    public View getTabView(String textView, int d1, int d2, int d3) {
        View mView = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        TImageBTextView v = (TImageBTextView) mView;
        v.setOrientation(LinearLayout.VERTICAL);
        v.setText(textView);
        v.setCheckDrawable(d1, d2);
        v.setImageResource(d3);
        v.setTextSize(12);
        return v;
    }

    /**
     * Layout that BaseAutoActivity uses for this screen.
     */
    @Override
    public int getContentViewId() {
        return R.layout.main;
    }


}
