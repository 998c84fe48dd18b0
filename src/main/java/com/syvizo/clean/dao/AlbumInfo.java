/*
 * Holds one album's id, name, path and photo count behind getters and setters, plus a public
 * selected flag, false on creation, that is read and written directly.
 */
package com.syvizo.clean.dao;

public final class AlbumInfo {
    private int id;

    private String path;

    private String name;

    public boolean selected = false;

    private int count;

    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getPath() {
        return path;
    }
}
