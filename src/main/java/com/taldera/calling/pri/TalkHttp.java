/*
 * Wraps the cloud-talk server's HTTP endpoints in asynchronous calls that report back only through
 * a CallBack. Each public method forwards to a private worker, which builds parameters, sends them
 * through the shared OkHttpUtil instance and parses the JSON reply in an anonymous callback. A
 * reply counts as success only when its "error" field is the string "200". Other replies, JSON
 * parse failures and network errors each become onFail with a code picked per method. The class
 * keeps no state besides the log tag, so calls can be made in any order.
 */
package com.taldera.calling.pri;

import android.net.Uri;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.taldera.calling.CallBack;
import com.taldera.calling.OkHttpUtil;
import com.taldera.calling.TalkHelper;
import com.taldera.calling.TkNetSocketOpt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云对讲 HTTP请求
 */
public class TalkHttp {

    /**
     * Log tag passed to every TkNetSocketOpt.ViperLogI call in this class, so all cloud-talk
     * request logs can be filtered together.
     */
    private static String TAG = "cloud_talk";

    /**
     * 判断手机号是否支持云对讲 支持则返回通道号列表
     * @param mobile 手机号
     * @param callBack 结果回调
     */
    public void checkPhoneExist(String mobile, CallBack<ArrayList<String>> callBack) {
        // Delegates unchanged; the channel list arrives only through the callback, never as a
        // return value.
        checkCloudTalkPhoneExist(mobile, callBack);
    }

    /**
     * 判断手机号是否支持云对讲 支持则返回通道号列表
     * @param mobile 手机号
     * @param callBack 结果回调
     */
    private void checkCloudTalkPhoneExist(String mobile, final CallBack<ArrayList<String>> callBack) {
        // A null or empty mobile fails with -1 before any request is made, so in this case the
        // callback runs at once on the caller's thread.
        if (TextUtils.isEmpty(mobile)) {
            if (callBack != null) {
                callBack.onFail(-1,"");
            }
            return;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("mobile", mobile);
        // The mobile is the only request parameter; the outcome is delivered in onSuccess or
        // onError below.
        OkHttpUtil.getHttpInstance().get("http://talk.example:91/api/OpenCloudTalk/CheckMobileCode", params, new OkHttpUtil.OnRequestCallBack() {
            @Override
            public void onSuccess(String response) {
                TkNetSocketOpt.ViperLogI(TAG,"cloud talk check support response:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws if "error" is missing, which jumps to the outer catch and
                    // reports -3.
                    String error = jsonObject.getString("error");
                    //"200"是表示支持云对讲
                    if (!"200".equals(error)) {
                        if (callBack != null) {
                            // -2 means the server answered but did not accept the number.
                            callBack.onFail(-2,"");
                        }
                        return;
                    }else {
                        JSONArray jsonArray = null;
                        ArrayList<String> data = new ArrayList<>();
                        // Failures here are only logged, and success is still reported with the
                        // uids gathered so far. For example, data [{"uid":"a"},{}] yields ["a"],
                        // and a missing data array yields an empty list.
                        try {
                            jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    //拿取uid
                                    data.add(jsonArray.getJSONObject(i).getString("uid"));
                                }
                            }
                        } catch (Exception e) {
                            TkNetSocketOpt.ViperLogI(TAG,"json parse data error");
                        }
                        //支持则回调把所有的通道号回调回去
                        if (callBack != null) {
                            callBack.onSuccess(data);
                        }
                    }
                } catch (Exception e) {
                    // Reached when the body is not valid JSON or lacks "error"; reports -3.
                    TkNetSocketOpt.ViperLogI(TAG,"json parse error:" + e.toString());
                    if (callBack != null) {
                        callBack.onFail(-3,"");
                    }
                }
            }

            @Override
            public void onError(String error) {
                // Transport failures map to -4, completing the code set: -1 empty input, -2
                // rejected, -3 parse error, -4 network.
                TkNetSocketOpt.ViperLogI(TAG,"check net error:" + error);
                    if (callBack != null) {
                        callBack.onFail(-4,"");
                    }
            }
        });
    }

    /**
     * 判断区域、地址码是否支持云对讲 支持则返回房间号和通道号列表
     * @param areaCode 区域号
     * @param addrCode 地址号
     * @param callBack 结果回调
     */
    public void checkAddrExist(String areaCode, String addrCode, CallBack<ArrayList<String>> callBack) {
        // Delegates unchanged; on success, a room entry, if any, is first in the list, followed by
        // channel uids.
        checkCloudTalkAddrExist(areaCode, addrCode, callBack);
    }

    /**
     * 判断区域、地址码是否支持云对讲 支持则返回房间号和通道号列表
     * @param areaCode 区域号
     * @param addrCode 地址号
     * @param callBack 结果回调
     */
    private void checkCloudTalkAddrExist(String areaCode, String addrCode, final CallBack<ArrayList<String>> callBack) {
        // A null or empty area code fails with -1 and sends nothing.
        if (TextUtils.isEmpty(areaCode)) {
            if (callBack != null) {
                callBack.onFail(-1,"");
            }
            return;
        }
        //地址码过长时截取其中10位
        if (addrCode != null && addrCode.length() > 10) {
            // Keeps indices 1 through 10, dropping the first character and anything past the
            // eleventh. For example, "0123456789AB" becomes "123456789A". Codes of ten characters
            // or fewer pass through untouched.
            addrCode = addrCode.substring(1, 11);
        }
        // Checked after trimming, so a null or empty address code fails with -1 before any
        // request.
        if (TextUtils.isEmpty(addrCode)) {
            if (callBack != null) {
                callBack.onFail(-1,"");
            }
            return;
        }
        // Logs the URL built by hand from the raw values; the request itself sends them through
        // the params map below.
        TkNetSocketOpt.ViperLogI(TAG,"check send url" + "http://talk.example:91/api/OpenCloudTalk/CheckHouseCode" + "?area_id=" + areaCode + "&door_code=" + addrCode);
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("area_id", areaCode);
        params.put("door_code", addrCode);
        //请求判断该地址下是否支持云对讲
        OkHttpUtil.getHttpInstance().get("http://talk.example:91/api/OpenCloudTalk/CheckHouseCode", params, 3L, new OkHttpUtil.OnRequestCallBack() {
            @Override
            public void onSuccess(String response) {
                TkNetSocketOpt.ViperLogI(TAG,"cloud talk check support response:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String error = jsonObject.getString("error");
                    //"200"是表示支持云对讲
                    if (!"200".equals(error)) {
                        if (callBack != null) {
                            callBack.onFail(-2,"");
                        }
                        return;
                    }else {
                        JSONArray jsonArray = null;
                        ArrayList<String> data = new ArrayList<>();
                        // If "data" is missing or a uid lookup throws, the room_id lookup below is
                        // skipped too, and only the uids collected so far are reported.
                        try {
                            jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    //每个通道号信息
                                    data.add(jsonArray.getJSONObject(i).getString("uid"));
                                }
                            }
                            //房间号
                            String roomId = jsonObject.getString("room_id");
                            // A missing room_id throws into the inner catch, so the uids are still
                            // reported without a room entry. Otherwise the marker goes to index 0:
                            // room_id "301" with uids ["a","b"] gives ["roomId:301","a","b"].
                            if (!TextUtils.isEmpty(roomId)) {
                                //房间号拼接标记
                                data.add(0,"roomId:" + roomId);
                            }
                        } catch (Exception e) {
                            TkNetSocketOpt.ViperLogI(TAG,"json parse data error");
                        }
                        //支持则回调把所有的通道号回调回去
                        if (callBack != null) {
                            // The list can be empty when the server says "200" but sends no usable
                            // data.
                            callBack.onSuccess(data);
                        }
                    }
                } catch (Exception e) {
                    TkNetSocketOpt.ViperLogI(TAG,"json parse error:" + e.toString());
                        if (callBack != null) {
                            callBack.onFail(-3,"");
                        }
                }
            }

            @Override
            public void onError(String error) {
                TkNetSocketOpt.ViperLogI(TAG,"check net error:" + error);
                if (callBack != null) {
                    callBack.onFail(-4,"");
                }
            }
        });
    }

    /**
     * 获取通道的访问令牌信息
     * @param roomName 通道名
     * @param callBack 结果回调
     */
    public void getChannelToken(String roomName, CallBack<JSONObject> callBack) {
        // Delegates unchanged; the token data arrives as a JSONObject through the callback.
        getToken(roomName, callBack);
    }

    /**
     * 获取通道的访问令牌信息
     * @param roomName 通道名
     * @param callBack 结果回调
     */
    private void getToken(String roomName, CallBack<JSONObject> callBack) {
        // roomName is not checked and is sent as the _channelName parameter.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("_channelName", roomName);
        //请求通道令牌信息
        OkHttpUtil.getHttpInstance().get("http://talk.example:91/api/OpenCloudTalk/GetAccessToken", params, new OkHttpUtil.OnRequestCallBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String error = jsonObject.getString("error");
                    // Success hands over the "data" object itself; if "data" is absent,
                    // getJSONObject throws and the catch reports -2. The codes here are -1 server
                    // refusal, -2 JSON error, -3 network error.
                    if ("200".equals(error)) {
                        //回调令牌信息
                        JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                        if (callBack != null) {
                            callBack.onSuccess(jsonObject2);
                        }
                    } else {
                        if (callBack != null) {
                            callBack.onFail(-1, "服务端错误");
                        }
                    }
                } catch (Exception e) {
                    if (callBack != null) {
                        callBack.onFail(-2, "JSON解析错误");
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (callBack != null) {
                    callBack.onFail(-3, "网络请求错误");
                }
            }
        });
    }

    /**
     * Delegates unchanged; success carries a null payload.
     */
    public void sendAccept(String roomId, String msgId, String from, final CallBack<String> callBack){
        updateAccept(roomId, msgId, from, callBack);
    }

    private void updateAccept(String roomId, String msgId, String from, final CallBack<String> callBack) {
        TkNetSocketOpt.ViperLogI(TAG,"cloud talk update accept!");
        TkNetSocketOpt.ViperLogI(TAG,"send url" + "http://talk.example:91/api/Acount/ReceivedCall");
        // Values are Uri.encode'd and put in the query string by hand, so reserved characters in
        // the ids cannot break the URL.
        String url = "http://talk.example:91/api/Acount/ReceivedCall" + "?room_id=" + Uri.encode(roomId) + "&msg_id=" + Uri.encode(msgId) + "&mobile=" + Uri.encode(from);
        // Posts an empty JSON body; all the data travels in the query string.
        OkHttpUtil.getHttpInstance().postJSON(url, "", new OkHttpUtil.OnRequestCallBack() {
            @Override
            public void onSuccess(String response) {
                TkNetSocketOpt.ViperLogI(TAG,"cloud talk update accept send response: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String error = jsonObject.getString("error");
                    if ("200".equals(error)) {
                        TkNetSocketOpt.ViperLogI(TAG,"send success");
                        if (callBack != null) {
                            callBack.onSuccess(null);
                        }
                    } else {
                        if (callBack != null) {
                            // Every failure path here uses code 0, so callers can tell cases apart
                            // only by the message: the server's error value, "json parse error",
                            // or the network error text.
                            callBack.onFail(0, error);
                        }
                    }
                } catch (JSONException e) {
                    // Prints the stack trace and still reports the failure, so the caller is not
                    // left waiting.
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onFail(0, "json parse error");
                    }
                }
            }

            @Override
            public void onError(String error) {
                TkNetSocketOpt.ViperLogI(TAG,"cloud talk update accept error: " + error);
                if (callBack != null) {
                    callBack.onFail(0, error);
                }
            }
        });
    }

    /**
     * Overload addressed by area and door code; the other sendMessage addresses a mobile number.
     */
    public void sendMessage(String areaId, String msgId, String doorCode, String chatRoom, String fromAddr, String chatType, CallBack<String> callBack) {
        sendAliMessage(areaId, msgId, doorCode, chatRoom, fromAddr, chatType, callBack);
    }

    private void sendAliMessage(String areaId, String msgId, String doorCode, String chatRoom, String fromAddr, String chatType, final CallBack<String> callBack) {
        TkNetSocketOpt.ViperLogI(TAG,"cloud talk start send notify !");
        TkNetSocketOpt.ViperLogI(TAG,"send url" + "http://talk.example:91/api/AliPush/PushToDeviceNew");
        // Form fields for the push request. Title, body, target and the three flag strings are
        // fixed literals; only the call ids, channel_profile and peerId vary.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("title", "示例云对讲");
        params.put("body", "正在请求通话...");
        params.put("area_id", areaId);
        params.put("door_code", doorCode);
        params.put("msg_id", msgId);
        params.put("chat_room", chatRoom);
        params.put("chat_type", chatType);
        // channel_profile is read from TalkHelper.HELPER's config at send time, so it reflects
        // whatever config is current when the call is made.
        params.put("channel_profile", TalkHelper.HELPER.getConfig().getChannel_profile());
        params.put("from_addr", fromAddr);
        params.put("target", "ACCOUNT");
        params.put("isDev", "true");
        params.put("isNotice", "true");
        params.put("isIOS", "false");
        // peerId is added only when TalkHelper reports an IM login; otherwise the field is left
        // out of the form.
        if (TalkHelper.HELPER.isImLogined()) {
            params.put("peerId", TalkHelper.HELPER.getPreferences().getAgoraUserId());
        }
        // Sent as a form post rather than a query, unlike the check requests above.
        OkHttpUtil.getHttpInstance().postForm("http://talk.example:91/api/AliPush/PushToDeviceNew", params, new OkHttpUtil.OnRequestCallBack() {
            @Override
            public void onSuccess(String response) {
                TkNetSocketOpt.ViperLogI(TAG,"cloud talk send response: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String error = jsonObject.getString("error");
                    if ("200".equals(error)) {
                        TkNetSocketOpt.ViperLogI(TAG,"send success");
                        if (callBack != null) {
                            callBack.onSuccess(null);
                        }
                    } else {
                        if (callBack != null) {
                            // Code 0 with the server's error value as the message, matching the
                            // accept call.
                            callBack.onFail(0, error);
                        }
                    }
                } catch (JSONException e) {
                    if (callBack != null) {
                        callBack.onFail(0, "json parse error");
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (callBack != null) {
                    callBack.onFail(0, error);
                }
            }
        });
    }

    /**
     * Overload addressed by mobile number; it drops area and door code, never adds peerId and uses
     * a different push endpoint.
     */
    public void sendMessage(String mobile, String msgId, String chatRoom, String fromAddr, String chatType, CallBack<String> callBack) {
        sendAliMessage(mobile, msgId, chatRoom, fromAddr, chatType, callBack);
    }

    private void sendAliMessage(String mobile, String msgId, String chatRoom, String fromAddr, String chatType, final CallBack<String> callBack) {
        TkNetSocketOpt.ViperLogI(TAG,"cloud talk start send notify !");
        TkNetSocketOpt.ViperLogI(TAG,"send url" + "http://talk.example:91/api/AliPush/PushToDeviceInDoor");
        // Same fixed fields as the area/door variant, with mobile in place of area_id and
        // door_code.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("title", "示例云对讲");
        params.put("body", "正在请求通话...");
        params.put("mobile", mobile);
        params.put("msg_id", msgId);
        params.put("chat_room", chatRoom);
        params.put("chat_type", chatType);
        params.put("channel_profile", TalkHelper.HELPER.getConfig().getChannel_profile());
        params.put("from_addr", fromAddr);
        params.put("target", "ACCOUNT");
        params.put("isDev", "true");
        params.put("isNotice", "true");
        params.put("isIOS", "false");
        // Reply handling matches the area/door variant: "200" gives onSuccess(null), anything else
        // is onFail with code 0.
        OkHttpUtil.getHttpInstance().postForm("http://talk.example:91/api/AliPush/PushToDeviceInDoor", params, new OkHttpUtil.OnRequestCallBack() {
            @Override
            public void onSuccess(String response) {
                TkNetSocketOpt.ViperLogI(TAG,"cloud talk send response: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String error = jsonObject.getString("error");
                    if ("200".equals(error)) {
                        TkNetSocketOpt.ViperLogI(TAG,"send success");
                        if (callBack != null) {
                            callBack.onSuccess(null);
                        }
                    } else {
                        if (callBack != null) {
                            callBack.onFail(0, error);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onFail(0, "json parse error");
                    }
                }
            }

            @Override
            public void onError(String error) {
                    if (callBack != null) {
                        callBack.onFail(0, error);
                    }
            }
        });
    }

    /**
     * 上传推送的结果
     */
    public void reportToServer(String targetValue, String msgId, final CallBack<String> callBack){
        // Reports with neither room nor type; the empty strings make toServer leave both
        // parameters out.
        toServer(targetValue, msgId, "", "", callBack);
    }

    /**
     * 上传推送的结果
     * @param success 结果类型，0 表示不上传类型
     */
    public void reportToServer(String targetValue, String msgId, int success, final CallBack<String> callBack){
        // 0 maps to "" so no type is sent; any other value is sent as text, for example 2 becomes
        // "2".
        toServer(targetValue, msgId, "", success == 0 ? "" : "" + success, callBack);
    }

    /**
     * 上传推送的结果
     * @param success 结果类型
     */
    public void reportToServer(String targetValue, String msgId, String room, int success, CallBack<String> callBack) {
        // The type is always sent here, including 0, because 0 + "" is "0", not empty.
        toServer(targetValue, msgId, room, success + "", callBack);
    }

    /**
     * 上传推送的状态给服务端
     */
    private void toServer(String targetValue, String msgId, String room, String noticePushResult, final CallBack<String> callBack) {
        // Shared by every reportToServer overload. Codes are -1 with the server's
        // error_description, -2 "data error" and -3 "network error".
        TkNetSocketOpt.ViperLogI(TAG,"send url" + "http://talk.example:91/api/AliPush/NoticePushResult");
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("targetValue", targetValue);
        params.put("msg_id", msgId);
        // room_id and type are added only when non-empty, which is how the overloads leave them
        // out.
        if (!TextUtils.isEmpty(room)) {
            params.put("room_id", room);
        }
        if (!TextUtils.isEmpty(noticePushResult)) {
            params.put("type", noticePushResult);
        }
        OkHttpUtil.getHttpInstance().get("http://talk.example:91/api/AliPush/NoticePushResult", params, new OkHttpUtil.OnRequestCallBack() {
            @Override
            public void onSuccess(String response) {
                TkNetSocketOpt.ViperLogI(TAG,"cloud talk report to server success " + response);
                try {

                    JSONObject json = new JSONObject(response);
                    String error = json.getString("error");
                    // error_description is required; if it is missing, the exception falls through
                    // to the -2 "data error" report instead.
                    if (!"200".equals(error)){
                        String errorDescription = json.getString("error_description");
                        callBack.onFail(-1, errorDescription);
                        return;
                    }else {
                        TkNetSocketOpt.ViperLogI(TAG,"reportToServer success:");
                        // data must be a JSON object, and its text form is what the caller
                        // receives.
                        JSONObject data = json.getJSONObject("data");
                        if(callBack!=null) {
                            callBack.onSuccess(data.toString());
                            return;
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are only logged here; the failure is reported by the block
                    // below.
                    TkNetSocketOpt.ViperLogI(TAG,"json parse error:" + e.toString());
                }
                // Reached after an exception, so any malformed reply ends as -2 "data error".
                if(callBack!=null) {
                    callBack.onFail(-2, "data error");
                }
            }

            @Override
            public void onError(String error) {
                // Network failures report -3 with a fixed message; the underlying error text
                // appears only in the log.
                TkNetSocketOpt.ViperLogI(TAG,"cloud talk report to server fail " + error);
                if (callBack != null) {
                    callBack.onFail(-3, "network error");
                }
            }
        });
    }


}
