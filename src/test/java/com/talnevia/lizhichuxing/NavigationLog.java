package com.talnevia.lizhichuxing;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.PretreatmentService;

import java.util.ArrayList;
import java.util.List;

/** Test host: sees every ARouter navigation to a screen before it is carried out, and lets it go on. */
public class NavigationLog implements PretreatmentService {
  public static final List<Postcard> asked = new ArrayList<>();

  @Override
  public void init(Context context) {
    asked.clear();
  }

  @Override
  public boolean onPretreatment(Context context, Postcard postcard) {
    if (postcard.getPath().startsWith("/activity/")) asked.add(postcard);
    return true;
  }

  /** The last path navigation was asked for, or null. */
  public static String lastPath() {
    return asked.isEmpty() ? null : asked.get(asked.size() - 1).getPath();
  }
}
