package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stub.backend.Req.list;
import static stub.backend.Req.o;
import static stub.backend.Req.ok;
import static stub.backend.Req.str;

/**
 * Stand-in for the shop's backend (test code): the paths of the older cross-border zone pages
 * (global goods FragmentGlobal/GlobalActivity, country pavilions) — global categories, country
 * groups, running sales with their goods. Same seed state as the current bonded/overseas routes.
 */
final class LegacyZonesApi {

    private LegacyZonesApi() {
    }

    static void register(StubBackend b) {
        final Store st = b.store();
        // The global categories are the bonded area's categories.
        b.route("Goods/search/GetCategoryGlobalList", r -> ok(st.seed.getAsJsonArray("bondedCategories")));
        // Country pavilions (CountryBean {id, name, appImg}): the countries of the cross-border goods; the id is what
        // GetGoodsList takes as groupIds.
        b.route("Goods/group/list", r -> {
            Set<String> seen = new LinkedHashSet<>();
            JsonArray a = new JsonArray();
            for (JsonObject g : st.seedList("goods"))
                if (!"0".equals(str(g, "sourceType")) && seen.add(str(g, "countryName")))
                    a.add(o("id", str(g, "countryName"), "name", str(g, "countryName"), "appImg", str(g, "image")));
            return ok(a);
        });
        // The sales running now, one page, each with its goods (BoutiqueSaleBean.goodsList).
        b.route("Promotion/GetPromotionAndGoods", r -> {
            long now = Store.now();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : st.seedList("promotions")) {
                if (!(Store.promoStart(p) <= now && now < Store.promoEnd(p))) continue;
                JsonObject row = HomeApi.boutiqueSale(p);
                JsonArray goods = new JsonArray();
                for (JsonObject pg : list(p.getAsJsonArray("goods"))) {
                    JsonObject g = st.goods(str(pg, "goodsId"));
                    goods.add(o("goodsId", str(g, "id"), "goodsName", str(g, "goodsName"), "promotionPrice", str(pg, "promotionPrice"), "image", str(g, "image")));
                }
                row.add("goodsList", goods);
                rows.add(row);
            }
            return ok(r.page(rows));
        });
    }
}
