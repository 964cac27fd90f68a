// Stand-in for the tag view com.dl7.tag.TagView (not served): a clickable text label that tells
// its tag click listener when it is tapped.
package com.dl7.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class TagView extends TextView {

    /** Told of a tap with the tag's position (-1 for a lone tag), its text and its view id. */
    public interface b {
        void onTagClick(int position, String text, int id);
    }

    private b mTagClickListener;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    public void setTagClickListener(b listener) {
        mTagClickListener = listener;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (mTagClickListener != null) {
            mTagClickListener.onTagClick(-1, getText().toString(), getId());
            return true;
        }
        return handled;
    }
}
