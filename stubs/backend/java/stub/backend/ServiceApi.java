package stub.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stub.backend.Req.o;
import static stub.backend.Req.ok;
import static stub.backend.Req.str;

/**
 * Stand-in for the shop's backend (test code): the parent-child services on the oto host
 * (ye/service/*, ye/order/*). So far: partner-store applications (createJoinUs, kept in memory)
 * and the service card of an order item (getOrderItemDetail, looked up among the service order
 * items this backend has made; none are seeded).
 */
final class ServiceApi {

    private ServiceApi() {
    }

    static void register(StubBackend b) {
        final List<JsonObject> joinRequests = new ArrayList<>();
        final List<JsonObject> orderItems = new ArrayList<>();
        b.route("ye/service/createJoinUs", r -> {
            if (r.s("storeName") == null || r.s("phone") == null) throw Req.fail("1", "请填写完整信息");
            joinRequests.add(o("storeName", r.s("storeName"), "storeScale", r.s0("storeScale", ""), "contacts", r.s0("contacts", ""),
                    "phone", r.s("phone"), "province", r.s0("province", ""), "city", r.s0("city", ""), "area", r.s0("area", ""),
                    "memberName", r.s0("memberName", ""), "createTime", Store.now()));
            return ok("提交成功", null);
        });
        b.route("ye/order/getOrderItemDetail", r -> {
            String code = r.s("itemCode");
            for (JsonObject item : orderItems)
                if (code != null && code.equals(str(item, "itemCode"))) return ok(item);
            throw Req.fail("1", "服务项不存在");
        });
    }
}
