/*
 * Shows a paged list of messages with pull-to-refresh and load-more, ten rows per page. A refresh
 * resets the page counter index to 0 and replaces the list rows through initAdapter. Each
 * load-more advances index and appends rows through notifyAdapter. The request offset is always
 * index * 10, so index is the paging state shared by both listeners and both response handlers.
 * autoRefresh at the end of setup loads the first page without any user gesture.
 */
package com.brinetra.doctors.modules.message;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.brinetra.doctors.App;
import com.brinetra.doctors.BaseAutoActivity;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.message.adapter.MessageAdapter;
import com.brinetra.doctors.modules.message.bean.ItemsBean;
import com.brinetra.doctors.modules.message.bean.MessageBean;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.DialogUtils;
import com.brinetra.doctors.utils.T;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YFMessageListActivity extends BaseAutoActivity {
    private SwipeRefreshLayoutFinal mRefreshLayout;
    private ListViewFinal listView;
    private MessageAdapter mAdapter;
    private RESTService restService;
    /**
     * The starting 1 is never used for a request, because the automatic first refresh sets index
     * to 0 before loading. Example: refresh gives offset 0, the next load-more makes index 1 and
     * offset 10, and the one after that gives offset 20.
     */
    private int index = 1;
    private FrameLayout fl_empty_view;
    private ImageView msg_back;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restService = App.getRetrofit(this).create(RESTService.class);
        type = getIntent().getIntExtra("type", 1);
        initView();
        initSwipeView();
    }

    private void initView() {
        mRefreshLayout = findViewById(R.id.message_list_refresh);
        listView = findViewById(R.id.message_list_lv);
        fl_empty_view = findViewById(R.id.fl_empty_view);
        // The list shows fl_empty_view in place of rows while the adapter holds none or no adapter
        // is set, for example before the first successful response.
        listView.setEmptyView(fl_empty_view);
        // Item taps are received but do nothing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    private void initSwipeView() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the following load-more start again at offset 10, right
                // after the freshly loaded first page.
                index = 0;
                getData(index * 10, 10);
            }
        });
        listView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // index is advanced before the request and stepped back if the request fails or
                // brings no rows, so the next load-more asks for that page again.
                index++;
                loadMoreData(index * 10, 10);
            }
        });
        // Fires the refresh listener above, so the first page is fetched by the same path as a
        // pull-down.
        mRefreshLayout.autoRefresh();

    }

    private void getData(int offset, int limit) {
        // getData and loadMoreData send the same fixed filter arguments; only offset and limit
        // differ.
        restService.getMessage(offset, limit, "1", "4", null).enqueue(new Callback<MessageBean>() {
            @Override
            public void onResponse(Call<MessageBean> call, Response<MessageBean> response) {
                if (response.code() == 200) {
                    MessageBean body = response.body();
                    // An empty page keeps the rows already shown and only shows a toast. A non-200
                    // answer changes nothing and shows no message.
                    if (body != null && body.items.size() > 0) {
                        List<ItemsBean> items = body.items;
                        initAdapter(items);
                    } else {
                        T.showShort(YFMessageListActivity.this, R.string.no_data);
                    }
                }
                // The spinner stops for every response code, not only 200.
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<MessageBean> call, Throwable t) {
                mRefreshLayout.setRefreshing(false);
                DialogUtils.showErrorDialog(YFMessageListActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }

    private void loadMoreData(int offset, int limit) {
        restService.getMessage(offset, limit, "1", "4", null).enqueue(new Callback<MessageBean>() {
            @Override
            public void onResponse(Call<MessageBean> call, Response<MessageBean> response) {
                if (response.code() == 200) {
                    MessageBean body = response.body();
                    if (body != null && body.items.size() > 0) {
                        List<ItemsBean> items = body.items;
                        notifyAdapter(items);
                    } else {
                        index--;
                        T.showShort(YFMessageListActivity.this, "没有更多数据");
                    }
                } else {
                    index--;
                }
                mRefreshLayout.setRefreshing(false);
                // Ends the list's load-more state on every response outcome, matching the same
                // call in onFailure.
                listView.onLoadMoreComplete();
            }

            @Override
            public void onFailure(Call<MessageBean> call, Throwable t) {
                index--;
                mRefreshLayout.setRefreshing(false);
                listView.onLoadMoreComplete();
                DialogUtils.showErrorDialog(YFMessageListActivity.this, getResources().getString(R.string.tips_net));
            }
        });
    }

    private void initAdapter(List<ItemsBean> items) {
        // The first non-empty page creates the adapter. Later refreshes clear and refill its list
        // and notify it, instead of setting a new adapter.
        if (mAdapter == null) {
            mAdapter = new MessageAdapter(this, items);
            listView.setAdapter(mAdapter);
        } else {
            // If the adapter holds no list, the new rows are dropped and the old display stays.
            if (mAdapter.getDatas() != null) {
                mAdapter.getDatas().clear();
                mAdapter.getDatas().addAll(items);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends after the current rows, using the adapter that a refresh created earlier.
     */
    public void notifyAdapter(List<ItemsBean> items) {
        mAdapter.getDatas().addAll(items);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_message_list;
    }

}
