package com.syvovan.haojinhuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.syvovan.haojinhuo.wdl.ui.activity.AddShopActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.CompleteActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.EditShopActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.LogInActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MainActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.OrderManageActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ShopManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import stubserver.Data;
import stubserver.StubServer;

/** The seller's own shop and goods (J22–J25) through the app's screens, against the stand-in server. */
@RunWith(AppHost.Runner.class)
public class SellerGoodsTest {
    /** J22: the Shop tab shows the shop's figures from the server; its order tiles open the matching tab. */
    @Test
    public void shopTabShowsFiguresAndOpensShortcuts() {
        signIn("13800000002");
        tap("tv_tab_shop");
        Data data = StubServer.data();
        long waiting = data.where("orders", o -> "2".equals(o.str("shop_id")) && "wait_pay".equals(o.str("state"))).size();
        assertEquals("老李服饰批发", text("tv_user_shop_name"));
        assertEquals(String.valueOf(waiting), text("tv_payment"));
        assertEquals("店铺期限：永久", text("deadline"));

        tap("ll_shop_code");
        AppHost.find("iv_code", -1);
        tap("tv_cencle");

        tap("ll_drop_shiping");
        assertTrue(AppHost.top() instanceof OrderManageActivity);
        assertEquals(1, ((ViewPager) AppHost.find("vp_wait_deliver", -1)).getCurrentItem());
    }

    /**
     * J23: a new goods with a picture (through the photo picker and File/addImage), a spec and a category picked
     * from the category screen is stored by the server; then the owner edits its name and price.
     */
    @Test
    public void addGoodsThenEditIt() throws Exception {
        signIn("13800000002");
        tap("tv_tab_shop");
        tap("ll_add_shop");
        assertTrue(AppHost.top() instanceof AddShopActivity);
        tap("tv_ok");
        assertTrue(AppHost.toasts().contains("请添加商品图片"));

        tap("tv_add_img");
        pickPicture("goods3.png");
        type("et_name", "亚麻休闲裤");
        type("et_intro", "透气亚麻，宽松直筒");
        reveal("et_model_name");
        AppHost.find("et_model_name", -1).requestFocus();
        ((TextView) AppHost.find("et_model_name", -1)).setText("均码");
        for (int i = 0; i < 5; i++) {
            AppHost.run(200);
            View sv = AppHost.find("et_name", -1).getParent() instanceof android.widget.ScrollView ? null : null;
            android.widget.ScrollView scroll = findScroll(AppHost.top().getWindow().getDecorView());
            try {
                java.lang.reflect.Field f = android.widget.ScrollView.class.getDeclaredField("mScroller");
                f.setAccessible(true);
                android.widget.OverScroller sc = (android.widget.OverScroller) f.get(scroll);
                java.lang.reflect.Field g = android.widget.ScrollView.class.getDeclaredField("mEdgeGlowBottom");
                g.setAccessible(true);
                android.widget.EdgeEffect e = (android.widget.EdgeEffect) g.get(scroll);
                java.lang.reflect.Field g2 = android.widget.ScrollView.class.getDeclaredField("mEdgeGlowTop");
                g2.setAccessible(true);
                android.widget.EdgeEffect e2 = (android.widget.EdgeEffect) g2.get(scroll);
                System.out.println("PROBE scrollY " + scroll.getScrollY() + " finished " + sc.isFinished() + " curY " + sc.getCurrY() + " finalY " + sc.getFinalY()
                        + " glowB " + e.isFinished() + " glowT " + e2.isFinished() + " range " + (scroll.getChildAt(0).getHeight() - scroll.getHeight())
                        + " focus " + AppHost.top().getCurrentFocus());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        type("et_model_name", "均码");
        type("et_sale_price", "128");
        type("et_agency_price", "88");
        type("et_stock", "40");
        tap("ll_classify");
        AppHost.tap("ll_classify", 0);
        assertEquals("连衣裙", text("tv_classify_name"));
        tap("tv_ok");
        assertTrue(AppHost.top() instanceof CompleteActivity);

        Data data = StubServer.data();
        Data.Row goods = data.find("goods", "goods_name", "亚麻休闲裤");
        Data.Row attr = data.find("goods_attrs", "goods_id", goods.str("id"));
        Data.Row image = data.get("images", goods.str("slide_image_id"));
        assertEquals("2", goods.str("shop_type_id"));
        assertEquals("sale", goods.str("state"));
        assertEquals("均码 128.00 88.00 40", attr.str("attr_name") + " " + attr.str("sale_price") + " "
                + attr.str("agency_price") + " " + attr.str("stock"));
        assertEquals(goods.str("logo_url"), image.str("url"));

        AppHost.back();
        tap("ll_shop_manage");
        AppHost.tap("ll_preview", 0);
        assertTrue(AppHost.top() instanceof EditShopActivity);
        assertEquals("亚麻休闲裤", text("et_name"));
        type("et_name", "亚麻九分休闲裤");
        type("et_sale_price", "138");
        tap("tv_ok");
        assertTrue(AppHost.top() instanceof ShopManageActivity);
        assertEquals("亚麻九分休闲裤", goods.str("goods_name"));
        assertEquals("138.00", data.get("goods_attrs", attr.str("id")).str("sale_price"));
    }

    /** Answers the photo picker that the screen in front opened with a copy of a picture of the server's files. */
    private static void pickPicture(String name) throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick_" + name);
        Files.copy(Paths.get(System.getProperty("stub.dir", "stubs/server"), "files", name), png.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        Intent pick = new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        shadowOf(AppHost.top()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        AppHost.settle();
    }

    private static void signIn(String phone) {
        AppHost.start(LogInActivity.class);
        type("et_username", phone);
        type("et_password", "123456");
        tap("btn_login");
        AppHost.runUntil(() -> AppHost.top() instanceof MainActivity, 10000);
    }

    /** Taps the view with this id, scrolled into sight first (the Shop tab's tiles and the forms lie below the fold). */
    private static void tap(String id) {
        reveal(id);
        long t = System.currentTimeMillis();
        AppHost.tap(id);
        System.out.println("PROBE tap " + id + " " + (System.currentTimeMillis() - t) + " ms on " + AppHost.top().getClass().getSimpleName());
    }

    private static void type(String id, String text) {
        reveal(id);
        long t = System.currentTimeMillis();
        AppHost.type(id, text);
        System.out.println("PROBE type " + id + " " + (System.currentTimeMillis() - t) + " ms");
    }

    private static android.widget.ScrollView findScroll(View v) {
        if (v instanceof android.widget.ScrollView) {
            return (android.widget.ScrollView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.ScrollView s = findScroll(((android.view.ViewGroup) v).getChildAt(i));
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }

    private static void reveal(String id) {
        Activity top = AppHost.top();
        View v = top.getWindow().getDecorView().findViewById(top.getResources().getIdentifier(id, "id", top.getPackageName()));
        Rect shown = new Rect();
        if (v != null && v.isShown() && (!v.getGlobalVisibleRect(shown) || shown.height() < v.getHeight())) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            AppHost.settle();
        }
    }

    private static String text(String id) {
        return ((TextView) AppHost.find(id, -1)).getText().toString();
    }
}
