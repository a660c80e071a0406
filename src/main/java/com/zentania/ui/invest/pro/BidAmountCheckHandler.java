/*
 * Handles the server reply to the amount check that ProDetailActivity.validateBid starts. On code
 * "0" it reads the first array element for the remaining balance and the maximum amount. It
 * rejects activity.amountStr with a dialog when the amount exceeds either limit. Otherwise it
 * opens BidConfirmActivity with the project, the amount, the balance, keyong and an estimated
 * return. Any other code shows the server message.
 */
package com.zentania.ui.invest.pro;

import android.content.Context;
import android.content.Intent;

import com.zentania.api.ApiResponseHandler;
import com.zentania.common.DialogUtil;
import com.zentania.common.FormatUtil;
import com.zentania.ui.invest.bid.BidConfirmActivity;

import org.json.JSONArray;
import org.json.JSONObject;

class BidAmountCheckHandler extends ApiResponseHandler {

    final ProDetailActivity activity;

    BidAmountCheckHandler(ProDetailActivity activity,
                          Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String respcode, String respmsg,
                          JSONObject jsonObject, JSONArray jsonArray) {
        super.onSuccess(respcode, respmsg, jsonObject, jsonArray);

        if ("0".equals(respcode)) {

            // A missing or empty array leaves the screen as it is, with no dialog and no
            // navigation.
            if (jsonArray != null && jsonArray.optJSONObject(0) != null) {
                JSONObject jsonData = jsonArray.optJSONObject(0);

                // 总金额
                String totalprice = jsonData.optString("totalprice");
                // 最低投标金额
                String minprice = jsonData.optString("minprice");
                // 最高投资金额
                String maxprice = jsonData.optString("maxprice");
                // 剩余可购金额
                String balance = jsonData.optString("balance");
                // The balance limit is checked unless project.blcss is "2".
                if (!"2".equals(activity.project.blcss)
                        && Double.valueOf(activity.amountStr) > Integer
                        .valueOf(balance)) {
                    // Example: amount 5000 against balance "3000" stops here with the
                    // remaining-balance dialog.
                    DialogUtil
                            .showMessageDialog(activity.context, "剩余可购金额为￥"
                                    + FormatUtil.formatThousands(balance) + "，请重新输入金额");
                } else if (!"0".equals(maxprice) && Integer.valueOf(maxprice) != 0
                        && Double.valueOf(activity.amountStr) > Integer.valueOf(maxprice)) {
                    // A maxprice of "0" skips this limit, so only a nonzero maximum is compared;
                    // e.g. maxprice "10000" with amount 20000 shows this dialog.
                    DialogUtil
                            .showMessageDialog(activity.context, "最大投资金额为￥"
                                    + FormatUtil.formatThousands(maxprice) + "，请重新输入金额");
                } else {
                    // The amount is passed on as the original string. The estimate multiplies
                    // gongshiy by the amount parsed as an Integer, e.g. 0.5 × 200 = 100, formatted
                    // as money.
                    Intent intent = new Intent(activity, BidConfirmActivity.class);
                    intent.putExtra("project", activity.project);
                    intent.putExtra("amountStr", activity.amountStr);
                    intent.putExtra("shenyuStr", balance);
                    intent.putExtra("keyong", activity.keyong);
                    intent.putExtra("about", FormatUtil.formatMoney(
                            String.valueOf(activity.project.gongshiy * Integer.valueOf(activity.amountStr))));

                    activity.startActivity(intent);
                }
            }
        } else {
            // Codes other than "0" show respmsg unchanged.
            DialogUtil.showMessageDialog(activity.context, respmsg);
        }
    }
}
