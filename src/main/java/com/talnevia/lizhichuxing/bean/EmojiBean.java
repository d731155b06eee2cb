package com.talnevia.lizhichuxing.bean;

/**
 * One key of the emoji panel: id 0 is the delete key, any other id an emoji whose code point is
 * unicodeInt. getEmoji() gives the emoji as text, ready for a TextView.
 */
public class EmojiBean {

    private int id;
    private int unicodeInt;

    public EmojiBean(int id, int unicodeInt) {
        this.id = id;
        this.unicodeInt = unicodeInt;
    }

    public int getId() {
        return id;
    }

    public String getEmoji() {
        return new String(Character.toChars(unicodeInt));
    }
}
