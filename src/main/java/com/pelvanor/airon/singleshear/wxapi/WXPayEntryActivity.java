/*
 * Receives a WeChat pay result. onCreate creates an API object and hands it the launching intent,
 * and the SDK calls back onReq or onResp on this handler. A successful payment response is
 * announced through both EventBus and a broadcast. Every response then closes the screen.
 */
package com.pelvanor.airon.singleshear.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelvanor.airon.singleshear.utils.Config;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cytador.tools.MyEventBus;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's pay result lands here. A paid result goes on as Config.WxPaySuccess (order detail) and
 * the broadcast "com.pelvanor.paysuccess" (recharge).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID"); // BaseAppActivity.appID
        // The launching intent carries the result, and handleIntent dispatches it to onReq or
        // onResp here.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Both checks are needed: a response of another command type, or any errCode other than
        // ERR_OK such as a cancel, posts nothing.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new MyEventBus(Config.WxPaySuccess));
            sendBroadcast(new Intent("com.pelvanor.paysuccess"));
        }
        // Finishes on every response, so this screen never stays open after the result arrives.
        finish();
    }
}
