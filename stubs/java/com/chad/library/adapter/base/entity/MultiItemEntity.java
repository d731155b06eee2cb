// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity, which no registry serves:
// an item that tells BaseMultiItemQuickAdapter which row type (and so which layout) it takes.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
