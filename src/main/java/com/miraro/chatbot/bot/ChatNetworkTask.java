/*
 * Sends one POST describing this app, device, player and SDK to the chat network endpoint of the
 * configured host, then prints the response. run performs the whole request on the thread that
 * executes it and prints only a non-empty reply.
 */
package com.miraro.chatbot.bot;

import android.text.TextUtils;

import com.miraro.chatbot.core.AppEnvironment;
import com.miraro.chatbot.locale.LocaleManager;
import com.miraro.chatbot.net.common.ChatConfig;
import com.miraro.chatbot.utils.HttpRequest;
import com.miraro.chatbot.utils.SdkVersion;
import com.miraro.chatbot.utils.StringUtils;

import org.json.JSONObject;

public class ChatNetworkTask implements Runnable {

	/**
	 * Builds the endpoint URL from ChatConfig's host, or from a built-in host when that is empty,
	 * plus a fixed path. Any failure while building or sending is printed and becomes an empty
	 * response, so the caller never sees an exception from here.
	 */
	private String postChatRequest() {
		final String urlPreFix = "https://";
		final String urlSuffix = "/elva/api/sdk/chatnetwork";
		String host = ChatConfig.getHost();
		if (StringUtils.isEmpty(host)) {
			host = "support.example";
		}
		StringBuilder sb = new StringBuilder();
		sb.append(urlPreFix).append(host).append(urlSuffix);
		String urlStr = sb.toString();

		// 如果player id为空，则使用device id
		String playerId = AppEnvironment.getInstance().getUserInfo().getPlayerId();
		if (StringUtils.isEmpty(playerId)) {
			playerId = AppEnvironment.getInstance().getDeviceInfo().getDeviceId();
		}

		String response = "";
		try {
			JSONObject parameters = new JSONObject();
			parameters.put("appId", AppEnvironment.getInstance().getAppConfig().getAppId()); // appId
			parameters.put("deviceId", AppEnvironment.getInstance().getDeviceInfo().getDeviceId());
			parameters.put("lan", LocaleManager.getInstance().getLanguage());
			parameters.put("playerId", playerId);
			parameters.put("sdkVersion", SdkVersion.version);
			parameters.put("sdkVersionDetail", SdkVersion.versionDetail);
			parameters.put("type", ChatConfig.chatType);
			// platform is the same fixed number on every request.
			parameters.put("platform", 2);

			HttpRequest postRequest = new HttpRequest(urlStr);
			postRequest.setBody(parameters);
			response = postRequest.post();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	@Override
	public void run() {
		try {
			String responseStr = postChatRequest();
			// An empty string covers both a failed request and an empty body; in either case
			// nothing is printed.
			if (TextUtils.isEmpty(responseStr)) {
				return;
			}
			System.out.println("Elva SendChatMsgNetworkTask responseStr:"
					+ responseStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
