/*
 * Registers catalogue routes on the StubBackend that answer from the Store's seed data. The routes
 * cover category trees built recursively from pid links, brands per category, hot words and
 * keyword hints (at most ten), goods detail looked up by id, code or barcode, and comments listed
 * newest first. Search works in stages. It filters the seeded goods by key words, category chain,
 * source, sellers and price range. It builds brand, category and attribute facets from those hits,
 * then applies the brand and dynamicParam filters, sorts the rows and returns one page. Attribute
 * ids are the 1-based positions of names gathered across all seeded goods, so they follow seed
 * order. goodsListBean and goodsBean assemble their maps from the goods and its seller, brand,
 * running promotion, stock, activities, spec group, single packs and suits.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stub.backend.Req.dbl;
import static stub.backend.Req.list;
import static stub.backend.Req.money;
import static stub.backend.Req.num;
import static stub.backend.Req.o;
import static stub.backend.Req.ok;
import static stub.backend.Req.str;

/**
 * Stand-in for the shop's backend (test code): catalogue and search — categories, brands,
 * goods search with filters / sorting / paging, hot words, keyword hints, goods detail (by id,
 * code or barcode, with specs, images, suits, single packs) and goods reviews.
 */
final class CatalogApi {

    private CatalogApi() {
    }

    static void register(StubBackend b) {
        final Store st = b.store();
        b.route("Goods/CategoryList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : children(st, r.s0("pid", "0"))) a.add(category(st, c));
            return ok(a);
        });
        b.route("Goods/CateBrandList", r -> {
            String cat = r.s0("categoryId", "0");
            JsonArray subs = new JsonArray(), brands = new JsonArray();
            for (JsonObject c : children(st, cat)) subs.add(category(st, c));
            for (JsonObject br : st.seedList("brands"))
                for (JsonElement id : br.getAsJsonArray("categoryIds"))
                    if (id.getAsString().equals(cat)) brands.add(o("id", str(br, "id"), "name", str(br, "name"), "logo", str(br, "logo"), "parentId", cat));
            return ok(o("categoryDetailsList", subs, "brandList", brands));
        });
        b.route("Goods/search/GetGoodsList", r -> search(st, r));
        b.route("Goods/search/GetKeywordHint", r -> {
            String k = r.s0("keyword", r.s0("searchKey", "")).toLowerCase();
            Set<String> hints = new LinkedHashSet<>();
            if (!k.isEmpty()) {
                for (JsonElement w : st.seed.getAsJsonArray("hotWords")) if (hasWords(w.getAsString(), k)) hints.add(w.getAsString());
                for (JsonObject g : st.seedList("goods")) if (hasWords(str(g, "goodsName"), k)) hints.add(str(g, "goodsName"));
            }
            JsonArray a = new JsonArray();
            for (String h : hints) if (a.size() < 10) a.add(h);
            return ok(a);
        });
        b.route("common/hotWord", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement w : st.seed.getAsJsonArray("hotWords")) a.add(o("name", w.getAsString()));
            return ok(a);
        });
        b.route("Goods/id", r -> detail(st, r, st.goods(r.s("goodsId", "id", "_suffix"))));
        // The scanner sends whatever it read as the code: a goods code (QR) or the barcode printed on the goods.
        b.route("Goods/code", r -> {
            String code = r.s("goodsCode", "code", "_suffix");
            JsonObject g = st.find("goods", "goodsCode", code);
            return detail(st, r, g != null ? g : st.find("goods", "barCode", code));
        });
        b.route("Goods/barcode", r -> detail(st, r, st.find("goods", "barCode", r.s("barCode", "barcode", "_suffix"))));
        // type "1" (the pictures tab of the older tabbed comment pages) keeps the comments with pictures.
        b.route("Goods/comment/getList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : comments(st, r.s("goodsId"))) {
                if ("1".equals(r.s("type")) && str(c, "images").isEmpty()) continue;
                JsonObject m = st.members.get(str(c, "userId"));
                rows.add(o("id", str(c, "id"), "goodsId", str(c, "goodsId"), "content", str(c, "content"), "goodsScore", num(c, "goodsScore"),
                        "commentTime", str(c, "commentTime"), "images", str(c, "images"), "replyContent", str(c, "replyContent"), "replyTime", replyTime(c),
                        "member", o("nickName", m != null ? str(m, "nickName") : str(c, "nickName"), "showImage", m != null ? str(m, "imageUrl") : "")));
            }
            return ok(r.page(rows));
        });
        // The older comment lists (CommentListBean {CommentList, PageInfo}): goodsSN is the goods id; goodCommentState
        // "1" keeps the comments with pictures.
        b.route("product/GetGoodsComment", r -> {
            JsonArray rows = new JsonArray();
            int index = Math.max(1, r.i("pageIndex", 1)), size = Math.max(1, r.i("pageSize", 20)), n = 0;
            for (JsonObject c : comments(st, r.s0("goodsSN", ""))) {
                if ("1".equals(r.s("goodCommentState")) && str(c, "images").isEmpty()) continue;
                if (n++ < (index - 1) * size || rows.size() >= size) continue;
                JsonObject m = st.members.get(str(c, "userId"));
                rows.add(o("content", str(c, "content"), "goodsScore", num(c, "goodsScore"), "commentTime", str(c, "commentTime"), "images", str(c, "images"),
                        "replyContent", str(c, "replyContent"), "replyTime", replyTime(c),
                        "member", o("nickName", m != null ? str(m, "nickName") : str(c, "nickName"), "showImage", m != null ? str(m, "imageUrl") : "")));
            }
            return ok(o("CommentList", rows, "PageInfo", o("PageIndex", String.valueOf(index), "PageSize", String.valueOf(size), "RecordCount", String.valueOf(n))));
        });
    }

    /** A comment's reply time, blank while it has no reply. */
    private static String replyTime(JsonObject c) {
        return str(c, "replyContent").isEmpty() ? "" : str(c, "replyTime");
    }

    static List<JsonObject> comments(Store st, String goodsId) {
        List<JsonObject> rows = new ArrayList<>();
        for (int k = st.comments.size() - 1; k >= 0; k--) if (str(st.comments.get(k), "goodsId").equals(goodsId)) rows.add(st.comments.get(k));
        return rows;
    }

    static List<JsonObject> children(Store st, String pid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : st.seedList("categories")) if (pid.equals(str(c, "pid"))) l.add(c);
        return l;
    }

    /** CategoryListBean with its sub-categories. */
    static JsonObject category(Store st, JsonObject c) {
        JsonArray subs = new JsonArray();
        for (JsonObject s : children(st, str(c, "id"))) subs.add(category(st, s));
        String logo = str(c, "logo");
        return o("id", str(c, "id"), "name", str(c, "name"), "level", num(c, "level"), "logo", logo,
                "images", o("appImage", logo, "imageSD", logo, "imageHD", logo, "pcImage", logo), "categoryDetailsList", subs, "selected", false);
    }

    /** Whether the goods is in the category or under it; the home category pages send several ids as "111|112" (threeLevelIds). */
    static boolean inCategory(Store st, JsonObject g, String cat) {
        for (String c = str(g, "categoryId"); c != null && !c.equals("0"); c = str(st.find("categories", "id", c), "pid"))
            if (("|" + cat + "|").contains("|" + c + "|")) return true;
        return false;
    }

    /** What a goods is searched by: its name, brand and slogan. */
    static String searchText(Store st, JsonObject g) {
        return str(g, "goodsName") + " " + str(st.brand(str(g, "brandId")), "name") + " " + str(g, "goodsSlogan");
    }

    /** Whether the text holds every word of the key (words apart by spaces, in any order: "北欧之星 奶粉"). */
    static boolean hasWords(String text, String key) {
        for (String w : key.toLowerCase().trim().split("\\s+")) if (!text.toLowerCase().contains(w)) return false;
        return true;
    }

    /** Goods/search/GetGoodsList: filters, facets of the matching goods, sorting and one page. */
    static JsonObject search(Store st, Req r) {
        String key = r.s0("searchKey", "").trim().toLowerCase(), cat = r.s("categoryId"), source = r.s0("sourceType", "-1");
        Set<String> brandNames = new LinkedHashSet<>();
        for (String n : r.s0("brandNames", "").split(",")) if (!n.trim().isEmpty()) brandNames.add(n.trim());
        Map<String, String> dyn = new LinkedHashMap<>();
        for (String part : r.s0("dynamicParam", "").split("\\|")) {
            String[] kv = part.split(":");
            if (kv.length >= 2) dyn.put(kv[0], kv[kv.length - 1]);
        }
        Set<String> sellers = new LinkedHashSet<>();
        // The pavilions send sellerIds as "14|4".
        for (JsonElement e : r.arr("sellerIds")) for (String id : e.getAsString().split("\\|")) if (!id.isEmpty()) sellers.add(id);
        double from = r.s("startPrice") != null ? Double.parseDouble(r.s("startPrice")) : -1, to = r.s("endPrice") != null ? Double.parseDouble(r.s("endPrice")) : -1;
        List<String> attrNames = attributeNames(st);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject g : st.seedList("goods")) {
            if (!hasWords(searchText(st, g), key)) continue;
            if (cat != null && !cat.equals("0") && !inCategory(st, g, cat)) continue;
            if (!source.equals("-1") && !source.equals(str(g, "sourceType"))) continue;
            // the older global pages send the cross-border sources as sourceTypes "1|2"
            if (r.s("sourceTypes") != null && !("|" + r.s("sourceTypes") + "|").contains("|" + str(g, "sourceType") + "|")) continue;
            // The older zone pages name a country pavilion (Goods/group/list id) in groupIds.
            if (r.s("groupIds") != null && !r.s("groupIds").equals(str(g, "countryName"))) continue;
            if (!sellers.isEmpty() && !sellers.contains(str(g, "sellerId"))) continue;
            double price = st.price(g);
            if ((from >= 0 && price < from) || (to >= 0 && price > to)) continue;
            hits.add(g);
        }
        // The brand facet comes from the goods matched so far; the category and attribute facets from those of the brands
        // chosen (a brand's list offers its own goods' categories), before the attribute filters.
        Set<String> catIds = new LinkedHashSet<>(), brands = new LinkedHashSet<>();
        JsonArray brandInfo = new JsonArray();
        Map<String, Set<String>> attrValues = new LinkedHashMap<>();
        for (JsonObject g : hits) {
            JsonObject brand = st.brand(str(g, "brandId"));
            if (brands.add(str(brand, "name"))) brandInfo.add(o("id", str(brand, "id"), "name", str(brand, "name"), "logo", str(brand, "logo")));
            if (!brandNames.isEmpty() && !brandNames.contains(str(brand, "name"))) continue;
            catIds.add(str(g, "categoryId"));
            for (Map.Entry<String, JsonElement> a : g.getAsJsonObject("attrs").entrySet()) {
                String id = String.valueOf(attrNames.indexOf(a.getKey()) + 1);
                if (!attrValues.containsKey(id)) attrValues.put(id, new LinkedHashSet<String>());
                attrValues.get(id).add(a.getValue().getAsString());
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : hits) {
            if (!brandNames.isEmpty() && !brandNames.contains(str(st.brand(str(g, "brandId")), "name"))) continue;
            boolean match = true;
            for (Map.Entry<String, String> d : dyn.entrySet()) {
                int idx = d.getKey().matches("\\d+") ? Integer.parseInt(d.getKey()) - 1 : attrNames.indexOf(d.getKey());
                String v = idx >= 0 && idx < attrNames.size() ? str(g.getAsJsonObject("attrs"), attrNames.get(idx)) : null;
                if (!d.getValue().equals(v)) match = false;
            }
            if (match) rows.add(goodsListBean(st, g));
        }
        String sort = r.s0("sortType", "0");
        HomeApi.sortGoods(rows, sort, "goodsPrice", "soldNumber");
        if ("4".equals(sort)) Collections.sort(rows, (x, y) -> num(y, "commentCount") - num(x, "commentCount"));
        JsonArray category = new JsonArray(), attrs = new JsonArray();
        for (String id : catIds) {
            JsonObject c = st.find("categories", "id", id);
            category.add(o("id", id, "name", str(c, "name"), "level", num(c, "level")));
        }
        // An attribute already chosen (dynamicParam) is left out: the app shows it as its own group, ticked, from dynamicParam.
        for (Map.Entry<String, Set<String>> a : attrValues.entrySet()) {
            String name = attrNames.get(Integer.parseInt(a.getKey()) - 1);
            if (!dyn.containsKey(a.getKey()) && !dyn.containsKey(name)) attrs.add(o("attributeId", a.getKey(), "attributeName", name, "valueNames", new ArrayList<>(a.getValue())));
        }
        return ok(o("pageInfo", r.page(rows), "category", category, "categoryId", cat, "brandNames", String.join(",", brandNames),
                "brandList", new ArrayList<>(brands), "brandInfoList", brandInfo, "dynamicAttributes", attrs, "dynamicParam", r.s0("dynamicParam", "")));
    }

    private static List<String> attributeNames(Store st) {
        List<String> names = new ArrayList<>();
        for (JsonObject g : st.seedList("goods"))
            for (String n : g.getAsJsonObject("attrs").keySet()) if (!names.contains(n)) names.add(n);
        return names;
    }

    /** GoodsListBean (search rows); the app reads isStock true as sold out. */
    static JsonObject goodsListBean(Store st, JsonObject g) {
        String id = str(g, "id"), img = str(g, "image");
        JsonObject promo = st.runningPromotionGoods(id);
        JsonObject seller = st.seller(str(g, "sellerId"));
        int stock = st.stock(id), promoLeft = promo != null ? st.left(promo) : 0;
        JsonArray acts = samples(st, id);
        return o("goodsId", id, "goodsName", str(g, "goodsName"), "goodsCode", str(g, "goodsCode"), "goodsPrice", money(st.price(g)),
                "activityPrice", promo != null ? dbl(promo, "promotionPrice") : 0, "activity", promo != null ? o("promPrice", str(promo, "promotionPrice"), "stock", promoLeft) : null,
                "promotionStock", promoLeft, "commentCount", comments(st, id).size(), "goodsImage", img, "imageSmall", img,
                "imageSD", img, "imageHD", img, "goodsMedia", o("imageName", img), "isStock", stock <= 0, "isOnSale", 1, "slogan", str(g, "goodsSlogan"),
                "goodsScore", "5", "soldNumber", str(g, "soldNumber"), "sourceType", str(g, "sourceType"), "categoryId", str(g, "categoryId"),
                "goodsLabels", str(g, "goodsLabels"), "activityIcon", firstIcon(acts),
                "activitySampleList", acts, "originalPrice", str(g, "marketPrice"), "mobilePrice", str(g, "mobilePrice"),
                "supuPrice", str(g, "supuPrice"), "sellerName", str(seller, "sellerName"), "isMobile", true, "warehouse", str(seller, "warehouseName"),
                "freeShipment", false);
    }

    /** The goods' activities as list rows show them (ActivitySampleListBean). */
    static JsonArray samples(Store st, String id) {
        JsonArray acts = new JsonArray();
        for (JsonObject a : st.seedList("activities")) if (a.getAsJsonArray("goodsIds").contains(new JsonPrimitive(id))) acts.add(sample(a, str(a, "actName")));
        for (JsonObject a : st.seedList("cartActs")) if (id.equals(str(a, "goodsId"))) acts.add(sample(a, str(a, "actTopic")));
        return acts;
    }

    /** The row's activityIcon: the first activity's icon word, "" without activities. */
    static String firstIcon(JsonArray samples) {
        return samples.size() > 0 ? str(samples.get(0).getAsJsonObject(), "actIcon") : "";
    }

    /** ActivitySampleListBean of a goods' activity (list rows): its icon word, and its topic as the slogan too. */
    private static JsonObject sample(JsonObject a, String topic) {
        return o("id", str(a, "id"), "actTopic", topic, "actSlogon", topic, "actType", num(a, "actType"), "actIcon", str(a, "actIcon"));
    }

    private static JsonObject detail(Store st, Req r, JsonObject g) {
        if (g == null) throw Req.fail("1", "商品不存在或已下架");
        return ok(goodsBean(st, g, r.uid()));
    }

    /** GoodsBean (goods detail page). */
    static JsonObject goodsBean(Store st, JsonObject g, String uid) {
        String id = str(g, "id");
        JsonObject seller = st.seller(str(g, "sellerId")), brand = st.brand(str(g, "brandId"));
        JsonArray images = new JsonArray();
        // the detail text (note, HTML) shows the goods' pictures
        StringBuilder note = new StringBuilder();
        for (JsonElement img : g.getAsJsonArray("images")) {
            images.add(o("imageName", img.getAsString(), "goodsId", id, "imageSizeType", 1));
            note.append("<p><img src=\"").append(st.root).append("img/").append(img.getAsString()).append("\"/></p>");
        }
        JsonArray values = new JsonArray();
        String group = str(g, "specGroup");
        int sort = 0;
        for (JsonObject s : st.seedList("goods"))
            if (s == g || (!group.isEmpty() && group.equals(str(s, "specGroup"))))
                values.add(o("goodsId", str(s, "id"), "image", str(s, "image"), "valueContent", str(s, "spec"), "valueName", str(s, "spec"),
                        "valueSort", sort++, "goodsStatus", st.stock(str(s, "id")) > 0 ? 1 : 0));
        JsonArray packs = new JsonArray();
        for (JsonObject p : st.seedList("singlePacks"))
            if (id.equals(str(p, "goodsId"))) // price per piece, as SingleAdapter ("/件") and ImmediateOrderPopup (× minBuyCount) read it
                packs.add(o("id", str(p, "id"), "groupName", str(p, "groupName"), "packCode", str(p, "packCode"), "price", money(CartApi.piecePrice(p)),
                        "supuPrice", money(CartApi.piecePrice(p)), "minBuyCount", num(p, "count"), "imageData", str(g, "image"), "status", 1, "defaultShow", false,
                        "salesPromotion", 0, "buyDirect", "true".equals(str(p, "buyDirect"))));
        JsonArray suits = new JsonArray();
        for (JsonObject s : st.seedList("suits")) {
            boolean has = false;
            JsonArray sg = new JsonArray();
            double pack = 0, origin = 0;
            for (JsonObject m : list(s.getAsJsonArray("goods"))) {
                JsonObject mg = st.goods(str(m, "goodsId"));
                has |= id.equals(str(mg, "id"));
                pack += dbl(m, "price") * num(m, "count");
                origin += dbl(mg, "mobilePrice") * num(m, "count");
                sg.add(o("goodsId", str(mg, "id"), "productCode", str(mg, "goodsCode"), "productName", str(mg, "goodsName"), "minBuyCount", num(m, "count"),
                        "mainGoods", m.get("main").getAsBoolean(), "defaultGoodsImagePath", str(mg, "image")));
            }
            if (has) suits.add(o("id", str(s, "id"), "title", str(s, "title"), "packPrice", money(pack), "originPackPrice", money(origin), "goodsList", sg));
        }
        JsonArray acts = new JsonArray();
        for (JsonObject a : st.seedList("activities"))
            if (a.getAsJsonArray("goodsIds").contains(new JsonPrimitive(id)))
                acts.add(o("id", str(a, "id"), "actTopic", str(a, "actName"), "actType", num(a, "actType"), "actStatus", 2, "actIcon", str(a, "actIcon")));
        for (JsonObject a : st.seedList("cartActs")) if (id.equals(str(a, "goodsId"))) acts.add(CartApi.cartAct(a, false));
        JsonObject promo = st.runningPromotionGoods(id);
        JsonObject bean = o("id", id, "sellerId", str(g, "sellerId"), "storeId", str(g, "sellerId"), "sellerName", str(seller, "sellerName"),
                "brandId", num(g, "brandId"), "brandName", str(brand, "name"), "brandLogo", str(brand, "logo"), "brandDesc", str(brand, "desc"),
                "categoryId", str(g, "categoryId"), "goodsName", str(g, "goodsName"), "goodsImages", images, "defaultGoodsImagePath", str(g, "image"),
                "goodsSlogan", str(g, "goodsSlogan"), "goodsCode", str(g, "goodsCode"), "specification", str(g, "spec"), "goodsLabels", str(g, "goodsLabels"),
                "marketPrice", str(g, "marketPrice"), "mobilePrice", str(g, "mobilePrice"), "supuPrice", str(g, "supuPrice"), "soldNumber", num(g, "soldNumber"),
                "commentCount", comments(st, id).size(), "goodsScore", "5", "positiveRate", "100%", "weight", str(g, "weight"), "noReason", true,
                "attributes", values.size() > 1 ? attr(values) : new JsonArray(),
                "singlePackList", packs, "goodsRecAndPackMandatedDetail", o("packageMandatedDetailList", suits), "activityIcon", "",
                "activityList", acts, "buyDirect", g.has("buyDirect"), "inFavorites", uid != null && st.favourites(uid).contains(id), "freeShipping", false,
                "isGift", false, "promotion", promo != null ? o("id", id, "promotionPrice", str(promo, "promotionPrice"), "promotionStock", st.left(promo)) : null,
                "status", st.stock(id) > 0 ? 1 : 2, "stock", st.stock(id), "isEvaluate", false, "shareText", str(g, "goodsName"),
                "shareUrl", st.root + "web/goods/" + id, "sellerFlag", str(seller, "sellerFlag"), "sourceType", str(g, "sourceType"),
                "nationalPicture", "flag_" + str(g, "sourceType") + ".png", "countryName", str(g, "countryName"), "postTax", dbl(g, "categoryTax"),
                "monthlySales", str(g, "soldNumber"), "note", note.toString(),
                "productionDate", str(g, "productionDate"), "validityDay", str(g, "validityDay"));
        // the running sale's end (seconds), for the page's countdown
        for (JsonObject p : st.seedList("promotions"))
            if (list(p.getAsJsonArray("goods")).contains(promo)) bean.getAsJsonObject("promotion").addProperty("endTime", Store.promoEnd(p) / 1000);
        for (JsonObject s : st.seedList("todaySale"))
            if (list(s.getAsJsonArray("goods")).contains(promo)) bean.getAsJsonObject("promotion").addProperty("endTime", Store.sessionEnd(s) / 1000);
        // the bargain area has no hours: its price holds to the end of the day
        if (promo != null && !bean.getAsJsonObject("promotion").has("endTime")) bean.getAsJsonObject("promotion").addProperty("endTime", (Store.dayStart() + 86400000L) / 1000);
        return bean;
    }

    private static JsonArray attr(JsonArray values) {
        JsonArray a = new JsonArray();
        a.add(o("attributeName", "规格", "sortType", 0, "values", values));
        return a;
    }
}
