/*
 * Butter Knife binder for PaymentResultActivity: bind returns a PaymentResultActivity_ViewBinding
 * built from the target, finder and source, which serves as its Unbinder.
 */
package com.ellano.zhicheng.html.fragment.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentResultActivity_ViewBinder implements ViewBinder<PaymentResultActivity> {

    @Override
    public Unbinder bind(Finder finder, PaymentResultActivity target, Object source) {

        return new PaymentResultActivity_ViewBinding<PaymentResultActivity>(target, finder, source);
    }
}
