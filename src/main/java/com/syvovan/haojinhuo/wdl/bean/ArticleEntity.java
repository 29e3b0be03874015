/*
 * One article as the server sends it: title, an HTML body whose entities are escaped, and a cover
 * image given both as an id and as a url. The body has to be unescaped before it is shown as
 * markup. Every field stays null when the reply omits it.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class ArticleEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /** Article body as HTML with escaped entities. */
        private String content;
        private String image_id;
        private String image_url;
        private String title;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
