/*
 * Shows NewsInfo items as rows. A tap flags the item, redraws its row and starts
 * NewsDetailActivity with a copy of the list and the tapped index. A row's look is decided
 * entirely in a(holder, item), from the item's title, time, thumb and read flag.
 */
package com.ellano.zhicheng.html.core.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.activity.NewsDetailActivity;
import com.ellano.zhicheng.html.net.bean.NewsInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Article rows: title, time and thumbnail; read articles have a grey title. Tapping a row marks it
 * read and opens it, with the whole list so the detail screen can move on to the next one.
 */
public class ArticleListAdapter extends com.dl7.recycler.a.b<NewsInfo> {

    public ArticleListAdapter(Context context) {
        super(context);
        a(new com.dl7.recycler.d.b() {
            @Override
            public void a(View v, int pos) {
                // pos indexes p() directly, while the row to redraw is getHeaderCount() + pos; for
                // example, with one header a tap on pos 0 redraws row 1.
                NewsInfo info = p().get(pos);
                info.setRead(true);
                notifyItemChanged(getHeaderCount() + pos);
                // The ArrayList copy is shallow: the detail screen gets its own list, but it holds
                // the same NewsInfo objects.
                NewsDetailActivity.start(mContext, new ArrayList<>(p()), pos);
            }
        });
    }

    @Override
    protected int b() {
        return R.layout.adapter_article_item;
    }

    @Override
    protected void a(com.dl7.recycler.a.d holder, NewsInfo item) {
        holder.a(R.id.article_title, item.getTitle());
        holder.a(R.id.article_time, item.getInputtime());
        TextView title = holder.getView(R.id.article_title);
        title.setTextColor(ContextCompat.getColor(mContext,
                item.isRead() ? R.color.article_title_read : R.color.article_title));
        ImageView thumb = holder.getView(R.id.article_thumb);
        // Both branches set the visibility because a holder may be bound again for another item;
        // without the VISIBLE call, a thumbnail hidden once would stay hidden.
        if (TextUtils.isEmpty(item.getThumb())) {
            thumb.setVisibility(View.GONE);
        } else {
            thumb.setVisibility(View.VISIBLE);
            Picasso.with(mContext).load(item.getThumb()).placeholder(R.color.article_thumb).into(thumb);
        }
    }
}
