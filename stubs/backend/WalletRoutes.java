// Stand-in for the app's backend (the real one cannot be had), written for this project: balances, fund
// records, the Alipay account, recharge, withdraw, deposit packages, and payments. A payment is an Alipay
// order string (or WeChat's fields); nothing is paid until POST /alipay/notify brings that string back, as
// the Alipay stand-in does when a test makes it answer paid. WeChat never pays here.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.State.obj;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class WalletRoutes {

    /** Deposit packages {level, price}, from the data file beside this one (read from the project directory). */
    private static final int[][] PACKAGES = packages(Path.of("stubs/backend/deposit_packages.csv"));

    static void register(BackendServer s) {
        State st = s.state;

        s.on("/api/Consumer/UserFundsList", r -> {
            List<Object> items = new ArrayList<>();
            for (State.Fund f : st.funds) {
                if (f.userId.equals(r.user.id)) {
                    items.add(obj("Price", f.price, "CreateTime", f.time, "Type", f.type, "Brif", f.brif, "OrderNo", f.orderNo));
                }
            }
            return ok(State.page(items, r.i("pageIndex", 1), r.i("pageSize", 10)));
        });
        s.on("/api/Consumer/Addzfb", r -> {
            if (!r.has("Name") || !r.has("CardNum")) return fail("用户名或账号为空");
            r.user.zfbName = r.s("Name");
            r.user.cardNum = r.s("CardNum");
            return ok("绑定成功");
        });

        s.on("/api/Consumer/AddRechardOrder", r -> {
            double amount = r.d("Price", 0);
            if (amount <= 0) return fail("充值金额需要大于0元");
            return pay(st, r, 'R', r.user, null, amount, 0, "余额充值");
        });
        s.on("/api/Consumer/OrderPay", r -> {
            State.Order o = st.orders.get(r.s("orderid"));
            if (o == null || !o.userId.equals(r.user.id)) return fail("订单不存在");
            if (o.paid) return fail("订单已支付");
            if (o.state == State.CANCELLED) return fail("订单已取消");
            return pay(st, r, 'O', r.user, o.id, o.price, 0, (o.kind == 0 ? "理发订单" : "互助订单") + o.id);
        });

        s.on("/api/Business/BusinessLv", r -> {
            List<Object> list = new ArrayList<>();
            for (int[] p : PACKAGES) list.add(obj("Type", p[0], "Name", State.LEVELS[p[0]], "Price", (double) p[1]));
            return ok(obj("BusinessLv", r.user.level, "BusinessLevel", r.user.level,
                    "BusinessLvStr", State.LEVELS[r.user.level], "Deposit", r.user.deposit, "list", list));
        });
        s.on("/api/Business/BusinessOrder", r -> {
            int lv = r.i("lv", 0);
            for (int[] p : PACKAGES) {
                if (p[0] == lv) return pay(st, r, 'D', r.user, null, p[1], lv, "保证金-" + State.LEVELS[lv]);
            }
            return fail("请选择保证金套餐");
        });
        // with Money: withdraw from the merchant balance; without: refund the deposit
        s.on("/api/Business/BackBusinessMoney", r -> {
            State.User u = r.user;
            if (!r.params.containsKey("Money")) {
                if (u.deposit <= 0) return fail("您当前没有缴纳保证金");
                st.fund(u.id, 0, u.deposit, "退还保证金", "");
                u.deposit = 0;
                u.level = 1;
                return ok("保证金已退还");
            }
            double amount = r.d("Money", 0);
            if (amount <= 0) return fail("提现金额需要大于0元");
            if (amount > State.round(u.businessMoney)) return fail("提现金额不能大于可提现余额");
            u.businessMoney -= amount;
            st.fund(u.id, 1, amount, "提现", "W" + st.nextId());
            return ok("提现成功");
        });

        // the payment provider's notification: form field orderInfo = the order string it was given
        s.open("/alipay/notify", r -> {
            Map<String, String> info = new HashMap<>();
            BackendServer.query(r.s("orderInfo"), info);
            State.Pending p = st.pending.get(info.getOrDefault("out_trade_no", ""));
            if (p == null || (p.kind == 'O' && st.orders.get(p.orderId).state == State.CANCELLED)) return raw(400, "failure");
            if (!p.done) {
                p.done = true;
                paid(st, p, info.get("out_trade_no"));
            }
            return raw(200, "success");
        });
    }

    /** Registers a payment and replies the Alipay order string (PayType 0) or WeChat's fields (PayType 1). */
    private static Object pay(State st, BackendServer.Req r, char kind, State.User u, String orderId, double amount,
                              int lv, String subject) {
        State.Pending p = new State.Pending();
        p.kind = kind;
        p.userId = u.id;
        p.orderId = orderId;
        p.amount = amount;
        p.lv = lv;
        String tradeNo = kind + st.nextId();
        st.pending.put(tradeNo, p);
        if (r.i("PayType", 0) == 0) {
            return ok("out_trade_no=" + tradeNo + "&subject=" + subject + "&total_amount=" + State.money(amount));
        }
        String nonce = UUID.randomUUID().toString().replace("-", ""), time = String.valueOf(System.currentTimeMillis() / 1000);
        String appId = "YOUR_WECHAT_APP_ID", partnerId = "1900000109", prepayId = "wx" + tradeNo + nonce.substring(0, 8);
        String sign = md5("appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partnerId
                + "&prepayid=" + prepayId + "&timestamp=" + time + "&key=stand-in");
        return ok(obj("appId", appId, "partnerId", partnerId, "prepayId", prepayId, "package", "Sign=WXPay",
                "nonceStr", nonce, "timeStamp", time, "sign", sign));
    }

    private static void paid(State st, State.Pending p, String tradeNo) {
        State.User u = st.users.get(p.userId);
        switch (p.kind) {
            case 'O':
                State.Order o = st.orders.get(p.orderId);
                o.paid = true;
                st.fund(u.id, 1, p.amount, "订单支付", tradeNo);
                if (!o.businessId.isEmpty()) st.push(o.businessId, State.PAYMENT_COMPLETED);
                break;
            case 'R':
                u.money += p.amount;
                st.fund(u.id, 0, p.amount, "充值", tradeNo);
                break;
            case 'D':
                u.deposit += p.amount;
                u.level = Math.max(u.level, p.lv);
                st.fund(u.id, 1, p.amount, "缴纳保证金", tradeNo);
                break;
        }
    }

    private static int[][] packages(Path file) {
        try {
            return Files.readAllLines(file).stream().filter(l -> !l.isBlank() && !l.startsWith("#"))
                    .map(l -> Arrays.stream(l.split(",")).mapToInt(x -> Integer.parseInt(x.trim())).toArray())
                    .toArray(int[][]::new);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static BackendServer.Raw raw(int code, String text) {
        return new BackendServer.Raw(code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format(Locale.ROOT, "%02x", x));
            return b.toString().toUpperCase(Locale.ROOT);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
