package com.talnevia.lizhichuxing.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.bean.BaseBean;
import com.talnevia.lizhichuxing.http.ApiClient;
import com.talnevia.lizhichuxing.http.ApiSubscriber;

public class AppUtils {
    /** The customer service line. */
    public static final String SERVICE_PHONE = "123456";

    /** Logs a visit to a page (point) and, where known, the time spent there, without telling the user. */
    public static void sendRequest(String point, String during) {
        ApiClient.getInstance().addLog(new ApiSubscriber<BaseBean>(null), point, during);
    }

    /** Reports the user's online status (1 online, 0 offline) without telling the user. */
    public static void sendRequestById(int status) {
        ApiClient.getInstance().updateStatus(new ApiSubscriber<BaseBean>(null), status);
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** Opens the system's new-contact screen filled with the customer service line. */
    public static void addEmergencyContact(Context context) {
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, context.getString(R.string.app_name));
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, SERVICE_PHONE);
        context.startActivity(intent);
    }
}
