// Backend stand-in for the merchant app's server: the city list, agreement texts, the home pop-up
// pictures and the privacy call between the merchant and a buyer or rider (callAtoB, called by
// view.EnsureOrderDialog).
package backend;

import static backend.BackendServer.err;
import static backend.BackendServer.map;

import backend.State.Account;
import backend.State.Agreement;
import backend.State.Order;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CommonApi {
    CommonApi(BackendServer srv) {
        State st = srv.state;
        srv.route("api/user/home/cityList", q -> {
            List<Object> letters = new ArrayList<>();
            for (Map.Entry<String, List<String>> e : st.cities.entrySet()) {
                List<Object> cities = new ArrayList<>();
                for (String name : e.getValue()) cities.add(map("name", name));
                letters.add(map("letter", e.getKey(), "cityList", cities));
            }
            return map("letterList", letters);
        });
        // The home screens' pop-up: the pictures of the asked type, in the seed's order.
        List<Map<String, Object>> popups = srv.seed("popups", new com.google.gson.reflect.TypeToken<List<Map<String, Object>>>() {
        }.getType());
        srv.route("api/user/home/getPopList", q -> {
            q.account();
            String type = q.need("type", "类型不能为空").replaceAll("\\.0$", "");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : popups) {
                if (type.equals(String.valueOf(((Number) p.get("type")).intValue()))) {
                    list.add(map("picUrl", srv.fileUrl(((Number) p.get("file")).longValue())));
                }
            }
            return list;
        });
        srv.route("api/user/common/getAgreement", q -> {
            Agreement a = st.agreements.get(q.need("type", "协议类型不能为空").replaceAll("\\.0$", ""));
            if (a == null) throw err("协议不存在");
            return map("title", a.title, "content", a.content);
        });
        // Privacy call: the merchant dials a middle number that connects to a buyer or rider of its orders.
        srv.route("api/user/common/callAtoB", q -> {
            Account a = q.account();
            String callee = q.need("phone", "请选择要拨打的号码");
            boolean known = false;
            for (Order o : st.orders) {
                if (st.shopsOf(a).containsValue(o.shopid) && (callee.equals(o.phone) || callee.equals(o.rider_phone))) known = true;
            }
            if (!known) throw err("该号码不是您的订单联系人，无法拨打");
            String middle = String.format("170%08d", Math.floorMod((a.phone + callee).hashCode(), 100000000));
            q.msg = "请拨打隐私号码" + middle;
            return map("phone", middle, "caller", a.phone, "callee", callee);
        });
    }
}
