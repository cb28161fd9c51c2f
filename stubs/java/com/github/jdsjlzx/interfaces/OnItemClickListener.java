// Small stand-in written for this project in place of the LRecyclerView library, which no
// registry serves. Only what the app calls is here.
package com.github.jdsjlzx.interfaces;

import android.view.View;

/** Row click callback of LuRecyclerViewAdapter; position is the row's position in the inner adapter. */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
