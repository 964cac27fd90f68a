/*
 * Binds two TextViews of a CustomRadiuLayout: the constructor finds them by id in source and
 * stores them in the target's fields. unbind clears both fields and the target, and a second
 * unbind throws.
 */
package com.ellano.zhicheng.html.core.view;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellano.zhicheng.html.R;

public class CustomRadiuLayout_ViewBinding<T extends CustomRadiuLayout> implements Unbinder {
    protected T target;

    public CustomRadiuLayout_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or is not a TextView; the text
        // names the field in that error.
        target.mUpView = finder.findRequiredViewAsType(source, R.id.view_up_tv, "field 'mUpView'", TextView.class);
        target.mBottomView = finder.findRequiredViewAsType(source, R.id.view_bottom_tv, "field 'mBottomView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A cleared target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mUpView = null;
        target.mBottomView = null;

        this.target = null;
    }
}
