// Backend stand-in for the merchant app's server: shared coupons: the coupons a shop
// creates (applying, on shelf, off shelf) with their statistics, the coupons customers took (looked
// up and used once by code), customers' complaints about them, the rules page, and the coupon tab's
// unread count (getHasInfoCount). State is the seed's "coupons" section, kept in this class. The
// settle-in plans and payment (getSettleinRule, paySettlein) are MoneyApi's.
package backend;

import static backend.BackendServer.err;
import static backend.BackendServer.map;

import backend.BackendServer.Req;
import backend.State.Shop;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CouponApi {
    static final int APPLYING = 0, ON_SHELF = 1, OFF_SHELF = 2;
    static final int TYPE_COUPON = 1, TYPE_ENTITY = 2;

    /** A shop's shared coupon. Times are "yyyy-MM-dd HH:mm:ss"; the end day is the last day of use. */
    static class Coupon {
        long dataid, shopid;
        String name, detail, startTime, endTime, addtime, limitCount = "1";
        int type = TYPE_COUPON, state, postCount;
        double needPrice, disPrice;
        Long pic;
        boolean deleted;
    }

    /** A coupon a customer took (orderid), its code, its use and the customer's complaint about it. */
    static class CustomerCoupon {
        long orderid, dataid;
        String code, name, phone, addtime, useTime;
        boolean used;
        int complaint_state;                 // 0 none, 1 open, 2 handled
        String complaint_content, complaint_time, handle_time;
    }

    static class Seed {
        State.Agreement shareRule;
        List<Coupon> list = new ArrayList<>();
        List<CustomerCoupon> customerCoupons = new ArrayList<>();
    }

    private final BackendServer srv;
    private final State st;
    private final Seed data;

    CouponApi(BackendServer srv) {
        this.srv = srv;
        this.st = srv.state;
        Seed seed = srv.seed("coupons", Seed.class);
        this.data = seed == null ? new Seed() : seed;
        srv.route("shop/share/couponList", this::couponList);
        srv.route("shop/share/shareCouponInfo", q -> map("shareCouponInfo", view(coupon(q))));
        srv.route("shop/share/addCoupon", q -> {
            Shop s = q.shop();
            Coupon c = new Coupon();
            c.dataid = st.nextId();
            c.shopid = s.shopid;
            c.addtime = srv.now();
            fill(q, s, c, 1);
            c.state = APPLYING;
            data.list.add(c);
            q.msg = "创建成功，请等待平台审核";
            return map("dataid", c.dataid);
        });
        srv.route("shop/share/editCoupon", q -> {
            Shop s = q.shop();
            Coupon c = coupon(q);
            if (c.state == ON_SHELF) throw err("上架中的共享券不能编辑，请先下架");
            fill(q, s, c, Math.max(1, taken(c)));
            c.state = APPLYING;
            q.msg = "修改成功，请等待平台审核";
            return map("dataid", c.dataid);
        });
        srv.route("shop/share/delShareCoupon", q -> {
            Coupon c = coupon(q);
            if (c.state == ON_SHELF) throw err("上架中的共享券不能删除，请先下架");
            c.deleted = true;
            q.msg = "删除成功";
            return map();
        });
        srv.route("shop/share/shelfShareCoupon", this::shelfShareCoupon);
        srv.route("shop/share/shareRule", q -> {
            q.account();
            State.Agreement r = data.shareRule;
            return map("title", r == null ? "" : r.title, "content", r == null ? "" : r.content);
        });
        srv.route("shop/share/couponComplaintList", q -> {
            Shop s = q.shop();
            List<CustomerCoupon> open = new ArrayList<>();
            for (CustomerCoupon cc : data.customerCoupons) {
                Coupon c = byId(cc.dataid);
                if (c != null && c.shopid == s.shopid && cc.complaint_state == 1) open.add(cc);
            }
            open.sort(Comparator.comparing((CustomerCoupon cc) -> cc.complaint_time).reversed());
            List<Object> rows = new ArrayList<>();
            for (CustomerCoupon cc : open) {
                Coupon c = byId(cc.dataid);
                rows.add(map("orderid", cc.orderid, "code", cc.code, "dataid", c.dataid, "couponName", c.name,
                        "picurl", srv.fileUrl(c.pic), "name", cc.name, "phone", cc.phone,
                        "content", cc.complaint_content, "addtime", cc.complaint_time, "state", cc.complaint_state));
            }
            return map("complaintList", rows);
        });
        srv.route("shop/share/complaintHandle", q -> {
            CustomerCoupon cc = customerCoupon(q.shop(), q.id("orderid", "请选择投诉"));
            if (cc == null || cc.complaint_state == 0) throw err("投诉不存在");
            if (cc.complaint_state != 1) throw err("该投诉已处理");
            cc.complaint_state = 2;
            cc.handle_time = srv.now();
            q.msg = "投诉已处理";
            return map();
        });
        srv.route("shop/share/getCouponByCode", q -> map("couponInfo", customerView(byCode(q))));
        srv.route("shop/share/useCoupon", q -> {
            CustomerCoupon cc = byCode(q);
            Coupon c = byId(cc.dataid);
            String today = srv.now().substring(0, 10);
            if (cc.used) throw err("该券已于" + cc.useTime + "使用");
            if (today.compareTo(day(c.startTime)) < 0) throw err("该券未到使用时间");
            if (today.compareTo(day(c.endTime)) > 0) throw err("该券已过期");
            cc.used = true;
            cc.useTime = srv.now();
            q.msg = "核销成功";
            return map("couponInfo", customerView(cc));
        });
        srv.route("shop/user/getHasInfoCount", q -> {
            Shop s = q.shop();
            int open = 0;
            for (CustomerCoupon cc : data.customerCoupons) {
                Coupon c = byId(cc.dataid);
                if (c != null && c.shopid == s.shopid && cc.complaint_state == 1) open++;
            }
            return map("hasInfoCount", map("hasNotHandleShareCommplaintCount", open));
        });
    }

    private Object couponList(Req q) {
        Shop s = q.shop();
        String state = q.str("state");
        if (state != null && !state.matches("[012](\\.0)?")) throw err("状态不正确");
        List<Coupon> found = new ArrayList<>();
        for (Coupon c : data.list) {
            if (c.shopid != s.shopid || c.deleted) continue;
            if (state != null && c.state != (int) q.num("state", 0)) continue;
            found.add(c);
        }
        found.sort(Comparator.comparing((Coupon c) -> c.addtime).reversed());
        List<Object> rows = new ArrayList<>();
        for (Coupon c : found) rows.add(view(c));
        return map("couponList", rows);
    }

    /**
     * state "1" puts a coupon on shelf (from applying or off shelf: the platform's review has no
     * screen of its own here, this call stands in for its approval), "2" takes it off shelf.
     */
    private Object shelfShareCoupon(Req q) {
        Coupon c = coupon(q);
        String state = q.need("state", "请选择上架或下架");
        if (state.matches("1(\\.0)?")) {
            if (c.state == ON_SHELF) throw err("共享券已上架");
            if (srv.now().substring(0, 10).compareTo(day(c.endTime)) > 0) throw err("共享券已过期，不能上架");
            c.state = ON_SHELF;
            q.msg = "上架成功";
        } else if (state.matches("2(\\.0)?")) {
            if (c.state != ON_SHELF) throw err("只有上架中的共享券可以下架");
            c.state = OFF_SHELF;
            q.msg = "下架成功";
        } else {
            throw err("状态不正确");
        }
        return map();
    }

    /** Sets the fields addCoupon and editCoupon send, after checking them all (nothing changes on an error). */
    private void fill(Req q, Shop s, Coupon c, int minCount) {
        int count = (int) q.num("count", 0);
        if (!q.has("count")) throw err("请输入发放数量");
        if (count <= 0) throw err("发放数量须大于0");
        if (count < minCount) throw err("发放数量不能少于已兑换的" + minCount + "张");
        String name = q.need("name", "请输入优惠券名称");
        String start = time(q.need("starttime", "请选择开始时间")), end = time(q.need("endtime", "请选择结束时间"));
        if (start.compareTo(end) > 0) throw err("选择结束时间不能小于开始时间");
        int type = (int) q.num("type", TYPE_COUPON);
        if (type != TYPE_COUPON && type != TYPE_ENTITY) throw err("券类型不正确");
        if (type == TYPE_ENTITY && s.type != 2) throw err("只有其他行业商家可以发放实物券");
        double need = 0, dis = 0;
        if (type == TYPE_COUPON) {
            need = q.num("priceNeed", -1);
            dis = q.num("priceDis", -1);
            if (!q.has("priceNeed")) throw err("请输入满足金额");
            if (!q.has("priceDis")) throw err("请输入满减金额");
            if (need <= 0 || dis <= 0) throw err("金额须大于0");
            if (dis >= need) throw err("满减金额须小于满足金额");
        }
        String detail = q.need("detail", "请输入描述内容");
        long pic = (long) q.num("picid", 0);
        if (st.file(pic) == null) throw err("请选择图片");
        c.postCount = count;
        c.name = name;
        c.startTime = start;
        c.endTime = end;
        c.type = type;
        c.needPrice = need;
        c.disPrice = dis;
        c.detail = detail;
        c.pic = pic;
        String limit = q.str("limitCount");
        if (limit != null) c.limitCount = limit;
    }

    /** "yyyy-MM-dd HH:mm:ss" (a bare date is taken at 00:00:00); anything else is refused. */
    private static String time(String v) {
        String t = v.matches("\\d{4}-\\d{2}-\\d{2}") ? v + " 00:00:00" : v;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        f.setLenient(false);
        try {
            if (!t.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")) throw new ParseException(t, 0);
            f.parse(t);
        } catch (ParseException e) {
            throw err("时间格式不正确");
        }
        return t;
    }

    private static String day(String time) {
        return time == null ? "" : time.substring(0, Math.min(10, time.length()));
    }

    /** The coupon named by dataid, of the token's shop and not deleted. */
    private Coupon coupon(Req q) {
        Shop s = q.shop();
        Coupon c = byId(q.id("dataid", "请选择共享券"));
        if (c == null || c.shopid != s.shopid || c.deleted) throw err("共享券不存在");
        return c;
    }

    private Coupon byId(long dataid) {
        for (Coupon c : data.list) if (c.dataid == dataid) return c;
        return null;
    }

    private CustomerCoupon customerCoupon(Shop s, long orderid) {
        for (CustomerCoupon cc : data.customerCoupons) {
            Coupon c = byId(cc.dataid);
            if (cc.orderid == orderid && c != null && c.shopid == s.shopid) return cc;
        }
        return null;
    }

    /** The customer's coupon with the code sent, of one of the token's shop's coupons. */
    private CustomerCoupon byCode(Req q) {
        Shop s = q.shop();
        String code = q.need("code", "请输入券码");
        for (CustomerCoupon cc : data.customerCoupons) {
            if (!code.equalsIgnoreCase(cc.code)) continue;
            Coupon c = byId(cc.dataid);
            if (c == null || c.shopid != s.shopid) throw err("该券不是本店的共享券");
            return cc;
        }
        throw err("券码不存在");
    }

    private int taken(Coupon c) {
        int n = 0;
        for (CustomerCoupon cc : data.customerCoupons) if (cc.dataid == c.dataid) n++;
        return n;
    }

    private int used(Coupon c) {
        int n = 0;
        for (CustomerCoupon cc : data.customerCoupons) if (cc.dataid == c.dataid && cc.used) n++;
        return n;
    }

    /** A coupon as couponList's rows and shareCouponInfo show it; payCount/useCount are counted from the customers' coupons. */
    private Map<String, Object> view(Coupon c) {
        return map("dataid", c.dataid, "state", c.state, "type", c.type, "name", c.name, "picid", c.pic == null ? 0 : c.pic,
                "picurl", srv.fileUrl(c.pic), "needPrice", c.needPrice, "disPrice", c.disPrice, "useDetail", c.detail,
                "postCount", c.postCount, "payCount", taken(c), "useCount", used(c), "limitCount", c.limitCount,
                "startTime", c.startTime, "endTime", c.endTime, "addtime", c.addtime);
    }

    /** A customer's coupon as getCouponByCode shows it; state 0 usable, 1 used, 2 expired, 3 not yet valid. */
    private Map<String, Object> customerView(CustomerCoupon cc) {
        Coupon c = byId(cc.dataid);
        String today = srv.now().substring(0, 10);
        int state = cc.used ? 1 : today.compareTo(day(c.endTime)) > 0 ? 2 : today.compareTo(day(c.startTime)) < 0 ? 3 : 0;
        return map("orderid", cc.orderid, "code", cc.code, "dataid", c.dataid, "name", c.name, "type", c.type,
                "needPrice", c.needPrice, "disPrice", c.disPrice, "picurl", srv.fileUrl(c.pic), "useDetail", c.detail,
                "startTime", c.startTime, "endTime", c.endTime, "userName", cc.name, "phone", cc.phone,
                "addtime", cc.addtime, "state", state, "useTime", cc.useTime == null ? "" : cc.useTime);
    }
}
