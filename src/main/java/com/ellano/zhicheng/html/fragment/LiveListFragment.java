/*
 * Shows a paged list of live rooms in a RecyclerView inside a pull layout. lazyLoad and
 * pull-to-refresh request with isAppend false, which replaces the list, while pulling up requests
 * with isAppend true, which appends. The paging state pageNo and lastId is shared by the pull
 * listener and the response handler: a refresh resets it to 1 and 0, and each non-empty response
 * adds one to pageNo and sets lastId to the id of that page's last item. Tapping a row opens
 * LiverDetailActivity with that row's item.
 */
package com.ellano.zhicheng.html.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.base.BaseFragment;
import com.ellano.zhicheng.html.core.tools.ImageLoader;
import com.ellano.zhicheng.html.core.view.EmptyLayout;
import com.ellano.zhicheng.html.core.view.refresh_loadmore.MyAbsRefreshLayout;
import com.ellano.zhicheng.html.core.view.refresh_loadmore.MyNestRefreshLayout;
import com.ellano.zhicheng.html.core.view.refresh_loadmore.MyOnPullListener;
import com.ellano.zhicheng.html.fragment.live.LiverDetailActivity;
import com.ellano.zhicheng.html.net.ApiService;
import com.ellano.zhicheng.html.net.OnRequestListener;
import com.ellano.zhicheng.html.net.bean.LiveDataInfo;
import com.ellano.zhicheng.html.net.bean.LiveListInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LiveListFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.iv_back)
    ImageView leftBackIv;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.swipe_refresh)
    MyNestRefreshLayout mRefresh;

    private LiveListAdapter adapter;
    /**
     * Starts at 1 and lastId at 0, the same values onRefresh resets them to. Example: a first page
     * whose last item has id 57 leaves pageNo 2 and lastId 57.
     */
    private int pageNo = 1;
    private int lastId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_live;
    }

    @Override
    protected void initView() {
        leftBackIv.setVisibility(View.INVISIBLE);
        titleTv.setText("星河直播间");

        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LiveListAdapter(getActivity());
        mRvList.setAdapter(adapter);

        mRefresh.setOnLoadingListener(new MyOnPullListener() {
            @Override
            public void onRefresh(MyAbsRefreshLayout layout) {
                pageNo = 1;
                lastId = 0;
                // The indicator is finished before the request is sent; the response and failure
                // callbacks call onLoadFinished again.
                mRefresh.onLoadFinished();
                // Runs after the reset above, so the request goes out with pageNo 1 and lastId 0.
                requestList(false);
            }

            @Override
            public void onLoading(MyAbsRefreshLayout layout) {
                mRefresh.onLoadFinished();
                requestList(true);
            }
        });
    }

    @Override
    public void lazyLoad() {
        // The first load takes the same replace path as a pull-to-refresh.
        mRefresh.invokeRefresh();
        requestList(false);
    }

    private void requestList(final boolean isAppend) {
        // pageNo and lastId are read when the request is built, so they carry the cursor from the
        // last non-empty page.
        ApiService.LiveListdata(pageNo, lastId, new OnRequestListener<LiveListInfo>() {
            @Override
            public void onResponse(LiveListInfo response) {
                mRefresh.onLoadFinished();
                handleResponse(response);
            }

            @Override
            public void onFailure(String message) {
                Log.e("LiveListFragment", "getData" + message);
                // Called on failure as well as on success, so the indicator stops whichever way
                // the request ends.
                mRefresh.onLoadFinished();
                showError(new EmptyLayout.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        // lazyLoad does not reset paging, so the retry uses the current pageNo and
                        // lastId with the replace path.
                        lazyLoad();
                    }
                });
            }

            public void handleResponse(LiveListInfo data) {
                // A null response changes neither the list nor the paging state.
                if (data != null) {
                    List<LiveDataInfo> items = data.getList();
                    if (isAppend) {
                        // An empty page leaves the list and the paging untouched, so the next
                        // pull-up asks for the same page again.
                        if (items != null && items.size() > 0) {
                            adapter.appendItems(data.getList());
                            pageNo++;
                            // The last item's id becomes the cursor: ids 12, 9, 5 give lastId 5.
                            lastId = items.get(items.size() - 1).getId();
                        }

                    } else {
                        if (items != null && items.size() > 0) {
                            adapter.replaceItems(items);
                            hideLoading();
                            pageNo++;
                            lastId = items.get(items.size() - 1).getId();
                        } else {
                            // An empty first page calls showContent and keeps whatever items the
                            // adapter already holds, because replaceItems is not called.
                            showContent();
                        }
                    }
                }
            }
        });
    }

    // 数据源
    class LiveListAdapter extends RecyclerView.Adapter<LiveItemHolder> {
        private LayoutInflater inflater;
        /**
         * Starts empty, so getItemCount returns 0 until the first response.
         */
        private List<LiveDataInfo> items;
        private Context context;

        public LiveListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
            // items it must initiate.
            items = new ArrayList<>();
        }

        public void appendItems(List<LiveDataInfo> items) {
            // Inserting at the current size adds the new items at the end; a full refresh redraws
            // every row, including the backgrounds chosen by position.
            this.items.addAll(this.items.size(), items);
            notifyDataSetChanged();
        }

        public void replaceItems(List<LiveDataInfo> items) {
            // The adapter keeps its own list and copies the given items into it, so later changes
            // to the response list do not reach the rows.
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public LiveItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(final LiveItemHolder holder, final int position) {
            bindHolder(holder, position);
        }

        public LiveItemHolder createHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_live_view, parent, false);
            return new LiveItemHolder(view);
        }

        public void bindHolder(final LiveItemHolder holder, final int position) {
            final LiveDataInfo info = items.get(position);
            // Adding "" makes a String, so a numeric room value is shown as text rather than taken
            // by setText(int) as a resource id.
            holder.nicknameTv.setText(info.getRoom() + "");
            ImageLoader.loadCircleImg(context, info.getHead(), holder.avatarIv, R.mipmap.ic_share_qq);
            holder.viewerCountTv.setText(info.getView() + "人正在观看");
            holder.statusIv.setImageResource(getStatusIcon(info.getStatus()));
            holder.titleTv.setText(info.getIntroduction());
            // 设为选中状态，使标题可以滚动显示
            holder.titleTv.setSelected(true);
            // Holders are recycled, so the listener is set again on each bind and captures the
            // item for this position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiverDetailActivity.start(context, info);
                }
            });

            // Only the first four positions get their own background; position 4 and beyond, for
            // example position 7, all use btn_zhibo_l.
            if (position == 0) {
                holder.itemView.setBackgroundResource(R.mipmap.btn_zhibo_dianshi);
            } else if (position == 1) {
                holder.itemView.setBackgroundResource(R.mipmap.btn_zhibo_duanxian);
            } else if (position == 2) {
                holder.itemView.setBackgroundResource(R.mipmap.btn_zhibo_fengkou);
            } else if (position == 3) {
                holder.itemView.setBackgroundResource(R.mipmap.btn_zhibo_g);
            } else {
                holder.itemView.setBackgroundResource(R.mipmap.btn_zhibo_l);
            }
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        /**
         * Statuses 3 and 4 both give ic_zhibo_nor; every other value, including unknown ones,
         * keeps the default ic_zhibo.
         */
        private int getStatusIcon(int status) {
            int resId = R.mipmap.ic_zhibo;
            switch (status) {
                case 3:
                    resId = R.mipmap.ic_zhibo_nor;
                    break;
                case 4:
                    resId = R.mipmap.ic_zhibo_nor;
                    break;
            }

            return resId;
        }
    }

    // 子项
    class LiveItemHolder extends RecyclerView.ViewHolder {
        protected CircleImageView avatarIv;
        protected TextView nicknameTv;
        protected TextView viewerCountTv;
        protected ImageView statusIv;
        protected TextView titleTv;

        public LiveItemHolder(View itemView) {
            // The views are looked up once per holder and reused each time the holder is bound.
            super(itemView);
            avatarIv = itemView.findViewById(R.id.live_item_man_icon_iv);
            nicknameTv = itemView.findViewById(R.id.live_item_man_tv);
            viewerCountTv = itemView.findViewById(R.id.live_item_show_total_tv);
            statusIv = itemView.findViewById(R.id.live_item_status_iv);
            titleTv = itemView.findViewById(R.id.live_item_title_tv);
        }
    }

}
