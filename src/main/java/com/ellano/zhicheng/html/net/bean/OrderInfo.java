/*
 * Holds what an order request returns: orderString for Alipay, or url and orderId for WeChat.
 * BackendTest.credit uses orderId to mark a WeChat order paid.
 */
package com.ellano.zhicheng.html.net.bean;

/**
 * A new payment order: the Alipay order string, or for WeChat the pay page URL and the order id.
 */
public class OrderInfo {

    private String orderId;
    private String url;
    private String orderString;

    public String getOrderId() {
        return orderId;
    }

    public String getUrl() {
        return url;
    }

    public String getOrderString() {
        return orderString;
    }
}
