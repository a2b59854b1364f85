/*
 * Collects three ID-card photos (front, back and one held in hand) and submits them with the name,
 * address and sex taken from the launching intent. Tapping a card picks a photo by camera or
 * gallery, crops it and passes it to UpdateIMG. The server's reply to /api/User/UpdateForUserImage
 * is stored in that card's one-slot array and shown in its image view. The Type field links the
 * two halves: it is set when a pick starts and read when the reply arrives. The next button checks
 * all three slots and posts them to /api/Consumer/AddIDcard; success opens the
 * professional-qualification screen.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BasePhotoActivity;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Login;
import com.cytador.tools.ActivityUtils;
import com.cytador.widget.ActionSheetDialog;
import com.yalantis.ucrop.UCrop;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_UploadIDCard extends BasePhotoActivity
        implements View.OnLongClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lin_back)
    LinearLayout linBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Each card has an image view for the uploaded picture and a RelativeLayout add overlay above
     * it, hidden while a picture is shown.
     */
    @BindView(R.id.iv_add_positive)
    ImageView ivAddPositive;
    @BindView(R.id.lin_add_positive)
    RelativeLayout linAddPositive;
    @BindView(R.id.iv_add_negative)
    ImageView ivAddNegative;
    @BindView(R.id.lin_add_negative)
    RelativeLayout linAddNegative;

    @BindView(R.id.IDCardPositive)
    CardView IDCardPositive;
    @BindView(R.id.IDCardNegative)
    CardView IDCardNegative;
    @BindView(R.id.IDCard2)
    CardView IDCard2;

    @BindView(R.id.iv_add2)
    ImageView ivAdd2;
    @BindView(R.id.lin_add2)
    RelativeLayout linAdd2;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.tv_left_text)
    TextView tvLeftText;

    /**
     * Slot 0 of each array holds the server path for one card, null or empty when there is none.
     * initEvent allocates them, so clicks and CheckIMG rely on it having run.
     */
    private String[] IDCardPositiveIMG;
    private String[] IDCardNagetiveIMG;
    private String[] IDCard2IMG;

    /**
     * True once the card shows an uploaded picture; UpDateUI uses it to decide whether there is
     * anything to clear.
     */
    private boolean PositiveIMGUpLoad = false;
    private boolean NagetiveIMGUpLoad = false;
    private boolean IDCardIMGUpLoad = false;

    /**
     * Card that the next upload reply belongs to: 0 front, 1 back, any other value the handheld
     * card. Set only by UpDateUI.
     */
    private int Type = 0;

    /**
     * The title is set after super.onCreate, which is relied on to have inflated the layout and
     * bound tvTitle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("当前在UploadIDCardActivity");
        tvTitle.setText("身份认证");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_upload_idcard;
    }

    /**
     * The progress indicator is hidden first, whatever the outcome. A status of 1 on a path not
     * listed here does nothing.
     */
    @Override
    protected void onClientSuccess(String path, JSONObject jsonObject) {
        hidenLoadingProgress();
        try {
            int status = jsonObject.getInt("Status");
            if (1 == status) {
                switch (path){
                    case "/api/Consumer/AddIDcard":
                        ActivityUtils.startActivity(this,Activity_UploadProfessionalQualification.class);
                        break;
                    case "/api/User/UpdateForUserImage":
                        // Only Type decides the card, so a reply is applied to whichever card was
                        // chosen most recently, not necessarily the one whose photo was sent.
                        if (Type == 0) {
                            // All backslashes are removed, then two characters are cut from each
                            // end: for example, a Result of ["/a.jpg"] becomes /a.jpg. A Result
                            // shorter than four characters makes substring throw, and the
                            // JSONException catch does not cover that.
                            IDCardPositiveIMG[0] = jsonObject.getString("Result")
                                    .replaceAll("\\\\", "")
                                    .substring(2, jsonObject.getString("Result")
                                            .replaceAll("\\\\", "").length() - 2);
                            // Hiding the add overlay lets the loaded picture show in the card.
                            linAddPositive.setVisibility(View.GONE);
                            System.out.println("加载的图片地址：https://api.shear-demo.example" + IDCardPositiveIMG[0]);
                            RequestOptions options = new RequestOptions()
                                    .error(R.drawable.zanwu);
                            //如果Activity销毁了就不用加载图片了
                            if (!isDestroy(this)){
                                Glide.with(Activity_UploadIDCard.this).
                                        load("https://api.shear-demo.example" + IDCardPositiveIMG[0])
                                        .apply(options)
                                        .into(ivAddPositive);
                            }
                            PositiveIMGUpLoad = true;
                        } else if (Type == 1) {
                            IDCardNagetiveIMG[0] = jsonObject.getString("Result")
                                    .replaceAll("\\\\", "")
                                    .substring(2, jsonObject.getString("Result")
                                            .replaceAll("\\\\", "").length() - 2);
                            linAddNegative.setVisibility(View.GONE);
                            System.out.println("加载的图片地址：https://api.shear-demo.example" + IDCardNagetiveIMG[0]);
                            RequestOptions options = new RequestOptions()
                                    .error(R.drawable.zanwu);
                            //如果Activity销毁了就不用加载图片了
                            if (!isDestroy(this)){
                                Glide.with(Activity_UploadIDCard.this)
                                        .load("https://api.shear-demo.example" + IDCardNagetiveIMG[0])
                                        .apply(options)
                                        .into(ivAddNegative);
                            }
                            NagetiveIMGUpLoad = true;
                        } else {
                            IDCard2IMG[0] = jsonObject.getString("Result")
                                    .replaceAll("\\\\", "")
                                    .substring(2, jsonObject.getString("Result")
                                            .replaceAll("\\\\", "").length() - 2);
                            linAdd2.setVisibility(View.GONE);
                            System.out.println("加载的图片地址：https://api.shear-demo.example" + IDCard2IMG[0]);
                            RequestOptions options = new RequestOptions()
                                    .error(R.drawable.zanwu);
                            //如果Activity销毁了就不用加载图片了
                            if (!isDestroy(this)){
                                Glide.with(Activity_UploadIDCard.this).
                                        load("https://api.shear-demo.example" + IDCard2IMG[0])
                                        .apply(options)
                                        .into(ivAdd2);
                            }
                            IDCardIMGUpLoad = true;
                        }
                }
            } else if (status == 40001) {
                // A 40001 status is handled as needing a fresh login: the login screen opens and
                // this screen closes.
                ActivityUtils.startActivityAndFinish(this,Activity_Login.class);
            } else {
                // Any other status shows the server's Result text as the message.
                showToast(this, jsonObject.getString("Result"));
            }
        } catch (JSONException e) {
            // A missing Status or Result key ends handling here with only a stack trace; the
            // progress indicator is already hidden.
            e.printStackTrace();
        }
    }

    @Override
    protected void initEvent() {
        IDCardPositiveIMG = new String[1];
        IDCardNagetiveIMG = new String[1];
        IDCard2IMG = new String[1];
        // Long-pressing a card offers to delete its photo, while a short tap, handled in
        // onViewClicked, picks a new one.
        IDCardPositive.setOnLongClickListener(this);
        IDCardNegative.setOnLongClickListener(this);
        IDCard2.setOnLongClickListener(this);
        // Registered here and unregistered in onDestroy; any broadcast with this action finishes
        // the screen.
        IntentFilter filter=new IntentFilter("com.pelvanor.closeAuth");
        registerReceiver(closeReceiver,filter);
    }

    @OnClick({R.id.lin_back,
            R.id.IDCardPositive, R.id.IDCardNegative, R.id.IDCard2,
            R.id.btn_next})
    public void onViewClicked(View view) {
        // Each card passes its own slot and its Type code, the same codes that onClientSuccess and
        // UpDateUI use.
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.IDCardPositive:
                showPopView(IDCardPositiveIMG, 0);
                break;
            case R.id.IDCardNegative:
                showPopView(IDCardNagetiveIMG, 1);
                break;
            case R.id.IDCard2:
                showPopView(IDCard2IMG, 2);
                break;
            case R.id.btn_next:
                CheckIMG();
                break;
        }
    }

    /**
     * Both choices call UpDateUI before asking for access. The card's previous photo is therefore
     * cleared and Type set even if the user then backs out of the camera or gallery. Dismissing
     * the sheet itself changes nothing.
     */
    protected void showPopView(final String[] IMG, final int type) {
        ActionSheetDialog mChooseDialog = new ActionSheetDialog(this);
        mChooseDialog.builder().setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Yellow,
                        which -> {
                            UpDateUI(type);
                            requestCameraAccess();
                        })
                .addSheetItem("从手机相册选择",
                        ActionSheetDialog.SheetItemColor.Yellow, which -> {
                            UpDateUI(type);
                            requestPictureAccess(IMG);
                        });
        mChooseDialog.show();
    }

    /**
     * Records the target card. If that card already has an upload, its picture and path are cleared, its add
     * overlay is shown again and its flag goes back to false.
     */
    private void UpDateUI(int type) {
        Type = type;
        switch (type) {
            case 0:
                if (PositiveIMGUpLoad) {
                    Glide.with(this).clear(ivAddPositive);
                    linAddPositive.setVisibility(View.VISIBLE);
                    IDCardPositiveIMG[0] = null;
                    // The flag is known to be true here, so negating it sets it to false.
                    PositiveIMGUpLoad = !PositiveIMGUpLoad;
                }
                break;
            case 1:
                if (NagetiveIMGUpLoad) {
                    Glide.with(this).clear(ivAddNegative);
                    linAddNegative.setVisibility(View.VISIBLE);
                    IDCardNagetiveIMG[0] = null;
                    NagetiveIMGUpLoad = !NagetiveIMGUpLoad;
                }
                break;
            case 2:
                if (IDCardIMGUpLoad) {
                    Glide.with(this).clear(ivAdd2);
                    linAdd2.setVisibility(View.VISIBLE);
                    IDCard2IMG[0] = null;
                    IDCardIMGUpLoad = !IDCardIMGUpLoad;
                }
                break;
        }
    }

    @Override
    protected void ZipStrsIsFinish(String[] ZipImg) {

    }

    @Override
    protected void ZipStrIsFinish(String ZipImg) {

    }

    /**
     * Checks front, back, then handheld, in that order, and stops at the first missing one with a
     * toast naming it; an empty string counts as missing.
     */
    private void CheckIMG() {
        if (IDCardPositiveIMG[0] == null || IDCardPositiveIMG[0].isEmpty()) {
            showToast(this, "请上传身份证正面照！");
            return;
        }
        if ((IDCardNagetiveIMG[0] == null || IDCardNagetiveIMG[0].isEmpty())) {
            showToast(this, "请上传身份证反面照！");
            return;
        }
        if (IDCard2IMG[0] == null || IDCard2IMG[0].isEmpty()) {
                showToast(this, "请上传手持身份证正面照！");
                return;
        }
        UpLoadIDCard();
    }

    /**
     * 上传身份证
     */
    private void UpLoadIDCard() {
        // Name, address and sex are not collected here but read from the intent that started this
        // screen; missing string extras send null and a missing Sex sends 0.
        RequestParams params = new RequestParams();
        params.put("IDImage", IDCardPositiveIMG[0]);
        params.put("IDImage2", IDCardNagetiveIMG[0]);
        params.put("IDUserImage", IDCard2IMG[0]);
        params.put("Adress", getIntent().getStringExtra("Address"));
        params.put("Name", getIntent().getStringExtra("Name"));
        params.put("Sex", getIntent().getIntExtra("Sex",0));
        // The whole parameter set, including the three image paths, is logged at error level.
        Log.e("上传信息：", new Gson().toJson(params));
        startGetClientWithAtuhParams("/api/Consumer/AddIDcard", params);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The crop result is saved, then uploaded for the current card. A camera result is sent on
        // to cropping first.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // crop request
                case UCrop.REQUEST_CROP:
                    UpdateIMG(SaveCropPic(data));
                    break;
                case REQ_Camear:
                    StartCrop(this, fileName, false);
                    break;
            }
        } else if (resultCode == REQ_Photos) {
            Bundle bundle = data.getExtras();
            String[] imageNames = (String[]) bundle
                    .get("pic_list");
            StartCrop(this, imageNames[0], false);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // crop error
            Toast.makeText(this, "裁切图片失败!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true consumes the long press, so the card's click handler does not also open
        // the picker.
        switch (view.getId()) {
            case R.id.IDCardPositive:
                ReMoveIMG(0);
                break;
            case R.id.IDCardNegative:
                ReMoveIMG(1);
                break;
            case R.id.IDCard2:
                ReMoveIMG(2);
                break;
        }
        return true;
    }

    /**
     * Asks before clearing the card's upload; on confirm UpDateUI also records the card in the
     * Type field.
     */
    private void ReMoveIMG(int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否删除此图片?");
        builder.setTitle("提示");
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        // Cancel leaves both the photo and Type unchanged.
        builder.setPositiveButton("确认", (dialog, which) -> {
            UpDateUI(type);
            dialog.dismiss();
        });
        builder.create().show();
    }

    /**
     * Finishing on a matching broadcast lets other code close this screen without holding a
     * reference to it.
     */
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEvent, so the receiver does not outlive the
        // activity.
        unregisterReceiver(closeReceiver);
    }
}
