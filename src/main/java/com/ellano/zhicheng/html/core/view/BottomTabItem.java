/*
 * A tab cell with an icon, a title, a dot indicator and a number badge, configured from XML
 * attributes. The constructor inflates the layout and reads the title, the normal and selected
 * icon ids and the initial selected flag. It then applies that flag through setSelected, which
 * swaps the icon and the title colour. BottomBar drives selection through setSelected and
 * isSelected.
 */
package com.ellano.zhicheng.html.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellano.zhicheng.html.R;

public class BottomTabItem extends RelativeLayout {

    private ImageView mIcon;
    private TextView mTitle;
    /**
     * The selected flag is kept in this field rather than in View's own selected state, and
     * isSelected reads it back from here.
     */
    private boolean isSelected = false;

    //选中时 显示的图标
    private int iconSelectedRid;
    //未选中时显示的图标
    private int iconNormalRid;

    private ImageView mCircleIndicator;
    private TextView mUpdate;

    public BottomTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_bottom_tab, this, true);
        mIcon = findViewById(R.id.tab_item_icon);
        mTitle = findViewById(R.id.tab_item_txt);
        mCircleIndicator = findViewById(R.id.tab_item_indicator);
        mUpdate = findViewById(R.id.tab_item_update);

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.BottomTabItem);
        mTitle.setText(t.getString(R.styleable.BottomTabItem_tabTitle));
        // -1 marks a missing attribute. In that case setSelected changes only the stored flag, not
        // the icon or the title colour.
        iconNormalRid = t.getResourceId(R.styleable.BottomTabItem_iconNormal, -1);
        iconSelectedRid = t.getResourceId(R.styleable.BottomTabItem_iconSelected, -1);
        // This call must follow reading both icon ids, because setSelected checks them before
        // touching the views.
        setSelected(t.getBoolean(R.styleable.BottomTabItem_tabSelected, false));
        t.recycle();

    }

    @Override
    public void setSelected(boolean selected) {
        this.isSelected = selected;

        if (iconNormalRid != -1 && iconSelectedRid != -1) {
            mIcon.setImageResource(selected ? iconSelectedRid : iconNormalRid);
            mTitle.setTextColor(getResources().getColor(selected ? R.color.colorPrimary : R.color.black));
        }
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * 显示小圆点
     */
    public void setIndicator(boolean visable) {
        mCircleIndicator.setVisibility(visable ? VISIBLE : GONE);
    }

    /**
     * 显示更新数量
     */
    public void setUpdateNum(int num) {
        // Zero or a negative count hides the badge; a count of 5, for example, shows the text 5.
        if (num <= 0) {
            mUpdate.setVisibility(GONE);
        } else {
            mUpdate.setVisibility(VISIBLE);
            mUpdate.setText(String.valueOf(num));
        }
    }
}
