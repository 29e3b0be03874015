package com.syvovan.haojinhuo.wdl.runtimepermissions;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Asks at run time for the dangerous permissions that the manifest declares, and tells each
 * PermissionsResultAction the outcome. The screen that asked passes its
 * onRequestPermissionsResult answer on through notifyPermissionsChange.
 */
public class PermissionsManager {

    private static final String TAG = "PermissionsManager";
    private static final int REQUEST_CODE = 1;
    private static PermissionsManager mInstance;

    private final List<PermissionsResultAction> mPendingActions = new ArrayList<>();

    private PermissionsManager() {
    }

    public static synchronized PermissionsManager getInstance() {
        if (mInstance == null) {
            mInstance = new PermissionsManager();
        }
        return mInstance;
    }

    /**
     * Asks for every dangerous manifest permission not yet granted. With none missing the action
     * hears onGranted at once; otherwise it waits for notifyPermissionsChange.
     */
    public synchronized void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String permission : getManifestPermissions(activity)) {
            // GRANTED and NOT_FOUND (unknown to this system) leave nothing to ask for.
            if (check(activity, permission) == Permissions.DENIED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        String[] asked = missing.toArray(new String[0]);
        action.registerPermissions(asked);
        mPendingActions.add(action);
        ActivityCompat.requestPermissions(activity, asked, REQUEST_CODE);
    }

    /**
     * Hands the answer of a permission request to the actions waiting for those permissions.
     */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        int size = Math.min(permissions.length, results.length);
        for (int i = 0; i < size; i++) {
            Permissions result = results[i] == PackageManager.PERMISSION_GRANTED ? Permissions.GRANTED : Permissions.DENIED;
            Iterator<PermissionsResultAction> iterator = mPendingActions.iterator();
            while (iterator.hasNext()) {
                PermissionsResultAction action = iterator.next();
                if (action.waitsFor(permissions[i]) && action.onResult(permissions[i], result)) {
                    iterator.remove();
                }
            }
        }
    }

    private String[] getManifestPermissions(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                return info.requestedPermissions;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "package not found", e);
        }
        return new String[0];
    }

    /**
     * GRANTED for a permission granted at install or by the user, DENIED for a dangerous one not
     * granted yet, NOT_FOUND when this system does not define it.
     */
    private Permissions check(Activity activity, String permission) {
        PermissionInfo info;
        try {
            info = activity.getPackageManager().getPermissionInfo(permission, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return Permissions.NOT_FOUND;
        }
        boolean dangerous = (info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        if (!dangerous || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return Permissions.GRANTED;
        }
        return Permissions.DENIED;
    }
}
