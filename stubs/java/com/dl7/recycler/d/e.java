// Stand-in for the recycler library's request-data (load-more) listener (com.dl7.recycler, not
// served). Called once when the list's end is shown; the caller answers through the adapter's
// g() (loaded), h() (no more data) or i() (failed).
package com.dl7.recycler.d;

public interface e {
    void a();
}
