/*
 * Lets the user attach a professional qualification certificate image and submit barber
 * authentication. Tapping the certificate card opens a camera-or-gallery sheet. The picked image
 * goes through cropping in onActivityResult and is uploaded by UpdateIMG. The upload reply reaches
 * onClientSuccess, which stores the returned path in OccupationIMG[0], shows the image and sets
 * OccupationIMGUpload. Commit sends that path, or "-1" if none is stored, to the AddBarber
 * endpoint. A long press, or choosing a new picture, first resets the image through UpDateUI.
 * OccupationIMG is created in initEvent, so that must run before any click handler indexes it.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BasePhotoActivity;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Login;
import com.cytador.tools.ActivityUtils;
import com.cytador.widget.ActionSheetDialog;
import com.yalantis.ucrop.UCrop;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_UploadProfessionalQualification extends BasePhotoActivity implements View.OnLongClickListener {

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
    @BindView(R.id.QualificationCertificate)
    CardView QualificationCertificate;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.txt_prompt)
    TextView txtPrompt;
    @BindView(R.id.txt_contact)
    TextView txtContact;
    @BindView(R.id.iv_QualificationCertificate)
    ImageView ivQualificationCertificate;
    @BindView(R.id.lin_QualificationCertificate)
    LinearLayout linQualificationCertificate;
    /**
     * 职业资格证书图片
     */
    private String[] OccupationIMG;
    /**
     * Paired with OccupationIMG[0]: it is set true when an upload reply stores a path, and reset
     * by UpDateUI.
     */
    private boolean OccupationIMGUpload = false;   //判断证书图片是否已上传
    private boolean Is_Merchant = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("当前在UploadProfessionalQualificationActivity");
        tvTitle.setText("身份认证");
        // Reads the stored "Is_Merchant" flag, defaulting to false, to choose which prompt text is
        // shown.
        txtPrompt.setText(sp.getBoolean("Is_Merchant",false) ? R.string.merchant_authentication : R.string.business_authentication);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject response) {
        hidenLoadingProgress();
        try {
            int status = response.getInt("Status");
            // A status of 1 means success, and the request path decides what follows; 40001 sends
            // the user back to login.
            if (1 == status) {
                switch (url) {
                    case "/api/Consumer/AddBarber":                 //添加理发师信息
                        showToast(this, response.getString("Result"));
                        // The broadcast action lets any other screen registered for it close
                        // before this one finishes.
                        sendBroadcast(new Intent("com.pelvanor.closeAuth"));
                    finish();
                        break;
                    case "/api/Consumer/AddIDcard":                 //添加身份证信息
                        showToast(this, response.getString("Result"));
                        break;
                    case "/api/User/UpdateForUserImage":            //上传图片接口
                        // Removes every backslash, then cuts off the first two and last two
                        // characters. For example, ["\/img\/a.jpg"] becomes ["/img/a.jpg"], and
                        // substring(2, 12) yields /img/a.jpg.
                        OccupationIMG[0] = response.getString("Result").replaceAll("\\\\", "").substring(2,
                                response.getString("Result").replaceAll("\\\\", "").length() - 2);
                        // INVISIBLE hides the add placeholder but keeps its space, so the card
                        // layout does not shift.
                        linQualificationCertificate.setVisibility(View.INVISIBLE);
                        // Glide refuses to load into a destroyed activity, so the load is skipped
                        // if the reply arrives late. The stored path is relative and is prefixed
                        // with BaseUrl.
                        if (!isDestroy(this)) Glide.with(this).load(BaseUrl + OccupationIMG[0]).into(ivQualificationCertificate);
                        OccupationIMGUpload = true;
                        break;
                }
            } else if (status == 40001) {
                //token 已经过期，重新登录
                ActivityUtils.startActivityAndFinish(this, Activity_Login.class);
            } else {
                // Any other status shows the server's Result message as a toast.
                showToast(this, response.getString("Result"));
            }
        } catch (JSONException e) {
            // Parse errors are only logged; the loading indicator was already hidden at the top of
            // the method.
            e.printStackTrace();
        }
    }

    @Override
    protected void ZipStrIsFinish(String str) {

    }

    @Override
    protected void ZipStrsIsFinish(String[] strs) {

    }

    @Override
    protected int getContentViewLayoutID() {
        // The base activity inflates this layout.
        return R.layout.ac_upload_professional_qualification;
    }

    @Override
    protected void initEvent() {
        // A one-element array so the slot can be handed to showPopView and requestPictureAccess by
        // reference.
        OccupationIMG = new String[1];
        // Long press is registered by hand because @OnClick binds only ordinary clicks.
        QualificationCertificate.setOnLongClickListener(this);
    }

    @OnClick({R.id.lin_back, R.id.QualificationCertificate, R.id.btn_commit, R.id.txt_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.btn_commit:
                //理发师认证
                UpLoadBarber();
                break;
            case R.id.QualificationCertificate:
                //弹出拍照或相册选择
                showPopView(OccupationIMG);
                break;
        }
    }

    /**
     * Builds the ID card request entirely from the launching Intent's extras, using the keys
     * exactly as spelled. Sex defaults to 0 if absent.
     */
    private void UpLoadIDCard() {
        RequestParams params = new RequestParams();
        System.out.println("正面" + getIntent().getStringExtra("IDCardPositiveIMG"));
        System.out.println("反面" + getIntent().getStringExtra("IDCardNegetiveIMG"));
        System.out.println("地址" + getIntent().getStringExtra("Address"));
        System.out.println("姓名" + getIntent().getStringExtra("Name"));
        System.out.println("性别" + getIntent().getIntExtra("Sex",0));
        params.put("IDImage", getIntent().getStringExtra("IDCardPositiveIMG"));
        params.put("IDImage2", getIntent().getStringExtra("IDCardNegetiveIMG"));
        params.put("Adress", getIntent().getStringExtra("Address"));
        params.put("Name", getIntent().getStringExtra("Name"));
        params.put("Sex", getIntent().getIntExtra("Sex", 0));
        startGetClientWithAtuhParams("/api/Consumer/AddIDcard", params);
    }

    private void UpLoadBarber() {
        System.out.println("理发师认证图片" + OccupationIMG[0]);
        RequestParams params = new RequestParams();
        // With no uploaded image, "-1" is sent in place of a path.
        if (OccupationIMG[0] != null) {
            params.put("OccupationImage", OccupationIMG[0]);
        } else {
            params.put("OccupationImage", "-1");
        }
        // On success the reply arrives in onClientSuccess under this path, which toasts,
        // broadcasts and finishes the screen.
        startGetClientWithAtuhParams("/api/Consumer/AddBarber", params);
    }

    /**
     * 弹出拍照或从本地选择
     *
     * @param pictureArray 图片数组
     */
    protected void showPopView(String[] pictureArray) {
        // Both options call UpDateUI first, so any current image is discarded before a new one is
        // chosen.
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Yellow, i -> {
                    UpDateUI();
                    requestCameraAccess();
                }).addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Yellow, i -> {
            UpDateUI();
            requestPictureAccess(pictureArray);
        });
        dialog.show();
    }

    /**
     * 刷新ui
     */
    private void UpDateUI() {
        // Does nothing until an image has been uploaded; then it clears the loaded picture, shows
        // the add placeholder again, forgets the stored path and clears the flag, so the next
        // submit sends "-1".
        if (OccupationIMGUpload) {
            Glide.with(this).clear(ivQualificationCertificate);
            linQualificationCertificate.setVisibility(View.VISIBLE);
            OccupationIMG[0] = null;
            // The guard ensures the flag was true, so this always leaves it false.
            OccupationIMGUpload = !OccupationIMGUpload;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and crop results arrive with RESULT_OK. A finished crop is saved and uploaded,
        // while a camera shot is sent to cropping using the base class's fileName.
        if (resultCode == RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                //获取剪裁后的图片并上传
                UpdateIMG(SaveCropPic(data));
            } else if (requestCode == REQ_Camear) {
                //跳转至裁切界面
                StartCrop(this,fileName,false);
            }
        } else if (resultCode == REQ_Photos) {
            //从相册选取图片后跳转至裁切界面
            String[] pathList = (String[]) data.getExtras().get("pic_list");
            StartCrop(this,pathList[0],false);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(this,"裁切图片失败!",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onLongClick(View view) {
        ReMoveIMG();
        // Returning true consumes the long press, so it does not also trigger the card's click and
        // open the picker.
        return true;
    }

    /**
     * 移除图片
     */
    private void ReMoveIMG() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Activity_UploadProfessionalQualification.this);
        builder.setMessage("是否删除此图片?");
        builder.setTitle("提示");
        //添加取消按钮
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        //添加确认按钮
        builder.setPositiveButton("确认", (dialog, which) -> {
            // Reuses UpDateUI, so confirming when no image was uploaded changes nothing.
            UpDateUI();
            dialog.dismiss();
        });
        builder.create().show();
    }

}
