/*
 * One screen serves both adding and editing. onCreate either loads the event by id through
 * Repository or builds a fresh one with newEvent. After that, every dialog writes straight into
 * that one Event field, and the show methods redraw the texts from it. save copies the title and
 * switches into the event, stores it, posts the add or modify notice and pushes the event's style.
 * Delete removes the event, posts its notice and schedules a full sync. Picked images are
 * compressed on a background thread and set on the event only back on the UI thread.
 */
package com.seltano.clock.activity.countdown;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.bar.TitleBar;
import com.seltano.clock.R;
import com.seltano.clock.activity.countdown.dialog.CountdownDatePickerDialog;
import com.seltano.clock.activity.countdown.dialog.RepeatTypeDialog;
import com.seltano.clock.activity.countdown.dialog.SortDialog;
import com.seltano.clock.base.ConstantsApp;
import com.seltano.clock.bean.countdown.CountdownImagePurpose;
import com.seltano.clock.bean.countdown.EventDayNotice;
import com.seltano.clock.countdown.CountdownDateHelper;
import com.seltano.clock.countdown.CountdownImageUploader;
import com.seltano.clock.countdown.CountdownSyncManager;
import com.seltano.clock.data.Event;
import com.seltano.clock.data.Repository;
import com.seltano.clock.utils.DateUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;

import butterknife.Unbinder;
import obrora.ToastHelper;

/**
 * Adds a countdown event, or edits or deletes one: title, date, sort, pin to top, repeat, end date, cover and
 * background image. A saved change is announced on EventBus (EventDayNotice) and goes to the cloud for a logged-in
 * user, local images first.
 */
public class EditDayNoticeActivity extends AppCompatActivity {

    /**
     * EXTRA_IS_EDIT and EXTRA_ID drive editing. The title, date and cover extras are read only by
     * newEvent.
     */
    private static final String EXTRA_IS_EDIT = "isEdit";
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_TARGET_DATE = "targetDate";
    private static final String EXTRA_COVER_IMAGE_URL = "coverImageUrl";

    EditText mEtEventTitle;
    TextView mTvDate;
    TextView mTvSort;
    TextView mTvSortSelector;
    TextView mTvIsTop;
    SwitchCompat mSwitchIsTop;
    TextView mTvRepeat;
    TextView mTvRepeatSelector;
    TextView mTvIsEndDate;
    SwitchCompat mSwitchEndDate;
    TextView mTvEndDate;
    Button mBtnSave;
    LinearLayout mLlRoot;
    RelativeLayout mRlEndDateSwitchContainer;
    RelativeLayout mRlEndDateContainer;
    Button mBtnDelete;
    Button mBtnUpdate;
    ViewGroup mDeleteUpdateContainer;
    TitleBar title_bar;
    ImageView mIvCover;

    private Unbinder unbinder;
    private Event event;
    /**
     * Remembers which image the next pick is for, since the picker's callback receives only the
     * Uri.
     */
    private CountdownImagePurpose pickPurpose = CountdownImagePurpose.COVER;
    /**
     * Registered as a field initializer, which runs before onCreate, as registerForActivityResult
     * requires.
     */
    private final ActivityResultLauncher<String> imagePicker =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::onImagePicked);

    /** Opens the screen to add an event, or (isEdit) to edit the event with this id. */
    public static void startSelf(Context context, boolean isEdit, int id) {
        Intent intent = new Intent(context, EditDayNoticeActivity.class);
        intent.putExtra(EXTRA_IS_EDIT, isEdit);
        // The id is sent even for an add; onCreate reads it only when isEdit is true.
        intent.putExtra(EXTRA_ID, id);
        start(context, intent);
    }

    /** Opens the screen to add an event filled in from the countdown square; targetDate is yyyy-MM-dd. */
    public static void startWithPreset(Context context, String title, String targetDate, @Nullable String coverImageUrl) {
        Intent intent = new Intent(context, EditDayNoticeActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TARGET_DATE, targetDate);
        intent.putExtra(EXTRA_COVER_IMAGE_URL, coverImageUrl);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a context that is not an Activity, such as the Application,
        // needs FLAG_ACTIVITY_NEW_TASK. An Activity context starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_day_matter);
        unbinder = new EditDayNoticeActivity_ViewBinding(this);
        boolean isEdit = getIntent().getBooleanExtra(EXTRA_IS_EDIT, false);
        // The returned Event object is then edited in place for the whole screen, and is what save
        // and delete use.
        event = isEdit ? Repository.getIns().getEvent(getIntent().getIntExtra(EXTRA_ID, 0)) : null;
        // An edit whose id finds no event closes at once. The return matters, because the steps
        // below would otherwise read a null event.
        if (isEdit && event == null) {
            finish();
            return;
        }
        if (event == null) {
            event = newEvent();
        }
        // An add shows only the save button, and an edit shows only delete and update. Save and
        // update both go through save, which differs only in the notice it posts.
        mBtnSave.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        mDeleteUpdateContainer.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        mEtEventTitle.setText(event.getTitle());
        mSwitchIsTop.setChecked(event.isTop());
        mSwitchEndDate.setChecked(event.isEndSwitch());
        // Toggling records the flag and redraws the end-date rows; save still recomputes the flag
        // from the repeat type.
        mSwitchEndDate.setOnCheckedChangeListener((button, checked) -> {
            event.setEndSwitch(checked);
            showRepeat();
        });
        mIvCover.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setItems(R.array.countdown_image_targets, (dialog, which) -> {
                    // Row 0 of countdown_image_targets is the cover, and any other row is the
                    // background.
                    pickPurpose = which == 0 ? CountdownImagePurpose.COVER : CountdownImagePurpose.BACKGROUND;
                    imagePicker.launch("image/*");
                })
                .show());
        // Drawn after the event is settled, so a loaded event or a preset date shows at once.
        showDate();
        showSort();
        showRepeat();
        showImages();
    }

    /** A new event on today, or on the square's preset date with its title and cover. */
    private Event newEvent() {
        Event added = new Event();
        Calendar date = CountdownDateHelper.parse(getIntent().getStringExtra(EXTRA_TARGET_DATE));
        // A missing or unparseable preset date falls back to today. With end false, this sets the
        // start date, and also the end date unless the event's end switch is on.
        setDate(added, date != null ? date : Calendar.getInstance(), false);
        added.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        added.setCoverImage(getIntent().getStringExtra(EXTRA_COVER_IMAGE_URL));
        added.setSortId(ConstantsApp.SORT_LIFE);
        added.setRepeatType(ConstantsApp.REPEAT_TYPE_NO_REPEAT);
        return added;
    }

    private static void setDate(Event target, Calendar date, boolean end) {
        // Calendar months start at 0 and the event's months at 1: a Calendar in March gives MONTH
        // 2, which is stored as 3. DAY_OF_WEEK is stored as Calendar gives it, from 1 for Sunday
        // to 7 for Saturday.
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH) + 1;
        int day = date.get(Calendar.DAY_OF_MONTH);
        int weekDay = date.get(Calendar.DAY_OF_WEEK);
        if (!end) {
            target.setYear(year);
            target.setMonth(month);
            target.setDay(day);
            target.setWeekDay(weekDay);
        }
        // While the end switch is off, setting the start also moves the end, so the two stay
        // equal. With the switch on, only an explicit end pick changes the end.
        if (end || !target.isEndSwitch()) {
            target.setEndYear(year);
            target.setEndMonth(month);
            target.setEndDay(day);
            target.setEndWeekday(weekDay);
        }
    }

    /**
     * One handler for all the form's rows and buttons, chosen by view id.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.id_input_tv_date || id == R.id.id_input_tv_end_date) {
            boolean end = id == R.id.id_input_tv_end_date;
            // The picker takes months starting at 0, so the stored month is lowered by one going
            // in, and setDate raises the picked month by one coming back. For example, 5 goes out
            // as 4, and GregorianCalendar(y, 4, d) is stored as 5 again.
            CountdownDatePickerDialog.show(this,
                    end ? event.getEndYear() : event.getYear(),
                    (end ? event.getEndMonth() : event.getMonth()) - 1,
                    end ? event.getEndDay() : event.getDay(),
                    R.string.string_select_date_title,
                    (year, month, dayOfMonth) -> {
                        // The weekday is taken from the calendar, so it always matches the picked
                        // date.
                        setDate(event, new GregorianCalendar(year, month, dayOfMonth), end);
                        showDate();
                    });
        } else if (id == R.id.id_input_tv_sort || id == R.id.id_input_tv_sort_selector || id == R.id.id_input_rl_sort_container) {
            new SortDialog(this, sortId -> {
                event.setSortId(sortId);
                showSort();
            }).show();
        } else if (id == R.id.id_input_tv_is_top) {
            // The text rows toggle their switches. The is-top value reaches the event only in
            // save.
            mSwitchIsTop.toggle();
        } else if (id == R.id.id_input_tv_repeat) {
            new RepeatTypeDialog(this, event.getRepeatType(), repeatType -> {
                event.setRepeatType(repeatType);
                showRepeat();
            }).show();
        } else if (id == R.id.id_input_tv_is_end_date) {
            // toggle fires the checked-change listener set in onCreate, so the event flag and the
            // end-date rows update just as for a direct tap.
            mSwitchEndDate.toggle();
        } else if (id == R.id.id_add_day_matter_btn_save || id == R.id.id_edit_day_matter_btn_update) {
            save(id == R.id.id_edit_day_matter_btn_update);
        } else if (id == R.id.id_edit_day_matter_btn_delete) {
            // Delete bypasses save: the event is read only for its id, and a full sync is
            // scheduled instead of a push for one event.
            Repository.getIns().deleteEvent(event.getId());
            post(ConstantsApp.EVENT_DELETE_DAY_MATTER);
            CountdownSyncManager.scheduleSync();
            finish();
        }
    }

    /** Refused, with a hint, while the title is empty; an end date that is switched off is the date itself. */
    private void save(boolean update) {
        // Leading and trailing spaces are trimmed, so a title of only spaces counts as empty and
        // is refused.
        String title = mEtEventTitle.getText().toString().trim();
        if (title.isEmpty()) {
            ToastHelper.show(getString(R.string.string_hint_count_down_title));
            return;
        }
        event.setTitle(title);
        event.setTop(mSwitchIsTop.isChecked());
        // The end date counts only for a repeating event. A one-off event is saved with the switch
        // off whatever it shows, and the block below then copies the start date into the end date.
        event.setEndSwitch(event.getRepeatType() != ConstantsApp.REPEAT_TYPE_NO_REPEAT && mSwitchEndDate.isChecked());
        if (!event.isEndSwitch()) {
            event.setEndYear(event.getYear());
            event.setEndMonth(event.getMonth());
            event.setEndDay(event.getDay());
            event.setEndWeekday(event.getWeekDay());
        }
        event.setLastUpdateTime(System.currentTimeMillis());
        // Stored before the notice goes out, so a list that reloads on the notice finds the new
        // state.
        Repository.getIns().saveEvent(event);
        post(update ? ConstantsApp.EVENT_MODIFY_DAY_MATTER : ConstantsApp.EVENT_ADD_DAY_MATTER);
        // The event's id is read after saveEvent has run.
        CountdownSyncManager.pushEventStyle(event.getId());
        finish();
    }

    private void post(String name) {
        EventDayNotice notice = new EventDayNotice();
        notice.setEvent(name);
        // The id goes with the notice, so listeners can tell which event changed.
        notice.setEventId(event.getId());
        EventBus.getDefault().post(notice);
    }

    private void showDate() {
        // Months go back to starting at 0 for DateUtil, the inverse of setDate's +1.
        mTvDate.setText(DateUtil.formatDate_Y_M_D_WEEK_New(this, event.getYear(), event.getMonth() - 1, event.getDay(), event.getWeekDay()));
        mTvEndDate.setText(DateUtil.formatDate_Y_M_D_WEEK_New(this, event.getEndYear(), event.getEndMonth() - 1, event.getEndDay(), event.getEndWeekday()));
    }

    private void showSort() {
        String[] sorts = getResources().getStringArray(R.array.countdown_sorts);
        // sortId counts from 1: a sortId of 3 shows sorts[2], and 0 or a value past the array
        // shows the first sort.
        int index = event.getSortId() - 1;
        mTvSortSelector.setText(index >= 0 && index < sorts.length ? sorts[index] : sorts[0]);
    }

    /** An end date belongs to a repeating event: its switch shows only then, and the date only while it is on. */
    private void showRepeat() {
        String[] types = getResources().getStringArray(R.array.countdown_repeat_types);
        int type = event.getRepeatType();
        boolean repeats = type != ConstantsApp.REPEAT_TYPE_NO_REPEAT;
        // repeatType indexes countdown_repeat_types directly from 0, and an unknown type shows the
        // first entry.
        mTvRepeatSelector.setText(type >= 0 && type < types.length ? types[type] : types[0]);
        mRlEndDateSwitchContainer.setVisibility(repeats ? View.VISIBLE : View.GONE);
        // Reads the switch rather than the event. The two agree once the switch's listener has
        // run.
        mRlEndDateContainer.setVisibility(repeats && mSwitchEndDate.isChecked() ? View.VISIBLE : View.GONE);
    }

    private void showImages() {
        Glide.with(this).load(event.getCoverImage()).into(mIvCover);
        // The background goes onto the root layout through a custom target, because into() loads
        // straight into an ImageView only. A failed load leaves the current background, and
        // clearing resets it to the placeholder.
        Glide.with(this).load(event.getBackgroundImage()).into(new CustomViewTarget<LinearLayout, Drawable>(mLlRoot) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                view.setBackground(placeholder);
            }
        });
    }

    /** The picked image is kept, compressed, in the app's files until a sync uploads it. */
    private void onImagePicked(@Nullable Uri uri) {
        // A cancelled picker returns null, and nothing changes.
        if (uri == null) {
            return;
        }
        // Copied now, because pickPurpose can change with another pick before the thread below
        // finishes.
        CountdownImagePurpose purpose = pickPurpose;
        File dir = new File(getFilesDir(), "countdown_backgrounds");
        // Compression runs off the UI thread. The event is touched only inside runOnUiThread, so
        // all writes to it stay on the UI thread.
        new Thread(() -> {
            String path = CountdownImageUploader.INSTANCE.compressLocalImage(this, uri.toString(), purpose, dir);
            runOnUiThread(() -> {
                // A null path, meaning compression failed, leaves both images as they were. A
                // screen already destroyed is not drawn into.
                if (path == null || isDestroyed()) {
                    return;
                }
                if (purpose == CountdownImagePurpose.COVER) {
                    event.setCoverImage(path);
                } else {
                    event.setBackgroundImage(path);
                }
                showImages();
            });
        }).start();
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
