/*
 * Binds saved collection entries to list rows that show a title, a date and a checkbox, and tracks
 * which entries the user ticks for deletion. Rows are reused through a view holder kept in each
 * row's tag. An edit flag decides whether the checkboxes show, and changing it rebinds the visible
 * rows. Each tick or untick updates one list owned by the adapter and hands that same list to the
 * registered listener, so the listener must be set before any box can change.
 */
package com.ellano.zhicheng.html.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.model.CollectionInfo;

import java.util.ArrayList;

/**
 * 收藏Adapter
 */
public class CollectionAdapter extends TypedListAdapter<CollectionInfo> {

    /**
     * When false, checkboxes are hidden; change it through setEidtModel so the list redraws.
     */
    boolean               editModel = false;

    /**
     * 
     * 要删除的集合
     */
    private ArrayList<CollectionInfo> mDeletList;

    public CollectionAdapter(Context context) {
        super(context);
        mDeletList = new ArrayList<CollectionInfo>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder view = null;
        // Only a new row inflates the layout and looks up its three views; a recycled row reuses
        // the holder saved in its tag.
        if (convertView == null) {
            view = new ViewHolder();
            convertView = cInflater.inflate(R.layout.collect_listview_item, null);
            view.title = convertView.findViewById(R.id.collect_lv_item_title);
            view.date = convertView.findViewById(R.id.collect_lv_item_date);
            view.cheBox = convertView.findViewById(R.id.collect_lv_item_checkbox);
            convertView.setTag(view);
        } else {
            view = (ViewHolder) convertView.getTag();
        }
        if (editModel) {
            view.cheBox.setVisibility(View.VISIBLE);
        } else {
            view.cheBox.setVisibility(View.GONE);
        }
        final CollectionInfo item = getItem(position);
        // A recycled row still holds the previous item's listener: drop it before setting the box.
        view.cheBox.setOnCheckedChangeListener(null);
        view.cheBox.setChecked(item.isIscheck());
        view.title.setText(item.getCollecitonTitle());
        view.date.setText(item.getCollectionDate());
        view.cheBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each check event adds the entry once; unchecking removes one matching entry,
                // found by the item's equals.
                if (isChecked) {
                    mDeletList.add(item);
                } else {
                    mDeletList.remove(item);
                }
                // The listener receives the adapter's live list itself, so later ticks change what
                // it already holds.
                listener.isDeletList(mDeletList);
            }
        });
        return convertView;
    }

    CollectionAdapterListener listener;

    public void setEidtModel(boolean eidtModel) {
        this.editModel = eidtModel;
        notifyDataSetChanged();
    }

    public void setOnCollectionAdapterListener(CollectionAdapterListener listener) {
        this.listener = listener;
    }

    public interface CollectionAdapterListener {
        public void isDeletList(ArrayList<CollectionInfo> list);
    }

    class ViewHolder {
        TextView title;
        TextView date;
        CheckBox cheBox;
    }
}
