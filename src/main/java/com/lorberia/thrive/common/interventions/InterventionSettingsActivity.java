/*
 * Screen that lists the intervention entries from InterventionsConfigStore in a RecyclerView under
 * a toolbar with an up arrow. onCreate installs the toolbar, takes the store's list and hands it
 * to an InterventionSettingsAdapter with this activity as the row listener. Row taps reach
 * onItemClick, which does nothing, and the up arrow finishes the activity.
 */
package com.lorberia.thrive.common.interventions;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.listeners.InterventionSettingsListListener;
import com.lorberia.thrive.models.InterventionData;
import com.lorberia.thrive.store.InterventionsConfigStore;

import java.util.ArrayList;

public class InterventionSettingsActivity extends AppCompatActivity implements InterventionSettingsListListener {
    private InterventionsConfigStore interventionsConfigStore;

    private RecyclerView interventionSettingsRecyclerView;
    private InterventionSettingsAdapter interventionSettingsAdapter;

    // Initialize adapter items
    private ArrayList<InterventionData> interventionDataArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intervention_settings);

        // Set up Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setTitle("Intervention Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        interventionsConfigStore = InterventionsConfigStore.getInstance(getApplicationContext());
        // Replaces the empty list from the field initializer with the store's list, which the
        // adapter then holds by reference.
        interventionDataArrayList = interventionsConfigStore.getInterventionDataList();

        interventionSettingsRecyclerView = (RecyclerView) findViewById(R.id.interventionSettingsRecyclerView);
        interventionSettingsAdapter = new InterventionSettingsAdapter(this, interventionDataArrayList, this);
        RecyclerView.LayoutManager blockedAppsLayoutManager = new LinearLayoutManager(this);
        interventionSettingsRecyclerView.setLayoutManager(blockedAppsLayoutManager);
        interventionSettingsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        interventionSettingsRecyclerView.setAdapter(interventionSettingsAdapter);

        // Makes the adapter rebind every row from its current list.
        updateBlockedAppsList();
    }

    private void updateBlockedAppsList() {
        interventionSettingsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(InterventionData interventionData, int position) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // On the up arrow the activity finishes, control leaves the switch with no break
            // needed, and the super result is still returned.
            case android.R.id.home:
                finish();
        }

        return super.onOptionsItemSelected(menuItem);
    }

    private void addInterventionHeaders() {



    }
}
