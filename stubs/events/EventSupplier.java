// Stand-in for ML Kit's event supplier: builds the logged event.
package events;

import builders.CreateEventBuilder;

public final class EventSupplier {
    public final CreateEventBuilder builder;
    public final int kind;

    public EventSupplier(CreateEventBuilder builder, int kind) {
        this.builder = builder;
        this.kind = kind;
    }

    public Object get() { return builder; }
}
