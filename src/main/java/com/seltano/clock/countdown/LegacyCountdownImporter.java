/*
 * Copies countdowns kept as a JSON list in preferences into the LitePal event table. Items with
 * blank titles or unresolvable dates are skipped, and so is any title-and-date pair already
 * present. targetCalendar resolves each date from its text or, failing that, its timestamp. Each
 * date is stored on a new Event whose end date mirrors its start. Once the loop has run, a
 * preferences flag is cleared so later calls return 0 at once.
 */
package com.seltano.clock.countdown;

import com.seltano.clock.bean.CountDownBean;
import com.seltano.clock.data.Event;
import com.seltano.clock.data.Repository;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

import obrora.ArgChecks;
import kotlin.collections.CollectionsKt;
import obrora.ListUtils;
import obrora.JsonUtils;
import obrora.PrefsStore;
import obrora.StringUtils;

public final class LegacyCountdownImporter {

    public static final LegacyCountdownImporter INSTANCE = new LegacyCountdownImporter();

    private LegacyCountdownImporter() {
    }

    /**
     * 把旧版存储的倒数日导入到 LitePal 的 event 表中。
     * 短路条件 count_old_data_input = 0 或 list 为空。
     *
     * @return 实际新增的 Event 数
     */
    public static int importIfNeeded() {
        // The flag defaults to 1, so the import runs when the flag was never written. The early
        // returns below leave the flag unchanged, so an empty or unparseable list is tried again
        // on the next call.
        int count = PrefsStore.INSTANCE.getInt("count_old_data_input", 1);
        if (count == 0) return 0;

        String oldJson = PrefsStore.INSTANCE.getString("count_down_list", "");
        if (StringUtils.isEmpty(oldJson)) return 0;

        List<CountDownBean> oldList;
        try {
            oldList = JsonUtils.fromJsonList(oldJson, CountDownBean.class);
        } catch (Throwable e) {
            oldList = null;
        }
        if (oldList == null) return 0;

        // Each saved event is appended to this list as well, so repeats inside the old list itself
        // are also treated as duplicates.
        List<Event> existingEvents = CollectionsKt.toMutableList(LitePal.findAll(Event.class));
        int imported = 0;

        for (CountDownBean oldItem : oldList) {
            String title = oldItem.getName() == null ? "" : StringUtils.trim(oldItem.getName()).toString();
            Calendar target = INSTANCE.targetCalendar(oldItem);

            if (target == null || StringUtils.isEmpty(title)) continue;

            boolean duplicate = false;

            for (Event e : existingEvents) {
                // Calendar months are zero-based and Event months one-based, hence the +1 here and
                // when storing; March is 2 in Calendar and 3 in Event.
                if (ArgChecks.areEqual(e.getTitle(), title) && e.getYear() == target.get(Calendar.YEAR) && e.getMonth() == target.get(Calendar.MONTH) + 1 && e.getDay() == target.get(Calendar.DAY_OF_MONTH)) {
                    duplicate = true;
                    // 已存在同名同日期的事件时不再导入。
                    break;
                }

            }

            if (duplicate) continue;

            Event event = new Event();

            event.setTitle(title);
            event.setYear(target.get(Calendar.YEAR));
            event.setMonth((target.get(Calendar.MONTH)) + 1);
            event.setDay(target.get(Calendar.DAY_OF_MONTH));
            event.setWeekDay(target.get(Calendar.DAY_OF_WEEK));
            event.setSortId(1);
            event.setTop(oldItem.getSwitchState());
            event.setRepeatType(0);
            event.setEndSwitch(false);
            event.setEndYear(event.getYear());
            event.setEndMonth(event.getMonth());
            event.setEndDay(event.getDay());
            event.setEndWeekday(event.getWeekDay());
            Repository.getIns().saveEvent(event);
            existingEvents.add(event);
            imported++;
        }

        PrefsStore.INSTANCE.putInt("count_old_data_input", 0);
        return imported;
    }

    private Calendar targetCalendar(CountDownBean item) {
        String dateString = item.getDateStr() == null ? "" : StringUtils.trim(item.getDateStr()).toString();

        // Patterns are tried in order with strict parsing, and the first success wins. For
        // example, 2024年3月5日 matches the first pattern and 2024/03/05 the third.
        for (String pattern : ListUtils.asList("yyyy年M月d日", "yyyy-MM-dd", "yyyy/MM/dd")) {
            Date date;
            try {
                SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.CHINA);
                formatter.setLenient(false);
                date = formatter.parse(dateString);
            } catch (Throwable e) {
                date = null;
            }
            if (date != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                return calendar;
            }
        }

        // Reached only when no pattern parses the date text; a missing, zero or negative timestamp
        // gives up.
        Long timestamp = item.getDateTime();
        if (timestamp == null || timestamp <= 0) return null;
        // 秒级时间戳转换为毫秒
        long millis = timestamp < 10000000000L ? timestamp * 1000L : timestamp;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        int year = calendar.get(Calendar.YEAR);
        // A timestamp whose year falls outside 1900 to 3000 is rejected and the item is skipped.
        if (year < 1900 || year > 3000) return null;
        return calendar;
    }
}
