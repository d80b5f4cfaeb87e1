/*
 * Tests of the business screens: the leaflet pages, a member's application lists and details, and
 * the BusinessSubmitAct form. The form is opened with an applyType extra after the camera and
 * storage permissions are granted. Brand, category, address and bank pickers are started for a
 * result, and each is answered back to the form once a row is tapped. Photos come from a generated
 * PNG that is registered with the content resolver and returned as the gallery result. The test
 * then waits for that slot's upload. After a submit the tests read the newest application from
 * server.store and compare its fields, and in one test they fetch each uploaded photo from the
 * server.
 */
package cn.galrolio.eluxe.client.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.ui.activity.MainActivity;
import cn.galrolio.eluxe.client.ui.activity.business.BusinessDetailActivity;
import cn.galrolio.eluxe.client.ui.activity.business.BusinessListAct;
import cn.galrolio.eluxe.client.ui.activity.business.BusinessSubmitAct;
import cn.galrolio.eluxe.client.ui.activity.business.BusinessSuccessfulAct;
import cn.galrolio.eluxe.client.ui.activity.business.LeafletActivity;
import cn.galrolio.eluxe.client.ui.activity.business.SelectBankActivity;
import cn.galrolio.eluxe.client.ui.activity.goods.SelectBrandAct;
import cn.galrolio.eluxe.client.ui.activity.goods.SelectClassActivity;
import cn.galrolio.eluxe.server.Model;
import cn.tornerio.sinter.base.ui.imagepager.ImagePagerActivity;

public class BusinessTest extends StoresBase {

    @Test
    public void theLeafletsShowAndTheirButtonIsComingSoon() {
        MainActivity main = home();
        main.findViewById(R.id.rb_operationd).performClick();
        assertEquals("我要寄卖", text(main, R.id.tvSubmit));
        // The leaflet is identified by the resource id its drawable was created from.
        assertEquals(R.mipmap.bg_leaflet_sale, leaflet(main));
        main.findViewById(R.id.tvSubmit).performClick();
        assertEquals("即将推出，敬请期待！", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.LL_Evaluation).performClick();
        LeafletActivity leaflet = next(main, LeafletActivity.class);
        assertEquals("正品", text(leaflet, R.id.title_name));
        assertEquals("我要鉴定", text(leaflet, R.id.tvSubmit));
        assertEquals(R.mipmap.bg_leaflet_authenticate, leaflet(leaflet));
        // Clearing the toasts makes the next check see the toast from this screen's button, not
        // the earlier one with the same text.
        ShadowToast.reset();
        leaflet.findViewById(R.id.tvSubmit).performClick();
        assertEquals("即将推出，敬请期待！", ShadowToast.getTextOfLatestToast());
    }

    /** The picture the leaflet shows. */
    private static int leaflet(Activity page) {
        return shadowOf(((ImageView) page.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void myApplicationsListTheirDetailsPhotosAndRefresh() {
        loginAs11();
        MainActivity main = home();
        main.findViewById(R.id.rb_mine).performClick();
        main.findViewById(R.id.appraiseLayout).performClick();
        BusinessListAct appraisals = next(main, BusinessListAct.class);
        // The appraisal list holds one application, and its row hides the price.
        waitFor(() -> appraisals.adapter.getItemCount() == 1);
        View appraisal = rowWith(appraisals.recyclerView, "鉴定单号: 2019091500113");
        assertEquals(View.GONE, appraisal.findViewById(R.id.tv_price).getVisibility());

        main.findViewById(R.id.jiMaiLayout).performClick();
        BusinessListAct mine = next(main, BusinessListAct.class);
        waitFor(() -> mine.adapter.getItemCount() == 2);
        View newest = rowWith(mine.recyclerView, "寄卖单号: 2019092000111");
        assertEquals("待鉴定", text(newest, R.id.tv_order_state));
        // The newer application's row sits above the older one's, since its child index is lower.
        assertTrue(mine.recyclerView.indexOfChild(newest) < mine.recyclerView.indexOfChild(rowWith(mine.recyclerView, "2019090500112")));

        // The status changes on the server only, so the row text can change only through the pull
        // to refresh.
        Model.Application sent = application("2019092000111");
        sent.applyStatus = 30;
        pullDown(mine.recyclerView);
        waitFor(() -> "待处理".equals(text(rowWith(mine.recyclerView, "2019092000111"), R.id.tv_order_state)));
        // Putting the status back to 20 keeps the detail opened below showing the earlier state.
        sent.applyStatus = 20;

        rowWith(mine.recyclerView, "2019092000111").findViewById(R.id.LL_body).performClick();
        BusinessDetailActivity detail = next(mine, BusinessDetailActivity.class);
        waitFor(() -> detail.imgPath != null);
        assertEquals("订单号: 2019092000111", text(detail, R.id.tv_orderNum));
        assertEquals("待鉴定", text(detail, R.id.tv_order_sate));
        AdapterView<?> photos = detail.findViewById(R.id.gridView);
        // Tapping the fourth photo opens the image pager at index 3.
        photos.performItemClick(null, 3, 3);
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(3, viewer.getIntExtra("image_index", -1));
        // Entry 3 of the URLs is the file numbered 4, so the photo files are numbered from 1.
        assertEquals("/upload/app/business/2019092000111-4.png", viewer.getStringArrayExtra("image_urls")[3]);
    }

    @Test
    public void anApplicationWithPhotosAddressAndPayeeIsStoredThenShown() throws IOException {
        loginAs11();
        BusinessSubmitAct form = form(1);
        pickBrandAndCategory(form);
        ((EditText) form.findViewById(R.id.et_price)).setText("8800");
        // All six photo slots are filled, and each waits for its own upload.
        for (int slot = 0; slot < 6; slot++) {
            addPhoto(form, slot);
        }

        form.findViewById(R.id.LL_address).performClick();
        pickAddress(form, "中关村大街27号");
        assertEquals("北京市市辖区海淀区中关村大街27号", form.tv_detail_address.getText().toString());

        ((EditText) form.findViewById(R.id.et_name)).setText("吴先生");
        ((EditText) form.findViewById(R.id.et_account)).setText("6222021234567890128");
        form.findViewById(R.id.LL_bank).performClick();
        SelectBankActivity banks = next(form, SelectBankActivity.class);
        pick(banks.findViewById(R.id.listView), "招商银行");
        answer(form, banks);

        form.findViewById(R.id.bt_submit).performClick();
        waitFor(form::isFinishing);
        BusinessSuccessfulAct done = next(form, BusinessSuccessfulAct.class);
        // The newest application is taken as the last one in the server's list.
        Model.Application stored = server.store.data.applications.get(server.store.data.applications.size() - 1);
        assertEquals("Aurelle", stored.brandName);
        // The price is stored as a floating value and compared with a delta of 0.
        assertEquals(8800, stored.price, 0);
        assertEquals("北京市市辖区海淀区中关村大街27号", stored.address);
        assertEquals("6222021234567890128", stored.receiverAccount);
        assertEquals("招商银行", stored.receiverBank);
        assertEquals(6, stored.imgs.size());
        for (String photo : stored.imgs) {
            // Each stored path is relative and is fetched from the server's base URL.
            InputStream uploaded = new URL(server.baseUrl() + photo).openStream();
            assertEquals(0xFF, uploaded.read()); // a JPEG: the compressed copy of the PNG picked
            assertEquals(0xD8, uploaded.read());
        }

        done.findViewById(R.id.bt_submit).performClick();
        BusinessDetailActivity detail = next(done, BusinessDetailActivity.class);
        waitFor(() -> detail.imgPath != null);
        assertEquals("订单号: " + stored.id, text(detail, R.id.tv_orderNum));
        assertEquals("回收详情", text(detail, R.id.title_name));
        // The detail screen loads all six photo paths.
        assertEquals(6, detail.imgPath.length);
    }

    @Test
    public void anExchangeAsksNoPriceAndIsStoredWithItsTarget() throws IOException {
        loginAs11();
        BusinessSubmitAct form = form(6);
        // Type 6 hides the price field, so the form is submitted without one.
        assertEquals(View.GONE, form.findViewById(R.id.LL_price).getVisibility());
        pickBrandAndCategory(form);
        addPhoto(form, 0);
        // A second brand and category pick fills the exchange target's fields.
        pickBrandAndCategory(form, R.id.tv_target_brand, R.id.tv_target_category);
        form.findViewById(R.id.bt_submit).performClick();
        waitFor(form::isFinishing);
        Model.Application stored = server.store.data.applications.get(server.store.data.applications.size() - 1);
        assertEquals(6, stored.applyType);
        assertEquals("包袋", stored.tarClassName);
    }

    @Test
    public void theFormRefusesEachMissingOrOutOfRangeField() throws IOException {
        loginAs11();
        // The form reports one field at a time and in a fixed order, so each refusal is checked
        // before the field it names is filled in.
        BusinessSubmitAct form = form(2);
        refuses(form, "商品品牌不能为空");
        pickBrandAndCategory(form);
        refuses(form, "期望价格不能为空");
        EditText price = form.findViewById(R.id.et_price);
        price.setText("0");
        refuses(form, "期望价格不能为0");
        price.setText("1000000.01");
        // 1000000.01 is refused while 1000000 passes, so the upper limit is included.
        refuses(form, "期望价格不能超过一百万");
        price.setText("1000000");
        refuses(form, "至少要上传正面图片");
        addPhoto(form, 0);
        refuses(form, "收款户名不能为空");
        ((EditText) form.findViewById(R.id.et_name)).setText("吴先生");
        refuses(form, "收款账号不能为空");
        EditText account = form.findViewById(R.id.et_account);
        account.setText("6222021234567890120");
        // The refused account differs from the one accepted only in its last digit.
        refuses(form, "收款账号不合法");
        account.setText("6222021234567890128");
        refuses(form, "收款银行不能为空");

        BusinessSubmitAct lease = form(4);
        pickBrandAndCategory(lease);
        // Type 4 asks for a number of days, and it is refused at 0 and at 10001.
        refuses(lease, "天数不能为空");
        EditText days = lease.findViewById(R.id.et_day);
        days.setText("0");
        refuses(lease, "天数不能为0");
        days.setText("10001");
        refuses(lease, "天数不能超过10000");
    }

    private static BusinessSubmitAct form(int applyType) {
        Application app = RuntimeEnvironment.getApplication();
        // With these granted the photo sheet can open the album without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, BusinessSubmitAct.class).putExtra("applyType", applyType);
        BusinessSubmitAct form = Robolectric.buildActivity(BusinessSubmitAct.class, intent).setup().get();
        // Returns only once the consignee field is filled, which the test takes to mean the form's
        // data has arrived.
        waitFor(() -> "吴先生".equals(form.tv_consignee.getText().toString()));
        return form;
    }

    private static void refuses(BusinessSubmitAct form, String message) {
        // The submit tap must end in a toast; the latest one is compared.
        form.findViewById(R.id.bt_submit).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    private static void pickBrandAndCategory(BusinessSubmitAct form) {
        // By default the form's own brand and category fields are filled.
        pickBrandAndCategory(form, R.id.LL_brand, R.id.LL_category);
    }

    private static void pickBrandAndCategory(BusinessSubmitAct form, int brandId, int categoryId) {
        form.findViewById(brandId).performClick();
        SelectBrandAct brands = next(form, SelectBrandAct.class);
        // Waits for the brand list to load before picking from it.
        waitFor(() -> rowWith(brands.findViewById(R.id.listView), "Aurelle") != null);
        pick(brands.findViewById(R.id.listView), "Aurelle");
        frames(brands, 500);
        // The picker's result is handed back, and then the category is picked the same way.
        answer(form, brands);

        form.findViewById(categoryId).performClick();
        SelectClassActivity classes = next(form, SelectClassActivity.class);
        waitFor(() -> rowWith(classes.findViewById(R.id.listView), "包袋") != null);
        pick(classes.findViewById(R.id.listView), "包袋");
        answer(form, classes);
    }

    /** Taps the row of a list that shows {@code text}. */
    private static void pick(AdapterView<?> list, String text) {
        View row = rowWith(list, text);
        // The list's position and item id are passed on as a real tap on that row would pass them.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Fills photo slot {@code slot} from the album with a 400x300 PNG and waits for its upload. */
    private static void addPhoto(BusinessSubmitAct form, int slot) throws IOException {
        // Tapping a slot opens the sheet, and settle() runs the pending work so its dialog exists
        // before it is looked up by tag.
        form.gridView.performItemClick(form.gridView.getChildAt(slot), slot, slot);
        settle();
        DialogFragment sheet = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("ReplaceUserImgDialog");
        AdapterView<?> choices = sheet.getDialog().findViewById(R.id.dialog_list_lv);
        // Choice 1 of the sheet starts an ACTION_PICK, which the next line checks.
        choices.performItemClick(null, 1, 1);
        Intent gallery = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Each slot gets its own content URI (700 + slot), so one registered stream is never read
        // for two slots.
        Uri picture = Uri.parse("content://media/external/images/media/" + (700 + slot));
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // The blank 400x300 image is encoded as PNG and served for that URI when the form opens
        // it.
        shadowOf(form.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
        // utls[slot] is filled once the picture has been uploaded.
        waitFor(() -> form.utls[slot] != null);
    }

    private Model.Application application(String id) {
        // Reads the store without its lock and fails the test with the id when no application
        // matches.
        for (Model.Application a : server.store.data.applications) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        throw new AssertionError(id);
    }

    /** A pull to refresh, once the list's header is back at rest. */
    private static void pullDown(ViewGroup list) {
        // The pull only starts once the header text shows the list at rest, so it cannot land
        // during an earlier refresh.
        waitFor(() -> rowWith(list, "下拉可以刷新") != null);
        // The finger goes down at y 20, then moves in 5-pixel steps to y 620 and lifts there, a
        // drag long enough to set off the refresh.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 25; y <= 620; y += 5) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 700, MotionEvent.ACTION_UP, 100, 620, 0));
    }
}
