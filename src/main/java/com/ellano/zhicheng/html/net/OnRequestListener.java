/*
 * T is the parsed answer type; a failure carries only text, no exception.
 */
package com.ellano.zhicheng.html.net;

/**
 * Receives the outcome of one ApiService call on the main thread: the parsed answer, or a message
 * saying why it failed.
 */
public interface OnRequestListener<T> {

    void onResponse(T t);

    void onFailure(String message);
}
