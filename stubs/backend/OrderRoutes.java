// Stand-in for the app's backend (the real one cannot be had), written for this project: haircut and
// mutual-aid orders moving through their states (0 waiting, 1 taken, 2 arrived, 3 to rate, 4 done,
// 5 cancelled) as consumers and merchants act, with the messages and push tags those events write.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.State.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class OrderRoutes {

    static void register(BackendServer s) {
        State st = s.state;

        s.on("/api/Consumer/AddOrder", r -> create(st, r, 0));
        s.on("/api/Consumer/AddHZOrder", r -> create(st, r, 1));

        // ---- consumer side ----
        s.on("/api/Consumer/OrderList", r -> {
            Set<Integer> states = states(r.i("Type", -1), false);
            List<Object> items = new ArrayList<>();
            for (State.Order o : st.orders.values()) {
                if (o.userId.equals(r.user.id) && states.contains(o.state)) items.add(0, st.orderJson(o, false));
            }
            return ok(State.page(items, r.i("pageIndex", 1), r.i("pageSize", 10)));
        });
        s.on("/api/Consumer/OrderDetail", r -> {
            State.Order o = st.orders.get(r.s("OrderID"));
            return o == null ? fail("订单不存在") : ok(st.orderJson(o, false));
        });
        // the waiting screen's watch: the given order, or else the user's newest open order
        s.on("/api/Consumer/OrderMonitor", r -> {
            State.Order o = r.has("OrderID") ? st.orders.get(r.s("OrderID")) : null;
            if (o == null && !r.has("OrderID")) {
                for (State.Order x : st.orders.values()) {
                    if (x.userId.equals(r.user.id) && x.state <= State.ARRIVED) o = x;
                }
            }
            return o == null ? fail("暂无进行中的订单") : ok(st.orderJson(o, false));
        });
        s.on("/api/Consumer/OrderTime", r -> {
            State.Order o = st.orders.get(r.s("ID"));
            if (o == null) return fail("订单不存在");
            return ok(obj("Status", o.state, "CreateTime", o.createTime, "ApointTime", o.apointTime, "Hours", o.hours,
                    "Minute", o.minute, "Price", o.price, "Adress", o.adress, "Brif", o.brif, "Sex", o.sex));
        });
        // the id of the user's taken order that is not paid yet, "" for none
        s.on("/api/Consumer/GetNotPayOrder", r -> {
            String id = "";
            for (State.Order o : st.orders.values()) {
                if (o.userId.equals(r.user.id) && !o.paid && (o.state == State.TAKEN || o.state == State.ARRIVED)) id = o.id;
            }
            return ok(id);
        });
        s.on("/api/Consumer/CacelOrder", r -> {
            State.Order o = mine(st, r, false);
            if (o == null) return fail("订单不存在");
            if (o.paid) return fail("订单已支付，无法取消");
            if (o.state > State.TAKEN) return fail("订单当前状态无法取消");
            o.state = State.CANCELLED;
            if (!o.businessId.isEmpty()) {
                st.push(o.businessId, State.ORDER_CANCEL);
                st.msg(o.businessId, "订单已取消", "用户已取消订单" + o.id + "。");
            }
            return ok("订单已取消");
        });
        // the consumer sees the merchant has arrived
        s.on("/api/Consumer/BusinessArrive", r -> {
            State.Order o = mine(st, r, false);
            if (o == null) return fail("订单不存在");
            if (o.state != State.TAKEN && o.state != State.ARRIVED) return fail("订单当前状态无法确认到达");
            arrive(st, o);
            return ok("已确认商家到达");
        });
        // confirm the service is done: an arrived, paid order goes to "to rate" and the merchant is credited
        s.on("/api/Consumer/UserAccounts", r -> {
            State.Order o = mine(st, r, false);
            if (o == null) return fail("订单不存在");
            if (o.state != State.ARRIVED) return fail("商家尚未到达，无法确认完成");
            if (!o.paid) return fail("订单未支付");
            State.User b = st.users.get(o.businessId);
            o.state = State.TO_RATE;
            o.completeTime = State.now();
            b.businessMoney += o.price;
            b.orders++;
            st.fund(b.id, 0, o.price, "订单收入", "O" + o.id);
            st.push(b.id, State.ORDER_COMPLETE);
            st.msg(b.id, "订单已完成", "订单" + o.id + "已由用户确认完成，收入" + State.money(o.price) + "元已到账。");
            st.msg(o.userId, "订单已完成", "订单" + o.id + "已完成，欢迎评价本次服务。");
            return ok("订单已完成");
        });
        s.on("/api/Consumer/EvaluateOrder", r -> {
            State.Order o = mine(st, r, false);
            if (o == null) return fail("订单不存在");
            if (o.state != State.TO_RATE) return fail("订单当前状态无法评价");
            float score = (float) Math.max(0, Math.min(5, r.d("Score", 5)));
            o.score = score;
            o.comment = r.s("CommentContent");
            o.state = State.DONE;
            State.User b = st.users.get(o.businessId);
            b.scoreSum += score;
            b.scoreCount++;
            return ok("评价成功");
        });

        // ---- messages written by order events; Type 0 unread, 1 read ----
        s.on("/api/Consumer/UserMsg", r -> {
            List<Object> items = new ArrayList<>();
            for (State.Msg m : st.msgs) {
                if (m.userId.equals(r.user.id)) {
                    items.add(obj("ID", m.id, "Title", m.title, "Content", m.content, "Type", m.read ? 1 : 0, "CreateTime", m.time));
                }
            }
            return ok(State.page(items, 1, Math.max(1, items.size())));
        });
        s.on("/api/Consumer/ReadMsg", r -> {
            for (State.Msg m : st.msgs) {
                if (m.id.equals(r.s("ID")) && m.userId.equals(r.user.id)) {
                    m.read = true;
                    return ok("已读");
                }
            }
            return fail("消息不存在");
        });

        // ---- merchant side ----
        s.on("/api/Business/BusinessBarberOrderList", r -> {
            int status = r.i("Status", 0), kind = r.i("Type", -1);
            Set<Integer> states = states(status, true);
            State.User me = r.user;
            List<Object> items = new ArrayList<>();
            for (State.Order o : st.orders.values()) {
                if (!states.contains(o.state) || (kind >= 0 && o.kind != kind)) continue;
                boolean visible = o.state == State.WAITING
                        ? !me.blocked.contains(o.userId) && !st.users.get(o.userId).blocked.contains(me.id)
                        : o.businessId.equals(me.id);
                if (visible) {
                    Map<String, Object> item = st.orderJson(o, true);
                    item.put("Distance", distance(me, o));
                    items.add(0, item);
                }
            }
            return ok(State.page(items, r.i("pageIndex", 1), r.i("pageSize", 10)));
        });
        s.on("/api/Business/BusinessPickOrder", r -> {
            State.Order o = st.orders.get(r.s("OrderID"));
            if (o == null) return fail("订单不存在");
            if (o.state != State.WAITING) return fail("订单已被接走或已取消");
            if (r.user.blocked.contains(o.userId) || st.users.get(o.userId).blocked.contains(r.user.id)) return fail("无法接此订单");
            o.state = State.TAKEN;
            o.businessId = r.user.id;
            o.pickTime = State.now();
            st.push(o.userId, State.MERCHANT_ORDERS);
            st.msg(o.userId, "商家已接单", "您的订单" + o.id + "已被商家" + r.user.nick + "接单，请及时支付。");
            return ok("接单成功");
        });
        // the merchant gives a taken order back: it waits for another merchant again
        s.on("/api/Business/BusinessCancelOrder", r -> {
            State.Order o = mine(st, r, true);
            if (o == null) return fail("订单不存在");
            if (o.state != State.TAKEN && o.state != State.ARRIVED) return fail("订单当前状态无法取消");
            o.state = State.WAITING;
            o.businessId = "";
            o.pickTime = "";
            o.arriveTime = "";
            st.push(o.userId, State.ORDER_CANCEL);
            st.msg(o.userId, "订单已取消", "商家" + r.user.nick + "取消了订单" + o.id + "，订单将重新等待商家接单。");
            announce(st, o);
            return ok("已取消该订单");
        });
        s.on("/api/Business/BusinessArrive", r -> {
            State.Order o = mine(st, r, true);
            if (o == null) return fail("订单不存在");
            if (o.state != State.TAKEN) return fail("订单当前状态无法到达");
            if (!o.paid) return fail("用户未支付");
            arrive(st, o);
            return ok("已到达");
        });
    }

    /**
     * AddOrder (kind 0, haircut) and AddHZOrder (kind 1, mutual aid). Params: Adress or AddressID, PickType
     * (0 appointment, 1 now), ApointTime, Sex (merchant 0 male, 1 female, 2 any), MySex, Price, Brif,
     * Hours, Minute, OrderLat, OrderLng. Result = the new OrderID.
     */
    private static Object create(State st, BackendServer.Req r, int kind) {
        State.User u = r.user;
        State.Address a = AccountRoutes.own(st, r, r.s("AddressID"));
        State.Order o = new State.Order();
        o.kind = kind;
        o.adress = r.has("Adress") ? r.s("Adress") : a == null ? "" : a.province + a.city + a.region + a.address;
        if (o.adress.isEmpty()) return fail("请选择服务地址");
        o.mySex = r.i("MySex", u.sex);
        o.brif = r.has("Brif") ? r.s("Brif") : kind == 0 ? (o.mySex == 0 ? "男士发型" : "女士发型") : "";
        o.price = r.d("Price", kind == 0 ? (o.mySex == 0 ? State.MAN_PRICE : State.WOMAN_PRICE) : 0);
        if (kind == 1 && o.brif.isEmpty()) return fail("请填写服务内容");
        if (o.price <= 0) return fail("请填写服务费用");
        o.hours = r.i("Hours", 0);
        o.minute = r.i("Minute", 0);
        o.sex = r.i("Sex", 2);
        o.apointTime = r.has("ApointTime") ? r.s("ApointTime") : State.NO_APPOINTMENT;
        o.pickType = r.i("PickType", o.apointTime.equals(State.NO_APPOINTMENT) ? 1 : 0);
        // without a saved address the order is where the consumer last was (the position Home uploads)
        o.lat = r.d("OrderLat", a == null ? u.lat : a.lat);
        o.lng = r.d("OrderLng", a == null ? u.lng : a.lng);
        o.id = st.nextId();
        o.userId = u.id;
        o.createTime = State.now();
        st.orders.put(o.id, o);
        announce(st, o);
        return ok(o.id);
    }

    /** A waiting order is news to every other user (the merchant role is the app's own switch). */
    private static void announce(State st, State.Order o) {
        for (State.User x : st.users.values()) {
            if (!x.id.equals(o.userId)) st.push(x.id, State.HAS_NEW_ORDER);
        }
    }

    private static void arrive(State st, State.Order o) {
        if (o.state == State.ARRIVED) return;
        o.state = State.ARRIVED;
        o.arriveTime = State.now();
        st.msg(o.userId, "商家已到达", "商家已到达订单" + o.id + "的服务地址。");
    }

    /** The order named by OrderID when the user is its consumer (or, for merchant paths, its merchant). */
    private static State.Order mine(State st, BackendServer.Req r, boolean merchant) {
        State.Order o = st.orders.get(r.s("OrderID"));
        return o != null && (merchant ? o.businessId : o.userId).equals(r.user.id) ? o : null;
    }

    /** List filters: consumer Type / merchant Status 0 waiting, 1 taken (with arrived), 2, 3, 4; -1 all open ones. */
    private static Set<Integer> states(int code, boolean merchant) {
        switch (code) {
            case 0: return Set.of(State.WAITING);
            case 1: return Set.of(State.TAKEN, State.ARRIVED);
            case 2: return Set.of(State.ARRIVED);
            case 3: return Set.of(State.TO_RATE);
            case 4: return merchant ? Set.of(State.TO_RATE, State.DONE) : Set.of(State.DONE);
            default: return Set.of(State.WAITING, State.TAKEN, State.ARRIVED, State.TO_RATE, State.DONE);
        }
    }

    /** The merchant's distance to the order ("" while either position is unknown). */
    private static String distance(State.User me, State.Order o) {
        if ((me.lat == 0 && me.lng == 0) || (o.lat == 0 && o.lng == 0)) return "";
        double p1 = Math.toRadians(me.lat), p2 = Math.toRadians(o.lat);
        double dp = p2 - p1, dl = Math.toRadians(o.lng - me.lng);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        double m = 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
        return m < 1000 ? Math.round(m) + "m" : String.format(Locale.ROOT, "%.1fkm", m / 1000);
    }
}
