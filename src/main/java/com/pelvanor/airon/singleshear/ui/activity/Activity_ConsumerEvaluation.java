/*
 * Lets a customer score an order and leave a comment. initEvent takes the order id from the
 * launching intent. Commit sends the rating and text with authentication. onClientSuccess then
 * closes the page on success, logs out and opens login on status 40001, or otherwise shows the
 * server's Result text.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Login;
import com.cytador.tools.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单评价: a score of 1 to 5 and a comment for the order in the extra "OrderID".
 */
public class Activity_ConsumerEvaluation extends BaseAppActivity {

    @BindView(R.id.lin_back)
    LinearLayout linBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Overwritten in initEvent by the launching extra, which is null if the caller set none.
     */
    private String OrderID = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_consumer_evaluation;
    }

    @Override
    protected void initEvent() {
        System.out.println("当前在ConsumerEvaluationActivity");
        tvTitle.setText("订单评价");
        OrderID = getIntent().getStringExtra("OrderID");
    }

    @Override
    protected void onClientSuccess(String path, JSONObject json) {
        // The loading dialog opened on commit is hidden before the reply is examined, whatever its
        // status.
        hidenLoadingProgress();
        try {
            int status = json.getInt("Status");
            if (status == 1) {
                if (path.equals("/api/Consumer/EvaluateOrder")) {
                    showToast(this, "评价成功");
                    finish();
                }
            } else if (status == 40001) {
                LoginOut();
                ActivityUtils.startActivityAndFinish(this, Activity_Login.class);
            } else {
                showToast(this, json.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.lin_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        // The keyboard is hidden first, whichever button was pressed.
        HideSoftInput(this);
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.btn_commit:
                // The rating is truncated to an int, so 3.5 stars is sent as 3.
                int score = (int) ratingBar.getRating();
                showLoadingProgress(this);
                RequestParams params = new RequestParams();
                params.put("OrderID", OrderID);
                params.put("Score", score);
                // Surrounding whitespace is trimmed, and an empty comment is still sent.
                params.put("CommentContent", etContent.getText().toString().trim());
                startGetClientWithAtuhParams("/api/Consumer/EvaluateOrder", params);
                break;
        }
    }
}
