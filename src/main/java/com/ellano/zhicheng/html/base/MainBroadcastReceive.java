/*
 * Receives the load-URL local broadcasts sent by BroadcastSender and passes each URL to one
 * registered listener. The receiver registers itself when it is constructed, and getInstance keeps
 * a single registered copy.
 */
package com.ellano.zhicheng.html.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

/**
 * 
 * 广播接收用于加载URL
 *
 */
public class MainBroadcastReceive extends BroadcastReceiver {

    static MainBroadcastReceive receive;

    OnReceiverListener          listener;

    /**
     * Each construction adds another registration; getInstance builds only once, with the first
     * context it is given.
     */
    public MainBroadcastReceive(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastSender.ACTION_LOADURL);
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
    }

    /**
     * 
     * 单例模式
     * @param context
     * @return
     */
    public static MainBroadcastReceive getInstance(Context context) {
        if (receive == null)
            receive = new MainBroadcastReceive(context);
        return receive;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // An intent with no action or with another action is ignored.
            if (!TextUtils.isEmpty(action)) {
                if (action.equals(BroadcastSender.ACTION_LOADURL)) {
                    // A missing extra yields null, which is logged as the text null and still
                    // passed on.
                    String url = intent.getStringExtra(BroadcastSender.EXTRA_URL);
                    // With no listener set, the URL is dropped, not queued.
                    if (this.listener != null){
                        Log.e("MainBroadcastReceive", String.valueOf(url));
                        this.listener.receiveUrl(url);
                    }
                }
            }
        }
    }

    public interface OnReceiverListener {
        public void receiveUrl(String url);
    }

    /**
     * 设置监听
     * @param listener
     */
    public void setOnReceiverListener(OnReceiverListener listener) {
        this.listener = listener;
    }

}
