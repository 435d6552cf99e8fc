// Backend stand-in for the merchant app's server: the shop's hours, contacts, open state, intro,
// logo and pictures, favourites statistics, printer and insurance rules.
package backend;

import static backend.BackendServer.err;
import static backend.BackendServer.map;

import backend.BackendServer.Req;
import backend.State.Fav;
import backend.State.Shop;

import java.util.ArrayList;
import java.util.List;

class ShopApi {
    private final BackendServer srv;
    private final State st;

    ShopApi(BackendServer srv) {
        this.srv = srv;
        this.st = srv.state;
        srv.route("shop/manage/getManageInfo", q -> {
            Shop s = q.shop();
            String time = s.open_time == null || s.close_time == null ? "" : s.open_time + "-" + s.close_time;
            return map("info", map("time_str", time, "contact_person", s.contact_person, "tel", s.tel, "state", s.state));
        });
        srv.route("shop/manage/updateManageInfo", this::updateManageInfo);
        srv.route("shop/manage/getBaseInfo", this::getBaseInfo);
        srv.route("shop/manage/updateBaseInfo", this::updateBaseInfo);
        srv.route("shop/user/getInsuranceRule", q -> {
            q.account();
            return map("rList", st.insuranceRules);
        });
        srv.route("shop/user/favStatistics", this::favStatistics);
        srv.route("shop/user/bindPrint", q -> {
            Shop s = q.shop();
            s.printer = map("code", q.need("code", "请输入打印机编号"), "unincode", q.need("unincode", "请输入打印机识别码"),
                    "name", q.need("name", "请输入打印机名称"));
            q.msg = "打印机绑定成功";
            return map();
        });
    }

    private Object updateManageInfo(Req q) {
        if (q.account().parent != null) throw err("请使用主账户管理");
        Shop s = q.shop();
        if (q.has("open_time") || q.has("close_time")) {
            String open = q.need("open_time", "请选择开始时间"), close = q.need("close_time", "请选择结束时间");
            if (!open.matches("\\d{2}:\\d{2}") || !close.matches("\\d{2}:\\d{2}")) throw err("营业时间格式不正确");
            s.open_time = open;
            s.close_time = close;
            q.msg = "营业时间已保存";
        } else if (q.has("contact_person")) {
            s.contact_person = q.need("contact_person", "请输入联系人姓名");
            q.msg = "联系人已保存";
        } else if (q.has("tel")) {
            s.tel = q.need("tel", "请输入联系电话");
            q.msg = "联系电话已保存";
        } else if (q.has("state")) {
            String state = q.str("state");
            if (!"0".equals(state) && !"1".equals(state)) throw err("店铺状态不正确");
            s.state = state;
            q.msg = "0".equals(state) ? "店铺已开始营业" : "店铺已暂停营业";
        } else {
            throw err("没有需要修改的内容");
        }
        return map();
    }

    private Object getBaseInfo(Req q) {
        Shop s = q.shop();
        List<Object> pics = new ArrayList<>();
        for (Long id : s.pics) pics.add(map("picid", id, "pic_url", srv.fileUrl(id)));
        return map("info", map("shopname", s.shopname, "create_time_str", s.create_time, "address", s.address,
                "logo_url", srv.fileUrl(s.logo), "logoid", s.logo == null ? 0 : s.logo,
                "subdes", s.subdes == null ? "" : s.subdes, "picList", pics));
    }

    private Object updateBaseInfo(Req q) {
        Shop s = q.shop();
        if (q.has("logoid")) {
            long id = (long) q.num("logoid", 0);
            if (st.file(id) == null) throw err("请先上传店铺logo");
            s.logo = id;
        } else if (q.has("picids")) {
            List<Long> ids = new ArrayList<>();
            for (String part : String.valueOf(q.str("picids")).split(",")) {
                if (part.trim().isEmpty() || part.equals("null")) continue;
                State.FileEntry f = part.trim().matches("\\d+(\\.0)?") ? st.file((long) Double.parseDouble(part)) : null;
                if (f == null) throw err("图片不存在，请重新上传");
                long id = f.id;
                ids.add(id);
            }
            if (ids.size() > 8) throw err("店铺图片最多8张");
            s.pics = ids;
        } else if (q.has("subdes")) {
            String subdes = q.need("subdes", "请输入店铺简介");
            if (subdes.length() > 500) throw err("店铺简介不能超过500字");
            s.subdes = subdes;
        } else {
            throw err("没有需要修改的内容");
        }
        q.msg = "保存成功";
        return map();
    }

    /**
     * Favourites of the shop: the total now, and the additions/cancellations between startTime and
     * endTime; a startTime alone is that one day (the app sends a one-day range so).
     */
    private Object favStatistics(Req q) {
        Shop s = q.shop();
        String from = q.str("startTime"), to = q.str("endTime");
        if (to == null) to = from;
        int total = 0, added = 0, cancelled = 0;
        List<Object> records = new ArrayList<>();
        for (Fav f : s.favs) {
            total += f.type == 0 ? f.count : -f.count;
            if ((from != null && f.date.compareTo(from) < 0) || (to != null && f.date.compareTo(to) > 0)) continue;
            if (f.type == 0) added += f.count;
            else cancelled += f.count;
            records.add(0, map("dataid", f.dataid, "shop_id", s.shopid, "operation_type", f.type,
                    "operation_code", f.date, "operation_count", f.count));
        }
        return map("statistics", map("count", total, "addCount", added, "cannelCount", cancelled, "recordList", records));
    }
}
