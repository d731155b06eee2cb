// Stand-in for TinyPinyin's Pinyin (com.github.promeg.pinyinhelper), which no registry serves: turns Chinese
// characters into upper-case pinyin without tones (ü written as V), through Android's ICU "Han-Latin"
// transliterator; words found in the dictionaries given to init() take the dictionary's pinyin instead.
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class Pinyin {
    private static List<PinyinDict> dicts = new ArrayList<>();
    private static Transliterator hanLatin;

    private Pinyin() {
    }

    public static final class Config {
        private final List<PinyinDict> dicts = new ArrayList<>();

        private Config() {
        }

        public Config with(PinyinDict dict) {
            if (dict != null) {
                dicts.add(dict);
            }
            return this;
        }
    }

    public static Config newConfig() {
        return new Config();
    }

    /** Replaces the dictionaries in use with those of the config. */
    public static void init(Config config) {
        dicts = config == null ? new ArrayList<PinyinDict>() : new ArrayList<>(config.dicts);
    }

    public static boolean isChinese(char c) {
        return (c >= '\u4E00' && c <= '\u9FA5') || c == '\u3007';
    }

    public static String toPinyin(char c) {
        if (!isChinese(c)) {
            return String.valueOf(c);
        }
        if (c == '\u3007') {
            return "LING";
        }
        String latin;
        synchronized (Pinyin.class) {
            if (hanLatin == null) {
                hanLatin = Transliterator.getInstance("Han-Latin");
            }
            latin = hanLatin.transliterate(String.valueOf(c));
        }
        String decomposed = Normalizer.normalize(latin, Normalizer.Form.NFD).replace("u\u0308", "v");
        return decomposed.replaceAll("\\p{M}", "").trim().toUpperCase(Locale.ROOT);
    }

    /** The pinyin of each character (or dictionary word syllable) of str, joined by separator. */
    public static String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            PinyinDict wordDict = null;
            String word = null;
            for (PinyinDict dict : dicts) {
                Set<String> words = dict.words();
                if (words == null) {
                    continue;
                }
                for (String w : words) {
                    if ((word == null || w.length() > word.length()) && !w.isEmpty() && str.startsWith(w, i)) {
                        word = w;
                        wordDict = dict;
                    }
                }
            }
            if (word != null) {
                sb.append(String.join(separator, wordDict.toPinyin(word)));
                i += word.length();
            } else {
                sb.append(toPinyin(str.charAt(i)));
                i++;
            }
            if (i < str.length()) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }
}
