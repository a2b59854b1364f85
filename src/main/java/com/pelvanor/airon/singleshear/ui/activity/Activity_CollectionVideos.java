/*
 * Shows a two-column grid of videos in one of two modes chosen at creation: a merchant mode that
 * pages its own videos from the server through pull-to-refresh and load-more, and a viewer mode
 * that only lists URLs passed in the intent. Server replies arrive in onClientSuccess, which
 * routes them by request path. A page reply fills the list, a delete or video upload triggers a
 * reload, and an image upload result goes to UpdatePic. Adding a video goes from the add tile
 * through an action sheet and a permission check to the camera or the system picker, and the
 * chosen file path is handed to UpdateVideo. pageIndex and loadmore are shared between the paging
 * callbacks and the page reply, so each reply is read with the flags its request set.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;
import com.pelvanor.airon.singleshear.base.BasePhotoActivity;
import com.pelvanor.airon.singleshear.model.Entity_BusinessVideosList;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Login;
import com.pelvanor.airon.singleshear.ui.adapter.Adapter_CollectionsVideo;
import com.pelvanor.airon.singleshear.utils.UriUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cytador.tools.ActivityUtils;
import com.cytador.widget.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own refresh, load-more and item-click listener, so the SmartRefreshLayout and the
 * adapter call straight back into the methods below.
 */
public class Activity_CollectionVideos extends BasePhotoActivity implements OnRefreshListener, OnLoadMoreListener,Adapter_CollectionsVideo.OnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_left_text)
    TextView tvLeftText;
    @BindView(R.id.lin_back)
    LinearLayout linBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Holds only the list from the most recent page reply and is replaced on each one, while the
     * adapter keeps the accumulated items.
     */
    private List<Entity_BusinessVideosList.ResultBean.ListBean> CollectionList = new ArrayList<>();
    private Adapter_CollectionsVideo Adapter;
    /**
     * Next page to request, starting at 1; onRefresh and a successful video upload reset it to 1,
     * and each non-empty page reply advances it by one.
     */
    private int pageIndex=1;
    private int pageSize=11;
    private String[] UpdatePic = new String[1];
    /**
     * Filled only in viewer mode, where each entry carries just a URL.
     */
    private ArrayList<Entity_BusinessVideosList.ResultBean.ListBean> VideoItems = new ArrayList<>();
    private List<String> videoList = new ArrayList<>();//视频集列表
    private String backImage = "";
    /**
     * Set by onLoadMore and cleared by onRefresh; the page reply reads it to choose between
     * appending to and replacing the adapter's items.
     */
    private  boolean loadmore=false;
    @Override
    protected void onClientSuccess(String url, JSONObject data) {
        // The spinner is hidden before anything else, so it goes away for every reply, including
        // failed and unparseable ones.
        hidenLoadingProgress();
        try {
            // Status 1 means success, 40001 sends the user to log in again, and any other status
            // shows the server's Result text.
            int status = data.getInt("Status");
            if (1 == status) {
                int index = -1;
                // The request path is first mapped to a small index for the second switch; an
                // unknown path leaves -1 and the reply is dropped.
                switch (url) {
                    case "/api/Business/BusinessVideo":
                        index = 0;
                        break;
                    case "/api/User/DelVideo":
                        index = 1;
                        break;
                    case "/api/User/UpdateForUserVideo":
                        index = 2;
                        break;
                    case "/api/User/UpdateForUserImage":
                        index = 3;
                        break;
                }
                switch (index) {
                    case 0:
                        GetBusinessVideosListSuccessful(data.toString());
                        break;
                    case 1:
                        showToast(Activity_CollectionVideos.this,data.getString("Result"));
                        // In merchant mode, where the refresh listener is set, autoRefresh runs
                        // onRefresh, which reloads from page 1 so the deleted tile disappears.
                        smartRefresh.autoRefresh();
                        break;
                    case 2:
                           showToast(Activity_CollectionVideos.this, "\u4e0a\u4f20\u6210\u529f");
                           // The page is reset before the refresh so the new video shows up in a
                           // list rebuilt from page 1.
                           pageIndex = 1;
                           smartRefresh.autoRefresh();
                        break;
                    case 3:
                        // The Result text loses its first two and last two characters and every
                        // backslash before use; for a Result of 12 characters, characters 2
                        // through 9 are kept.
                        System.out.println("\u4e0a\u4f20\u7684\u56fe\u7247\u5730\u5740\uff1a" + data.getString("Result").substring(2, data.getString("Result").length() - 2).replaceAll("\\\\", ""));
                        UpdatePic(data.getString("Result").substring(2, data.getString("Result").length() - 2).replaceAll("\\\\", ""));
                        break;
                }
            } else if (status == 40001) {
                // Clears the session and replaces this screen with the login screen, so Back does
                // not return here.
                LoginOut();
                ActivityUtils.startActivityAndFinish(this, Activity_Login.class);
            } else {
                showToast(Activity_CollectionVideos.this,data.getString("Result"));
            }
        } catch (JSONException e) {
            // A missing or mistyped field only prints a stack trace; the user sees nothing
            // further.
            e.printStackTrace();
        }
    }
    /**
     * 获取视频列表成功
     *
     * @param result
     */
    private void GetBusinessVideosListSuccessful(String result) {
        // The reply is parsed a second time into the entity, since the caller passes the JSON on
        // as a string.
        Entity_BusinessVideosList mEntity_BusinessVideosList = new Gson().fromJson(result, Entity_BusinessVideosList.class);
        CollectionList = mEntity_BusinessVideosList.getResult().getList();
        if (CollectionList!=null&&CollectionList.size()>0){
            pageIndex++;
            // A first page or a refresh replaces the shown items; a load-more page is appended
            // after them.
            if (!loadmore){
                Adapter.clearData();
            }
            Adapter.addSeltData(CollectionList);
        }
        // An empty page leaves pageIndex on that page, so the next load more asks for it again.
    }
    /*****************************************
     * 事件相关
     *******************************************/
    @Override
    protected void initEvent() {
        System.out.println("\u5f53\u524d\u5728CollectionVideoActivity");
    }
    /*****************************************
     * 页面生命周期相关
     *******************************************/
    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before any use of the bound views below, which are null until then.
        ButterKnife.bind(this);
        // The title and the adapter's mode follow the static BaseAppActivity.Is_Merchant flag,
        // while the branch below reads the stored Is_Merchant preference.
        tvTitle.setText(BaseAppActivity.Is_Merchant?"\u89c6\u9891\u5408\u96c6":"\u5546\u5bb6\u89c6\u9891\u5c55\u793a");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter is given VideoItems, the same list filled from the intent in viewer mode.
        Adapter = new Adapter_CollectionsVideo(this, BaseAppActivity.Is_Merchant, VideoItems);
        recyclerView.setAdapter(Adapter);
        Adapter.setOnItemClickListener(this);
        // Only this branch turns on refresh and load-more and registers their listeners, so viewer
        // mode never sends a page request.
        if (sp.getBoolean("Is_Merchant",false)){
            System.out.println("\u5546\u5bb6");
            smartRefresh.setEnableRefresh(true);
            smartRefresh.setEnableLoadMore(true);
            smartRefresh.autoRefresh();// 自动刷新
            smartRefresh.setOnRefreshListener(this);
            smartRefresh.setOnLoadMoreListener(this);
            smartRefresh.setRefreshHeader(new ClassicsHeader(this));
            smartRefresh.setRefreshFooter(new ClassicsFooter(this));
        }else {
            System.out.println("\u67e5\u770b\u5546\u5bb6\u5408\u96c6");
            smartRefresh.setEnableRefresh(false);
            smartRefresh.setEnableLoadMore(false);
            // Any earlier list is dropped and the adapter emptied before the intent's URLs are
            // loaded; a missing extra leaves videoList null and the grid empty.
            if (videoList!=null&&videoList.size()>0){
                videoList=new ArrayList<>();
            }
            Adapter.clearData();
            videoList = getIntent().getStringArrayListExtra("videoList");
            System.out.println("\u63a5\u6536\u5230\u7684\u89c6\u9891\u96c6\u5408\uff1a" + new Gson().toJson(videoList));
            if (videoList!=null&&videoList.size()>0){
                // Each URL becomes a bare ListBean with only its URL set, and the player screen
                // reads only that URL.
                for (int i = 0; i < videoList.size(); i++) {
                    Entity_BusinessVideosList.ResultBean.ListBean listBean = new Entity_BusinessVideosList.ResultBean.ListBean();
                    listBean.setUrl(videoList.get(i));
                    VideoItems.add(listBean);
                }
            }
            Adapter.addLookData(VideoItems);
        }




    }
    /*****************************************
     * 界面逻辑控制相关
     *******************************************/

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.lin_back})
    public void onViewClicked(View view) {
        // Only the back bar is bound to this handler, so it just finishes the activity.
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_collection_video;
    }

    /**
     * The compression callbacks from the base class only log here; this screen uploads video paths
     * directly and uses neither result.
     */
    @Override
    protected void ZipStrIsFinish(String zipstr) {
        System.out.println("\u538b\u7f29\u540e\u7684\u8def\u52b2");
    }

    @Override
    protected void ZipStrsIsFinish(String[] zipstrs) {
        System.out.println("\u538b\u7f29\u540e\u7684\u8def\u52b2\u6570\u7ec4");
    }

    /**
     * 获取合集集合
     */
    private void GetBusinessVideos(){
        // Sends the current pageIndex and pageSize; the reply is matched on this same path in
        // onClientSuccess.
        RequestParams map=new RequestParams();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        startGetClientWithAtuhParams("/api/Business/BusinessVideo", map);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Starting over from page 1 with loadmore off makes the reply replace the list instead of
        // appending to it.
        pageIndex = 1;
        loadmore=false;
        GetBusinessVideos();
        // The header closes after a fixed 2000 ms and is marked successful whatever the request's
        // outcome, since the reply arrives separately.
        smartRefresh.finishRefresh(2000,true);
        // The grid is emptied right away, before the reply arrives, and the reply then clears it
        // again before adding page 1.
        Adapter.clearData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadmore=true;
        GetBusinessVideos();
        // Same fixed 2000 ms close as refresh; the false argument keeps the footer out of its
        // no-more-data state, so load-more stays available even after an empty page.
        smartRefresh.finishLoadMore(2000,true,false);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The add tile opens the capture-or-pick sheet; a video tile opens the player with that
        // item's URL.
        switch (view.getId()) {
            case R.id.Re_Add:
                showPopView();
                break;
            case R.id.imageRl:
                Intent mIntent = new Intent(Activity_CollectionVideos.this, Activity_PlayVideo.class);
                mIntent.putExtra("videoUrl", Adapter.getData().get(position).getUrl());
                startActivity(mIntent);
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Every long-pressed tile goes to the confirm dialog; the position is kept and looked up
        // only when the user confirms.
        removeVideos(position);
    }
    /**
     * 删除视频
     * @param position
     */
    private void removeVideos(int position){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_remove_video, null);
        TextView txtSure =view.findViewById(R.id.txt_sure);
        TextView tvCancle = view.findViewById(R.id.tv_cancle);
        builder.setView(view);
        // show() both builds and displays the dialog, and the returned instance is what the two
        // buttons dismiss.
        AlertDialog dialog = builder.show();
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        txtSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is closed before the request is sent, so it does not stay up while
                // the delete runs.
                removeVideosApi(position);
            }
        });
    }
    /**
     * 删除视频接口
     * @param position
     */
    private void removeVideosApi(int position){
        RequestParams map = new RequestParams();
        // The ID is read from the adapter's current data at confirm time, not at the moment of the
        // long press.
        map.put("videoID",Adapter.getData().get(position).getVideoID());
        startGetClientWithAtuhParams("/api/User/DelVideo",map);
    }

    protected void showPopView() {
        ActionSheetDialog dialog = new ActionSheetDialog(Activity_CollectionVideos.this);
        // Each sheet item only starts a permission check; the camera or picker opens once access
        // is granted, either at once or later in onRequestPermissionsResult.
        dialog.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("\u62cd\u6444", ActionSheetDialog.SheetItemColor.Yellow,
                        which -> requestVideoAccess())
                .addSheetItem("\u4ece\u76f8\u518c\u9009\u62e9", ActionSheetDialog.SheetItemColor.Yellow,
                        which -> requestAlbumAccess());
        dialog.show();

    }
    protected void requestAlbumAccess() {
        Log.e("TAG", "requestCameraAccess");
        // Album picking needs storage access only; when it is missing, the answer comes back in
        // onRequestPermissionsResult under the same request code the camera uses.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_CAMERA);
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            hasAlbumAccess();
        }
    }
    private void hasAlbumAccess() {
        chooseVideo();
    }
    /**
     * 选择本地视频上传
     */
    private void chooseVideo() {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 1 marks a picked video in onActivityResult.
        startActivityForResult(intent, 1);

    }

    protected void requestVideoAccess() {
        Log.e("TAG", "requestCameraAccess");
        // The check looks at camera access alone; when it is missing, camera and storage are
        // requested together, and recording starts later only if both are granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_CAMERA);
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);

        } else {
            hasVideoAccess();

        }

    }



    private void hasVideoAccess() {
        startVideo();
    }

    /**
     * 打开外部系统录制视频功能
     */
    private void startVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);  // 1:高质量   0：低质量
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);  //限制录制的长度  以秒为单位
        // Request code 2 marks a recorded video in onActivityResult.
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result is handled; a cancel or failure just passes on to the base
        // class.
        if (resultCode==RESULT_OK){
            Uri mUri = data.getData();
            switch (requestCode) {
                case 1://相册选择视频上传
                    // A picked video's content URI is turned into a file path by UriUtils, and the
                    // spinner is shown after the upload has been started.
                    String videopath = UriUtils.getPath(this, mUri);
                    Log.e("\u9009\u53d6", "\u89c6\u9891\u8def\u5f84\uff1a=" + videopath);
                    UpdateVideo(videopath);
                    showLoadingProgress(Activity_CollectionVideos.this);
                    break;
                case 2: //视频录制回调
                    // A recorded video's URI is looked up through the content resolver and its
                    // _data column read as the file path; an empty cursor skips the upload and
                    // shows no spinner.
                    Cursor cursor = this.getContentResolver().query(mUri, null, null, null, null);
                    if (cursor != null && cursor.moveToNext()) {
                        String path = cursor.getString(cursor.getColumnIndex("_data"));
                        Log.e("\u62cd\u6444", "\u89c6\u9891\u8def\u5f84\uff1a=" + path);
                        UpdateVideo(path);
                        showLoadingProgress(Activity_CollectionVideos.this);
                    }
                    // The cursor is closed whether or not a row was found.
                    if (cursor != null) cursor.close();
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {
            // 相机与存储权限都已授权时开始录制
            int grantedCount = 0;
            // Each returned permission is matched by name; a denied one shows its own toast, and
            // camera and storage grants are counted.
            for (int i = 0; i < permissions.length; i++) {
                switch (permissions[i]) {
                    case Manifest.permission.CAMERA:
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            grantedCount++;
                        } else {
                            showToast(Activity_CollectionVideos.this,"\u5e94\u7528\u6ca1\u6709\u62cd\u7167\u6743\u9650\uff0c\u8bf7\u6388\u6743\uff01");
                        }
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            grantedCount++;
                        } else {
                            showToast(Activity_CollectionVideos.this,"\u5e94\u7528\u6ca1\u6709\u8bbf\u95ee\u76f8\u518c\u7684\u6743\u9650\uff0c\u8bf7\u6388\u6743\uff01");
                        }
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            showToast(Activity_CollectionVideos.this,"\u5e94\u7528\u6ca1\u6709\u8bbf\u95ee\u9ea6\u514b\u98ce\u7684\u6743\u9650\uff0c\u8bf7\u6388\u6743\uff01");
                        }
                        break;
                }
            }
            // Two grants can only come from the camera request, so recording starts; for example,
            // camera granted and storage denied gives a count of 1 over two permissions, and
            // nothing opens.
            if (grantedCount == 2) {
                hasVideoAccess();
            } else if (grantedCount == 1 && permissions.length == 1) {
                // The album's request asks for storage alone.
                hasAlbumAccess();
            }
        }
    }

}
