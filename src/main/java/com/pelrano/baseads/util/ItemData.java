package com.pelrano.baseads.util;

public class ItemData {

    private Object payload;
    private String type = "";
    private String label = "";
    private String url = "";
    private String key = "";

    /**
     * The "" defaults on the fields are overwritten here, so a null argument leaves that field
     * null.
     */
    public ItemData(String type, String key, String url, String label, Object payload) {
        this.payload = payload;
        this.type = type;
        this.label = label;
        this.url = url;
        this.key = key;
    }

    public Object getPayload() {
        return payload;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public String getKey() {
        return key;
    }
}
