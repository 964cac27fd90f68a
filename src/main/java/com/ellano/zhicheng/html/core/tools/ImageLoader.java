/*
 * Loads an image URL into an ImageView through Picasso, cropped to a centred circle. An empty URL
 * makes no request and shows only the default resource. CircleTransform is the Picasso
 * transformation that does the crop.
 */
package com.ellano.zhicheng.html.core.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * 图片加载 (Picasso)
 */
public class ImageLoader {

    /**
     * 加载圆形图片
     *
     * @param defaultRes 加载中和失败时显示的图片，0 表示不设置
     */
    public static void loadCircleImg(Context context, String url, ImageView imageView, int defaultRes) {
        // A null or empty URL makes no request; with defaultRes 0 the view keeps whatever it
        // showed before.
        if (TextUtils.isEmpty(url)) {
            if (defaultRes != 0) {
                imageView.setImageResource(defaultRes);
            }
            return;
        }
        RequestCreator request = Picasso.with(context).load(url).transform(new CircleTransform());
        if (defaultRes != 0) {
            // The same resource is shown while loading and when the load fails.
            request.placeholder(defaultRes).error(defaultRes);
        }
        request.into(imageView);
    }

    /**
     * 裁成居中的圆形
     */
    private static class CircleTransform implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            // Takes the largest centred square, e.g. 200x120 gives size 120, x 40, y 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            // When the crop covers the whole bitmap, createBitmap can hand back the source itself,
            // so the source is recycled only when a new copy was made.
            if (squared != source) {
                source.recycle();
            }
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // CLAMP shades the circle with the square's pixels; outside the circle the ARGB_8888
            // result stays transparent.
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            // The result now holds its own pixels, so the square is no longer needed.
            squared.recycle();
            return result;
        }

        @Override
        public String key() {
            // Picasso puts this key into the cache key, so every circle crop of one URL shares a
            // cache entry.
            return "circle";
        }
    }
}
