/*
 * Parameterized Robolectric tests that create each poster fragment through its static newInstance,
 * host it in a plain activity, and check the views it fills from a goods bean built by Gson. A
 * local HTTP server answers every path with the same 12 by 8 PNG, so a loaded picture is
 * recognised by its width of 12. Poster classes differ in picture count and in the name of their
 * error-QR method, so both come from the parameters and the methods are called by reflection.
 */
package com.garlanor.shoppingguide.page.detail.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.page.detail.bean.GoodsShareBean;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

/** Each share poster, filled from a goods bean, with its pictures served by a local server. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PosterFragmentTest {
    /**
     * Picture view ids in order; a poster with n pictures uses the first n.
     */
    private static final int[] PICS = {R.id.poster_pic_1, R.id.poster_pic_2, R.id.poster_pic_3,
            R.id.poster_pic_4, R.id.poster_pic_5};

    /**
     * Each row holds the poster class, its picture count, and the no-argument method that shows
     * its error QR image; the class also names the run.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> posters() {
        return Arrays.asList(new Object[][]{
                {PosterOneFragment.class, 1, "showErrorQrCode"},
                {PosterTwoFragment.class, 2, "setErrorQrImage"},
                {PosterThreeFragment.class, 3, "showErrorQrCode"},
                {PosterFourFragment.class, 4, "showErrorQr"},
                {PosterFiveFragment.class, 5, "showErrorQr"}});
    }

    private final Class<?> poster;
    private final int pictures;
    private final String errorQr;
    private HttpServer server;

    public PosterFragmentTest(Class<?> poster, int pictures, String errorQr) {
        this.poster = poster;
        this.pictures = pictures;
        this.errorQr = errorQr;
    }

    @Before
    public void serveOnePicturePerPath() throws Exception {
        // Port 0 asks the system for a free port, which is read back through getAddress when the
        // URLs are built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // A blank 12 by 8 RGB image is encoded as PNG for every request, whatever the path.
            ImageIO.write(new BufferedImage(12, 8, BufferedImage.TYPE_INT_RGB), "png", png);
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void couponGoodsFillTheTmallPosterWithPicturesAndQr() throws Exception {
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < pictures; i++) {
            urls.add("http://127.0.0.1:" + server.getAddress().getPort() + "/pic" + i + ".png");
        }
        Fragment fragment = show(bean("10", 1), urls, true);
        View view = fragment.getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.layout_coupon).getVisibility());
        TextView origin = view.findViewById(R.id.tv_price_origin);
        assertEquals(View.VISIBLE, origin.getVisibility());
        // The bean's original price "59.90" must appear without its trailing zero, after any label
        // text.
        assertTrue(origin.getText().toString().endsWith("59.9"));
        assertTrue((origin.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("49.9", ((TextView) view.findViewById(R.id.tv_price)).getText().toString());
        // Pixel (1, 1) of the channel mark is compared with a fixed color that differs from the
        // one the no-coupon test expects.
        assertEquals(0xFFFF0036, pixel(view.findViewById(R.id.img_goods_channel)));
        Spanned title = (Spanned) ((TextView) view.findViewById(R.id.tv_goods_name)).getText();
        LeadingMarginSpan indent = title.getSpans(0, title.length(), LeadingMarginSpan.class)[0];
        // 23 dp in pixels, rounded to nearest by adding 0.5 before the cast.
        int dp23 = (int) (23 * view.getResources().getDisplayMetrics().density + 0.5f);
        assertEquals(dp23, indent.getLeadingMargin(true));
        assertEquals(0, indent.getLeadingMargin(false));
        Calendar end = Calendar.getInstance();
        // goods_end_time is in seconds in the bean, so the expected date uses the same instant
        // times 1000, in milliseconds.
        end.setTimeInMillis(1700000000000L);
        // Month and day are joined without a separator, so month 3 and day 7 give "37"; the label
        // is compared after every non-digit is removed, so its words and separators do not matter.
        String monthDay = "" + (end.get(Calendar.MONTH) + 1) + end.get(Calendar.DAY_OF_MONTH);
        String limit = ((TextView) view.findViewById(R.id.tv_limit_date)).getText().toString();
        assertEquals(monthDay, limit.replaceAll("\\D", ""));
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_tip1).getVisibility());

        // One 10 second deadline covers all the pictures together, not each one.
        long deadline = System.currentTimeMillis() + 10000;
        for (int i = 0; i < pictures; i++) {
            ImageView pic = view.findViewById(PICS[i]);
            while (!(pic.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
                // Idling the main looper runs the callbacks that set a loaded drawable, and
                // sleeping gives the load time to finish.
                shadowOf(Looper.getMainLooper()).idle();
            }
            // If the deadline passed first, the drawable is not a BitmapDrawable and this line
            // fails.
            assertEquals(12, ((BitmapDrawable) pic.getDrawable()).getBitmap().getWidth());
        }

        ImageView qr = view.findViewById(R.id.img_qr_share);
        // showQrCode is called with a URL and true; the resulting bitmap is then read back and
        // decoded with ZXing's reader to prove it encodes exactly that text.
        poster.getMethod("showQrCode", String.class, boolean.class).invoke(fragment, "https://goods.example/7", true);
        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] argb = new int[code.getWidth() * code.getHeight()];
        code.getPixels(argb, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        assertEquals("https://goods.example/7", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), argb)))).getText());
        // The poster's own error method must then replace the code with an image whose pixel (1,
        // 1) is a fixed color.
        poster.getMethod(errorQr).invoke(fragment);
        assertEquals(0xFF9E9E9E, pixel(qr));
    }

    @Test
    public void noCouponGoodsFillTheTaobaoPosterWithTipAndQrHidden() throws Exception {
        View view = show(bean("0", 0), new ArrayList<>(), false).getView();
        // INVISIBLE, not GONE: the coupon area is hidden but keeps its space.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.layout_coupon).getVisibility());
        assertEquals("49.9", ((TextView) view.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(0xFFFF8C00, pixel(view.findViewById(R.id.img_goods_channel)));
        assertEquals(View.INVISIBLE, view.findViewById(R.id.tv_tip1).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.img_qr_share).getVisibility());
    }

    private static GoodsShareBean bean(String coupon, int tmall) {
        // Gson reads this JSON leniently, so unquoted keys and single-quoted strings parse; only
        // the coupon and is_tmall vary between the tests.
        return new Gson().fromJson("{title:'Goods', price:'49.9', original_price:'59.90', quan_price:'" + coupon
                + "', goods_price_text:'a', goods_price_type:'b', is_tmall:" + tmall
                + ", goods_end_time:1700000000}", GoodsShareBean.class);
    }

    private Fragment show(GoodsShareBean bean, ArrayList<String> urls, boolean showTip) throws Exception {
        // Static factory invoked by reflection because the poster class is a parameter; null is
        // the receiver for a static call.
        Fragment fragment = (Fragment) poster.getMethod("newInstance", GoodsShareBean.class, ArrayList.class,
                boolean.class).invoke(null, bean, urls, showTip);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists when show returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static int pixel(View image) {
        // Samples pixel (1, 1), just inside the bitmap's corner; this fails if the view holds no
        // BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap().getPixel(1, 1);
    }
}
