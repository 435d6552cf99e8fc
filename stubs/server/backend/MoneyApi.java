// Backend stand-in: money records, settlement account, insurance and payments (payInsurance,
// paySettlein, getSettleinRule, flowingList, flowingDetail, setSettleAccount, insuranceRule).
// Payment orders are issued unpaid and stay unpaid: no payment service answers here, so nothing is
// ever marked paid.
package backend;

import static backend.BackendServer.err;
import static backend.BackendServer.map;

import backend.BackendServer.Req;
import backend.State.Account;
import backend.State.Rule;
import backend.State.Shop;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class MoneyApi {
    static final int PAY_ALI = 1, PAY_WECHAT = 2;

    /** One money record of a shop; money < 0 is money out. */
    static class Flowing {
        long dataid, shopid;
        double money;
        String type_str, time_str, ordernum, remark;
    }

    /** A payment order handed to a payment SDK; state stays "unpaid". */
    static class Payment {
        String ordernum, kind, state = "unpaid", addtime;
        long shopid, ruleid;
        int payType;
        double money;
    }

    /** The seed's "money" section. */
    static class Seed {
        List<Flowing> flowings = new ArrayList<>();
        List<Rule> settleinRules = new ArrayList<>();
        Map<String, String> insuranceRule;
    }

    private final BackendServer srv;
    private final State st;
    private final Seed data;
    final List<Payment> payments = new ArrayList<>();

    MoneyApi(BackendServer srv) {
        this.srv = srv;
        this.st = srv.state;
        Seed seed = srv.seed("money", Seed.class);
        this.data = seed == null ? new Seed() : seed;
        srv.route("shop/user/flowingList", this::flowingList);
        srv.route("shop/user/flowingDetail", this::flowingDetail);
        srv.route("shop/user/setSettleAccount", this::setSettleAccount);
        srv.route("shop/user/insuranceRule", q -> {
            q.account();
            return data.insuranceRule == null ? map("title", "", "content", "") : data.insuranceRule;
        });
        srv.route("shop/user/payInsurance", q -> pay(q, "insurance", rule(st.insuranceRules, q, "请选择保险方案"), "商家保险"));
        srv.route("shop/share/getSettleinRule", q -> {
            q.account();
            return map("rList", data.settleinRules);
        });
        srv.route("shop/share/paySettlein", q -> pay(q, "settlein", rule(data.settleinRules, q, "请选择入驻方案"), "共享合作入驻"));
    }

    private List<Flowing> flowings(Shop s) {
        List<Flowing> rows = new ArrayList<>();
        for (Flowing f : data.flowings) if (f.shopid == s.shopid) rows.add(f);
        rows.sort(Comparator.comparing((Flowing f) -> f.time_str).reversed());
        return rows;
    }

    private Object flowingList(Req q) {
        Shop s = q.shop();
        List<Object> rows = new ArrayList<>();
        for (Flowing f : flowings(s)) rows.add(map("dataid", f.dataid, "money", f.money, "type_str", f.type_str, "time_str", f.time_str));
        Map<String, Object> page = srv.page(q, "flowingList", rows);
        page.put("balance", s.balance);
        page.put("balance_wait", s.balance_wait);
        return page;
    }

    private Object flowingDetail(Req q) {
        Shop s = q.shop();
        long id = q.id("dataid", "请选择流水记录");
        for (Flowing f : data.flowings) {
            if (f.dataid == id && f.shopid == s.shopid) {
                return map("dataid", f.dataid, "money", f.money, "type_str", f.type_str, "time_str", f.time_str,
                        "ordernum", f.ordernum == null ? "" : f.ordernum, "remark", f.remark == null ? "" : f.remark);
            }
        }
        throw err("流水记录不存在");
    }

    private Object setSettleAccount(Req q) {
        Account a = q.account();
        if (a.parent != null) throw err("请使用主账户管理");
        String account = q.need("settlement_account", "请输入结算账户");
        if (account.length() > 50) throw err("结算账户格式不正确");
        a.settlement_account = account;
        q.msg = "结算账户设置成功";
        return map("settlement_account", account);
    }

    private static Rule rule(List<Rule> rules, Req q, String msg) {
        long id = q.id("ruleid", msg);
        for (Rule r : rules) if (r.dataid == id) return r;
        throw err("该方案不存在");
    }

    /**
     * Issues an unpaid payment order for the plan and answers what the app hands to the payment SDK
     * (WxPayBean): pay_type 1 an Alipay order string in pay_model.body, 2 WeChat's PayReq fields.
     */
    private Object pay(Req q, String kind, Rule r, String subject) {
        Shop s = q.shop();
        int payType = (int) q.num("payType", 0);
        if (payType != PAY_ALI && payType != PAY_WECHAT) throw err("请选择支付方式");
        Payment p = new Payment();
        p.ordernum = "PAY" + srv.now().replaceAll("\\D", "") + st.nextId();
        p.kind = kind;
        p.addtime = srv.now();
        p.shopid = s.shopid;
        p.ruleid = r.dataid;
        p.payType = payType;
        p.money = r.money;
        payments.add(p);
        String amount = String.format("%.2f", r.money);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, Object> model;
        if (payType == PAY_ALI) {
            String biz = srv.gson.toJson(map("out_trade_no", p.ordernum, "total_amount", amount,
                    "subject", subject + "-" + r.name, "product_code", "QUICK_MSECURITY_PAY"));
            String unsigned = "app_id=stand-in&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&timestamp=" + enc(p.addtime) + "&version=1.0";
            // The sign is only an MD5 of the unsigned string, and no sign_type is sent. Alipay's
            // app payment expects an RSA or RSA2 signature made with the merchant's private key,
            // so the Alipay SDK cannot complete a payment from this body.
            model = map("body", unsigned + "&sign=" + State.md5(unsigned));
        } else {
            String nonce = State.md5(p.ordernum).substring(0, 16);
            // The prepay id is made up locally from the order number and the time. In WeChat Pay a
            // prepayid is issued by its unified order API, so the WeChat SDK cannot complete a
            // payment from these fields.
            String prepay = "wx" + State.md5(p.ordernum + timestamp).substring(0, 30);
            model = map("appid", "WECHAT_APP_ID", "partnerid", "stand-in", "prepayid", prepay,
                    "noncestr", nonce, "timestamp", timestamp,
                    "sign", State.md5(prepay + nonce + timestamp).toUpperCase());
        }
        q.msg = "订单已生成，请支付";
        return map("pay_type", payType, "ordernum", p.ordernum, "money", r.money, "data", map("pay_model", model));
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
