package com.cytador.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.cytador.selectphotos.SelectPhotoActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Activity twin of BaseTikTAddPhotoFragment: asks for camera or storage permission, then opens the
 * camera (result REQ_Camear, photo at fileName) or SelectPhotoActivity (answers resultCode REQ_Photos
 * with "pic_list").
 */
public abstract class BaseTikTAddPhotoActivity extends HttpTikTActivity {
    /** Camera and storage requests share this code; subclasses reuse it for their own requests. */
    protected final int MY_PERMISSIONS_REQUEST_CAMERA = 10011;
    protected final int REQ_Camear = 1101;
    protected final int REQ_Photos = 1103;

    /** Set by onTakeCamera before the camera starts. */
    protected String fileName;
    private String[] photos;
    /** Set while a permission request made by this class is pending, so results of the subclasses' own requests on the same code are left to them. */
    private boolean cameraAsked;
    private boolean pictureAsked;

    protected void requestCameraAccess() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            cameraAsked = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
        } else {
            hasCameraAccess();
        }
    }

    protected void requestPictureAccess(String[] photos) {
        this.photos = photos;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            pictureAsked = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_CAMERA);
        } else {
            hasPictureAccess();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != MY_PERMISSIONS_REQUEST_CAMERA) return;
        boolean camera = cameraAsked;
        boolean picture = pictureAsked;
        cameraAsked = false;
        pictureAsked = false;
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (camera && Manifest.permission.CAMERA.equals(permissions[i])) {
                if (granted) hasCameraAccess();
                else showToast(this, "应用没有拍照权限，请授权！");
            } else if (picture && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                if (granted) hasPictureAccess();
                else showToast(this, "应用没有访问相册的权限，请授权！");
            }
        }
    }

    protected void hasCameraAccess() {
        onTakeCamera(REQ_Camear);
    }

    protected void hasPictureAccess() {
        toSelectPhotos(photos);
    }

    /** Opens the camera; the photo is written to fileName (/myImage/yyyyMMddHHmmss.jpg on external storage). */
    protected void onTakeCamera(int requestCode) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            showToast(this, "存储卡不可用");
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory() + "/myImage/");
        if (!dir.exists()) dir.mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        fileName = dir.getPath() + "/" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
        Uri uri = Uri.fromFile(new File(fileName));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            // file:// Uris may not leave the app from API 24, nor may the media store take a path (_data) on scoped storage: share the file itself.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(fileName)));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(intent, requestCode);
    }

    /** Opens the picker with the number of empty slots ("count") and the slots ("pic_list"). */
    protected void toSelectPhotos(String[] photos) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            showToast(this, "存储卡不可用");
            return;
        }
        int count = 0;
        for (String photo : photos) {
            if (TextUtils.isEmpty(photo)) count++;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("count", count);
        bundle.putStringArray("pic_list", photos);
        Intent intent = new Intent(this, SelectPhotoActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_Photos);
    }

    public static boolean isDestroy(Activity mActivity) {
        return mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed();
    }

    protected abstract void ZipStrIsFinish(String zip_str);

    protected abstract void ZipStrsIsFinish(String[] zip_str);
}
