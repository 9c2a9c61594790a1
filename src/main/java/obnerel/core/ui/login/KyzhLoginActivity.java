/*
 * Runs the sign-in screen, which has three panels: account login, account registration and
 * phone-code login. Only one panel is visible at a time; setLayoutType switches between them and
 * records the choice in layoutType and showType. Every outcome goes to the host through
 * KyzhLib.accountListener. The success branches read the shared static values in KyzhSpDatas to
 * decide whether to report success or error, or to open the ID verification dialog. Remembered
 * account names are stored as Gson JSON in SPUtils and are shown in a drop-down under the account
 * field. Login and register actions are blocked until the agreement checkbox of the current panel
 * is ticked; the three checkboxes are kept in step with one another.
 */
package obnerel.core.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import obnerel.HTSession;
import obnerel.core.base.KyzhBaseActivity;
import obnerel.core.base.KyzhSpDatas;
import obnerel.core.beans.BallInfo;
import obnerel.core.beans.MemberUserBean;
import obnerel.core.beans.PhoneCode;
import obnerel.core.http.KyzhHttpUrl;
import obnerel.core.http.request.LoginRequest;
import obnerel.core.http.request.SmsRequest;
import obnerel.core.http.request.UserRequest;
import obnerel.core.init.KyzhLib;
import obnerel.core.listener.AccountListener;
import obnerel.core.listener.BallListener;
import obnerel.core.listener.CountryNumListener;
import obnerel.core.listener.EmptyListener;
import obnerel.core.listener.GuestLoginListener;
import obnerel.core.listener.IntListener;
import obnerel.core.listener.LoginListener;
import obnerel.core.listener.StringListener;
import obnerel.core.ui.browser.BrowserActivity;
import obnerel.core.ui.usercenter.password.KyzhChangePasswordActivity;
import obnerel.core.utils.CPResourceUtil;
import obnerel.core.utils.DialogUtils;
import obnerel.core.utils.ImageUtils;
import obnerel.core.utils.KyzhLoginUtils;
import obnerel.core.utils.MyCountDownTimer;
import obnerel.core.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class KyzhLoginActivity extends KyzhBaseActivity {
    /**
     * Alias of the activity, used as the Context in toasts and preference calls and cast back to
     * Activity for DialogUtils.showVerify.
     */
    Context context = this;

    // layout
    private RelativeLayout rev_login;    // 账号登录view
    private RelativeLayout rev_regist;   // 账号注册View
    private RelativeLayout rev_phone;    // 手机登录view
    /**
     * Receives the application icon loaded from PackageManager in initView.
     */
    private ImageView iv1;
    /**
     * tv11, tv10 and tv4 each receive the same clickable agreement text through setSpan.
     */
    private TextView tv11;
    private TextView tv10;
    private TextView tv4;
    private ImageView ivClose;

    // layout 1 账号登录 view 可变存在0
    private EditText etAccount;  // 账号
    private ImageView ivAccountDelete;
    private EditText etAccountPassword; // 密码
    private Button btAccountLogin; // 登录按钮
    private TextView tvForget; // 忘记密码

    // layout 2 账号注册 view 可变存在1
    private ImageView ivRegisterDelete;
    private EditText etRegister;  // 注册
    private EditText etRegisterPassword; // 注册密码
    private EditText etRegisterPassword2; // 密码重复
    private Button btAccountRegister; // 注册按钮
    CheckBox cbregister;

    // layout 3 手机登录 view 可变存在2
    private ImageView ivPhoneDelete;
    EditText etPhone;  // 手机号
    private EditText etPhoneCode; // 手机验证码
    private TextView tvGetCode; // 获取验证码
    private TextView tvCountryNum;  // 国际码
    private Button btPhoneLogin; // 登录按钮
    CheckBox cbphone;
    CheckBox cblogin;

    /**
     * Preference store holding the remembered-accounts JSON under SPUtils.KYZH_MEMBER; it is
     * rewritten after every change to memberUserBean.
     */
    private SPUtils spUtils1;
    /**
     * In-memory list of remembered account names, newest first. onCreate guarantees a non-null
     * list, and the login callback and the drop-down both read it.
     */
    private MemberUserBean memberUserBean;
    private Gson gson;
    /**
     * Raw JSON read from preferences in onCreate; it is parsed once into memberUserBean.
     */
    private String member;
    private Button btLogin; // 登录按钮
    private Button btRegister; // 立即注册
    /**
     * SMS token returned by a successful code request. It keeps its initial value until tvGetCode
     * succeeds, and it is passed unchanged to smsLogin.
     */
    private String token = "";
    private TextView tvAppLogin;
    private LinearLayout linAppLogin;
    private ImageView ivAppLogin;
    private TextView tvPhoneLogin;

    /**
     * The guest entry is hidden in initView, but its click handler is still installed.
     */
    private TextView tvGuest; // 游客登录

    //  0 账号 登录试图  1 账号注册视图  2 手机登录视图
    private int layoutType = 0;

    //  0 账号 登录试图  2 手机登录视图  账号手机切换
    private int showType = 0;

    /**
     * Created on the first drop-down click and reused afterwards; its adapter is replaced on every
     * show.
     */
    private ListPopupWindow mListPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout, view ids and later colors and drawables are all resolved by name through
        // CPResourceUtil rather than through generated R constants.
        setContentView(CPResourceUtil.getLayoutId("htb_activity_login"));
        ivClose = findViewById(CPResourceUtil.getId("ivClose"));
        tvGetCode = findViewById(CPResourceUtil.getId("tvGetCode"));
        etAccount = findViewById(CPResourceUtil.getId("etAccount"));

        cbphone = findViewById(CPResourceUtil.getId("cbphone"));
        cbregister = findViewById(CPResourceUtil.getId("cbregister"));
        cblogin = findViewById(CPResourceUtil.getId("cblogin"));
        // One shared listener keeps the three agreement boxes in step and persists the choice. The
        // nested setChecked calls fire this listener again, but CompoundButton notifies only when
        // the state actually changes, so the chain ends after each box has flipped once.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.agreeXieYi(context, isChecked);
                cblogin.setChecked(isChecked);
                cbregister.setChecked(isChecked);
                cbphone.setChecked(isChecked);
            }
        };
        cbphone.setOnCheckedChangeListener(onCheckedChangeListener);
        cbregister.setOnCheckedChangeListener(onCheckedChangeListener);
        cblogin.setOnCheckedChangeListener(onCheckedChangeListener);
        // Restores a previously given agreement. Ticking the boxes here runs the listener, which
        // writes true back to preferences.
        if (SPUtils.isAgreeXieYi(context)) {
            cbphone.setChecked(true);
            cbregister.setChecked(true);
            cblogin.setChecked(true);
        }
        btAccountLogin = findViewById(CPResourceUtil.getId("btAccountLogin"));
        etAccountPassword = findViewById(CPResourceUtil.getId("etAccountPassword"));
        tvGuest = findViewById(CPResourceUtil.getId("tvGuest"));
        etPhone = findViewById(CPResourceUtil.getId("etPhone"));
        iv1 = findViewById(CPResourceUtil.getId("iv1"));
        ivAppLogin = findViewById(CPResourceUtil.getId("ivAppLogin"));
        btPhoneLogin = findViewById(CPResourceUtil.getId("btPhoneLogin"));
        etPhoneCode = findViewById(CPResourceUtil.getId("etPhoneCode"));
        btAccountRegister = findViewById(CPResourceUtil.getId("btAccountRegister"));
        etRegister = findViewById(CPResourceUtil.getId("etRegister"));
        etRegisterPassword = findViewById(CPResourceUtil.getId("etRegisterPassword"));
        etRegisterPassword2 = findViewById(CPResourceUtil.getId("etRegisterPassword2"));
        tvAppLogin = findViewById(CPResourceUtil.getId("tvAppLogin"));
        tvForget = findViewById(CPResourceUtil.getId("tvForget"));
        btLogin = findViewById(CPResourceUtil.getId("btLogin"));
        btRegister = findViewById(CPResourceUtil.getId("btRegister"));
        tvPhoneLogin = findViewById(CPResourceUtil.getId("tvPhoneLogin"));
        rev_login = findViewById(CPResourceUtil.getId("rev_login"));
        ivAccountDelete = findViewById(CPResourceUtil.getId("ivAccountDelete"));
        rev_regist = findViewById(CPResourceUtil.getId("rev_regist"));
        ivRegisterDelete = findViewById(CPResourceUtil.getId("ivRegisterDelete"));
        rev_phone = findViewById(CPResourceUtil.getId("rev_phone"));
        ivPhoneDelete = findViewById(CPResourceUtil.getId("ivPhoneDelete"));
        linAppLogin = findViewById(CPResourceUtil.getId("linAppLogin"));

        tv11 = findViewById(CPResourceUtil.getId("tv11"));
        TextView tv1 = findViewById(CPResourceUtil.getId("tv1"));
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            // Reads the application label resource. If the label is not a resource id, getString
            // throws and the title is left unchanged; the exception is only printed.
            int id = info.applicationInfo.labelRes;
            tv1.setText("" + context.getResources().getString(id));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        tv4 = findViewById(CPResourceUtil.getId("tv4"));
        tv10 = findViewById(CPResourceUtil.getId("tv10"));
        tvCountryNum = findViewById(CPResourceUtil.getId("tvCountryNum"));

        spUtils1 = new SPUtils(this);
        gson = new Gson();
        // When the stored JSON yields null, an empty bean with an empty list is created, so the
        // later for-each loops and add(0, ...) calls never meet a null list.
        member = spUtils1.getString(SPUtils.KYZH_MEMBER, "");
        memberUserBean = gson.fromJson(member, MemberUserBean.class);
        if (memberUserBean == null) {
            memberUserBean = new MemberUserBean();
            memberUserBean.setMemberUserBeans(new ArrayList<MemberUserBean.MemberUser>());
        }

        // Order matters: initView wires every view and reads memberUserBean, initData sets up the
        // country picker, and setLayoutType(0) opens on the account login panel with matching
        // button colors and showType.
        initView();
        initData();
        setLayoutType(0);
    }

    /**
     * Country-code picker: enabled only when KyzhSpDatas.showGuoji is set, and hidden otherwise.
     */
    private void initData() {
        if (KyzhSpDatas.showGuoji) {
            tvCountryNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The code list is fetched on every click, not cached. A picked row writes
                    // only the code part into tvCountryNum, and tvGetCode later sends that text
                    // with the SMS request.
                    SmsRequest.getPhoneCode(KyzhLoginActivity.this, new CountryNumListener() {
                        @Override
                        public void getNumData(final ArrayList<PhoneCode> codes) {
                            tvCountryNum.setVisibility(View.VISIBLE);
                            String[] item = new String[codes.size()];
                            for (int i = 0; i < codes.size(); i++) {
                                // Each row reads as the code, a run of spaces, then the country
                                // name; the index of the picked row maps straight back into codes.
                                item[i] = codes.get(i).code + "       " + codes.get(i).name;
                            }
                            DialogUtils.showListDialog(KyzhLoginActivity.this, item, new IntListener() {
                                @Override
                                public void whichCheck(int which) {
                                    tvCountryNum.setText(codes.get(which).code);
                                }
                            });
                        }
                    });
                }
            });
        } else {
            tvCountryNum.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the app-login flow started by KyzhLoginUtils.loginByApp in the linAppLogin
        // handler. Success passes token and uid to the host and closes; an error only shows a
        // toast and keeps the screen open.
        KyzhLoginUtils.getLoginByAppUid(this, requestCode, resultCode, data, new AccountListener() {
            @Override
            public void success(String token, String uid) {
                KyzhLib.accountListener.success(token, uid);
                Toast.makeText(KyzhLoginActivity.this.context, "登录成功", Toast.LENGTH_SHORT).show();
                finish();
            }
            @Override
            public void error(String error) {
                Toast.makeText(KyzhLoginActivity.this.context, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Wires the tab buttons and the account/phone switch. The switch reads showType instead of
     * layoutType, so from the registration panel it goes to phone login.
     */
    private void initChange() {
        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLayoutType(0);
            }
        });
        btRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLayoutType(1);
            }
        });
        tvPhoneLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showType == 0) {
                    setLayoutType(2);
                } else {
                    setLayoutType(0);
                }
            }
        });
    }

    /**
     * Shows one panel, hides the other two, and restyles the tab buttons and the switch text and
     * icon to match. Values other than 0, 1 or 2 change only layoutType.
     */
    private void setLayoutType(int type) {
        layoutType = type;
        switch (type) {
            case 0: // 账号登录
                rev_login.setVisibility(View.VISIBLE);
                rev_regist.setVisibility(View.GONE);
                rev_phone.setVisibility(View.GONE);
                tvPhoneLogin.setText("手机登录");
                btLogin.setTextColor(getResources().getColor(CPResourceUtil.getColorId("textColor")));
                btLogin.setBackgroundColor(context.getResources().getColor(CPResourceUtil.getColorId("white")));
                btLogin.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(CPResourceUtil.getColorId("white"))));
                btRegister.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(CPResourceUtil.getColorId("login_normal_bg_color"))));
                btRegister.setTextColor(getResources().getColor(CPResourceUtil.getColorId("login_normal_textcolor")));
                btRegister.setBackgroundColor(getResources().getColor(CPResourceUtil.getColorId("login_normal_bg_color")));
                tvPhoneLogin.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(CPResourceUtil.getDrawableId("htb_shoujidenglu")), null, null);
                showType = 0;
                break;
            case 1:// 账号注册
                // The later color and tint calls here override the earlier ones on the same
                // button. The net result is btLogin tinted with login_normal_bg_color and
                // btRegister tinted white with textColor text.
                rev_login.setVisibility(View.GONE);
                rev_phone.setVisibility(View.GONE);
                rev_regist.setVisibility(View.VISIBLE);
                tvPhoneLogin.setText("手机登录");
                btLogin.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(CPResourceUtil.getColorId("white"))));
                btRegister.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(CPResourceUtil.getColorId("login_normal_bg_color"))));
                btRegister.setTextColor(getResources().getColor(CPResourceUtil.getColorId("textColor")));
                tvPhoneLogin.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(CPResourceUtil.getDrawableId("htb_shoujidenglu")), null, null);
                btRegister.setBackgroundColor(getResources().getColor(CPResourceUtil.getColorId("white")));
                btLogin.setTextColor(getResources().getColor(CPResourceUtil.getColorId("login_normal_textcolor")));
                btRegister.setBackgroundColor(getResources().getColor(CPResourceUtil.getColorId("login_normal_bg_color")));
                btLogin.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(CPResourceUtil.getColorId("login_normal_bg_color"))));
                btRegister.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(CPResourceUtil.getColorId("white"))));
                // the switch button reads "手机登录" here, so it must lead to the phone view
                showType = 0;
                break;
            case 2:// 手机登录
                rev_login.setVisibility(View.GONE);
                rev_regist.setVisibility(View.GONE);
                rev_phone.setVisibility(View.VISIBLE);
                tvPhoneLogin.setText("账号登录");
                btLogin.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(CPResourceUtil.getColorId("white"))));
                btRegister.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(CPResourceUtil.getColorId("login_normal_bg_color"))));
                btLogin.setTextColor(getResources().getColor(CPResourceUtil.getColorId("textColor")));
                btLogin.setBackgroundColor(getResources().getColor(CPResourceUtil.getColorId("white")));
                btRegister.setTextColor(getResources().getColor(CPResourceUtil.getColorId("login_normal_textcolor")));
                tvPhoneLogin.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(CPResourceUtil.getDrawableId("htb_zhanghaodenglu")), null, null);
                btRegister.setBackgroundColor(getResources().getColor(CPResourceUtil.getColorId("login_normal_bg_color")));
                showType = 2;
                break;
        }

    }

    /**
     * Builds the agreement sentence with three clickable ranges that open BrowserActivity with the
     * matching page title and KyzhHttpUrl address. The spans use fixed character offsets, so any
     * change to the sentence text must move them too.
     */
    private void setSpan(TextView tv) {
        tv.setText("登录即同意“用户协议”、“隐私政策”和“儿童隐私保护”");

        String text = tv.getText().toString();
        SpannableStringBuilder spannableString1 = new SpannableStringBuilder(text);
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.e("TAG", "onClick: " + KyzhHttpUrl.yonghu);
                BrowserActivity.start(KyzhLoginActivity.this, "用户协议", KyzhHttpUrl.yonghu);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(CPResourceUtil.getColorId("textColor")));
                ds.setUnderlineText(false); // 去掉下划线
            }

        };
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                BrowserActivity.start(KyzhLoginActivity.this, "隐私政策", KyzhHttpUrl.yinsi);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(CPResourceUtil.getColorId("textColor")));
                ds.setUnderlineText(false); // 去掉下划线
            }

        };
        ClickableSpan span3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                BrowserActivity.start(KyzhLoginActivity.this, "儿童隐私保护", KyzhHttpUrl.ertong);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(CPResourceUtil.getColorId("textColor")));
                ds.setUnderlineText(false); // 去掉下划线
            }
        };
        // Offsets are zero-based with an exclusive end. 6 to 10 covers 用户协议, which sits between
        // the opening quote at index 5 and the closing quote at 10. 13 to 17 covers 隐私政策, and 20
        // to 26 covers 儿童隐私保护.
        spannableString1.setSpan(span1, 6, 10, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString1.setSpan(span2, 13, 17, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString1.setSpan(span3, 20, 26, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tv.setText(spannableString1);
        // Without LinkMovementMethod the TextView would not send touches to the ClickableSpans.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Installs every click handler and may start the quick-login check for a stored token. It must
     * run after all findViewById calls and after memberUserBean is set, because initPop reads that
     * bean.
     */
    private void initView() {
        setSpan(tv11);
        setSpan(tv4);
        setSpan(tv10);
        initPop();

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing counts as a failed login for the host, which always receives an error
                // before the activity finishes.
                KyzhLib.accountListener.error("登录失败");
                finish();
            }
        });

        ivRegisterDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etRegister.setText("");
            }
        });
        ivPhoneDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPhone.setText("");
            }
        });

        SPUtils spUtils = new SPUtils(this);
        // The stored token and uid are loaded from preferences only when both in-memory values are
        // empty; if either one is already set, the static values are kept.
        if (TextUtils.isEmpty(KyzhSpDatas.PRE_TOKEN) && TextUtils.isEmpty(KyzhSpDatas.UID)) {
            KyzhSpDatas.PRE_TOKEN = spUtils.getString(SPUtils.KYZH_PRE_TOKEN, "");
            KyzhSpDatas.UID = spUtils.getString(SPUtils.KYZH_UID, "");
        }

        // With a stored token and uid, the server is asked for user info. Only the two-argument
        // callback acts; the single-argument one is left empty.
        if (!TextUtils.isEmpty(KyzhSpDatas.PRE_TOKEN) && !TextUtils.isEmpty(KyzhSpDatas.UID)) {
            UserRequest.getUserInfo(this, new BallListener() {
                @Override
                public void ball(BallInfo ballInfo) {

                }

                @Override
                public void ball(final BallInfo ballInfo, Boolean show) {
                    // Offering quick login also counts as agreeing: all three boxes are ticked and
                    // the agreement is saved before the dialog appears.
                    if (show) {
                        cbphone.setChecked(true);
                        cblogin.setChecked(true);
                        cbregister.setChecked(true);
                        SPUtils.agreeXieYi(context, true);

                        DialogUtils.showpreLoginView(KyzhLoginActivity.this, ballInfo, new EmptyListener() {
                            @Override
                            public void notice() {
                                // A login_status of "2" in HTSession.initData blocks the session;
                                // the screen closes without calling the host listener.
                                if (HTSession.initData.login_status.equals("2")) {
                                    Toast.makeText(context, "游戏禁止登录，请联系客服", Toast.LENGTH_SHORT).show();
                                    finish();
                                    return;
                                }
                                // Verification state comes from the fetched user record ("1" means
                                // verified), and the pre-login token becomes the active TOKEN for
                                // the checks below.
                                KyzhSpDatas.showVerify = TextUtils.equals(ballInfo.user.idcard_verify, "1");
                                KyzhSpDatas.TOKEN = KyzhSpDatas.PRE_TOKEN;

                                // Same decision as the other success paths. A set token that is
                                // not verified opens the verification dialog and leaves the screen
                                // open; otherwise the host gets success with TOKEN and UID when
                                // TOKEN is set, or error when it is empty, and the activity
                                // finishes.
                                if (!TextUtils.isEmpty(KyzhSpDatas.TOKEN)) {
                                    if (!KyzhSpDatas.showVerify) {
                                        DialogUtils.showVerify((Activity) context);
                                    } else {
                                        if (TextUtils.isEmpty(KyzhSpDatas.TOKEN)) {
                                            KyzhLib.accountListener.error("登录失败");
                                        } else {
                                            KyzhLib.accountListener.success(KyzhSpDatas.TOKEN, KyzhSpDatas.UID);
                                        }
                                        finish();
                                    }
                                } else {
                                    if (TextUtils.isEmpty(KyzhSpDatas.TOKEN)) {
                                        KyzhLib.accountListener.error("登录失败");
                                    } else {
                                        KyzhLib.accountListener.success(KyzhSpDatas.TOKEN, KyzhSpDatas.UID);
                                    }
                                    finish();
                                }
                            }
                        });
                    }
                }
            });
        }


        btAccountLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cblogin.isChecked()) {
                    Toast.makeText(context, "请先勾选协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both fields are trimmed, so a value made only of spaces counts as empty and is
                // rejected before any request.
                final String userName = etAccount.getText().toString().trim();
                final String password = etAccountPassword.getText().toString().trim();
                if (userName.isEmpty() || password.isEmpty()) {
                    Toast.makeText(context, "请检查是否有未填写的项", Toast.LENGTH_SHORT).show();
                    return;
                }

                LoginRequest.accountLogin(context, userName, password, new LoginListener() {
                    @Override
                    public void login(Boolean login) {
                        if (login) {
                            // On success, the name is added at the front of the remembered list
                            // only if no entry already has that name, and the list is saved at
                            // once. Only the name is set on the new entry.
                            MemberUserBean.MemberUser user = new MemberUserBean.MemberUser();
                            boolean haveMember = false;
                            for (MemberUserBean.MemberUser userBean : memberUserBean.getMemberUserBeans()) {
                                if (TextUtils.equals(userBean.getName(), userName)) {
                                    haveMember = true;
                                }
                            }
                            if (!haveMember) {
                                user.setName(userName);
                                memberUserBean.getMemberUserBeans().add(0, user);
                                spUtils1.putString(SPUtils.KYZH_MEMBER, gson.toJson(memberUserBean));
                            }

                            // Keeps the credentials just used in the shared static fields of
                            // KyzhSpDatas.
                            KyzhSpDatas.USERNAME = userName;
                            KyzhSpDatas.PASSWORD = password;


                            Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                            // The branch uses KyzhSpDatas.TOKEN and IDCARD_VERIFY as they stand
                            // when the callback runs. A token without verification opens the
                            // dialog; otherwise the host is told the result and the activity
                            // closes.
                            if (!TextUtils.isEmpty(KyzhSpDatas.TOKEN)) {
                                if (!KyzhSpDatas.IDCARD_VERIFY) {
                                    DialogUtils.showVerify((Activity) context);
                                } else {
                                    if (TextUtils.isEmpty(KyzhSpDatas.TOKEN)) {
                                        KyzhLib.accountListener.error("登录失败");
                                    } else {
                                        KyzhLib.accountListener.success(KyzhSpDatas.TOKEN, KyzhSpDatas.UID);
                                    }
                                    finish();
                                }
                            } else {
                                if (TextUtils.isEmpty(KyzhSpDatas.TOKEN)) {
                                    KyzhLib.accountListener.error("登录失败");
                                } else {
                                    KyzhLib.accountListener.success(KyzhSpDatas.TOKEN, KyzhSpDatas.UID);
                                }
                                finish();
                            }

                        } else {

                                // On failure, the remembered entry for this name is removed and
                                // the list is saved again. The loop keeps the last match, so with
                                // entries [a, b, a] and name a, index 2 is removed and the first a
                                // stays.
                                int memberIndex = -1;
                                for (int i = 0; i < memberUserBean.getMemberUserBeans().size(); i++) {
                                    if (TextUtils.equals(memberUserBean.getMemberUserBeans().get(i).getName(), userName)) {
                                        memberIndex = i;
                                    }
                                }
                                if (memberIndex != -1) {
                                    memberUserBean.getMemberUserBeans().remove(memberIndex);
                                    spUtils1.putString(SPUtils.KYZH_MEMBER, gson.toJson(memberUserBean));
                                }

                                Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                });
            }
        });

        // Hidden here, so the guest handler below runs only if the view is made visible again.
        tvGuest.setVisibility(View.GONE);
        tvGuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginRequest.guestLogin(KyzhLoginActivity.this, new GuestLoginListener() {
                    @Override
                    public void success() {
                        // Same token and verification decision as account login, applied after a
                        // guest login succeeds.
                        if (!TextUtils.isEmpty(KyzhSpDatas.TOKEN)) {
                            if (!KyzhSpDatas.IDCARD_VERIFY) {
                                DialogUtils.showVerify((Activity) context);
                            } else {
                                if (TextUtils.isEmpty(KyzhSpDatas.TOKEN)) {
                                    KyzhLib.accountListener.error("登录失败");
                                } else {
                                    KyzhLib.accountListener.success(KyzhSpDatas.TOKEN, KyzhSpDatas.UID);
                                }
                                finish();
                            }
                        } else {
                            if (TextUtils.isEmpty(KyzhSpDatas.TOKEN)) {
                                KyzhLib.accountListener.error("登录失败");
                            } else {
                                KyzhLib.accountListener.success(KyzhSpDatas.TOKEN, KyzhSpDatas.UID);
                            }
                            finish();
                        }
                    }

                    @Override
                    public void error(String userName) {
                        etAccount.setText(userName);
                    }
                });
            }
        });

        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is sent trimmed, with no check here, together with the current
                // country code text and the LOGIN_BY_PHONE purpose.
                String phone = etPhone.getText().toString().trim();
                SmsRequest.sendSms(KyzhLoginActivity.this, phone, tvCountryNum.getText().toString().trim(), SmsRequest.LOGIN_BY_PHONE, new StringListener() {
                    @Override
                    public void token(String smsToken) {
                        token = smsToken;
                        // Starts a countdown only after the request succeeds: 60000 ms in 1000 ms
                        // steps, that is 60 ticks driven on tvGetCode.
                        MyCountDownTimer timer = new MyCountDownTimer(KyzhLoginActivity.this, tvGetCode, 60000L, 1000L);
                        timer.start();
                    }
                });
            }
        });

        // Loads the installed application icon into iv1. A missing package is only printed, and
        // the image stays as defined in the layout.
        PackageManager pm = getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            iv1.setImageDrawable(info.applicationInfo.loadIcon(pm));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The app-login image is loaded from the server base address and is not bundled.
        ImageUtils.loadImage(this, KyzhSpDatas.BASEURL + "/static/app_login.png", ivAppLogin);

        btPhoneLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cbphone.isChecked()) {
                    Toast.makeText(context, "请先勾选协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                // No callback is given here. Phone, code and the stored SMS token are handed over,
                // with the activity as context.
                LoginRequest.smsLogin(KyzhLoginActivity.this, etPhone.getText().toString().trim(), etPhoneCode.getText().toString().trim(), token);
            }
        });

        btAccountRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cbregister.isChecked()) {
                    Toast.makeText(context, "请先勾选协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                // All three registration fields are forwarded trimmed; this handler does not
                // compare the two passwords.
                LoginRequest.accountRegister(KyzhLoginActivity.this, etRegister.getText().toString().trim(), etRegisterPassword.getText().toString().trim(), etRegisterPassword2.getText().toString().trim());
            }
        });
        // App login is offered only when a target package name is configured.
        if (TextUtils.isEmpty(KyzhSpDatas.PACKAGE_NAME)) {
            linAppLogin.setVisibility(View.GONE);
        }
        linAppLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the agreement checkbox of the visible panel from layoutType. Since the
                // boxes stay in step, any unticked box blocks the action.
                if (layoutType == 0 && !cblogin.isChecked()) {
                    Toast.makeText(context, "请先勾选协议", Toast.LENGTH_SHORT).show();
                    return;
                } else if (layoutType == 1 && !cbregister.isChecked()) {
                    Toast.makeText(context, "请先勾选协议", Toast.LENGTH_SHORT).show();
                    return;
                } else if (layoutType == 2 && !cbphone.isChecked()) {
                    Toast.makeText(context, "请先勾选协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                KyzhLoginUtils.loginByApp(KyzhLoginActivity.this);
            }
        });
        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forgot password opens the password change screen; this activity stays
                // underneath.
                KyzhChangePasswordActivity.start(KyzhLoginActivity.this);
            }
        });
        initChange();
    }

    /**
     * Turns ivAccountDelete into a drop-down of remembered account names anchored under etAccount.
     * The button is hidden when the list is empty at startup, and it is not shown again later in
     * this screen.
     */
    private void initPop() {
        if (memberUserBean == null || memberUserBean.getMemberUserBeans() == null || memberUserBean.getMemberUserBeans().size() == 0) {
            ivAccountDelete.setVisibility(View.GONE);
        }

        ivAccountDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is repeated at click time, so an empty list shows no popup.
                if (memberUserBean == null || memberUserBean.getMemberUserBeans() == null || memberUserBean.getMemberUserBeans().size() == 0) {
                    return;
                }
                // lists is the live list inside memberUserBean, so a picked position maps straight
                // to the entry shown in the adapter built from it just before.
                final List<MemberUserBean.MemberUser> lists = memberUserBean.getMemberUserBeans();
                List<String> showList = new ArrayList<>();
                for (MemberUserBean.MemberUser user : lists) {
                    showList.add(user.getName());
                }
                if (mListPop == null) {
                    mListPop = new ListPopupWindow(KyzhLoginActivity.this);
                }
                // A new adapter is built on each open, so names added or removed by earlier logins
                // appear in the drop-down.
                mListPop.setAdapter(new ArrayAdapter<String>(KyzhLoginActivity.this, android.R.layout.simple_list_item_1, showList));
                mListPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                mListPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mListPop.setAnchorView(etAccount);
                mListPop.setModal(true);
                mListPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        etAccount.setText(lists.get(position).getName());
                        // Fills the password field from the stored entry; the entries added by
                        // account login in this class carry only a name.
                        etAccountPassword.setText(lists.get(position).getPassword());
                        mListPop.dismiss();
                    }
                });
                mListPop.show();
            }
        });


    }
}
