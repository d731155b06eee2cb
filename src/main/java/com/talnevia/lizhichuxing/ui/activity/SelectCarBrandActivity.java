/*
 * Shows car brands in an indexable list with a letter index bar, filled from a server request.
 * initView builds the adapter, registers this activity as its click listener and sets up Pinyin so
 * Chinese brand names are sorted into index groups. initData then requests the brands and passes a
 * non-empty result to the adapter. Tapping a brand opens another route with that brand's id and
 * name, and an event bus message tagged 2 closes this screen.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.pinyinhelper.PinyinMapDict;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.adapter.SelectCarBrandAdapter;
import com.talnevia.lizhichuxing.bean.SelectCarBrandResponseBean;
import com.talnevia.lizhichuxing.http.ApiClient;
import com.talnevia.lizhichuxing.http.ResultCallback;
import com.talnevia.lizhichuxing.http.SwipeRefreshSubscriber;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;
import com.talnevia.lizhichuxing.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.IndexableAdapter;

public class SelectCarBrandActivity extends BaseActivity implements IndexableAdapter.OnItemContentClickListener<SelectCarBrandResponseBean.DataBean> {

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.indexableLayout)
    IndexableLayout mIndexableLayout;

    /**
     * Created in initView; the request callback in initData writes the fetched brands into it.
     */
    private SelectCarBrandAdapter adapter;

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        // Paired with handleMessage below, which reacts to bus events.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_brand;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("选择品牌");
        mIndexableLayout.setLayoutManager(new LinearLayoutManager(this));

        adapter = new SelectCarBrandAdapter(this);
        mIndexableLayout.setAdapter(adapter);
        // Shows the selected index letter as an overlay in the middle of the list.
        mIndexableLayout.setOverlayStyle_Center();//开启快速索引条
        mIndexableLayout.setCompareMode(IndexableLayout.MODE_FAST);//指定比较模式
        adapter.setOnItemContentClickListener(this);

        //加载自定义词库
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(this)));

        //加载自定义词典
        Pinyin.init(Pinyin.newConfig().with(new PinyinMapDict() {
            @Override
            public Map<String, String[]> mapping() {
                return new HashMap<String, String[]>() {{
                    // 长 has two readings, CHANG and ZHANG; pinning it to CHANG puts names that
                    // start with it under C.
                    put("长", new String[]{"CHANG"});
                }};
            }
        }));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        addSubscription(ApiClient.getInstance().requestCarBrands(new SwipeRefreshSubscriber(new ResultCallback<SelectCarBrandResponseBean>() {
            @Override
            public void onResult(SelectCarBrandResponseBean result) {
                // Brands are shown only when the success flag is set and the code is 200; any
                // other combination shows the server message as a toast.
                if (result.isSuccess() && result.getCode() == 200) {
                    // A null or empty list leaves the adapter as it was, so the list keeps its
                    // earlier contents.
                    if (result.getData() != null && result.getData().size() > 0) {
                        adapter.setDatas(result.getData());
                    }
                } else {
                    AppUtils.showToast(result.getMessage());
                }
            }

            // On failure this callback does nothing, so the list stays as it was.
            @Override
            public void onFailure(Throwable error) {

            }
        }, this)));
    }

    /**
     * Routes to the next selection screen, passing brandId and name from the tapped brand entity.
     */
    @Override
    public void onItemClick(View view, int originalPosition, int currentPosition, SelectCarBrandResponseBean.DataBean entity) {
        // 点击事件
        ARouter.getInstance().build("/activity/SelectCarAudiActivity")
                .withInt("brandId", entity.getId())
                .withString("name", entity.getName())
                .navigation();
    }

    @Override
    protected void handleMessage(TaggedValue event) {
        // Only tag 2 closes the screen; any other tag is ignored.
        if (event.getFirst() == 2) {
            onBackPressed();
        }
    }
}
