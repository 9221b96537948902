package com.pelrano.baseads.util;

public class ItemData {

    private String payload = "";
    private String type = "";
    private String label = "";
    private String url = "";
    private Object key;

    /**
     * The "" defaults on the fields are overwritten here, so a null argument leaves that field
     * null.
     */
    public ItemData(String payload, String type, String label, String url, Object key) {
        this.payload = payload;
        this.type = type;
        this.label = label;
        this.url = url;
        this.key = key;
    }

    public Object getPayload() {
        return key;
    }

    public String getType() {
        return payload;
    }

    public String getLabel() {
        return url;
    }

    public String getUrl() {
        return label;
    }

    public String getKey() {
        return type;
    }
}
