/*
 * Lets a fragment take a photo with the camera or pick pictures through SelectPhotoActivity, show
 * them, and write smaller JPEG copies in the background. requestCameraAccess and
 * requestPictureAccess check the runtime permission and either call hasCameraAccess or
 * hasPictureAccess at once, or leave that to onRequestPermissionsResult once the user answers. A
 * subclass then calls one of the show methods, which starts ZipStrAsyncTask or ZipStrsAsyncTask
 * and shows a loading indicator. Each task runs zipPhoto off the main thread, posts message 100 so
 * handler hides the indicator, and hands the new paths to ZipStrIsFinish or ZipStrsIsFinish. The
 * fields fileName and photos carry state between these steps, so a capture or a picture request
 * must come before the methods that read them.
 */
package com.cytador.base;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.cytador.addphotowithgridview.AddPhotosGridView;
import com.cytador.selectphotos.SelectPhotoActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

public abstract class BaseTikTAddPhotoFragment extends HttpTikTFragment {
    /**
     * One request code serves both the camera and the storage permission requests;
     * onRequestPermissionsResult tells them apart by permission name, not by code.
     */
    protected int  MY_PERMISSIONS_REQUEST_CAMERA   = 10011 ;
    /**
     * Request codes given to startActivityForResult for the camera and the picker, so the two
     * results can be told apart.
     */
    protected int REQ_Camear = 1101;
    protected int REQ_Photos = 1103;

    /**
     * Set by onTakeCamera before the camera starts and read by showPhotos and showSignlePhoto, so
     * those two only make sense after a capture.
     */
    protected String fileName;//只有一个拍照的返回路径
    /**
     * Held so that hasPictureAccess can still pass the current paths to the picker when the
     * permission grant arrives later.
     */
    private String[] photos;
    /**
     * Set to true by every show method and never reset to false here.
     */
    protected boolean hasPhoto = false;


    protected void requestCameraAccess() {
        Log.e("TAG", "requestCameraAccess");
        if (ContextCompat.checkSelfPermission(getActivity(),       Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The fragment's own requestPermissions is used so the answer reaches this fragment's
            // onRequestPermissionsResult.
            requestPermissions( new String[]{Manifest.permission.CAMERA},MY_PERMISSIONS_REQUEST_CAMERA);//无权限 申请权限
            if( ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)){
            }
        } else {
            // Permission already held, so the camera opens without a prompt.
            hasCameraAccess();
        }
    }


    protected void requestPictureAccess(String[] photos) {
        // Stored before the check because, after an asynchronous grant, hasPictureAccess reads
        // this field rather than the argument.
        this.photos=photos;
        Log.e("TAG", "requestCameraAccess");
        if (ContextCompat.checkSelfPermission(getActivity(),  Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions( new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE},MY_PERMISSIONS_REQUEST_CAMERA);//无权限 申请权限
            if( ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),  Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            }
        } else {
            hasPictureAccess();
        }
    }



    /**
     * 图片压缩的方法
     * @param imagePath 原图路径
     * @return 压缩后图片的路径
     */

    private String zipPhoto(String imagePath) {
        FileInputStream input = null;

        // A null path returns null without touching the disk.
        if (imagePath != null) {
            Log.i("TAG", "压缩原图的路径==" + imagePath);
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = new Date(System.currentTimeMillis());
            // Two random letters or digits prefix the second-resolution timestamp (two characters
            // plus fourteen digits), so images compressed within the same second usually get
            // different names.
            String time = RandomString(2)+format.format(date);
            // The "_new.jpg" suffix is what ZipStrsAsyncTask checks to skip compressing a file
            // twice; the /myImage/ folder is created by onTakeCamera and toSelectPhotos, not here.
            String newImagePath = Environment.getExternalStorageDirectory() + "/myImage/" + time + "_new.jpg";

            // 获取这个图片的宽和高，此处只解码边界
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds the decoder only fills outWidth and outHeight and allocates
            // no pixels.
            options.inJustDecodeBounds = true; // 设为true
            // If the bounds pass fails, w and h stay 0 and the scale falls through to 1.
            int w = 0;
            int h = 0;
            try (FileInputStream bounds = new FileInputStream(imagePath)) {
                BitmapFactory.decodeStream(bounds, null, options);
                h = options.outHeight;
                w = options.outWidth;
                Log.i("TAG", "zipPhoto: opts.outWidth==" + options.outWidth);
                Log.i("TAG", "zipPhoto: opts.outHeight==" + options.outHeight);
            } catch (IOException e) {
                e.printStackTrace();
            }
            BitmapFactory.Options zipOptions = new BitmapFactory.Options();
            // 计算缩放比
            int be;
            // Worked example: a 4000x3000 landscape image gives be = 4000/600 = 6, a 3000x4000
            // portrait gives 4000/800 = 5; a square image matches neither strict comparison and
            // keeps be = 1 at any size.
            if (w > h && w > 600) {
                be = w / 600;
            } else if (w < h && h > 800) {
                be = h / 800;
            } else {
                be = 1;
            }
            if (be <= 0) {
                be = 1;
            }
            // BitmapFactory rounds inSampleSize down to a power of two, so be = 6 decodes at 1/4
            // of each side and be = 5 also at 1/4.
            Log.i("TAG", "zipPhoto: be==" + be);
            // 设置缩放比例
            zipOptions.inSampleSize = be;
            zipOptions.inPurgeable = true;//同时设置才会有效
            zipOptions.inInputShareable = true;//当系统内存不够时候图片自动被回收
            FileOutputStream output = null;
            try {
                input = new FileInputStream(imagePath);
                Bitmap bitmap = BitmapFactory.decodeStream(input, null, zipOptions);
                // A file that decodes to no image (empty, or not a picture) gives no compressed path.
                if (bitmap == null) {
                    return null;
                }
                // 把压缩后的数据存到磁盘上
                output = new FileOutputStream(newImagePath);
                // JPEG quality 60 of 100; recycle frees the pixel memory once the stream has the
                // data.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, output);
                bitmap.recycle();
            } catch (FileNotFoundException e) {
                // The source is missing or the output can't be created: there is no compressed file.
                e.printStackTrace();
                return null;
            } finally {
                try {
                    input.close();
                    output.flush();
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("TAG", "Exception==" + e);
                }
            }
            return newImagePath;
        }else {
            return null;
        }
    }


/**
 * Builds max characters, each drawn uniformly from the 62 letters and digits; max of zero or less
 * leaves the loop unrun and returns "".
 */
public  String RandomString(int max) {

    char[] chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
            .toCharArray();

    Random random = new Random();
    StringBuffer strbuf = new StringBuffer();
    for (int i = 0; i < max; i++) {
        strbuf.append(chars[random.nextInt(chars.length)]);
    }
    return strbuf.toString();
    }

    /**
     * 压缩单张图片的异步任务
     */
    public class ZipStrAsyncTask extends AsyncTask<String,Integer,String> {
        String needZip_str;

        public ZipStrAsyncTask(String img_str) {
            this.needZip_str=img_str;
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a background thread, so the file work in zipPhoto stays off the main thread.
            String zip_path = zipPhoto(needZip_str);
            Log.e("TAG", "zip_path=="+zip_path );
            // Hides the loading indicator through handler before onPostExecute delivers the path.
            handler.sendEmptyMessage(100);
            return zip_path;
        }
        @Override
        protected void onPostExecute(String zip_path) {
            super.onPostExecute(zip_path);
            // Runs on the main thread with the path returned by zipPhoto, or null for a null
            // input or an image that could not be read or written.
            ZipStrIsFinish(zip_path);
        }
    }

    /**
     * 压缩多张图片的异步任务
     */
    public class ZipStrsAsyncTask extends AsyncTask<String,Integer,String> {
        /**
         * Parallel to needZip_str: slot i holds the result for input i, so positions survive
         * compression.
         */
        String[] save_str;
        String[] needZip_str;

        public ZipStrsAsyncTask(String[] img_str ) {
            this.needZip_str=img_str;
            save_str=new String[img_str.length];
        }
        @Override
        protected String doInBackground(String... params) {
            for(int i=0;i<needZip_str.length;i++){
                // Empty entries and files already ending in "new.jpg" are copied through; e.g.
                // {"a.jpg", null, "b_new.jpg"} becomes {compressed path of a.jpg, null,
                // "b_new.jpg"}, and a failed compression leaves null in its slot.
                if(!TextUtils.isEmpty(needZip_str[i])&&!needZip_str[i].endsWith("new.jpg")){
                    String zip_path = zipPhoto(needZip_str[i]);
                    save_str[i]=zip_path;
                    Log.e("TAG", "zip_path=="+zip_path );
                }else {
                    save_str[i]=needZip_str[i];
                    Log.e("TAG", "save_str no need zip==" + save_str[i]);
                }
            }
            handler.sendEmptyMessage(100);
            // The return value is unused; results travel in save_str to onPostExecute.
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the main thread after every slot of save_str is filled.
            ZipStrsIsFinish(save_str);
            Log.e("TAG", "图片数组已全部压缩完成" + "==");
        }

    }


    /**
     * The no-argument Handler binds to the looper of the thread that builds this fragment, so
     * background tasks can post to it and hidenLoadingProgress runs on that thread.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 100, sent by both compression tasks, is handled; others are ignored.
            switch (msg.what){
                case 100:
                    hidenLoadingProgress();
                    break;
            }

        }
    };
    /**
     * 单图压缩处理完成后的处理
     * @param zip_str 压缩后的路径
     */
    protected abstract void ZipStrIsFinish(String zip_str);
    /**
     * 多图压缩处理完成后的处理
     * @param zip_str 压缩后的路径数组
     */
    protected abstract void ZipStrsIsFinish(String[] zip_str);


    /**
     * Asks for confirmation; only the positive button calls afterRemovePicClick, with the position
     * captured when the dialog was built.
     */
    protected void removePic(final int position) {
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        builder.setMessage("是否删除此图片?");
        builder.setTitle("提示");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                afterRemovePicClick(position);
                dialog.dismiss();
            }
        });
        AlertDialog dialog=builder.create();
        dialog.show();
    }

    /**
     * 点击移除后的处理 默认不做处理 子类可重写
     * @param position 被移除图片的位置
     */
    protected  void afterRemovePicClick(int position){
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Because both kinds of request share one code, each returned permission is dispatched by
        // name; an empty array, as on a cancelled request, does nothing.
        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {

            for (int i= 0;i < permissions.length;i++) {
                switch (permissions[i]) {

                    // A grant opens the camera straight away; anything else only shows a toast.
                    case Manifest.permission.CAMERA:
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            hasCameraAccess();
                        } else {
                            if(grantResults[i] == PackageManager.PERMISSION_DENIED){
                                showToast(getActivity(),"应用没有拍照权限，请授权！");
                            }else {
                                showToast(getActivity(),"应用没有拍照权限，请授权！");
                            }
                        }
                        break;

                    // A grant opens the picker with the paths saved by requestPictureAccess.
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            hasPictureAccess();
                        } else {
                            if(grantResults[i] == PackageManager.PERMISSION_DENIED){
                                showToast(getActivity(),"应用没有访问相册的权限，请授权！");
                            }else {
                                showToast(getActivity(),"应用没有访问相册的权限，请授权！");
                            }
                        }
                        break;
                    // For the microphone only a refusal is reported; a grant triggers nothing
                    // here.
                    case Manifest.permission.RECORD_AUDIO:
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            if(grantResults[i] == PackageManager.PERMISSION_DENIED){
                                showToast(getActivity(),"应用没有访问麦克风的权限，请授权！");
                            }else {
                                showToast(getActivity(),"应用没有访问麦克风的权限，请授权！");
                            }
                        }
                        break;
                }

            }
        }
    }

    /**
     * 有相机权限
     */
    protected  void hasCameraAccess(){
        // The capture result comes back under REQ_Camear.
        onTakeCamera(REQ_Camear);
    }

    /**
     * 有相册权限
     */
    protected  void hasPictureAccess(){
        // Uses the field, not an argument, since this may run from the permission callback.
        toSelectPhotos(photos);
    }

    /**
     * 打开相机拍照，照片保存到 fileName
     */
     protected void onTakeCamera(int requestCode) {
        // Without mounted external storage a toast is shown and fileName keeps its previous value.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.e("TAG","SD card is not avaiable/writeable right now.");
            Toast.makeText(getActivity(),"存储卡不可用",Toast.LENGTH_SHORT).show();
            return;
        }else {
            // Creates the folder that both the capture and zipPhoto's output are written into.
            File file = new File(Environment.getExternalStorageDirectory() + "/myImage/");
            if (!file.exists()) {
                file.mkdirs();
            }
            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String time = dateFormat.format(new Date());
            fileName = Environment.getExternalStorageDirectory() + "/myImage/" + time + ".jpg";
            Log.i("Tag", "photo fileName==" + fileName);
            Uri uri = Uri.fromFile(new File(fileName));
            Log.i("TAg", uri.getPath());
            // Below Nougat a file Uri goes straight to the camera; from Nougat on, file Uris in
            // intents throw FileUriExposedException, so a MediaStore row whose DATA column holds
            // the same path is inserted and its content Uri passed instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, requestCode);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA,uri.getPath());
                Uri photoUri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                Log.i("TAG",photoUri.getPath());
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, requestCode);
            }
            Log.e("TAG","SD card is ok");
        }
    }

    /**
     * 显示添加的图片
     * @param photos 图片控件
     * @param imgs 图片路径列表
     */
    protected  void showPhotos(AddPhotosGridView photos, List<String> imgs) {
        // Appends the latest capture and refreshes the grid with the original image; compression
        // starts afterwards.
        imgs.add(fileName);
        photos.refreshImgsList(imgs);
        hasPhoto=true;
        new ZipStrAsyncTask(fileName).execute();
        // Shown after the task starts and hidden when the task posts message 100.
        showLoadingProgress(getActivity());
    }







    /**
     * 显示添加的图片 多张图片
     * @param photos 图片控件
     * @param pictures 选中的图片路径
     * @param imgs 图片路径列表
     */
    protected  void showPictrues(AddPhotosGridView photos, String[] pictures, List<String> imgs) {
        // The list keeps only non-null picks, but the task gets the full array, so the result
        // array lines up with pictures, not with imgs.
        imgs.clear();
        for (String pic:pictures){
            if(pic!=null){
                imgs.add(pic);
            }
        }
        photos.refreshImgsList(imgs);
        hasPhoto=true;
        //异步压缩存储
        new ZipStrsAsyncTask(pictures).execute();
        showLoadingProgress(getActivity());
    }
    /**
     * True for a null, finishing, or (from API 17, where isDestroyed exists) destroyed activity.
     */
    public static boolean isDestroy(Activity mActivity) {
        if(mActivity ==null||mActivity.isFinishing()||(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1&&mActivity.isDestroyed()))
        {
            return true;
        }else {
            return false;
        }
    }
    /**
     * 显示添加的图片  单张图片示例
     * @param photo 图片控件
     */
    protected void showSignlePhoto(ImageView photo) {
        // Glide loading is skipped while the fragment is not attached, yet compression still
        // starts.
        if(isAdded()){
            Glide.with(this).load(fileName).into(photo);//fragment未关联时加载图片可能崩溃
        }
        hasPhoto=true;
        new ZipStrAsyncTask(fileName).execute();
        showLoadingProgress(getActivity());
    }


    /**
     * 显示添加的图片 单图使用的
     * @param photo 图片控件
     * @param pic 图片路径
     */
    protected  void showSignlePicture(ImageView photo,String pic) {
        // Same as showSignlePhoto, but for a path chosen by the caller instead of fileName.
        if(isAdded()){
            Glide.with(this).load(pic).into(photo);//fragment未关联时加载图片可能崩溃
        }
        hasPhoto=true;
        new ZipStrAsyncTask(pic).execute();
        showLoadingProgress(getActivity());
    }
    /**
     * Empty hook a subclass may override.
     */
    protected void onPhotoFinish() {
    }


    /**
     * 打开相册
     * @param photos 当前图片路径数组
     */
    protected void toSelectPhotos(String[] photos) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.e("TAG", "SD card is not avaiable/writeable right now.");
            showToast(getActivity(),"存储卡不可用");
            return;
        }
        File file = new File(Environment.getExternalStorageDirectory() + "/myImage/");
        if (!file.exists()) {
            file.mkdirs();
            Log.e("TAG", "file.exists()==" + file.mkdirs());
        }
        Bundle bundle = new Bundle();
        // Counts null or empty slots as free places; e.g. {"a.jpg", "", null} gives 2, sent as
        // "count" with the full array as "pic_list".
        int count = 0;//空位的数量
        for (int i = 0; i < photos.length; i++) {
            if (TextUtils.isEmpty(photos[i])) {
                count++;
                Log.i("Tag", "count==" + count);
            }
        }
        bundle.putInt("count", count);
        bundle.putStringArray("pic_list", photos);
        Intent intent = new Intent(getActivity(), SelectPhotoActivity.class);
        intent.putExtras(bundle);
        // The picker result comes back under REQ_Photos.
        startActivityForResult(intent, REQ_Photos);
    }


}
