/*
 * Supports activities built on BaseTikTAddPhotoActivity with three jobs: cropping a picked image
 * through UCrop, copying the crop out of the cache, and uploading files and profile fields. The
 * usual flow calls StartCrop, receives the result Intent in onActivityResult, passes it to
 * SaveCropPic to get a lasting path, then hands that path to one of the upload methods. One lazily
 * created KProgressHUD serves the loading overrides. Every request goes through the inherited
 * authenticated helpers, which only start the call.
 */
package com.pelvanor.airon.singleshear.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.loopj.android.http.RequestParams;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.model.Entity_UserInfo;
import com.cytador.base.BaseTikTAddPhotoActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.Calendar;

public abstract class BasePhotoActivity extends BaseTikTAddPhotoActivity {
    protected KProgressHUD HUDprogress;
    /**
     * Starts as an empty ResultBean rather than null, so code that reads it before user info
     * arrives sees default fields instead of failing.
     */
    public Entity_UserInfo.ResultBean entity=new Entity_UserInfo.ResultBean();

    @Override
    protected void initView() {
        super.initView();
        // ButterKnife is bound only after super.initView, and BaseUrl is assigned here before any
        // subclass sends a request.
        ButterKnife.bind(this);

        BaseUrl = "https://api.backend.example";
    }


    @Override
    protected void showLoadingProgressWithStr(Context context,String str) {
        // This is the same lazy HUD as in the other bases. It is created once with the first
        // context, relabelled on later calls, and shown only if it is not already visible.
        if (HUDprogress == null) {
            HUDprogress = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(str)
                    .setCancellable(false)
                    .setDimAmount(0.5f);
        } else {
            HUDprogress.setLabel(str);
            if(HUDprogress.isShowing())return;
        }
        HUDprogress.show();
    }

    @Override
    protected void showLoadingProgress(Context context) {
        // Keeps whatever label the HUD already has from an earlier labelled call.
        if (HUDprogress == null) {
            HUDprogress = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(false)
                    .setDimAmount(0.5f);
        } else {
            if(HUDprogress.isShowing())return;
        }
        HUDprogress.show();
    }

    @Override
    protected void hidenLoadingProgress() {
        // Dismiss only hides the HUD; the next show call reuses the same instance.
        if (HUDprogress != null&&HUDprogress.isShowing()) {
            HUDprogress.dismiss();
        }
    }


    protected void toActivity(Class target) {
        Intent intent=new Intent(this,target);
        startActivity(intent);
    }

    protected void LoginOut(){
        SharedPreferences.Editor editor = sp.edit();
        // Only the token entry is removed; other stored values stay in place.
        editor.remove("token");
        editor.apply();
    }
    //隐藏键盘
    public void HideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        // Without a focused view or a window token there is no window to hide the keyboard from,
        // so the method does nothing. HIDE_NOT_ALWAYS leaves open a keyboard the user opened
        // explicitly.
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    /**
     * 调用裁剪
     * @param activity
     *              当前activity
     * @param path
     *            原图片路径
     */
    public void StartCrop(Activity activity, String path, boolean isCircle){
        Log.e("TAG", "startCrop: "+path );
        Uri imgUri = Uri.parse("file://" + path);
        // Every crop writes to this same cache file, so each new crop overwrites the previous one.
        // That is why SaveCropPic copies the result elsewhere.
        Uri outUri = Uri.fromFile(new File(activity.getCacheDir()
                ,"SampleCropImage"+".png"));

        UCrop.Options options = new UCrop.Options();
        // When isCircle is true, a round dimmed overlay is shown without the rectangular frame;
        // when false, the frame is shown and no circle.
        options.setCircleDimmedLayer(isCircle);
        options.setShowCropFrame(!isCircle);
        options.setToolbarColor(activity.getResources().getColor(R.color.alert_dark));
        options.setStatusBarColor(activity.getResources().getColor(R.color.alert_dark));
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(true);
        // Zero rows and zero columns remove the grid lines inside the crop area.
        options.setCropGridColumnCount(0);
        options.setCropGridRowCount(0);

        // PNG is lossless, so the quality value of 100 does not change the output here.
        options.setCompressionQuality(100);
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);


        // The crop opens at a 1:1 ratio while freestyle cropping is enabled above. start launches
        // the UCrop screen for a result, which comes back through the activity's onActivityResult.
        UCrop uCrop = UCrop.of(imgUri, outUri).withAspectRatio(1, 1);
        uCrop.withOptions(options);

        uCrop.start(activity);
    }


    /**
     * 保存截图并返回截图保存路径（失败时返回下载目录路径）
     *
     * @param data
     *            this.onActivityResult(int requestCode, int resultCode, Intent
     *            data) 中返回的Intent
     */
    public String SaveCropPic(Intent data) {

        // data must be the Intent from a successful crop, so that getOutput returns the cache
        // file's URI.
        Uri mImageUri = UCrop.getOutput(data);

        String root = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

        // The name joins the current time in milliseconds with the cache file name, for example
        // "1234_SampleCropImage.png", so repeated saves get different names.
        String filename = String.format("%d_%s", Calendar.getInstance().getTimeInMillis(), mImageUri.getLastPathSegment());

        File savedFile = new File(root, filename);

        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;

        FileChannel fromChannel = null;
        FileChannel toChannel = null;

        try {
            inputStream = new FileInputStream(new File(mImageUri.getPath()));
            outputStream = new FileOutputStream(savedFile);

            fromChannel = inputStream.getChannel();
            toChannel = outputStream.getChannel();

            // Copies the whole cache file, channel to channel, into the public Downloads
            // directory.
            fromChannel.transferTo(0, fromChannel.size(), toChannel);
            Log.i("TAG", "裁切后的图片保存在：" + savedFile.getAbsolutePath());
            return savedFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fromChannel != null) {
                    fromChannel.close();
                }
                if (toChannel != null) {
                    toChannel.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only when the copy fails; the Downloads directory path is returned instead of a
        // file path.
        return root;
    }

    /**
     * 更新个人头像
     * @param path
     *      头像图片路径
     */
    public void UpdateIMG(String path){
        // put throws if the file does not exist. The error is only printed and the POST is still
        // sent without the "1" part. UpdateVideo and UpdateUserImage behave the same way and
        // differ only in path.
        File file=new File(path);
        RequestParams params = new RequestParams();
        try {
            params.put("1", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        startPostClientWithAtuhParams("/api/User/UpdateForUserImage",params);
    }
    /**
     * 更新个人视频
     * @param path
     *      视频路径
     */
    public void UpdateVideo(String path){
        File file=new File(path);
        RequestParams params = new RequestParams();
        try {
            params.put("1", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        startPostClientWithAtuhParams("/api/User/UpdateForUserVideo",params);
    }

    /**
     * 更新图片
     * @param path
     *      图片路径
     */
    public void UpdateUserImage(String path){
        File file=new File(path);
        RequestParams params = new RequestParams();
        try {
            params.put("1", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        startPostClientWithAtuhParams("/api/User/UpdateForImage",params);
    }



    /**
     * 更新图片
     */
    public void UpdatePic(String imgPath){
        RequestParams params = new RequestParams();
        // Only the path string is sent as the Image value, over GET, not the image bytes.
        params.put("Image", imgPath);
        startGetClientWithAtuhParams("/api/Business/AddImage",params);
    }
    public void GetUserInfo(){
        startGetClientWithAtuh("/api/User/Info");
    }





    
    public void UpdateProvince(String Province, String City, String Region,String districtName) {

        Log.e("UpdateProvince", "Update   Province:"+Province+"   City"+City+"  Region"+Region);
        RequestParams params = new RequestParams();
        // districtName is sent under the key Adress, spelled as it stands.
        params.put("Province", Province);
        params.put("City", City);
        params.put("Region", Region);
        params.put("Adress", districtName);

        startGetClientWithAtuhParams("/api/User/UpdateProvince",params);
    }

    public void UpdateForSex(int Sex){
        RequestParams params = new RequestParams();
        // The sex value is sent as an int under the key t.
        params.put("t", Sex);

        startGetClientWithAtuhParams("/api/User/UpdateForSex",params);
    }

}
