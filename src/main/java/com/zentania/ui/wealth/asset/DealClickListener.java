/*
 * Opens DealDetailActivity for one deal, passing deal.teid under the key "DealId".
 */
package com.zentania.ui.wealth.asset;

import android.content.Intent;
import android.view.View;

import com.zentania.bean.DealNew;
import com.zentania.ui.wealth.detail.DealDetailActivity;

class DealClickListener implements View.OnClickListener {
    final DealAdapter adapter;
    private final DealNew deal;

    DealClickListener(final DealAdapter adapter, final DealNew deal) {
        this.adapter = adapter;
        this.deal = deal;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, DealDetailActivity.class);
        intent.putExtra("DealId", deal.teid);
        // The context is the AssetActivity given to the adapter, so the detail screen starts from
        // an activity context.
        adapter.context.startActivity(intent);
    }

}
