/*
 * Shows a tab strip that swaps one of several child fragments into R.id.container_layout, with a
 * header text that lets the user switch the active project. The tab titles are chosen from
 * App.projId: projects 3, 4, 5 and 7 get three titles, every other project gets four. The root
 * view, the tab strip and the child fragments are built on the first onCreateView and then reused.
 * Picking a project writes App.projId and App.projName, saves both through SPUtils and sends a
 * Contacts.ACTION_SELECT broadcast.
 */
package com.brinetra.doctors.modules.followup.glw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.utils.Contacts;
import com.brinetra.doctors.utils.DialogUtils;
import com.brinetra.doctors.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 *  随访
 */
public class FragmentFollow extends SupportFragment {
    Context context;
    TabLayout tabLayout;
    TextView project_tv;
    private FindFollowListFragment findFollowListFragment;
    private FindMedicineFragment findMedicineFragment;
    private FragmentPauseRecovery pauseRecoveryFragment;
    private FragmentRecipe fragmentRecipe;
    View view;

    /**
     * projectName and projectId are parallel lists. They are rebuilt from App.projectArr on each
     * header click, so row i of the dialog matches position i in both.
     */
    List<String> projectName=new ArrayList<>();
    List<String> projectId=new ArrayList<>();
    /**
     * Recomputed on every onCreateView, but initTabLayout reads it into the strip only on the
     * first inflate.
     */
    String[] tabs ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Example: projId "5" gives three titles, so tab position 2 ("电子处方") swaps in
        // pauseRecoveryFragment. projId "1" gives four titles, and position 3 swaps in
        // fragmentRecipe.
        if (!App.projId.equals("4") && !App.projId.equals("3") && !App.projId.equals("5") && !App.projId.equals("7")){
            tabs  = new String[]{"待随访", "医学确认", "继续领药", "电子处方"};
        }else {
            tabs  = new String[]{"待随访", "医学确认", "电子处方"};
        }
        // The cached view keeps the tabs and child fragments across calls. A later call only
        // detaches the view from its previous parent, because a view cannot be added to a second
        // parent.
        if (view==null){
            view=inflater.inflate(R.layout.activity_follow,container,false);
            tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
            project_tv = (TextView) view.findViewById(R.id.project_tv);
            project_tv.setText(App.projName);
            project_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing first keeps repeated clicks from appending App.projectArr a second
                    // time.
                    projectId.clear();
                    projectName.clear();
                    for (int i=0;i<App.projectArr.size();i++){
                        projectId.add(App.projectArr.get(i).id);
                        projectName.add(App.projectArr.get(i).name);
                    }
                    DialogUtils.showListDialog(getActivity(), "请选择慈善项目", projectName, "确定", "取消", new DialogUtils.IOnSelectedListener() {
                        @Override
                        public void onSelected(Object value) {
                            // value is the chosen row index, cast to int. It indexes both lists,
                            // so they must stay in the same order as the dialog rows.
                            App.projName = projectName.get((int) value);
                            App.projId = projectId.get((int) value);
                            SPUtils.put(getActivity(), "projecet_id", App.projId);
                            SPUtils.put(getActivity(), "projecet_name", App.projName);
                            project_tv.setText(App.projName);
                            // The intent carries no extras, so a receiver has to read the new
                            // project from App.
                            Intent event_select = new Intent(Contacts.ACTION_SELECT);
                            getActivity().sendBroadcast(event_select);
                        }
                    }, -1);
                }
            });
            // The child fragments are created once. Each tab switch replaces the container with
            // these same instances, so the fields they cache, such as their views, survive a
            // switch.
            findFollowListFragment = new FindFollowListFragment();
            findMedicineFragment = new FindMedicineFragment();
            pauseRecoveryFragment=new FragmentPauseRecovery();
            fragmentRecipe=new FragmentRecipe();
            initTabLayout();
        }else{
            //缓存的rootView需要判断是否已经被加过parent,如果有parent需要从parent删除,

            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }

        }
        context = getActivity();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resetting the header text on each start shows any change made to App.projName while this
        // fragment was stopped.
        project_tv.setText(App.projName);
    }

    /**
     * The first list is committed before the tabs are added. The listener is set only after the
     * tabs exist: adding the first tab selects it, and a listener set earlier would run a second
     * replace.
     */
    public void initTabLayout() {
        getFragmentManager().beginTransaction().replace(R.id.container_layout, findFollowListFragment, "FindFollowListFragment").commit();

        tabLayout.addTab(tabLayout.newTab().setText(tabs[0]));
        tabLayout.addTab(tabLayout.newTab().setText(tabs[1]));
        tabLayout.addTab(tabLayout.newTab().setText(tabs[2]));
        // The fourth tab is added whenever the four-title array was chosen. tabs[3] exists only
        // in the four-title array.
        if (tabs.length > 3) {
        tabLayout.addTab(tabLayout.newTab().setText(tabs[3]));
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                int position=tab.getPosition();
                // Positions map to fragments by index. With three titles, position 3 never occurs,
                // so fragmentRecipe is never shown.
                switch (position){
                    case 0:
                        getFragmentManager().beginTransaction().replace(R.id.container_layout, findFollowListFragment, "FindFollowListFragment").commit();
                        break;
                    case 1:
                        getFragmentManager().beginTransaction().replace(R.id.container_layout, findMedicineFragment, "FindMedicineFragment").commit();
                        break;
                    case 2:
                        getFragmentManager().beginTransaction().replace(R.id.container_layout, pauseRecoveryFragment, "FragmentPauseRecovery").commit();
                        break;
                    case 3:
                        getFragmentManager().beginTransaction().replace(R.id.container_layout, fragmentRecipe, "FragmentRecipe").commit();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public static FragmentFollow newInstance() {
        return new FragmentFollow();
    }
}
