/*
 * Tests the voucher screens and holds helpers that other screen tests reuse. A helper logs in and
 * opens a screen the way the app navigates. The recyclers of that screen, or of its pager pages,
 * are then read with rows once they settle at an expected count. The tests follow a product into
 * its curing screen, load its three status tabs, open an unused voucher's QR detail and redeem it,
 * and check that tabs survive a back stack pop and an activity recreation.
 */
package com.talnevia.lizhichuxing.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talnevia.lizhichuxing.NavigationLog;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.StubServer;
import com.talnevia.lizhichuxing.Ui;
import com.talnevia.lizhichuxing.ui.fragment.VoucherUsedFragment;
import com.talnevia.lizhichuxing.widget.FragmentPageAdapter;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VoucherScreensTest {

    /** Logs in, opens the me screen and taps its row; returns the screen the row opened. */
    static <T extends Activity> T fromMe(String mobile, int row) {
        StubServer.login(mobile);
        Ui.tap(Ui.<MeActivity>open("/activity/MeActivity").findViewById(row));
        return Ui.started(Ui.next());
    }

    static CuringActivity curing(String mobile, int product) {
        StubServer.login(mobile);
        // Navigates straight to curing for a product, given as the int extra named ID.
        ARouter.getInstance().build("/activity/CuringActivity").withInt("ID", product).navigation();
        return Ui.started(Ui.next());
    }

    /** The texts of view id in the rows the recycler shows once it holds count of them; the empty view's text at 0. */
    static String rows(RecyclerView recycler, int count, int id) {
        // Waits until the adapter holds count items, layout has run and the recycler has count
        // children; with no data the empty view is the single child, hence Math.max(count, 1). For
        // count 2 with texts A and B, the result is A;B;. For count 0, it returns the text of the
        // empty view's first child.
        Ui.waitFor(() -> ((BaseQuickAdapter<?, ?>) recycler.getAdapter()).getData().size() == count
                && !recycler.isLayoutRequested() && recycler.getChildCount() == Math.max(count, 1));
        if (count == 0) return ((TextView) ((ViewGroup) recycler.getChildAt(0)).getChildAt(0)).getText().toString();
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < count; i++) {
            texts.append(((TextView) recycler.getChildAt(i).findViewById(id)).getText()).append(';');
        }
        return texts.toString();
    }

    static RecyclerView list(ViewPager pager, int page) {
        // getItem gives the page's fragment, whose view must already exist, so the pager must have
        // created that page.
        return ((FragmentPageAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.recycler);
    }

    static TextView title(MagicIndicator tabs, String text) {
        ArrayList<View> found = new ArrayList<>();
        tabs.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first view under the indicator showing the text; with no match, get(0) throws.
        return (TextView) found.get(0);
    }

    @Test
    public void productsListedByPhoneAndAProductOpensCuringWithItsId() {
        MeVoucherActivity products = fromMe("13700000901", R.id.tv_me_voucher);
        RecyclerView list = products.findViewById(R.id.recycler);
        assertEquals("小保养套餐;精致洗车;", rows(list, 2, R.id.tv_title));

        // The second row is tapped, and the curing screen it opens must carry that product's id,
        // 2.
        Ui.tap(list.getChildAt(1));
        assertEquals("/activity/CuringActivity", NavigationLog.lastPath());
        assertEquals(2, Ui.<CuringActivity>started(Ui.next()).itemId);
    }

    @Test
    public void curingTabsLoadEachStatusAndFollowThePager() {
        CuringActivity curing = curing("13700000902", 2);
        ViewPager pager = curing.findViewById(R.id.view_pager);
        // Each page loads its own status: two unused vouchers, none (the empty view's text), and
        // one expired.
        assertEquals("未使用;未使用;", rows(list(pager, 0), 2, R.id.tv_voucher_status));
        assertEquals("暂无代金券", rows(list(pager, 1), 0, R.id.tv_voucher_status));
        assertEquals("已过期;", rows(list(pager, 2), 1, R.id.tv_voucher_status));

        MagicIndicator tabs = curing.findViewById(R.id.magic_indicator);
        TextView expired = title(tabs, "已过期");
        Ui.tap(expired);
        assertEquals(2, pager.getCurrentItem());
        // Switching back without animation and idling lets the indicator recolour: the selected
        // tab takes c4771e6 and the one left takes c0D0D0D.
        pager.setCurrentItem(0, false);
        shadowOf(curing.getMainLooper()).idle();
        assertEquals(curing.getResources().getColor(R.color.c4771e6), title(tabs, "未使用").getCurrentTextColor());
        assertEquals(curing.getResources().getColor(R.color.c0D0D0D), expired.getCurrentTextColor());
    }

    @Test
    public void anUnusedVoucherShowsItsQrCodeAndClosingReloadsTheEmptiedList() throws Exception {
        RecyclerView unused = list(curing("13700000903", 1).findViewById(R.id.view_pager), 0);
        // For the single row, the number is its text with the prefix and the trailing separator
        // removed.
        String number = rows(unused, 1, R.id.tv_voucher_number).replace("券号：", "").replace(";", "");

        Ui.tap(unused.getChildAt(0));
        ActivityController<VoucherDetailActivity> detail = Robolectric.buildActivity(VoucherDetailActivity.class, Ui.next()).setup();
        VoucherDetailActivity screen = detail.get();
        assertEquals("券号：" + number, ((TextView) screen.findViewById(R.id.tv_voucher_number)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.tv_rule)).getText().toString().contains("\n2. "));
        Bitmap qr = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_voucher)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // Feeds the image's pixels to ZXing; the decoded QR text must equal the voucher number.
        assertEquals(number, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        // Redeeming on the server, closing, and running the detail screen to destroyed, the unused
        // list must then reload and show the empty view.
        StubServer.server().redeem(number);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        detail.pause().stop().destroy();
        assertEquals("暂无代金券", rows(unused, 0, R.id.tv_voucher_number));
    }

    @Test
    public void anUnusedTabPoppedOffTheBackStackShowsItsVouchersAgain() {
        CuringActivity curing = curing("13700000905", 2);
        Fragment unused = ((FragmentPageAdapter) ((ViewPager) curing.findViewById(R.id.view_pager)).getAdapter()).getItem(0);
        FragmentManager fragments = curing.getSupportFragmentManager();
        // Detaching through a back-stack transaction and popping it reattaches the fragment, whose
        // rebuilt view must load both vouchers again.
        fragments.beginTransaction().detach(unused).addToBackStack(null).commit();
        fragments.executePendingTransactions();
        fragments.popBackStackImmediate();
        assertEquals("未使用;未使用;", rows(unused.getView().findViewById(R.id.recycler), 2, R.id.tv_voucher_status));
    }

    @Test
    public void recreatedTabsKeepTheirProduct() {
        StubServer.login("13700000904");
        ARouter.getInstance().build("/activity/CuringActivity").withInt("ID", 1).navigation();
        // recreate rebuilds the activity, so the tabs are restored fragments; the used tab must
        // still show product 1's one used voucher.
        ActivityController<CuringActivity> curing = Robolectric.buildActivity(CuringActivity.class, Ui.next()).setup().recreate();
        for (Fragment tab : curing.get().getSupportFragmentManager().getFragments()) {
            if (tab instanceof VoucherUsedFragment) {
                assertEquals("已使用;", rows(tab.getView().findViewById(R.id.recycler), 1, R.id.tv_voucher_status));
                return;
            }
        }
        // Reached only if no restored fragment is the used tab.
        fail("no used tab");
    }
}
