package aaee.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.aaee.union.common.AEDefaultChannel;
import com.aaee.union.common.AEHelper;
import com.aaee.union.common.AEListener;
import com.aaee.union.common.AELog;

import obnerel.OBNEREL;
import obnerel.HTListener;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 海岛盒子 SDK 渠道接入。
 */
public class AE3rdChannel extends AEDefaultChannel {
    /**
     * Tag used by this class's own Log.e calls; the login success line logs under a literal tag
     * instead.
     */
    private static final String TAG = AE3rdChannel.class.getSimpleName();
    private static final String CH_TAG = "htbox"; // 第三方渠道标识
    /**
     * Set only when the own-server login reply reports success, and never cleared here. pay passes
     * whatever it holds to chOrder.
     */
    private String htToken = ""; // 自家服务器登录返回的token，下单时使用
    /**
     * Sent to chOrder as the UID argument. pay replaces null with an empty string before the call.
     */
    private String mUid = ""; // 用户id，下单时使用
    boolean isLogining = false; // 是否正在登录

    /*************************************** 生命周期 **********************************************/

    /**
     * Application 的 onCreate() 方法执行
     */
    @Override
    public void appInit(Application application) {
        // Base channel setup runs first, then the OBNEREL application hook.
        super.appInit(application);
        // 海岛接入: Application onCreate
        OBNEREL.applicationOnCreate(application);
    }

    /**
     * Activity 的 onCreate() 方法执行
     *
     * @param activity
     */
    @Override
    public void onCreate(Activity activity) {
        // Base channel handles the Activity first, then OBNEREL receives it.
        super.onCreate(activity);
        // 海岛接入: onCreate
        OBNEREL.onCreate(activity);
    }

    /********************************************* 常用方法 ***************************************************/

    /**
     * 初始化
     */
    @Override
    public void mainInit(final Activity gameMainActivity, final int screenOrientation, final AEListener initListener, final AEListener loginOutListener) {
        // 海岛集成初始化、切换账号回调
        OBNEREL.sdkInit(gameMainActivity, screenOrientation, new HTListener() {
            // AE3rdChannel.super is needed here because a bare super inside an anonymous listener
            // would refer to the listener's own superclass.
            @Override //初始化回调
            public void onFinish(Map<String, String> map, boolean isSuccess) {
                // The base mainInit, and with it initListener, runs only when the SDK reports
                // true. On false nothing is forwarded.
                if(isSuccess){
                    AE3rdChannel.super.mainInit(gameMainActivity, screenOrientation, initListener, loginOutListener);
                }
            }
        }, new HTListener() {
            @Override //登出回调
            public void onFinish(Map<String, String> map, boolean isSuccess) {
                // This calls the base loginOut, not this class's override, so OBNEREL.loginOut is
                // not called again from inside the SDK's own logout callback.
                if(isSuccess){
                    AE3rdChannel.super.loginOut();
                }

            }
        });
    }

    /**
     * 登录
     */
    @Override
    public void login(final AEListener loginListener) {
        Log.e(TAG,"调用了htbox登录");

        // The login has two stages: OBNEREL login first, then the own server through chLogin.
        // On success loginListener fires only after the second stage.
        OBNEREL.login( new HTListener() {
            @Override
            public void onFinish(Map<String, String> htbMap, final boolean isSuccess) {
                Log.e(TAG,"htbox登录结果，"+isSuccess);
                // When the SDK login fails, loginListener gets that result at once.
                if(isSuccess){
                    String uid = htbMap.get("uid");
                    mUid = uid;
                    String token = htbMap.get("token");
                    Log.e("success: ",uid);
                    Map<String, String> certificateMap = new HashMap<String, String>();
                    // Example: uid "1001" and token "abc" give "and____1001____abc". A null uid or
                    // token is concatenated as the text "null".
                    String certificate = "and"+"____"+uid+"____"+token;//格式：and____uid____token
                    certificateMap.put("certificate", certificate);
                    // This is the same CH_TAG that pay sends with chOrder.
                    certificateMap.put("hardcoreName", CH_TAG);
                    AEHelper.chLogin(certificateMap, new AEListener() {//连接自家服务器登录，传参为服务器需要的参数
                        @Override
                        public void onFinish(Map<String, String> map, boolean b) {
                            /*
                             *接服务器登录成功： 保存服务器token用于下单， 并执行aa登录流程loginListener.onFinish(map,true);
                             */
                            if(b){
                                // On failure the previous htToken is kept.
                                htToken =map.get("token");//成功后，接入要保存自己服务器的token为自己服务器用（下单）
                            }
                            // The server's result and map are forwarded whether or not the server
                            // login succeeded.
                            loginListener.onFinish(map,b);
                        }
                    });
                }else{
                    loginListener.onFinish(htbMap,false);
                }
            }
        });
    }

    /**
     * 注销登录
     */
    @Override
    public void loginOut() {
        // Clears the flag before asking the SDK to log out.
        isLogining = false;
        OBNEREL.loginOut();
    }

    /**
     * 角色上报
     */
    @Override
    public void reportData(Map<String, String> data) {
        super.reportData(data);
        if(data!=null){
            Log.e(TAG,"角色上报："+data);
        }
        String report_type = data.get("report_type");
        String cpUserId = data.get("cpuser_id");
        String server_id = data.get("server_id");
        String server_name = data.get("server_name");
        String role_id = data.get("role_id");
        String role_name = data.get("role_name");
        String role_level = data.get("role_level");
        String roleSex = data.get("role_sex");
        String rolePower = data.get("role_power");
        String roleTicketCount = data.get("role_ticket_count");
        String roleMoneyCount = data.get("role_money_count");

        String roleProfessionId = data.get("role_profession_id");
        String roleProfessionName = data.get("role_profession_name");
        String vipLevel = data.get("vip_level");
        String unionId = data.get("union_id");
        String unionName = data.get("union_name");
        String createRoleTime = data.get("create_role_time");

        Map<String,String> map = new HashMap<String,String>();
        // report_type must be present and numeric, because parseInt throws otherwise. Values 1 and
        // 2 pass through, and every other number is sent as "3".
        switch (Integer.parseInt(report_type)) {
            case 1: {
                map.put("reportType","1");
                break;
            }
            case 2: {
                map.put("reportType","2");
                break;
            }
            default:{
                map.put("reportType","3");
                break;
            }
        }
        if(role_level!=null){
            int roleLevelI = 0;
            try {
                roleLevelI = Integer.parseInt(role_level);
            }catch (Exception e){

            }
        }
        if(server_id!=null) {
            int serverIdI = 0;
            try {
                serverIdI = Integer.parseInt(server_id);
            }catch (Exception e){

            }
        }
        // Only these five role fields reach OBNEREL, under camelCase keys. Null values are stored
        // as null.
        map.put("roleId",role_id);
        map.put("roleLevel",role_level);
        map.put("roleName",role_name);
        map.put("serverId",server_id);
        map.put("serverName",server_name);

        //上报角色数据
        OBNEREL.reportData(map, new HTListener() {
            @Override
            public void onFinish(Map<String, String> map, boolean isSuccess) {
                if (isSuccess){
                    Log.e(TAG,"海岛盒子上报角色成功");
                }
            }
        });
    }

    /**
     * 支付
     */
    @Override
    public void pay(final Map<String, String> payData, final AEListener payListener) {
        // chOrder always receives a non-null UID.
        String mUid_copy; //有些SDK需要入参UID
        if(mUid!=null){
            mUid_copy = mUid;
        }else{
            mUid_copy = "";
        }
        // Stage one creates the order on the own server. OBNEREL.pay is reached only if this
        // succeeds and returns a non-empty oid.
        AEHelper.chOrder(payData, CH_TAG, mUid_copy, htToken, new AEListener() {

            @Override
            public void onFinish(Map<String, String> map, final boolean isSuccess) {
                // If chOrder fails, payListener gets false at once.
                if(isSuccess){
                    // 岛+接入 支付接口
                    /**
                     * 游戏订单号
                     */
                    String order_id = payData.get("order_id");
                    /**
                     * 商品ID
                     */
                    String product_id = payData.get("product_id");
                    /**
                     * 商品名称
                     */
                    String product_name = payData.get("product_name");
                    /**
                     * 商品描述
                     */
                    String product_des = payData.get("product_des");
                    /**
                     * 商品总价，单位为 分
                     */
                    String product_amount = payData.get("product_amount");
                    /**
                     * 购买数量
                     */
                    String buy_count = payData.get("buy_count");
                    /**
                     * 回调地址
                     */
                    String notifyUrl = payData.get("notify_url");
                    String ext = payData.get("ext");
                    /**
                     * 渠道用户唯一ID
                     */
                    String cpUserId = payData.get("cpuser_id");
                    String server_id = payData.get("server_id");
                    String server_name = payData.get("server_name");
                    String role_id = payData.get("role_id");
                    String role_name = payData.get("role_name");
                    String role_level = payData.get("role_level");

                    String roleSex = payData.get("role_sex");
                    String rolePower = payData.get("role_power");
                    String roleTicketCount = payData.get("role_ticket_count");
                    String roleMoneyCount = payData.get("role_money_count");

                    String roleProfessionId = payData.get("role_profession_id");
                    String roleProfessionName = payData.get("role_profession_name");
                    String vipLevel = payData.get("vip_level");
                    String unionId = payData.get("union_id");
                    String unionName = payData.get("union_name");

                    // product_amount is an integer count of fen. A missing or non-numeric value
                    // makes parseInt throw inside this callback.
                    int amountI = Integer.parseInt(product_amount); // 无格式 "分"
                    String mCallbackUrl = map.get("callback_url");


                    // Fen are converted to yuan with two decimals, for example 1999 to "19.99" and
                    // 600 to "6.00".
                    String price = String.format("%.2f", amountI / 100.0f); //保留两位小数（单位元）
                    String mOid = map.get("oid");
                    // A null or empty oid means the SDK payment is not started.
                    if(mOid!=null&&mOid.length()!=0){

                        float priceF = amountI / 100.0f; //单位元

                        int server_idI = 0;
                        if(server_id!=null){
                            try {
                                server_idI = Integer.parseInt(server_id);
                            }catch (Exception e){

                            }
                        }

                        if(payData!=null){
                            Log.e(TAG,"支付数据："+payData);
                        }
                        Map<String,String> payMap = new HashMap<String,String>();
                        // The SDK order id is the own server's oid, not the game's order_id.
                        payMap.put("cpOrderId",mOid);//您的平台CP订单号
                        payMap.put("money",price);//订单金额 单位(元)
                        payMap.put("buyCount",buy_count);//购买数量
                        payMap.put("productId",product_id);//商品id
                        payMap.put("productName", product_name);//商品名称
                        payMap.put("productDes",product_des);//商品描述
                        payMap.put("roleId", role_id);//角色id
                        payMap.put("roleLevel", role_level);//角色等级
                        payMap.put("roleName", role_name);//角色名称
                        payMap.put("serverId",  server_id);//服务器id
                        payMap.put("serverName", server_name);//服务器名称
                        // ext is a fixed string here. payData's ext value is read but not
                        // forwarded.
                        payMap.put("ext","透传-测试");

                        OBNEREL.pay(payMap, new HTListener() {
                            @Override
                            public void onFinish(Map<String, String> map, boolean isSuccess) {
                                // payListener receives the SDK's isSuccess and an empty map.
                                payListener.onFinish(new HashMap<String, String>(), isSuccess);
                            }
                        });
                    }else{ //SDK订单号为空，提示用户
                        // In this branch the user gets a toast and the server gets a log line with
                        // the game order id. payListener is not called.
                        AELog.toast("1066网络异常，请重试");
                        AEHelper.uploadLog("examplech，oid为空，cporderid:"+order_id); //服务器用户联调，打印相关参数
                    }


                }else{
                    payListener.onFinish(new HashMap<String, String>(), false);
                }
            }
        });
    }

    /**
     * 退出游戏
     */
    @Override
    public void exit(final AEListener exitGameListener) {
        //退出sdk
        OBNEREL.exit(new HTListener() {
            @Override
            public void onFinish(Map<String, String> map, boolean b) {
                // The exit result is always reported as true with an empty map, regardless of b.
                exitGameListener.onFinish(new HashMap<String, String>(), true);
            }
        });
    }
    /**************************************** Activity life cycle methods *****************************************/

    /**
     * Activity 的 onStart() 方法执行
     */
    @Override
    public void onStart() {
        super.onStart();
        OBNEREL.onStart();
    }

    /**
     * Activity 的 onRestart() 方法执行
     */
    @Override
    public void onRestart() {
        super.onRestart();
        OBNEREL.onRestart();
    }

    /**
     * Activity 的 onResume() 方法执行
     */
    @Override
    public void onResume() {
        super.onResume();
        OBNEREL.onResume();
    }

    /**
     * Activity 的 onPause() 方法执行
     */
    @Override
    public void onPause() {
        super.onPause();
        OBNEREL.onPause();
    }

    /**
     * Activity 的 onStop() 方法执行
     */
    @Override
    public void onStop() {
        super.onStop();
        OBNEREL.onStop();
    }

    /**
     * Activity 的 onDestroy() 方法执行
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 海岛接入: onDestroy
        OBNEREL.onDestroy();
    }

    /**
     * Activity 的 onNewIntent() 方法执行
     */
    @Override
    public void onNewIntent(Intent intent) {
        // Only OBNEREL receives the new Intent. No base call is made.
        OBNEREL.onNewIntent(intent);
    }

    /**
     * Activity 的 onActivityResult() 方法执行
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        // Base handling runs first, then the same result is passed to OBNEREL.
        OBNEREL.onActivityResult(activity,requestCode,resultCode,data);
    }

    /**
     * Activity 的 onRequestPermissionsResult() 方法执行
     */
    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        // Base handling runs first, then the same permission result is passed to OBNEREL.
        OBNEREL.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

}
