/*
 * The stand-in server's images: uploads (File/addImage), kept and served back at the URL it answers (table
 * "images": url, path, type_code, belong_id, user_id), and the poster slides (Poster/slideList; table "slides":
 * poster_id, image_url, to_url, sort).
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
                Data.Row image = r.data.insert("images", new Data.Row().with("type_code", r.opt("type_code", ""))
                        .with("belong_id", r.opt("belong_id", "")).with("user_id", u.str("id")));
                String path = "/Uploads/img" + image.str("id") + ext;
                r.data.putFile(path, upload.bytes());
                image.with("path", path).with("url", StubServer.IMAGES + path.substring("/Uploads/".length()));
                Map<String, Object> one = new LinkedHashMap<>();
                one.put("image_id", Long.parseLong(image.str("id")));
                one.put("url", image.str("url"));
                one.put("key", path.substring(1));
                out.add(one);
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
}
