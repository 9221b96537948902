/*
 * Abstract payload builder: a(array) adds a timestamp, ad unit b and an event array to a copy of
 * template a; b(event) converts one Event to JSON; f() prefers a name set through h over d().
 */
package com.ironsource.mediationsdk.b;

import android.text.TextUtils;

import com.ironsource.mediationsdk.l.m;

import events.core.model.Event;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

abstract class a {

    JSONObject a;
    int b;

    public abstract String g();

    public abstract String c (
            ArrayList<Event> successEvents,
            JSONObject errorData
    );

    protected abstract String d();

    private String c;


    String a(JSONArray array) {

        String payload = "";

        try {
            if (a != null) {
                // Copied through its string form so the puts below leave field a unchanged; a null
                // a or any failure yields an empty string.
                JSONObject payloadJson = new JSONObject(a.toString());
                payloadJson.put("timestamp", m.R());
                payloadJson.put("adUnit", b);
                payloadJson.put(e(b), array);
                payload = payloadJson.toString();
            }
        } catch (Exception ignored) {

        }

        return payload;
    }

    // ad unit 2 keeps its events under a separate key
    private String e(int adUnit) {

        // For example, adUnit 2 stores the array under InterstitialEvents, while 0 or 3 use
        // events.
        if (adUnit != 2) {
            return "events";
        }
        return "InterstitialEvents";
    }

    JSONObject b(Event e) {

        JSONObject o = null;

        try {

            o = new JSONObject(e.getAdditionalData());
            o.put("eventId", e.getEventId());
            o.put("timestamp", e.getTimestamp());

        } catch (JSONException e1) {
            e1.printStackTrace();
            // Null means the event's additional data did not parse as a JSON object or a put
            // failed.
            o = null;
        }

        return o;

    }

    String f() {
        return TextUtils.isEmpty(c) ? d() : c;
    }

    void h(String customName) {
        this.c = customName;
    }

}
