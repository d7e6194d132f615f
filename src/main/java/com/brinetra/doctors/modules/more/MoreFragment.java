/*
 * Fragment that inflates a layout with four clickable rows and sends all their clicks to itself.
 * View references are captured in onCreateView and listeners are attached in onActivityCreated, so
 * the views exist before any listener is set. onClick reacts to the clean_cache and version ids,
 * each by showing a cancelable success dialog; other ids fall through the switch.
 */
package com.brinetra.doctors.modules.more;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.brinetra.doctors.R;

public class MoreFragment extends Fragment implements View.OnClickListener {
    /**
     * Argument key under which newInstance stores its message string.
     */
    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    /**
     * Assigned in onCreateView; onActivityCreated depends on these already being set when it
     * attaches listeners.
     */
    View cleanCache, usedHelp, aboutUs, versionUpdate;
    LinearLayout clean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 获取和绑定控件
        View view = inflater.inflate(R.layout.more_fragment_layout, container, false);
        cleanCache = view.findViewById(R.id.clean_cache);
        usedHelp = view.findViewById(R.id.used_help);
        aboutUs = view.findViewById(R.id.about_us);
        versionUpdate = view.findViewById(R.id.version);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 设置控件监听
        cleanCache.setOnClickListener(this);// 清理缓存
        usedHelp.setOnClickListener(this);// 使用帮助
        aboutUs.setOnClickListener(this);// 关于我们
        versionUpdate.setOnClickListener(this);// 版本更新
    }

    // 创建并且返回一个Fragment实例
    public static Fragment newInstance(String message) {
        // The Bundle is sized for its single message argument, which the fragment can read back
        // through getArguments().
        Fragment fragment = new MoreFragment();
        Bundle args = new Bundle(1);
        args.putString(EXTRA_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // The switch has no default branch, so ids with no matching case do nothing.
        switch (v.getId()) {
            case R.id.clean_cache:
                // getContext() supplies the host context the dialog needs to build its window.
                SweetAlertDialog s = new SweetAlertDialog(getContext(),SweetAlertDialog.SUCCESS_TYPE);
                s.setTitleText("清除缓存完成");
                s.setCancelable(true);
                s.show();
                break;
            case R.id.version:
                // 同上设置对话框
                SweetAlertDialog dialog = new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE);
                dialog.setTitleText("恭喜您，已是最新版本");
                dialog.setCancelable(true);
                dialog.show();
                break;
        }
    }

}
