package com.evtavan.hy.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.course.CourseScreens;
import com.evtavan.hy.ui.activity.AfterSaleActivity;
import com.evtavan.hy.ui.activity.ComplaintTaskActivity;
import com.evtavan.hy.util.Utils;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new after-sale request for a paid order, with its type, reasons and course chosen on the form and a voucher picture, stored by the server; its progress page shows where it stands, and the open request can be cancelled there. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleRequestTest extends CourseScreens {

    @Test
    public void newRequestWithAVoucherIsStoredAndCanBeCancelled() throws Exception {
        Activity form = openForm();
        assertTrue(form instanceof ComplaintTaskActivity);

        // the request's type, reasons and course, each chosen from its row of the form
        View page = form.getWindow().getDecorView();
        Screens.tap(page, "申请类型");
        Screens.tap(popup(), "申请退款");
        Screens.tap(page, "申请原因");
        Screens.tap(popup(), "课程体验原因");
        Screens.tap(popup(), "时间原因");
        Screens.tap(popup(), "确定");
        Screens.tap(page, "选择课程");
        Screens.until(() -> Screens.dump(form), () -> popup() != null && Screens.shownText(popup(), "English Grammar Basics") != null);
        Screens.tap(popup(), "English Grammar Basics");
        Screens.tap(popup(), "确定（已选1门）");
        assertTrue(Screens.dump(form), Screens.shownText(page, "申请退款") != null && Screens.shownText(page, "课程体验原因,时间原因") != null
                && Screens.shownText(page, "English Grammar Basics") != null);

        ((EditText) form.findViewById(R.id.et_content_text)).setText("Half of the lessons were never held");
        ((EditText) form.findViewById(R.id.et_call_type)).setText("13800000001");
        ((EditText) form.findViewById(R.id.et_call_name)).setText("Alice");
        pickVoucher(form, "voucher.jpg");

        Screens.tap(form.findViewById(R.id.tv_put_info));
        Screens.until(() -> server.find("afterSales", "orderId", "701") != null);
        JsonObject stored = server.find("afterSales", "orderId", "701");
        assertEquals("Half of the lessons were never held", stored.get("complaintContent").getAsString());
        assertEquals("Alice", stored.get("userName").getAsString());
        assertEquals("2", stored.get("complaintType").getAsString());
        assertEquals("1,5", stored.get("studentReasonType").getAsString());
        assertTrue(stored.toString(), stored.get("courseJsonString").getAsString().contains("\"courseId\":\"102\""));
        String key = stored.getAsJsonArray("voucherUrl").get(0).getAsString();
        assertTrue(key, key.startsWith("ComplaintTask/10001/") && server.find("uploads", "key", key) != null);
        Activity progress = next(form);
        assertTrue(progress instanceof AfterSaleActivity);
        // the progress page says where the request stands, in the page's words
        waitForText(progress, "申请已提交，等待处理");
        assertTrue(Screens.dump(progress), shows(progress, "提交申请"));

        // the open request can be cancelled from its progress page
        Screens.tap(progress.getWindow().getDecorView(), "取消退款");
        Screens.tap(Screens.dialog().getWindow().getDecorView(), "确认取消");
        Screens.until(() -> "cancelled".equals(server.find("afterSales", "orderId", "701").get("state").getAsString()));
    }

    /** A voucher picture whose file name has no suffix is uploaded and stored with the request, as any other. */
    @Test
    public void aVoucherWithoutASuffixIsUploaded() throws Exception {
        Activity form = openForm();
        ((EditText) form.findViewById(R.id.et_content_text)).setText("Half of the lessons were never held");
        ((EditText) form.findViewById(R.id.et_call_type)).setText("13800000001");
        ((EditText) form.findViewById(R.id.et_call_name)).setText("Alice");
        pickVoucher(form, "voucher");

        Screens.tap(form.findViewById(R.id.tv_put_info));
        Screens.until(() -> Screens.dump(form), () -> server.find("afterSales", "orderId", "701") != null);
        String key = server.find("afterSales", "orderId", "701").getAsJsonArray("voucherUrl").get(0).getAsString();
        assertTrue(key, key.startsWith("ComplaintTask/10001/") && server.find("uploads", "key", key) != null);
    }

    /** What the pop-up on top shows. */
    private View popup() {
        android.widget.PopupWindow shown = shadowOf(app).getLatestPopupWindow();
        return shown != null && shown.isShowing() ? shown.getContentView() : null;
    }


    /** Opens the after-sale form of the paid order NO701 from the order list. */
    private Activity openForm() {
        Activity main = main("10001");
        Utils.toActivityByJumppId("5", main);
        Activity orders = next(main);
        waitForText(orders, "NO701");
        click(orders, "NO701", R.id.tv_after_sale);
        return next(orders);
    }
    /** Taps the form's add-picture tile and hands back one picked picture file of this name. */
    private void pickVoucher(Activity form, String name) throws Exception {
        RecyclerView pictures = form.findViewById(R.id.rv_pic);
        pictures.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        pictures.layout(0, 0, 1080, 1920);
        Screens.tap(pictures.getChildAt(0).findViewById(R.id.rl_add_pic));
        Intent picker = shadowOf(form).getNextStartedActivity();
        File picture = new File(app.getCacheDir(), name);
        Files.write(picture.toPath(), "receipt".getBytes());
        ImageItem item = new ImageItem();
        item.path = picture.getAbsolutePath();
        item.mimeType = "image/jpeg";
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        shadowOf(form).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", picked));
    }
}
