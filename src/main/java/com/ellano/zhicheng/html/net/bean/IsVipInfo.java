/*
 * Only status is carried; no code or message comes with it.
 */
package com.ellano.zhicheng.html.net.bean;

/**
 * VIP or subscription state: status 1 means active (or the gold payment went through).
 */
public class IsVipInfo {

    private int status;

    public int getStatus() {
        return status;
    }
}
