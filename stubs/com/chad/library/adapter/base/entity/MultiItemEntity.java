// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry), written for this project: only the members the app calls.
package com.chad.library.adapter.base.entity;

/** An item of a BaseMultiItemQuickAdapter: its type picks the row layout. */
public interface MultiItemEntity {
    int getItemType();
}
