/*
 * Shows a static about screen from the layout it reports to the base activity; its network reply
 * handler and event setup do nothing, so the screen makes no requests and wires no listeners.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.os.Bundle;

import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;

import org.json.JSONObject;

public class Activity_AboutUs extends BaseAppActivity {


    @Override
    protected void onClientSuccess(String url, JSONObject res) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_about_us;
    }

    @Override
    protected void initEvent() {

    }


}
