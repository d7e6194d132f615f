/*
 * Shows a pull-to-refresh list of GlwMedicineListBean rows that loads pages of 10 through
 * RESTService. Before each request, App.projId picks the endpoint: projects 3, 4, 5 and 7 use
 * getCpapRecipe with App.userId, and all others use getMedicineList with "3". A refresh resets
 * index to 1 and builds a new adapter; load-more advances index and appends rows to the current
 * adapter. Each onResume rebinds both listeners and starts an auto-refresh. An
 * Event.UPDATE_PAUSE_RECOVERY posted on EventBus while the fragment is attached also starts one.
 */
package com.brinetra.doctors.modules.followup.glw;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.eventbus.Event;
import com.brinetra.doctors.modules.followup.glw.adapter.FollowListAdapter;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicineListBean;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.DialogUtils;
import com.brinetra.doctors.utils.T;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 领药记录
 */
public class FragmentPauseRecovery extends Fragment {

    /**
     * Root view cached across onCreateView calls, so the list and its adapter are not rebuilt when
     * the view is requested again.
     */
    View view;
    SwipeRefreshLayoutFinal pause_recovery_refresh_layout;
    FrameLayout fl_empty_view;
    ListViewFinal pause_recovery_list;
    /**
     * Replaced by every successful refresh whose body is non-null. It stays null until the first
     * such response.
     */
    private FollowListAdapter mAdapter;
    /**
     * Page number, starting at 1. It is shared by refresh and load-more and is sent with every
     * request.
     */
    int index = 1;
    /**
     * Created once, together with the cached view.
     */
    RESTService service;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_pause_recovery, container, false);
            pause_recovery_refresh_layout = (SwipeRefreshLayoutFinal) view.findViewById(R.id.pause_recovery_refresh_layout);
            fl_empty_view = (FrameLayout) view.findViewById(R.id.fl_empty_view);
            pause_recovery_list = (ListViewFinal) view.findViewById(R.id.pause_recovery_list);
            service = App.getRetrofit(getContext()).create(RESTService.class);
        } else {
            //缓存的rootView需要判断是否已经被加过parent,如果有parent需要从parent删除,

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
        Logger.d(getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding the listeners and auto-refreshing on every resume means that coming back to
        // this tab reloads page 1.
        initSwipeView();
    }

    public void initSwipeView() {
        //下拉刷新
        pause_recovery_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting before the request makes a refresh ask for page 1, even after several
                // load-mores have raised index.
                index = 1;
                refreshData();
            }
        });
        pause_recovery_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page number is advanced before the request, and steps back if it returns
                // nothing or fails.
                index++;
                loadMoreData();
            }
        });
        //自动刷新
        pause_recovery_refresh_layout.autoRefresh();
    }


    public void refreshData() {
        Call<List<GlwMedicineListBean>> call;
        // Example: projId "4" sends getCpapRecipe(App.userId, 1, "10"); projId "2" sends
        // getMedicineList("3", 1, "10").
        if (!App.projId.equals("4") && !App.projId.equals("3") && !App.projId.equals("5") && !App.projId.equals("7")) {
            call = service.getMedicineList("3", index, "10");
        } else {
            call = service.getCpapRecipe(App.userId, index, "10");
        }
        call.enqueue(new Callback<List<GlwMedicineListBean>>() {
            @Override
            public void onResponse(Call<List<GlwMedicineListBean>> call, Response<List<GlwMedicineListBean>> response) {
                if (response.isSuccessful()) {
                    // isSuccessful accepts any 2xx, but only 200 updates the list. Other 2xx codes
                    // leave the rows unchanged and still stop the spinner below.
                    if (response.code() == 200) {
                        List<GlwMedicineListBean> mylist = response.body();
                        // Nulling the adapter makes initAdapter build a fresh one instead of
                        // clearing the old rows. If the body is null, initAdapter builds nothing
                        // and the previous adapter stays on the list.
                        mAdapter = null;
                        initAdapter(mylist);
                    }
                } else {
                    if (getActivity() != null) {
                        T.showShort(getContext(), R.string.http_error);
                    }
                }
                // Stops the spinner for both the success path and the HTTP error path.
                pause_recovery_refresh_layout.onRefreshComplete();
            }

            @Override
            public void onFailure(Call<List<GlwMedicineListBean>> call, Throwable t) {
                pause_recovery_refresh_layout.onRefreshComplete();
                // The callback can arrive after the fragment has left its activity, so the dialog
                // is shown only while an activity is present.
                if (getActivity() != null) {
                    DialogUtils.showErrorDialog(getActivity(), getResources().getString(R.string.tips_net));
                }
            }
        });
    }

    //加载更多
    private void loadMoreData() {
        Call<List<GlwMedicineListBean>> call;
        if (!App.projId.equals("4") && !App.projId.equals("3") && !App.projId.equals("5") && !App.projId.equals("7")) {
            // Uses the same project test as refreshData, so a project switch between pages changes
            // the endpoint mid-list.
            call = service.getMedicineList("3", index, "10");
        } else {
            call = service.getCpapRecipe(App.userId, index, "10");
        }
        call.enqueue(new Callback<List<GlwMedicineListBean>>() {
            @Override
            public void onResponse(Call<List<GlwMedicineListBean>> call, Response<List<GlwMedicineListBean>> response) {
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        List<GlwMedicineListBean> mylist = response.body();
                        // Example: page 2 comes back empty, so index returns to 1 and the next
                        // load-more asks for page 2 again.
                        if (mylist != null && mylist.size() > 0) {
                            notifyAdapter(mylist);
                        } else {
                            index--;
                            if (getActivity() != null) {
                                T.showShort(getContext(), R.string.no_data);
                            }
                        }
                    }
                } else {
                    index--;
                    if (getActivity() != null) {
                        T.showShort(getContext(), R.string.http_error);
                    }
                }
                // Both indicators are stopped whatever the outcome, so the list can trigger
                // another load-more.
                pause_recovery_refresh_layout.setRefreshing(false);
                pause_recovery_list.onLoadMoreComplete();
            }

            @Override
            public void onFailure(Call<List<GlwMedicineListBean>> call, Throwable t) {
                index--;
                if (getActivity() != null) {
                    DialogUtils.showErrorDialog(getActivity(), getResources().getString(R.string.tips_net));
                }
                pause_recovery_refresh_layout.setRefreshing(false);
                pause_recovery_list.onLoadMoreComplete();
            }
        });
    }

    /**
     * Builds an adapter only when none exists, an activity is present and the list is non-null.
     * Otherwise it swaps the rows of the existing adapter in place.
     */
    public void initAdapter(List<GlwMedicineListBean> list) {
        if (mAdapter == null) {
            if (null != getActivity()) {
                if (null != list) {
                    // The row label uses the same project test as the requests: "继续领药" for most
                    // projects, "电子处方" for 3, 4, 5 and 7.
                    mAdapter = new FollowListAdapter(getActivity(), list, (!App.projId.equals("4") && !App.projId.equals("3") && !App.projId.equals("5") && !App.projId.equals("7"))?"继续领药":"电子处方");
                    pause_recovery_list.setAdapter(mAdapter);
                    // The list shows fl_empty_view whenever the adapter holds no rows.
                    pause_recovery_list.setEmptyView(fl_empty_view);
                }
            }
        } else {
            if (mAdapter.getDatas() != null) {
                mAdapter.getDatas().clear();
                mAdapter.getDatas().addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void notifyAdapter(List<GlwMedicineListBean> list) {
        // Appends one page to the adapter built by the last refresh, or builds the adapter from
        // this page when the last refresh left none.
        if (mAdapter == null) {
            initAdapter(list);
            return;
        }
        mAdapter.getDatas().addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration here is paired with the unregister in onDetach, so events are delivered
        // only while the fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventRefresh(Event event) {
        if (event == Event.UPDATE_PAUSE_RECOVERY) {
            //自动刷新
            pause_recovery_refresh_layout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
