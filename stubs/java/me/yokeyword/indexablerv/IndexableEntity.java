// Stand-in for IndexableRecyclerView's IndexableEntity (me.yokeyword.indexablerv), which no registry serves:
// a row that IndexableLayout groups by the first letter of the pinyin of getFieldIndexBy().
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
