package com.syvovan.haojinhuo.wdl.runtimepermissions;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Hears the outcome of one PermissionsManager request: onGranted once every asked permission is
 * granted, or onDenied with the first one refused. Exactly one of the two is called, once.
 */
public abstract class PermissionsResultAction {

    private final Set<String> mPermissions = new HashSet<>();
    private boolean mDone;

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    /** The permissions this action waits for; set by PermissionsManager before it asks. */
    synchronized void registerPermissions(String[] perms) {
        Collections.addAll(mPermissions, perms);
    }

    /**
     * Takes the outcome for one permission and returns true once the action has been answered
     * (it can then be dropped).
     */
    synchronized boolean onResult(String permission, Permissions result) {
        if (mDone) {
            return true;
        }
        mPermissions.remove(permission);
        if (result == Permissions.DENIED) {
            mDone = true;
            onDenied(permission);
        } else if (mPermissions.isEmpty()) {
            mDone = true;
            onGranted();
        }
        return mDone;
    }

    synchronized boolean waitsFor(String permission) {
        return mPermissions.contains(permission);
    }
}
