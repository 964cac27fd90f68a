// Stand-in for the recycler library's item remove listener (com.dl7.recycler, not served).
// Called after a swipe removed the item that was at data index position.
package com.dl7.recycler.d;

public interface d {
    void a(int position);
}
