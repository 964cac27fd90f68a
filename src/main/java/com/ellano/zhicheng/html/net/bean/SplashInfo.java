package com.ellano.zhicheng.html.net.bean;

/**
 * Answer of the boot image service. No screen reads it, so it declares no members.
 */
public class SplashInfo {
}
