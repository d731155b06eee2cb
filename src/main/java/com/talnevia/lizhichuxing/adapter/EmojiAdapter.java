package com.talnevia.lizhichuxing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.bean.EmojiBean;

import java.util.List;

/**
 * 表情适配器
 */
public class EmojiAdapter extends BaseQuickAdapter<EmojiBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, EmojiBean item) {
        renderEmoji(helper, item);
    }

    public EmojiAdapter(List<EmojiBean> result, int viewTypeEmoji, int viewTypeDelete) {
        super(R.layout.item_emoji, result);

    }

    /**
     * 渲染表情和删除按钮
     */
    protected void renderEmoji(BaseViewHolder helper, EmojiBean bean) {
        // An id of 0 marks the delete key, which gets the delete icon as its background and no
        // text. Every other id shows its emoji from getEmoji, on no background (rows are reused).
        if (bean.getId() == 0) {
            helper.setBackgroundRes(R.id.et_emoji, R.drawable.rc_icon_emoji_delete);
            helper.setText(R.id.et_emoji, "");
        } else {
            helper.setBackgroundRes(R.id.et_emoji, 0);
            helper.setText(R.id.et_emoji, bean.getEmoji());
        }
    }
}
