/*
 * Stand-in for the app's backend (see ApiServer): recharging gold in the wallet. The recharge
 * products by product type (recharge.json beside it: type "9" is the wallet's list), and recharge
 * orders: recharge_order keeps an unpaid order for the product and answers what the payment channel
 * takes (channelType 4 an Alipay order string, 5 a WeChat Pay order). No payment can be made here,
 * so no order is ever paid and nothing here credits gold.
 */
package standin.server;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RechargePart extends Part {
    private static final String ALIPAY = "4";
    private static final String WECHAT = "5";

    /** Recharge products by product type. */
    private final Map<String, List<Product>> products;
    /** Each recharge order made: {localOrderId, userId, platformProductId, balanceCount, money, channelType, orderState, createTime}. */
    final List<Map<String, Object>> orders = new ArrayList<>();

    RechargePart(ApiServer server) {
        super(server);
        products = server.catalogue("recharge", new TypeToken<Map<String, List<Product>>>() {
        });
    }

    /** A recharge product: balanceCount gold for money yuan (currency: the same in fen), bought as platformId. */
    static final class Product {
        int id;
        int balanceCount;
        int money;
        int currency;
        String platformId;
    }

    @Override
    String answer(String key, Map<String, String> params, Map<String, Object> self) {
        switch (key) {
            case "recharge_products_all_list":
                Map<String, Object> byType = new LinkedHashMap<>();
                for (String type : params.getOrDefault("productTypes", "").split(",")) {
                    byType.put(type, products.getOrDefault(type, new ArrayList<>()));
                }
                return server.wrap(0, byType);
            case "recharge_order":
                return order(self, params);
            default:
                return null;
        }
    }

    /** A new unpaid order for the product (productId is its platformId), kept; answers it with what its channel pays from. */
    private String order(Map<String, Object> self, Map<String, String> params) {
        if (self == null) {
            return server.wrap(ApiServer.NOT_LOGGED_IN, null);
        }
        Product product = null;
        for (List<Product> ofType : products.values()) {
            for (Product each : ofType) {
                if (each.platformId.equals(params.get("productId"))) {
                    product = each;
                }
            }
        }
        String channel = params.get("channelType");
        if (product == null || !(ALIPAY.equals(channel) || WECHAT.equals(channel))) {
            return server.wrap(ApiServer.NOT_FOUND, null);
        }
        long now = System.currentTimeMillis();
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("localOrderId", server.nextId.getAndIncrement());
        order.put("userId", self.get("userId"));
        order.put("platformProductId", product.platformId);
        order.put("balanceCount", String.valueOf(product.balanceCount));
        order.put("money", String.valueOf(product.money));
        order.put("channelType", channel);
        order.put("orderState", "0");
        order.put("createTime", String.valueOf(now));
        orders.add(order);

        Map<String, Object> answer = new LinkedHashMap<>(order);
        answer.remove("channelType");
        answer.put("updateTime", String.valueOf(now));
        if (ALIPAY.equals(channel)) {
            answer.put("aliOrderParam", "method=alipay.trade.app.pay&out_trade_no=" + order.get("localOrderId")
                    + "&total_amount=" + order.get("money") + "&subject=" + order.get("balanceCount") + "%20gold");
        } else {
            Map<String, Object> weChat = new LinkedHashMap<>();
            weChat.put("prepayId", String.valueOf(order.get("localOrderId")));
            weChat.put("packageName", "Sign=WXPay");
            weChat.put("nonceStr", Long.toHexString(server.random.nextLong()));
            weChat.put("timeStamp", String.valueOf(now / 1000));
            answer.put("weChatOrder", weChat);
        }
        return server.wrap(0, answer);
    }
}
