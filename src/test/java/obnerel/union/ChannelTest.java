/*
 * Runs the game's calls on AE3rdChannel against the box server, with MoWanGame controlled from the
 * test. Every test starts from a finished init, and each listener made by record appends
 * "name:success{map}" to heard, so entries can be compared as text. The tests check what reaches
 * the game, the box server and MoWanGame.roleInfo.
 */
package obnerel.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.aaee.union.common.AEListener;
import com.mowan.sysdk.main.MoWanGame;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aaee.channel.AE3rdChannel;
import aaee.channel.BigunChannelApp;
import obnerel.BoxTestBase;
import obnerel.HTListener;
import obnerel.HTSession;
import obnerel.OBNEREL;
import obnerel.channel.AESActivity;
import obnerel.core.base.KyzhSpDatas;
import obnerel.core.utils.SPUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The game's calls into AE3rdChannel, through OBNEREL and HTB3rdChannel. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest extends BoxTestBase {
    /**
     * Entry 0 is always the init answer, and login adds entry 1.
     */
    private final List<String> heard = new ArrayList<String>();
    private Activity game;
    private AE3rdChannel channel;

    private AEListener record(final String name) {
        return new AEListener() {
            @Override
            public void onFinish(Map<String, String> map, boolean isSuccess) {
                heard.add(name + ":" + isSuccess + map);
            }
        };
    }

    @Before
    public void initGame() {
        // Reset each time so pay fails unless a test calls setPaid(true).
        MoWanGame.setPaid(false);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        channel = new AE3rdChannel();
        channel.onCreate(game);
        channel.mainInit(game, 1, record("init"), record("logout"));
        // Init answers after the server replies, so the test waits for it.
        await(() -> heard.contains("init:true{}"));
    }

    private void login() {
        channel.login(record("login"));
        // Size 2 means the init and login answers have both arrived.
        await(() -> heard.size() == 2);
    }

    @Test
    public void appStartMakesOneChannelForTheSession() {
        BigunChannelApp app = (BigunChannelApp) RuntimeEnvironment.getApplication();
        // The app class has set HTSession.application at start, and after init login_status is 1.
        assertSame(app, HTSession.application);
        assertEquals("1", HTSession.initData.login_status);
        channel.appInit(app);
        channel.loginOut();
        // A second appInit does not drop the logout listener from the first mainInit.
        assertEquals("the logout listener of the first init still hears", "logout:true{}", heard.get(1));
    }

    @Test
    public void splashOpensTheGamesMainActivity() {
        AESActivity splash = Robolectric.buildActivity(AESActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The splash opens the class named by main_activity and finishes itself.
        assertEquals(CHParams.getParams("main_activity"), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void initFailsWithoutMoWanKey() {
        // Edits CHParams.params in place, so the params must already be loaded.
        String key = CHParams.params.getProperty("mowan_appkey");
        CHParams.params.setProperty("mowan_appkey", "");
        try {
            // result starts true so that only a false answer passes the check, and calls shows
            // that an answer came.
            final boolean[] result = new boolean[]{true};
            final int[] calls = new int[1];
            OBNEREL.sdkInit(game, 1, new HTListener() {
                @Override
                public void onFinish(Map<String, String> map, boolean isSuccess) {
                    result[0] = isSuccess;
                    calls[0]++;
                }
            }, null);
            await(() -> calls[0] == 1);
            assertFalse(result[0]);
        } finally {
            // Restored in finally because params is static and shared with the other tests.
            CHParams.params.setProperty("mowan_appkey", key);
        }
    }

    @Test
    public void loginGoesThroughMoWanTheBoxAndTheUnionServer() {
        login();
        // The answer's token starts with ae, and the box login has also set KyzhSpDatas.TOKEN.
        assertTrue(heard.get(1), heard.get(1).startsWith("login:true{token=ae"));
        assertFalse(KyzhSpDatas.TOKEN.isEmpty());
    }

    @Test
    public void refusedBoxLoginAnswersFalse() {
        // Appending /down to BASEURL makes every box call fail, and the answer carries the
        // server's msg.
        KyzhSpDatas.BASEURL = server.url() + "/down";
        final Map<String, String> answer = new HashMap<String, String>();
        OBNEREL.login(new HTListener() {
            @Override
            public void onFinish(Map<String, String> map, boolean isSuccess) {
                answer.putAll(map);
                answer.put("ok", "" + isSuccess);
            }
        });
        await(() -> answer.containsKey("ok"));
        assertEquals("false", answer.get("ok"));
        assertTrue(answer.get("msg").startsWith("no such call"));
    }

    @Test
    public void logoutAndSwitchAccountReachTheGame() {
        login();
        // loginOut clears the box token and tells the logout listener given to mainInit.
        channel.loginOut();
        assertEquals("logout:true{}", heard.get(2));
        assertEquals("", KyzhSpDatas.TOKEN);
        // A switch of account on the MoWanGame side also reaches the same logout listener.
        MoWanGame.switchAccount();
        assertEquals("logout:true{}", heard.get(3));
    }

    /**
     * Builds the role fields the game sends; report_type picks the MoWan data type.
     */
    private Map<String, String> role(String reportType, String roleId) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("report_type", reportType);
        data.put("role_id", roleId);
        data.put("role_name", "hero");
        data.put("role_level", "7");
        data.put("server_id", "3");
        data.put("server_name", "S3");
        return data;
    }

    @Test
    public void roleReportReachesTheBoxOnceAndMoWanWithItsType() {
        login();
        int before = server.roles.size();
        channel.reportData(role("1", "r1"));
        // The report reaches the box asynchronously; another second of looper time then shows it
        // was sent only once.
        await(() -> server.roles.size() > before);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before + 1, server.roles.size());
        // The box receives the name under roleName.
        assertEquals("hero", server.roles.get(before).get("roleName"));
        // report_type 1 maps to MoWan dataType 2, 2 maps to 4 and 9 maps to 3, each set at once
        // within reportData.
        assertEquals("2", MoWanGame.roleInfo.dataType);
        channel.reportData(role("2", "r1"));
        assertEquals("4", MoWanGame.roleInfo.dataType);
        channel.reportData(role("9", "r1"));
        assertEquals("3", MoWanGame.roleInfo.dataType);
    }

    @Test
    public void roleCreationTimeIsKeptFromTheFirstReport() {
        // A creation time saved under hd_pkgid plus the role id is reused for that role.
        new SPUtils(game).putString(CHParams.getParams("hd_pkgid") + "old", "1600000000");
        channel.reportData(role("1", "old"));
        assertEquals("1600000000", MoWanGame.roleInfo.roleCreateTime);
        channel.reportData(role("1", "new"));
        long now = System.currentTimeMillis() / 1000;
        // A role without a saved time gets the current epoch seconds, within 5 s, and that value
        // is saved for later reports.
        assertTrue(Math.abs(Long.parseLong(MoWanGame.roleInfo.roleCreateTime) - now) < 5);
        assertEquals(MoWanGame.roleInfo.roleCreateTime,
                new SPUtils(game).getString(CHParams.getParams("hd_pkgid") + "new", ""));
    }

    private Map<String, String> order(String orderId) {
        // Orders reuse role r1's fields; a product_amount of 600 reaches the box as money 6.00.
        Map<String, String> data = role("1", "r1");
        data.put("order_id", orderId);
        data.put("product_id", "p6");
        data.put("product_name", "60 gems");
        data.put("product_amount", "600");
        data.put("buy_count", "1");
        return data;
    }

    @Test
    public void payCreatesTheBoxOrderForTheUnionOid() {
        login();
        // With MoWan's pay succeeding, the game hears true with an empty map.
        MoWanGame.setPaid(true);
        channel.pay(order("g42"), record("pay"));
        await(() -> heard.size() == 3);
        assertEquals("pay:true{}", heard.get(2));
        Map<String, String> boxOrder = server.orders.get(server.orders.size() - 1);
        // The box order id is htbox_ followed by the game's order id, and the order carries the
        // session token.
        assertEquals("htbox_g42", boxOrder.get("cpOrderId"));
        assertEquals("6.00", boxOrder.get("money"));
        assertEquals(KyzhSpDatas.TOKEN, boxOrder.get("token"));
    }

    @Test
    public void payAnswersFalseWhenMoWanOrTheBoxOrderFails() {
        login();
        // Without setPaid(true), which initGame left false, MoWan's pay fails and the game hears
        // false with an empty map.
        channel.pay(order("g43"), record("pay"));
        await(() -> heard.size() == 3);
        assertEquals("pay:false{}", heard.get(2));
        // With box calls failing at /down, the box order fails, and that also answers false.
        KyzhSpDatas.BASEURL = server.url() + "/down";
        channel.pay(order("g44"), record("pay"));
        await(() -> heard.size() == 4);
        assertEquals("pay:false{}", heard.get(3));
    }

    @Test
    public void emptyOidToastsAndStops() {
        login();
        int orders = server.orders.size();
        // An empty order_id shows a toast at once and no order reaches the box; the game hears no
        // pay answer, so heard keeps only the init and login entries.
        channel.pay(order(""), record("pay"));
        assertEquals("1066网络异常，请重试", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, heard.size());
        assertEquals(orders, server.orders.size());
    }

    @Test
    public void exitReachesTheGameThroughMoWan() {
        channel.exit(record("exit"));
        // The exit answer arrives synchronously, before any looper run.
        assertEquals("exit:true{}", heard.get(1));
    }

    @Test
    public void lifecycleHooksReachTheChannel() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // onCreate with another activity moves HTSession.activity to it; the other hooks only need
        // to run without throwing.
        channel.onCreate(other);
        assertSame(other, HTSession.activity);
        channel.onStart();
        channel.onRestart();
        channel.onResume();
        channel.onPause();
        channel.onStop();
        channel.onNewIntent(new Intent());
        channel.onActivityResult(other, 1, Activity.RESULT_OK, null);
        channel.onRequestPermissionsResult(other, 1, new String[0], new int[0]);
        channel.onDestroy();
    }
}
