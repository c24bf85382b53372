package com.sylavan.ecoach.ui.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ComboItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final ComboActivity activity;

    ComboItemClickListener(ComboActivity activity)
    {
        this.activity = activity;
    }

    /**
     * position indexes combos directly, so the list must have no header rows. The receiver finds
     * the combo in the "bundle" extra under the key "comboinfo".
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("comboinfo", (Serializable)activity.combos.get(position));
        Intent intent = AddComboActivity.createIntent(activity);
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
    }
}
