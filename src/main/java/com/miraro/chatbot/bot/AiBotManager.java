/*
 * Runs a local reply engine built by AiBotFactory and turns its JSON answers into the message form
 * that ChatResponseHandler reads. init creates the engine, and loadWelcome then asks it for the
 * welcome text and saves that reply as history. Later, sendWelcome and sendMessage ask the engine
 * again and hand a found reply to ChatResponseHandler, or take a fallback when there is none. Each
 * of the three parse*Reply methods creates a fresh outgoingMsg and then calls the shared helpers,
 * which write into that static map, so the helpers only work after such a reset. isReady turns
 * true only when init builds an engine, and the failure paths clear it.
 */
package com.miraro.chatbot.bot;

import com.miraro.chatbot.ChatMainActivity;
import com.miraro.chatbot.core.AppEnvironment;
import com.miraro.chatbot.net.task.ChatPollTask;
import com.miraro.chatbot.ui.ChatCallback;
import com.miraro.chatbot.utils.LogUtils;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.view.ActivityTracker;

import engine.bot.AiBotEngine;
import engine.bot.AiBotFactory;
import engine.bot.json.JsonArray;
import engine.bot.json.JsonMap;
import engine.bot.json.JsonParseException;
import engine.bot.json.JsonParser;

public class AiBotManager {
    /**
     * One factory serves the whole process; init resets it before each new engine is created.
     */
    private static AiBotFactory botFactory = new AiBotFactory();
    /**
     * Holds the engine in use; it stays null until init succeeds, and each send method returns
     * early while it is null and marks the manager not ready.
     */
    private static AiBotEngine bot;
    /**
     * Holds the message being built for the current reply. Each parse*Reply method replaces it
     * before the helpers add their keys, and this is the object placed into the returned msgs
     * array.
     */
    private static JsonMap outgoingMsg;
    public static boolean isReady;
    public static boolean isEnabled;
    public static boolean isTyping;
    /**
     * Set true only after a reply with non-empty msg text is found; the welcome paths read it to
     * tell a real reply from an empty or partly built result.
     */
    private static boolean hasReply;

    /**
     * Converts the engine's first welcome answer. The raw reply has a msgs field holding a JSON
     * string, whose msg, alicekm, url, url2 and actions fields are again JSON strings, so each
     * level is parsed separately. Unlike the other two parsers, this one never returns null: a
     * missing msgs or empty msg text gives an empty map, so the caller must check hasReply. It
     * adds no timeMillis and does not reject a wildcard alicekm.
     */
    private static JsonMap parseInitialReply(JsonMap data) {
        JsonMap resData = new JsonMap();
        JsonArray msgs = new JsonArray();
        String msgsStr = data.optString("msgs");
        try {
            // Both null and the empty string mean the engine had nothing to say.
            if (msgsStr != null && !msgsStr.equals("")) {
                outgoingMsg = new JsonMap();
                JsonMap outgoingMsgWrapper = new JsonMap(msgsStr);
                String msgStr = outgoingMsgWrapper.optString("msg");
                if (msgStr != null && !msgStr.equals("")) {
                    hasReply = true;
                    outgoingMsg.put("msg", msgStr);
                    // Each helper writes its own key into outgoingMsg and throws on malformed
                    // nested JSON, which sends control to the catch below.
                    parseAlicekm(outgoingMsgWrapper);
                    parseUrl(outgoingMsgWrapper);
                    parseUrl2(outgoingMsgWrapper);
                    parseActions(outgoingMsgWrapper);
                    msgs.add(outgoingMsg);
                    // The result has the form {"msgs":[outgoingMsg]}, which is the shape
                    // ChatResponseHandler.saveHistory and handleResponse read.
                    resData.put("msgs", msgs);
                    return resData;
                } else {
                    hasReply = false;
                }
            } else {
                hasReply = false;
            }
        } catch (Exception e) {
            LogUtils.debug("elvaLog", "AIBOT \u8fd4\u56de\u6d88\u606f\u3002\u3002\u3002\u3002\u3002\u3002json\u3002\u3002Exception\u3002\u3002\u3002\u3002\u3002\u3002");
            hasReply = false;
            isReady = false;
            e.printStackTrace();
        }
        // Returns an empty map on every path without a reply, never null.
        return resData;
    }

    /**
     * Does the same conversion as parseInitialReply for a welcome shown later, but it also stamps
     * timeMillis, copies tags, and returns null when the alicekm type is wildcard. resData is
     * created only once msg text is found, so null also means no reply.
     */
    private static JsonMap parseWelcomeReply(JsonMap data) {
        LogUtils.debug("elvaLog", "AIBOT \u8fd4\u56de\u6d88\u606f\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u30022" + data.toString());
        JsonMap resData = null;
        JsonArray msgs = new JsonArray();
        String msgsStr = data.optString("msgs");
        try {
            if (msgsStr != null && !msgsStr.equals("")) {
                outgoingMsg = new JsonMap();
                JsonMap outgoingMsgWrapper = new JsonMap(msgsStr);
                String msgStr = outgoingMsgWrapper.optString("msg");
                if (msgStr != null && !msgStr.equals("")) {
                    resData = new JsonMap();
                    hasReply = true;
                    outgoingMsg.put("msg", msgStr);
                    outgoingMsg.putLong("timeMillis", System.currentTimeMillis());
                    // A wildcard alicekm type makes this reply count as none: the caller sees null
                    // and takes its fallback path, even though hasReply was already set true.
                    if (parseWildcardAlicekm(outgoingMsgWrapper) == null) {
                        return null;
                    }
                    parseUrl(outgoingMsgWrapper);
                    parseUrl2(outgoingMsgWrapper);
                    parseActions(outgoingMsgWrapper);
                    parseTags(outgoingMsgWrapper);
                    msgs.add(outgoingMsg);
                    resData.put("msgs", msgs);
                    return resData;
                } else {
                    hasReply = false;
                }
            } else {
                hasReply = false;
            }
        } catch (Exception e) {
            LogUtils.debug("elvaLog", "AIBOT \u8fd4\u56de\u6d88\u606f\u3002\u3002\u3002\u3002\u3002\u3002json\u3002\u3002Exception\u3002\u3002\u3002\u3002\u3002\u3002");
            hasReply = false;
            isReady = false;
            e.printStackTrace();
        }
        return resData;
    }

    /**
     * Converts the engine's answer to a user question. It matches parseWelcomeReply except that
     * the question text is also stored in the message. It returns null when there is no msg text
     * or the alicekm type is wildcard, and sendMessage reports that case as no bot reply.
     */
    private static JsonMap parseReply(JsonMap data, String question) {
        LogUtils.debug("elvaLog", "AIBOT \u8fd4\u56de\u6d88\u606f\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u30022" + data.toString());
        JsonMap resData = null;
        JsonArray msgs = new JsonArray();
        String msgsStr = data.optString("msgs");
        try {
            if (msgsStr != null && !msgsStr.equals("")) {
                outgoingMsg = new JsonMap();
                JsonMap outgoingMsgWrapper = new JsonMap(msgsStr);
                String msgStr = outgoingMsgWrapper.optString("msg");
                if (msgStr != null && !msgStr.equals("")) {
                    resData = new JsonMap();
                    hasReply = true;
                    outgoingMsg.put("msg", msgStr);
                    outgoingMsg.putLong("timeMillis", System.currentTimeMillis());
                    outgoingMsg.put("question", question);
                    if (parseWildcardAlicekm(outgoingMsgWrapper) == null) {
                        return null;
                    }
                    parseUrl(outgoingMsgWrapper);
                    parseUrl2(outgoingMsgWrapper);
                    parseActions(outgoingMsgWrapper);
                    parseTags(outgoingMsgWrapper);
                    msgs.add(outgoingMsg);
                    resData.put("msgs", msgs);
                    return resData;
                } else {
                    hasReply = false;
                }
            } else {
                hasReply = false;
            }
        } catch (Exception e) {
            LogUtils.debug("elvaLog", "AIBOT \u8fd4\u56de\u6d88\u606f\u3002\u3002\u3002\u3002\u3002\u3002json\u3002\u3002Exception\u3002\u3002\u3002\u3002\u3002\u3002");
            hasReply = false;
            isReady = false;
            e.printStackTrace();
        }
        return resData;
    }

    /**
     * Builds the engine from the download file path in the app config plus the given locale path
     * and build info, then loads the welcome reply at once. An empty download path, a null engine
     * or any exception leaves isReady false and skips the welcome.
     */
    public static void init(String localePath, String buildInfo) {
        // The reset runs before the path check, so it happens even when init stops on an empty
        // path.
        botFactory.reset();
        try {
            String srcPath = AppEnvironment.getInstance().getAppConfig().getDownloadFilePath();
            if (StringUtils.isEmpty(srcPath)) {
                LogUtils.debug("Elva", "AIBOT \u8fd4\u56de\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002downloadFilePath\u3002\u3002\u3002null");
                isReady = false;
                return;
            }
            bot = botFactory.createBot(srcPath, localePath, buildInfo);
            if (bot != null) {
                LogUtils.debug("Elva", "AIBOT \u521d\u59cb\u5316\u6210\u529f\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
                // Ready is set before loadWelcome, which may clear it again if the welcome reply
                // is missing or malformed.
                isReady = true;
                loadWelcome();
            } else {
                LogUtils.debug("Elva", "AIBOT \u8fd4\u56de\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002bot\u3002\u3002\u3002null");
                isReady = false;
            }
        } catch (Exception e) {
            LogUtils.debug("Elva", "AIBOT \u8fd4\u56de\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002bot\u3002\u3002Exception.");
            isReady = false;
            e.printStackTrace();
        }

    }

    /**
     * The actions field is a JSON string holding an object whose action field is a JSON array
     * string; each array element's action field is again a JSON string with name and reply. Each
     * element becomes {action: name, reply: reply} at the same index j of the new array, and
     * elements without an action string are skipped. The array is stored only when the inner
     * action list is present.
     */
    private static void parseActions(JsonMap rObj) throws JsonParseException {
        String actionsStr = rObj.optString("actions");
        if (actionsStr != null && !actionsStr.equals("")) {
            JsonMap actionsWrapper = new JsonMap(actionsStr);
            String actionsArrStr = actionsWrapper.optString("action");
            if (actionsArrStr != null && !actionsArrStr.equals("")) {
                JsonArray actionsArr = new JsonArray(actionsArrStr);
                JsonArray actions = new JsonArray();
                for (int j = 0; j < actionsArr.length(); j++) {
                    JsonMap element = new JsonMap();
                    String actionStr = actionsArr.getObject(j).optString("action");
                    if (actionStr != null && !actionStr.equals("")) {
                        JsonMap action = new JsonMap(actionStr);
                        element.put("action", action.optString("name"));
                        element.put("reply", action.optString("reply"));
                        actions.set(j, element);
                    }
                }
                outgoingMsg.put("actions", actions);
            }
        }
    }

    /**
     * Copies only the type and id of the nested alicekm object; ChatResponseHandler later turns
     * type faq into comment status 1.
     */
    private static void parseAlicekm(JsonMap rObj) throws JsonParseException {
        String alicekm = rObj.optString("alicekm");
        if (alicekm != null && !alicekm.equals("")) {
            JsonMap alicekms = new JsonMap(alicekm);
            JsonMap akmObj = new JsonMap();
            akmObj.put("type", alicekms.optString("type"));
            akmObj.put("id", alicekms.optString("id"));
            outgoingMsg.put("alicekm", akmObj);
        }
    }

    /**
     * Uses the same nesting as actions: tags holds a string object with a tag array string, whose
     * elements carry a tag string with name and id. Each element becomes {name, id} at index j.
     */
    private static void parseTags(JsonMap rObj) throws JsonParseException {
        String tagStr = rObj.optString("tags");
        if (tagStr != null && !tagStr.equals("")) {
            JsonMap tags = new JsonMap(tagStr);
            String tagArrStr = tags.optString("tag");
            if (tagArrStr != null && !tagArrStr.equals("")) {
                JsonArray tagsArr = new JsonArray(tagArrStr);
                JsonArray tagsNew = new JsonArray();
                for (int j = 0; j < tagsArr.length(); j++) {
                    JsonMap element = new JsonMap();
                    String tStr = tagsArr.getObject(j).optString("tag");
                    if (tStr != null && !tStr.equals("")) {
                        JsonMap tagsObj = new JsonMap(tStr);
                        element.put("name", tagsObj.optString("name"));
                        element.put("id", tagsObj.optString("id"));
                        tagsNew.set(j, element);
                    }
                }
                outgoingMsg.put("tags", tagsNew);
            }
        }
    }

    /**
     * Copies the title and content of the url string object; a missing or empty url adds nothing.
     */
    private static void parseUrl(JsonMap rObj) throws JsonParseException {
        String urlStr = rObj.optString("url");
        if (urlStr != null && !urlStr.equals("")) {
            JsonMap url = new JsonMap(urlStr);
            JsonMap akmObj = new JsonMap();
            akmObj.put("title", url.optString("title"));
            akmObj.put("content", url.optString("content"));
            outgoingMsg.put("url", akmObj);
        }
    }

    /**
     * Works like parseUrl but for url2, which also carries type and id.
     */
    private static void parseUrl2(JsonMap rObj) throws JsonParseException {
        String urlStr = rObj.optString("url2");
        if (urlStr != null && !urlStr.equals("")) {
            JsonMap url = new JsonMap(urlStr);
            JsonMap akmObj = new JsonMap();
            akmObj.put("title", url.optString("title"));
            akmObj.put("content", url.optString("content"));
            akmObj.put("type", url.optString("type"));
            akmObj.put("id", url.optString("id"));
            outgoingMsg.put("url2", akmObj);
        }
    }

    /**
     * A variant of parseAlicekm used by the welcome and question parsers. It returns null as a
     * signal when the type is wildcard, before anything is written. Otherwise it returns
     * outgoingMsg, including when alicekm is absent, so only the wildcard case stops the reply.
     */
    private static JsonMap parseWildcardAlicekm(JsonMap rObj) throws JsonParseException {
        String alicekm = rObj.optString("alicekm");
        if (alicekm != null && !alicekm.equals("")) {
            JsonMap alicekms = new JsonMap(alicekm);
            JsonMap akmObj = new JsonMap();
            if (alicekms.optString("type").equals("wildcard")) {
                return null;
            } else {
                akmObj.put("type", alicekms.optString("type"));
                akmObj.put("id", alicekms.optString("id"));
                outgoingMsg.put("alicekm", akmObj);
            }
        }
        return outgoingMsg;
    }

    /**
     * Asks the engine to answer question and passes a converted reply to
     * ChatResponseHandler.handleResponse, which hands it to the chat screen. When parseReply
     * yields null, the open chat activity and the registered callback are told there was no bot
     * reply. Exceptions from the engine or from parsing only clear isReady.
     */
    public static void sendMessage(String question) {
        try {
            if (bot == null) {
                isReady = false;
                return;
            }
            String s = bot.respond(question);
            // The inner catch covers JSON parsing and passing the reply on; the outer catch covers
            // the engine call itself.
            try {
                JsonMap data = AiBotManager.parseReply(JsonParser.parse(s), question);
                if (data != null) {
                    LogUtils.debug("elvaLog", "AIBOT \u8fd4\u56de\u6d88\u606f\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u30024" + data.toString());
                    // 有回答
                    ChatResponseHandler.getInstance().handleResponse(data.toString(), question);
                } else {
                    // 没回答
                    ChatMainActivity currentContext = ActivityTracker.getChatActivity();
                    // Either receiver may be absent; each one is notified on its own when present.
                    ChatCallback callback = ActivityTracker.getChatCallback();
                    if (currentContext != null) {
                        currentContext.onNoBotReply(question);
                    }
                    if (callback != null) {
                        callback.onNoBotReply(question);
                    }
                }
            } catch (Exception e) {
                isReady = false;
                e.printStackTrace();
            }
        } catch (Exception e) {
            isReady = false;
            e.printStackTrace();
        }
    }

    /**
     * Asks the engine for the fixed welcome prompt again after start-up. A real reply goes to
     * ChatResponseHandler.reportComment with isLikeBtn false, which files a type 1 feedback
     * request unless the user is offline. With no usable reply, the bot is marked not ready and a
     * ChatPollTask with argument 0 is started on a new thread instead.
     */
    public static void sendWelcome() {
        try {
            if (bot == null) {
                isReady = false;
                return;
            }
            // loadWelcome sends this same literal prompt, so the engine must answer it for either
            // path to count as a reply.
            String s = bot.respond("DEFAULTWELCOMETEXT");
            try {
                JsonMap data = AiBotManager.parseWelcomeReply(JsonParser.parse(s));
                if (data != null) {
                    LogUtils.debug("elvaLog", "AIBOT \u8fd4\u56de\u6d88\u606f\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u30023" + data.toString());
                    // Checked as well as data, because parseWelcomeReply still returns its empty
                    // map with hasReply false when a helper throws after the map was created.
                    if (hasReply) {
                        // 有回答
                        ChatResponseHandler.getInstance().reportComment(false, data.toString());
                    } else {
                        isReady = false;
                        new Thread(new ChatPollTask(0), "窗口一").start();
                    }
                } else {
                    isReady = false;
                    new Thread(new ChatPollTask(0), "窗口一").start();
                }
            } catch (Exception e) {
                isReady = false;
                e.printStackTrace();
            }
        } catch (Exception e) {
            isReady = false;
            e.printStackTrace();
        }
    }

    /**
     * Called from init right after the engine is built. It asks for the welcome prompt, converts
     * the answer with parseInitialReply, and stores the result through
     * ChatResponseHandler.saveHistory. Since parseInitialReply never returns null, hasReply is
     * what tells a reply from an empty map; without a reply the manager is marked not ready.
     */
    private static void loadWelcome() {
        try {
            if (bot == null) {
                isReady = false;
                return;
            }
            String s = bot.respond("DEFAULTWELCOMETEXT");
            try {
                JsonMap data = AiBotManager.parseInitialReply(JsonParser.parse(s));
                if (data != null) {
                    LogUtils.debug("Elva", "AIBOT \u8fd4\u56de\u6d88\u606f\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u30021" + data.toString());
                    if (hasReply) {
                        // 有回答
                        ChatResponseHandler.getInstance().saveHistory(data.toString());
                    } else {
                        isReady = false;
                    }
                } else {
                    isReady = false;
                }
            } catch (Exception e) {
                isReady = false;
                e.printStackTrace();
            }
        } catch (Exception e) {
            isReady = false;
            e.printStackTrace();
        }
    }

}
