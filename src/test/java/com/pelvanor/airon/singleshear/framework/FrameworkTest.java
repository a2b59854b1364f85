package com.pelvanor.airon.singleshear.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.cytador.base.HttpTikTActivity;
import com.cytador.base.HttpTikTFragment;
import com.loopj.android.http.RequestParams;
import com.pelvanor.airon.singleshear.AppTestCase;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;
import com.pelvanor.airon.singleshear.ui.activity.Activity_CollectionVideos;
import com.pelvanor.airon.singleshear.ui.adapter.FragmentAdapter;
import com.pelvanor.airon.singleshear.utils.Count60s;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The framework rules every screen stands on: requests and replies, lazy pages, the code countdown, permissions. */
public class FrameworkTest extends AppTestCase {

    public static class Probe extends HttpTikTActivity {
        String path;
        JSONObject json;

        @Override
        protected int getContentViewLayoutID() {
            return R.layout.ac_about_us;
        }

        @Override
        protected void initEvent() {
        }

        @Override
        protected void onClientSuccess(String path, JSONObject json) {
            this.path = path;
            this.json = json;
        }

        void send(String path, RequestParams params) {
            if (params == null) startGetClientWithAtuh(path);
            else startGetClientWithAtuhParams(path, params);
        }
    }

    @Test
    public void requestCarriesTheTokenAndTheReplyComesBackUnderItsPath() throws Exception {
        String phone = loggedIn();
        Probe probe = start(Probe.class);
        probe.send("/api/User/Info", new RequestParams());
        waitFor(() -> probe.json != null);
        assertEquals("/api/User/Info", probe.path);
        assertEquals(1, probe.json.getInt("Status"));
        assertEquals(phone, probe.json.getJSONObject("Result").getString("Phone"));

        probe.json = null;
        probe.getSharedPreferences("config", 0).edit().putString("token", "stale").commit();
        probe.send("/api/User/Info", null);
        waitFor(() -> probe.json != null);
        assertEquals(40001, probe.json.getInt("Status"));
    }

    public static class Page extends HttpTikTFragment {
        int first, later;

        @Override
        public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            initViewsAndEvents();
        }

        @Override
        protected int getContentViewLayoutID() {
            return R.layout.ac_about_us;
        }

        @Override
        protected void initEvent() {
        }

        @Override
        protected void onClientSuccess(String path, JSONObject json) {
        }

        @Override
        protected void requestData() {
            first++;
        }

        @Override
        protected void requestDataAutoRefresh() {
            later++;
        }
    }

    @Test
    public void pageLoadsOnItsFirstVisitAndRefreshesOnLaterOnes() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        pager.setId(R.id.vp_content);
        host.setContentView(pager, new FrameLayout.LayoutParams(-1, -1));
        Page one = new Page(), two = new Page();
        FragmentAdapter adapter = new FragmentAdapter(host.getSupportFragmentManager());
        adapter.addFragment(one, "待接单", 0, 0);
        adapter.addFragment(two, "已接单", 1, 0);
        pager.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已接单", adapter.getPageTitle(1));
        assertEquals(1, two.getArguments().getInt("type"));
        assertEquals("已接单", two.getArguments().getString("title"));
        assertEquals(1, one.first);
        assertEquals(0, two.first);

        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, two.first);
        assertEquals(1, one.first);
        assertEquals(1, one.later);
    }

    @Test
    public void codeCountdownLocksTheButtonAndRestoresIt() {
        Probe probe = start(Probe.class);
        Button button = new Button(probe);
        new Count60s(button, probe, 60000L, 1000L, "发送验证码").start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString().startsWith("5"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertTrue(button.isEnabled());
        assertEquals("发送验证码", button.getText().toString());
    }

    @Test
    public void aScreenReusingThePhotoRequestCodeDoesNotOpenThePhotoPicker() {
        loggedIn();
        BaseAppActivity.Is_Merchant = true;
        try {
            Activity_CollectionVideos videos = start(Activity_CollectionVideos.class);
            shadowOf(videos).clearNextStartedActivities();
            videos.onRequestPermissionsResult(10011, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            Intent next;
            while ((next = shadowOf(videos).getNextStartedActivity()) != null) {
                assertNull("the photo camera or picker opened", next.getComponent());
                assertFalse("the photo camera opened", android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction()));
            }
        } finally {
            BaseAppActivity.Is_Merchant = false;
        }
    }
}
