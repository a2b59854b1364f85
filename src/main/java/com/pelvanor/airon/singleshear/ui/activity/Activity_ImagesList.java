/*
 * Shows a two-column grid of image URLs passed in through the "ImageList" intent extra, titled by
 * the static merchant flag on BaseAppActivity. onCreate binds the views, builds the adapter over
 * ImageList and sets up the refresh layout, whose refresh and load-more handlers only close their
 * indicators after 500 ms. It then wraps each received URL in a ListBean and hands the list to the
 * adapter. Tapping an item's image opens Activity_PlayImage with that item's URL. It also has a
 * photo flow built on its base class: an action sheet offers camera or gallery, and
 * onActivityResult sends camera shots to cropping and finished crops to UpdateIMG.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.pelvanor.airon.singleshear.ui.adapter.Adapter_ImagesList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cytador.widget.ActionSheetDialog;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 商家作品展示/作品合集
 *
 */
public class Activity_ImagesList extends BasePhotoActivity implements OnRefreshListener, OnLoadMoreListener, Adapter_ImagesList.OnItemClickListener {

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
    private Adapter_ImagesList Adapter;


    private List<Entity_BusinessImagesList.ResultBean.ListBean> CollectionList = new ArrayList<>();
    private int pageIndex = 1;//第几页
    private int pageSize = 11;//内容条数
    /**
     * Backing list given to the adapter when it is built; onCreate fills it from the intent, one
     * ListBean per URL with only its image set.
     */
    private ArrayList<Entity_BusinessImagesList.ResultBean.ListBean> ImageList = new ArrayList<>();   // 图片数据
    /**
     * Raw URLs from the intent; onCreate reassigns this, and it becomes null when the extra is
     * absent.
     */
    private List<String> imageList = new ArrayList<>();// 图片地址集合
    private String backImage = "";// 背景地址
    private boolean loadmore = false;//加载更多


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_collection_image;
    }

    @Override
    protected void initEvent() {
        System.out.println("当前在CollectionImagesActivity");

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        // The same static flag picks the title here and is also passed to the adapter, so title
        // and item layout follow one value.
        tvTitle.setText(BaseAppActivity.Is_Merchant ? "作品合集" : "商家作品展示");

        // Two items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        Adapter = new Adapter_ImagesList(this, BaseAppActivity.Is_Merchant, ImageList);
        recyclerView.setAdapter(Adapter);
        Adapter.setOnItemClickListener(this);

        // Both gestures stay enabled, but their handlers below only close the indicator after 500
        // ms and fetch nothing, so pulling never changes the grid.
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));

        // getStringArrayListExtra yields null when the extra is missing, hence the null check
        // before the loop. For example, two URLs produce two ListBeans appended to ImageList in
        // the same order.
        imageList = getIntent().getStringArrayListExtra("ImageList");
        System.out.println("接收到的图片集合：" + new Gson().toJson(imageList));
        if (imageList != null && imageList.size() > 0) {
            for (int i = 0; i < imageList.size(); i++) {
                Entity_BusinessImagesList.ResultBean.ListBean listBean = new Entity_BusinessImagesList.ResultBean.ListBean();
                listBean.setImage(imageList.get(i));
                ImageList.add(listBean);
            }
        }
        // Runs even when nothing was received, in which case the adapter gets an empty list.
        Adapter.addLookData(ImageList);
    }

    @OnClick({R.id.lin_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
        }
    }

    @Override
    protected void onClientSuccess(String path, JSONObject response) {
        // Only hides the loading indicator; the response body is not read here.
        hidenLoadingProgress();
    }

    /**
     * 商家作品展示集合
     *
     * @param result
     */
    private void GetBusinessImageListSuccessful(String result) {
        CollectionList = new Gson().fromJson(result, Entity_BusinessImagesList.class).getResult().getList();
        if (CollectionList == null || CollectionList.size() <= 0) {
            pageIndex--;
        } else {
            pageIndex++;
            if (!loadmore)
                Adapter.clearData();
            Adapter.addSeltData(CollectionList);

        }

    }


    private void GetBusinessImages() {

        RequestParams params = new RequestParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        startGetClientWithAtuhParams("/api/Business/BusinessImages", params);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The true argument reports the refresh as successful to the header.
        smartRefresh.finishRefresh(500, true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Closes the footer after 500 ms. The last argument leaves further loads open.
        smartRefresh.finishLoadMore(500, true, false);
    }

    @Override
    public void onItemClick(View view, int posion) {
        switch (view.getId()) {
            case R.id.Img_work:
                Intent intent = new Intent(this, Activity_PlayImage.class);
                // posion indexes the adapter's current data, and the URL goes to the next screen
                // under the key imageUrl.
                intent.putExtra("imageUrl", Adapter.getData().get(posion).getImage());
                startActivity(intent);
                break;
        }
    }


    /**
     * The camera item calls requestCameraAccess; the gallery item calls requestPictureAccess with
     * the given paths.
     */
    protected void showPopView(String[] photos) {
        ActionSheetDialog actionSheet = new ActionSheetDialog(this);
        actionSheet.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Yellow,
                        i -> requestCameraAccess()).addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Yellow,
                i -> requestPictureAccess(photos));
        actionSheet.show();
    }

    @Override
    protected void ZipStrsIsFinish(String[] strings) {
        System.out.println("压缩后的路劲数组");
    }

    @Override
    protected void ZipStrIsFinish(String string) {
        System.out.println("压缩后的路劲");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            if (resultCode == REQ_Photos) {
                StartCrop(this, ((String[]) data.getExtras().get("pic_list"))[0], false);
            } else if (resultCode == UCrop.RESULT_ERROR) {
                // A failed crop shows a short toast, then the method returns without touching the
                // grid.
                Toast.makeText(this, "裁切图片失败!", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Reached only for RESULT_OK. A finished crop is saved by SaveCropPic and passed to
        // UpdateIMG; a camera shot is sent to cropping using the base class's fileName, so
        // cropping always follows capture.
        switch (requestCode) {

            case UCrop.REQUEST_CROP:
                UpdateIMG(SaveCropPic(data));
                break;
            case REQ_Camear:
                StartCrop(this, fileName, false);
                break;
        }


    }
}
