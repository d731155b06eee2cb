/*
 * Computes the SHA-1 digest of the app's first signing certificate as colon-separated upper-case
 * hex and compares it with an expected value. The digest is taken once, in the constructor,
 * through getSignature and bytesToHex. verify later trims both strings and returns true only on an
 * exact match, and false whenever no expected value was given.
 */
package com.talnevia.lizhichuxing.widget;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * 检查签名
 */
public class SignCheck {
    private Context context;
    /**
     * Set once by the constructors; null when a digest step failed.
     */
    private String signatureHash = null;
    /**
     * Stays null with the one-argument constructor, which makes verify return false.
     */
    private String expectedSignature = null;

    // 初始化 Context
    public SignCheck(Context ctx) {
        this.context = ctx;
        this.signatureHash = getSignature();
    }

    // 初始化 Context 以及开发者设置的签名 SHA-1 值
    public SignCheck(Context ctx, String sig) {
        this.context = ctx;
        this.expectedSignature = sig;
        this.signatureHash = getSignature();
    }

    // 获取应用的真实签名信息
    public String getSignature() {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        int flags = PackageManager.GET_SIGNATURES;
        PackageInfo packageInfo = null;

        try {
            // Each caught failure below is printed and leaves its variable null; a failed digest
            // step makes the method return null.
            packageInfo = pm.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only the first entry of the package's signature array is hashed.
        Signature[] signatures = packageInfo.signatures;
        byte[] certV1 = signatures[0].toByteArray();
        // 读取证书
        InputStream input = new ByteArrayInputStream(certV1);
        // 通过证书工厂得到一个 X509 证书
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (Exception e) {
            e.printStackTrace();
        }
        X509Certificate c = null;
        try {
            // Parses the raw signature bytes as an X.509 certificate; the digest below is taken
            // over its re-encoded form from getEncoded.
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 得到证书的 SHA-1 值。
        // 为了方便我们编写对比程序，我们要把这个值变成字符形式
        String hexString = null;
        try {
            // 创建一个具有指定算法名称的信息摘要
            MessageDigest md = MessageDigest.getInstance("SHA1");
            // 使用指定的字节数组对摘要进行最后更新，然后完成摘要计算
            byte[] publicKey = md.digest(c.getEncoded());
            // 将字节转换为十六进制字符串
            hexString = bytesToHex(publicKey);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        return hexString;
    }

    /**
     * 将字节转换为十六进制字符串
     * 输入： 字节数组
     * 输出： 字符串
     */
    private String bytesToHex(byte[] bytes) {
        StringBuilder buf = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // toHexString sign-extends negative bytes, so -1 becomes "ffffffff" and is cut to its
            // last two digits, "ff"; 10 becomes "a" and is padded to "0a". A 20-byte SHA-1 digest
            // gives 20 pairs joined by 19 colons, such as "0A:FF:…".
            String hex = Integer.toHexString(bytes[i]);
            int len = hex.length();
            if (len == 1) {
                hex = "0" + hex;
            }
            if (len > 2) {
                hex = hex.substring(len - 2, len);
            }
            buf.append(hex.toUpperCase());
            if (i < (bytes.length - 1)) {
                buf.append(':');
            }
        }
        return buf.toString();
    }

    // 验证
    public boolean verify() {
        if (expectedSignature != null) {
            // 去除前后的空格
            signatureHash = signatureHash.trim();
            expectedSignature = expectedSignature.trim();
            if (signatureHash.equals(expectedSignature)) {
                return true;
            }
        } else {
            Log.e("SignCheck", "未给定真实的签名 SHA-1 值");
        }
        return false;
    }
}
