// Small stand-in written for this project in place of the LRecyclerView library, which no
// registry serves. Only what the app calls is here.
package com.github.jdsjlzx.interfaces;

/** Called by LuRecyclerView when the list has been scrolled to its last item. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
