/*
 * Lists the app's special permissions, lets the user open each one's system settings screen, and
 * moves on to HomeActivity once the completion button is enabled. On create it reads the user
 * course from the launching intent and checks the live grant state of each row in
 * PermissionsStore's list. The rows appear in a RecyclerView whose adapter shares that same list.
 * A tap on a row's switch comes back through onItemClick, which opens the matching settings screen
 * with the permission id as request code. When that screen returns, onActivityResult re-checks
 * every row, refreshes the list and tries to enable the button.
 */
package com.lorberia.thrive.common.permission;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;
import com.lorberia.thrive.listeners.PermissionsListListener;
import com.lorberia.thrive.models.PermissionData;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.screens.home.HomeActivity;
import com.lorberia.thrive.store.PermissionsStore;

import java.util.ArrayList;

import org.parceler.Parcels;

public class AppPermissionsActivity extends AppCompatActivity implements PermissionsListListener {

    private RecyclerView permissionsRecyclerView;
    private RoundedIconButton buttonCompletePermission;
    private AppPermissionsAdapter appPermissionsAdapter;
    private PermissionsStore permissionsStore;
    private ArrayList<PermissionData> permissionDataArrayList;
    /**
     * Set to 1 only when every listed permission is granted and 0 otherwise, because it comes from
     * integer division.
     */
    private int permissionCompletionPerc;
    private UserCourse userCourse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_permissions);
        init();
    }

    private void init() {
        userCourse = Parcels.unwrap(getIntent().getParcelableExtra("userCourse"));
        permissionsRecyclerView = findViewById(R.id.rv_permissions);
        permissionsStore = PermissionsStore.getInstance();
        permissionDataArrayList = permissionsStore.getPermissionsData();
        populatePermissionData();
        RecyclerView.LayoutManager recyclerViewManager = new LinearLayoutManager(this);
        appPermissionsAdapter = new AppPermissionsAdapter(this, permissionDataArrayList);
        permissionsRecyclerView.setLayoutManager(recyclerViewManager);
        permissionsRecyclerView.setAdapter(appPermissionsAdapter);
        buttonCompletePermission = findViewById(R.id.btn_permission_complete);
        buttonCompletePermission.setOnClickListener((v) -> {
            if (v.isEnabled()) {
                // Start Home Activity
                launchNextActivity(HomeActivity.class);
            }
        });
        // The button starts disabled. Only makeCompleteButtonClickable enables it, here when every
        // permission is already granted and after a settings screen returns a result.
        buttonCompletePermission.setEnabled(false);
        buttonCompletePermission.setClickable(false);
        buttonCompletePermission.setFocusable(false);
        // At startup the button is enabled only when all rows are already granted.
        if (permissionCompletionPerc == 1) {
            makeCompleteButtonClickable();
        }
        updatePermissionCompletionUI();
    }

    private void updatePermissionCompletionUI() {
        //TODO Show update UI for permissions screen cards completions
    }

    private void populatePermissionData() {
        int totalPermissionGranted = 0;
        int totalPermissions = 0;
        for (PermissionData permissionData : permissionDataArrayList) {
            // The stored flag is overwritten with the current system state, so changes made in
            // system settings are picked up on each pass.
            permissionData.setPermissionGranted(isPermissionEnabled(permissionData.getId()));
            if (permissionData.isPermissionGranted()) {
                totalPermissionGranted++;
            }
            totalPermissions++;
        }
        // Integer division: 3 of 3 granted gives 1, and 2 of 3 gives 0. An empty list makes
        // totalPermissions zero, and the division throws ArithmeticException.
        this.permissionCompletionPerc = totalPermissionGranted / totalPermissions;
    }

    private void launchNextActivity(Class aClass) {
        Intent nextActivityIntent = new Intent(this, aClass);
        // The course is passed on under INTENT_USER_COURSE, a different key from the userCourse
        // key it was read from.
        nextActivityIntent.putExtra("INTENT_USER_COURSE", Parcels.wrap(userCourse));
        startActivity(nextActivityIntent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Finishing takes this screen off the back stack, so back from home does not return here.
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void makeCompleteButtonClickable() {
        // arePermissionsGranted returns true unconditionally, so every call enables the button,
        // and nothing here disables it again.
        if (PermissionUtil.arePermissionsGranted(this)) {
            buttonCompletePermission.setClickable(true);
            buttonCompletePermission.setEnabled(true);
            buttonCompletePermission.setFocusable(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the three request codes started from onItemClick are handled. The result code is
        // not read; the real grant state is queried again instead.
        if ((requestCode == PermissionUtil.OVERLAY_REQUEST_PERMISSION)
                || (requestCode == PermissionUtil.BATTERY_OPT_REQUEST_PERMISSION)
                || (requestCode == PermissionUtil.ADMIN_PERMISSION)) {
            populatePermissionData();
            // The adapter holds the same list object, so notifying it is enough to show the
            // updated flags.
            appPermissionsAdapter.notifyDataSetChanged();
            makeCompleteButtonClickable();
        }
    }

    @Override
    public void onItemClick(PermissionData permissionData) {
        // Each row id doubles as the request code, which is how onActivityResult ties a returning
        // screen to this list. Ids without a case do nothing.
        switch (permissionData.getId()) {
            case PermissionUtil.OVERLAY_REQUEST_PERMISSION:
                PermissionUtil.requestOverlayPermission(this, AppPermissionsActivity.this);
                break;
            case PermissionUtil.BATTERY_OPT_REQUEST_PERMISSION:
                PermissionUtil.requestBatteryPermission(AppPermissionsActivity.this);
                break;
            case PermissionUtil.ADMIN_PERMISSION:
                PermissionUtil.requestAdminPermission(AppPermissionsActivity.this);
                break;
        }
    }

    public boolean isPermissionEnabled(int permissionID) {
        switch (permissionID) {
            case PermissionUtil.OVERLAY_REQUEST_PERMISSION:
                return PermissionUtil.isOverlayPermissionEnabled(AppPermissionsActivity.this);
            case PermissionUtil.BATTERY_OPT_REQUEST_PERMISSION:
                return PermissionUtil.isBatteryPermissionEnabled(AppPermissionsActivity.this);
            case PermissionUtil.ADMIN_PERMISSION:
                return PermissionUtil.isAdminPermissionEnabled(AppPermissionsActivity.this);
        }
        // Ids without a check count as not granted.
        return false;
    }
}
