/*
 * Holds the plan table as one SubData object with a named field per period rather than a list, so
 * each plan is read through its own getter. Each SubItem pairs its two display texts with gold, a
 * whole-number price.
 */
package com.ellano.zhicheng.html.net.bean;

/**
 * The subscription plans, keyed day, week, month, quarter and year.
 */
public class SublistInfo {

    private SubData list;

    public SubData getList() {
        return list;
    }

    /**
     * The keys are fixed fields: a period the answer adds under another name has no field here and
     * is not read, and a period it leaves out stays null.
     */
    public static class SubData {
        private SubItem day;
        private SubItem week;
        private SubItem month;
        private SubItem quarter;
        private SubItem year;

        public SubItem getDay() {
            return day;
        }

        public SubItem getWeek() {
            return week;
        }

        public SubItem getMonth() {
            return month;
        }

        public SubItem getQuarter() {
            return quarter;
        }

        public SubItem getYear() {
            return year;
        }
    }

    /**
     * One plan: its name, the price text shown (title2) and its price in gold.
     */
    public static class SubItem {
        private String title;
        private String title2;
        private int gold;

        public String getTitle() {
            return title;
        }

        public String getTitle2() {
            return title2;
        }

        public int getGold() {
            return gold;
        }
    }
}
