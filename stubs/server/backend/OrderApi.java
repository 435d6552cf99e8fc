// Backend stand-in for the merchant app's server: customers' orders of the shop (hall, in progress,
// completed), dispatch, refunds, complaints and reviews.
package backend;

import static backend.BackendServer.err;
import static backend.BackendServer.map;
import static backend.State.*;

import backend.BackendServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class OrderApi {
    static final String[] COMPLAINT_STR = {"", "", "商家已同意", "已驳回", "退款中", "退款成功", "退款失败"};
    static final String[] ORIGIN_NAMES = {"普通订单", "普通订单", "全国订单", "预售订单"};

    private final BackendServer srv;
    private final State st;

    OrderApi(BackendServer srv) {
        this.srv = srv;
        this.st = srv.state;
        srv.route("shop/order/acceptList", q -> map("orderList", rows(q.shop(), o -> o.state == HALL)));
        srv.route("shop/order/ingOrderList", q -> srv.page(q, "orderList", rows(q.shop(), o -> o.state == PENDING || o.state == ING)));
        srv.route("shop/order/overOrderList", q -> srv.page(q, "orderList", rows(q.shop(), o -> o.state >= DONE)));
        srv.route("shop/order/complaintOrderList", q -> srv.page(q, "orderList", rows(q.shop(), o -> o.complaint_state == 1)));
        srv.route("shop/order/refreshComplaintCount", q -> map("message_count", rows(q.shop(), o -> o.complaint_state == 1).size()));
        srv.route("shop/order/orderDetail", q -> map("orderInfo", view(order(q))));
        srv.route("shop/order/acceptOrderDetail", q -> map("orderInfo", view(order(q))));
        srv.route("shop/order/acceptOrder", this::acceptOrder);
        srv.route("shop/order/cancelOrder", this::cancelOrder);
        srv.route("shop/order/orderSend", this::orderSend);
        srv.route("shop/order/confirmReceiving", this::confirmReceiving);
        srv.route("shop/order/refundOrder", this::refundOrder);
        srv.route("shop/order/complaintHandle", this::complaintHandle);
        srv.route("shop/order/commentList", this::commentList);
        srv.route("shop/order/replayComment", this::replayComment);
    }

    private Order order(Req q) {
        Shop s = q.shop();
        Order o = st.order(q.id("orderid", "请选择订单"));
        if (o == null || o.shopid != s.shopid) throw err("订单不存在");
        return o;
    }

    /** The shop's orders matching p, newest first, as the app's OrderItemInfo/OrderInfo. */
    private List<Object> rows(Shop s, Predicate<Order> p) {
        List<Order> found = new ArrayList<>();
        for (Order o : st.orders) if (o.shopid == s.shopid && p.test(o)) found.add(o);
        found.sort(Comparator.comparing((Order o) -> o.addtime).reversed());
        List<Object> rows = new ArrayList<>();
        for (Order o : found) rows.add(view(o));
        return rows;
    }

    private Map<String, Object> view(Order o) {
        List<Object> goods = new ArrayList<>();
        int count = 0;
        for (Goods g : o.goods) {
            List<Object> subs = new ArrayList<>();
            for (Sub sub : g.sub) subs.add(map("name", sub.name, "picurl", srv.fileUrl(sub.pic)));
            goods.add(map("goodsid", g.goodsid, "name", g.name, "pic_url", srv.fileUrl(g.pic), "price", g.price,
                    "buy_count", g.buy_count, "desc", g.refunded ? (g.desc == null ? "" : g.desc) + "（已退款）" : g.desc, "subGoodsList", subs));
            count += g.buy_count;
        }
        List<String> pics = new ArrayList<>();
        for (Long id : o.complaint_pics) pics.add(srv.fileUrl(id));
        double price = goodsTotal(o.goods);
        double real = Math.max(0, Math.round((price + o.send_price - o.couponprice) * 100) / 100.0);
        return map("orderid", o.orderid, "userid", o.userid, "name", o.name, "phone", o.phone, "sex", o.sex,
                "addtime_str", o.addtime, "address_str", o.address, "ordernum", o.ordernum, "goods_count", count,
                "eat_state", o.eat_state, "state", o.state, "price", price, "real_price", real, "payprice", real,
                "send_price", o.send_price, "couponprice", o.couponprice, "want_time", o.want_time,
                "complaint_state", o.complaint_state, "complaint_state_str", COMPLAINT_STR[o.complaint_state],
                "complaint_content", o.complaint_content, "complaint_piclist", pics, "complaint_reply", o.complaint_reply,
                "rider_type", o.rider_type, "phone_state", o.phone_state, "rider_name", o.rider_name,
                "rider_phone", o.rider_phone, "origin", o.origin, "originName", ORIGIN_NAMES[o.origin],
                "delivery_id", o.delivery_id, "promotionShareAmount", o.promotionShareAmount,
                "promotionBuyAmount", o.promotionBuyAmount, "acceptDistance", o.acceptDistance, "refund_money", o.refund_money,
                "message", o.message, "invoice_type", o.invoice_type, "invoice_company", o.invoice_company,
                "invoice_number", o.invoice_number, "goodsList", goods);
    }

    private Object acceptOrder(Req q) {
        Order o = order(q);
        if (o.state != HALL) throw err("该订单已处理，请刷新后查看");
        if ("1".equals(q.shop().state)) throw err("店铺已暂停营业，请先开启营业");
        o.state = PENDING;
        q.msg = "接单成功";
        return map();
    }

    private Object cancelOrder(Req q) {
        Order o = order(q);
        if (o.state != HALL) throw err("该订单已接单，无法取消");
        o.cancel_reason = q.need("message", "请选择取消原因");
        o.state = CANCELLED;
        q.msg = "订单已取消";
        return map();
    }

    private Object orderSend(Req q) {
        Order o = order(q);
        if (o.state != PENDING) throw err("该订单当前不能配送");
        switch (q.need("send_type", "请选择配送方式")) {
            case "2":
                o.rider_type = 2;
                q.msg = "已安排商家配送";
                break;
            case "3":
                if (o.rider_type != 3) throw err("该订单不是自提订单");
                q.msg = "已通知买家到店自提";
                break;
            case "4":
                o.delivery_id = q.need("order_number", "快递单号不能为空");
                o.rider_type = 4;
                q.msg = "快递信息已提交";
                break;
            case "1":
            case "5":
                // Calling a rider for type 1 or 5 contacts no delivery platform. One of the seeded
                // riders is picked by order id modulo the rider count, so the same order always
                // gets the same rider.
                Rider r = st.riders.get((int) (o.orderid % st.riders.size()));
                o.rider_type = "5".equals(q.str("send_type")) ? 5 : 1; // the detail names 1 美团配送, 5 饿了么配送
                o.rider_name = r.name;
                o.rider_phone = r.phone;
                q.msg = "已呼叫骑手配送";
                break;
            default:
                throw err("配送方式不正确");
        }
        o.state = ING;
        return map();
    }

    private Object confirmReceiving(Req q) {
        Order o = order(q);
        if (o.state != ING && !(o.state == PENDING && o.rider_type == 3)) throw err("该订单当前不能确认送达");
        o.state = DONE;
        q.msg = "订单已完成";
        return map();
    }

    /** Refunds the chosen goods; when all are refunded the order is refunded. */
    private Object refundOrder(Req q) {
        Order o = order(q);
        if (o.state != PENDING && o.state != ING) throw err("该订单当前不能退款");
        List<Goods> chosen = new ArrayList<>();
        for (String id : q.need("goodsids", "请选择退款商品").split(",")) {
            Goods found = null;
            for (Goods g : o.goods) if (String.valueOf(g.goodsid).equals(id.trim().replaceAll("\\.0$", ""))) found = g;
            if (found == null) throw err("退款商品不存在");
            if (found.refunded) throw err(found.name + "已退款");
            if (!chosen.contains(found)) chosen.add(found);
        }
        // A refund here only marks the goods and raises refund_money. No money is sent back
        // through a payment service.
        for (Goods g : chosen) g.refunded = true;
        o.refund_money += goodsTotal(chosen);
        if (o.goods.stream().allMatch(g -> g.refunded)) o.state = REFUNDED;
        q.msg = "退款成功，退款金额￥" + goodsTotal(chosen);
        return map();
    }

    /** do_type "2" the merchant agrees (a refund complaint is refunded), "3" the merchant rejects. */
    private Object complaintHandle(Req q) {
        Order o = order(q);
        if (o.complaint_state != 1) throw err("该投诉已处理");
        String doType = q.need("do_type", "请选择处理方式");
        if ("2".equals(doType)) {
            if (o.eat_state == 0) {
                double paid = goodsTotal(o.goods) + o.send_price - o.couponprice - o.refund_money;
                double money = q.num("money", paid);
                if (money <= 0 || money > paid + 0.001) throw err("退款金额不正确");
                o.refund_money += money;
                o.complaint_state = 5;
                if (money > paid - 0.001) o.state = REFUNDED;
                q.msg = "已同意退款";
            } else {
                o.complaint_state = 2;
                q.msg = "已同意";
            }
        } else if ("3".equals(doType)) {
            o.complaint_reply = q.str("message");
            if (o.eat_state == 0 && o.complaint_reply == null) throw err("请输入拒绝退款的原因");
            o.complaint_state = 3;
            q.msg = "已驳回该投诉";
        } else {
            throw err("处理方式不正确");
        }
        return map();
    }

    private Object commentList(Req q) {
        Shop s = q.shop();
        List<Object> rows = new ArrayList<>();
        List<Review> found = new ArrayList<>();
        for (Review r : st.reviews) if (r.shopid == s.shopid) found.add(r);
        found.sort(Comparator.comparing((Review r) -> r.time).reversed());
        for (Review r : found) {
            Order o = st.order(r.orderid);
            rows.add(map("commentid", r.commentid, "order_id", r.orderid, "ordernum", o == null ? "" : o.ordernum,
                    "userid", r.userid, "avatar_url", srv.fileUrl(r.avatar), "name", r.name, "time_str", r.time,
                    "content", r.content, "comment_replay", r.reply));
        }
        return srv.page(q, "commenItemInfos", rows);
    }

    private Object replayComment(Req q) {
        Shop s = q.shop();
        long id = q.id("commentid", "请选择评价");
        String content = q.need("content", "请输入回复内容");
        if (content.length() > 200) throw err("回复内容不能超过200字");
        for (Review r : st.reviews) {
            if (r.commentid != id || r.shopid != s.shopid) continue;
            if (r.reply != null && !r.reply.isEmpty()) throw err("该评价已回复");
            r.reply = content;
            q.msg = "回复成功";
            return map();
        }
        throw err("评价不存在");
    }
}
