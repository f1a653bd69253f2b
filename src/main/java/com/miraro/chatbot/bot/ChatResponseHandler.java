/*
 * Turns the {"msgs":[...]} JSON built by AiBotManager into flat string fields and hands them to
 * the chat screen and the chat callback; it also saves such JSON as history or sends it as
 * feedback. One shared instance holds the fields of the message being processed. getInstance
 * clears them on every call, and handleResponse clears them again before each message. For each
 * non-empty message, handleResponse runs the parse methods to fill the fields, and dispatchResult
 * then packs them into a map.
 */
package com.miraro.chatbot.bot;

import com.miraro.chatbot.ChatMainActivity;
import com.miraro.chatbot.core.AppEnvironment;
import com.miraro.chatbot.entity.ChatTag;
import com.miraro.chatbot.net.common.ChatJsonObject;
import com.miraro.chatbot.request.chat.FeedbackRequest;
import com.miraro.chatbot.ui.ChatCallback;
import com.miraro.chatbot.utils.ChatStorage;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.view.ActivityTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatResponseHandler {

    /**
     * Holds the tags collected for the current response; only the start of handleResponse clears
     * it, not reset.
     */
    private ArrayList<ChatTag> tags = new ArrayList<ChatTag>();
    /**
     * Set to 1 when the alicekm type is faq and 0 otherwise; it goes to the UI as commentStatus.
     */
    private String commentStatus = "0";
    private String message;
    private String urlTitle;
    private String urlContent;
    private String url2Title;
    private String url2Content;
    private String url2Type;
    private String url2Id;
    private String actionStr;
    private String replyStr;
    private String alicekmType;
    private String alicekmId;
    private String timeMillis;
    /**
     * Holds the whole message object as JSON text; when non-empty, it is also given to an
     * OriginalDataTask on its own thread.
     */
    private String originalData;

    private ChatResponseHandler() {
    }

    private static ChatResponseHandler instance = null;

    /**
     * Creates the instance on first use. Each call also resets the per-message fields, though not
     * the tags, so callers start from blank values.
     */
    public static ChatResponseHandler getInstance() {
        if (null == instance) {
            instance = new ChatResponseHandler();
        }
        instance.reset();
        return instance;
    }

    private void reset() {
        commentStatus = "0";
        message = "";
        urlTitle = "";
        urlContent = "";
        url2Title = "";
        url2Content = "";
        url2Type = "";
        url2Id = "";
        actionStr = "";
        replyStr = "";
        alicekmType = "";
        alicekmId = "";
        timeMillis = "";
        originalData = "";
    }

    /**
     * Joins action names and replies into two strings with | between neighbours, keeping their
     * positions aligned. For example, [{action:"buy",reply:"ok"},{action:"ask",reply:"yes"}] gives
     * actionStr buy|ask and replyStr ok|yes. No actions list gives two empty strings.
     */
    private void parseActions(ChatJsonObject data, int i) {
        StringBuilder actionSb = new StringBuilder();
        StringBuilder replySb = new StringBuilder();
        List<ChatJsonObject> actionList = data.getObjectList("actions");
        if (actionList != null) {
            for (int j = 0; j < actionList.size(); j++) {
                ChatJsonObject actionObj = actionList.get(j);
                if (actionObj != null) {
                    String action = actionObj.getString("action");
                    actionSb.append(action);
                    if (j != actionList.size() - 1) {
                        actionSb.append("|");
                    }

                    String reply = actionObj.getString("reply");
                    replySb.append(reply);
                    if (j != actionList.size() - 1) {
                        replySb.append("|");
                    }

                }
            }
        }
        actionStr = actionSb.toString();
        replyStr = replySb.toString();
    }

    /**
     * The id is read only when a type is present; a type other than faq leaves commentStatus at 0.
     */
    private void parseAlicekm(ChatJsonObject data) {
        if (data.has("alicekm")) {
            ChatJsonObject alicekmObj = data.getObject("alicekm");
            if (alicekmObj != null) {
                if (alicekmObj.has("type")) {
                    alicekmType = alicekmObj.getString("type");
                    alicekmId = alicekmObj.getString("id");
                    commentStatus = (alicekmObj.getString("type").equals("faq")) ? "1" : "0";
                }
            }
        }
    }

    /**
     * Adds one ChatTag per entry, reading id as an int. Entries are appended, so when one response
     * has several messages the list also keeps the tags of earlier messages.
     */
    private void parseTags(ChatJsonObject data) {
        List<ChatJsonObject> tagList = data.getObjectList("tags");
        if (tagList != null) {
            for (int j = 0; j < tagList.size(); j++) {
                ChatJsonObject tagObj = tagList.get(j);
                if (tagObj != null) {
                    ChatTag tag = new ChatTag();
                    tag.setName(tagObj.getString("name"));
                    tag.setId(tagObj.getInt("id"));
                    tags.add(tag);
                }
            }
        }
    }
    private void parseUrl2(ChatJsonObject data) {
        ChatJsonObject url2Obj = data.getObject("url2");
        if (url2Obj != null) {
            url2Title = url2Obj.getString("title");
            url2Content = url2Obj.getString("content");
            url2Type = url2Obj.getString("type");
            url2Id = url2Obj.getString("id");
        }
    }
    private void parseMessageAndUrl(ChatJsonObject data) {

        message = data.getString("msg");
        timeMillis = data.getString("timeMillis");
        ChatJsonObject urlObj = data.getObject("url");
        if (urlObj != null) {
            urlTitle = urlObj.getString("title");
            urlContent = urlObj.getString("content");
        }
    }

    /**
     * Copies the parsed fields into a string map with fixed keys for the UI, with the timestamp
     * under timeStamp. Only the last tag in the list is flattened into tagName and tagId, while
     * the whole list is passed alongside. The open chat activity and the registered callback each
     * receive the same map and list when present.
     */
    private void dispatchResult(String question) {
        if (!StringUtils.isEmpty(originalData)) {
            new Thread(new OriginalDataTask(originalData)).start();
        }

        // Setup the data to the UI
        Map<String, String> data = new HashMap<String, String>();
        data.put("timeStamp", timeMillis);
        data.put("msg", message);
        data.put("commentStatus", commentStatus);
        data.put("urlTitle", urlTitle);
        data.put("urlContent", urlContent);
        data.put("url2Title", url2Title);
        data.put("url2Content", url2Content);
        data.put("url2Type", url2Type);
        data.put("url2Id", url2Id);
        data.put("actionStr", actionStr);
        data.put("replyStr", replyStr);
        data.put("question", question);
        data.put("alicekmType", alicekmType);
        data.put("alicekmId", alicekmId);
        data.put("originalData", originalData);
        if (tags != null && tags.size() > 0) {
            ChatTag tag = tags.get(tags.size() - 1);
            data.put("tagName", tag.getName());
            data.put("tagId", String.valueOf(tag.getId()));
        }

        ChatMainActivity currentContext = ActivityTracker.getChatActivity();
        ChatCallback callback = ActivityTracker.getChatCallback();
        if (currentContext != null) {
            currentContext.onBotReply(data, tags);
        }
        if (callback != null) {
            callback.onBotReply(data, tags);
        }
    }

    /**
     * Sends feedback about a reply, with the reply JSON as payload: type 2 for the like button and
     * 1 otherwise. Nothing is sent while the user is offline, and malformed JSON is only printed.
     */
    public void reportComment(boolean isLikeBtn, String json) {
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("type", isLikeBtn ? 2 : 1);

            if (!AppEnvironment.getInstance().getUserInfo().isOffline()) {
                FeedbackRequest feedbackRequest = new FeedbackRequest(map);
                ChatJsonObject jsonData = new ChatJsonObject(new JSONObject(json));
                feedbackRequest.execute(jsonData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Entries that are null or lack non-empty msg text are skipped, so one response may dispatch
     * zero or several times, once per message.
     */
    public void handleResponse(String jsonData, String question) {
        try {
            ChatJsonObject data = new ChatJsonObject(new JSONObject(jsonData));
            List<ChatJsonObject> msgs = data.getObjectList("msgs");
            tags.clear();
            if (msgs != null && msgs.size() > 0) {
                for (int i = 0; i < msgs.size(); i++) {
                    ChatJsonObject msg = msgs.get(i);
                    if (msg != null && msg.has("msg") && !msg.getString("msg").equals("")) {
                        // Fields left by an earlier message are cleared, so none reaches this one.
                        reset();
                        originalData = msg.toJsonString();
                        parseAlicekm(msg);
                        parseMessageAndUrl(msg);
                        parseUrl2(msg);
                        parseActions(msg, i);
                        parseTags(msg);
                        dispatchResult(question);
                    }
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the msgs array text through ChatStorage only when it has at least one entry. The rest
     * of the JSON is dropped, and any error is printed.
     */
    public void saveHistory(String jsonData) {
        try {
            JSONObject data = new JSONObject(jsonData);
            if (data.has("msgs")) {
                JSONArray msgs = data.optJSONArray("msgs");
                if (msgs.length() > 0) {
                    ChatStorage.saveMessages(msgs.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
