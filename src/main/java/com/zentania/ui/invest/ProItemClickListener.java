/*
 * Opens the detail screen for a tapped project by mapping the list position to the fragment's
 * items and passing that project's prid as the "projectId" extra.
 */
package com.zentania.ui.invest;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentania.ui.invest.pro.ProDetailActivity;

class ProItemClickListener implements AdapterView.OnItemClickListener {
    final InvestFragment fragment;
    ProItemClickListener(InvestFragment investFragment) {
        this.fragment = investFragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // the pull-to-refresh header takes list position 0
        String prid = fragment.items.get(position - 1).getPrid();
        // For example, the first project sits at list position 1 and maps to items index 0.
        Intent intent = new Intent(fragment.mActivity, ProDetailActivity.class);
        intent.putExtra("projectId", prid);
        fragment.mActivity.startActivity(intent);
    }
}
