/*
 * Handles the server reply to a request to take an order in RealtimeSnapupActivity. On success it
 * stores the returned phone in the activity's order. It then opens SnapSuccessActivity with that
 * order, the reverse-geocoded address and the price given at construction. On failure it maps the
 * status code to a message. Every path finishes the activity.
 */
package com.sylavan.ecoach.ui.order;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.HttpResponseHandler;
import com.sylavan.ecoach.util.LogUtil;
import com.sylavan.ecoach.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response handler of the request to snap a order.
 */
class SnapupResponseHandler extends HttpResponseHandler {
    final RealtimeSnapupActivity activity;
    private final double price;

    SnapupResponseHandler(RealtimeSnapupActivity activity, double price) {
        this.activity = activity;
        this.price = price;
    }

    @Override
    protected void onSuccess(String response) {
        ToastUtil.show(activity, "抢单成功, Mua~");

        try {
            JSONObject json = new JSONObject(response);
            // If phone is missing, getString throws and the success screen is not opened. The
            // success toast has already been shown, and finally still closes the activity.
            activity.order.phone = json.getString("phone");
            // To success page
            activity.startActivity(SnapSuccessActivity.createIntent(activity, activity.order,
                    activity.address, price));
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            LogUtil.log("Finish", "Finish -------------- ");
            activity.finish();
        }

    }

    @Override
    protected void onFailure(int statusCode, String response) {
        // statusCode is read as the reason: 1 not found, 2 expired, 3 not validated, 4 cancelled,
        // 5 taken by another coach. Every other value falls to the generic message.
        switch (statusCode) {
            case 1:// 订单不存在
                ToastUtil.show(activity, R.string.str_realtime_snapup_err_order_notexist);
                activity.finish();
                break;
            case 2:// 订单已过期
                ToastUtil.show(activity, R.string.str_realtime_snapup_err_order_outofdate);
                activity.finish();
                break;
            case 3:// 订单未通过验证
                ToastUtil.show(activity, R.string.str_realtime_snapup_err_order_notvalid);
                activity.finish();
                break;
            case 4:// 订单已被取消
                ToastUtil.show(activity, R.string.str_realtime_snapup_err_order_cancelled);
                activity.finish();
                break;
            case 5:// 订单已被抢走
                ToastUtil.show(activity, R.string.str_realtime_snapup_err_order_snappedbyother);
                activity.finish();
                break;
            default:// 未定义的原因
                ToastUtil.show(activity, R.string.str_err_unknown_reason);
                activity.finish();
                break;
        }
    }
}
