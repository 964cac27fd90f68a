package com.ellano.zhicheng.html.core.view.refresh_loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.appsdream.nestrefresh.base.AbsRefreshLayout;

import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.tools.DensityUtil;

/**
 * Footer that shows a 30dp loading icon and animates it while STATE_LOADING is set.
 */
public class RefreshFooter extends LinearLayout implements AbsRefreshLayout.a {
    private static final String TAG = RefreshFooter.class.getSimpleName();

    private int mStatus;

    private ImageView mView;
    private Animation mLoadingAnimation;

    public RefreshFooter(Context context) {
        super(context);
        mStatus = MyAbsRefreshLayout.STATE_IDLE;
        initView(context);
    }

    public RefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStatus = MyAbsRefreshLayout.STATE_IDLE;
        initView(context);
    }

    private void initView(Context context){
        mLoadingAnimation = AnimationUtils.loadAnimation(context, R.anim.load_animation);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        mView = new ImageView(context);
        // The icon is 30dp square with 10dp margins, so it takes 30 + 2*10 = 50dp each way.
        int width = DensityUtil.dp2px(context, 30);
        int padding = DensityUtil.dp2px(context, 10);
        LayoutParams params = new LayoutParams(width,width);
        params.setMargins(padding,padding,padding,padding);
        mView.setLayoutParams(params);
        mView.setImageResource(R.mipmap.ic_loading);
        addView(mView);
    }

    @Override
    public void scrollRate(int i) {

    }

    @Override
    public void setState(int state) {

        // A repeated state is ignored, so the animation is not restarted on each call. mStatus
        // starts at STATE_IDLE, so a first setState(STATE_IDLE) leaves the icon at its default visibility.
        if (state != mStatus) {
            mStatus = state;
            Log.d(TAG, "setState: "+state);
            if (state == MyAbsRefreshLayout.STATE_PULLING){
                mView.setVisibility(VISIBLE);
            }else if (state == MyAbsRefreshLayout.STATE_LOADING) {
                mView.setVisibility(VISIBLE);
                mView.startAnimation(mLoadingAnimation);
            }else if (state == MyAbsRefreshLayout.STATE_IDLE) {
                // STATE_IDLE and STATE_FINISHED use INVISIBLE, which keeps the footer's height. Any other unknown
                // state uses GONE, which drops it.
                mView.setVisibility(INVISIBLE);
                mView.clearAnimation();
            }else if (state == MyAbsRefreshLayout.STATE_FINISHED) {
                mView.setVisibility(INVISIBLE);
                mView.clearAnimation();
            }else {
                hideAll();
            }
        }
    }

    private void hideAll(){
        mView.setVisibility(GONE);
    }
}
