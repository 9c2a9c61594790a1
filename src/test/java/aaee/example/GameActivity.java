/*
 * Chains the channel calls: each listener made by print logs its answer and then runs the next
 * step. Init leads to login, login to the role report and pay, and pay to exit, whether or not
 * each answer succeeded.
 */
package aaee.example;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.aaee.union.common.AEListener;

import java.util.HashMap;
import java.util.Map;

import aaee.channel.AE3rdChannel;

/**
 * The example game's main activity, which the splash opens. In the union SDK's place it drives the
 * channel plug-in through init, login, role report, pay and exit, and prints what each answers.
 */
public class GameActivity extends Activity {
    /**
     * Static so the GameStart loop can poll it; it is set only when exit answers.
     */
    static boolean exited;
    private final AE3rdChannel channel = new AE3rdChannel();

    private AEListener print(final String call, final Runnable next) {
        return new AEListener() {
            @Override
            public void onFinish(Map<String, String> map, boolean isSuccess) {
                System.out.println("[game] " + call + ": " + isSuccess + " " + map);
                next.run();
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channel.appInit(getApplication());
        channel.onCreate(this);
        // The logout listener runs no further step.
        channel.mainInit(this, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, print("init", this::login), print("logout", () -> { }));
    }

    private void login() {
        channel.login(print("login", this::reportAndPay));
    }

    private void reportAndPay() {
        Map<String, String> role = new HashMap<String, String>();
        role.put("report_type", "1");
        role.put("role_id", "r1");
        role.put("role_name", "hero");
        role.put("role_level", "1");
        role.put("server_id", "1");
        role.put("server_name", "S1");
        // reportData takes no listener here, so the chain goes on to pay at once without waiting
        // for the report.
        channel.reportData(role);
        System.out.println("[game] report: sent " + role);

        // The order carries the role fields plus its own; ChannelTest shows a product_amount of
        // 600 reaching the box order as money 6.00.
        Map<String, String> order = new HashMap<String, String>(role);
        // The time stamp keeps order ids distinct between runs.
        order.put("order_id", "g" + System.currentTimeMillis());
        order.put("product_id", "gems60");
        order.put("product_name", "60 gems");
        order.put("product_amount", "600");
        order.put("buy_count", "1");
        channel.pay(order, print("pay", () -> channel.exit(print("exit", () -> exited = true))));
    }
}
