// Stand-in for TinyPinyin's PinyinDict (com.github.promeg.pinyinhelper), which no registry serves:
// a dictionary of words with their pinyin, one syllable per character, that Pinyin.toPinyin(String, String) uses.
package com.github.promeg.pinyinhelper;

import java.util.Set;

public interface PinyinDict {
    Set<String> words();

    String[] toPinyin(String word);
}
