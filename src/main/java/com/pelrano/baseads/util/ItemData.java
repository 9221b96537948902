/*
 * Holds one item's name, network, ad format, label and an untyped payload, exposed through getters
 * only, with no setters.
 */
package com.pelrano.baseads.util;

public class ItemData {

    private Object payload;
    /**
     * The "" defaults are always overwritten by the constructor, so a null argument stays null.
     */
    private String name = "";
    private String label = "";
    private String adFormat = "";
    private String network = "";

    public ItemData(String name, String network, String adFormat, String label, Object payload) {
        this.payload = payload;
        this.name = name;
        this.label = label;
        this.adFormat = adFormat;
        this.network = network;
    }

    public Object getPayload() {
        return payload;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getAdFormat() {
        return adFormat;
    }

    public String getNetwork() {
        return network;
    }
}
