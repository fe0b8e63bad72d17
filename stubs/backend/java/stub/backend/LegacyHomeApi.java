package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stub.backend.Req.list;
import static stub.backend.Req.money;
import static stub.backend.Req.num;
import static stub.backend.Req.o;
import static stub.backend.Req.ok;
import static stub.backend.Req.str;

/**
 * Stand-in for the shop's backend (test code): the older home pages' paths, answered from the same
 * state as the current ones in their older field names (PascalCase goods) — an activity's goods
 * (common/GetActivity, the seed activities), flash sales and one sale's goods (v2/temai/GetTemaiToPager,
 * v2/temai/GetTemaiDetaild, the seed promotions), a home category's sub-categories
 * (Goods/HomePageCategory/getCategoryListByParentId), today's promotions (v2/promotion/GetPromotionList),
 * the home banners (common/GetPicList), the home's top goods (common/GetIndexTopGoods, the floors' goods) and
 * the update check (common/GetUpdate).
 */
final class LegacyHomeApi {

    private LegacyHomeApi() {
    }

    static void register(StubBackend b) {
        final Store st = b.store();
        b.route("common/GetActivity", r -> {
            JsonObject act = st.find("activities", "id", r.s("ActivityId", "activityId"));
            if (act == null) throw Req.fail("1", "活动不存在");
            JsonArray goods = new JsonArray();
            for (JsonElement id : act.getAsJsonArray("goodsIds")) {
                JsonObject g = st.goods(id.getAsString());
                goods.add(o("GoodsSN", str(g, "goodsCode"), "GoodsName", str(g, "goodsName"), "GoodsSlogan", str(g, "goodsSlogan"),
                        "ShopPrice", money(st.price(g)), "MarketPrice", str(g, "marketPrice"), "ImgFile", st.root + "img/" + str(g, "image"),
                        "IsNoStock", st.stock(str(g, "id")) <= 0, "CommentCount", String.valueOf(CatalogApi.comments(st, str(g, "id")).size())));
            }
            return ok(o("goodsList", goods));
        });
        b.route("v2/temai/GetTemaiToPager", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : st.seedList("promotions")) {
                JsonObject sale = HomeApi.boutiqueSale(p);
                sale.addProperty("flashSaleId", str(p, "id"));
                sale.addProperty("flashSaleName", str(p, "promotionName"));
                rows.add(sale);
            }
            JsonObject page = r.page(rows);
            return ok(o("FlashItem", page.get("list"), "TotalCount", String.valueOf(rows.size())));
        });
        b.route("v2/temai/GetTemaiDetaild", r -> {
            JsonObject p = st.find("promotions", "id", r.s("flashSaleId", "FlashSaleId"));
            if (p == null) throw Req.fail("20001", "特卖不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject pg : list(p.getAsJsonArray("goods"))) {
                JsonObject g = st.goods(str(pg, "goodsId"));
                String image = st.root + "img/" + str(g, "image");
                rows.add(o("FlashSaleId", str(p, "id"), "GoodsSN", str(g, "goodsCode"), "GoodsName", str(g, "goodsName"),
                        "GoodsSlogan", str(g, "goodsSlogan"), "GoodsImage", image, "SmallImage", image, "FlashSalePrice", str(pg, "promotionPrice"),
                        "ShopPrice", str(g, "supuPrice"), "MarketPrice", str(g, "marketPrice"), "Stock", String.valueOf(st.left(pg)),
                        "SoldNumber", String.valueOf(num(pg, "realSaleCount")), "CommentCount", String.valueOf(CatalogApi.comments(st, str(g, "id")).size())));
            }
            HomeApi.sortGoods(rows, r.s0("sort", "0"), "FlashSalePrice", "SoldNumber");
            JsonObject page = r.page(rows);
            return ok(o("FlashItem", page.get("list"), "PageInfo", o("PageIndex", String.valueOf(page.get("pageIndex")), "PageSize",
                    String.valueOf(page.get("pageSize")), "RecordCount", String.valueOf(rows.size())), "Totalcount", String.valueOf(rows.size())));
        });
        // The home banners (typeId 1) as BannerBean {picUrl, linkType, linkData}: a goods link is "Product" with the goods code.
        b.route("common/GetPicList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject bn : st.seedList("banners")) {
                if (num(bn, "typeId") != 1) continue;
                boolean goods = "1".equals(str(bn, "linkTypeId"));
                a.add(o("picUrl", st.root + "img/" + str(bn, "image"), "linkTitle", str(bn, "linkTitle"), "linkType", goods ? "Product" : "",
                        "linkData", goods ? str(st.goods(str(bn, "linkData")), "goodsCode") : str(bn, "linkData")));
            }
            return ok(a);
        });
        // The older recommend page: a strategy group's strategies (the seed strategies of groupId, the groups of the
        // bundled database), each listing its goods as items.
        b.route("v2/strategy/GetStrategyById", r -> {
            String groupId = r.s("groupId", "GroupId");
            JsonArray rows = new JsonArray();
            for (JsonObject sg : st.seedList("strategies")) {
                if (!str(sg, "groupId").equals(groupId)) continue;
                JsonArray items = new JsonArray();
                for (JsonElement id : sg.getAsJsonArray("goodsIds")) {
                    JsonObject g = st.goods(id.getAsString());
                    String image = st.root + "img/" + str(g, "image");
                    items.add(o("StrategyId", str(sg, "id"), "StrategyItemId", str(sg, "id") + "-" + str(g, "id"), "StrategyItemName", str(g, "goodsName"),
                            "StrategyItemSlogan1", str(g, "goodsSlogan"), "StrategyItemSlogan2", str(g, "supuPrice"), "StrategyItemImage", image,
                            "StrategyItemSmallImage", image, "GoodsSN", str(g, "goodsCode"), "CategoryId", str(g, "categoryId"), "BrandId", str(g, "brandId"),
                            "SortIndex", String.valueOf(items.size() + 1)));
                }
                rows.add(o("StrategyId", str(sg, "id"), "StrategyName", str(sg, "name"), "StrategyImage", st.root + "img/" + str(sg, "image"),
                        "OrderIndex", String.valueOf(rows.size() + 1), "StrategyItemList", items));
            }
            return ok(o("GroupId", groupId, "StrategyList", rows));
        });
        // The older update check (MenuActivity) always gets the latest version and compares its versionCode itself.
        b.route("common/GetUpdate", r -> {
            JsonObject v = st.seed.getAsJsonObject("app").getAsJsonObject("latest").deepCopy();
            v.addProperty("downloadUrl", st.root + "download/app-" + str(v, "versionName") + ".apk");
            v.addProperty("isForceUpdate", v.get("forceUpdate").getAsBoolean());
            return ok(v);
        });
        // the floors' goods at what their goods page and the cart charge (Store.price: a running sale's price)
        b.route("common/GetIndexTopGoods", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject f : st.seedList("floors"))
                for (JsonObject m : list(f.getAsJsonArray("goodsFloorMedias"))) {
                    if (!"1".equals(str(m, "linkType"))) continue;
                    JsonObject g = st.goods(str(m, "linkData"));
                    a.add(o("GoodsSN", str(g, "goodsCode"), "GoodsName", str(g, "goodsName"), "ShopPrice", money(st.price(g)),
                            "MarketPrice", str(g, "marketPrice"), "ImgFile", st.root + "img/" + str(g, "image"),
                            "CommentCount", String.valueOf(CatalogApi.comments(st, str(g, "id")).size())));
                }
            return ok(a);
        });
        b.route("Goods/HomePageCategory/getCategoryListByParentId", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : CatalogApi.children(st, r.s0("categoryId", "0"))) {
                List<String> ids = new ArrayList<>();
                for (JsonObject sub : CatalogApi.children(st, str(c, "id"))) ids.add(str(sub, "id"));
                a.add(o("id", str(c, "id"), "name", str(c, "name"), "image", str(c, "logo"),
                        "threeLevelIds", ids.isEmpty() ? str(c, "id") : String.join("|", ids), "firstShow", 0));
            }
            return ok(a);
        });
        // today's promotions are the sales running now (a card here opens its goods at once, started or not)
        b.route("v2/promotion/GetPromotionList", r -> {
            JsonArray a = new JsonArray();
            long now = Store.now();
            for (JsonObject p : st.seedList("promotions")) if (Store.promoStart(p) <= now && now < Store.promoEnd(p)) a.add(HomeApi.boutiqueSale(p));
            return ok(a);
        });
    }
}
