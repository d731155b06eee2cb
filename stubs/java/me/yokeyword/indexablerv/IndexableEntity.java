// Stand-in for IndexableEntity of the indexablerv library (me.yokeyword.indexablerv), which no
// registry serves here: an item an indexed list sorts and groups by one text field.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
