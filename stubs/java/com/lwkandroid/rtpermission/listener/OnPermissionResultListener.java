/*
 * Stand-in for the RTPermission library (com.lwkandroid.rtpermission), which no registry serves.
 * Written from the app's callers; only the members they call ("onDeined" is spelled as they
 * spell it).
 */
package com.lwkandroid.rtpermission.listener;

public interface OnPermissionResultListener {
    /** Every asked permission is granted; permissions are the ones asked for. */
    void onAllGranted(String[] permissions);

    /** At least one permission was denied; deinedPermissions are the denied ones. */
    void onDeined(String[] deinedPermissions);
}
