/*
 * Shows a two-column grid of videos and lets the user play one, delete one or add a new one.
 * onCreate turns the "videoList" string extra into list items for the adapter. A tap on a video
 * opens the player, and a long press asks for confirmation before sending a delete request. The
 * add tile opens a sheet that checks permissions and then starts either the camera or the system
 * picker. Both permission requests share one request code, so onRequestPermissionsResult chooses
 * the next step from the results. onActivityResult turns the returned URI into a file path for
 * UpdateVideo.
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
import com.pelvanor.airon.singleshear.ui.adapter.Adapter_VideosList;
import com.pelvanor.airon.singleshear.utils.UriUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cytador.widget.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*合集的界面*/
public class Activity_VideosList extends BasePhotoActivity implements OnRefreshListener, OnLoadMoreListener, Adapter_VideosList.OnItemClickListener{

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
    private Adapter_VideosList Adapter;
    /**
     * Holds the list parsed from the most recent server page and is replaced on every parse.
     */
    private List<Entity_BusinessVideosList.ResultBean.ListBean> CollectionList = new ArrayList<>();
    /**
     * Next page to ask the server for, starting at 1; GetBusinessVideosListSuccessful moves it
     * forward on a non-empty page and back on an empty one.
     */
    private int pageIndex = 1;
    /**
     * Page size sent with each paged request.
     */
    private int pageSize = 11;


    private String[] UpdatePic = new String[1];
    /**
     * Backing list handed to the adapter in onCreate and filled from the intent extra.
     */
    private ArrayList<Entity_BusinessVideosList.ResultBean.ListBean> VideoItems = new ArrayList<>();

    private List<String> videoList = new ArrayList<>();

    private String backImage = "";

    /**
     * When false, a parsed page replaces the adapter's data; when true, the page is appended to
     * it.
     */
    private boolean loadmore = false;

    /**
     * In this class, this is the only place the loading indicator shown after picking or recording
     * a video is hidden.
     */
    @Override
    protected void onClientSuccess(String url, JSONObject response) {
        hidenLoadingProgress();
    }

    /**
     * Parses the JSON with Gson and applies one page: with pageIndex 1 and 11 items returned, the
     * adapter gets the items and pageIndex becomes 2; with pageIndex 3 and an empty or null list,
     * nothing is added and pageIndex drops to 2.
     */
    private void GetBusinessVideosListSuccessful(String responseString) {
        Entity_BusinessVideosList entity_businessVideosList = new Gson().fromJson(responseString,Entity_BusinessVideosList.class);
        CollectionList = entity_businessVideosList.getResult().getList();
        if(CollectionList!=null&&CollectionList.size()>0){
            pageIndex = pageIndex+1;
            if(!loadmore){
                Adapter.clearData();
            }
            Adapter.addSeltData(CollectionList);
        }else{
            pageIndex = pageIndex-1;
        }
    }

    @Override
    protected void initEvent() {
        System.out.println("当前在CollectionVideoActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before any bound view field is touched, or those fields are
        // still null.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The title depends on the static merchant flag from BaseAppActivity.
        tvTitle.setText(BaseAppActivity.Is_Merchant?"视频合集":"商家视频展示");
        recyclerView.setLayoutManager(new GridLayoutManager(Activity_VideosList.this,2));
        Adapter = new Adapter_VideosList(Activity_VideosList.this,VideoItems);
        recyclerView.setAdapter(Adapter);
        Adapter.setOnItemClickListener(this);

        smartRefresh.setEnableRefresh(true);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        smartRefresh.setRefreshHeader(new ClassicsHeader(Activity_VideosList.this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(Activity_VideosList.this));

       // Resets the list and the adapter, so the grid shows only what this intent delivers.
       if(videoList!=null&&videoList.size()>0){
           videoList = new ArrayList<>();
       }
       Adapter.clearData();
        // getStringArrayListExtra gives null when the extra is absent, and the check below skips
        // the loop in that case.
        videoList = getIntent().getStringArrayListExtra("videoList");

        System.out.println("接收到的视频集合："+new Gson().toJson(videoList));

        if(videoList!=null&&videoList.size()>0){
            for (int i = 0;i<videoList.size();i++){
                // Items built here carry only a URL, the field that onItemClick reads to play the
                // video.
                Entity_BusinessVideosList.ResultBean.ListBean listBean = new Entity_BusinessVideosList.ResultBean.ListBean();
                listBean.setUrl(videoList.get(i));
                VideoItems.add(listBean);
            }
        }
       Adapter.addLookData(VideoItems);
    }

    @OnClick(R.id.lin_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
        }
    }

    /**
     * Requests one page with the current pageIndex and pageSize through the authenticated GET
     * helper.
     */
    private void GetBusinessVideos() {
        RequestParams params = new RequestParams();
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        startGetClientWithAtuhParams("/api/Business/BusinessVideo",params);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Ends the pull-to-refresh indicator after 500 ms and reports it as successful.
        smartRefresh.finishRefresh(500,true);//传入false表示刷新失败
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The third argument leaves further loads open.
        smartRefresh.finishLoadMore(500,true,false);//传入false表示加载失败
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter passes the clicked child view, so its id tells the add tile apart from a
        // video tile.
        switch (view.getId()){
            case R.id.Re_Add:
                showPopView();
                break;
            case R.id.imageRl:
                Intent intent = new Intent(Activity_VideosList.this,Activity_PlayVideo.class);
                // The URL is read from the adapter's own data at the clicked position.
                intent.putExtra("videoUrl",Adapter.getData().get(position).getUrl());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, final int position) {
        removeVideos(position);
    }

    /**
     * Shows a confirm/cancel dialog built from a custom layout; only the confirm button leads to
     * the delete request.
     */
    private void removeVideos(final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(Activity_VideosList.this);
        View dialogView = LayoutInflater.from(Activity_VideosList.this).inflate(R.layout.pop_remove_video,null);
        TextView txtSure = dialogView.findViewById(R.id.txt_sure);
        TextView tvCancle= dialogView.findViewById(R.id.tv_cancle);
        builder.setView(dialogView);
        // builder.show() returns the shown dialog, which both button listeners need so they can
        // dismiss it.
        final AlertDialog alertDialog = builder.show();
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        txtSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                removeVideosApi(position);
            }
        });
    }

    /**
     * Sends the videoID of the adapter item at the given position to the delete endpoint.
     */
    private void removeVideosApi(int position) {
        RequestParams params = new RequestParams();
        params.put("videoID",Adapter.getData().get(position).getVideoID());
        startGetClientWithAtuhParams("/api/User/DelVideo",params);
    }

    /*上传*/
    protected void showPopView() {
        // The capture item goes through the camera permission check, and the album item goes
        // through the storage check.
        ActionSheetDialog dialog = new ActionSheetDialog(Activity_VideosList.this);
        dialog.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍摄", ActionSheetDialog.SheetItemColor.Yellow, which -> requestVideoAccess())
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Yellow, which -> requestAlbumAccess());
        dialog.show();
    }

    /**
     * Asks for storage permission alone, so its result holds one entry, which
     * onRequestPermissionsResult matches as the album case; when the permission is already
     * granted, the picker opens at once.
     */
    protected void requestAlbumAccess() {
        Log.e("TAG", "requestCameraAccess");
        //判断是否有存储权限
        if (ContextCompat.checkSelfPermission(Activity_VideosList.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            //发起请求
            ActivityCompat.requestPermissions(Activity_VideosList.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_CAMERA);
            //如果这个权限之前被拒绝了，那么会返回true
            ActivityCompat.shouldShowRequestPermissionRationale(Activity_VideosList.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        } else {
            hasAlbumAccess();
        }
    }

    private void hasAlbumAccess() {
        chooseVideo();
    }

    /**
     * Request code 1 marks a picked video in onActivityResult.
     */
    private void chooseVideo() {

        Intent intent = new Intent();
        intent.setType("video/*");   //选择视频
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 1);
    }

    /**
     * Only CAMERA is checked, but CAMERA and storage are requested together, so the result holds
     * two entries; when CAMERA is already granted, recording starts at once.
     */
    protected void requestVideoAccess() {
        Log.e("TAG", "requestCameraAccess");
        //判断是否有拍照权限
        if (ContextCompat.checkSelfPermission(Activity_VideosList.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //发起请求
            ActivityCompat.requestPermissions(Activity_VideosList.this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_CAMERA);

            //如果这个权限之前被拒绝了，那么会返回true
            ActivityCompat.shouldShowRequestPermissionRationale(Activity_VideosList.this, Manifest.permission.CAMERA);

        } else {
            hasVideoAccess();
        }
    }

    private void hasVideoAccess() {
        startVideo();
    }

    private void startVideo() {

        // Request code 2 marks a recorded video in onActivityResult, with quality 1 (high) and a
        // 60 second limit.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);   //60秒
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results skip handling and go straight to the superclass.
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();

            if (requestCode == 1) {
                // A picked video's URI is turned into a file path by UriUtils before the upload
                // call.
                String path = UriUtils.getPath(this, uri);
                Log.e("选取","视频路径：="+path);
                UpdateVideo(path);
                showLoadingProgress(Activity_VideosList.this);
            } else if (requestCode == 2) {

                // A recorded video's URI is queried, and the "_data" column of its first row gives
                // the file path; with no row, nothing is uploaded.
                Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        String path = cursor.getString(cursor.getColumnIndex("_data"));
                        Log.e("拍摄","视频路径：="+path);
                        UpdateVideo(path);
                        showLoadingProgress(Activity_VideosList.this);
                    }
                    // The cursor is closed whether or not a row was found.
                    cursor.close();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {
            // count reaches 2 only when CAMERA and WRITE_EXTERNAL_STORAGE are both granted in this
            // result, which starts the recorder. The storage-only album request reaches 1 when
            // granted, which opens the album.
            int count = 0;
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                switch (permission) {
                    case Manifest.permission.CAMERA://相机（拍照）权限
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            count++;
                        } else {//拒绝权限，弹出提示框。
                            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                                showToast(Activity_VideosList.this, "应用没有拍照权限，请授权！");
                            } else {
                                showToast(Activity_VideosList.this, "应用没有拍照权限，请授权！");
                            }
                        }
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE://相册读取权限
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            count++;
                        } else {//拒绝权限，弹出提示框。
                            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                                showToast(Activity_VideosList.this, "应用没有访问相册的权限，请授权！");
                            } else {
                                showToast(Activity_VideosList.this, "应用没有访问相册的权限，请授权！");
                            }
                        }
                        break;
                    // Microphone results only produce a toast and never add to count.
                    case Manifest.permission.RECORD_AUDIO://麦克风权限
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {//拒绝权限，弹出提示框。
                            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                                showToast(Activity_VideosList.this, "应用没有访问麦克风的权限，请授权！");
                            } else {
                                showToast(Activity_VideosList.this, "应用没有访问麦克风的权限，请授权！");
                            }
                        }
                        break;
                }
            }
            // If only one of the two camera-request permissions is granted, count is 1 but
            // permissions.length is 2, so neither action starts.
            if (count == 2) {
                hasVideoAccess();
            } else if (count == 1 && permissions.length == 1) {
                hasAlbumAccess();
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_collection_video;
    }

    /**
     * Callbacks from BasePhotoActivity for compressed paths; here they only log a line and ignore
     * the paths.
     */
    @Override
    protected void ZipStrsIsFinish(String[] newpaths) {
        System.out.println("压缩后的路劲数组");
    }

    @Override
    protected void ZipStrIsFinish(String newpath) {
        System.out.println("压缩后的路劲");
    }
}
