/*
 * Stand-in for the RTPermission library (com.lwkandroid.rtpermission), which no registry serves.
 * Written from the app's callers (PowerStationActivity, SheibeiActivity, SignContractListActivity,
 * FaceSignVerifyFragment, FaceSignCallFragment, UpdateVersionManager); only the members they call.
 * start() checks the permissions; when all are granted it calls onAllGranted at once, otherwise a
 * headless fragment is added to the activity with commit() (start() may run inside another
 * fragment transaction, e.g. from onHiddenChanged); once created it requests the missing ones
 * (ActivityCompat underneath) and reports onAllGranted or onDeined when the answer arrives. The
 * activity must be a FragmentActivity (all callers pass one).
 */
package com.lwkandroid.rtpermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RTPermission {
    private static final String FRAGMENT_TAG = "RTPermissionFragment";

    private RTPermission() {
    }

    public static class Builder {
        private String[] permissions = new String[0];

        public Builder permissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public void start(Activity activity, OnPermissionResultListener listener) {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                listener.onAllGranted(permissions);
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions;
            fragment.missing = missing.toArray(new String[0]);
            fragment.listener = listener;
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .beginTransaction()
                    .add(fragment, FRAGMENT_TAG)
                    .commit();
        }
    }

    /** Headless fragment that asks for the missing permissions and receives the answer. */
    public static class RequestFragment extends Fragment {
        static final int REQUEST_CODE = 1;

        String[] permissions;
        String[] missing;
        OnPermissionResultListener listener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment re-created by the system has nothing to ask for.
            if (missing != null) requestPermissions(missing, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] requested, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) return;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // A fragment re-created by the system has no listener; its answer has nobody to go to.
            if (listener == null) return;
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < requested.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(requested[i]);
                }
            }
            // An interrupted request answers with empty arrays: nothing was granted.
            if (requested.length == 0) {
                denied = Arrays.asList(missing);
            }
            if (denied.isEmpty()) {
                listener.onAllGranted(permissions);
            } else {
                listener.onDeined(denied.toArray(new String[0]));
            }
        }
    }
}
