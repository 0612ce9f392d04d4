/*
 * Hands each event payload directly to the EventSink supplied at construction by calling its
 * accept method.
 */
package ads;

import dispatch.EventSink;
import model.EventPayload;

public final class EventForwarder {
    public final EventSink handler;

    public EventForwarder(EventSink handler) {
        this.handler = handler;
    }

    public final void dispatch(EventPayload event) {
        handler.accept(event);
    }
}
