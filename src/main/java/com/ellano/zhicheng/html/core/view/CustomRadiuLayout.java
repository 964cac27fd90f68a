/*
 * A two-line selectable option box whose frame and text colours switch between a selected and an
 * unselected look. Every constructor reaches init, which inflates the layout, binds both text
 * views, fills them from XML attributes, applies the initial selection and stores a tag string.
 * onSelectClick only sets the look and keeps no state, so callers must track which box is chosen.
 */
package com.ellano.zhicheng.html.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellano.zhicheng.html.R;

public class CustomRadiuLayout extends LinearLayout {
    @BindView(R.id.view_up_tv)
    TextView mUpView;
    @BindView(R.id.view_bottom_tv)
    TextView mBottomView;

    public CustomRadiuLayout(Context context) {
        this(context, null);
    }

    public CustomRadiuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRadiuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_custom_radiu, this, true);
        // Binding must follow inflation, since the text views come from the inflated layout and
        // are used right after.
        ButterKnife.bind(this);

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CustomRadiuLayout);
        // 默认未选中背景
        setBackgroundResource(R.drawable.shape_recharge_num_frame);
        mUpView.setText(t.getString(R.styleable.CustomRadiuLayout_upText));
        mBottomView.setText(t.getString(R.styleable.CustomRadiuLayout_bottomText));
        onSelectClick(t.getBoolean(R.styleable.CustomRadiuLayout_selectOn, false));
        // The radiuTag attribute becomes the view tag, so code holding the view can read it back
        // with getTag. The tag is null when the attribute is absent.
        setTag(t.getString(R.styleable.CustomRadiuLayout_radiuTag));
        t.recycle();
    }


    public void onSelectClick(boolean selectOn) {
        if (selectOn) {
            setBackgroundResource(R.drawable.shape_coloraccent_frame);
            mUpView.setBackgroundResource(R.drawable.shape_up_bg_red);
            mUpView.setTextColor(getResources().getColor(R.color.white));
            mBottomView.setTextColor(getResources().getColor(R.color.color_active));
        } else {
            setBackgroundResource(R.drawable.shape_recharge_num_frame);
            mUpView.setBackgroundResource(R.drawable.shape_up_bg_gray);
            mUpView.setTextColor(getResources().getColor(R.color.textcolor_1d1d1d));
            mBottomView.setTextColor(getResources().getColor(R.color.textcolor_1d1d1d));
        }
    }

    public void setText(String up, int gold) {
        // Concatenating with an empty string turns a null argument into the text null instead of
        // passing null to setText.
        mUpView.setText("" + up);
        // The amount is followed by the 金币 suffix, so 100 shows as 100金币.
        mBottomView.setText(gold + "金币");
    }

    public void setText(String up, String bottom) {
        mUpView.setText("" + up);
        mBottomView.setText("" + bottom);
    }
}
