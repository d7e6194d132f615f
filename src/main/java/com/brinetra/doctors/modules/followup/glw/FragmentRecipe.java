/*
 * Shows a pull-to-refresh list of GlwMedicineListBean rows from getCpapRecipe for App.userId,
 * loading pages of 10. Unlike FragmentPauseRecovery, it does no project test: every request uses
 * this endpoint, and every adapter gets the label "电子处方". A refresh resets index to 1 and builds a
 * new adapter; load-more advances index and appends rows. Each onResume rebinds the listeners and
 * starts an auto-refresh, and an Event.UPDATE_PAUSE_RECOVERY event does the same while the
 * fragment is attached.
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
 * 电子处方
 */
public class FragmentRecipe extends Fragment {

        /**
         * Root view cached in the field, so a later onCreateView returns the same list and
         * adapter.
         */
        View view;
        SwipeRefreshLayoutFinal pause_recovery_refresh_layout;
        FrameLayout fl_empty_view;
        ListViewFinal pause_recovery_list;
        /**
         * Replaced by every successful refresh whose body is non-null. It stays null until the
         * first such response.
         */
        private FollowListAdapter mAdapter;
        /**
         * Page number, starting at 1, shared by refresh and load-more.
         */
        int index = 1;
        RESTService service;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            if (view == null) {
                // Inflates the same layout and view ids as FragmentPauseRecovery, so a change to
                // that layout affects both lists.
                view = inflater.inflate(R.layout.fragment_pause_recovery, container, false);
                pause_recovery_refresh_layout = (SwipeRefreshLayoutFinal) view.findViewById(R.id.pause_recovery_refresh_layout);
                fl_empty_view = (FrameLayout) view.findViewById(R.id.fl_empty_view);
                pause_recovery_list = (ListViewFinal) view.findViewById(R.id.pause_recovery_list);
                service = App.getRetrofit(getContext()).create(RESTService.class);
            } else {
                //缓存的rootView需要判断是否已经被加过parent,如果有parent需要从parent删除,

                ViewGroup parent = (ViewGroup) view.getParent();
                // A view can have only one parent, so the cached view is detached before the
                // framework attaches it again.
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
            // Listeners are set again and an auto-refresh runs on every resume, so returning to
            // the tab reloads page 1.
            initSwipeView();
        }

        public void initSwipeView() {
            //下拉刷新
            pause_recovery_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Resetting before the request makes a refresh ask for page 1, even after
                    // load-mores have raised index.
                    index = 1;
                    refreshData();
                }
            });
            pause_recovery_list.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void loadMore() {
                    // The page is advanced before the request, and steps back if it returns no
                    // rows or fails.
                    index++;
                    loadMoreData();
                }
            });
            //自动刷新
            pause_recovery_refresh_layout.autoRefresh();
        }

        public void refreshData() {
            Call<List<GlwMedicineListBean>> call;
                // Example: on the first refresh this sends getCpapRecipe(App.userId, 1, "10"),
                // whatever App.projId holds.
                call = service.getCpapRecipe(App.userId,index,"10");
            call.enqueue(new Callback<List<GlwMedicineListBean>>() {
                @Override
                public void onResponse(Call<List<GlwMedicineListBean>> call, Response<List<GlwMedicineListBean>> response) {
                    if (response.isSuccessful()) {
                        // Only 200 replaces the rows. Any other 2xx leaves them unchanged and
                        // still ends the spinner.
                        if (response.code() == 200) {
                            List<GlwMedicineListBean> mylist = response.body();
                            // Forces initAdapter to build a new adapter from this page. If the
                            // body is null, nothing is built and the previous adapter stays on the
                            // list.
                            mAdapter = null;
                            initAdapter(mylist);
                        }
                    } else {
                        if (getActivity() != null) {
                            T.showShort(getContext(), R.string.http_error);
                        }
                    }
                    // The spinner stops after both success and HTTP error.
                    pause_recovery_refresh_layout.onRefreshComplete();
                }

                @Override
                public void onFailure(Call<List<GlwMedicineListBean>> call, Throwable t) {
                    pause_recovery_refresh_layout.onRefreshComplete();
                    // The callback may arrive after detachment, so the dialog needs a live
                    // activity.
                    if (getActivity() != null) {
                        DialogUtils.showErrorDialog(getActivity(), getResources().getString(R.string.tips_net));
                    }
                }
            });
        }

        //加载更多
        private void loadMoreData() {
            // Same endpoint and page size as refreshData, using the already advanced index.
            Call<List<GlwMedicineListBean>> call = service.getCpapRecipe(App.userId, index, "10");
            call.enqueue(new Callback<List<GlwMedicineListBean>>() {
                @Override
                public void onResponse(Call<List<GlwMedicineListBean>> call, Response<List<GlwMedicineListBean>> response) {
                    if (response.isSuccessful()) {
                        if (response.code() == 200) {
                            List<GlwMedicineListBean> mylist = response.body();
                            // Example: index 3 returns no rows, so index drops back to 2 and the
                            // next load-more asks for page 3 again.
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
                        // A non-2xx reply also steps index back, so the failed page is requested
                        // again on the next load-more.
                        index--;
                        if (getActivity() != null) {
                            T.showShort(getContext(), R.string.http_error);
                        }
                    }
                    // Both indicators are cleared on every response, so the list can trigger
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
         * Creates the adapter only when none exists, an activity is present and the list is
         * non-null. Otherwise it replaces the rows of the current adapter in place.
         */
        public void initAdapter(List<GlwMedicineListBean> list) {
            if (mAdapter == null) {
                if (null != getActivity()) {
                    if (null != list) {
                        // The label is fixed to 电子处方. This fragment appears only as the fourth
                        // tab, which exists for every project but 3, 4, 5 and 7.
                        mAdapter = new FollowListAdapter(getActivity(), list, "电子处方");
                        pause_recovery_list.setAdapter(mAdapter);
                        // fl_empty_view is shown by the list while the adapter has no rows.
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
            // Appends one page to the rows of the adapter built by the last refresh, or builds
            // the adapter from this page when the last refresh left none.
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
            // Paired with the unregister in onDetach, so this fragment receives events only
            // between the two calls.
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
