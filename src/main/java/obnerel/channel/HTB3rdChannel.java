/*
 * Connects the HTBDefaultChannel hooks to the MoWanGame SDK. mainInit runs the base initialization
 * first, and only in its callback builds a MoWanConfig from CHParams and initializes the SDK,
 * whose outcome reaches initListener. login turns the SDK's uid and token into an
 * HTBHelper.channelLogin call. pay first creates an order through HTBHelper.chOrder and only then
 * starts the SDK payment. reportData relies on the uid saved by login, and exit relies on the exit
 * callback registered in mainInit, so mainInit and login must run before those calls.
 */
package obnerel.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.mowan.sysdk.callback.ExitGameCallback;
import com.mowan.sysdk.callback.LoginCallback;
import com.mowan.sysdk.callback.PayCallback;
import com.mowan.sysdk.callback.SwitchAccountCallback;
import com.mowan.sysdk.entity.PayParams;
import com.mowan.sysdk.entity.RoleInfo;
import com.mowan.sysdk.entity.UserInfo;
import com.mowan.sysdk.http.callback.InitCallback;
import com.mowan.sysdk.main.MoWanConfig;
import com.mowan.sysdk.main.MoWanGame;

import obnerel.HTListener;
import obnerel.HTSession;
import obnerel.core.utils.SPUtils;
import obnerel.union.CHParams;
import obnerel.union.HTBDefaultChannel;
import obnerel.union.HTBHelper;
import obnerel.union.HTBLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方SDK联调
 */
public class HTB3rdChannel extends HTBDefaultChannel {

    private static final String TAG = HTB3rdChannel.class.getSimpleName();

    //以下HTListener成员变量在各自的接入方法中赋值
    HTListener mInitListener;//在实现初始化方法中赋值：mInitListener = initListener;
    HTListener mLoginListener;//在实现登录方法中赋值：mLoginListener = loginListener;
    HTListener mPayListener;//在实现支付方法中赋值：mPayListener = payListener;
    /**
     * Read only by the ExitGameCallback registered in mainInit; until exit() stores a listener it
     * is null, and an SDK exit event then notifies nobody.
     */
    HTListener mExitGameListener;//在实现退出游戏方法中赋值：mExitGameListener = exitGameListener;
    /**
     * Set on each successful SDK login and sent as the user name in reportData, so a role report
     * made before login carries null.
     */
    private String uid;
    boolean isLogining = false;
    @Override
    public void attachBaseContext(Application application) {
        super.attachBaseContext(application);
    }

    @Override
    public void onTerminate(Application application) {
        super.onTerminate(application);
    }

    @Override
    public void onConfigurationChanged(Application application, Configuration newConfig) {
        super.onConfigurationChanged(application, newConfig);
    }

    @Override
    public void onLowMemory(Application application) {
        super.onLowMemory(application);
    }

    @Override
    public void onTrimMemory(Application application, int level) {
        super.onTrimMemory(application, level);
    }

    @Override
    public void appInit(Application application) {
        super.appInit(application);
    }


    /**
     * The listener passed to super.mainInit starts SDK initialization whenever the base finishes,
     * ignoring isSuccess. initListener therefore reports the SDK's result, not the base's result.
     */
    @Override
    public void mainInit(Activity gameMainActivity, int screenOrientation,
                         HTListener initListener,
                         HTListener loginOutListener) {
        mInitListener = initListener;//供回调通知使用
        // A missing hd_pkgid only shows a long toast and initialization continues. The same key is
        // later passed to chOrder and prefixes the stored role creation times.
        if (TextUtils.isEmpty(CHParams.getParams("hd_pkgid"))) {
            HTBLog.toast("hd_pkgid is null", Toast.LENGTH_LONG);
        }
        super.mainInit(gameMainActivity, screenOrientation, new HTListener() {
            @Override
            public void onFinish(Map<String, String> result, boolean isSuccess) {
                // The app id and client key come from the channel params; SDK logging is turned
                // off and the screen type is fixed at 1.
                MoWanConfig moWanConfig = MoWanConfig.create().setAppId(CHParams.getParams("mowan_appid"))
                        .setClientKey(CHParams.getParams("mowan_appkey"))
                        .setLogEnable(false)
                        .setScreenType(1)
                        .build();
                MoWanGame.init(gameMainActivity, moWanConfig,
                        new InitCallback() {
                            @Override
                            public void onSuccess() {
                                //初始化回调通知
                                initListener.onFinish(new HashMap<String, String>(), true);
                            }

                            @Override
                            public void onFailed(String s) {
                                // The SDK's failure text s is dropped; the listener gets only an
                                // empty map and false.
                                initListener.onFinish(new HashMap<String, String>(), false);
                            }


                        });

            }
        }, loginOutListener);

        //以下设置渠道相关配置
        MoWanGame.registerSwitchAccountCallback(new SwitchAccountCallback() {
            // This is registered right after super.mainInit returns, without waiting for SDK init
            // to finish. A switch-account event calls HTBDefaultChannel's loginOut directly
            // through the qualified super reference.
            @Override
            public void onSwitchAccount() {
                //切换账号通知
                HTB3rdChannel.super.loginOut();
            }
        });
        // Passes the SDK's exit event to the listener stored by the latest exit() call, always as
        // success with an empty map.
        MoWanGame.registerExitGameCallback(new ExitGameCallback() {
            @Override
            public void onExitGame() {
                //退出游戏回调通知
                if (mExitGameListener != null) {
                    mExitGameListener.onFinish(new HashMap<String, String>(), true);
                }
            }
        });
    }

    /**
     * Login has two stages. The SDK login yields uid and token, and these are handed to
     * HTBHelper.channelLogin together with loginListener, so that call delivers the final result.
     * A cancel reports false directly.
     */
    @Override
    public void login(HTListener loginListener) {
        mLoginListener = loginListener;//供回调通知使用
        MoWanGame.login(HTSession.activity, new LoginCallback() {
            @Override
            public void onLoginSuccess(final UserInfo userInfo) {
                uid = userInfo.getUid();
                String token = userInfo.getToken();
                Log.i(TAG, "onLoginSuccess->uid:" + uid);
                // The auth map holds exactly three keys: mw_appid from the params, plus the uid
                // and token just returned by the SDK.
                Map<String, String> auth = new HashMap<>();
                auth.put("mw_appid", CHParams.getParams("mowan_appid"));
                auth.put("mw_uid", uid);
                auth.put("mw_token", token);
                HTBHelper.channelLogin(auth, loginListener);
            }

            @Override
            public void onLoginCancel() {
                loginListener.onFinish(new HashMap<String, String>(), false);
            }

        });
    }

    /**
     * Calls the base implementation first, then copies the caller's role map into a RoleInfo and
     * submits it against HTSession.activity.
     */
    @Override
    public void reportData(final Map<String, String> roleParams, HTListener listener) {
        super.reportData(roleParams, listener);
        if (roleParams != null) {
            Log.e(TAG, "角色上报：" + roleParams);
        }
        String roleId = roleParams.get("roleId");
        String roleLevel = roleParams.get("roleLevel");
        String roleName = roleParams.get("roleName");
        String serverId = roleParams.get("serverId");
        String serverName = roleParams.get("serverName");
        String reportType = roleParams.get("reportType");
        //角色信息
        RoleInfo roleInfo = new RoleInfo();
        int level = 0;
        if (roleLevel != null) {
            try {
                level = Integer.parseInt(roleLevel);
            } catch (Exception e) {
            }
        }
        int server = 0;
        if (serverId != null) {
            try {
                server = Integer.parseInt(serverId);
            } catch (Exception e) {
            }
        }
        // Report types map as "1" to "2", "3" to "3" and "2" to "4". Any other value leaves the
        // RoleInfo data type unset.
        if (reportType.equals("1")){
            roleInfo.setDataType("2");
        }else if (reportType.equals("3")){
            roleInfo.setDataType("3");
        }else if (reportType.equals("2")){
            roleInfo.setDataType("4");
        }

        // The money count and VIP level are fixed at "0" and "1"; they are not taken from
        // roleParams.
        roleInfo.setMoneyNum("0");//当前游戏币数量
        roleInfo.setRoleID(roleId);
        roleInfo.setRoleNAME(roleName);
        roleInfo.setRoleLevel(roleLevel);
        roleInfo.setServerID(serverId);
        roleInfo.setServerNAME(serverName);
        roleInfo.setVipLevel("1");
        // The creation time is in seconds and is stored on the first report for a roleId. Later
        // reports for the same role reuse that stored value.
        roleInfo.setRoleCreateTime(getRoleCreateTime(roleId, true));
        // The level-up time is the current epoch time in seconds on every report. For example,
        // 1234567890 ms becomes "1234567".
        roleInfo.setRoleLevelUpTime("" + System.currentTimeMillis() / 1000);
        roleInfo.setUserNAME(uid);
        MoWanGame.submitRoleInfo(HTSession.activity, roleInfo);

    }

    /**
     * Only when chOrder succeeds is MoWanGame.pay launched, with the returned oid carried as the
     * extension. If order creation fails, payListener gets false right away.
     */
    @Override
    public void pay(Map<String, String> payParams, /*在这里赋值回调（在实现支付方法中赋值：mPayListener = payListener;）*/ final HTListener payListener) {
        mPayListener = payListener;
        final String cpOrderId = payParams.get("cpOrderId");
        final String money = payParams.get("money");
        final String buyCount = payParams.get("buyCount");
        final String productId = payParams.get("productId");
        final String productName = payParams.get("productName");
        final String productDes = payParams.get("productDes");

        final String roleId = payParams.get("roleId");
        final String roleLevel = payParams.get("roleLevel");
        final String roleName = payParams.get("roleName");
        final String serverId = payParams.get("serverId");
        final String serverName = payParams.get("serverName");
        final String ext = payParams.get("ext");
        HTBHelper.chOrder(payParams, CHParams.getParams("hd_pkgid"), new HTListener() {
            @Override
            public void onFinish(Map<String, String> result, boolean isSuccess) {
                if (isSuccess) {
                    final String htb_order_id = result.get("oid");
                    // money must parse as a float, so "6.00" becomes 6.0f. A null or non-numeric
                    // value throws from Float.parseFloat inside this callback before the SDK is
                    // called.
                    PayParams params = new PayParams();
                    //商品价格
                    params.setOrigPrice(Float.parseFloat(money));
                    //华通订单号
                    params.setExtension(htb_order_id);
                    //商品ID
                    params.setProductID(productId);
                    //商品名称
                    params.setProductNAME(productName);
                    //当前玩家角色id
                    params.setRoleID(roleId);
                    //当前玩家角色名称
                    params.setRoleNAME(roleName);
                    //当前玩家所在服务器id
                    params.setServerID(serverId);
                    //当前玩家所在服务器名称
                    params.setServerNAME(serverName);
                    MoWanGame.pay(HTSession.activity, params, new PayCallback() {
                        @Override
                        public void onPaySuccess() {
                            Log.i(TAG, "onPaySuccess");
                            payListener.onFinish(new HashMap<String, String>(), true);
                        }

                        @Override
                        public void onPayFail(String s) {
                            // The listener is notified before the failure text is logged, and the
                            // text itself is not passed to it.
                            payListener.onFinish(new HashMap<String, String>(), false);
                            Log.i(TAG, "onPayFail:" + s);
                        }
                    });

                } else {
                    // Order creation failed, so no SDK payment is started and the caller gets an
                    // empty map with false.
                    payListener.onFinish(new HashMap<String, String>(), false);
                }
            }

        });

    }


    @Override
    public void exit(/*在这里赋值回调（在实现退出游戏方法中赋值：mExitGameListener = exitGameListener;）*/HTListener exitGameListener) {
        // The listener must be stored before the SDK exit request. It fires only when the SDK
        // invokes the ExitGameCallback registered in mainInit.
        mExitGameListener = exitGameListener;
        MoWanGame.exitGame(HTSession.activity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base cleanup runs first, then the SDK is told about destruction using the session
        // activity rather than a passed-in one.
        MoWanGame.onDestroyed(HTSession.activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        // Permission results go to both the base channel and the SDK, in that order.
        MoWanGame.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    //获取角色创建时间
    private String getRoleCreateTime(String role_id, boolean isSecond) {
        // The lookup key is hd_pkgid followed directly by the role id; for example, pkgid "p" and
        // role "42" give key "p42". An empty stored string counts as absent.
        String createTime = "";
        SPUtils spUtils = new SPUtils(HTSession.application);
        //存储键为hd_pkgid前缀加角色id
        String role_create_time = spUtils.getString(CHParams.getParams("hd_pkgid") + role_id, "");

        //如果没有存储时间，则获取当前时间并存储，如果获取有则使用之前的时间
        if ("".equals(role_create_time)) {
            // With isSecond the value is epoch seconds, otherwise milliseconds; for example,
            // 1234567890 ms gives "1234567" or "1234567890".
            if (isSecond)
                createTime = ((System.currentTimeMillis()) / 1000) + "";
            else createTime = (System.currentTimeMillis()) + "";
            // The new time is saved so later calls for this role return the same value instead of
            // a fresh timestamp.
            spUtils.putString(CHParams.getParams("hd_pkgid")
                    + role_id, createTime);
        } else {
            // A stored value is returned unchanged, in whatever unit the first call used, whatever
            // isSecond is now.
            createTime = role_create_time;
        }

        return createTime;
    }
}
