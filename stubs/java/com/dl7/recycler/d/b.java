// Stand-in for the recycler library's item click listener (com.dl7.recycler, not served).
// pos is the index into the adapter's data list, headers not counted.
package com.dl7.recycler.d;

import android.view.View;

public interface b {
    void a(View v, int pos);
}
