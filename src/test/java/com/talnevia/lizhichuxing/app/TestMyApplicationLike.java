package com.talnevia.lizhichuxing.app;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.KeyStore;
import java.util.Map;

import org.robolectric.Shadows;

/**
 * The host's part of a run (robolectric.properties names it as the application): the package is
 * installed with a signing certificate made here, as an install carries its signer's (never the
 * fingerprint SignCheck expects), and ARouter and FileProvider's roots start afresh as they do in a
 * new process (each run here has its own external storage folder).
 */
public class TestMyApplicationLike extends MyApplicationLike {
    private static byte[] certificate;

    @Override
    public void onCreate() {
        try {
            PackageInfo info = Shadows.shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName());
            info.signatures = new Signature[] {new Signature(certificate())};
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.openDebug();
        try {
            ARouter.getInstance().destroy();
        } catch (InitException firstStart) {
        }
        super.onCreate();
    }

    private static synchronized byte[] certificate() throws Exception {
        if (certificate == null) {
            File store = File.createTempFile("host", ".p12");
            store.delete();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "host", "-keyalg", "RSA", "-dname", "CN=Test host", "-validity", "1",
                    "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "hostpass").start();
            if (keytool.waitFor() != 0) throw new IllegalStateException("keytool failed");
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, "hostpass".toCharArray());
            }
            certificate = keys.getCertificate("host").getEncoded();
            store.delete();
        }
        return certificate;
    }
}
