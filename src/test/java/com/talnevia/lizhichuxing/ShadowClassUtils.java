/*
 * Robolectric puts this in place of ARouter's ClassUtils, so init finds route classes by listing
 * the .class files in each class-path directory that matches the package.
 */
package com.talnevia.lizhichuxing;

import android.content.Context;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The host's part of ARouter.init: lists a package's classes from the class path, as a device's dex scan does. */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils", isInAndroidSdk = false)
public class ShadowClassUtils {
  @Implementation
  public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
    Set<String> names = new HashSet<>();
    // Only directories work: for a jar entry the URL is not a file URI, and new File(URI) throws.
    Enumeration<URL> dirs = ShadowClassUtils.class.getClassLoader().getResources(packageName.replace('.', '/'));
    while (dirs.hasMoreElements()) {
      File[] files = new File(dirs.nextElement().toURI()).listFiles();
      // Lists files one level deep and keeps their $ signs. For example, ARouter$$Root$$host.class
      // becomes com.alibaba.android.arouter.routes.ARouter$$Root$$host.
      if (files != null) for (File f : files) if (f.getName().endsWith(".class")) names.add(packageName + "." + f.getName().replace(".class", ""));
    }
    return names;
  }
}
