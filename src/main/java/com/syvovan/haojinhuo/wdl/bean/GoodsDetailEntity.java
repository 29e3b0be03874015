/*
 * Maps a goods-detail JSON response onto Java objects. The outer class holds an error code, a
 * message and one DataBean. DataBean holds scalar goods and shop fields plus lists of nested beans
 * for images, attributes, labels, recommendations and comments. Parsing goes through Gson, as the
 * @SerializedName annotations show: Gson fills the private fields by reflection and matches each
 * field name to the JSON key of the same name unless an annotation names another key. Every class
 * in the graph implements Serializable, so a whole parsed object can be written with Java
 * serialization.
 */
package com.syvovan.haojinhuo.wdl.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The outer envelope. With the implicit no-argument constructor, keys missing from the JSON leave
 * fields at their Java defaults, so error becomes 0 and msg and data become null. No
 * serialVersionUID is declared, so the runtime derives one from the class structure, and adding or
 * removing fields changes it for stored serialized forms.
 */
public class GoodsDetailEntity implements Serializable {

    /**
     * The only numeric field in the graph; a JSON number or a quoted numeral such as "1" is read
     * as 1, while non-numeric text makes Gson's parse fail rather than leaving the field at 0.
     */
    private int error;
    /**
     * Message text from the response, kept verbatim; it stays null when the key is absent.
     */
    private String msg;
    /**
     * The payload object; it is null whenever the response omits data or sends JSON null, so
     * callers of getData() must check before reading goods fields.
     */
    private DataBean data;

    /**
     * Gson never calls these getters or setters, since it writes the fields directly, so logic
     * added to an accessor would not run during parsing.
     */
    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored DataBean itself rather than a copy, so changes made through it are
     * visible to every holder of this envelope.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the payload reference without copying it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the goods detail. All scalar fields are Strings, including counts, prices and flags;
     * Gson's String handling turns a JSON number or boolean into its text, so 12 arrives as "12"
     * and true as "true", and any arithmetic or comparison needs an explicit parse by the caller.
     * Field names double as JSON keys, so renaming one breaks its mapping and the field then stays
     * null.
     */
    public static class DataBean implements Serializable {

        /**
         * Kept as text, so two ids compare with equals rather than ==; a numeric id in the JSON
         * still arrives here as its decimal string.
         */
        private String goods_id;
        private String user_id;
        private String express_tmp_id;
        private String logo_id;
        private String state;
        private String goods_no;
        private String is_free_mail;
        private String goods_name;
        private String goods_name_coding;
        private String shop_sort;
        private String description;
        private String intro;
        private String intro_coding;
        private String agency_num;
        /**
         * turn_img_num is stored as text and nothing here ties it to the size of slide_image.
         */
        private String turn_img_num;
        private String video_url;
        private String collect_num;
        private String sale_num;
        /**
         * The three price_section fields are single strings taken as sent; nothing here splits
         * them into bounds, so any range parsing happens in callers.
         */
        private String sale_price_section;
        private String agency_price_section;
        private String retail_price_section;
        private String min_agency_profit;
        /**
         * Maps the JSON key add_time at this level; comment entries read their own add_time key
         * into CommentListBean.add_timeX, so the two values stay apart.
         */
        private String add_time;
        /**
         * A flag held as text: a JSON true arrives as "true" and a JSON 1 as "1", so a check
         * against one literal form misses the other.
         */
        private String is_delete;
        private String shop_id;
        private String goods_agency_id;
        private String is_shop_recommend;
        private String exclusive_type_id;
        private String exclusive_type_name;
        private String shop_all_goods_count;
        private String shop_new_goods_count;
        private String shop_focus_num;
        private String shop_channel_num;
        private String shop_type_name;
        private String express_tmp_name;
        private String user_phone;
        private String is_collect;
        /**
         * URLs such as share_url, logo_url and video_url are kept as plain strings; nothing here
         * parses or checks them.
         */
        private String share_url;
        /**
         * comment_num is a count sent next to comment_list; nothing here checks that it matches
         * the size of that list.
         */
        private String comment_num;
        private String is_agency;
        private String min_agency_price;
        private String min_sale_price;
        private String orders_return_day;
        private String is_shore_url;
        private String logo_url;
        private String shop_name;
        private String shop_phone;
        private String shop_logo_url;
        private String channel_num;
        private String user_kxnum;
        private String type_id;
        private String brand_id;
        private String shop_type_id;
        /**
         * Stored apart from sale_num; this class never adds the two, so any combined figure is
         * computed by callers.
         */
        private String sale_base_num;
        /**
         * Lists stay null, not empty, when their key is missing, so iteration needs a null check;
         * when the key is present Gson builds an ArrayList.
         */
        private List<SlideImageBean> slide_image;
        private List<InfoImageBean> info_image;
        private List<AttrBean> attr;
        /**
         * Read from the JSON key labelBeen, while label below reads the key label; both hold
         * LabelBean, but they are separate fields, so filling one leaves the other null.
         */
        private List<LabelBean> labelBeen;
        private List<RecommendBean> recommend;
        private List<LabelBean> label;
        /**
         * Entries here are CommentBean, not LabelBean; CommentBean adds label_type_id and count,
         * and any keys in the JSON objects that match no field are ignored by Gson.
         */
        private List<CommentBean> comment_label;
        /**
         * Comment entries; their user_id and add_time keys land in the X-suffixed fields of
         * CommentListBean, not in this bean's user_id and add_time.
         */
        private List<CommentListBean> comment_list;
        /**
         * Elements must be JSON strings, numbers or booleans, which Gson turns into text; a JSON
         * object inside this array makes the whole parse fail.
         */
        private List<String> guess_like_goods;

        /**
         * Every getter here returns the field as stored, and every setter replaces it with no
         * validation, trimming or null handling.
         */
        public String getIs_shore_url() {
            return is_shore_url;
        }

        public void setIs_shore_url(String is_shore_url) {
            this.is_shore_url = is_shore_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setIs_agency(String is_agency) {
            this.is_agency = is_agency;
        }

        public String getIs_agency() {
            return is_agency;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setMin_agency_price(String min_agency_price) {
            this.min_agency_price = min_agency_price;
        }

        public String getMin_agency_price() {
            return min_agency_price;
        }

        public void setMin_sale_price(String min_sale_price) {
            this.min_sale_price = min_sale_price;
        }

        public String getMin_sale_price() {
            return min_sale_price;
        }

        public void setIntro_coding(String intro_coding) {
            this.intro_coding = intro_coding;
        }

        public void setGoods_name_coding(String goods_name_coding) {
            this.goods_name_coding = goods_name_coding;
        }

        public String getIntro_coding() {
            return intro_coding;
        }

        public String getGoods_name_coding() {
            return goods_name_coding;
        }

        /**
         * Replaces the list reference; the caller's list is kept, not copied, so later edits to it
         * show through getLabelBeen().
         */
        public void setLabelBeen(List<LabelBean> labelBeen) {
            this.labelBeen = labelBeen;
        }

        public List<LabelBean> getLabelBeen() {
            return labelBeen;
        }

        public void setUser_kxnum(String user_kxnum) {
            this.user_kxnum = user_kxnum;
        }

        public String getUser_kxnum() {
            return user_kxnum;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getChannel_num() {
            return channel_num;
        }

        public void setChannel_num(String channel_num) {
            this.channel_num = channel_num;
        }

        public String getShop_logo_url() {
            return shop_logo_url;
        }

        public void setShop_logo_url(String shop_logo_url) {
            this.shop_logo_url = shop_logo_url;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public void setShop_phone(String shop_phone) {
            this.shop_phone = shop_phone;
        }

        public String getOrders_return_day() {
            return orders_return_day;
        }

        public void setOrders_return_day(String orders_return_day) {
            this.orders_return_day = orders_return_day;
        }

        public String getExclusive_type_id() {
            return exclusive_type_id;
        }

        public void setExclusive_type_id(String exclusive_type_id) {
            this.exclusive_type_id = exclusive_type_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getShop_type_id() {
            return shop_type_id;
        }

        public void setShop_type_id(String shop_type_id) {
            this.shop_type_id = shop_type_id;
        }

        public String getExpress_tmp_id() {
            return express_tmp_id;
        }

        public void setExpress_tmp_id(String express_tmp_id) {
            this.express_tmp_id = express_tmp_id;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getLogo_id() {
            return logo_id;
        }

        public void setLogo_id(String logo_id) {
            this.logo_id = logo_id;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getGoods_no() {
            return goods_no;
        }

        public void setGoods_no(String goods_no) {
            this.goods_no = goods_no;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getIs_free_mail() {
            return is_free_mail;
        }

        public void setIs_free_mail(String is_free_mail) {
            this.is_free_mail = is_free_mail;
        }

        public String getShop_sort() {
            return shop_sort;
        }

        public void setShop_sort(String shop_sort) {
            this.shop_sort = shop_sort;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getSale_base_num() {
            return sale_base_num;
        }

        public void setSale_base_num(String sale_base_num) {
            this.sale_base_num = sale_base_num;
        }

        public String getAgency_num() {
            return agency_num;
        }

        public void setAgency_num(String agency_num) {
            this.agency_num = agency_num;
        }

        public String getTurn_img_num() {
            return turn_img_num;
        }

        public void setTurn_img_num(String turn_img_num) {
            this.turn_img_num = turn_img_num;
        }

        public String getCollect_num() {
            return collect_num;
        }

        public void setCollect_num(String collect_num) {
            this.collect_num = collect_num;
        }

        public String getSale_num() {
            return sale_num;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num;
        }

        public String getSale_price_section() {
            return sale_price_section;
        }

        public void setSale_price_section(String sale_price_section) {
            this.sale_price_section = sale_price_section;
        }

        public String getAgency_price_section() {
            return agency_price_section;
        }

        public void setAgency_price_section(String agency_price_section) {
            this.agency_price_section = agency_price_section;
        }

        public String getRetail_price_section() {
            return retail_price_section;
        }

        public void setRetail_price_section(String retail_price_section) {
            this.retail_price_section = retail_price_section;
        }

        public String getMin_agency_profit() {
            return min_agency_profit;
        }

        public void setMin_agency_profit(String min_agency_profit) {
            this.min_agency_profit = min_agency_profit;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_agency_id() {
            return goods_agency_id;
        }

        public void setGoods_agency_id(String goods_agency_id) {
            this.goods_agency_id = goods_agency_id;
        }

        public String getIs_shop_recommend() {
            return is_shop_recommend;
        }

        public void setIs_shop_recommend(String is_shop_recommend) {
            this.is_shop_recommend = is_shop_recommend;
        }

        public String getExclusive_type_name() {
            return exclusive_type_name;
        }

        public void setExclusive_type_name(String exclusive_type_name) {
            this.exclusive_type_name = exclusive_type_name;
        }

        public String getShop_all_goods_count() {
            return shop_all_goods_count;
        }

        public void setShop_all_goods_count(String shop_all_goods_count) {
            this.shop_all_goods_count = shop_all_goods_count;
        }

        public String getShop_new_goods_count() {
            return shop_new_goods_count;
        }

        public void setShop_new_goods_count(String shop_new_goods_count) {
            this.shop_new_goods_count = shop_new_goods_count;
        }

        public String getShop_focus_num() {
            return shop_focus_num;
        }

        public void setShop_focus_num(String shop_focus_num) {
            this.shop_focus_num = shop_focus_num;
        }

        public String getShop_channel_num() {
            return shop_channel_num;
        }

        public void setShop_channel_num(String shop_channel_num) {
            this.shop_channel_num = shop_channel_num;
        }

        public String getShop_type_name() {
            return shop_type_name;
        }

        public void setShop_type_name(String shop_type_name) {
            this.shop_type_name = shop_type_name;
        }

        public String getExpress_tmp_name() {
            return express_tmp_name;
        }

        public void setExpress_tmp_name(String express_tmp_name) {
            this.express_tmp_name = express_tmp_name;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * DataBean's contents.
         */
        public List<SlideImageBean> getSlide_image() {
            return slide_image;
        }

        public void setSlide_image(List<SlideImageBean> slide_image) {
            this.slide_image = slide_image;
        }

        public List<InfoImageBean> getInfo_image() {
            return info_image;
        }

        public void setInfo_image(List<InfoImageBean> info_image) {
            this.info_image = info_image;
        }

        public List<AttrBean> getAttr() {
            return attr;
        }

        public void setAttr(List<AttrBean> attr) {
            this.attr = attr;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<RecommendBean> recommend) {
            this.recommend = recommend;
        }

        public List<LabelBean> getLabel() {
            return label;
        }

        public void setLabel(List<LabelBean> label) {
            this.label = label;
        }

        public List<String> getGuess_like_goods() {
            return guess_like_goods;
        }

        public void setGuess_like_goods(List<String> guess_like_goods) {
            this.guess_like_goods = guess_like_goods;
        }

        public List<CommentBean> getComment_label() {
            return comment_label;
        }

        public void setComment_label(List<CommentBean> comment_label) {
            this.comment_label = comment_label;
        }

        public List<CommentListBean> getComment_list() {
            return comment_list;
        }

        public void setComment_list(List<CommentListBean> comment_list) {
            this.comment_list = comment_list;
        }

        public static class CommentListBean implements Serializable {

            private String comment_id;
            /**
             * pid and one_level_id are stored as sent; nothing here links entries to each other,
             * so any nesting of comments is built by callers.
             */
            private String pid;
            private String one_level_id;
            @SerializedName("user_id")
            private String user_idX;
            private String avatar_url;
            private String kxnum;
            private String nickname;
            /**
             * grade is text like every scalar here, so a JSON 5 arrives as "5" and must be parsed
             * before any numeric use.
             */
            private String grade;
            private String text;
            private String is_buy_later;
            private String is_shop;
            @SerializedName("add_time")
            private String add_timeX;

            public String getComment_id() {
                return comment_id;
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getOne_level_id() {
                return one_level_id;
            }

            public void setOne_level_id(String one_level_id) {
                this.one_level_id = one_level_id;
            }

            /**
             * Accessor names follow the Java field, so callers use getUser_idX() even though the
             * JSON key is user_id.
             */
            public String getUser_idX() {
                return user_idX;
            }

            public void setUser_idX(String user_idX) {
                this.user_idX = user_idX;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }

            public String getKxnum() {
                return kxnum;
            }

            public void setKxnum(String kxnum) {
                this.kxnum = kxnum;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getIs_buy_later() {
                return is_buy_later;
            }

            public void setIs_buy_later(String is_buy_later) {
                this.is_buy_later = is_buy_later;
            }

            public String getIs_shop() {
                return is_shop;
            }

            public void setIs_shop(String is_shop) {
                this.is_shop = is_shop;
            }

            public String getAdd_timeX() {
                return add_timeX;
            }

            public void setAdd_timeX(String add_timeX) {
                this.add_timeX = add_timeX;
            }
        }

        /**
         * The element type shared by label and labelBeen; its three fields map to the keys
         * label_id, label_name and icon_url.
         */
        public static class LabelBean implements Serializable {

            private String label_id;
            private String label_name;
            private String icon_url;

            public String getLabel_id() {
                return label_id;
            }

            public void setLabel_id(String label_id) {
                this.label_id = label_id;
            }

            public String getLabel_name() {
                return label_name;
            }

            public void setLabel_name(String label_name) {
                this.label_name = label_name;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public void setIcon_url(String icon_url) {
                this.icon_url = icon_url;
            }
        }

        /**
         * Recommendation entry holding just an id and a name as text; any other keys in the JSON
         * object are ignored by Gson.
         */
        public static class RecommendBean implements Serializable {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * One entry of the attr list, with its own stock and three prices plus a parallel ext set;
         * all values are text, so a stock of 0 arrives as "0" and must be parsed before comparing.
         */
        public static class AttrBean implements Serializable {

            /**
             * id and attr_id are separate keys and both are kept; nothing here relates one to the
             * other.
             */
            private String id;
            private String attr_id;
            private String attr_name;
            private String sku;
            private String stock;
            private String sale_price;
            private String agency_price;
            private String retail_price;
            /**
             * The ext fields map to their own JSON keys and are filled independently; when the
             * response omits them they stay null even if the plain stock and price fields are set.
             */
            private String ext_stock;
            private String ext_sale_price;
            private String ext_agency_price;
            private String ext_retail_price;
            /**
             * A text flag like DataBean.is_delete, so the same gap between forms such as "1" and
             * "true" applies.
             */
            private String is_delete;

            public void setId(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }

            public String getAttr_id() {
                return attr_id;
            }

            public void setAttr_id(String attr_id) {
                this.attr_id = attr_id;
            }

            public String getAttr_name() {
                return attr_name;
            }

            public void setAttr_name(String attr_name) {
                this.attr_name = attr_name;
            }

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getSale_price() {
                return sale_price;
            }

            public void setSale_price(String sale_price) {
                this.sale_price = sale_price;
            }

            public String getAgency_price() {
                return agency_price;
            }

            public void setAgency_price(String agency_price) {
                this.agency_price = agency_price;
            }

            public String getRetail_price() {
                return retail_price;
            }

            public void setRetail_price(String retail_price) {
                this.retail_price = retail_price;
            }

            public String getIs_delete() {
                return is_delete;
            }

            public void setIs_delete(String is_delete) {
                this.is_delete = is_delete;
            }

            public String getExt_stock() {
                return ext_stock;
            }

            public void setExt_stock(String ext_stock) {
                this.ext_stock = ext_stock;
            }

            public String getExt_sale_price() {
                return ext_sale_price;
            }

            public void setExt_sale_price(String ext_sale_price) {
                this.ext_sale_price = ext_sale_price;
            }

            public String getExt_agency_price() {
                return ext_agency_price;
            }

            public void setExt_agency_price(String ext_agency_price) {
                this.ext_agency_price = ext_agency_price;
            }

            public String getExt_retail_price() {
                return ext_retail_price;
            }

            public void setExt_retail_price(String ext_retail_price) {
                this.ext_retail_price = ext_retail_price;
            }
        }

        /**
         * Has the same two fields as SlideImageBean but is a separate class, so a list of one type
         * cannot be assigned to a field of the other.
         */
        public static class InfoImageBean implements Serializable {

            private String image_id;
            private String image_url;

            public String getImage_id() {
                return image_id;
            }

            public void setImage_id(String image_id) {
                this.image_id = image_id;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }
        }

        /**
         * Element of comment_label; count is text like every other scalar, so a sum over entries
         * needs each value parsed first.
         */
        public static class CommentBean implements Serializable {

            private String label_type_id;
            private String label_name;
            private String icon_url;
            private String count;

            public void setCount(String count) {
                this.count = count;
            }

            public void setIcon_url(String icon_url) {
                this.icon_url = icon_url;
            }

            public void setLabel_name(String label_name) {
                this.label_name = label_name;
            }

            public void setLabel_type_id(String label_type_id) {
                this.label_type_id = label_type_id;
            }

            public String getCount() {
                return count;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public String getLabel_name() {
                return label_name;
            }

            public String getLabel_type_id() {
                return label_type_id;
            }
        }

        /**
         * Element of slide_image, mapping the keys image_id and image_url; it must stay
         * Serializable because writing a DataBean also writes its lists, and a non-serializable
         * element would throw NotSerializableException.
         */
        public static class SlideImageBean implements Serializable {

            private String image_id;
            private String image_url;

            public String getImage_id() {
                return image_id;
            }

            public void setImage_id(String image_id) {
                this.image_id = image_id;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }
        }
    }
}
