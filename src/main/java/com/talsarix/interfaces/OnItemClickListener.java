package com.talsarix.interfaces;

import android.view.View;

/**
 * Item click of the BaseAdapter lists: adapter position, the item's data and the row view.
 */
public interface OnItemClickListener {
    void onItemClick(int position, Object data, View v);
}
