/*
 * An eager singleton reached through getIns. getSortEventList goes through getAllEventList and
 * filters its result, so both reads share one failure path, and list order is the order that
 * findAll returns.
 */
package com.seltano.clock.data;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/** The events in the LitePal database (assets/litepal.xml); answers come at once, on the calling thread. */
public final class Repository implements DataSource {
    private static final Repository INSTANCE = new Repository();

    private Repository() {
    }

    public static Repository getIns() {
        return INSTANCE;
    }

    @Override
    public Event getEvent(int id) {
        return LitePal.find(Event.class, id);
    }

    @Override
    public void getSortEventList(int sortId, DataListener<List<Event>> listener) {
        getAllEventList(new DataListener<List<Event>>() {
            @Override
            public void onSuccess(List<Event> events) {
                List<Event> sorted = new ArrayList<>();
                // Keeps the order of the full list; an unknown sortId gives an empty list, still
                // through onSuccess.
                for (Event event : events) {
                    if (event.getSortId() == sortId) {
                        sorted.add(event);
                    }
                }
                listener.onSuccess(sorted);
            }

            @Override
            public void onFail(String msg) {
                listener.onFail(msg);
            }
        });
    }

    @Override
    public void getAllEventList(DataListener<List<Event>> listener) {
        List<Event> events;
        // Only the database read sits in the try, so an exception thrown inside the listener's
        // onSuccess is not reported as onFail.
        try {
            events = LitePal.findAll(Event.class);
        } catch (RuntimeException e) {
            listener.onFail(e.getMessage());
            return;
        }
        listener.onSuccess(events);
    }

    @Override
    public void saveEvent(Event event) {
        event.save();
    }

    @Override
    public void deleteEvent(int id) {
        // LitePal.delete returns the count of removed rows, which is ignored here.
        LitePal.delete(Event.class, id);
    }
}
