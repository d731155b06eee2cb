// Stand-in for TinyPinyin's PinyinMapDict (com.github.promeg.pinyinhelper), which no registry serves:
// a PinyinDict read from the map that mapping() gives (word -> pinyin syllables).
package com.github.promeg.pinyinhelper;

import java.util.Map;
import java.util.Set;

public abstract class PinyinMapDict implements PinyinDict {
    public abstract Map<String, String[]> mapping();

    @Override
    public Set<String> words() {
        return mapping() == null ? null : mapping().keySet();
    }

    @Override
    public String[] toPinyin(String word) {
        return mapping() == null ? null : mapping().get(word);
    }
}
