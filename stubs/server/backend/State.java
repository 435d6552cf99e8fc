// Backend stand-in for the merchant app's server: the in-memory state, read from seed.json by Gson
// (field names here are the seed's keys). Requests change it; nothing is written back to the file.
package backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.imageio.ImageIO;

public class State {
    /** Order states as this stand-in numbers them (the app's OrderStateEnum: PENDING_ORDER 1, ING_ORDER 2). */
    public static final int HALL = 0, PENDING = 1, ING = 2, DONE = 3, CANCELLED = 4, REFUNDED = 5;

    public static class Account {
        public long userid;
        public String phone, password, pwhash, realname, token, wxopenid, wxuninid, pushkey, settlement_account;
        public Long avatar, parent;          // avatar file id; parent = main account of a sub-account
        public int managestate = 1, state = 1, type; // type = the shop type this account is working as
        public Map<Integer, Long> shops = new TreeMap<>(); // shop type -> shopid (main accounts only)
    }

    public static class Auth {
        public String shopname, openday, address, certificateNo, refund_reason;
        public Double longitude, latitude;
        public long license_pic, health_pic, idcard_pic_front, idcard_pic_back, zz_pic;
        public int state;                    // 0 under review, 1 approved, 2 rejected
    }

    public static class Fav {
        public long dataid;
        public String date;                  // yyyy-MM-dd
        public int type, count;              // type 0 added, 1 cancelled
    }

    public static class Shop {
        public long shopid;
        public int type;
        public String shopname, subdes, address, create_time, open_time, close_time, contact_person, tel;
        public String state = "0";           // "0" taking orders, "1" closed
        public Long logo, bg, qr;
        public List<Long> pics = new ArrayList<>();
        public double balance, balance_wait;
        public boolean cooperationOn, insuranceOn;
        public String insuranceTime, shareCoupomTime;
        public Auth auth;
        public Map<String, Object> printer;
        public List<Fav> favs = new ArrayList<>();
    }

    public static class Sub {
        public String name;
        public Long pic;
    }

    public static class Goods {
        public long goodsid;
        public String name, desc;
        public Long pic;
        public double price;
        public int buy_count = 1;
        public boolean refunded;
        public List<Sub> sub = new ArrayList<>();
    }

    public static class Order {
        public long orderid, shopid, userid;
        public String ordernum, name, sex, phone, address, addtime, want_time = "未选择", message;
        public int state, eat_state, origin = 1, rider_type = 2, phone_state = 1, invoice_type;
        public String rider_name, rider_phone, delivery_id, invoice_company, invoice_number, cancel_reason;
        public double send_price, couponprice, promotionShareAmount, promotionBuyAmount, acceptDistance, refund_money;
        public int complaint_state;          // 0 none, 1 open, 2 agreed, 3 rejected, 4 refunding, 5 refunded, 6 refund failed
        public String complaint_content, complaint_reply;
        public List<Long> complaint_pics = new ArrayList<>();
        public List<Goods> goods = new ArrayList<>();
    }

    public static class Review {
        public long commentid, shopid, orderid, userid;
        public String name, time, content, reply;
        public Long avatar;
    }

    public static class Message {
        public long messageid, shopid;
        public String title, content, time;
        public boolean read;
    }

    public static class News {
        public long dataid;
        public String title, time, content;
        public Long pic;
    }

    public static class Rule {
        public long dataid;
        public String name;
        public double money;
    }

    public static class Rider {
        public String name, phone;
    }

    public static class Agreement {
        public String title, content;
    }

    public static class FileEntry {
        public long id;
        public String color, note, name, contentType;
        public transient byte[] data;
    }

    public List<String> inviteCodes = new ArrayList<>();
    public List<FileEntry> files = new ArrayList<>();
    public List<Account> accounts = new ArrayList<>();
    public List<Shop> shops = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Review> reviews = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<News> news = new ArrayList<>();
    public List<Rule> insuranceRules = new ArrayList<>();
    public List<Rider> riders = new ArrayList<>();
    public Map<String, Agreement> agreements = new LinkedHashMap<>();
    public Map<String, List<String>> cities = new TreeMap<>();

    /** Verification codes: phone + "#" + type -> code; and the last code sent to each phone. */
    public transient Map<String, String> codes = new HashMap<>(), lastCodes = new HashMap<>();
    private transient long seq = 10000;

    /** Called once after Gson has filled the lists: hashes the seed's plain passwords, draws the seed pictures. */
    void init() {
        for (Account a : accounts) {
            if (a.password != null) a.pwhash = hash(a.password);
            a.password = null;
        }
        for (FileEntry f : files) {
            f.contentType = "image/png";
            f.name = f.id + ".png";
            f.data = png(f.color);
        }
        int n = 0;
        for (Shop s : shops) for (Fav f : s.favs) f.dataid = ++n;
    }

    long nextId() {
        return ++seq;
    }

    /** The app's password hash: MD5(MD5(pw) + pw), lower-case hex. */
    public static String hash(String pw) {
        return md5(md5(pw) + pw);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] png(String color) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(color == null ? "#CCCCCC" : color).getRGB();
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public Account account(long userid) {
        for (Account a : accounts) if (a.userid == userid) return a;
        return null;
    }

    public Account accountByPhone(String phone) {
        for (Account a : accounts) if (phone != null && phone.equals(a.phone)) return a;
        return null;
    }

    public Account accountByToken(String token) {
        for (Account a : accounts) if (token != null && token.equals(a.token)) return a;
        return null;
    }

    /** The main account: itself, or the parent of a sub-account. */
    public Account owner(Account a) {
        return a.parent == null ? a : account(a.parent);
    }

    public Map<Integer, Long> shopsOf(Account a) {
        return owner(a).shops;
    }

    public Shop shop(long shopid) {
        for (Shop s : shops) if (s.shopid == shopid) return s;
        return null;
    }

    /** The shop the account is working in now (its current type), or null. */
    public Shop currentShop(Account a) {
        Long id = shopsOf(a).get(a.type);
        return id == null ? null : shop(id);
    }

    public Order order(long orderid) {
        for (Order o : orders) if (o.orderid == orderid) return o;
        return null;
    }

    public FileEntry file(long id) {
        for (FileEntry f : files) if (f.id == id) return f;
        return null;
    }

    /** isstar as the app reads it: 0 not certified (or under review), 1 certified, 2 rejected. */
    public static int isstar(Shop s) {
        return s.auth == null || s.auth.state == 0 ? 0 : s.auth.state;
    }

    public static double goodsTotal(List<Goods> goods) {
        double t = 0;
        for (Goods g : goods) t += g.price * g.buy_count;
        return Math.round(t * 100) / 100.0;
    }
}
