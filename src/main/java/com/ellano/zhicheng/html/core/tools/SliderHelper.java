/*
 * Builds an auto-cycling ad carousel from a list of news items. Each item becomes a text slide
 * showing its title and thumbnail. The item is stored in the slide's bundle, so a click can
 * recover it and open the detail screen at its position in the full list. The slider's look and
 * timing are set once all slides are added.
 */
package com.ellano.zhicheng.html.core.tools;

import android.content.Context;
import android.os.Bundle;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.activity.NewsDetailActivity;
import com.ellano.zhicheng.html.net.bean.NewsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告相关辅助类
 */
public final class SliderHelper {
    /**
     * 广告信息键值
     */
    private static final String SLIDER_KEY = "SliderKey";

    /**
     * Static-only helper; any instantiation, including through reflection, fails with this
     * exception.
     */
    private SliderHelper() {
        throw new RuntimeException("SliderHelper cannot be initialized!");
    }

    /**
     * 初始化广告
     *
     * @param sliderList 广告数据
     */
    public static void initAdSlider(final Context context, SliderLayout slider, final List<NewsInfo> sliderList) {
        for (NewsInfo item : sliderList) {

            TextSliderView sliderView = new TextSliderView(context);
            sliderView
                    .description(item.getTitle())
                    .image(item.getThumb())
                    .empty(R.mipmap.img_zhicheng_default)
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView baseSliderView) {
                            // The bundle holds the item stored under SLIDER_KEY below, and its
                            // index in sliderList becomes the detail screen's start position.
                            Bundle bundle = baseSliderView.getBundle();
                            if (bundle != null) {
                                NewsInfo info = bundle.getParcelable(SLIDER_KEY);
                                int position = sliderList.indexOf(info);
                                if (info != null) {
                                    // The list is cast here, so callers must pass an ArrayList or
                                    // a click throws ClassCastException.
                                    NewsDetailActivity.start(context, (ArrayList<NewsInfo>) sliderList, position);
                                }
                            }
                        }
                    });
            Bundle bundle = new Bundle();
            bundle.putParcelable(SLIDER_KEY, item);
            sliderView.bundle(bundle);
            slider.addSlider(sliderView);
        }

        slider.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
        slider.setPresetTransformer(SliderLayout.Transformer.Default);
        slider.setCustomAnimation(new DescriptionAnimation());
        // Each slide stays for 4000 ms before the slider moves on.
        slider.setDuration(4000);
    }
}
