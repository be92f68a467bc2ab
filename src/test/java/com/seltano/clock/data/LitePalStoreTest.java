/*
 * Exercises LitePal directly on Event, Config, Event.Sort and WallPaper rows. It checks fields
 * read back after initialising again, saveOrUpdate updating or inserting by its condition, save on
 * a stored row, the counts returned by delete, and the list type that findAll returns. Each test
 * first initialises LitePal against the test application.
 */
package com.seltano.clock.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.seltano.clock.bean.WallPaper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The countdown store: rows of the app's model classes in the SQLite database that assets/litepal.xml names. */
@RunWith(RobolectricTestRunner.class)
public class LitePalStoreTest {

    @Before
    public void start() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void anEventSavedIsReadBackAfterANewStart() {
        Event event = new Event();
        event.setTitle("国庆节");
        event.setYear(2027);
        event.setMonth(10);
        event.setDay(1);
        event.setWeekDay(6);
        event.setSortId(2);
        event.setTop(true);
        event.setFontAsset("fonts/a.ttf");
        event.setLastUpdateTime(1_700_000_000_123L);
        assertTrue(event.save());
        // save assigns the row its id.
        assertTrue(event.getId() > 0);

        // a new process: LitePal is initialised again and opens the database file anew
        LitePal.initialize(RuntimeEnvironment.getApplication());
        Event back = LitePal.find(Event.class, event.getId());

        assertEquals("国庆节", back.getTitle());
        assertEquals(2027, back.getYear());
        assertEquals(10, back.getMonth());
        assertEquals(6, back.getWeekDay());
        assertEquals(2, back.getSortId());
        assertTrue(back.isTop());
        // Fields never set come back at their defaults: false for endSwitch and null for notes.
        assertFalse(back.isEndSwitch());
        assertEquals("fonts/a.ttf", back.getFontAsset());
        assertNull(back.getNotes());
        assertEquals(1_700_000_000_123L, back.getLastUpdateTime());
    }

    @Test
    public void saveOrUpdateUpdatesTheMatchedRowAndInsertsAnUnmatchedOneUnderItsId() {
        Config first = new Config();
        first.setId(1);
        first.setCurrentRemindHour(9);
        // No row matches yet, so this inserts a row under id 1.
        assertTrue(first.saveOrUpdate("id = 1"));
        Config edited = new Config();
        edited.setId(1);
        edited.setCurrentDayRemind(1);
        edited.setCurrentRemindHour(21);
        // Now the condition matches, so the row is updated in place: one row with hour 21 and day
        // remind 1.
        assertTrue(edited.saveOrUpdate("id = 1"));

        List<Config> configs = LitePal.findAll(Config.class);
        assertEquals(1, configs.size());
        assertEquals(1, configs.get(0).getId());
        assertEquals(21, configs.get(0).getCurrentRemindHour());
        assertEquals(1, configs.get(0).getCurrentDayRemind());

        // a built-in category that is not stored yet keeps its fixed id
        Event.Sort work = new Event.Sort();
        work.setId(2);
        work.setName("work");
        work.setDefaultSort(true);
        // Nothing matches id 2, so the category is inserted under that id.
        assertTrue(work.saveOrUpdate("id = ?", "2"));
        Event.Sort other = new Event.Sort();
        other.setName("travel");
        assertTrue(other.save());

        assertEquals("work", LitePal.find(Event.Sort.class, 2).getName());
        assertTrue(LitePal.find(Event.Sort.class, 2).isDefaultSort());
        // The next generated id follows the largest one, 2, so the new row gets 3.
        assertEquals(3, other.getId());
    }

    @Test
    public void saveOfAStoredRowUpdatesItAndDeleteRemovesOnlyItsRow() {
        Event kept = new Event();
        kept.setTitle("kept");
        kept.save();
        Event gone = new Event();
        gone.setTitle("gone");
        gone.save();
        kept.setTitle("kept, edited");
        // save on a stored row updates it instead of adding a second row.
        kept.save();

        assertEquals(1, LitePal.delete(Event.class, gone.getId()));
        // delete returns the number of rows removed, so a second delete of the same id returns 0.
        assertEquals(0, LitePal.delete(Event.class, gone.getId()));
        assertNull(LitePal.find(Event.class, gone.getId()));
        List<Event> left = LitePal.findAll(Event.class);
        assertEquals(1, left.size());
        assertEquals("kept, edited", left.get(0).getTitle());

        // The instance's own delete also returns the count of rows removed.
        assertEquals(1, left.get(0).delete());
        assertTrue(LitePal.findAll(Event.class).isEmpty());
        // the wallpaper screen casts the result to ArrayList
        assertTrue(LitePal.findAll(WallPaper.class) instanceof ArrayList);
    }
}
