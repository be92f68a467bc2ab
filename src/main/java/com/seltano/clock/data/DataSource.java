package com.seltano.clock.data;

import java.util.List;

/** The countdown events kept on the device. */
public interface DataSource {
    /** The event with this id, or null. */
    Event getEvent(int id);

    /** The events of one sort, in the order they were added. */
    void getSortEventList(int sortId, DataListener<List<Event>> listener);

    /** Every event, in the order they were added. */
    void getAllEventList(DataListener<List<Event>> listener);

    /** Adds a new event (id 0) or updates the stored one with its id. */
    void saveEvent(Event event);

    /** Deletes the event with this id. */
    void deleteEvent(int id);
}
