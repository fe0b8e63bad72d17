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
        // The sales running now, one page, each with its goods (BoutiqueSaleBean.goodsList); with a categoryId (a home
        // category's page) only the sales with goods of that category.
        b.route("Promotion/GetPromotionAndGoods", r -> {
            long now = Store.now();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : st.seedList("promotions")) {
                if (!(Store.promoStart(p) <= now && now < Store.promoEnd(p))) continue;
                JsonObject row = HomeApi.boutiqueSale(p);
                JsonArray goods = new JsonArray();
                for (JsonObject pg : list(p.getAsJsonArray("goods"))) {
                    JsonObject g = st.goods(str(pg, "goodsId"));
                    if (r.s("categoryId") != null && !CatalogApi.inCategory(st, g, r.s("categoryId"))) continue;
                    goods.add(o("goodsId", str(g, "id"), "goodsName", str(g, "goodsName"), "promotionPrice", str(pg, "promotionPrice"), "image", str(g, "image")));
                }
                row.add("goodsList", goods);
                if (goods.size() > 0) rows.add(row);
            }
            return ok(r.page(rows));
        });
        // The older goods lists (GoodsListBean {pageInfo, goodsList} of GoodsBaseBean rows): area "Overseas" = the
        // cross-border goods, "Bonded" = bonded goods, else country names joined by "|"; keyword, category, brand,
        // price range; sortType 2/3 price up/down, and sales and newest (the last added first) as the tabs send them: the
        // bonded tab (area "Bonded") 1 sales and 5 newest, the sea-washes tab 5 sales (最热) and 1 newest (最新).
        b.route("product/GetGoodsList", r -> {
            String area = r.s0("area", ""), key = r.s0("keyword", "").toLowerCase(), cat = r.s("categoryId"), brand = r.s("brandId");
            Set<String> countries = new LinkedHashSet<>(java.util.Arrays.asList(area.split("\\|")));
            double from = r.s("minPrice") != null ? Double.parseDouble(r.s("minPrice")) : -1, to = r.s("maxPrice") != null ? Double.parseDouble(r.s("maxPrice")) : -1;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : st.seedList("goods")) {
                String source = str(g, "sourceType");
                if ("Overseas".equals(area) ? "0".equals(source) : "Bonded".equals(area) ? !"1".equals(source) : !area.isEmpty() && !countries.contains(str(g, "countryName")))
                    continue;
                // a key of several words: the goods whose name, brand and slogan hold them all, as Goods/search/GetGoodsList
                if (!CatalogApi.hasWords(CatalogApi.searchText(st, g), key)) continue;
                if (cat != null && !CatalogApi.inCategory(st, g, cat)) continue;
                if (brand != null && !brand.equals(str(g, "brandId"))) continue;
                double price = st.price(g);
                if ((from >= 0 && price < from) || (to >= 0 && price > to)) continue;
                JsonObject promo = st.runningPromotionGoods(str(g, "id"));
                rows.add(o("GoodsSN", str(g, "goodsCode"), "GoodsName", str(g, "goodsName"), "GoodsSlogan", str(g, "goodsSlogan"),
                        "ShopPrice", Req.money(price), "MarketPrice", str(g, "marketPrice"), "ImgFile", str(g, "image"), "SmallImage", str(g, "image"),
                        "LargeImage", str(g, "image"), "CategoryID", str(g, "categoryId"), "BrandID", str(g, "brandId"),
                        "CommentCount", String.valueOf(CatalogApi.comments(st, str(g, "id")).size()), "IsNoStock", st.stock(str(g, "id")) <= 0,
                        "WarehouseName", str(st.seller(str(g, "sellerId")), "warehouseName"), "SoldNumber", Req.num(g, "soldNumber"),
                        "Activity", promo != null ? o("promPrice", str(promo, "promotionPrice"), "stock", st.left(promo)) : null));
            }
            String sort = r.s0("sortType", ""), sales = "Bonded".equals(area) ? "1" : "5";
            if (sales.equals(sort)) HomeApi.sortGoods(rows, "1", "ShopPrice", "SoldNumber");
            if (("1".equals(sort) || "5".equals(sort)) && !sales.equals(sort)) java.util.Collections.reverse(rows);
            if ("2".equals(sort) || "3".equals(sort)) HomeApi.sortGoods(rows, sort, "ShopPrice", "SoldNumber");
            JsonObject page = r.page(rows);
            return ok(o("pageInfo", o("PageIndex", page.get("pageIndex"), "PageSize", page.get("pageSize"), "RecordCount", page.get("total")),
                    "goodsList", page.get("list")));
        });
    }
}
