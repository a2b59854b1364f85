/*
 * Robolectric tests of the merchant's picture and video albums, the read-only viewer lists, and
 * the image and video players. Each test seeds the server through the API, starts the screen, and
 * waits on the grid's rows. It then checks both the adapter's data and the server's own list. The
 * main looper's clock is moved on by fixed amounts so that the refresh header or footer closes
 * between steps, because a pull-up or click made while it is still open would run into it. The
 * helpers grid, loaded, longPress, playAndLeave and album are shared by all the tests.
 */
package com.pelvanor.airon.singleshear.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.model.Entity_BusinessImagesList;
import com.pelvanor.airon.singleshear.model.Entity_BusinessVideosList;
import com.pelvanor.airon.singleshear.ui.adapter.Adapter_CollectionsImages;
import com.pelvanor.airon.singleshear.ui.adapter.Adapter_CollectionsVideo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelvanor.airon.singleshear.ui.activity.Activity_CollectionImages;
import com.pelvanor.airon.singleshear.ui.activity.Activity_CollectionVideos;
import com.pelvanor.airon.singleshear.ui.activity.Activity_Home;
import com.pelvanor.airon.singleshear.ui.activity.Activity_ImagesList;
import com.pelvanor.airon.singleshear.ui.activity.Activity_PlayImage;
import com.pelvanor.airon.singleshear.ui.activity.Activity_PlayVideo;
import com.pelvanor.airon.singleshear.ui.activity.Activity_VideosList;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/** The merchant's picture and video albums, the viewers the consumer's order detail opens, the players. */
public class MerchantAlbumTest extends MerchantTestCase {
    /**
     * Body of every uploaded or picked video file; the tests compare only URLs and counts, never
     * this content.
     */
    static final byte[] CLIP = "....ftypmp42 a short clip".getBytes();

    /**
     * The albums and the viewer lists all use the same recyclerView id, so one lookup serves each
     * of them.
     */
    static RecyclerView grid(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /** Waits for the grid's first page and lets its refresh header close (finishRefresh after 2 s), as time passes for a user. */
    static void loaded(Activity a, int rows) {
        // Counts laid-out child views, not adapter items; in the albums the upload tile is one of
        // them, so an album holding N items shows N+1 rows.
        waitFor(() -> grid(a).getChildCount() == rows);
        // Moving the paused looper's clock on 2 s runs the delayed finishRefresh, so the next
        // pull-up or click doesn't meet a header that is still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Plays, then leaves by the back button: the page finishes and goes through pause to destroy, the app alive. */
    static JCVideoPlayerStandard playAndLeave(Intent play) {
        // setup() takes the page through create, start and resume, so the player has already read
        // the intent's videoUrl.
        ActivityController<Activity_PlayVideo> ctl = Robolectric.buildActivity(Activity_PlayVideo.class, play).setup();
        JCVideoPlayerStandard player = ctl.get().findViewById(R.id.videoplayer);
        assertEquals("视频合集", player.titleTextView.getText().toString());
        // Any state other than NORMAL shows that the page began playback without a tap.
        assertTrue(player.currentState != JCVideoPlayer.CURRENT_STATE_NORMAL);   // started
        player.backButton.performClick();
        assertTrue(ctl.get().isFinishing());
        // The controller doesn't carry a finishing activity through the rest of its lifecycle, so
        // pause, stop and destroy are driven by hand. The player must then be back in NORMAL.
        ctl.pause().stop().destroy();
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);  // released
        // The player is returned so callers can compare its url with the address the list passed
        // on.
        return player;
    }

    /** A finger held on the view past the long-press time, then lifted. */
    static void longPress(View view) {
        // Both events share this down time, so the view treats them as one gesture.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // One second of looper time is longer than the platform's long-press timeout, so the
        // pending long-click callback fires before the finger is lifted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        // Runs whatever the long click posted, such as showing the dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Page 1 of 11 is the same page size the screens load, which is why a full first page shows 11
     * rows.
     */
    static JsonArray album(String path) throws Exception {
        return api(token(), path, "pageIndex", "1", "pageSize", "11").getAsJsonObject("Result").getAsJsonArray("list");
    }

    @Test
    public void pictureFromTheAlbumIsCroppedUploadedAndListed() throws Exception {
        loggedIn();
        File picked = deviceFile("work.png", PNG);
        asMerchant();
        // Before the upload, the grid holds only the upload tile.
        Activity a = start(Activity_CollectionImages.class);
        loaded(a, 1);   // the upload tile
        a.findViewById(R.id.Re_Add).performClick();
        chooseInDialog("从手机相册选择");
        cropAndUpload(a, picked);
        waitForToast("上传成功");

        // the upload's Result ["\/upload\/N.png"] is stripped to /upload/N.png before AddImage
        String url = album("/api/Business/BusinessImages").get(0).getAsJsonObject().get("Image").getAsString();
        assertTrue(url, url.matches(Pattern.quote(server.url()) + "/upload/\\d+\\.png"));
        // Two items are the new picture plus the tile; the newest picture sits at index 0, ahead
        // of the tile.
        waitFor(() -> grid(a).getAdapter().getItemCount() == 2
                && ((Adapter_CollectionsImages) grid(a).getAdapter()).getData().get(0).getImage().equals(url));
    }

    @Test
    public void uploadsAfterAPullUpShowTheFirstPageOnce() throws Exception {
        loggedIn();
        // Twelve pictures fill page 1 with 11 and leave one for page 2.
        for (int i = 0; i < 12; i++) api(token(), "/api/Business/AddImage", "Image", "/upload/" + i + ".png");
        File picked = deviceFile("work.png", PNG);
        asMerchant();
        Activity a = start(Activity_CollectionImages.class);
        // This is the adapter's own list, so every wait below sees its changes in place.
        List<Entity_BusinessImagesList.ResultBean.ListBean> shown = ((Adapter_CollectionsImages) grid(a).getAdapter()).getData();
        waitFor(() -> shown.size() == 11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((SmartRefreshLayout) a.findViewById(R.id.smartRefresh)).autoLoadMore();   // page 2
        waitFor(() -> shown.size() == 12);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // autoLoadMore returns true only if the layout accepted the pull-up; page 3 is empty, so
        // the size stays at 12.
        assertTrue(((SmartRefreshLayout) a.findViewById(R.id.smartRefresh)).autoLoadMore());   // page 3, empty
        settle(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int i = 0; i < 2; i++) {
            a.findViewById(R.id.Re_Add).performClick();
            chooseInDialog("从手机相册选择");
            // Cleared so that waitForToast matches this round's toast and not the previous
            // round's.
            ShadowToast.reset();
            cropAndUpload(a, picked);
            waitForToast("上传成功");
            String newest = album("/api/Business/BusinessImages").get(0).getAsJsonObject().get("Image").getAsString();
            // Exactly 11 means the upload replaced the 12 loaded rows with a fresh page 1 and
            // didn't append it twice. The second round checks the same after a reload that itself
            // started from page 1.
            waitFor(() -> shown.size() == 11 && shown.get(0).getImage().equals(newest));   // page 1 again, once
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }

    @Test
    public void videoAlbumPullsUpAgainPastAnEmptyPageWithoutRepeatingOne() throws Exception {
        loggedIn();
        // Twelve videos: 11 on page 1 and the oldest on page 2.
        for (int i = 0; i < 12; i++) upload(token(), "/api/User/UpdateForUserVideo", "clip.mp4", CLIP);
        asMerchant();
        Activity a = start(Activity_CollectionVideos.class);
        List<Entity_BusinessVideosList.ResultBean.ListBean> shown = ((Adapter_CollectionsVideo) grid(a).getAdapter()).getData();
        waitFor(() -> shown.size() == 11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // page 2 (the oldest video), page 3 (empty), page 3 again: each pull-up is taken, none repeats a page
        for (int i = 0; i < 3; i++) {
            assertTrue(((SmartRefreshLayout) a.findViewById(R.id.smartRefresh)).autoLoadMore());
            // Waiting for at least 12, so a repeated page (say 23 rows) still ends the wait and
            // then fails the exact check.
            waitFor(() -> shown.size() >= 12);
            settle(500);
            assertEquals(12, shown.size());
            // Lets the footer close so that the next autoLoadMore is accepted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }

    @Test
    public void picturesFromHomeAreViewedAndDeleted() throws Exception {
        String phone = loggedIn();
        // Added oldest first; the album lists newest first, so the rows are tile (0), new.png (1)
        // and old.png (2).
        api(token(), "/api/Business/AddImage", "Image", "/upload/old.png");
        api(token(), "/api/Business/AddImage", "Image", "/upload/new.png");
        Activity_Home home = merchantHome(phone);
        click(home, R.id.ll_works_collection);
        // The click on Home only records the intent; the test starts the album from that intent.
        Activity a = start(Activity_CollectionImages.class, waitForStarted(home, Activity_CollectionImages.class));
        assertEquals("作品合集", text(a, R.id.tv_title));
        loaded(a, 3);

        grid(a).getChildAt(1).findViewById(R.id.Img_work).performClick();
        Intent view = waitForStarted(a, Activity_PlayImage.class);
        // The stored relative path comes back with the server's address in front of it.
        assertEquals(server.url() + "/upload/new.png", view.getStringExtra("imageUrl"));
        Activity p = start(Activity_PlayImage.class, view);
        // A tap on the image closes the viewer.
        click(p, R.id.image);
        assertTrue(p.isFinishing());

        longPress(grid(a).getChildAt(2).findViewById(R.id.Img_work));   // the delete dialog, and no viewer
        // The long press must not also count as a click that opens the viewer.
        assertNull(shadowOf(a).getNextStartedActivity());
        confirmDialog();
        waitForToast("删除成功");
        // Two rows are left: the tile and new.png.
        waitFor(() -> grid(a).getAdapter().getItemCount() == 2);
        JsonArray left = album("/api/Business/BusinessImages");
        assertEquals(1, left.size());
        assertEquals(server.url() + "/upload/new.png", left.get(0).getAsJsonObject().get("Image").getAsString());
    }

    @Test
    public void videoChosenFromTheGalleryIsUploadedAndListed() throws Exception {
        loggedIn();
        File clip = deviceFile("clip.mp4", CLIP);
        asMerchant();
        Activity a = start(Activity_CollectionVideos.class);
        loaded(a, 1);
        a.findViewById(R.id.Re_Add).performClick();
        chooseInDialog("从相册选择");
        // The dialog's choice starts a pick for result, and the test answers that pick itself with
        // the clip's file Uri.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("video/*", pick.intent.getType());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        waitForToast("上传成功");

        waitFor(() -> grid(a).getAdapter().getItemCount() == 2);
        // The server's list confirms that the upload was stored, not only shown.
        assertEquals(1, album("/api/Business/BusinessVideo").size());
    }

    @Test
    public void videoIsPlayedAndDeleted() throws Exception {
        loggedIn();
        // The upload's Result is the video's address, which the list must pass on to the player
        // unchanged.
        String url = upload(token(), "/api/User/UpdateForUserVideo", "clip.mp4", CLIP).get("Result").getAsString();
        asMerchant();
        Activity a = start(Activity_CollectionVideos.class);
        assertEquals("视频合集", text(a, R.id.tv_title));
        // Two rows: the tile and the uploaded video.
        loaded(a, 2);

        grid(a).getChildAt(1).findViewById(R.id.imageRl).performClick();
        Intent play = waitForStarted(a, Activity_PlayVideo.class);
        assertEquals(url, play.getStringExtra("videoUrl"));
        assertEquals(url, playAndLeave(play).url);

        longPress(grid(a).getChildAt(1).findViewById(R.id.imageRl));   // the delete dialog, and no player
        assertNull(shadowOf(a).getNextStartedActivity());
        confirmDialog();
        waitForToast("删除成功");
        // Only the tile is left.
        waitFor(() -> grid(a).getAdapter().getItemCount() == 1);
        assertEquals(0, album("/api/Business/BusinessVideo").size());
    }

    @Test
    public void orderDetailViewersOpenThePlayersWhichRefuseAnEmptyAddress() {
        loggedIn();
        ArrayList<String> images = new ArrayList<>(Arrays.asList(server.url() + "/upload/a.png", server.url() + "/upload/b.png"));
        // These lists take their addresses from the intent and have no upload tile, so the child
        // count equals the number of URLs.
        Activity i = start(Activity_ImagesList.class, new Intent(context(), Activity_ImagesList.class).putStringArrayListExtra("ImageList", images));
        assertEquals("商家作品展示", text(i, R.id.tv_title));
        waitFor(() -> grid(i).getChildCount() == 2);
        grid(i).getChildAt(1).findViewById(R.id.Img_work).performClick();
        assertEquals(images.get(1), waitForStarted(i, Activity_PlayImage.class).getStringExtra("imageUrl"));

        ArrayList<String> videos = new ArrayList<>(Arrays.asList(server.url() + "/upload/v.mp4"));
        Activity v = start(Activity_VideosList.class, new Intent(context(), Activity_VideosList.class).putStringArrayListExtra("videoList", videos));
        waitFor(() -> grid(v).getChildCount() == 1);
        longPress(grid(v).getChildAt(0).findViewById(R.id.imageRl));   // the delete dialog, and no player
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(v).getNextStartedActivity());
        // Cancelling closes the dialog without deleting, so the plain click below still finds the
        // row and opens the player.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_cancle).performClick();
        grid(v).getChildAt(0).findViewById(R.id.imageRl).performClick();
        assertEquals(videos.get(0), playAndLeave(waitForStarted(v, Activity_PlayVideo.class)).url);

        // An empty address must end in the error toast instead of an attempt to load it.
        start(Activity_PlayImage.class, new Intent(context(), Activity_PlayImage.class).putExtra("imageUrl", ""));
        waitForToast("图片地址错误！");
        start(Activity_PlayVideo.class, new Intent(context(), Activity_PlayVideo.class).putExtra("videoUrl", ""));
        waitForToast("视频地址错误，请稍后再试");
    }
}
