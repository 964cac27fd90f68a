/*
 * Sends an in-app local broadcast that asks a listener to load a URL, through one shared instance.
 */
package com.ellano.zhicheng.html.base;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 
 * 发送广播
 *
 */
public class BroadcastSender {
    /**
     * 用于穿过去加载的Url
     */
    public static final String EXTRA_URL         = "EXTRA_URL";
    
    /**
     * 用于加载url的广播
     */
    public static final String ACTION_LOADURL    = "ACTION_LOADURL";
    
    /**
     * Created lazily by getInstance; the class keeps no other state.
     */
    static BroadcastSender     sender            = null;
    
  /**
   * 实例化单例类
   * @return
   */
    public static BroadcastSender getInstance() {
        if (sender == null)
            sender = new BroadcastSender();
        return sender;
    }
    
    /**
     * 
     * 发送消息给广播加载url
     * @param context
     * @param url
     */
    public void sendLoadUrlBroadcast(Context context, String url){
        Intent intent = new Intent();
        intent.setAction(ACTION_LOADURL);
        intent.putExtra(EXTRA_URL, url);
        // LocalBroadcastManager delivers this only to receivers registered with it in this
        // process, such as MainBroadcastReceive.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
