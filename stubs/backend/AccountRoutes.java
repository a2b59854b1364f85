// Stand-in for the app's backend (the real one cannot be had), written for this project: login by phone
// and SMS code, the profile, certification, blocking, addresses and the push queue.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.State.obj;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class AccountRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendServer s) {
        State st = s.state;

        // ---- login: the SMS code goes to the log, the stand-in for delivery ----
        s.open("/api/VerifyCode/Send", r -> {
            if (!r.has("phone")) return fail("手机号不能为空");
            String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
            st.codes.put(r.s("phone"), code);
            System.out.println("SMS code for " + r.s("phone") + ": " + code);
            return ok("验证码已发送");
        });
        s.open("/api/VerifyCode/Verify", r -> codeMatches(st, r.s("phone"), r.has("code") ? r.s("code") : r.s("Code"))
                ? ok("验证成功") : fail("验证码错误"));
        s.open("/api/User/Register", r -> {
            if (!r.has("Phone")) return fail("手机号不能为空");
            if (!codeMatches(st, r.s("Phone"), r.s("Code"))) return fail("验证码错误");
            return ok(st.login(st.userFor(r.s("Phone"))));
        });
        s.on("/api/User/Logout", r -> {
            st.tokens.remove(r.token);
            return ok("已退出登录");
        });

        // ---- profile ----
        s.on("/api/User/Info", r -> ok(st.userJson(r.user)));
        s.on("/api/User/SoundOpenAndClose", r -> {
            r.user.sound = Boolean.parseBoolean(r.s("isSound"));
            return ok(r.user.sound ? "已开启提示音" : "已关闭提示音");
        });
        s.on("/api/User/UpdateForName", r -> {
            if (!r.has("name")) return fail("昵称不能为空");
            r.user.nick = r.s("name");
            return ok("修改成功");
        });
        s.on("/api/User/UpdateForSex", r -> {
            r.user.sex = r.i("t", 0) == 1 ? 1 : 0;
            return ok("修改成功");
        });
        s.on("/api/User/UpdateProvince", r -> {
            r.user.province = r.s("Province");
            r.user.city = r.s("City");
            r.user.region = r.s("Region");
            if (r.has("Adress")) r.user.adress = r.s("Adress");   // kept when none is sent
            return ok("修改成功");
        });
        s.on("/api/User/UpdateDY", r -> {
            r.user.douyin = r.s("DYNumber");
            return ok("绑定成功");
        });
        s.on("/api/User/UpdateWeiBo", r -> {
            r.user.weibo = r.s("WeiBo");
            return ok("绑定成功");
        });
        s.on("/api/Business/UpdateBusiness", r -> {
            r.user.lng = r.d("Longitude", r.user.lng);
            r.user.lat = r.d("Latitude", r.user.lat);
            return ok("位置已更新");
        });

        // ---- certification: Type 0 none, 1 submitted, 2 certified, 3 barber submitted, 4 barber certified ----
        s.on("/api/Consumer/AddIDcard", r -> {
            State.User u = r.user;
            u.idImages = new String[]{r.s("IDImage"), r.s("IDImage2"), r.s("IDUserImage")};
            u.realName = r.s("Name");
            u.sex = r.i("Sex", u.sex) == 1 ? 1 : 0;
            if (r.has("Adress")) u.adress = r.s("Adress");
            u.type = Math.max(u.type, 1);
            return ok("实名信息已提交");
        });
        s.on("/api/Consumer/AddBarber", r -> {
            // "-1": submitted without a certificate, as the consumer's prompt allows
            r.user.occupationImage = r.s("OccupationImage").equals("-1") ? "" : r.s("OccupationImage");
            r.user.type = Math.max(r.user.type, 3);
            return ok("理发师资质已提交，请等待审核");
        });
        s.on("/api/User/BackUser", r -> {
            if (!st.users.containsKey(r.s("touserid"))) return fail("用户不存在");
            r.user.blocked.add(r.s("touserid"));
            return ok("已拉黑");
        });

        // ---- addresses: one default per user ----
        s.on("/api/Address/GetListByPage", r -> {
            List<Object> list = new ArrayList<>();
            for (State.Address a : st.addresses.values()) {
                if (a.userId.equals(r.user.id)) list.add(0, addressJson(a));
            }
            int size = r.i("pageSize", 20), from = Math.max(0, (r.i("pageIndex", 1) - 1) * size);
            return ok(obj("Data", from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size))));
        });
        s.on("/api/Address/Add", r -> {
            String province = r.has("Province") ? r.s("Province") : r.s("Provice");
            if (province.isEmpty() || !r.has("City") || !r.has("Address")) return fail("请先填好完整的地址");
            State.Address a = new State.Address();
            a.id = st.nextId();
            a.userId = r.user.id;
            a.name = r.s("Name");
            a.phone = r.s("Phone");
            fill(a, r, province);
            st.addresses.put(a.id, a);
            if (r.i("IsDefault", 0) == 1 || defaultOf(st, r.user.id) == null) setDefault(st, a);
            return ok("添加成功");
        });
        s.on("/api/Address/Edit", r -> {
            State.Address a = own(st, r, r.s("AddressID"));
            if (a == null) return fail("地址不存在");
            fill(a, r, r.has("Province") ? r.s("Province") : r.s("Provice"));
            if (r.has("Name")) a.name = r.s("Name");
            if (r.has("Phone")) a.phone = r.s("Phone");
            if (r.i("IsDefault", 0) == 1) setDefault(st, a);
            return ok("修改成功");
        });
        s.on("/api/Address/Del", r -> {
            State.Address a = own(st, r, r.s("id"));
            if (a == null) return fail("地址不存在");
            st.addresses.remove(a.id);
            if (a.isDefault) {
                for (State.Address b : st.addresses.values()) {
                    if (b.userId.equals(a.userId)) {
                        setDefault(st, b);
                        break;
                    }
                }
            }
            return ok("删除成功");
        });
        s.on("/api/Address/SetDefault", r -> {
            State.Address a = own(st, r, r.s("id"));
            if (a == null) return fail("地址不存在");
            setDefault(st, a);
            return ok("设置成功");
        });

        // ---- push: the app's push stand-in polls the tags queued for the user (then drained) ----
        s.on("/api/Push/Poll", r -> {
            List<Integer> tags = new ArrayList<>(r.user.pushes);
            r.user.pushes.clear();
            return ok(tags);
        });
    }

    private static boolean codeMatches(State st, String phone, String code) {
        String sent = st.codes.get(phone);
        return sent != null && sent.equals(code);
    }

    private static void fill(State.Address a, BackendServer.Req r, String province) {
        a.province = province;
        a.city = r.s("City");
        a.region = r.s("Region");
        a.address = r.s("Address");
        a.lat = r.d("Lat", 0);
        a.lng = r.d("Lng", 0);
    }

    static State.Address own(State st, BackendServer.Req r, String id) {
        State.Address a = st.addresses.get(id);
        return a != null && a.userId.equals(r.user.id) ? a : null;
    }

    static State.Address defaultOf(State st, String userId) {
        for (State.Address a : st.addresses.values()) {
            if (a.userId.equals(userId) && a.isDefault) return a;
        }
        return null;
    }

    private static void setDefault(State st, State.Address a) {
        for (State.Address b : st.addresses.values()) {
            if (b.userId.equals(a.userId)) b.isDefault = b == a;
        }
    }

    /** Entity_AddressList.Result.Data[]. */
    private static Object addressJson(State.Address a) {
        return obj("ID", a.id, "Name", a.name, "Phone", a.phone, "Province", a.province, "City", a.city,
                "Region", a.region, "Address", a.address, "IsDefault", a.isDefault, "Lat", a.lat, "Lng", a.lng);
    }
}
