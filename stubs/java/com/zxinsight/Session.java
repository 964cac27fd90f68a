// Stand-in for Magic Window's Session (not served): session tracking is not done, the call only exists.
package com.zxinsight;

import android.content.Context;

public class Session {
    public static void setAutoSession(Context context) {
    }
}
