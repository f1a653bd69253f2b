/*
 * Sends the chosen reward amount under the "reward_points" parameter with the "points.send.reward"
 * action, and passes the reply to ChatController.onRewardResult.
 */
package com.miraro.chatbot.points;

import java.util.HashMap;

import com.miraro.chatbot.core.ChatController;
import com.miraro.chatbot.model.json.ChatJsonObject;
import com.miraro.chatbot.net.ApiRequest;

public final class SendRewardRequest extends ApiRequest {
    public SendRewardRequest(String reward_points) {
        params = new HashMap<String,String>();
        // The amount is the tapped option's text, passed on without parsing.
        params.put("reward_points",reward_points);
        action = "points.send.reward";
    }

    @Override
    public void onResponse(ChatJsonObject res) {
        ChatController.getInstance().onRewardResult(res);
    }
}
