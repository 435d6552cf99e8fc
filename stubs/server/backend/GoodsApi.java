// Backend stand-in for the merchant app's server: goods: the platform's two-level
// catalogue and goods, each shop's on-sale choice of them (a wholesaler's with its freight) and its
// price feedback, the shop's self-operated goods, pre-sale goods, seckill singles and combos and
// ordinary combos (applications stay under review: nothing here approves them; shelf and delete as
// the app asks), the seckill rules page and the platform's picture warehouse. State is the seed's
// "goods" section, kept in this class; its pictures are added to the served files.
package backend;

import static backend.BackendServer.err;
import static backend.BackendServer.map;

import backend.BackendServer.Req;
import backend.State.Shop;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class GoodsApi {
    /** Self-operated goods states. */
    static final int ALONE_APPLIED = 0, ALONE_APPROVED = 1, ALONE_OFF = 2, ALONE_ON = 3, ALONE_REJECTED = 4;
    /** Pre-sale and seckill states. */
    static final int APPLYING = 0, ON_SHELF = 1, OFF_SHELF = 2, REJECTED = 3, EXPIRED = 4;
    /** Ordinary combo states. */
    static final int GROUP_APPLYING = 0, GROUP_APPROVED = 1, GROUP_OFF = 2, GROUP_ON = 3, GROUP_REJECTED = 4;
    static final int SECKILL_SINGLE = 0, SECKILL_GROUP = 1;
    static final int MAX_GROUP_GOODS = 10;

    static class Pic {
        long id;
        String color, note;
    }

    static class Category {
        long dataid;
        String name;
        List<Category> secondList = new ArrayList<>();
    }

    /** A platform goods item; catid is a second-level category. */
    static class PlatformGoods {
        long dataid, catid, pic;
        String name;
        double price;
        int updatedDaysAgo;
    }

    /** A platform goods item a shop has put on sale; a wholesaler's carries its freight. */
    static class OnSale {
        long shopid, dataid;
        Double freightJZL, freightNotJZL;
    }

    static class Feedback {
        long shopid, goodsid;
        double feedbackPrice;
        String time;
    }

    /** A self-operated goods item; up_day/down_day "yyyy-MM-dd HH:mm". */
    static class Alone {
        long dataid, shopid;
        String name, origin, subdes, subdes_sub, catid, extension_tag, content, up_day, down_day, reason, addtime;
        double price, price_old, weight, freight_jzl, freight_not_jzl;
        Long picid;
        List<Long> banners = new ArrayList<>();
        int state, saleTotal;
    }

    /** A pre-sale goods item; times "yyyy-MM-dd HH:mm:ss". */
    static class Presale {
        long dataid, shopid;
        String name, subdes, subdesSub, weight, origin, startTime, endTime, sendStartTime, sendEndTime,
                extension_tag, content, addtime;
        double price, freightJZL, freightNotJZL;
        Long picid;
        List<Long> banners = new ArrayList<>();
        int state, presaleCount, saleTotal;
    }

    /** A seckill single (type 0, subIds = its one goods) or combo (type 1). */
    static class Seckill {
        long dataid, shopid, catid;
        int type, state, seckillCount, saleTotal;
        String name, describe, weight, combCount, subIds, applyTime, endTime, addtime;
        double price, priceOld, goodsOldPrice, freightJZL, freightNotJZL;
        Long picid;
    }

    /** An ordinary combo. */
    static class Group {
        long dataid, shopid;
        String name, describe, weight, combCount, subIds, addTime;
        double price, freightJZL, freightNotJZL;
        Long picid;
        int state, combTotal, saleTotal;
    }

    static class WarehousePic {
        long dataid, picid;
    }

    static class Seed {
        List<Pic> pics = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
        List<PlatformGoods> platformGoods = new ArrayList<>();
        List<OnSale> onSale = new ArrayList<>();
        List<Alone> alone = new ArrayList<>();
        List<Presale> presale = new ArrayList<>();
        List<Seckill> seckill = new ArrayList<>();
        List<Group> groups = new ArrayList<>();
        List<WarehousePic> warehouse = new ArrayList<>();
        State.Agreement seckillRule;
    }

    private final BackendServer srv;
    private final State st;
    private final Seed data;
    private final List<Feedback> feedbacks = new ArrayList<>();
    private Long ruleFile;

    GoodsApi(BackendServer srv) {
        this.srv = srv;
        this.st = srv.state;
        Seed seed = srv.seed("goods", Seed.class);
        this.data = seed == null ? new Seed() : seed;
        for (Pic p : data.pics) {
            if (st.file(p.id) != null) continue;
            State.FileEntry f = new State.FileEntry();
            f.id = p.id;
            f.color = p.color;
            f.note = p.note;
            f.name = p.id + ".png";
            f.contentType = "image/png";
            f.data = State.png(p.color);
            st.files.add(f);
        }
        if (data.seckillRule != null) {
            State.FileEntry f = new State.FileEntry();
            f.id = st.nextId();
            f.name = "seckill-rule.html";
            f.contentType = "text/html;charset=utf-8";
            f.data = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + data.seckillRule.title
                    + "</title></head><body>" + data.seckillRule.content + "</body></html>").getBytes(StandardCharsets.UTF_8);
            st.files.add(f);
            ruleFile = f.id;
        }

        srv.route("shop/manage/getCategory", q -> map("catList", catList()));
        srv.route("shop/manage/getGoodsList", this::getGoodsList);
        srv.route("shop/manage/addOrDelGoods", this::addOrDelGoods);
        srv.route("shop/manage/feedbackGoodsPrice", this::feedbackGoodsPrice);
        srv.route("shop/goods/setGoodsFreight", this::setGoodsFreight);

        srv.route("shop/manage/aloneGoodsList", q -> {
            Shop s = q.shop();
            String state = q.str("state");
            List<Alone> list = new ArrayList<>();
            for (Alone a : data.alone) if (a.shopid == s.shopid && (state == null || state.equals(String.valueOf(a.state)))) list.add(a);
            list.sort(Comparator.comparing((Alone a) -> a.addtime).thenComparingLong(a -> a.dataid).reversed());
            List<Object> rows = new ArrayList<>();
            for (Alone a : list) {
                rows.add(map("dataid", String.valueOf(a.dataid), "name", a.name, "pic_url", srv.fileUrl(a.picid),
                        "state", String.valueOf(a.state), "saleTotal", a.saleTotal));
            }
            return srv.page(q, "goodsList", rows);
        });
        srv.route("shop/manage/aloneGoodsDetail", q -> map("goodsInfo", aloneInfo(alone(q.shop(), q.id("dataid", "商品不存在")))));
        srv.route("shop/manage/addAloneGoods", this::addAloneGoods);
        srv.route("shop/manage/changeAloneState", q -> {
            Alone a = alone(q.shop(), q.id("dataid", "商品不存在"));
            if (!"2".equals(q.str("do_type"))) throw err("操作类型不正确");
            if (a.state != ALONE_ON && a.state != ALONE_APPROVED) throw err("当前状态的商品不能下架");
            a.state = ALONE_OFF;
            q.msg = "下架成功";
            return map();
        });
        srv.route("shop/manage/delAloneState", q -> {
            Alone a = alone(q.shop(), q.id("dataid", "商品不存在"));
            if (a.state != ALONE_APPLIED) throw err("只有申请中的商品可以取消申请");
            data.alone.remove(a);
            q.msg = "已取消申请";
            return map();
        });

        srv.route("shop/goods/presaleGoodsManage", q -> {
            Shop s = q.shop();
            String state = q.str("state");
            List<Presale> list = new ArrayList<>();
            for (Presale p : data.presale) if (p.shopid == s.shopid && (state == null || state.equals(String.valueOf(p.state)))) list.add(p);
            list.sort(Comparator.comparing((Presale p) -> p.addtime).thenComparingLong(p -> p.dataid).reversed());
            List<Object> rows = new ArrayList<>();
            for (Presale p : list) {
                rows.add(map("dataid", p.dataid, "state", p.state, "name", p.name, "picurl", srv.fileUrl(p.picid),
                        "price", p.price, "startTime", p.startTime, "endTime", p.endTime,
                        "presaleCount", p.presaleCount, "saleTotal", p.saleTotal));
            }
            return srv.page(q, "presaleList", rows);
        });
        srv.route("shop/goods/presaleGoodsInfo", q -> map("goodsInfo", presaleInfo(presale(q.shop(), q.id("dataid", "商品不存在")))));
        srv.route("shop/goods/addPresaleGoodsByShop", q -> savePresale(q, false));
        srv.route("shop/goods/editPresaleGoodsByShop", q -> savePresale(q, true));
        srv.route("shop/goods/shelfPresale", q -> {
            Presale p = presale(q.shop(), q.id("dataid", "商品不存在"));
            if (!"2".equals(q.str("state"))) throw err("操作类型不正确");
            if (p.state != ON_SHELF) throw err("只有上架中的商品可以下架");
            p.state = OFF_SHELF;
            q.msg = "下架成功";
            return map();
        });
        srv.route("shop/goods/delPresaleGoodsByShop", q -> {
            Presale p = presale(q.shop(), q.id("id", "商品不存在"));
            if (p.state == ON_SHELF) throw err("上架中的商品不能删除，请先下架");
            data.presale.remove(p);
            q.msg = "删除成功";
            return map();
        });

        srv.route("shop/goods/seckillGoodsManage", q -> {
            Shop s = q.shop();
            int type = (int) q.num("type", SECKILL_SINGLE);
            String state = q.str("state");
            List<Seckill> list = new ArrayList<>();
            for (Seckill k : data.seckill) {
                if (k.shopid == s.shopid && k.type == type && (state == null || state.equals(String.valueOf(k.state)))) list.add(k);
            }
            list.sort(Comparator.comparing((Seckill k) -> k.addtime).thenComparingLong(k -> k.dataid).reversed());
            List<Object> rows = new ArrayList<>();
            for (Seckill k : list) {
                rows.add(map("dataid", k.dataid, "state", k.state, "name", k.name, "picurl", srv.fileUrl(k.picid),
                        "applyTime", k.applyTime, "price", k.price, "seckillCount", k.seckillCount, "saleTotal", k.saleTotal));
            }
            return srv.page(q, "seckillList", rows);
        });
        srv.route("shop/goods/seckillGoodsInfo", q -> map("goodsInfo", seckillInfo(seckill(q.shop(), q.id("dataid", "商品不存在"), null))));
        srv.route("shop/goods/addSeckillGoodsByShop", q -> saveSeckillSingle(q, false));
        srv.route("shop/goods/editSeckillGoodsByShop", q -> saveSeckillSingle(q, true));
        srv.route("shop/goods/addSeckillGoodsGroupByShop", q -> saveSeckillGroup(q, false));
        srv.route("shop/goods/editSeckillGoodsGroupByShop", q -> saveSeckillGroup(q, true));
        srv.route("shop/goods/shelfSeckill", q -> {
            Seckill k = seckill(q.shop(), q.id("dataid", "商品不存在"), null);
            if (!"2".equals(q.str("state"))) throw err("操作类型不正确");
            if (k.state != ON_SHELF) throw err("只有上架中的秒杀可以下架");
            k.state = OFF_SHELF;
            q.msg = "下架成功";
            return map();
        });
        srv.route("shop/goods/delSeckillGoodsByShop", q -> {
            Seckill k = seckill(q.shop(), q.id("id", "商品不存在"), null);
            if (k.state == ON_SHELF) throw err("上架中的秒杀不能删除，请先下架");
            data.seckill.remove(k);
            q.msg = "删除成功";
            return map();
        });
        srv.route("shop/goods/seckillRule", q -> {
            q.account();
            return map("seckillRule", ruleFile == null ? "" : srv.fileUrl(ruleFile));
        });

        srv.route("shop/goods/goodsGroupManage", q -> {
            Shop s = q.shop();
            String state = q.str("state");
            List<Group> list = new ArrayList<>();
            for (Group g : data.groups) if (g.shopid == s.shopid && (state == null || state.equals(String.valueOf(g.state)))) list.add(g);
            list.sort(Comparator.comparing((Group g) -> g.addTime).thenComparingLong(g -> g.dataid).reversed());
            List<Object> rows = new ArrayList<>();
            for (Group g : list) {
                rows.add(map("dataid", g.dataid, "name", g.name, "picurl", srv.fileUrl(g.picid), "price", g.price,
                        "state", g.state, "addTime", g.addTime, "combTotal", g.combTotal, "saleTotal", g.saleTotal));
            }
            return srv.page(q, "goodsList", rows);
        });
        srv.route("shop/goods/goodsInfo", q -> map("goodsInfo", groupInfo(group(q.shop(), q.id("dataid", "商品不存在")))));
        srv.route("shop/goods/addGoodsGroupByShop", q -> saveGroup(q, false));
        srv.route("shop/goods/editGoodsGroupByShop", q -> saveGroup(q, true));
        srv.route("shop/goods/delGroupGoodsByShop", q -> {
            Group g = group(q.shop(), q.id("id", "商品不存在"));
            if (g.state == GROUP_ON) throw err("上架中的组合不能删除，请先下架");
            data.groups.remove(g);
            q.msg = "删除成功";
            return map();
        });
        srv.route("shop/goods/shelfGoodsInfo", q -> {
            Group g = group(q.shop(), q.id("dataid", "商品不存在"));
            if (!"2".equals(q.str("state"))) throw err("操作类型不正确");
            if (g.state != GROUP_ON && g.state != GROUP_APPROVED) throw err("只有上架中的组合可以下架");
            g.state = GROUP_OFF;
            q.msg = "下架成功";
            return map();
        });

        srv.route("shop/goods/picWarehouse", q -> {
            q.account();
            List<Object> rows = new ArrayList<>();
            for (WarehousePic p : data.warehouse) rows.add(map("dataid", p.dataid, "picid", p.picid, "picurl", srv.fileUrl(p.picid)));
            return srv.page(q, "picList", rows);
        });
    }

    // ---- catalogue and on-sale choice ----

    /** Ids are sent as strings: some beans read them as String, others as long. */
    private List<Object> catList() {
        List<Object> out = new ArrayList<>();
        for (Category c : data.categories) {
            List<Object> second = new ArrayList<>();
            for (Category s : c.secondList) second.add(map("dataid", String.valueOf(s.dataid), "name", s.name));
            out.add(map("dataid", String.valueOf(c.dataid), "name", c.name, "secondList", second));
        }
        return out;
    }

    /** Whether the goods item is in the category (a second-level one, or a first-level one and its children). */
    private boolean inCategory(PlatformGoods g, long catid) {
        if (catid <= 0 || g.catid == catid) return true;
        for (Category c : data.categories) {
            if (c.dataid != catid) continue;
            for (Category s : c.secondList) if (s.dataid == g.catid) return true;
        }
        return false;
    }

    private PlatformGoods goods(long id) {
        for (PlatformGoods g : data.platformGoods) if (g.dataid == id) return g;
        return null;
    }

    private OnSale onSale(long shopid, long goodsid) {
        for (OnSale o : data.onSale) if (o.shopid == shopid && o.dataid == goodsid) return o;
        return null;
    }

    /**
     * A page of the platform's goods, each with its state in this shop ("1" on sale, "2" not);
     * state 1 or 2 filters by it. havamore is 0 on a page that has goods and 1 with an empty page.
     */
    private Object getGoodsList(Req q) {
        Shop s = q.shop();
        long catid = q.str("catid") == null ? 0 : (long) q.num("catid", 0);
        String state = q.str("state");
        int rows = Math.max(1, Math.min(100, (int) q.num("rows", BackendServer.PAGE_SIZE)));
        List<Object> all = new ArrayList<>();
        int today = 0;
        for (PlatformGoods g : data.platformGoods) {
            if (g.updatedDaysAgo == 0) today++;
            if (!inCategory(g, catid)) continue;
            String mine = onSale(s.shopid, g.dataid) != null ? "1" : "2";
            if (state != null && !state.equals(mine)) continue;
            all.add(map("dataid", String.valueOf(g.dataid), "name", g.name, "price", g.price,
                    "pic_url", srv.fileUrl(g.pic), "state", mine));
        }
        int from = Math.min(all.size(), (q.page() - 1) * rows), to = Math.min(all.size(), from + rows);
        List<Object> page = new ArrayList<>(all.subList(from, to));
        return map("allCount", data.platformGoods.size(), "todayCount", today, "havamore", page.isEmpty() ? 1 : 0,
                "goodsList", page);
    }

    private Object addOrDelGoods(Req q) {
        Shop s = q.shop();
        PlatformGoods g = goods(q.id("dataid", "请选择商品"));
        if (g == null) throw err("商品不存在");
        String doType = q.str("do_type");
        OnSale o = onSale(s.shopid, g.dataid);
        if ("1".equals(doType)) {
            if (o == null) {
                o = new OnSale();
                o.shopid = s.shopid;
                o.dataid = g.dataid;
                data.onSale.add(o);
            }
            q.msg = "上架成功";
        } else if ("2".equals(doType)) {
            data.onSale.remove(o);
            q.msg = "下架成功";
        } else {
            throw err("操作类型不正确");
        }
        return map();
    }

    private Object feedbackGoodsPrice(Req q) {
        Shop s = q.shop();
        PlatformGoods g = goods(q.id("goodsid", "请选择商品"));
        if (g == null) throw err("商品不存在");
        double price = q.num("feedbackPrice", 0);
        if (price <= 0) throw err("请输入正确的价格");
        Feedback f = new Feedback();
        f.shopid = s.shopid;
        f.goodsid = g.dataid;
        f.feedbackPrice = price;
        f.time = srv.now();
        feedbacks.add(f);
        q.msg = "价格反馈已提交，等待平台处理";
        return map();
    }

    /** Puts the chosen goods on sale in the shop with the given freight. */
    private Object setGoodsFreight(Req q) {
        Shop s = q.shop();
        List<Long> ids = ids(q.need("goodsIds", "请选择商品"));
        if (ids.isEmpty()) throw err("请选择商品");
        double jzl = freight(q, "freightJZL", "请填写江浙沪运费"), notJzl = freight(q, "freightNotJZL", "请填写非江浙沪运费");
        for (Long id : ids) if (goods(id) == null) throw err("商品不存在");
        for (Long id : ids) {
            OnSale o = onSale(s.shopid, id);
            if (o == null) {
                o = new OnSale();
                o.shopid = s.shopid;
                o.dataid = id;
                data.onSale.add(o);
            }
            o.freightJZL = jzl;
            o.freightNotJZL = notJzl;
        }
        q.msg = "运费设置成功";
        return map();
    }

    // ---- self-operated goods ----

    private Alone alone(Shop s, long id) {
        for (Alone a : data.alone) if (a.dataid == id && a.shopid == s.shopid) return a;
        throw err("商品不存在");
    }

    private Object aloneInfo(Alone a) {
        List<Object> banners = new ArrayList<>();
        for (Long id : a.banners) banners.add(map("picid", id, "pic_url", srv.fileUrl(id)));
        Category second = null, first = null;
        for (Category c : data.categories) {
            for (Category s : c.secondList) {
                if (String.valueOf(s.dataid).equals(a.catid)) {
                    first = c;
                    second = s;
                }
            }
        }
        return map("dataid", String.valueOf(a.dataid), "name", nz(a.name), "price", a.price, "price_old", a.price_old,
                "origin", nz(a.origin), "extension_tag", nz(a.extension_tag), "picid", a.picid == null ? 0 : a.picid,
                "pic_url", srv.fileUrl(a.picid), "content", nz(a.content), "subdes", nz(a.subdes), "subdes_sub", nz(a.subdes_sub),
                "up_day", nz(a.up_day), "down_day", nz(a.down_day), "state", a.state, "reason", nz(a.reason), "bannerList", banners,
                "weight", a.weight, "freight_jzl", a.freight_jzl, "freight_not_jzl", a.freight_not_jzl,
                "saleTotal", a.saleTotal, "firstCatId", first == null ? 0 : first.dataid, "firstName", first == null ? "" : first.name,
                "secondCatId", second == null ? 0 : second.dataid, "secondName", second == null ? "" : second.name);
    }

    /** Create (no dataid, or 0) or edit: either way the item goes (back) to the platform's review. */
    private Object addAloneGoods(Req q) {
        Shop s = q.shop();
        long id = q.str("dataid") == null ? 0 : (long) q.num("dataid", 0);
        Alone a = id == 0 ? new Alone() : alone(s, id);
        if (id != 0 && a.state == ALONE_ON) throw err("上架中的商品不能编辑，请先下架");
        String name = q.need("name", "请输入商品名称");
        double price = positive(q, "price", "请输入商品价格"), priceOld = positive(q, "price_old", "请输入商品原价");
        String subdes = q.need("subdes", "请输入商品描述");
        double weight = weight(q);
        String origin = q.need("origin", "请输入商品产地");
        String up = q.need("start_day", "请选择上架时间"), down = q.need("end_day", "请选择下架时间");
        if (parse(up, "yyyy-MM-dd HH:mm").compareTo(parse(down, "yyyy-MM-dd HH:mm")) >= 0) throw err("下架时间须晚于上架时间");
        long picid = file(q, "picid", "请上传商品列表图");
        List<Long> banners = files(q.need("bannerids", "请上传商品轮播图"), 9, "商品轮播图最多9张");
        String content = q.need("content", "请输入商品详情");
        String tags = tags(q.str("extension_tag"));
        double jzl = 0, notJzl = 0;
        if (s.type != 0) {
            jzl = freight(q, id == 0 ? "freight_jzl" : "freightJZL", "请填写江浙沪运费");
            notJzl = freight(q, id == 0 ? "freight_not_jzl" : "freightNotJZL", "请填写非江浙沪运费");
        }
        a.name = name;
        a.price = price;
        a.price_old = priceOld;
        a.subdes = subdes;
        a.subdes_sub = q.str("subdes_sub");
        a.weight = weight;
        a.origin = origin;
        a.catid = q.str("catid");
        a.up_day = up;
        a.down_day = down;
        a.picid = picid;
        a.banners = banners;
        a.content = content;
        a.extension_tag = tags;
        a.freight_jzl = jzl;
        a.freight_not_jzl = notJzl;
        a.state = ALONE_APPLIED;
        a.reason = null;
        if (id == 0) {
            a.dataid = st.nextId();
            a.shopid = s.shopid;
            a.addtime = srv.now();
            data.alone.add(a);
            q.msg = "申请已提交，请等待平台审核";
        } else {
            q.msg = "编辑成功，请等待平台审核";
        }
        return map("dataid", String.valueOf(a.dataid));
    }

    // ---- pre-sale ----

    private Presale presale(Shop s, long id) {
        for (Presale p : data.presale) if (p.dataid == id && p.shopid == s.shopid) return p;
        throw err("商品不存在");
    }

    private Object presaleInfo(Presale p) {
        List<Object> banners = new ArrayList<>();
        for (Long id : p.banners) banners.add(map("dataid", id, "picid", id, "picurl", srv.fileUrl(id)));
        return map("dataid", p.dataid, "state", p.state, "name", nz(p.name), "price", p.price, "subdes", nz(p.subdes),
                "subdesSub", nz(p.subdesSub), "weight", nz(p.weight), "origin", nz(p.origin), "startTime", p.startTime,
                "endTime", p.endTime, "sendStartTime", p.sendStartTime, "sendEndTime", p.sendEndTime,
                "extension_tag", nz(p.extension_tag), "picid", p.picid == null ? 0 : p.picid, "picurl", srv.fileUrl(p.picid),
                "goodsBannerList", banners, "content", nz(p.content), "freightJZL", p.freightJZL,
                "freightNotJZL", p.freightNotJZL, "presaleCount", p.presaleCount, "saleTotal", p.saleTotal);
    }

    private Object savePresale(Req q, boolean edit) {
        Shop s = q.shop();
        Presale p = edit ? presale(s, q.id("id", "商品不存在")) : new Presale();
        if (edit && p.state == ON_SHELF) throw err("上架中的商品不能编辑，请先下架");
        String name = q.need("name", "请输入商品名称");
        double price = positive(q, "price", "请输入商品价格");
        String subdes = q.need("subdes", "请输入商品描述");
        weight(q);
        String origin = q.need("origin", "请输入商品产地");
        String start = q.need("startTime", "请选择预售开始时间"), end = q.need("endTime", "请选择预售结束时间");
        String sendStart = q.need("sendStartTime", "请选择发货开始时间"), sendEnd = q.need("sendEndTime", "请选择发货结束时间");
        String pattern = "yyyy-MM-dd HH:mm:ss";
        if (parse(start, pattern).compareTo(parse(end, pattern)) >= 0) throw err("预售结束时间须晚于开始时间");
        if (parse(sendStart, pattern).compareTo(parse(sendEnd, pattern)) >= 0) throw err("发货结束时间须晚于开始时间");
        long picid = file(q, "picid", "请添加商品主图");
        List<Long> banners = files(q.need("bannerList", "请添加商品轮播图"), 9, "商品轮播图最多9张");
        String content = q.need("content", "请输入商品详情");
        double jzl = 0, notJzl = 0;
        if (s.type != 0) {
            jzl = freight(q, "freightJZL", "请填写江浙沪运费");
            notJzl = freight(q, "freightNotJZL", "请填写非江浙沪运费");
        }
        int count = (int) q.num("presaleCount", 0);
        if (count < 0) throw err("请输入正确的预售数量");
        p.name = name;
        p.price = price;
        p.subdes = subdes;
        p.subdesSub = q.str("subdesSub");
        p.weight = q.str("weight");
        p.origin = origin;
        p.startTime = start;
        p.endTime = end;
        p.sendStartTime = sendStart;
        p.sendEndTime = sendEnd;
        p.picid = picid;
        p.banners = banners;
        p.content = content;
        p.extension_tag = tags(q.str("extension_tag"));
        p.freightJZL = jzl;
        p.freightNotJZL = notJzl;
        p.presaleCount = count;
        p.state = APPLYING;
        if (!edit) {
            p.dataid = st.nextId();
            p.shopid = s.shopid;
            p.addtime = srv.now();
            data.presale.add(p);
            q.msg = "申请已提交，请等待平台审核";
        } else {
            q.msg = "编辑成功，请等待平台审核";
        }
        return map("dataid", p.dataid);
    }

    // ---- seckill ----

    private Seckill seckill(Shop s, long id, Integer type) {
        for (Seckill k : data.seckill) {
            if (k.dataid == id && k.shopid == s.shopid && (type == null || k.type == type)) return k;
        }
        throw err("商品不存在");
    }

    private Object seckillInfo(Seckill k) {
        return map("dataid", k.dataid, "goodsType", k.type, "state", k.state, "name", nz(k.name), "price", k.price,
                "priceOld", k.priceOld, "goodsOldPrice", k.goodsOldPrice, "seckillCount", k.seckillCount,
                "applyTime", k.applyTime, "endTime", nz(k.endTime), "picid", k.picid == null ? 0 : k.picid,
                "picurl", srv.fileUrl(k.picid), "freightJZL", k.freightJZL, "freightNotJZL", k.freightNotJZL,
                "saleTotal", k.saleTotal, "subIds", k.subIds, "combCount", k.combCount, "describe", nz(k.describe),
                "weight", nz(k.weight), "selectGoodsName", names(k.subIds), "catid", k.catid);
    }

    /** The fields a single and a combo share: time, prices (seckill price at most half the original), count, freight. */
    private void seckillCommon(Req q, Shop s, Seckill k, double ceiling) {
        String apply = q.need("applyTime", "请选择秒杀时间");
        if (parse(apply, "yyyy-MM-dd HH:mm:ss").getTime() <= System.currentTimeMillis()) throw err("秒杀时间必须大于当前时间");
        double old = positive(q, "goodsPriceOld", "请输入秒杀商品原价");
        if (old > ceiling + 1e-9) throw err("不得超过秒杀商品原价");
        double price = positive(q, "price", "请输入秒杀商品价格");
        if (price > old / 2 + 1e-9) throw err("秒杀价格不得高于商品原价50%");
        int count = (int) q.num("seckillCount", 0);
        if (count <= 0) throw err("请输入秒杀商品数量");
        double jzl = 0, notJzl = 0;
        if (s.type != 0) {
            jzl = freight(q, "freightJZL", "请填写江浙沪运费");
            notJzl = freight(q, "freightNotJZL", "请填写非江浙沪运费");
        }
        k.applyTime = apply;
        k.endTime = q.str("endTime");
        k.priceOld = old;
        k.price = price;
        k.seckillCount = count;
        k.freightJZL = jzl;
        k.freightNotJZL = notJzl;
    }

    private Object saveSeckillSingle(Req q, boolean edit) {
        Shop s = q.shop();
        Seckill k;
        PlatformGoods g;
        if (edit) {
            k = seckill(s, q.id("id", "商品不存在"), SECKILL_SINGLE);
            if (k.state == ON_SHELF) throw err("上架中的秒杀不能编辑，请先下架");
            g = goods(Long.parseLong(k.subIds));
        } else {
            List<Long> ids = ids(q.need("goodsIds", "请选择商品"));
            if (ids.size() != 1) throw err("请选择一件商品");
            g = goods(ids.get(0));
            if (g == null) throw err("商品不存在");
            k = new Seckill();
        }
        seckillCommon(q, s, k, edit ? k.goodsOldPrice : g.price);
        long pic = q.str("picid") == null ? 0 : (long) q.num("picid", 0);
        if (pic != 0 && st.file(pic) == null) throw err("图片不存在，请重新选择");
        k.name = q.str("name") == null ? g.name : q.str("name");
        if (pic != 0) k.picid = pic;
        k.state = APPLYING;
        if (!edit) {
            k.dataid = st.nextId();
            k.shopid = s.shopid;
            k.type = SECKILL_SINGLE;
            k.subIds = String.valueOf(g.dataid);
            k.catid = q.str("catid") == null ? g.catid : (long) q.num("catid", g.catid);
            k.goodsOldPrice = g.price;
            if (k.picid == null) k.picid = g.pic;
            k.addtime = srv.now();
            data.seckill.add(k);
            q.msg = "申请已提交，请等待平台审核";
        } else {
            q.msg = "编辑成功，请等待平台审核";
        }
        return map("dataid", k.dataid);
    }

    private Object saveSeckillGroup(Req q, boolean edit) {
        Shop s = q.shop();
        Seckill k = edit ? seckill(s, q.id("id", "商品不存在"), SECKILL_GROUP) : new Seckill();
        if (edit && k.state == ON_SHELF) throw err("上架中的秒杀不能编辑，请先下架");
        String name = q.need("groupName", "请填写组合名称");
        String describe = q.need("describe", "请输入商品描述");
        List<PlatformGoods> goods = groupGoods(q);
        double total = 0;
        for (PlatformGoods g : goods) total += g.price;
        total = Math.round(total * 100) / 100.0;
        seckillCommon(q, s, k, total);
        long picid = file(q, "picid", "请添加商品主图");
        String weight = weightText(q);
        String combCount = combCount(q, goods.size());
        k.name = name;
        k.describe = describe;
        k.picid = picid;
        k.weight = weight;
        k.combCount = combCount;
        k.subIds = joinIds(goods);
        k.goodsOldPrice = total;
        k.state = APPLYING;
        if (!edit) {
            k.dataid = st.nextId();
            k.shopid = s.shopid;
            k.type = SECKILL_GROUP;
            k.addtime = srv.now();
            data.seckill.add(k);
            q.msg = "申请已提交，请等待平台审核";
        } else {
            q.msg = "编辑成功，请等待平台审核";
        }
        return map("dataid", k.dataid);
    }

    // ---- ordinary combos ----

    private Group group(Shop s, long id) {
        for (Group g : data.groups) if (g.dataid == id && g.shopid == s.shopid) return g;
        throw err("商品不存在");
    }

    private Object groupInfo(Group g) {
        return map("dataid", g.dataid, "state", g.state, "name", nz(g.name), "describe", nz(g.describe), "cat", 0, "catName", "",
                "price", g.price, "goodsType", 0, "freightJZL", g.freightJZL, "freightNotJZL", g.freightNotJZL,
                "weight", nz(g.weight), "selectGoodsName", names(g.subIds), "picurl", srv.fileUrl(g.picid),
                "picid", g.picid == null ? 0 : g.picid, "subIds", g.subIds, "combCount", g.combCount,
                "goodsBannerList", new ArrayList<>(), "combTotal", g.combTotal, "saleTotal", g.saleTotal,
                "addTime", g.addTime);
    }

    private Object saveGroup(Req q, boolean edit) {
        Shop s = q.shop();
        Group g = edit ? group(s, q.id("id", "商品不存在")) : new Group();
        if (edit && g.state == GROUP_ON) throw err("上架中的组合不能编辑，请先下架");
        String name = q.need("name", "请填写组合名称");
        String describe = q.need("describe", "请输入商品描述");
        double price = positive(q, "price", "请输入组合商品价格");
        int total = (int) q.num("combTotal", 0);
        if (total <= 0) throw err("请输入组合商品数量");
        long picid = file(q, "picid", "请添加商品主图");
        double jzl = 0, notJzl = 0;
        if (s.type != 0) {
            jzl = freight(q, "freightJZL", "请填写江浙沪运费");
            notJzl = freight(q, "freightNotJZL", "请填写非江浙沪运费");
        }
        String weight = weightText(q);
        List<PlatformGoods> goods = groupGoods(q);
        String combCount = combCount(q, goods.size());
        g.name = name;
        g.describe = describe;
        g.price = price;
        g.combTotal = total;
        g.picid = picid;
        g.freightJZL = jzl;
        g.freightNotJZL = notJzl;
        g.weight = weight;
        g.combCount = combCount;
        g.subIds = joinIds(goods);
        g.state = GROUP_APPLYING;
        if (!edit) {
            g.dataid = st.nextId();
            g.shopid = s.shopid;
            g.addTime = srv.now();
            data.groups.add(g);
            q.msg = "申请已提交，请等待平台审核";
        } else {
            q.msg = "编辑成功，请等待平台审核";
        }
        return map("dataid", g.dataid);
    }

    /** The goods of a combo: goodsIds, 1 to 10 platform goods. */
    private List<PlatformGoods> groupGoods(Req q) {
        List<Long> ids = ids(q.need("goodsIds", "请选择商品"));
        if (ids.isEmpty()) throw err("请选择商品");
        if (ids.size() > MAX_GROUP_GOODS) throw err("组合商品最多选择10件");
        List<PlatformGoods> out = new ArrayList<>();
        for (Long id : ids) {
            PlatformGoods g = goods(id);
            if (g == null) throw err("商品不存在");
            if (!out.contains(g)) out.add(g);
        }
        return out;
    }

    /** combCount "n-m": n the goods in the combo, m (1..n) how many of them a buyer picks. */
    private String combCount(Req q, int goods) {
        String v = q.need("combCount", "请选择可选数量");
        String[] parts = v.split("-");
        int n, m;
        try {
            n = Integer.parseInt(parts[0].trim());
            m = parts.length == 2 ? Integer.parseInt(parts[1].trim()) : -1;
        } catch (NumberFormatException e) {
            throw err("组合数量格式不正确");
        }
        if (parts.length != 2 || n != goods) throw err("组合数量与所选商品不符");
        if (m <= 0) throw err("请选择可选数量");
        if (m > n) throw err("组合种类选择超过" + n);
        return n + "-" + m;
    }

    // ---- helpers ----

    private static String nz(String v) {
        return v == null ? "" : v;
    }

    private String names(String subIds) {
        if (subIds == null) return "";
        StringBuilder b = new StringBuilder();
        for (Long id : ids(subIds)) {
            PlatformGoods g = goods(id);
            if (g == null) continue;
            if (b.length() > 0) b.append("、");
            b.append(g.name);
        }
        return b.toString();
    }

    private static String joinIds(List<PlatformGoods> goods) {
        StringBuilder b = new StringBuilder();
        for (PlatformGoods g : goods) {
            if (b.length() > 0) b.append(",");
            b.append(g.dataid);
        }
        return b.toString();
    }

    /** "5,8" (a trailing comma or "5.0" accepted) as ids. */
    private static List<Long> ids(String csv) {
        List<Long> out = new ArrayList<>();
        for (String part : csv.split(",")) {
            String p = part.trim();
            if (p.isEmpty()) continue;
            if (!p.matches("\\d+(\\.0+)?")) throw err("商品编号不正确");
            out.add((long) Double.parseDouble(p));
        }
        return out;
    }

    /** A picture id that must be a stored file. */
    private long file(Req q, String key, String msg) {
        long id = q.str(key) == null ? 0 : (long) q.num(key, 0);
        if (id == 0) throw err(msg);
        if (st.file(id) == null) throw err("图片不存在，请重新上传");
        return id;
    }

    private List<Long> files(String csv, int max, String tooMany) {
        List<Long> out = new ArrayList<>();
        for (String part : csv.split(",")) {
            String p = part.trim();
            if (p.isEmpty() || p.equals("null")) continue;
            if (!p.matches("\\d+(\\.0+)?") || st.file((long) Double.parseDouble(p)) == null) throw err("图片不存在，请重新上传");
            out.add((long) Double.parseDouble(p));
        }
        if (out.isEmpty()) throw err("请上传商品轮播图");
        if (out.size() > max) throw err(tooMany);
        return out;
    }

    /** Labels joined by ",", empty ones dropped; at most 6 of at most 4 characters. */
    private static String tags(String v) {
        if (v == null) return "";
        List<String> out = new ArrayList<>();
        for (String t : v.split(",")) {
            String tag = t.trim();
            if (tag.isEmpty()) continue;
            if (tag.length() > 4) throw err("商品标签最多4个字");
            out.add(tag);
        }
        if (out.size() > 6) throw err("商品标签最多6个");
        return String.join(",", out);
    }

    private static double positive(Req q, String key, String msg) {
        q.need(key, msg);
        double v = q.num(key, 0);
        if (v <= 0) throw err(msg);
        return v;
    }

    private static double freight(Req q, String key, String msg) {
        q.need(key, msg);
        double v = q.num(key, 0);
        if (v < 0) throw err("运费不能为负数");
        return v;
    }

    /** Goods weight in kg: more than 0, at most 50. */
    private static double weight(Req q) {
        q.need("weight", "请输入商品重量");
        double w = q.num("weight", 0);
        if (w <= 0 || w > 50) throw err("商品重量须大于0且不超过50kg");
        return w;
    }

    private static String weightText(Req q) {
        String w = q.need("weight", "请填写商品总重量");
        if (q.num("weight", 0) <= 0) throw err("请填写商品总重量");
        return w;
    }

    private static Date parse(String v, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setLenient(false);
        try {
            Date d = f.parse(v);
            if (!f.format(d).equals(v)) throw err("时间格式不正确");
            return d;
        } catch (ParseException e) {
            throw err("时间格式不正确");
        }
    }
}
