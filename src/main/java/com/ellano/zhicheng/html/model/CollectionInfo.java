/*
 * Plain holder with a getter and setter per field and no checks, so any field may be null or empty
 * until set.
 */
package com.ellano.zhicheng.html.model;

/**
 * A collected article: title, the date it was collected and its URL. DbFun stores it; the
 * collections screen lists it.
 */
public class CollectionInfo {

    /**
     * The three values are free-form strings; nothing here parses the date or validates the URL.
     */
    private String collecitonTitle;
    private String collectionDate;
    private String collectionUrl;

    public String getCollecitonTitle() {
        return collecitonTitle;
    }

    public void setCollecitonTitle(String collecitonTitle) {
        this.collecitonTitle = collecitonTitle;
    }

    public String getCollectionDate() {
        return collectionDate;
    }

    public void setCollectionDate(String collectionDate) {
        this.collectionDate = collectionDate;
    }

    public String getCollectionUrl() {
        return collectionUrl;
    }

    public void setCollectionUrl(String collectionUrl) {
        this.collectionUrl = collectionUrl;
    }
}
