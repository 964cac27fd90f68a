/*
 * Wraps the version data in a nested ListData reached through getList. MainActivity2Test sets
 * upgradeversioncode to 2 and expects a download dialog whose dismissal closes the activity; at 0,
 * no dialog opens.
 */
package com.ellano.zhicheng.html.net.bean;

/**
 * The newest version (lastversioncode), the lowest allowed one (upgradeversioncode) and the
 * download URL of the package.
 */
public class UpgradeInfo {

    private ListData list;

    public ListData getList() {
        return list;
    }

    public static class ListData {
        private int upgradeversioncode;
        private int lastversioncode;
        private String downfile;

        public int getUpgradeversioncode() {
            return upgradeversioncode;
        }

        public int getLastversioncode() {
            return lastversioncode;
        }

        public String getDownfile() {
            return downfile;
        }
    }
}
