/*
 * Requests the points balance through the "points.read.balance" action with an empty parameter map
 * and hands the reply to ChatController.onBalanceResult.
 */
package com.miraro.chatbot.points;

import java.util.HashMap;

import com.miraro.chatbot.core.ChatController;
import com.miraro.chatbot.model.json.ChatJsonObject;
import com.miraro.chatbot.net.ApiRequest;

public final class ReadBalanceRequest extends ApiRequest {
    public ReadBalanceRequest(){
        params = new HashMap<String,String>();
        action = "points.read.balance";
    }

    @Override
    public void onResponse(ChatJsonObject res) {
        ChatController.getInstance().onBalanceResult(res);
    }
}
