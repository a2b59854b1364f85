// Stand-in for the app's backend (the real one cannot be had), written for this project: uploaded files
// (stored in a temp folder, served at /upload/<name>), the merchant's picture and video albums, and the
// documents at /ysxy.pdf?type=N.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.State.obj;

import com.google.gson.JsonArray;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MediaRoutes {

    static void register(BackendServer s) {
        State st = s.state;

        // avatar: Result = the new image URL
        s.on("/api/User/UpdateForImage", r -> {
            String path = store(st, r);
            if (path == null) return fail("请选择图片");
            r.user.image = path;
            return ok(st.url(path));
        });
        // any image (ID cards, qualification, album): Result = ["/upload/x.jpg"], the screens strip it
        s.on("/api/User/UpdateForUserImage", r -> {
            String path = store(st, r);
            if (path == null) return fail("请选择图片");
            JsonArray result = new JsonArray();
            result.add(path);
            return ok(result);
        });
        // a merchant video goes straight into the video album: Result = its URL
        s.on("/api/User/UpdateForUserVideo", r -> {
            String path = store(st, r);
            if (path == null) return fail("请选择视频");
            add(st, r.user, path, true);
            return ok(st.url(path));
        });
        s.open("/upload/", r -> {
            Path file = st.uploadDir.resolve(Path.of(r.path.substring("/upload/".length())).getFileName().toString());
            if (!Files.isRegularFile(file)) return new BackendServer.Raw(404, "text/plain; charset=utf-8", new byte[0]);
            return new BackendServer.Raw(200, contentType(file.toString()), Files.readAllBytes(file));
        });

        s.on("/api/Business/AddImage", r -> {
            if (!r.has("Image")) return fail("请选择图片");
            add(st, r.user, r.s("Image"), false);
            return ok("上传成功");
        });
        s.on("/api/Business/BusinessImages", r -> ok(album(st, r, false)));
        s.on("/api/Business/BusinessVideo", r -> ok(album(st, r, true)));
        // deletes a video or, as the picture album sends it, a picture
        s.on("/api/User/DelVideo", r -> {
            State.Media m = st.media.get(r.s("videoID"));
            if (m == null || !m.userId.equals(r.user.id)) return fail("作品不存在");
            st.media.remove(m.id);
            return ok("删除成功");
        });

        s.open("/ysxy.pdf", r -> {
            String[] doc = DOCS.get(r.i("type", 0));
            if (doc == null) return new BackendServer.Raw(404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + doc[0] + "</title></head><body><h1>"
                    + doc[0] + "</h1><p>" + doc[1] + "</p><p>" + doc[2] + "</p></body></html>";
            return new BackendServer.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    private static final Map<Integer, String[]> DOCS = Map.of(
            1, new String[]{"用户协议", "欢迎使用本平台的上门理发服务。注册并登录即表示您同意本协议的全部条款。",
                    "您应保证所填信息真实有效，并对账号下的一切行为负责；平台有权对违规账号采取限制措施。"},
            2, new String[]{"隐私政策", "我们仅收集提供服务所必需的信息，包括手机号、位置和订单信息。",
                    "您的信息仅用于订单匹配与支付结算，未经您的同意不会提供给第三方。"},
            4, new String[]{"使用说明", "用户在首页选择理发或互助订单，填写地址和时间后发起订单，等待商家接单。",
                    "商家接单后请及时支付；商家到达并完成服务后，请确认完成并对本次服务进行评价。"},
            5, new String[]{"服务规范", "商家接单后应在约定时间内到达服务地址，服务过程中保持礼貌与卫生。",
                    "不得私下加价或索要额外费用，违规情况一经核实将降低信用等级或扣除保证金。"},
            6, new String[]{"返利说明", "用户每完成一笔订单并评价，即可累积会员成长值。",
                    "成长值达到相应等级后可享受对应的返利比例，返利金额将计入账户余额。"});

    /** Stores the file part "1" and returns its path "/upload/<name>", or null without a file. */
    private static String store(State st, BackendServer.Req r) throws IOException {
        BackendServer.Upload up = r.files.get("1");
        if (up == null) return null;
        String ext = "";
        int dot = up.filename.lastIndexOf('.');
        if (dot >= 0 && up.filename.substring(dot + 1).matches("[A-Za-z0-9]{1,5}")) {
            ext = up.filename.substring(dot).toLowerCase(Locale.ROOT);
        }
        String name = st.nextId() + ext;
        Files.write(st.uploadDir.resolve(name), up.data);
        return "/upload/" + name;
    }

    private static void add(State st, State.User u, String path, boolean video) {
        State.Media m = new State.Media();
        m.id = st.nextId();
        m.userId = u.id;
        m.path = path;
        m.video = video;
        st.media.put(m.id, m);
    }

    /** Entity_BusinessImagesList / Entity_BusinessVideosList Result: the user's album, newest first, paged. */
    private static Object album(State st, BackendServer.Req r, boolean video) {
        List<Object> items = new ArrayList<>();
        for (State.Media m : st.media.values()) {
            if (m.userId.equals(r.user.id) && m.video == video) {
                items.add(0, video ? obj("VideoID", m.id, "Url", st.url(m.path)) : obj("ImageID", m.id, "Image", st.url(m.path)));
            }
        }
        return State.page(items, r.i("pageIndex", 1), r.i("pageSize", 10));
    }

    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".3gp")) return "video/3gpp";
        return "application/octet-stream";
    }
}
