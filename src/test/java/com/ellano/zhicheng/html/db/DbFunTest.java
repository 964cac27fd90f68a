/*
 * Saves two CollectionInfo records through DbFun and checks findCollectionInfo, getCollectionList
 * and deletCollectionInfo against them. findCollectionInfo returns true when the url is absent and
 * false once it is stored. The list order is not relied on. Deletion is keyed on the title alone.
 */
package com.ellano.zhicheng.html.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ellano.zhicheng.html.model.CollectionInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local collection store. */
@RunWith(RobolectricTestRunner.class)
public class DbFunTest {

    private static CollectionInfo info(String title, String url) {
        CollectionInfo info = new CollectionInfo();
        info.setCollecitonTitle(title);
        info.setCollectionUrl(url);
        // Every record gets the same date, so the read-back date check only confirms that the
        // field is stored.
        info.setCollectionDate("2016-10-01");
        return info;
    }

    @Test
    public void savesFindsListsAndDeletes() {
        DbFun db = DbFun.instance(RuntimeEnvironment.getApplication());
        CollectionInfo first = info("第一篇", "http://localhost/a");
        CollectionInfo second = info("第二篇", "http://localhost/b");

        // find answers true while the url is not stored yet
        assertTrue(db.findCollectionInfo(first));
        db.saveCollectionInfoTodb(first);
        db.saveCollectionInfoTodb(second);
        assertFalse(db.findCollectionInfo(first));

        ArrayList<CollectionInfo> list = db.getCollectionList();
        assertEquals(2, list.size());
        // The row is picked by url because the test does not assert the list order.
        CollectionInfo read = list.get(0).getCollectionUrl().equals(first.getCollectionUrl()) ? list.get(0) : list.get(1);
        assertEquals("第一篇", read.getCollecitonTitle());
        assertEquals("2016-10-01", read.getCollectionDate());

        // delete matches on the title
        db.deletCollectionInfo(info("第一篇", null));
        // The delete argument had a null url, so only the title could pick the row. first is
        // absent again and only the second url is left.
        assertTrue(db.findCollectionInfo(first));
        assertEquals(1, db.getCollectionList().size());
        assertEquals("http://localhost/b", db.getCollectionList().get(0).getCollectionUrl());
    }
}
