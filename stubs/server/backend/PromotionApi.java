// Backend stand-in for the merchant app's server: paid promotions (推广). A plan promotes
// one goods item of a shop with a self-buy and a share commission rate (percent of the goods price)
// between two dates. statues 1 (已申请) is approved by the platform when its start date arrives and
// becomes 2 (已推广); the end date or a cancel makes it 0 (未推广). Each promoted stretch is kept with
// the rates it ran at, and the spending (推广支出) is computed from those stretches and the promoted
// goods' sales of the seed's "promotions" section (buyers' orders placed through a promoter:
// type 0 self-buy, 1 share). Dates in that section may be written "today-3" / "today+30".
// Paging here: havemore 0 = more pages, 1 = last page (the app's reading for these endpoints).
package backend;

import static backend.BackendServer.err;
import static backend.BackendServer.map;

import backend.BackendServer.Req;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class PromotionApi {
    static final String[] STATUES_NAMES = {"未推广", "已申请", "已推广"};
    static final String[] ORDER_TYPE_NAMES = {"自购赚", "分享赚"};
    static final String[] ORDER_STATE_NAMES = {"待收货", "已完成"};

    /** One promoted stretch of a plan, with the price and rates it ran at; until null = still running. */
    static class Period {
        String from, until;
        Double price, buyRate, shareRate;
    }

    static class Plan {
        long id, shopid, goodsId, promotionOrderId; // promotionOrderId: its spending record, 0 before any
        String goodsName, startDate, endDate;
        double goodsPrice, buyRate, shareRate;
        Long pic;
        int statues;
        boolean deleted;                            // gone from the plan list; its spending record stays
        List<Period> periods = new ArrayList<>();
    }

    /** A buyer's order of a promoted goods item placed through a promoter. */
    static class Sale {
        long shopid, goodsId;
        String date, time, orderNum;
        int count, type, state;
    }

    /** The fields used here of a platformGoods row of the seed's "goods" section (GoodsApi's catalogue). */
    static class PlatformGoods {
        long dataid;
        String name;
        double price;
        Long pic;
    }

    static class GoodsSection {
        List<PlatformGoods> platformGoods = new ArrayList<>();
    }

    static class Section {
        double maxRateSum;
        List<Plan> plans = new ArrayList<>();
        List<Sale> sales = new ArrayList<>();
    }

    private final BackendServer srv;
    private final State st;
    private final Section data;
    private final List<PlatformGoods> platformGoods;
    private long nextPlanId;

    PromotionApi(BackendServer srv) {
        this.srv = srv;
        this.st = srv.state;
        this.data = srv.seed("promotions", Section.class);
        GoodsSection goods = srv.seed("goods", GoodsSection.class);
        this.platformGoods = goods == null ? new ArrayList<>() : goods.platformGoods;
        for (Plan p : data.plans) {
            snapshot(p, goods(p.goodsId));
            p.startDate = day(p.startDate);
            p.endDate = day(p.endDate);
            for (Period r : p.periods) {
                r.from = day(r.from);
                r.until = r.until == null ? null : day(r.until);
                if (r.price == null) r.price = p.goodsPrice;
                if (r.buyRate == null) r.buyRate = p.buyRate;
                if (r.shareRate == null) r.shareRate = p.shareRate;
            }
            if (!p.periods.isEmpty()) p.promotionOrderId = st.nextId();
            nextPlanId = Math.max(nextPlanId, p.id);
        }
        for (int i = 0; i < data.sales.size(); i++) {
            Sale s = data.sales.get(i);
            s.date = day(s.date);
            s.orderNum = String.format("DD%s%05d", s.date.replace("-", ""), i + 1);
        }
        srv.route("shop/promotion/promotionList", this::promotionList);
        srv.route("shop/promotion/getPromotion", q -> view(plan(q, "id")));
        srv.route("shop/promotion/applyPromotion", q -> save(q, null));
        srv.route("shop/promotion/editPromotion", q -> save(q, plan(q, "id")));
        srv.route("shop/promotion/cancelPromotion", this::cancelPromotion);
        srv.route("shop/promotion/deletePromotion", this::deletePromotion);
        srv.route("shop/promotion/listPromotionRecord", this::listPromotionRecord);
        srv.route("shop/promotion/deletePromotionRecord", this::deletePromotionRecord);
        srv.route("shop/promotion/detailPromotionRecord", this::detailPromotionRecord);
        srv.route("shop/promotion/detailPromotionRecord2", this::detailPromotionRecord2);
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    /** "today", "today-3", "today+30" or a yyyy-MM-dd date -> yyyy-MM-dd. */
    private static String day(String s) {
        if (!s.startsWith("today")) return s;
        return LocalDate.now().plusDays(s.length() > 5 ? Long.parseLong(s.substring(5).replace("+", "")) : 0).toString();
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Moves every plan on with the calendar: approval on the start date, the end after the end date. */
    private void sync() {
        String today = today();
        for (Plan p : data.plans) {
            if (p.statues == 1 && p.startDate.compareTo(today) <= 0) {
                Period r = new Period();
                r.from = p.startDate;
                r.price = p.goodsPrice;
                r.buyRate = p.buyRate;
                r.shareRate = p.shareRate;
                if (p.periods.isEmpty()) p.promotionOrderId = st.nextId();
                p.periods.add(r);
                p.statues = 2;
            }
            if (p.statues == 2 && p.endDate.compareTo(today) < 0) {
                p.periods.get(p.periods.size() - 1).until = p.endDate;
                p.statues = 0;
            }
        }
    }

    private Plan plan(Req q, String key) {
        sync();
        long id = q.id(key, "请选择推广");
        for (Plan p : data.plans) if (p.id == id && !p.deleted) return p;
        throw err("推广不存在");
    }

    private State.Shop shop(Req q) {
        State.Shop s = st.shop(q.id("shopid", "店铺不存在"));
        if (s == null) throw err("店铺不存在");
        return s;
    }

    /** The period's last promoted day so far. */
    private static String last(Plan p, Period r) {
        String end = r.until != null ? r.until : p.endDate, today = today();
        return end.compareTo(today) < 0 ? end : today;
    }

    /** The period of p that covers this sale, or null when the goods was not promoted that day. */
    private static Period periodOf(Plan p, Sale s) {
        if (s.shopid != p.shopid || s.goodsId != p.goodsId) return null;
        for (Period r : p.periods) {
            if (s.date.compareTo(r.from) >= 0 && s.date.compareTo(last(p, r)) <= 0) return r;
        }
        return null;
    }

    private static double commission(Period r, Sale s) {
        return round2(s.count * r.price * (s.type == 0 ? r.buyRate : r.shareRate) / 100);
    }

    /** The app's Promotion bean. */
    private Map<String, Object> view(Plan p) {
        double total = 0, today = 0;
        int sold = 0;
        String day = today();
        for (Sale s : data.sales) {
            Period r = periodOf(p, s);
            if (r == null) continue;
            total += commission(r, s);
            if (s.date.equals(day)) today += commission(r, s);
            sold += s.count;
        }
        return map("id", p.id, "promotionOrderId", p.promotionOrderId, "goodsId", p.goodsId, "goodsName", p.goodsName,
                "goodsImg", srv.fileUrl(p.pic), "goodsPrice", p.goodsPrice, "goodsSellCount", sold,
                "buyRate", p.buyRate, "shareRate", p.shareRate,
                "buyAmount", round2(p.goodsPrice * p.buyRate / 100), "shareAmount", round2(p.goodsPrice * p.shareRate / 100),
                "totalAmount", round2(total), "todayAmount", round2(today), "startDate", p.startDate, "endDate", p.endDate,
                "sort", p.id, "statues", p.statues, "statuesName", STATUES_NAMES[p.statues], "isPromotion", p.deleted ? 0 : 1);
    }

    /** A page of rows as {havemore, listKey} with these endpoints' havemore (0 = more pages). */
    private Map<String, Object> page(Req q, String listKey, List<?> rows) {
        Map<String, Object> m = srv.page(q, listKey, rows);
        m.put("havemore", (int) m.get("havemore") == 1 ? 0 : 1);
        return m;
    }

    /** The shop's plans, newest first, optionally of one statues. */
    private Object promotionList(Req q) {
        State.Account a = q.account();
        State.Shop s = shop(q);
        if (!st.shopsOf(a).containsValue(s.shopid)) throw err("店铺不存在");
        sync();
        String statues = q.str("statues");
        List<Object> rows = new ArrayList<>();
        for (Plan p : newestFirst()) {
            if (p.shopid == s.shopid && !p.deleted && (statues == null || p.statues == (int) q.num("statues", 0))) rows.add(view(p));
        }
        return page(q, "promotionList", rows);
    }

    private List<Plan> newestFirst() {
        List<Plan> plans = new ArrayList<>(data.plans);
        plans.sort(Comparator.comparingLong((Plan p) -> p.id).reversed());
        return plans;
    }

    /** applyPromotion (plan == null) and editPromotion: the goods, rates and dates, sent for review. */
    private Object save(Req q, Plan plan) {
        sync();
        State.Shop s = shop(q);
        if (plan != null && plan.shopid != s.shopid) throw err("推广不存在");
        if (plan != null && plan.statues == 2) throw err("推广中的计划不能编辑，请先取消推广");
        long goodsId = q.id("goodsId", "请选择商品");
        PlatformGoods goods = goods(goodsId);
        double buy = q.num("buyRate", -1), share = q.num("shareRate", -1);
        if (buy < 0 || share < 0) throw err(buy < 0 ? "请输入自购赚比例" : "请输入分享赚比例");
        if (buy > 100 || share > 100) throw err("佣金比例应在0-100之间");
        if (buy + share <= 0) throw err("请设置佣金比例");
        if (buy + share > data.maxRateSum) throw err("自购赚与分享赚比例之和不能超过" + (int) data.maxRateSum + "%");
        String start = date(q, "startDate", "请选择开始时间"), end = date(q, "endDate", "请选择结束时间");
        if (start.compareTo(today()) < 0) throw err("开始时间不能早于今天");
        if (end.compareTo(start) < 0) throw err("结束时间不能小于开始时间");
        for (Plan p : data.plans) {
            if (p != plan && p.shopid == s.shopid && p.goodsId == goodsId && p.statues != 0) {
                throw err("该商品已在推广计划中");
            }
        }
        if (plan == null) {
            plan = new Plan();
            plan.id = ++nextPlanId;
            plan.shopid = s.shopid;
            data.plans.add(plan);
        }
        snapshot(plan, goods);
        plan.buyRate = buy;
        plan.shareRate = share;
        plan.startDate = start;
        plan.endDate = end;
        plan.statues = 1;
        sync();
        q.msg = plan.statues == 2 ? "申请成功，推广已开始" : "申请已提交，将于" + start + "开始推广";
        return view(plan);
    }

    private static String date(Req q, String key, String missing) {
        String v = q.need(key, missing);
        try {
            return LocalDate.parse(v).toString();
        } catch (DateTimeParseException e) {
            throw err("时间格式不正确");
        }
    }

    /** The plan keeps the goods as it was when applied for. */
    private static void snapshot(Plan p, PlatformGoods g) {
        p.goodsId = g.dataid;
        p.goodsName = g.name;
        p.goodsPrice = g.price;
        p.pic = g.pic;
    }

    /** The platform goods item a shop sells (getGoodsList's dataid), from the goods area's seed section. */
    private PlatformGoods goods(long goodsId) {
        for (PlatformGoods g : platformGoods) if (g.dataid == goodsId) return g;
        throw err("商品不存在");
    }

    private Object cancelPromotion(Req q) {
        Plan p = plan(q, "id");
        if (p.statues == 0) throw err("该商品未在推广中");
        if (p.statues == 2) p.periods.get(p.periods.size() - 1).until = today();
        q.msg = p.statues == 2 ? "已取消推广" : "已取消申请";
        p.statues = 0;
        return map();
    }

    private Object deletePromotion(Req q) {
        Plan p = plan(q, "id");
        if (p.statues != 0) throw err("请先取消推广再删除");
        if (p.periods.isEmpty()) data.plans.remove(p);
        else p.deleted = true;
        q.msg = "删除成功";
        return map();
    }

    /** The shop's spending records: one per plan that has been promoted, newest first. */
    private Object listPromotionRecord(Req q) {
        State.Shop s = shop(q);
        sync();
        List<Object> rows = new ArrayList<>();
        for (Plan p : newestFirst()) if (p.shopid == s.shopid && !p.periods.isEmpty()) rows.add(view(p));
        return page(q, "promotionList", rows);
    }

    private Object deletePromotionRecord(Req q) {
        sync();
        long id = q.id("id", "请选择支出记录");
        for (Plan p : data.plans) {
            if (p.promotionOrderId == id && !p.periods.isEmpty()) {
                if (p.statues == 2) throw err("推广中的商品不能删除支出记录");
                p.periods.clear();
                p.promotionOrderId = 0;
                if (p.deleted) data.plans.remove(p);
                q.msg = "删除成功";
                return map();
            }
        }
        throw err("支出记录不存在");
    }

    /** The plan behind a spending record (also a plan deleted from the plan list). */
    private Plan recordPlan(Req q) {
        sync();
        long id = q.id("id", "请选择推广");
        for (Plan p : data.plans) if (p.id == id && !p.periods.isEmpty()) return p;
        throw err("支出记录不存在");
    }

    /** Every promoted day of the plan, newest first, with that day's spending. */
    private Object detailPromotionRecord(Req q) {
        Plan p = recordPlan(q);
        List<String> days = new ArrayList<>();
        for (Period r : p.periods) {
            for (LocalDate d = LocalDate.parse(r.from); d.toString().compareTo(last(p, r)) <= 0; d = d.plusDays(1)) {
                if (!days.contains(d.toString())) days.add(d.toString());
            }
        }
        days.sort(Comparator.reverseOrder());
        List<Object> rows = new ArrayList<>();
        for (String d : days) {
            double amount = 0;
            for (Sale s : data.sales) {
                Period r = periodOf(p, s);
                if (r != null && s.date.equals(d)) amount += commission(r, s);
            }
            rows.add(map("date", d, "amount", String.format("%.2f", amount)));
        }
        return page(q, "promotionRecordList", rows);
    }

    /** The promoted orders of one day, the asked type (orderBy 0 self-buy, 1 share) first, latest first. */
    private Object detailPromotionRecord2(Req q) {
        Plan p = recordPlan(q);
        String date = date(q, "date", "请选择日期");
        int first = (int) q.num("orderBy", 0);
        List<Sale> found = new ArrayList<>();
        for (Sale s : data.sales) if (s.date.equals(date) && periodOf(p, s) != null) found.add(s);
        found.sort(Comparator.comparingInt((Sale s) -> s.type == first ? 0 : 1)
                .thenComparing((Sale s) -> s.time, Comparator.reverseOrder()));
        List<Object> rows = new ArrayList<>();
        for (Sale s : found) {
            Period r = periodOf(p, s);
            rows.add(map("orderNum", s.orderNum, "orderDateTime", s.date + " " + s.time, "goodsName", p.goodsName,
                    "goodsImg", srv.fileUrl(p.pic), "amount", String.format("%.2f", s.count * r.price),
                    "orderStatues", s.state, "orderStatuesName", ORDER_STATE_NAMES[s.state],
                    "promotionAmount", commission(r, s), "promotionOrderType", s.type,
                    "promotionOrderTypeName", ORDER_TYPE_NAMES[s.type]));
        }
        return page(q, "promotionRecord2List", rows);
    }
}
