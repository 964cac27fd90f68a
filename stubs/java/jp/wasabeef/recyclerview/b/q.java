// Stand-in for the item animator jp.wasabeef.recyclerview.b.q (only androidx builds of that
// library are served, and they do not fit android.support's RecyclerView). Rows fade in, fade
// out and slide to their new place with the support library's default item animations.
package jp.wasabeef.recyclerview.b;

import android.support.v7.widget.DefaultItemAnimator;

public class q extends DefaultItemAnimator {
}
