/*
 * Shows a two-column grid of collection images in one of two modes, chosen in onCreate from the
 * stored "Is_Merchant" preference, while the title and adapter use the static
 * BaseAppActivity.Is_Merchant flag. In the paged mode, the refresh and load-more callbacks call
 * GetBusinessImages, which asks for one page using the shared pageIndex and pageSize.
 * onClientSuccess sorts each reply by URL, and GetBusinessImageListSuccessful then replaces or
 * appends adapter data depending on loadmore. In the other mode, image URLs passed in the starting
 * Intent are wrapped into list beans and shown once, with no paging. Taps open an image, long
 * presses confirm and then send a delete, and the add tile starts a camera or album pick that
 * onActivityResult sends to cropping.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.pelvanor.airon.singleshear.model.Entity_BusinessImagesList;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Login;
import com.pelvanor.airon.singleshear.ui.adapter.Adapter_CollectionsImages;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cytador.tools.ActivityUtils;
import com.cytador.widget.ActionSheetDialog;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：作品合集
 */
public class Activity_CollectionImages extends BasePhotoActivity implements OnRefreshListener
        , OnLoadMoreListener , Adapter_CollectionsImages.OnItemClickListener {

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
     * Holds the data on screen; every position-based lookup reads Adapter.getData().
     */
    private Adapter_CollectionsImages Adapter;
    /**
     * Holds only the most recently fetched page and is replaced on each successful reply.
     */
    private List<Entity_BusinessImagesList.ResultBean.ListBean> CollectionList = new ArrayList<>();       //作品合集数据集合
    private int pageIndex = 1;  //当前页数
    private int pageSize = 11;  //每页获取条数
    /**
     * One-slot array handed to requestPictureAccess from the album choice in showPopView.
     */
    private String[] UpdatePic  = new String[1];  //修改图片
    /**
     * The same list object is given to the adapter constructor and to addLookData, and only the
     * viewer mode fills it.
     */
    private ArrayList<Entity_BusinessImagesList.ResultBean.ListBean> ImageList = new ArrayList<>();     //查看别人的图片集合、集合
    private List<String> imageList = new ArrayList<>();     //接收上页面的图片集合
    private String backImage = "";
    /**
     * When false, a successful page reply clears the adapter before adding; when true, the page is
     * appended.
     */
    private boolean loadmore = false;  //是否添加数据【刷新完成后，不变成添加数据，则为只添加数据】

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvTitle.setText(BaseAppActivity.Is_Merchant ? "作品合集":"商家作品展示");
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        Adapter = new Adapter_CollectionsImages(this,BaseAppActivity.Is_Merchant,ImageList);
        recyclerView.setAdapter(Adapter);
        Adapter.setOnItemClickListener(this);
        //isMerchant:如果为商家，则为自己作品合集，反之则为查看商家作品展示
        if (sp.getBoolean("Is_Merchant", false)) {
            System.out.println("商家");
            smartRefresh.setEnableRefresh(true);
            smartRefresh.setEnableLoadMore(true);
            smartRefresh.autoRefresh();
            smartRefresh.setOnRefreshListener(this);
            smartRefresh.setOnLoadMoreListener(this);
            smartRefresh.setRefreshHeader(new ClassicsHeader(this));
            smartRefresh.setRefreshFooter(new ClassicsFooter(this));
        } else {
            System.out.println("查看商家合集");
            smartRefresh.setEnableRefresh(false);
            smartRefresh.setEnableLoadMore(false);
            // The extra can be absent and give null, which the following check allows for.
            imageList = getIntent().getStringArrayListExtra("ImageList");
            System.out.println("接收到的图片集合：" + new Gson().toJson(imageList));
            if (imageList != null && imageList.size() > 0){
                for (int i = 0; i < imageList.size(); i++){
                    Entity_BusinessImagesList.ResultBean.ListBean bean = new Entity_BusinessImagesList.ResultBean.ListBean();
                    bean.setImage(imageList.get(i));
                    ImageList.add(bean);
                }
            }
            Adapter.addLookData(ImageList);
        }
    }

    @OnClick(R.id.lin_back)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.lin_back:
                finish();
                break;
        }
    }

    /**
     * 获取商家作品合集列表
     */
    private void GetBusinessImages(){
        RequestParams params = new RequestParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        startGetClientWithAtuhParams("/api/Business/BusinessImages", params);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 with loadmore false makes the reply replace the grid instead of
        // appending to it.
        pageIndex = 1;
        loadmore = false;
        GetBusinessImages();
        // The header closes after 2000 ms whether or not the reply has arrived.
        smartRefresh.finishRefresh(2000, true);
        // The grid empties at once, before the reply; if page 1 comes back empty, it stays empty.
        Adapter.clearData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageIndex is not changed here; it already points past the last non-empty page received.
        loadmore = true;
        GetBusinessImages();
        // The footer closes after 2000 ms; further pages may still be loaded.
        smartRefresh.finishLoadMore(2000, true, false);
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()){
            case R.id.Img_work:
                Intent intent = new Intent(this, Activity_PlayImage.class);
                // One is subtracted before indexing, so position 1 reads the first item in
                // getData().
                intent.putExtra("imageUrl", Adapter.getData().get(position - 1).getImage());
                startActivity(intent);
                break;
            case R.id.Re_Add:   //上传作品
                // Opens the camera or album choice; the picked image comes back through
                // onActivityResult.
                showPopView(UpdatePic);
                break;
        }
    }

    /**
     * 长按监听：删除作品
     * @param view
     * @param position
     */
    @Override
    public void onItemLongClick(View view, int position) {
        // Uses the same minus-one mapping as onItemClick, so removeImage gets a direct index into
        // getData().
        removeImage(position - 1);
    }

    /**
     * 弹窗提示
     * @param position
     */
    private void removeImage(final int position) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.pop_remove_image, null);
        TextView txt_sure = view.findViewById(R.id.txt_sure);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        builder.setView(view);
        // show() builds and shows the dialog, and the returned reference lets both buttons dismiss
        // it.
        final AlertDialog alertDialog = builder.show();
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        txt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The delete request goes out only after confirmation, using the index captured
                // when the long press happened.
                removeImageApi(position);
            }
        });
    }

    /**
     * 根据图片ID删除图片
     * @param position
     */
    private void removeImageApi(int position){
        RequestParams params = new RequestParams();
        // The item's image ID is sent under the key "videoID", and the reply is handled as type 2
        // in onClientSuccess.
        params.put("videoID", Adapter.getData().get(position).getImageID());
        startGetClientWithAtuhParams("/api/User/DelVideo", params);
    }

    /**
     * 显示拍照或者从相册选取图片
     * */
    protected void showPopView(final String[] UpdatePic) {
        ActionSheetDialog dialog = new ActionSheetDialog(Activity_CollectionImages.this);
        // The camera item calls requestCameraAccess, and the album item calls requestPictureAccess
        // with the shared UpdatePic array.
        dialog.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Yellow,
                        (int which) -> {
                            //拍照
                            requestCameraAccess();
                        })
                .addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Yellow,
                        (int which) -> {
                            //从相册选择
                            requestPictureAccess(UpdatePic);
                        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onClientSuccess(String url, JSONObject responseObject) {
        // The progress indicator is hidden for every reply, before its Status is checked.
        hidenLoadingProgress();
        try {
            int status = responseObject.getInt("Status");
            if (1 == status) {
                // A URL not listed below leaves type at -1, so the second switch does nothing.
                int type = -1;
                switch (url) {
                    case "/api/Business/BusinessImages":        //获取商家作品合集列表
                        type = 0;
                        break;
                    case "/api/Business/AddImage":        //添加合集图片
                        type = 1;
                        break;
                    case "/api/User/DelVideo":        //删除合集图片
                        type = 2;
                        break;
                    case "/api/User/UpdateForUserImage":       //上传图片
                        type = 3;
                        break;
                }
                switch (type) {
                    case 0:
                        // The whole response is turned back into a string so that Gson can parse
                        // it into the entity.
                        GetBusinessImageListSuccessful(responseObject.toString());
                        break;
                    case 1:
                        showToast(this, responseObject.getString("Result"));
                        // After adding, autoRefresh reloads from page 1 through onRefresh.
                        smartRefresh.autoRefresh();
                        break;
                    case 2:
                        showToast(this, responseObject.getString("Result"));
                        // After a delete, autoRefresh reloads from page 1 through onRefresh.
                        smartRefresh.autoRefresh();
                        break;
                    case 3:     //修改图片
                        System.out.println("上传的图片地址：" + responseObject.getString("Result").substring(2,
                                responseObject.getString("Result").length() - 2).replaceAll("\\\\", ""));
                        // Drops the first two and last two characters of Result, then removes
                        // every backslash; for example, ["x\/y.jpg"] becomes x/y.jpg.
                        String imagePath = responseObject.getString("Result").substring(2,
                                responseObject.getString("Result").length() - 2).replaceAll("\\\\", "");
                        UpdatePic(imagePath);
                        break;
                }
            } else if (40001 == status) {
                // Status 40001 logs out, opens the login screen and finishes this activity; any
                // other non-1 status shows Result as a toast.
                LoginOut();
                ActivityUtils.startActivityAndFinish(this, Activity_Login.class);
            } else {
                showToast(this, responseObject.getString("Result"));
            }
        } catch (JSONException e) {
            // Parse errors are only printed, so the user sees nothing.
            e.printStackTrace();
        }
    }

    /**
     * 请求商家作品展示合集成功
     */
    private void GetBusinessImageListSuccessful(String json) {
        Entity_BusinessImagesList mData = new Gson().fromJson(json, Entity_BusinessImagesList.class);
        // getList() may return null, and the check below treats null like an empty page.
        CollectionList = mData.getResult().getList();
        // pageIndex advances only when a page has items; an empty page leaves it on that page, so
        // the next load more asks for it again. For example, 11 items for page 1 leave it at 2,
        // and an empty reply for page 3 leaves it at 3.
        if (CollectionList != null && CollectionList.size() > 0) {
            pageIndex++;
            // On a refresh reply the adapter is cleared again just before adding, so page 1
            // replaces anything appended since onRefresh cleared it.
            if (!loadmore) {
                Adapter.clearData();
            }
            Adapter.addSeltData(CollectionList);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_collection_image;
    }

    @Override
    protected void initEvent() {
        System.out.println("当前在CollectionImagesActivity");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful crop uploads the saved cropped file; a successful camera result crops the
        // captured file named by fileName.
        if (resultCode == RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP){     //裁切完成
                UpdateIMG(SaveCropPic(data));
            } else{
                if (requestCode == REQ_Camear) {
                    StartCrop(this, fileName, false);
                }
            }
        } else {
            // An album pick is recognised by resultCode equal to REQ_Photos in the non-OK branch,
            // and only the first path in "pic_list" is cropped.
            if (resultCode == REQ_Photos) {
                Bundle bundle = data.getExtras();
                String[] array = (String[]) bundle.get("pic_list");
                StartCrop(this,array[0],false);
            }else if (resultCode == UCrop.RESULT_ERROR) {

                // 当出现异常时，在此处理异常逻辑
                Toast.makeText(this, "裁切图片失败!",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void ZipStrsIsFinish(String[] list) {
        System.out.println("压缩后的路劲数组");
    }

    @Override
    protected void ZipStrIsFinish(String imgPath) {
        System.out.println("压缩后的路劲");
    }
}
