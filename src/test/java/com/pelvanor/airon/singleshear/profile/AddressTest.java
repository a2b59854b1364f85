/*
 * Drives the consumer's address screens through a real list, add and edit flow, checking both what
 * the screens show and what the server stored. Test data goes to the server directly through seed,
 * using the token that loggedIn leaves behind, so loggedIn must run first. serverList reads the
 * stored records back, newest first, in the same order as the list. openList keeps the
 * ActivityController so that a test can pause and resume the list, which makes it reload after a
 * child screen saves. Results between screens are passed by hand with receiveResult, because each
 * screen is built on its own.
 */
package com.pelvanor.airon.singleshear.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.ui.activity.Activity_ChoseAddress;
import com.pelvanor.airon.singleshear.ui.activity.Activity_ConsumerAddress;
import com.pelvanor.airon.singleshear.ui.activity.Activity_ConsumerSelectAddress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Issue 6: the consumer's addresses (list, hand back, add with a chosen place, edit, delete, default). */
public class AddressTest extends PhotoTestCase {

    /**
     * The values are spliced into the JSON text without escaping, so they must not contain quotes
     * or backslashes. Every seeded record claims IsDefault 1 and the same Lat and Lng; the tests
     * expect only the most recently seeded one to end up as the default.
     */
    private static void seed(String name, String province, String city, String region, String address) throws Exception {
        post("/api/Address/Add", "{\"Name\":\"" + name + "\",\"Phone\":\"13900001111\",\"Province\":\"" + province
                + "\",\"City\":\"" + city + "\",\"Region\":\"" + region + "\",\"Address\":\"" + address + "\",\"IsDefault\":1,\"Lat\":29.87,\"Lng\":121.55}");
    }

    private static JsonArray serverList() throws Exception {
        // Reads only page 1 of the list. Index 0 is the newest record, which matches row 0 of the
        // on-screen list.
        return api(token(), "/api/Address/GetListByPage", "pageIndex", "1").getAsJsonObject("Result").getAsJsonArray("Data");
    }

    /** The list as Home's menu opens it (no extras), kept as a controller to pause and resume it. */
    private static ActivityController<Activity_ConsumerAddress> openList() {
        ActivityController<Activity_ConsumerAddress> c = Robolectric.buildActivity(Activity_ConsumerAddress.class,
                new Intent(context(), Activity_ConsumerAddress.class)).setup();
        // Waits for laid-out children as well as adapter items, because
        // findViewHolderForAdapterPosition in row() only finds holders that have been laid out.
        waitFor(() -> rows(c.get()).getAdapter().getItemCount() > 0 && rows(c.get()).getChildCount() > 0);
        return c;
    }

    private static RecyclerView rows(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    private static View row(Activity a, int position, int id) {
        // Gives a NullPointerException if the position has no laid-out holder, so callers wait for
        // children first.
        return rows(a).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(Activity a, int position, int id) {
        return ((TextView) row(a, position, id)).getText().toString();
    }

    /**
     * 李四 is seeded last, so it is row 0 and the default. The default row's button is blank, and
     * the other rows offer "设置为默认地址". The address line joins province, city, region and street
     * with no separators.
     */
    @Test
    public void listShowsAddressesNewestFirstWithOneDefault() throws Exception {
        loggedIn();
        seed("张三", "浙江省", "宁波市", "海曙区", "中山东路1号");
        seed("李四", "浙江省", "杭州市", "西湖区", "北山街2号");
        Activity_ConsumerAddress list = openList().get();
        assertEquals("我的地址", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_right_text).getVisibility());
        assertEquals(2, rows(list).getAdapter().getItemCount());
        assertEquals("浙江省杭州市西湖区北山街2号", text(list, 0, R.id.txt_address));
        assertEquals("", text(list, 0, R.id.btn_default));
        assertEquals("设置为默认地址", text(list, 1, R.id.btn_default));
    }

    @Test
    public void tappedAddressIsHandedBackToTheCaller() throws Exception {
        loggedIn();
        seed("张三", "浙江省", "宁波市", "海曙区", "中山东路1号");
        String id = serverList().get(0).getAsJsonObject().get("ID").getAsString();
        Activity_ConsumerAddress list = openList().get();
        // The row tap returns the full address joined to the record ID with "&", then finishes the
        // list.
        rows(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("浙江省宁波市海曙区中山东路1号&" + id, shadowOf(list).getResultIntent().getStringExtra("address"));
        assertTrue(list.isFinishing());
    }

    @Test
    public void addAddressWithAChosenPlace() throws Exception {
        loggedIn();
        // Built directly rather than through openList, because the list starts empty and openList
        // would wait forever for a row.
        ActivityController<Activity_ConsumerAddress> c = Robolectric.buildActivity(Activity_ConsumerAddress.class,
                new Intent(context(), Activity_ConsumerAddress.class)).setup();
        click(c.get(), R.id.tv_right_text);
        Intent addIntent = waitForStarted(c.get(), Activity_ConsumerSelectAddress.class);
        // An extra "type" of 0 is what the add path sends. The edit test opens the same screen
        // from a row's edit button.
        assertEquals(0, addIntent.getIntExtra("type", -1));
        Activity_ConsumerSelectAddress add = start(Activity_ConsumerSelectAddress.class, addIntent);
        ((EditText) add.findViewById(R.id.et_name)).setText("王五");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900002222");

        // no place chosen yet: refused
        click(add, R.id.btn_save);
        // Saving is refused while no area or place has been chosen, even though name and phone are
        // filled in.
        waitForToast("请先填好完整的地址");

        // the area picker (province.json) and a street alone: stored
        click(add, R.id.lin_select_area);
        // Accepts the picker's initial selection, which is the first entries of province.json: 湖北省
        // / 武汉市 / 江岸区.
        tapInDialog("确定");
        assertEquals("湖北省", ((TextView) add.findViewById(R.id.txt_province)).getText().toString());
        assertEquals("江岸区", ((TextView) add.findViewById(R.id.txt_area)).getText().toString());
        ((EditText) add.findViewById(R.id.et_address)).setText("北山街88号");
        click(add, R.id.btn_save);
        waitFor(add::isFinishing);
        // The record saved from the area picker with only a street typed in is now the newest.
        JsonObject picked = serverList().get(0).getAsJsonObject();
        assertEquals("湖北省武汉市江岸区北山街88号", picked.get("Province").getAsString() + picked.get("City").getAsString()
                + picked.get("Region").getAsString() + picked.get("Address").getAsString());

        // A second add screen, reusing the same intent, tests the place-picker path.
        Activity_ConsumerSelectAddress place = start(Activity_ConsumerSelectAddress.class, addIntent);
        ((EditText) place.findViewById(R.id.et_name)).setText("王五");
        // the place picker: the device's fix near 天一广场, then the nearest place
        LocationManager lm = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        // A GPS last-known location near 天一广场, with the provider enabled, for the place picker to
        // read.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(29.8713);
        fix.setLongitude(121.5584);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        click(place, R.id.tv_chose_address);
        Intent choseIntent = waitForStarted(place, Activity_ChoseAddress.class);
        Activity_ChoseAddress chose = start(Activity_ChoseAddress.class, choseIntent);
        // The nearest place is expected as the first child.
        waitFor(() -> rows(chose).getChildCount() > 0);
        assertEquals("天一广场", ((TextView) rows(chose).getChildAt(0).findViewById(R.id.tv_address)).getText().toString());
        rows(chose).getChildAt(0).findViewById(R.id.lv_address).performClick();
        assertTrue(chose.isFinishing());
        // The chooser's result has to be delivered by hand, because the two activities were built
        // separately.
        shadowOf(place).receiveResult(choseIntent, shadowOf(chose).getResultCode(), shadowOf(chose).getResultIntent());
        // The chooser fills the region line and presets the street field with the place name.
        // append therefore yields "天一广场北门".
        assertEquals("浙江省宁波市海曙区", ((TextView) place.findViewById(R.id.tv_chose_address)).getText().toString());
        ((EditText) place.findViewById(R.id.et_address)).append("北门");

        click(place, R.id.btn_save);
        waitFor(place::isFinishing);
        JsonObject saved = serverList().get(0).getAsJsonObject();
        assertEquals("王五", saved.get("Name").getAsString());
        assertEquals("天一广场北门", saved.get("Address").getAsString());
        // The expected 29.8712 differs from the device location's 29.8713, so the stored latitude
        // does not come straight from the device.
        assertEquals(29.8712, saved.get("Lat").getAsDouble(), 1e-6);
        assertTrue(saved.get("IsDefault").getAsBoolean());

        // Pausing and resuming reloads the list, which should now hold both records added above,
        // with the place-picker one first.
        c.pause().resume();   // back on the list
        waitFor(() -> rows(c.get()).getChildCount() == 2);
        assertEquals("浙江省宁波市海曙区天一广场北门", text(c.get(), 0, R.id.txt_address));
    }

    @Test
    public void editAddress() throws Exception {
        loggedIn();
        seed("李四", "浙江省", "杭州市", "西湖区", "北山街2号");
        seed("张三", "浙江省", "宁波市", "海曙区", "中山东路1号");
        // The untouched record (李四, seeded first, so index 1), kept so the test can show later
        // that editing changes only one record.
        JsonObject other = serverList().get(1).getAsJsonObject();
        ActivityController<Activity_ConsumerAddress> c = openList();
        row(c.get(), 0, R.id.btn_edit).performClick();
        Intent editIntent = waitForStarted(c.get(), Activity_ConsumerSelectAddress.class);
        Activity_ConsumerSelectAddress edit = start(Activity_ConsumerSelectAddress.class, editIntent);
        assertEquals("修改地址", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("张三", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        // The editor is prefilled from the row's record, with the region line joining province,
        // city and region.
        assertEquals("浙江省宁波市海曙区", ((TextView) edit.findViewById(R.id.tv_chose_address)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_name)).setText("张三丰");
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13900003333");
        click(edit, R.id.lin_select_area);
        tapInDialog("确定");
        ((EditText) edit.findViewById(R.id.et_address)).setText("中山东路8号");
        click(edit, R.id.btn_save);
        waitFor(edit::isFinishing);
        c.pause().resume();
        waitFor(() -> text(c.get(), 0, R.id.txt_address).equals("湖北省武汉市江岸区中山东路8号"));
        JsonObject edited = serverList().get(0).getAsJsonObject();
        assertEquals("张三丰", edited.get("Name").getAsString());
        assertEquals("13900003333", edited.get("Phone").getAsString());
        // Coordinates keep their seeded values even though the area changed, and the default flag
        // survives the edit.
        assertEquals(29.87, edited.get("Lat").getAsDouble(), 1e-9);
        assertEquals(121.55, edited.get("Lng").getAsDouble(), 1e-9);
        assertTrue(edited.get("IsDefault").getAsBoolean());
        // Compares whole JSON objects, so any change to the other record fails the test.
        assertEquals(other, serverList().get(1).getAsJsonObject());
    }

    @Test
    public void deleteAddressAndDefaultMovesToTheRest() throws Exception {
        loggedIn();
        seed("张三", "浙江省", "宁波市", "海曙区", "中山东路1号");
        seed("李四", "浙江省", "杭州市", "西湖区", "北山街2号");   // the default
        Activity_ConsumerAddress list = openList().get();
        // Deletes row 0, the newer 李四, which is the default. The remaining 张三 must then show the
        // blank default button.
        row(list, 0, R.id.btn_delete).performClick();
        // Both counts are awaited so that row 0's holder is the refreshed one before its text is
        // read.
        waitFor(() -> rows(list).getAdapter().getItemCount() == 1 && rows(list).getChildCount() == 1);
        waitFor(() -> text(list, 0, R.id.txt_address).equals("浙江省宁波市海曙区中山东路1号"));
        assertEquals("", text(list, 0, R.id.btn_default));
        assertEquals(1, serverList().size());
    }

    @Test
    public void setDefaultKeepsOneDefault() throws Exception {
        loggedIn();
        seed("张三", "浙江省", "宁波市", "海曙区", "中山东路1号");
        seed("李四", "浙江省", "杭州市", "西湖区", "北山街2号");
        Activity_ConsumerAddress list = openList().get();
        row(list, 0, R.id.btn_default).performClick();   // already the default: blank, nothing sent
        row(list, 1, R.id.btn_default).performClick();
        // Row order stays the same after the change, so row 1 becomes blank and row 0 gets the
        // button text back.
        waitFor(() -> text(list, 1, R.id.btn_default).isEmpty());
        assertEquals("设置为默认地址", text(list, 0, R.id.btn_default));
        JsonArray all = serverList();
        assertFalse(all.get(0).getAsJsonObject().get("IsDefault").getAsBoolean());
        assertTrue(all.get(1).getAsJsonObject().get("IsDefault").getAsBoolean());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
