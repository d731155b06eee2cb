/*
 * Checks whether location can be used, which needs GPS switched on and fine-location permission
 * granted, and points the user to what is missing.
 */
package com.talnevia.lizhichuxing.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

public class LocationUtils {

    /**
     * 检查位置功能是否可用，若否则引导用户打开
     */
    public static boolean checkLocationEnabled(Activity activity) {
        boolean available;
        LocationManager locationManager
                = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Returns true only when the GPS provider is on and ACCESS_FINE_LOCATION is granted;
        // network-based location is not considered.
        if (enabled) {
            int checkPermission = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_FINE_LOCATION);
            // Only a toast is shown here and the permission is not requested, so the caller has to
            // request it before checking again.
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {// 未授予使用位置使用权,弹框提示请打开
                AppUtils.showToast("请打开定位权限");
                available = false;
            } else {
                available = true;
            }

        } else {
            // With GPS off, the location settings screen opens and false comes back at once
            // without the permission being checked. The caller still sees false even if the user
            // then turns GPS on.
            available = false;
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivity(intent);
        }

        return available;
    }

}
