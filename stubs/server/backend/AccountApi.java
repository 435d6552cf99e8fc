// Backend stand-in for the merchant app's server: login, registration, verification codes, phone,
// shop types, profile, certification and sub-accounts.
package backend;

import static backend.BackendServer.err;
import static backend.BackendServer.map;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;
import backend.State.Account;
import backend.State.Auth;
import backend.State.Shop;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

class AccountApi {
    static final String[] TYPE_NAMES = {"门店", "直供商", "其他行业", "共享店"};
    // getVcode types: 1 register, 2 reset password, 3 bind phone, 4 new phone, 5 old phone, 6 sub-account
    static final int CODE_REGISTER = 1, CODE_PASSWORD = 2, CODE_BIND = 3, CODE_NEW_PHONE = 4, CODE_OLD_PHONE = 5, CODE_SUB = 6;

    private final BackendServer srv;
    private final State st;

    AccountApi(BackendServer srv) {
        this.srv = srv;
        this.st = srv.state;
        srv.routeMultidata("shop/user/login", this::login);
        srv.routeMultidata("shop/user/autoLogin", q -> enter(q, q.account(), q.account().type, "登录成功"));
        srv.routeMultidata("shop/user/thirtLogin", this::thirtLogin);
        srv.routeMultidata("shop/user/bindPhone", this::bindPhone);
        srv.route("shop/user/openShopByType", this::openShopByType);
        srv.route("shop/user/register", this::register);
        srv.route("shop/common/getVcode", this::getVcode);
        srv.route("shop/user/checkVcode", q -> {
            checkCode(q.need("phone", "请输入手机号码"), (int) q.num("type", 0), q.str("vcode"), false);
            q.msg = "验证成功";
            return map();
        });
        srv.route("shop/user/findPassword", this::findPassword);
        srv.route("shop/user/editPhone", this::editPhone);
        srv.route("api/user/common/registerPush", q -> {
            q.account().pushkey = q.str("pushkey");
            return map();
        });
        srv.route("shop/user/changeShopType", this::changeShopType);
        srv.route("shop/user/getShopUserHasAccount", this::hasAccount);
        srv.route("shop/user/myInfo", this::myInfo);
        srv.route("shop/user/getAuthInfo", this::getAuthInfo);
        srv.route("shop/user/identityAuth", this::identityAuth);
        srv.route("shop/user/updateInfo", this::updateInfo);
        srv.route("shop/user/getAccountList", this::getAccountList);
        srv.route("shop/user/addAccount", this::addAccount);
        srv.route("shop/user/delAccount", this::delAccount);
        srv.route("shop/user/checkPassword", q -> {
            if (!String.valueOf(q.str("password")).equalsIgnoreCase(q.account().pwhash)) throw err("密码错误，请重新输入");
            q.msg = "验证成功";
            return map();
        });
    }

    static boolean needsInvite(int type) {
        return type == 0 || type == 2;
    }

    static int shopType(Req q, int max) {
        int type = (int) q.num("type", -1);
        if (type < 0 || type > max) throw err("请选择商家类型");
        return type;
    }

    static String phone(Req q, String key) {
        String phone = q.need(key, "请输入手机号码");
        if (!phone.matches("1\\d{10}")) throw err("请输入正确的手机号码");
        return phone;
    }

    private void checkCode(String phone, int type, String vcode, boolean use) {
        if (vcode == null) throw err("请输入验证码");
        String code = st.codes.get(phone + "#" + type);
        if (code == null) throw err("请先获取验证码");
        if (!code.equals(vcode)) throw err("验证码错误，请重新输入");
        if (use) st.codes.remove(phone + "#" + type);
    }

    private void checkInvite(int type, String code) {
        if (!needsInvite(type)) return;
        if (code == null) throw err("请输入邀请码");
        if (!st.inviteCodes.contains(code)) throw err("邀请码无效，请核对后重新输入");
    }

    Map<String, Object> user(Account a) {
        Shop s = st.currentShop(a);
        return map("token", a.token, "shopid", s.shopid, "phone", a.phone, "realname", a.realname,
                "shopname", s.shopname, "avatarurl", srv.fileUrl(a.avatar), "managestate", a.managestate,
                "state", a.state, "isstar", State.isstar(s), "wxopenid", a.wxopenid, "wxuninid", a.wxuninid,
                "type", a.type, "shoptime", s.create_time, "settlement_account", st.owner(a).settlement_account);
    }

    /** Logs the account in as the given shop type: UserDetailResult, or 201 when it holds no shop of that type. */
    private Object enter(Req q, Account a, int type, String msg) {
        if (!st.shopsOf(a).containsKey(type)) {
            throw new ApiError(201, "该账号尚未开通" + TYPE_NAMES[type]
                    + (needsInvite(type) ? "，请输入邀请码开通" : "，确认开通吗"), map("userid", a.userid));
        }
        a.type = type;
        if (a.token == null) a.token = srv.newToken();
        q.msg = msg;
        return map("user", user(a), "userid", a.userid, "phonestate", a.phone == null ? 0 : 1);
    }

    private Object login(Req q) {
        String phone = q.need("phone", "请输入手机号码");
        String password = q.need("password", "请输入密码");
        int type = shopType(q, 3);
        Account a = st.accountByPhone(phone);
        if (a == null) throw err("该手机号尚未注册");
        if (!password.equalsIgnoreCase(a.pwhash)) throw err("密码错误，请重新输入");
        if (a.state == 3) throw err("该账号已被停用，请联系客服");
        return enter(q, a, type, "登录成功");
    }

    private Object thirtLogin(Req q) {
        String union = q.str("wxuninid"), open = q.str("wxopenid");
        if (union == null && open == null) throw err("微信授权失败，请重试");
        int type = shopType(q, 3);
        for (Account a : st.accounts) {
            if ((union != null && union.equals(a.wxuninid)) || (union == null && open.equals(a.wxopenid))) {
                if (open != null) a.wxopenid = open;
                return enter(q, a, type, "登录成功");
            }
        }
        q.msg = "请绑定手机号";
        return map("phonestate", 0);
    }

    private Object bindPhone(Req q) {
        String phone = phone(q, "phone");
        String union = q.need("wxuninid", "微信授权失败，请重新登录");
        int type = shopType(q, 3);
        checkCode(phone, CODE_BIND, q.str("vcode"), false);
        Account a = st.accountByPhone(phone);
        if (a == null) throw err("该手机号尚未注册，请先注册");
        if (a.wxuninid != null && !a.wxuninid.equals(union)) throw err("该手机号已绑定其他微信");
        st.codes.remove(phone + "#" + CODE_BIND);
        a.wxuninid = union;
        return enter(q, a, type, "绑定成功");
    }

    private Object openShopByType(Req q) {
        Account a = st.account(q.id("userid", "请先登录"));
        if (a == null) throw err("账号不存在");
        if (a.parent != null) throw err("子账号不能开通店铺，请使用主账户");
        int type = shopType(q, 3);
        if (!a.shops.containsKey(type)) {
            checkInvite(type, q.str("invite_code"));
            a.shops.put(type, newShop(type, a.phone).shopid);
        }
        return enter(q, a, type, "开通成功");
    }

    private Shop newShop(int type, String phone) {
        Shop s = new Shop();
        s.shopid = st.nextId();
        s.type = type;
        s.shopname = TYPE_NAMES[type] + phone.substring(phone.length() - 4);
        s.create_time = srv.now();
        st.shops.add(s);
        return s;
    }

    private Object register(Req q) {
        String phone = phone(q, "phone");
        String password = q.need("password", "请输入密码");
        int type = shopType(q, 2);
        if (st.accountByPhone(phone) != null) throw err("该手机号已注册，请直接登录");
        checkInvite(type, q.str("invite_code"));
        checkCode(phone, CODE_REGISTER, q.str("vcode"), true);
        Account a = new Account();
        a.userid = st.nextId();
        a.phone = phone;
        a.pwhash = password.toLowerCase();
        a.type = type;
        a.shops.put(type, newShop(type, phone).shopid);
        st.accounts.add(a);
        q.msg = "注册成功，请登录";
        return map("userid", a.userid);
    }

    private Object getVcode(Req q) {
        String phone = phone(q, "phone");
        int type = (int) q.num("type", 0);
        boolean known = st.accountByPhone(phone) != null;
        if ((type == CODE_REGISTER || type == CODE_NEW_PHONE || type == CODE_SUB) && known) throw err("该手机号已注册");
        if ((type == CODE_PASSWORD || type == CODE_OLD_PHONE) && !known) throw err("该手机号尚未注册");
        if (type < CODE_REGISTER || type > CODE_SUB) throw err("验证码类型错误");
        String code = String.format("%06d", srv.random.nextInt(1000000));
        st.codes.put(phone + "#" + type, code);
        st.lastCodes.put(phone, code);
        q.msg = "验证码已发送";
        return map("phone", phone, "type", type);
    }

    private Object findPassword(Req q) {
        String phone = phone(q, "phone");
        String password = q.need("password", "请输入新密码");
        Account a = st.accountByPhone(phone);
        if (a == null) throw err("该手机号尚未注册");
        checkCode(phone, CODE_PASSWORD, q.str("vcode"), true);
        a.pwhash = password.toLowerCase();
        a.token = null; // signed out everywhere
        q.msg = "密码重置成功";
        return map();
    }

    private Object editPhone(Req q) {
        Account a = q.account();
        String newPhone = phone(q, "newPhone");
        if (q.str("phone") != null && !q.str("phone").equals(a.phone)) throw err("原手机号不正确");
        if (st.accountByPhone(newPhone) != null) throw err("该手机号已被注册");
        checkCode(newPhone, CODE_NEW_PHONE, q.str("vcode"), true);
        a.phone = newPhone;
        q.msg = "手机号修改成功";
        return map();
    }

    private Object changeShopType(Req q) {
        Account a = q.account();
        int type = shopType(q, 3);
        if (!st.shopsOf(a).containsKey(type)) throw err("您还未开通" + TYPE_NAMES[type]);
        a.type = type;
        q.msg = "切换成功";
        return map("user", user(a));
    }

    /** Read by the app through Map.toString(): titles must hold no , : = { } [ ] ; # / \ " or spaces. */
    private Object hasAccount(Req q) {
        Map<Integer, Long> shops = st.shopsOf(q.account());
        Map<String, Object> account = map();
        String[][] keys = {{"hasStore", "store"}, {"hasWholesaler", "wholesaler"}, null, {"hasShareShop", "shareShop"}};
        for (int type : new int[]{0, 1, 3}) {
            Long id = shops.get(type);
            account.put(keys[type][0], id != null);
            if (id != null) {
                String title = st.shop(id).shopname.replaceAll("[,:={}\\[\\];#/\\\\\"\\s]", "");
                account.put(keys[type][1], map("title", title, "type", type));
            }
        }
        return map("account", account);
    }

    private Object myInfo(Req q) {
        Account a = q.account();
        Shop s = q.shop();
        return map("myInfo", map("shopname", s.shopname, "avatarurl", srv.fileUrl(a.avatar),
                "shopBgurl", srv.fileUrl(s.bg), "isstar", State.isstar(s), "shoptime", s.create_time,
                "phone", a.phone, "cooperationOn", s.cooperationOn, "insuranceOn", s.insuranceOn,
                "insuranceTime", s.insuranceTime, "qrPic", srv.fileUrl(s.qr), "state", a.state,
                "balance", s.balance, "balance_wait", s.balance_wait, "shareCoupomTime", s.shareCoupomTime));
    }

    private Object getAuthInfo(Req q) {
        Auth au = q.shop().auth;
        if (au == null) return map("authInfo", map());
        return map("authInfo", map("shopname", au.shopname, "openday", au.openday, "address", au.address,
                "certificateNo", au.certificateNo, "longitude", au.longitude, "latitude", au.latitude,
                "license_pic", au.license_pic, "license_pic_url", srv.fileUrl(au.license_pic),
                "health_pic", au.health_pic, "health_pic_url", srv.fileUrl(au.health_pic),
                "idcard_pic_front", au.idcard_pic_front, "idcard_pic_front_url", srv.fileUrl(au.idcard_pic_front),
                "idcard_pic_back", au.idcard_pic_back, "idcard_pic_back_url", srv.fileUrl(au.idcard_pic_back),
                "zz_pic", au.zz_pic, "zz_pic_url", srv.fileUrl(au.zz_pic), "state", au.state,
                "refund_reason", au.state == 2 ? au.refund_reason : ""));
    }

    private long picture(Req q, String key, String msg) {
        long id = (long) q.num(key, 0);
        if (st.file(id) == null) throw err(msg);
        return id;
    }

    /** The id of a stored, readable picture sent under key, or 0 with the reason noted. */
    private long document(Req q, String key, String name, List<String> reasons) {
        State.FileEntry f = st.file((long) q.num(key, 0));
        try {
            if (f != null && ImageIO.read(new ByteArrayInputStream(f.data)) != null) return f.id;
        } catch (IOException e) {
            // not a picture: noted below
        }
        reasons.add(f == null ? "未上传" + name : name + "无法识别");
        return 0;
    }

    /**
     * Reviews the submission as the platform's reviewer would, from the data sent: approved (1) when every item is
     * there and holds up, else rejected (2) with the reasons, which getAuthInfo hands back as refund_reason.
     */
    private Object identityAuth(Req q) {
        Shop s = q.shop();
        if (s.auth != null && s.auth.state == 1) throw err("认证已通过，无需重复提交");
        List<String> reasons = new ArrayList<>();
        Auth au = new Auth();
        au.shopname = q.str("shopname");
        au.openday = q.str("openday");
        au.address = q.str("address");
        au.certificateNo = q.str("certificateNo");
        if (au.shopname == null) reasons.add("未填写商家名称");
        if (au.address == null) reasons.add("未填写详细地址");
        if (au.certificateNo == null || !au.certificateNo.matches("[0-9A-HJ-NPQRTUWXY]{18}")) reasons.add("统一社会信用代码不正确");
        try {
            if (LocalDate.parse(String.valueOf(au.openday)).isAfter(LocalDate.now())) reasons.add("开店日期不能晚于今天");
        } catch (DateTimeParseException e) {
            reasons.add("开店日期不正确");
        }
        au.latitude = q.num("latitude", 0);
        au.longitude = q.num("longitude", 0);
        if (au.latitude == 0 || au.longitude == 0) reasons.add("未选择商家位置");
        au.license_pic = document(q, "license_pic", "营业执照", reasons);
        au.health_pic = document(q, "health_pic", "卫生许可证", reasons);
        au.idcard_pic_front = document(q, "idcard_pic_front", "身份证正面照", reasons);
        au.idcard_pic_back = document(q, "idcard_pic_back", "身份证反面照", reasons);
        if (s.type == 1) au.zz_pic = document(q, "zz_pic", "商品资质许可证", reasons);
        Set<String> pictures = new HashSet<>();
        for (long id : new long[]{au.license_pic, au.health_pic, au.idcard_pic_front, au.idcard_pic_back, au.zz_pic}) {
            if (id != 0 && !pictures.add(new String(st.file(id).data, StandardCharsets.ISO_8859_1))) {
                reasons.add("不同证件不能使用同一张照片");
                break;
            }
        }
        au.state = reasons.isEmpty() ? 1 : 2;
        au.refund_reason = String.join("；", reasons);
        s.auth = au;
        q.msg = reasons.isEmpty() ? "认证已通过" : "认证未通过：" + au.refund_reason;
        return map("state", au.state);
    }

    private Object updateInfo(Req q) {
        Account a = q.account();
        if (!"1".equals(q.str("type"))) throw err("暂不支持修改该项资料");
        a.avatar = picture(q, "content", "请先上传头像");
        q.msg = "头像修改成功";
        return map("avatarurl", srv.fileUrl(a.avatar));
    }

    private Account mainAccount(Req q) {
        Account a = q.account();
        if (a.parent != null) throw err("请使用主账户管理");
        return a;
    }

    private Object getAccountList(Req q) {
        Account main = mainAccount(q);
        List<Object> list = new ArrayList<>();
        for (Account a : st.accounts) if (a.parent != null && a.parent == main.userid) list.add(map("userid", a.userid, "phone", a.phone));
        return map("accountList", list);
    }

    private Object addAccount(Req q) {
        Account main = mainAccount(q);
        String phone = phone(q, "phone");
        String password = q.need("password", "请输入密码");
        if (st.accountByPhone(phone) != null) throw err("该手机号已注册");
        if (q.str("vcode") != null) checkCode(phone, CODE_SUB, q.str("vcode"), true);
        Account a = new Account();
        a.userid = st.nextId();
        a.phone = phone;
        a.pwhash = password.toLowerCase();
        a.parent = main.userid;
        a.managestate = 0;
        a.type = main.type;
        st.accounts.add(a);
        q.msg = "添加成功";
        return map("userid", a.userid);
    }

    private Object delAccount(Req q) {
        Account main = mainAccount(q);
        Account sub = st.account(q.id("userid", "请选择要删除的账户"));
        if (sub == null || sub.parent == null || sub.parent != main.userid) throw err("账户不存在");
        st.accounts.remove(sub);
        q.msg = "删除成功";
        return map();
    }
}
