package com.syvovan.haojinhuo.wdl.utils;

public class JsonUtils {
    private static StringBuilder stringBuilder;

    public static String addShop(String name, String inventory, String market, String agency, String retail) {
        stringBuilder = new StringBuilder();
        // Builds a single-quoted object with values inserted unescaped, so a ' inside a value ends
        // that field early. market is written as sale_price and inventory as stock.
        stringBuilder.append("{" +
                "'agency_price':'" + agency + "'," +
                "'name':'" + name + "'," +
                "'retail_price':'" + retail + "'," +
                "'sale_price':'" + market + "'," +
                "'stock':'" + inventory + "'" +
                "}");
        return stringBuilder.toString();
    }
}
