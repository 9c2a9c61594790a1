/*
 * Drives the box login screen through its forms against the server. Each test opens the screen
 * through HTBDefaultChannel.login, fills in and clicks views looked up by resource name, and
 * checks the toasts, the dialogs, the saved accounts and the answer the game hears.
 */
package obnerel.core.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import obnerel.BoxTestBase;
import obnerel.HTListener;
import obnerel.HTSession;
import obnerel.core.base.KyzhSpDatas;
import obnerel.core.http.KyzhHttpUrl;
import obnerel.core.ui.browser.BrowserActivity;
import obnerel.core.ui.usercenter.password.KyzhChangePasswordActivity;
import obnerel.core.utils.CPResourceUtil;
import obnerel.core.utils.SPUtils;
import obnerel.union.HTBDefaultChannel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The box login screen, opened as the default channel's login opens it. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest extends BoxTestBase {
    /**
     * Holds one entry per login answer: "uid/token" on success, or the msg otherwise.
     */
    private final List<String> heard = new ArrayList<String>();

    private Activity open() {
        // HTSession.activity must be set first, because the channel's login starts the screen from
        // it; the started intent is then built into the real login activity.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        HTSession.activity = game;
        new HTBDefaultChannel().login(new HTListener() {
            @Override
            public void onFinish(Map<String, String> map, boolean isSuccess) {
                heard.add(isSuccess ? map.get("uid") + "/" + map.get("token") : map.get("msg"));
            }
        });
        Intent intent = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(KyzhLoginActivity.class, intent).setup().get();
    }

    private static <T extends View> T view(Object screen, String id) {
        // Resource ids are found by name, in either a dialog or an activity; any other screen type
        // fails the cast.
        return screen instanceof Dialog ? ((Dialog) screen).findViewById(CPResourceUtil.getId(id))
                : ((Activity) screen).findViewById(CPResourceUtil.getId(id));
    }

    /**
     * Sets the text directly, so no key events or focus changes happen.
     */
    private static void type(Object screen, String id, String text) {
        ((TextView) view(screen, id)).setText(text);
    }

    private static void click(Object screen, String id) {
        view(screen, id).performClick();
    }

    private static void awaitToast(String text) {
        // Waits because some toasts follow a server reply that arrives on another thread.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Dialog awaitDialog(String id) {
        // A dialog is identified by a view it contains, since several kinds of dialog can be the
        // latest one.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && view(ShadowDialog.getLatestDialog(), id) != null);
        return ShadowDialog.getLatestDialog();
    }

    private Activity accountLogin(String name, String password) {
        Activity screen = open();
        // The agreement box has to be ticked, or the login button only shows a toast.
        click(screen, "cblogin");
        type(screen, "etAccount", name);
        type(screen, "etAccountPassword", password);
        click(screen, "btAccountLogin");
        return screen;
    }

    @Test
    public void accountLoginKeepsTheAccountAndAnswersTheGame() {
        // The third argument is the account's phone, left empty here.
        server.addAccount("alice", "pw1", "");
        Activity screen = accountLogin("alice", "pw1");
        // With PACKAGE_NAME cleared by BoxTestBase, the box-app login row is hidden.
        assertEquals(View.GONE, view(screen, "linAppLogin").getVisibility());
        await(() -> heard.size() == 1);
        // The answer must carry the session uid and token that the login stored.
        assertEquals(KyzhSpDatas.UID + "/" + KyzhSpDatas.TOKEN, heard.get(0));
        assertTrue(screen.isFinishing());
        String saved = new SPUtils(screen).getString(SPUtils.KYZH_MEMBER, "");
        assertTrue(saved.contains("\"alice\""));
        // The saved account JSON keeps the quoted name but not the password.
        assertFalse("the password is not kept", saved.contains("pw1"));
    }

    @Test
    public void failedLoginDropsTheSavedAccount() {
        SPUtils sp = new SPUtils(RuntimeEnvironment.getApplication());
        // Plants a saved account with a password, so the failed login must remove it.
        sp.putString(SPUtils.KYZH_MEMBER, "{\"memberUserBeans\":[{\"name\":\"carol\",\"password\":\"old\"}]}");
        Activity screen = accountLogin("carol", "wrong");
        awaitToast("登录失败");
        assertFalse(sp.getString(SPUtils.KYZH_MEMBER, "").contains("carol"));
        // A failed login keeps the screen open for another try.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void screenRefusesWhatItCannotSendAndCloses() {
        Activity screen = open();
        click(screen, "btAccountLogin");
        // Checks run in this order: first the agreement box, then empty fields, then, on the
        // register form, the two passwords must match.
        assertEquals("请先勾选协议", ShadowToast.getTextOfLatestToast());
        click(screen, "cblogin");
        click(screen, "btAccountLogin");
        assertEquals("请检查是否有未填写的项", ShadowToast.getTextOfLatestToast());
        click(screen, "btRegister");
        type(screen, "etRegister", "dan");
        type(screen, "etRegisterPassword", "pw1");
        type(screen, "etRegisterPassword2", "pw2");
        click(screen, "btAccountRegister");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Closing answers the game with msg 登录失败 and finishes the screen.
        click(screen, "ivClose");
        assertEquals("[登录失败]", heard.toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void registerAsksForRealNameBeforeAnswering() {
        Activity screen = open();
        click(screen, "btRegister");
        click(screen, "cbregister");
        type(screen, "etRegister", "dave");
        type(screen, "etRegisterPassword", "pw1");
        type(screen, "etRegisterPassword2", "pw1");
        click(screen, "btAccountRegister");
        // A registration shows the real-name dialog before the game hears any answer.
        Dialog verify = awaitDialog("etNum");
        click(verify, "btSubmit");
        assertEquals("请填写姓名和身份证号", ShadowToast.getTextOfLatestToast());
        type(verify, "etName", "Dave");
        type(verify, "etNum", "12345");
        click(verify, "btSubmit");
        // The empty-field toast appears at once, while the format toast has to be awaited.
        awaitToast("身份证号格式错误");
        type(verify, "etNum", "11010519491231002X");
        click(verify, "btSubmit");
        await(() -> heard.size() == 1);
        // Only after a well-formed number does the answer arrive and IDCARD_VERIFY turn true.
        assertTrue(KyzhSpDatas.IDCARD_VERIFY);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void phoneLoginByCodeWithCountryCode() {
        // showGuoji enables the country code picker, whose second item sets +852.
        KyzhSpDatas.showGuoji = true;
        Activity screen = open();
        click(screen, "tvPhoneLogin");
        click(screen, "tvCountryNum");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("+852", ((TextView) view(screen, "tvCountryNum")).getText().toString());
        type(screen, "etPhone", "13900000001");
        click(screen, "tvGetCode");
        // Getting a code starts the countdown that disables tvGetCode.
        await(() -> !view(screen, "tvGetCode").isEnabled());
        click(screen, "cbphone");
        // Appending 0 to the code the server sent makes the code wrong.
        type(screen, "etPhoneCode", server.smsCode("13900000001") + "0");
        click(screen, "btPhoneLogin");
        awaitToast("验证码错误");
        type(screen, "etPhoneCode", server.smsCode("13900000001"));
        click(screen, "btPhoneLogin");
        // The correct code leads on to the real-name dialog before any answer.
        awaitDialog("etNum");
    }

    @Test
    public void preLoginUsesTheSavedLoginUnlessLoginIsRefused() {
        server.addAccount("frank", "pw1", "");
        // A first login saves the account and its token for pre-login.
        accountLogin("frank", "pw1");
        await(() -> heard.size() == 1);
        // Clearing the session makes the next open behave like a fresh start.
        KyzhSpDatas.TOKEN = KyzhSpDatas.UID = KyzhSpDatas.PRE_TOKEN = "";
        open();
        Dialog preLogin = awaitDialog("tvUserName");
        assertEquals("frank", ((TextView) view(preLogin, "tvUserName")).getText().toString());
        // Two seconds of looper time pass before the pre-login answers, and its answer repeats the
        // first one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(heard.get(0), heard.get(1));

        // With login_status 2 in the init data, the pre-login ends in a toast and a finished
        // screen, and the game hears nothing more.
        HTSession.initData.login_status = "2";
        KyzhSpDatas.TOKEN = KyzhSpDatas.UID = KyzhSpDatas.PRE_TOKEN = "";
        Activity screen = open();
        awaitDialog("tvUserName");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("游戏禁止登录，请联系客服", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(2, heard.size());
    }

    @Test
    public void boxAppAnswersTheLogin() {
        // A non-empty PACKAGE_NAME makes the box-app row usable, and clicking it asks that package
        // for a result.
        KyzhSpDatas.PACKAGE_NAME = "com.box.app";
        Activity screen = open();
        click(screen, "cblogin");
        click(screen, "linAppLogin");
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.box.app", asked.getPackage());
        // The token and uid extras of an OK result become the answer to the game.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("token", "t9").putExtra("uid", "u9"));
        assertEquals("[u9/t9]", heard.toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void agreementLinkOpensItsPage() {
        // The agreement text holds a ClickableSpan within its first 10 characters; clicking it
        // starts BrowserActivity, and that start is recorded on the application.
        TextView agreement = view(open(), "tv11");
        ((Spanned) agreement.getText()).getSpans(0, 10, ClickableSpan.class)[0].onClick(agreement);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, page).setup().get();
        assertEquals("用户协议", ((TextView) view(browser, "tvTitle")).getText().toString());
        // The browser shows the title and loads KyzhHttpUrl.yonghu in its WebView.
        assertEquals(KyzhHttpUrl.yonghu, shadowOf((WebView) view(browser, "webView")).getLastLoadedUrl());
    }

    @Test
    public void forgotPasswordResetsItByPhoneCode() {
        server.addAccount("erin", "old", "13700000002");
        // tvForget starts the change-password screen, and that start is recorded on the
        // application rather than on the login activity.
        click(open(), "tvForget");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        KyzhChangePasswordActivity reset = Robolectric.buildActivity(KyzhChangePasswordActivity.class, next).setup().get();
        type(reset, "etPhone", "13700000002");
        click(reset, "tvGetCode");
        await(() -> !view(reset, "tvGetCode").isEnabled());
        type(reset, "etPhoneCode", server.smsCode("13700000002"));
        type(reset, "etPassword", "new1");
        click(reset, "btSubmit");
        // The screen's finishing is awaited before the success toast is checked, since both follow
        // the server reply.
        await(reset::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Logging in with the new password shows that the reset reached the server.
        accountLogin("erin", "new1");
        await(() -> heard.size() == 1);
    }
}
