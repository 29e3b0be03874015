package com.syvovan.haojinhuo.wdl.utils;

public class JsonUtils {
    private static StringBuilder stringBuilder;

    public static String addShop(String name, String inventory, String market, String agency, String retail) {
        stringBuilder = new StringBuilder();
        // Builds a single-quoted object; each value's \ and ' are escaped, so a value can't end its
        // field early. market is written as sale_price and inventory as stock.
        stringBuilder.append("{" +
                "'agency_price':'" + quote(agency) + "'," +
                "'name':'" + quote(name) + "'," +
                "'retail_price':'" + quote(retail) + "'," +
                "'sale_price':'" + quote(market) + "'," +
                "'stock':'" + quote(inventory) + "'" +
                "}");
        return stringBuilder.toString();
    }

    private static String quote(String value) {
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
    }
}
