/*
 * Options are fixed named slots, not a list: adding a fifth amount needs a new field and getter in
 * MapData.
 */
package com.ellano.zhicheng.html.net.bean;

/**
 * The recharge options, keyed ten, hundred, hundreds and thousand.
 */
public class GoldListInfo {

    private MapData list;

    public MapData getList() {
        return list;
    }

    /**
     * A slot the answer does not supply stays null, so each getter's result needs a check before
     * use.
     */
    public static class MapData {
        private GoldItem ten;
        private GoldItem hundred;
        private GoldItem hundreds;
        private GoldItem thousand;

        public GoldItem getTen() {
            return ten;
        }

        public GoldItem getHundred() {
            return hundred;
        }

        public GoldItem getHundreds() {
            return hundreds;
        }

        public GoldItem getThousand() {
            return thousand;
        }
    }

    /**
     * One option: its label and the gold it buys.
     */
    public static class GoldItem {
        private String title;
        /**
         * gold is a whole number; fractional amounts cannot be held.
         */
        private int gold;

        public String getTitle() {
            return title;
        }

        public int getGold() {
            return gold;
        }
    }
}
