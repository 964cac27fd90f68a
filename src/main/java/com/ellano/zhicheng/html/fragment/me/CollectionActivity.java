/*
 * Shows a favourites list built from generated sample items. initData puts items 0 to 19 into
 * CollectionAdapter. Each load-more then adds the next 20 items and scrolls the list to a computed
 * position. Pull-to-refresh is disabled, so only the loading callback does any work. The offset
 * kept in the listener ties the pages together.
 */
package com.ellano.zhicheng.html.fragment.me;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.base.BaseSwipeBackActivity;
import com.ellano.zhicheng.html.core.view.refresh_loadmore.MyAbsRefreshLayout;
import com.ellano.zhicheng.html.core.view.refresh_loadmore.MyNestRefreshLayout;
import com.ellano.zhicheng.html.core.view.refresh_loadmore.MyOnPullListener;
import com.ellano.zhicheng.html.model.CollectionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 */
public class CollectionActivity extends BaseSwipeBackActivity {
    @BindView(R.id.tv_back)
    TextView mBackTv;
    @BindView(R.id.swipe_refresh)
    MyNestRefreshLayout mRefresh;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private CollectionAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initView() {
        mBackTv.setText("收藏");
        adapter = new CollectionAdapter(this);
        mRvList.setAdapter(adapter);

        mRefresh.setPullRefreshEnable(false);
        mRefresh.setOnLoadingListener(new MyOnPullListener() {
            // Starts at 20 because initData has already loaded items 0 to 19; each load advances
            // it by 20, giving 20 to 39, then 40 to 59.
            int offset = 20;
            @Override
            public void onRefresh(MyAbsRefreshLayout view) {
            }

            @Override
            public void onLoading(MyAbsRefreshLayout view) {
                // The loading state is ended first; the new page is built synchronously right
                // after it.
                mRefresh.onLoadFinished();//加载完成调用
                ArrayList<CollectionInfo> info = buildMockList(offset);
                // before is always 20, so the scroll target is the size reported by p() minus 20;
                // if p() reports 40 items, the list scrolls to position 20.
                int before = info.size();
                adapter.c(info);
                int after = adapter.p().size();
                mRvList.smoothScrollToPosition(after - before);
                offset += 20;
            }
        });
    }

    @Override
    protected void initData() {
        com.dl7.recycler.c.d.a(this, mRvList, true, adapter);
        hideLoading();
        adapter.b(buildMockList(0));   // Mock 数据
    }

    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        finish();
    }

    /**
     * Builds 20 items numbered from the given start to start plus 19; from 20, the titles end in
     * 20 through 39.
     */
    private ArrayList<CollectionInfo> buildMockList(int from){
        ArrayList<CollectionInfo> list = new ArrayList<>();
        for (int i = from; i< from + 20; i++){
            CollectionInfo info = new CollectionInfo();
            info.setCollecitonTitle("只是测试数据" + i);
            info.setCollectionDate("14:0" + i);
            list.add(info);
        }
        return list;
    }
    public class CollectionAdapter extends com.dl7.recycler.a.b<CollectionInfo> {
        public CollectionAdapter(Context context){super(context);}
        public CollectionAdapter(Context context, List<CollectionInfo> list){super(context, list);}

        /**
         * Supplies item_collection_list as the layout for each row.
         */
        @Override
        protected int b() {
            return R.layout.item_collection_list;//列表项布局
        }

        /**
         * Fills each row's title and time views from the item's two fields.
         */
        @Override
        protected void a(com.dl7.recycler.a.d holder, CollectionInfo item) {
            holder.a(R.id.collect_item_title_tv, item.getCollecitonTitle());
            holder.a(R.id.collect_item_time_tv, item.getCollectionDate());
        }
    }
}
