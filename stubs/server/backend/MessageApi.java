// Backend stand-in for the merchant app's server: the platform's messages to a shop (read state,
// unread count) and the news items.
package backend;

import static backend.BackendServer.err;
import static backend.BackendServer.map;

import backend.State.Message;
import backend.State.News;
import backend.State.Shop;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class MessageApi {
    private final BackendServer srv;
    private final State st;

    MessageApi(BackendServer srv) {
        this.srv = srv;
        this.st = srv.state;
        srv.route("shop/common/getMessageList", q -> {
            List<Object> rows = new ArrayList<>();
            for (Message m : messages(q.shop())) rows.add(view(m));
            return srv.page(q, "messageList", rows);
        });
        srv.route("shop/common/getMessageDetail", q -> {
            long id = q.id("messageid", "消息不存在");
            for (Message m : messages(q.shop())) {
                if (m.messageid != id) continue;
                m.read = true;
                return map("messageDetail", view(m));
            }
            throw err("消息不存在");
        });
        srv.route("shop/common/refreshMessageCount", q -> {
            int unread = 0;
            for (Message m : messages(q.shop())) if (!m.read) unread++;
            return map("message_count", unread);
        });
        srv.route("shop/info/newsList", q -> {
            List<News> all = new ArrayList<>(st.news);
            all.sort(Comparator.comparing((News n) -> n.time).reversed());
            List<Object> rows = new ArrayList<>();
            for (News n : all) rows.add(map("dataid", n.dataid, "title", n.title, "timestr", n.time, "picurl", srv.fileUrl(n.pic)));
            return srv.page(q, "newsList", rows);
        });
        srv.route("shop/info/newsDetail", q -> {
            long id = q.id("dataid", "资讯不存在");
            for (News n : st.news) {
                if (n.dataid == id) {
                    return map("info", map("dataid", n.dataid, "title", n.title, "timestr", n.time,
                            "picurl", srv.fileUrl(n.pic), "content", n.content));
                }
            }
            throw err("资讯不存在");
        });
    }

    /** The shop's messages, newest first. */
    private List<Message> messages(Shop s) {
        List<Message> list = new ArrayList<>();
        for (Message m : st.messages) if (m.shopid == s.shopid) list.add(m);
        list.sort(Comparator.comparing((Message m) -> m.time).reversed());
        return list;
    }

    private static Map<String, Object> view(Message m) {
        return map("messageid", m.messageid, "title", m.title, "content", m.content, "time", m.time, "readState", m.read ? 1 : 0);
    }
}
