package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stub.backend.Req.o;
import static stub.backend.Req.ok;
import static stub.backend.Req.str;

/**
 * Stand-in for the shop's backend (test code): accounts — log in, SMS codes (kept in state and
 * read by tests through StubBackend.lastSmsCode, never sent back), register, forgotten password,
 * profile, password change, phone binding and third-party account links / look-ups.
 */
final class AccountApi {

    /** Platform codes sent by the app: 0 WeChat, 1 Alipay, 2 Sina, 4 Tencent. */
    private static final String[] PLATFORM = {"weiXin", "alipay", "sina", "", "qq"};

    private AccountApi() {
    }

    static void register(StubBackend b) {
        final Store st = b.store();
        // memberId -> the phone and SMS code that Member/checkIdentifyCode accepted for the member (the number registered
        // with stays the member's login name after another phone is bound, and recovers the password too)
        final java.util.Map<String, String[]> checkedCodes = new java.util.HashMap<>();
        b.route("Member/login", r -> {
            JsonObject m = st.memberByAccount(r.s("username", "account", "userName"));
            if (m == null || !String.valueOf(r.s("password")).equals(str(m, "password"))) throw Req.fail("1", "用户名或密码错误");
            return ok("登录成功", st.userBean(m));
        });
        b.route("Member/getIdentifyCode", r -> {
            String phone = r.s("mobile", "cellphone", "phone");
            if (phone == null || !phone.matches("1\\d{10}")) throw Req.fail("1", "请输入正确的手机号");
            boolean known = st.memberByAccount(phone) != null;
            String type = r.s0("type", "register");
            // "register" and "validate" (binding a phone to the logged-in member) need a new number.
            boolean fresh = type.equals("register") || type.equals("validate");
            if (fresh && known) throw Req.fail("1", type.equals("register") ? "该手机号已注册" : "该手机号已被绑定");
            if (!fresh && !known) throw Req.fail("1", "该手机号未注册");
            st.smsCodes.put(phone, String.format("%06d", st.random.nextInt(1000000)));
            return ok("验证码已发送", "");
        });
        b.route("Member/register", r -> {
            JsonObject member = r.p.has("member") && r.p.get("member").isJsonObject() ? r.p.getAsJsonObject("member") : r.p;
            String phone = str(member, "cellphone"), password = str(member, "password");
            if (phone == null) phone = r.s("mobile");
            checkCode(st, phone, r.s("identifyCode"));
            if (st.memberByAccount(phone) != null) throw Req.fail("1", "该手机号已注册");
            if (password == null || password.length() < 6) throw Req.fail("1", "密码至少6位");
            st.smsCodes.remove(phone);
            JsonObject m = st.newMember(phone, password);
            String welcome = st.nextId("M");
            st.messages.add(o("messageId", welcome, "informationID", welcome, "userId", str(m, "userId"), "title", "欢迎注册",
                    "content", "欢迎加入！", "type", "6", "data", "", "sendTime", Store.nowSec(), "read", false));
            return ok("注册成功", st.userBean(m));
        });
        b.route("Member/checkIdentifyCode", r -> {
            String phone = r.s("mobile", "cellphone");
            checkCode(st, phone, r.s("identifyCode"));
            JsonObject m = st.memberByAccount(phone);
            if (m == null) throw Req.fail("1", "该手机号未注册");
            checkedCodes.put(str(m, "userId"), new String[]{phone, r.s("identifyCode")});
            return ok("验证成功", o("userId", str(m, "userId")));
        });
        b.route("Member/reSetPassword", r -> {
            JsonObject m = st.members.get(r.s("memberId", "userId"));
            String pwd = r.s("newPassword", "password");
            if (m == null) throw Req.fail("1", "用户不存在");
            // the app sends no code here: the one its Member/checkIdentifyCode passed must still be that phone's code
            String[] checked = checkedCodes.getOrDefault(str(m, "userId"), new String[2]);
            checkCode(st, checked[0], checked[1]);
            if (pwd == null || pwd.length() < 6) throw Req.fail("1", "密码至少6位");
            st.smsCodes.remove(checked[0]);
            checkedCodes.remove(str(m, "userId"));
            m.addProperty("password", pwd);
            return ok("密码重置成功", "");
        });
        b.route("Member/updatePassword", r -> {
            JsonObject m = r.user();
            String pwd = r.s("newPassword");
            if (!String.valueOf(r.s("oldPassword")).equals(str(m, "password"))) throw Req.fail("1", "原密码错误");
            if (pwd == null || pwd.length() < 6) throw Req.fail("1", "密码至少6位");
            m.addProperty("password", pwd);
            return ok("密码修改成功，请重新登录", "");
        });
        b.route("Member/bondEmailOrPhone", r -> {
            JsonObject m = r.user();
            String phone = r.s("mobile", "cellphone");
            checkCode(st, phone, r.s("identifyCode"));
            if (st.memberByAccount(phone) != null) throw Req.fail("1", "该手机号已被绑定");
            st.smsCodes.remove(phone);
            m.addProperty("phoneNumber", phone);
            return ok("绑定成功", "");
        });
        b.route("Member/getUserDetails", r -> ok(st.userBean(r.user())));
        b.route("Member/memberEdit", r -> {
            JsonObject m = r.user();
            // a field sent empty is cleared (the forms send what they show); a birthday of 0 is the profile form's "none
            // chosen" (as for the baby's): it sets none
            for (String k : new String[]{"nickName", "sex", "birthday", "email", "province", "city", "country"}) if (sent(r, k) && !(k.equals("birthday") && "0".equals(r.s(k)))) m.addProperty(k, r.p.get(k).getAsString());
            // the street address comes as "address" and is read back as addressDetails
            if (sent(r, "address")) m.addProperty("addressDetails", r.p.get("address").getAsString());
            if (r.s("showImage") != null) {
                String name = "avatar_" + str(m, "userId") + "_" + (++st.seq) + ".png";
                m.addProperty("imageUrl", name);
            }
            if (r.p.has("babyBirthdays") && r.p.get("babyBirthdays").isJsonArray()) {
                // each entry updates the fields it sends on the member's baby at its place (the avatar screen sends only the
                // birthday), or adds a baby
                JsonArray babies = m.getAsJsonArray("babyBirthdays"), sent = r.p.getAsJsonArray("babyBirthdays");
                for (int i = 0; i < sent.size(); i++) {
                    if (i == babies.size()) babies.add(o("memberId", str(m, "userId")));
                    for (java.util.Map.Entry<String, JsonElement> e : sent.get(i).getAsJsonObject().entrySet()) babies.get(i).getAsJsonObject().add(e.getKey(), e.getValue());
                }
            }
            return ok("保存成功", st.userBean(m));
        });
        b.route("Member/thirdUserAuth", r -> link(st, r.user(), platform(r.i("type", -1)), r.s("openId"), r.s("nickname")));
        b.route("Member/weChatUserAuth", r -> {
            JsonObject m = r.user();
            m.getAsJsonObject("thirdAuth").addProperty("weiXinUnionID", r.s0("unionId", r.s0("unionid", "")));
            return link(st, m, "weiXin", r.s("openId"), r.s("nickname"));
        });
        b.route("Member/cancelThirdUserAuth", r -> {
            String p = platform(r.i("type", -1));
            JsonObject auth = r.user().getAsJsonObject("thirdAuth");
            if (!auth.has(p + "OpenID")) throw Req.fail("1", "未绑定该账号");
            auth.remove(p + "OpenID");
            auth.remove(p + "Nickname");
            return ok("解绑成功", "");
        });
        b.route("pay/getAuthInfo", r -> ok(o("authInfo", "apiname=com.alipay.account.auth&app_id=stand-in&target_id=" + (++st.seq) + "&sign=stand-in")));
        b.route("Member/getUserIdByOpenId", r -> lookUp(st, platform(r.i("type", -1)), r.s("openId")));
        b.route("Member/getUserIdByWeChat", r -> lookUp(st, "weiXin", r.s("openId")));
    }

    /** The request carries the field, empty or not. */
    private static boolean sent(Req r, String k) {
        return r.p.has(k) && !r.p.get(k).isJsonNull();
    }

    private static String platform(int type) {
        if (type < 0 || type >= PLATFORM.length || PLATFORM[type].isEmpty()) throw Req.fail("1", "不支持的账号类型");
        return PLATFORM[type];
    }

    private static void checkCode(Store st, String phone, String code) {
        if (phone == null || code == null || !code.equals(st.smsCodes.get(phone))) throw Req.fail("1", "验证码错误");
    }

    private static JsonObject link(Store st, JsonObject m, String p, String openId, String nickname) {
        if (openId == null) throw Req.fail("1", "缺少openId");
        for (JsonObject other : st.members.values())
            if (other != m && openId.equals(str(other.getAsJsonObject("thirdAuth"), p + "OpenID"))) throw Req.fail("1", "该账号已绑定其他会员");
        JsonObject auth = m.getAsJsonObject("thirdAuth");
        auth.addProperty(p + "OpenID", openId);
        auth.addProperty(p + "Nickname", nickname == null ? "" : nickname);
        return ok("绑定成功", "");
    }

    /** The member bound to an openId as a UserBean, or {"userId": null} when none is bound. */
    private static JsonObject lookUp(Store st, String p, String openId) {
        for (JsonObject m : st.members.values())
            if (openId != null && openId.equals(str(m.getAsJsonObject("thirdAuth"), p + "OpenID"))) return ok(st.userBean(m));
        return ok("未绑定", o("userId", null));
    }
}
