/*
 * Drives the sign-in screen through three routes: a phone-and-password form, WeChat authorization,
 * and a silent auto-login with a stored token. Each route posts to the backend through
 * DataService. A successful result leads to afterLogin, or to BindPhoneActivity when the phone is
 * unbound. Four type buttons act as a single-choice group, and getTvType reads the chosen one as
 * "0" to "3" at every request and navigation. Any login answered with code 201 opens an
 * invite-code popup whose input goes to openShopByType. For WeChat, the authorization code arrives
 * as a CodeEvent, is exchanged for openid and unionid, and then feeds wxlogin.
 */
package com.obvara.buisness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.MainActivity;
import com.obvara.buisness.MyActivityManager;
import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.base.BaseResult;
import com.obvara.buisness.base.UserInfo;
import com.obvara.buisness.bean.enmu.PhoneStateEnum;
import com.obvara.buisness.bean.params.AutoLoginParams;
import com.obvara.buisness.bean.params.LoginParam;
import com.obvara.buisness.bean.params.RegisterPushParam;
import com.obvara.buisness.bean.params.ThridLoginParam;
import com.obvara.buisness.bean.result.CodeEvent;
import com.obvara.buisness.bean.result.GetAccessTokenResult;
import com.obvara.buisness.bean.result.UserDetailResult;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.NetworkUtils;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ResponseCodeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.pop.InputTextPop;
import com.obvara.buisness.ui.wholesale.OtherIndustryActivity;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.LogUtils;
import com.obvara.buisness.utils.PrivacyPolicyUtil;
import com.obvara.buisness.utils.RegularExpressionsUtil;
import com.obvara.buisness.utils.SharedPreferencesUtil;
import com.obvara.buisness.utils.SingleGson;
import com.obvara.buisness.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity
{

	@BindView(R.id.etAccount)
	EditText etAccount;
	@BindView(R.id.etPassword)
	EditText etPassword;
	@BindView(R.id.btnLogin)
	TextView btnLogin;
	@BindView(R.id.tvRegister)
	TextView tvRegister;
	@BindView(R.id.tvForget)
	TextView tvForget;
	@BindView(R.id.imgWeixin)
	ImageView imgWeixin;
	@BindView(R.id.tvAgreementDesc)
	TextView tvAgreementDesc;

	@BindView(R.id.tvShop)
	TextView mTvShop;
	@BindView(R.id.tvWholesale)
	TextView mTvWholesale;
	@BindView(R.id.tvElse)
	TextView mTvElse;
	@BindView(R.id.tvShare)
	TextView mTvShare;
	@BindView(R.id.logo)
	ImageView logo;

	/**
	 * Holds the type buttons in index order 0 to 3, matching the codes of getTvType and
	 * saveUserType; it is built in initViews, so setTvState must not run before that.
	 */
	private TextView[] tvTypes;

	@Override
	protected void findViews(Bundle savedInstanceState)
	{
		super.findViews(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Registering here lets onEventMainThread receive the WeChat CodeEvent; onDestroy
		// unregisters.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initViews()
	{
		super.initViews();
		initAccountAndPassword();
		CommonUtil.glideDisplayImageCircleCropByRid(this, R.mipmap.logo, logo, R.mipmap.logo);
		PrivacyPolicyUtil.setPrivacyPolicy("点击立即注册/登录即表示您同意", mBaseActivity, tvAgreementDesc);
		// setTvState loops over tvTypes, so the array has to exist before the switch below uses
		// it.
		tvTypes = new TextView[]{mTvShop, mTvWholesale, mTvElse, mTvShare};

		// Restores the saved type selection; a value outside 0 to 3 leaves all four unselected,
		// and getTvType then falls back to "0".
		switch (UserInfo.getUserType())
		{
			case 0:
				setTvState(tvTypes[0]);
				break;
			case 1:
				setTvState(tvTypes[1]);
				break;
			case 2:
				setTvState(tvTypes[2]);
				break;
			case 3:
				setTvState(tvTypes[3]);
				break;
		}
	}

	@Override
	protected void requestOnCreate()
	{
		super.requestOnCreate();
		// autoLogin returns at once when no token is stored, so a first launch just shows the
		// form.
		autoLogin();
	}

	@Override
	protected void beforeActivityInTask()
	{
		super.beforeActivityInTask();
		// Asks MyActivityManager to drop its tracked activities before this one enters the task.
		MyActivityManager.getInstance().removeAllActivity();
	}

	@OnClick({R.id.btnLogin, R.id.tvRegister, R.id.tvForget, R.id.tvShop, R.id.tvWholesale, R.id.tvElse, R.id.tvShare, R.id.imgWeixin})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.btnLogin:
				getParamsToLogin();
				break;
			case R.id.tvRegister:
				goActivity(RegisteredActivity.class);
				break;
			case R.id.tvForget:
				goActivity(ForgetPasswordActivity.class);
				break;
			case R.id.tvShop:
				setTvState(mTvShop);
				break;
			case R.id.tvWholesale:
				setTvState(mTvWholesale);
				break;
			case R.id.tvElse:
				setTvState(mTvElse);
				break;
			case R.id.tvShare:
				setTvState(mTvShare);
				break;
			case R.id.imgWeixin:
				weixinLogin();
				break;
		}
	}

	/**
	 * Keeps the group single-choice: the given view gets the highlighted background and selected
	 * state, and every other entry of tvTypes is reset, so the selected flag is the only record of
	 * the chosen type.
	 */
	private void setTvState(TextView view)
	{
		for (TextView tv : tvTypes)
		{
			if (view == tv)
			{
				tv.setBackgroundResource(R.drawable.corners_solide_f8c90d);
				tv.setSelected(true);
			}
			else
			{
				tv.setBackgroundResource(R.drawable.corners_solide_666666);
				tv.setSelected(false);
			}
		}
	}

	/**
	 * Tests shop, wholesale, else and share in that order and returns the first selected one's
	 * code; with none selected it returns "0", the same as shop. It is re-read at each use, so it
	 * follows the latest tap.
	 */
	private String getTvType()
	{
		if (mTvShop.isSelected())
		{
			return "0";
		}
		else if (mTvWholesale.isSelected())
		{
			return "1";
		}
		else if (mTvElse.isSelected())
		{
			return "2";
		}
		else if (mTvShare.isSelected())
		{
			return "3";
		}

		return "0";
	}

	/**
	 * Each failing check (empty account, account not matching the phone pattern, empty password,
	 * password failing its format rule) shows a toast and stops before any request.
	 */
	private void getParamsToLogin()
	{
		String account = etAccount.getText().toString();
		if (TextUtils.isEmpty(account))
		{
			ToastUtil.shortToast(mBaseActivity, "请输入账户");
			return;
		}

		if (!RegularExpressionsUtil.isCorrectPhoneNumber(account))
		{
			ToastUtil.shortToast(mBaseActivity, "请输入正确的账号或密码");
			return;
		}

		String password = etPassword.getText().toString();
		if (TextUtils.isEmpty(password))
		{
			ToastUtil.shortToast(mBaseActivity, "请输入密码");
			return;
		}

		if (!RegularExpressionsUtil.isCorrectPassword(password))
		{
			ToastUtil.shortToast(mBaseActivity, "请输入正确的账号或密码");
			return;
		}

		// The server gets MD5 of (MD5 of the password followed by the password), so for a password
		// p it is hash(hash(p) + p); the raw account and password go along only for
		// setAccountAndPassword.
		login(CommonUtil.MD5(CommonUtil.MD5(password, false) + password, false), account, password);
	}

	private void autoLogin()
	{
		// Without a stored token there is nothing to resume, and the form is left for manual entry
		// with no dialog shown.
		if (TextUtils.isEmpty(FruitShopApplication.getUserInfo().getToken()))
		{
			return;
		}

		// The progress dialog opened here is closed by onDismiss of the handler below.
		showDialog(true);

		AutoLoginParams autoLoginParams = new AutoLoginParams();
		autoLoginParams.setToken(FruitShopApplication.getUserInfo().getToken());

		DataService service = ServiceClient.getService(DataService.class, this);
		ServiceClient.setResponeHandle(service.autoLogin(NetworkUtils.getMapParams(autoLoginParams)), new ResponseCodeHandle<Object>()
		{
			@Override
			public void onDismiss()
			{
				showDialog(false);
			}

			@Override
			public void onSuccess(String msg, Object multidata)
			{
				if (multidata != null)
				{
					// multidata arrives as a generic object, so it is serialized back to JSON and
					// parsed into UserDetailResult.
					UserDetailResult myDetailResult = SingleGson.getGson().fromJson(SingleGson.getGson().toJson(multidata), UserDetailResult.class);
					if (myDetailResult.getUser() != null)
					{
						FruitShopApplication.getUserInfo().save(myDetailResult.getUser());
					}
					// Runs after the user is saved so the push registration can read the token;
					// sendMessageClientId sends nothing if the client id or token is empty.
					sendMessageClientId(FruitShopApplication.getInstance().getClientId());
					afterLogin(myDetailResult);
				}
				else
				{
					LogUtils.error("返回数据异常");
					ToastUtil.shortToast(getApplicationContext(), msg);
				}
			}

			@Override
			public void onSuccess(BaseResult<Object> result)
			{
				// Code 201 is treated as needing an invite code; the popup gets the server message
				// and the user id, or -1 when the body is empty, which openShopByType reads as no
				// user id.
				if (result.getCode() == 201)
				{
					if (result.getMultidata() != null)
					{
						UserDetailResult myDetailResult = SingleGson.getGson().fromJson(result.getMultidata().toString(), UserDetailResult.class);
						showPop(result.getMsg(), myDetailResult.getUserid());
					}
					else
					{
						showPop(result.getMsg(), -1);
					}
				}
			}

			@Override
			public void onError(String msg)
			{
				ToastUtil.shortToast(mBaseActivity, msg);
			}
		});
	}

	/**
	 * password is the hashed value sent to the server; passWord is the typed one, kept only to
	 * pass to setAccountAndPassword.
	 */
	private void login(String password, final String account, final String passWord)
	{
		showDialog(true);

		LoginParam loginParam = new LoginParam();
		loginParam.setPassword(password);
		loginParam.setPhone(account);
		loginParam.setType(getTvType());

		// The sign is built from the map of the fields set above, so it must follow those setters;
		// the request map is then built again with the sign included.
		loginParam.setSign(NetworkUtils.getMapParams(loginParam));

		DataService service = ServiceClient.getService(DataService.class, this);
		ServiceClient.setResponeHandle(service.login(NetworkUtils.getMapParams(loginParam)), new ResponseCodeHandle<Object>()
		{
			@Override
			public void onDismiss()
			{
				showDialog(false);
			}

			@Override
			public void onSuccess(String msg, Object multidata)
			{
				if (multidata != null)
				{
					UserDetailResult myDetailResult = SingleGson.getGson().fromJson(SingleGson.getGson().toJson(multidata), UserDetailResult.class);
					if (myDetailResult.getUser() != null)
					{
						FruitShopApplication.getUserInfo().save(myDetailResult.getUser());
					}
					sendMessageClientId(FruitShopApplication.getInstance().getClientId());
					afterLogin(myDetailResult);

					// Only the manual login remembers the account; auto-login and WeChat login do
					// not call this.
					setAccountAndPassword(account, passWord);
				}
				else
				{
					ToastUtil.shortToast(getApplicationContext(), msg);
				}
			}

			@Override
			public void onSuccess(BaseResult<Object> result)
			{
				if (result.getCode() == 201)
				{
					if (result.getMultidata() != null)
					{
						UserDetailResult myDetailResult = SingleGson.getGson().fromJson(result.getMultidata().toString(), UserDetailResult.class);
						showPop(result.getMsg(), myDetailResult.getUserid());
					}
					else
					{
						showPop(result.getMsg(), -1);
					}
				}
			}

			@Override
			public void onError(String msg)
			{
				ToastUtil.shortToast(mBaseActivity, msg);
			}
		});
	}

	private void showPop(String msg, int userid)
	{
		// The invite-code field is made visible only for types "0" and "2"; the popup's confirm
		// callback forwards the entered text together with the user id.
		new InputTextPop(mBaseActivity).setTitle(msg).setCodeVisibility(getTvType().equals("0") || getTvType().equals("2"))
				.setTvInputName("邀请码").setCallBack(new InputTextPop.CallBack()
		{
			@Override
			public void onClick(String inputText)
			{
				openShopByType(inputText, userid);
			}
		}).showPopupWindow();
	}

	/**
	 * Finishes the 201 case by sending the invite code and current type, plus the user id unless
	 * it is -1.
	 */
	private void openShopByType(String invitecode, int userid)
	{

		LoginParam loginParam = new LoginParam();
		if (userid != -1)
		{
			loginParam.setUserid(String.valueOf(userid));
		}
		loginParam.setInvite_code(invitecode);
		loginParam.setType(getTvType());

		DataService dataService = ServiceClient.getService(DataService.class, mBaseActivity);
		// Unlike the login calls, there is no code-201 branch here, and onDismiss is empty because
		// this path opens no dialog.
		ServiceClient.setResponeHandle(dataService.openShopByType(CommonUtil.getMapParams(loginParam)), new ResponeHandle<Object>()
		{
			@Override
			public void onSuccess(String msg, Object multidata)
			{
				UserDetailResult myDetailResult = SingleGson.getGson().fromJson(SingleGson.getGson().toJson(multidata), UserDetailResult.class);
				// A null multidata serializes to JSON null, which Gson parses back to null, so
				// this check also covers an empty body.
				if (myDetailResult == null)
				{
					ToastUtils.showShort(msg);
					return;
				}
				// An unbound phone state sends the user to BindPhoneActivity instead of completing
				// the login.
				if (myDetailResult.getPhonestate() == PhoneStateEnum.STATE_N.getCode())
				{
					goActivity(BindPhoneActivity.class);
				}
				else
				{
					afterLogin(myDetailResult);
				}

			}

			@Override
			public void onError(String errorMsg)
			{
				ToastUtils.showShort(errorMsg);
			}

			@Override
			public void onDismiss()
			{

			}
		});
	}

	private void setAccountAndPassword(String account, String passWord)
	{
		SharedPreferencesUtil.saveData(mBaseActivity, "AccountAndPassword", "phone", account);
		// Only the account is remembered: the password is not kept in storage, and one kept
		// before is cleared.
		SharedPreferencesUtil.saveData(mBaseActivity, "AccountAndPassword", "oldPws", "");
	}

	/**
	 * Prefills the form from the same preference file that setAccountAndPassword writes; empty
	 * stored values leave the fields untouched.
	 */
	private void initAccountAndPassword()
	{
		String phone = SharedPreferencesUtil.getStringData(mBaseActivity, "AccountAndPassword", "phone");
		if (!TextUtils.isEmpty(phone))
		{
			etAccount.setText(phone);
		}
		String pwd = SharedPreferencesUtil.getStringData(mBaseActivity, "AccountAndPassword", "oldPws");
		if (!TextUtils.isEmpty(pwd))
		{
			etPassword.setText(pwd);
		}
	}

	/**
	 * Saves the user, records the login type, persists it as a number and opens the next screen:
	 * OtherIndustryActivity for "2", MainActivity for the rest. Because getTvType only returns "0"
	 * to "3", exactly one branch runs.
	 */
	private void afterLogin(UserDetailResult myDetailResult)
	{
		ToastUtil.shortToast(mBaseActivity, "登录成功");
		FruitShopApplication.getUserInfo().save(myDetailResult.getUser());
		FruitShopApplication.getUserInfo().setLoginType(getTvType());
		switch (getTvType())
		{
			case "0":
				saveUserType(0);
				goActivity(MainActivity.class);
				break;
			case "1":
				saveUserType(1);
				goActivity(MainActivity.class);
				break;
			case "2":
				saveUserType(2);
				goActivity(OtherIndustryActivity.class);
				break;
			case "3":
				saveUserType(3);
				goActivity(MainActivity.class);
				break;
		}
	}

	private void saveUserType(int userType)
	{
		// Stored under "user_type" in application-wide preferences, with the same 0 to 3 codes
		// used as tvTypes indices.
		SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "user_type", userType);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Pairs with the registration in findViews, so a destroyed screen no longer receives
		// events.
		EventBus.getDefault().unregister(this);
	}

//  ================================微信===========================================

	private void weixinLogin()
	{
		// Starts WeChat authorization by registering the app id with the SDK and sending an auth
		// request for user info; the answer comes back later as a CodeEvent, not as a return
		// value.
		IWXAPI api;
		String APP_ID = "YOUR_WX_APP_ID";
		api = WXAPIFactory.createWXAPI(this, APP_ID, false);
		api.registerApp(APP_ID);
		SendAuth.Req req = new SendAuth.Req();
		//授权读取用户信息
		req.scope = "snsapi_userinfo";
		//自定义信息
		req.state = "com_obvara_buisness";
		//向微信发送请求
		api.sendReq(req);
	}

	/**
	 * Exchanges the authorization code for openid and unionid at the WeChat OAuth endpoint.
	 * OkHttp's enqueue runs the callback on a worker thread, and wxlogin is called from there.
	 */
	public void getAccessToken(String code)
	{
		String APP_ID = "YOUR_WX_APP_ID";
		String APP_SECRET = "YOUR_WX_APP_SECRET";
		String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + APP_ID + "&secret=" + APP_SECRET + "&code=" + code + "&grant_type=authorization_code";
		OkHttpClient okHttpClient = new OkHttpClient();
		Request request = new Request.Builder().url(url).build();
		Call call = okHttpClient.newCall(request);
		call.enqueue(new Callback()
		{
			@Override
			public void onFailure(Call call, IOException e)
			{
				e.printStackTrace();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException
			{
				try
				{
					Gson gson = new Gson();
					// The response body can be read only once, so it is kept in result before
					// parsing.
					String result = response.body().string();
					GetAccessTokenResult getAccessTokenResult = gson.fromJson(result, GetAccessTokenResult.class);
					Log.e("onResponse", "onResponse: " + getAccessTokenResult.getOpenid() + "--" + getAccessTokenResult.getUnionid());
					// Gives the current worker thread a Looper before wxlogin runs on it.
					Looper.prepare();
					//获取openId和unionId之后去登录
					wxlogin(getAccessTokenResult.getOpenid(), getAccessTokenResult.getUnionid());

				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Handles the response like login, except that an unbound phone opens BindPhoneActivity with
	 * the unionid and the current type as extras instead of finishing through afterLogin.
	 */
	private void wxlogin(final String wxopenid, final String wxuninid)
	{
		ThridLoginParam loginParam = new ThridLoginParam();
		loginParam.setWxopenid(wxopenid);
		loginParam.setWxuninid(wxuninid);
		loginParam.setType(getTvType());

		DataService service = ServiceClient.getService(DataService.class, this);
		ServiceClient.setResponeHandle(service.thirtLogin(NetworkUtils.getMapParams(loginParam)), new ResponseCodeHandle<Object>()
		{
			@Override
			public void onDismiss()
			{
				showDialog(false);
			}

			@Override
			public void onSuccess(String msg, Object multidata)
			{
				if (multidata != null)
				{
					UserDetailResult myDetailResult = SingleGson.getGson().fromJson(SingleGson.getGson().toJson(multidata), UserDetailResult.class);
					if (myDetailResult.getUser() != null)
					{
						FruitShopApplication.getUserInfo().save(myDetailResult.getUser());
					}
					sendMessageClientId(FruitShopApplication.getInstance().getClientId());

					if (myDetailResult.getPhonestate() == PhoneStateEnum.STATE_N.getCode())
					{
						Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
						intent.putExtra("wxuninid", wxuninid);
						intent.putExtra("type", getTvType());
						startActivity(intent);
					}
					else
					{
						afterLogin(myDetailResult);
					}
				}
				else
				{
					ToastUtil.shortToast(getApplicationContext(), msg);
				}
			}

			@Override
			public void onSuccess(BaseResult<Object> result)
			{
				if (result.getCode() == 201)
				{
					if (result.getMultidata() != null)
					{
						UserDetailResult myDetailResult = SingleGson.getGson().fromJson(result.getMultidata().toString(), UserDetailResult.class);
						showPop(result.getMsg(), myDetailResult.getUserid());
					}
					else
					{
						showPop(result.getMsg(), -1);
					}
				}
			}

			@Override
			public void onError(String msg)
			{
				ToastUtil.shortToast(mBaseActivity, msg);
			}
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CodeEvent codeEvent)
	{
		String statusCode = codeEvent.getMsg();
		Log.e("WXPayEntryActivity", "statusCode: " + statusCode);
		// Only a msg of "1" starts the token exchange; any other status is just logged.
		if ("1".equals(statusCode))
		{
			getAccessToken(codeEvent.getCode());
		}
	}

	//==============================绑定clientId==========================

	private void sendMessageClientId(String clientid)
	{
		// The client id is registered against the current token; if either is empty, nothing is
		// sent.
		if (TextUtils.isEmpty(clientid))
		{
			return;
		}

		if (TextUtils.isEmpty(FruitShopApplication.getUserInfo().getToken()))
		{
			return;
		}

		RegisterPushParam registerPushParam = new RegisterPushParam();
		// The device type and user type are fixed values here and do not follow the selected login
		// type.
		registerPushParam.setDevicetype("1");
		registerPushParam.setUser_type(1);
		registerPushParam.setToken(FruitShopApplication.getUserInfo().getToken());
		registerPushParam.setPushkey("" + clientid);

		DataService service = ServiceClient.getService(DataService.class, LoginActivity.this);
		// The outcome is only logged, so a failed push registration does not affect the login that
		// triggered it.
		ServiceClient.setResponeHandle(service.registerPush(CommonUtil.getMapParams(registerPushParam)), new ResponeHandle()
		{
			@Override
			public void onSuccess(String msg, Object multidata)
			{
				LogUtils.debug(msg);
			}

			@Override
			public void onError(String errorMsg)
			{
				LogUtils.debug(errorMsg);
			}

			@Override
			public void onDismiss()
			{

			}
		});
	}
}
