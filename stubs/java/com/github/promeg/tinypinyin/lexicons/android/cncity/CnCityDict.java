// Stand-in for TinyPinyin's Chinese-city lexicon (com.github.promeg.tinypinyin.lexicons.android.cncity), which no
// registry serves. The lexicon's word list is not shipped here: the dictionary holds no words, so city names take
// the per-character pinyin of Pinyin.toPinyin.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinMapDict;

import java.util.Collections;
import java.util.Map;

public final class CnCityDict extends PinyinMapDict {
    private static CnCityDict instance;

    private CnCityDict() {
    }

    public static synchronized CnCityDict getInstance(Context context) {
        if (instance == null) {
            instance = new CnCityDict();
        }
        return instance;
    }

    @Override
    public Map<String, String[]> mapping() {
        return Collections.emptyMap();
    }
}
