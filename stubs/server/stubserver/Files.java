/*
 * The stand-in server's images: uploads (File/addImage), kept and served back at the URL it answers (table
 * "images": image_id, url, key "Uploads/<file>", user_id, add_time, and the posted type_code and belong_id; type_code
 * "user_avatar" also makes it the user's avatar), and
 * the poster slides (Poster/slideList; table "slides": poster_id, image_url, to_url, sort).
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Files {
    private Files() {
    }

    static void register() {
        StubServer.on("File/addImage", r -> {
            Data.Row u = r.user();
            if (r.files.isEmpty()) {
                throw new Fail(1, "请选择图片");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Req.Upload upload : r.files.values()) {
                String name = upload.name().toLowerCase();
                String ext = name.matches(".*\\.(png|jpg|jpeg|gif|webp)") ? name.substring(name.lastIndexOf('.')) : ".jpg";
                Data.Row image = r.data.insert("images", new Data.Row());
                String file = "img" + image.str("id") + ext;
                r.data.putFile("/Uploads/" + file, upload.bytes());
                image.with("image_id", image.str("id")).with("url", StubServer.IMAGES + file)
                        .with("key", "Uploads/" + file).with("user_id", u.str("id"))
                        .with("add_time", String.valueOf(Accounts.now()))
                        .with("type_code", r.opt("type_code", "")).with("belong_id", r.opt("belong_id", ""));
                Map<String, Object> one = new LinkedHashMap<>();
                one.put("image_id", Long.parseLong(image.str("id")));
                one.put("url", image.str("url"));
                one.put("key", image.str("key"));
                out.add(one);
                if ("user_avatar".equals(image.str("type_code"))) {
                    // the avatar upload (PersonageSetFragment) makes the picture the user's avatar
                    Accounts.setAvatar(r.data, u, image.str("id"));
                }
            }
            return out;
        });
        StubServer.on("Poster/slideList", r -> {
            String poster = r.need("poster_id");
            List<Map<String, Object>> out = new ArrayList<>();
            r.data.where("slides", "poster_id", poster).stream().sorted(Comparator.comparingDouble(s -> s.num("sort")))
                    .forEach(s -> out.add(s.pick("image_url", "to_url")));
            return out;
        });
    }

    /** A comma list of image ids as [{image_id, image_url}] (ids without an images row are left out). */
    static List<Map<String, Object>> images(Data d, String ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            Data.Row image = d.get("images", id.trim());
            if (image != null) {
                Map<String, Object> one = new LinkedHashMap<>();
                one.put("image_id", image.str("id"));
                one.put("image_url", image.str("url"));
                out.add(one);
            }
        }
        return out;
    }
}
