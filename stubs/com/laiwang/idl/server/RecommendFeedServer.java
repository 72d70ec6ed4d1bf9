// Stands in for the feed recommendation server behind RecommendFeedI and the intent recognition behind IntentRecognizeI: a plain in-process stand-in that keeps the feeds it holds, every behaviour report and every input it is sent, answers feed details, lists and category fetches from what it holds (an unknown feed gets error code "1000"), recognizes the intent of an input from its text (a link in it: open that link; a question: ask the assistant; else unknown), and answers every other call as unavailable.
package com.laiwang.idl.server;

import com.alibaba.odyssey.rpc.client.IntentRecognizeI;
import com.alibaba.odyssey.rpc.client.RecommendFeedI;
import com.alibaba.odyssey.rpc.models.IntentRecognizeRequestModel;
import com.alibaba.odyssey.rpc.models.IntentRecognizeResponseModel;
import com.alibaba.odyssey.rpc.models.RecFeedDetail;
import com.alibaba.odyssey.rpc.models.RecFetchFeedDetailRequest;
import com.alibaba.odyssey.rpc.models.RecFetchFeedListRequest;
import com.alibaba.odyssey.rpc.models.RecFetchFeedListResponse;
import com.alibaba.odyssey.rpc.models.RecFetchFeedsRequest;
import com.alibaba.odyssey.rpc.models.RecUploadBehaviorDataRequest;
import com.laiwang.idl.client.RequestHandler;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ModuleManager;

public final class RecommendFeedServer {
    public static final String ERR_UNAVAILABLE = "feed_unavailable";

    /** The feeds this server holds, by item id. */
    public final Map<String, RecFeedDetail> feeds = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The behaviour reports received. */
    public final List<RecUploadBehaviorDataRequest> behaviors = Collections.synchronizedList(new ArrayList<>());
    /** The user inputs sent for intent recognition. */
    public final List<String> inputs = Collections.synchronizedList(new ArrayList<>());

    public RecommendFeedServer() {
    }

    /** The start's form (RimetApplication.registerPlugin): a server whose client is registered. */
    public RecommendFeedServer(boolean registerClient) {
        if (registerClient) {
            ModuleManager.getInstance().register(RecommendFeedI.class, client());
            ModuleManager.getInstance().register(IntentRecognizeI.class, client(IntentRecognizeI.class));
        }
    }

    /** The client the app calls: every call is answered by this server. */
    public RecommendFeedI client() {
        return client(RecommendFeedI.class);
    }

    @SuppressWarnings("unchecked")
    public <T> T client(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    RequestHandler<Object> handler = (RequestHandler<Object>) args[args.length - 1];
                    answer(method.getName(), args[0], unnamed.DevLogManager.getInstance().logRpc(
                            "/r/" + method.getDeclaringClass().getSimpleName() + "/" + method.getName(), args, handler));
                    return null;
                });
    }

    /** The intent of an input: a link in it is opened, a question goes to the assistant, else unknown. */
    private static IntentRecognizeResponseModel recognize(String input) {
        IntentRecognizeResponseModel response = new IntentRecognizeResponseModel();
        Matcher link = Pattern.compile("https?://\\S+").matcher(input);
        if (link.find()) {
            response.intent = "open_link";
            com.alibaba.fastjson.JSONObject extra = new com.alibaba.fastjson.JSONObject();
            extra.put("url", link.group());
            response.extra = extra.toJSONString();
        } else if (input.endsWith("?") || input.endsWith("\uFF1F")) {
            response.intent = "ai_qa";
        } else {
            response.intent = "unknown_intent";
        }
        return response;
    }

    private void answer(String method, Object request, RequestHandler<Object> handler) {
        switch (method) {
            case "queryRecFeedDetail": {
                String itemId = ((RecFetchFeedDetailRequest) request).itemId;
                RecFeedDetail detail = feeds.get(itemId);
                if (detail == null) {
                    detail = new RecFeedDetail();
                    detail.itemId = itemId;
                    detail.errorCode = "1000";
                }
                handler.onSuccess(detail);
                return;
            }
            case "queryRecFeedList": {
                RecFetchFeedListResponse response = new RecFetchFeedListResponse();
                response.traceId = UUID.randomUUID().toString();
                response.feeds = new ArrayList<>();
                List<String> ids = ((RecFetchFeedListRequest) request).itemIds;
                if (ids != null) {
                    for (String id : ids) {
                        RecFeedDetail detail = feeds.get(id);
                        if (detail != null) {
                            response.feeds.add(detail);
                        }
                    }
                }
                handler.onSuccess(response);
                return;
            }
            case "fetchRecFeeds": {
                RecFetchFeedsRequest fetch = (RecFetchFeedsRequest) request;
                RecFetchFeedListResponse response = new RecFetchFeedListResponse();
                response.traceId = UUID.randomUUID().toString();
                response.feeds = new ArrayList<>();
                synchronized (feeds) {
                    for (RecFeedDetail detail : feeds.values()) {
                        if (fetch.size != null && response.feeds.size() >= fetch.size) {
                            break;
                        }
                        if (fetch.categoryId == null || fetch.categoryId.isEmpty() || fetch.categoryId.equals(detail.categoryId)) {
                            response.feeds.add(detail);
                        }
                    }
                }
                handler.onSuccess(response);
                return;
            }
            case "recognizeIntent": {
                String input = ((IntentRecognizeRequestModel) request).getUserInput();
                inputs.add(input);
                handler.onSuccess(recognize(input == null ? "" : input.trim()));
                return;
            }
            case "uploadBehaviorData":
                behaviors.add((RecUploadBehaviorDataRequest) request);
                handler.onSuccess(null);
                return;
            default:
                handler.onException(ERR_UNAVAILABLE, method + " is not available", null);
        }
    }
}
