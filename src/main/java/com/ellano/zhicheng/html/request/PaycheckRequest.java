/*
 * Mutable holder for one order request's parameters, filled field by field before it is passed to
 * ApiService. The setter names differ from the fields and getters, so a value written with setType
 * is read back with getCategory, and likewise for setUid/getAuthorId, setSubType/getSub,
 * setAmountKey/getGold, setAmount/getNum and setChannel/getExt. Unset ints stay 0 and unset
 * strings null. BackendTest.credit sets only the token, userId, type 1 and amountKey.
 */
package com.ellano.zhicheng.html.request;

/**
 * Parameters of a recharge order (Paycheck.Alipayorder or Paycheck.Wechatorder). The recharge
 * screen fills it with the setters; ApiService reads it under the names the order service uses:
 * type is the category (1 gold, 2 subscription), uid the author subscribed to, subType the plan
 * (sub), amountKey the chosen option (gold), amount a custom gold amount (num), channel the app
 * channel (ext).
 */
public class PaycheckRequest {

    private String token;
    private int userId;
    private int category;
    private int authorId;
    private String sub;
    private String gold;
    private int num;
    private String ext;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCategory() {
        return category;
    }

    /**
     * There is no getType; read this value back with getCategory.
     */
    public void setType(int category) {
        this.category = category;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setUid(int authorId) {
        this.authorId = authorId;
    }

    public String getSub() {
        return sub;
    }

    public void setSubType(String sub) {
        this.sub = sub;
    }

    public String getGold() {
        return gold;
    }

    public void setAmountKey(String gold) {
        this.gold = gold;
    }

    public int getNum() {
        return num;
    }

    /**
     * The custom amount is an int, so it holds whole gold only.
     */
    public void setAmount(int num) {
        this.num = num;
    }

    public String getExt() {
        return ext;
    }

    public void setChannel(String ext) {
        this.ext = ext;
    }
}
