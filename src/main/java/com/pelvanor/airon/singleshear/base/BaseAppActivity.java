/*
 * Acts as the shared parent of the app's screens. onCreate locks portrait, styles the status bar,
 * registers the WeChat API and adds the activity to ActivityController; onDestroy undoes these and
 * frees the sound player. Login state lives in the inherited preferences sp under "token": the
 * login helpers write it, isLoginOut reads it, and LoginOut clears it together with the static
 * Is_Merchant role. Requests share one reused progress HUD and the inherited authenticated GET
 * helpers, and each method here supplies only an API path and its parameters. Permission requests
 * start in request or checkCallPermission and end in onRequestPermissionsResult, which calls the
 * doEvent or failRequest hooks or retries a pending call; screenshots are compressed toward 32
 * KiB, written to external storage and announced on EventBus.
 */
package com.pelvanor.airon.singleshear.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.loopj.android.http.RequestParams;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.model.Entity_UserInfo;
import com.pelvanor.airon.singleshear.model.Entity_WeiXinPay;
import com.pelvanor.airon.singleshear.utils.ActivityController;
import com.pelvanor.airon.singleshear.utils.Config;
import com.pelvanor.airon.singleshear.utils.QQUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cytador.base.HttpTikTActivity;
import com.cytador.tools.MyEventBus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Abstract, so each screen extends it and may override doEvent and failRequest to react to
 * permission results.
 */
public abstract class BaseAppActivity extends HttpTikTActivity {

    /**
     * Static, so one value is shared by every activity in the process; PlaySound plays the
     * new-order and to-confirm sounds only while it is true, and LoginOut sets it back to false.
     */
    public static boolean Is_Merchant;
    /**
     * Byte limit, 32 KiB, that compressImage tries to bring the JPEG data under.
     */
    public static final int IMAGE_SIZE = 32768;

    /**
     * Set only by PlaySound and freed again in onDestroy.
     */
    protected MediaPlayer mMediaPlayer;
    /** When a PlaySound call last got past its one-second check; a call within that second is skipped. */
    private long startTime = 0;
    private ImmersionBar mImmersionBar;
    /**
     * Shared by showLoadingProgress, showLoadingProgressWithStr and hidenLoadingProgress.
     */
    protected KProgressHUD HUDprogress;
    public Entity_UserInfo Response = new Entity_UserInfo();
    /**
     * PlaySound reads its isSound flag; until a subclass replaces or fills it, it is the default
     * object built here.
     */
    public Entity_UserInfo.ResultBean entity = new Entity_UserInfo.ResultBean();
    /**
     * A request made with this code lands in the location branch of onRequestPermissionsResult,
     * which also handles storage, audio and camera results.
     */
    protected static final int MY_PERMISSIONS_REQUEST_LOCATION = 100;//定位等权限请求码
    public static final int REQUEST_CALL_PERMISSION = 10111;//拨号权限请求码
    /**
     * Kept so onRequestPermissionsResult can dial the same number again once the call permission
     * is granted.
     */
    private String callNumber = "";//拨号权限要用到的电话号码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass screen is locked to portrait here.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //初始化沉浸式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.colorPrimaryDark)
                .statusBarDarkFont(true, 0.2f);
        mImmersionBar.init();
        // msgApi must exist before sendWeiXin is called; appID is already set at this point
        // because field initializers run at construction, before onCreate.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        //将该app注册到微信
        msgApi.registerApp(appID);
        // Paired with removeActivity in onDestroy, so each activity added here is removed again
        // when it is destroyed.
        ActivityController.addActivity(this);
    }

    protected IWXAPI msgApi;
    protected String appID = "YOUR_WECHAT_APP_ID";


    // 支付的方法
    public void sendWeiXin(Entity_WeiXinPay entity_weiXinPay) {
        // Nothing in the request is computed or signed on the device: all seven PayReq fields are
        // copied unchanged from the server result and sent through the msgApi registered in
        // onCreate.
        Log.e("微信支付数据----->", new Gson().toJson(entity_weiXinPay));
        //创建一个PayReq 载体
        PayReq payRequest = new PayReq();
        //将服务器返回的支付参数json解析赋值给payRequest
        payRequest.appId = entity_weiXinPay.getResult().getAppId();//公众账号ID
        payRequest.partnerId = entity_weiXinPay.getResult().getPartnerId();//微信支付分配的商户号
        payRequest.prepayId = entity_weiXinPay.getResult().getPrepayId();//微信返回的支付交易会话ID
        payRequest.packageValue = entity_weiXinPay.getResult().getPackageX();//暂填写固定值Sign = WXPay
        payRequest.nonceStr = entity_weiXinPay.getResult().getNonceStr();//随机字符串
        payRequest.timeStamp = entity_weiXinPay.getResult().getTimeStamp();//时间戳
        payRequest.sign = entity_weiXinPay.getResult().getSign();//签名
        //调用api接口发送数据到微信
        msgApi.sendReq(payRequest);
    }


    /**
     * Returns true for null, for a finishing activity, and on API 17 and later for a destroyed
     * one; below API 17 isDestroyed is not consulted, so only null and finishing count.
     */
    public static boolean isDestroy(Activity mActivity) {
        return mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed());
    }


    @Override
    protected void initView() {
        // The parent's initView runs first, then the views are bound, then BaseUrl is set; the
        // request methods in this class pass only paths such as /api/User/Info.
        super.initView();
        //通过注解找到控件
        ButterKnife.bind(this);
        BaseUrl = "https://api.shop-backend.example";
    }

    /**
     * 联系客服
     */
    public void ContactDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //获取布局
        View view = LayoutInflater.from(this).inflate(R.layout.pop_contact_customer_service, null);
        TextView txt_back = view.findViewById(R.id.txt_back);
        TextView txt_contact = view.findViewById(R.id.txt_contact);
        builder.setView(view);
        // show() both creates and displays the dialog; the returned instance is final so that both
        // click listeners can dismiss it.
        final AlertDialog dialog = builder.show();

        //取消
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //联系客服
        txt_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // When no QQ client is found, the dialog only closes and the screen stays open;
                // when one is found, this activity finishes whether or not the chat intent could
                // start.
                if (QQUtils.isQQClientAvailable(BaseAppActivity.this)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789"));
                    // isValidIntent guards startActivity, so a chat link that no app can handle
                    // shows a toast instead of being started.
                    if (QQUtils.isValidIntent(BaseAppActivity.this, intent)) {
                        startActivity(intent);
                    } else {
                        showToast(BaseAppActivity.this, "未安装qq，无法联系客服");
                    }
                    dialog.dismiss();
                    BaseAppActivity.this.finish();
                }

            }
        });
    }


    public void getLoginSuccess(String data) {
        // Stores the token and a boolean login flag; isLoginOut checks only the token, so the
        // token alone makes the user count as logged in.
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("token", data);
        editor.putBoolean("login", true);
        editor.apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        ActivityController.removeActivity(this);

        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    protected void showLoadingProgressWithStr(Context mcontext, String label) {
        // The HUD is built once per activity and then reused; every call sets its label. A call
        // while it is already showing only changes the label.
        if (HUDprogress == null) {
            HUDprogress = KProgressHUD
                    .create(mcontext)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(label)
                    .setCancellable(false)
                    .setDimAmount(0.5f);
        } else {
            HUDprogress.setLabel(label);
            if (HUDprogress.isShowing()) {
                return;
            }
        }
        HUDprogress.show();

    }

    @Override
    protected void showLoadingProgress(Context mcontext) {
        // The HUD is built with the context of the first call and reused afterwards, so later
        // contexts are ignored. A label set by showLoadingProgressWithStr stays on it, because
        // this path never resets the label.
        if (HUDprogress == null) {
            HUDprogress = KProgressHUD
                    .create(mcontext)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(false)
                    .setDimAmount(0.5f);
        } else if (HUDprogress.isShowing()) {
            return;
        }
        HUDprogress.show();

    }

    @Override
    protected void hidenLoadingProgress() {
        // Does nothing when no HUD was ever built or when it is already hidden.
        if (HUDprogress != null && HUDprogress.isShowing())
            HUDprogress.dismiss();
    }


    /**
     * 跳转Activity
     *
     * @param clazz
     */
    protected void toActivity(Class clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * Only one int extra is passed, and the started activity reads it under key.
     */
    protected void toActivity(Class clazz, String key, int value) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    /**
     * 获取当前登录状态的信息
     *
     * @return
     */
    protected boolean isLoginOut() {
        // True means logged out: a missing token and an empty one both count, whatever the login
        // flag holds.
        if (TextUtils.isEmpty(sp.getString("token", ""))) {
            return true;
        }
        return false;
    }

    /**
     * 退出登录
     */
    protected void LoginOut() {
        // Removing the token is what makes isLoginOut return true afterwards.
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("token");
        editor.putBoolean("login", false);
        // The role goes with the session, so the next user starts in the consumer's Home.
        editor.remove("Is_Merchant");
        // The static copy is cleared too, so every activity in the process reads false from now
        // on.
        Is_Merchant = false;
        editor.apply();
    }

    /**
     * 去掉数字后面的小数点0
     *
     * @param val
     * @return
     */
    public String formatNumber(double val) {
        // The cast drops the fraction: 3.0 gives 3, which is equal, so "3"; 3.5 gives 3, which is
        // unequal, so "3.5". Beyond int range the cast saturates, so 3e10 becomes 2147483647 and
        // is returned as "3.0E10".
        int temp = (int) val;
        if (val != temp) {//判断是否为小数
            return val + "";
        } else {
            return temp + "";
        }
    }

    /**
     * 隐藏输入法
     */
    public void HideSoftInput(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and the activity has a
        // focused view with a window token; otherwise nothing happens.
        if (imm.isActive() && context.getCurrentFocus() != null) {
            if (context.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 获取用户拨号的权限
     *
     * @param mPermission
     * @param mRequestCode
     */
    public boolean checkCallPermission(String mPermission, int mRequestCode) {
        //如果拥有该权限
        if (ContextCompat.checkSelfPermission(this, mPermission) == PackageManager.PERMISSION_GRANTED) {
            //返回真
            return true;
            //如果没有该权限
        } else {
            //申请该权限
            ActivityCompat.requestPermissions(this, new String[]{mPermission}, mRequestCode);
            //返回假
            return false;
        }
    }

    /**
     * 开始拨号
     *
     * @param number
     */
    public void startCall(String number) {
        // The number is stored before the check because a missing permission starts an
        // asynchronous request, and onRequestPermissionsResult then calls startCall again with
        // this number.
        this.callNumber = number;
        //如果成功获取该权限
        if (checkCallPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            // Errors from starting the dialer, such as no app handling the intent, are logged
            // instead of thrown.
            try {
                //使用打电话 Intent
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + number));
                startActivity(intent);
            } catch (Exception e) {
                Log.e("baseActivity", "startCall: " + e);
            }
        }
    }


    /**-------------------网络访问---------------------*/

    public void GetUserInfo() {
        // Only starts the request; nothing in this method reads the response.
        startGetClientWithAtuh("/api/User/Info");
    }

    public void CancelOrder(String id) {
        RequestParams params = new RequestParams();
        params.put("OrderID", id);
        // Business-side cancel; ConsumerCancelOrder sends the same OrderID key to the consumer
        // endpoint instead.
        startGetClientWithAtuhParams("/api/Business/BusinessCancelOrder", params);
    }

    public void ConsumerCancelOrder(String id) {
        System.out.println("订单id:" + id);
        RequestParams params = new RequestParams();
        params.put("OrderID", id);
        startGetClientWithAtuhParams("/api/Consumer/CacelOrder", params);
    }

    public void ConsumerCompleteOrder(String id) {
        RequestParams params = new RequestParams();
        params.put("OrderID", id);
        // Completing an order goes to the UserAccounts endpoint with the order id.
        startGetClientWithAtuhParams("/api/Consumer/UserAccounts", params);
    }

    public void BusinessArrive(String id) {
        RequestParams params = new RequestParams();
        params.put("OrderID", id);
        startGetClientWithAtuhParams("/api/Business/BusinessArrive", params);
    }

    /**
     * Same OrderID parameter as BusinessArrive, but sent under the Consumer path.
     */
    public void Arrive(String id) {
        RequestParams params = new RequestParams();
        params.put("OrderID", id);
        startGetClientWithAtuhParams("/api/Consumer/BusinessArrive", params);
    }


    public boolean CheckPhoneNum(String phoneNum) {
        // Checks run in order: empty, then a length of 11, then the pattern. Each failure shows
        // its own toast and returns false.
        if (!TextUtils.isEmpty(phoneNum)) {
            if (phoneNum.length() != 11) {
                showToast(this, "手机号长度不正确！");
                return false;
            }
            // Requires a leading 1, a second digit of 3, 4, 5, 7 or 8, then nine more digits:
            // 13812345678 passes, 16812345678 fails the pattern, and 1381234567 fails the length
            // check first.
            String reg = "^1(3|5|7|8|4)\\d{9}";
            Pattern pattern = Pattern.compile(reg);
            Matcher matcher = pattern.matcher(phoneNum);
            if (matcher.matches()) {
                return true;
            } else {
                showToast(this, "您输入的手机号码格式不正确!");
                return false;
            }
        } else {
            showToast(this, "手机号为空！");
            return false;
        }


    }


    /**
     * 方法功能 : 到拨号界面.
     * 传入号码 : String:电话号码字符串
     */
    public void startCallBase(String phoneNum) {
        // Opens the dialer with the number filled in and checks no permission, unlike startCall.
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phoneNum));
        //启动
        startActivity(phoneIntent);

    }


    /**
     * Like getLoginSuccess, but it writes the login entry as the string "1" instead of a boolean;
     * isLoginOut reads only the token.
     */
    public void LoginSuccessful(String data) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("token", data);
        editor.putString("login", "1");
        editor.apply();
    }


    /**-------------------权限申请---------------------*/

    /**
     * 提供给子类实现的方法,当权限申请成功时调用.
     */
    protected void doEvent() {

    }

    /**
     * 提供给子类实现的方法,当权限申请失败时调用.
     */
    protected void failRequest() {

    }


    /**
     * 封装的请求权限方法. 如果第一个权限已经拥有,则直接调用doEvent()方法.
     * 传入参数 : String[] permission:权限数组, int requestCode:请求码,用来区分不同的请求码
     *
     * @param permission
     * @param requestCode
     */
    protected void request(String[] permission, int requestCode) {

        // Only the first permission in the array decides. If it is granted, doEvent runs at once
        // even when later ones are not; otherwise the whole array is requested and the answer
        // comes to onRequestPermissionsResult under requestCode.
        if (ContextCompat.checkSelfPermission(this, permission[0]) != PackageManager.PERMISSION_GRANTED) {//代表权限没有被申请过
            ActivityCompat.requestPermissions(this, permission, requestCode);//申请该权限
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS);
        } else {//已经拥有该权限,就继续执行
            doEvent();
        }
    }

    /**
     * 方法功能 : 截屏.
     *
     * @param view
     * @throws IOException
     */
    private static String fileName;
    /**
     * Static, so the name and path of the latest save are shared by all instances; InterceptScreen
     * reads Imgs_url right after saveImageToGallery sets it.
     */
    private static String Imgs_url = "";

    public void InterceptScreen(View view) throws IOException {
        //开启绘图缓存
        view.setDrawingCacheEnabled(true);
        //生成图片
        view.buildDrawingCache();
        // Copies the view's drawing cache into a new bitmap, which is compressed before it is
        // saved.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        //如果图片不为空
        if (bitmap != null) {
            Bitmap mBitmap;
            mBitmap = compressImage(bitmap);

            // Cleared before saving. If saveImageToGallery throws, the exception leaves this
            // method and no event is posted.
            Imgs_url = "";
            saveImageToGallery(mBitmap);
            Bundle bundle = new Bundle();
            bundle.putString("Image_url", Imgs_url);

            // Subscribers receive the saved path under "Image_url" with the Config.SavePic code.
            EventBus.getDefault().post(new MyEventBus(Config.SavePic, bundle));


        }
    }
    /**
     * 方法功能 : 保存图片至手机的磁盘中.
     *
     * @param bmp
     * @throws IOException
     */


    public static void saveImageToGallery(Bitmap bmp) throws IOException {
        // 首先保存图片

        //外部存储下的 myImage 文件夹
        File dir = new File(Environment.getExternalStorageDirectory(), "/myImage/");
        //如果该文件夹不存在
        if (!dir.exists()) {
            //就创建一个
            dir.mkdir();
        }
        //设置文件名称,用当前时间作为文件的名称
        fileName = System.currentTimeMillis() + ".jpg";
        //新建一个文件
        File imageFile = new File(dir, fileName);

        // The file name is the current time in milliseconds, so the file usually does not exist
        // yet and is created empty here before the stream writes to it.
        if (!imageFile.exists()) {
            //创建文件
            imageFile.createNewFile();
        }
        // A write error, or an encode that reports failure, is logged and thrown on, so Imgs_url
        // is set only for a written file. The stream is closed either way.
        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            //把传入的位图变成文件流
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)) throw new IOException("Image not written: " + imageFile);
            fos.flush();//将流清空
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }

        //记录保存后的图片路径
        String strFilePath = Environment.getExternalStorageDirectory() + "/myImage/";
        // Built from the external storage path, the myImage folder and the static fileName set
        // above.
        Imgs_url = strFilePath + Uri.fromFile(new File(fileName)).getPath();
    }


    public static Bitmap compressImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;

        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);                                                 //质量压缩方法，把压缩后的数据存放到baos中 (100表示不压缩，0表示压缩到最小)
        // Each pass re-encodes the original bitmap, never the previous output, and lowers quality
        // only after encoding. So the qualities tried are 100, 100, 90, … down to 20. Once quality
        // reaches 10 the loop stops even if the data is still above IMAGE_SIZE, so the result can
        // exceed 32768 bytes.
        while (baos.toByteArray().length > IMAGE_SIZE && quality != 10) {                          //循环判断如果压缩后图片是否大于限定大小,大于继续压缩
            baos.reset();                                                                                           //清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);                //将压缩后的图片保存到baos中
            quality -= 10;//图片质量每次减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());                  //把压缩后的数据baos存放到ByteArrayInputStream中

        // The chosen JPEG bytes are decoded into a new bitmap, so the caller gets an image that
        // has been through the quality loss, not the input bitmap.
        bitmap = BitmapFactory.decodeStream(isBm, null, null);                    //把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * 方法功能 : 系统自带方法.
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the two request codes defined in this class are handled; any other code does
        // nothing here.
        switch (requestCode) {
            //定位等权限请求
            case MY_PERMISSIONS_REQUEST_LOCATION:
                // Each listed permission is handled on its own, so a request for three permissions
                // that are all granted calls doEvent three times, and a mixed result calls both
                // hooks.
                for (int i = 0; i < permissions.length; i++) {
                    // Maps the four known permission names to 0 to 3; any other name keeps -1 and
                    // is skipped.
                    int intPermission = -1;
                    switch (permissions[i]) {
                        case Manifest.permission.ACCESS_FINE_LOCATION:
                            intPermission = 0;
                            break;
                        case Manifest.permission.READ_EXTERNAL_STORAGE:
                            intPermission = 1;
                            break;
                        case Manifest.permission.RECORD_AUDIO:
                            intPermission = 2;
                            break;
                        case Manifest.permission.CAMERA:
                            intPermission = 3;
                        default:
                            break;
                    }
                    switch (intPermission) {
                        case 0: // 精确定位权限
                            Log.e("Tag", "grantResults---->" + grantResults[i]);
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                doEvent();
                            } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                                // 没有权限
                                failRequest();
                                // Only this fine-location case shows a toast on denial; storage,
                                // audio and camera denials only call failRequest.
                                showToast(this, "用户拒绝了权限申请");
                            }
                            break;
                        case 1://读取本地存储权限
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                doEvent();
                            } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                                failRequest();
                            }
                            break;
                        case 2:
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                doEvent();
                            } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                                failRequest();
                            }
                            break;
                        case 3://相机权限
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                doEvent();
                            } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                                failRequest();
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            // An empty result, as from an interrupted request, also reaches the else branch, where
            // startCall checks the permission itself before dialing.
            case REQUEST_CALL_PERMISSION:
                //如果没有同意拨号权限
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(BaseAppActivity.this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
                    //取消拨打电话
                } else {
                    // Retries with the number stored by the earlier startCall; once the permission
                    // is granted, checkCallPermission returns true and the dialer opens.
                    startCall(callNumber);
                }

                break;
        }

    }

    /**
     * Deletes an address by its id under the key "id", unlike the order methods, which use
     * OrderID.
     */
    public void DeleteAddress(String id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        startGetClientWithAtuhParams("/api/Address/Del", params);
    }

    public void GetAddressList() {
        RequestParams params = new RequestParams();
        // Always asks for page 1; no later page is requested from here.
        params.put("pageIndex", 1);
        startGetClientWithAtuhParams("/api/Address/GetListByPage", params);
    }


    public void GetOrderDetail(String orderId) {
        // Shows the HUD first, unlike GetOrderDetailNoLoading, which calls the same endpoint
        // without it; nothing in this method hides the HUD again.
        showLoadingProgress(this);
        RequestParams params = new RequestParams();
        params.put("OrderID", orderId);
        startGetClientWithAtuhParams("/api/Consumer/OrderDetail", params);
    }


    public void GetOrderDetailNoLoading(String orderId) {

        RequestParams params = new RequestParams();
        params.put("OrderID", orderId);
        startGetClientWithAtuhParams("/api/Consumer/OrderDetail", params);
    }


    public void GetOrderTime(String orderId) {
        showLoadingProgress(this);
        //获取订单当前时间
        RequestParams params = new RequestParams();
        // This endpoint takes the order id under "ID", not "OrderID".
        params.put("ID", orderId);
        startGetClientWithAtuhParams("/api/Consumer/OrderTime", params);
    }

    public void BackUser(String id) {
        showLoadingProgress(this);
        RequestParams params = new RequestParams();
        // The target user's id is sent under "touserid".
        params.put("touserid", id);
        startGetClientWithAtuhParams("/api/User/BackUser", params);
    }

    public void setSoundStatus(boolean isSound) {
        RequestParams params = new RequestParams();
        params.put("isSound", isSound);//用户设置
        // Only sends the choice to the server; entity.isSound, which PlaySound reads, is not
        // changed here.
        startGetClientWithAtuhParams("/api/User/SoundOpenAndClose", params);
    }

    public void GetNoPayOrder() {
        showLoadingProgress(this);
        startGetClientWithAtuh("/api/Consumer/GetNotPayOrder");
    }

    /**
     * 播放订单状态
     *
     * @param type
     */
    public void PlaySound(String type) {
        // Nothing plays while the user has switched the order sound off in the settings.
        if (!entity.isSound()) {
            return;
        }
        // startTime begins at 0, so the first call passes. After a call passes at 5000 ms, a call
        // at 5800 is skipped (800 ≤ 1000) without moving startTime, and a call at 6001 plays.
        long now = System.currentTimeMillis();
        if (now - startTime <= 1000) {
            return;
        }
        startTime = now;
        // Unknown types keep -1. The throttle has already moved and the old player is still
        // released below, so such a call silences the current sound and plays nothing.
        int position = -1;
        switch (type) {
            case "0":
                position = 0;
                break;
            case "1":
                position = 1;
                break;
            case "2":
                position = 2;

                break;
            case "3":
                position = 3;
                break;
            case "4":
                position = 4;
                break;
            default:
                break;

        }
        // Each call releases the player of the previous sound before it assigns a new one to
        // mMediaPlayer. onDestroy stops and releases the one the field holds at that moment.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        switch (position) {
            case 0://新订单
                // Merchant-only sound: for a consumer this case ends with the previous player
                // released and nothing new playing.
                if (Is_Merchant) {
                    mMediaPlayer = MediaPlayer.create(this, R.raw.has_new_order);
                    // 让mMediaPlayer对象播放音频
                    mMediaPlayer.start();

                }
                break;
            case 1://接单未支付
                // Plays for both roles, as do the cancel and complete sounds.
                mMediaPlayer = MediaPlayer.create(this, R.raw.order_receive_nopay);
                // 让mMediaPlayer对象播放音频
                mMediaPlayer.start();
                break;
            case 2://商家：订单待确认
                if (Is_Merchant) {
                    mMediaPlayer = MediaPlayer.create(this, R.raw.pay_order_to_confirm);
                    // 让mMediaPlayer对象播放音频
                    mMediaPlayer.start();
                }
                break;
            case 3://订单取消
                mMediaPlayer = MediaPlayer.create(this, R.raw.order_cancel);
                // 让mMediaPlayer对象播放音频
                mMediaPlayer.start();
                break;
            case 4://订单完成
                mMediaPlayer = MediaPlayer.create(this, R.raw.order_complete);
                // 让mMediaPlayer对象播放音频
                mMediaPlayer.start();
                break;
        }

    }


    /**
     * 支付系统
     *
     * @param id
     * @param type
     */
    public void OrderPay(String id, int type) {
        // Sends the order id under the lowercase key "orderid" and the pay type as the given int;
        // the HUD shown here stays up until something hides it.
        showLoadingProgress(this);
        RequestParams params = new RequestParams();
        params.put("orderid", id);
        params.put("PayType", type);
        startGetClientWithAtuhParams("/api/Consumer/OrderPay", params);
    }


}
