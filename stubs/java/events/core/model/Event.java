// Stand-in for events.core.model.Event (an event record of the ironSource SDK, not served here).
// Only the getters com.ironsource.mediationsdk.b.a calls, plus a constructor to make one.
package events.core.model;

public class Event {

    private final int eventId;
    private final long timestamp;
    private final String additionalData;

    public Event(int eventId, long timestamp, String additionalData) {
        this.eventId = eventId;
        this.timestamp = timestamp;
        this.additionalData = additionalData;
    }

    public int getEventId() {
        return eventId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /** JSON object text. */
    public String getAdditionalData() {
        return additionalData;
    }
}
