/*
 * Fragment that shows a doctor screen with a title bar that has no back button and two clickable
 * layout areas. onCreateView inflates the layout once and keeps the same view in a field. Later
 * calls detach that cached view from its old parent and return it again. The fragment itself
 * listens for clicks on both areas.
 */
package com.brinetra.doctors.modules.doctor;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brinetra.doctors.R;
import com.brinetra.doctors.custom.backTitle.TwoStageTitleView;

import me.yokeyword.fragmentation.SupportFragment;

public class DoctorFragment extends SupportFragment implements View.OnClickListener {
    View view;
    TabLayout tabLayout;
    private TwoStageTitleView tstv;
    private DoctorFragment doctorFragment;
    RelativeLayout rel_tongdao_fragment, rel_yifang_fragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only on the first call, so the same view and its state are reused
        // when the view hierarchy is rebuilt.
        if (view == null) {
            view = inflater.inflate(R.layout.doctor_fragment, container, false);
            tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);

            tstv = (TwoStageTitleView) view.findViewById(R.id.doctor_title);
            //隐藏返回键
            tstv.hideBack();
            doctorFragment = new DoctorFragment();
            rel_tongdao_fragment = (RelativeLayout) view.findViewById(R.id.rel_tongdao_fragment);
            rel_yifang_fragment = (RelativeLayout) view.findViewById(R.id.rel_yifang_fragment);
            rel_tongdao_fragment.setOnClickListener(this);
            rel_yifang_fragment.setOnClickListener(this);
        } else {
            // A view can have only one parent, and adding a view that already has one throws. The
            // cached view is therefore removed from its previous container before it is returned.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }


    /**
     * Factory that returns a fresh instance with no arguments.
     */
    public static DoctorFragment newInstance() {
        return new DoctorFragment();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_tongdao_fragment:
                break;
            case R.id.rel_yifang_fragment:
                break;

        }
    }
}
