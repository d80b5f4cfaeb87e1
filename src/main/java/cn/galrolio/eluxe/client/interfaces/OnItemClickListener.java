/*
 * Callbacks for a tap on a list item and a tap on its delete control, each given the item's
 * position.
 */
package cn.galrolio.eluxe.client.interfaces;

import android.view.View;

/**
 * recyclerView item click
 */
public interface OnItemClickListener {
    void onItemClick(View v, int position);

    void onDeleteClick(int position);
}
