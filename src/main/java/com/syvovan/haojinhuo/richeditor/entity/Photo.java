package com.syvovan.haojinhuo.richeditor.entity;

/**
 * 一张可选的图片：媒体库里的 id 和文件路径。Two photos with the same id are the same photo, so a
 * selection can test membership with equals.
 */
public class Photo {

    private int id;
    private String path;

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Photo)) {
            return false;
        }
        return id == ((Photo) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
