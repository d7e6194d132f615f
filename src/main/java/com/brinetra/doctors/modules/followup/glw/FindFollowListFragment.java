/*
 * Lists follow-up records fetched page by page from RESTService.getMedicineList with type "1" and
 * ten rows per page, backed by pull-to-refresh and load-more. The shared index field holds the
 * last page requested: a refresh resets it to 1 and rebuilds the adapter from the result, while
 * load-more advances it, appends the page, and steps it back when the page is empty or the call
 * fails. Each resume re-wires both listeners and triggers a refresh, and an UPDATE_FELLOW_EVENT
 * received over the EventBus, registered from attach to detach, triggers one as well.
 */
package com.brinetra.doctors.modules.followup.glw;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FindFollowListFragment extends Fragment {
    View view;
    SwipeRefreshLayoutFinal mRefreshLayout;
    ListViewFinal listFinal;
    FrameLayout emptyView;
    FollowListAdapter adapter;
    int index = 1;
    RESTService service;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view and its children are kept across view recreation; on reuse the view is
        // detached from its old parent, because a view can have only one parent and adding it
        // again would throw.
        if (view == null) {
            view = inflater.inflate(R.layout.find_follow_list_layout, container, false);
            mRefreshLayout = (SwipeRefreshLayoutFinal) view.findViewById(R.id.refresh_layout);

            emptyView = (FrameLayout) view.findViewById(R.id.fl_empty_view);
            listFinal = (ListViewFinal) view.findViewById(R.id.list);
            service = App.getRetrofit(getActivity()).create(RESTService.class);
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
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the fragment re-attaches both listeners and calls
        // autoRefresh again.
        initSwipeView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void initSwipeView() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging so this refresh asks for page 1 and the next load-more asks for
                // page 2.
                index = 1;
                refreshData();
            }
        });
        listFinal.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Advanced before the request so the call fetches the page after the last one
                // loaded; a failed request or an empty page steps it back.
                index++;
                loadMoreData();
            }
        });
        mRefreshLayout.autoRefresh();
    }


    /**
     * With no adapter, one is built only if the fragment is attached and the list is non-null, and
     * the empty view is wired at the same time; otherwise the existing adapter's rows are replaced
     * in place.
     */
    public void initAdapter(List<GlwMedicineListBean> list) {
        if (adapter == null) {
            if (getActivity() != null && list != null) {
                adapter = new FollowListAdapter(getActivity(), list, "随访");
                listFinal.setAdapter(adapter);
                listFinal.setEmptyView(emptyView);
            }
        } else {
            if (adapter.getDatas() != null) {
                adapter.getDatas().clear();
                adapter.getDatas().addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Requires an adapter already built by a refresh; the page is appended after the rows already
     * shown.
     */
    public void notifyAdapter(List<GlwMedicineListBean> list) {
        adapter.getDatas().addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void refreshData() {
        // Only a 200 with a non-null body replaces the list; other 2xx codes change nothing, and
        // onRefreshComplete runs on every path so the spinner stops.
        service.getMedicineList("1",index, "10").enqueue(new Callback<List<GlwMedicineListBean>>() {
            @Override
            public void onResponse(Call<List<GlwMedicineListBean>> call, Response<List<GlwMedicineListBean>> response) {
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        List<GlwMedicineListBean> mGlwMedicineListBeanList = response.body();
                        if( mGlwMedicineListBeanList != null){
                            // Clearing the adapter first sends initAdapter down its build branch,
                            // so each refresh installs a new adapter over the new list instead of
                            // reusing the old one.
                            adapter = null;
                            initAdapter(mGlwMedicineListBeanList);
                        }
                    }
                } else {
                    if (getActivity() != null) {
                        T.showShort(getContext(), R.string.http_error);
                    }
                }
                mRefreshLayout.onRefreshComplete();
            }

            @Override
            public void onFailure(Call<List<GlwMedicineListBean>> call, Throwable t) {
                mRefreshLayout.onRefreshComplete();
            }
        });
    }


    public void loadMoreData() {
        service.getMedicineList("1",index, "10").enqueue(new Callback<List<GlwMedicineListBean>>() {
            @Override
            public void onResponse(Call<List<GlwMedicineListBean>> call, Response<List<GlwMedicineListBean>> response) {
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        List<GlwMedicineListBean> body = response.body();
                        // Example: with page 1 shown, a load-more sets index to 2; an empty page 2
                        // sets it back to 1 and shows the no-data toast, so the next attempt asks
                        // for page 2 again.
                        if (body != null && body.size() > 0) {
                            notifyAdapter(body);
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
                // Both indicators are reset after every response so neither the refresh spinner
                // nor the load-more footer stays active.
                mRefreshLayout.setRefreshing(false);
                listFinal.onLoadMoreComplete();
            }

            @Override
            public void onFailure(Call<List<GlwMedicineListBean>> call, Throwable t) {
                index--;
                mRefreshLayout.setRefreshing(false);
                listFinal.onLoadMoreComplete();
                if (getActivity() != null) {
                    DialogUtils.showErrorDialog(getActivity(), getResources().getString(R.string.tips_net));
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Paired with the unregister in onDetach, so events reach this fragment only while it is
        // attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }



    @Subscribe
    public void onEventRefresh(Event event) {
        // Only UPDATE_FELLOW_EVENT is handled; it triggers the same autoRefresh call that
        // initSwipeView makes.
        if (event == Event.UPDATE_FELLOW_EVENT) {
            mRefreshLayout.autoRefresh();
        }
    }

}
