/*
 * The payload nests its fields under info, so callers read getInfo() first, and info stays null if
 * the answer lacks it.
 */
package com.ellano.zhicheng.html.net.bean;

/**
 * The About page: logo URL, WeChat public account and contact.
 */
public class AboutInfo {

    private Info info;

    public Info getInfo() {
        return info;
    }

    public static class Info {
        private String logo;
        private String wxgzh;
        private String contact;

        public String getLogo() {
            return logo;
        }

        public String getWxgzh() {
            return wxgzh;
        }

        public String getContact() {
            return contact;
        }
    }
}
