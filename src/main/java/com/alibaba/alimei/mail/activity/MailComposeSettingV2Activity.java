/*
 * Lets the user set three sending options for a mail being composed (separate sending, an urgent
 * flag and a scheduled send time) and returns them to the caller as Intent extras. onCreate binds
 * the list cells and switch listeners, then initData restores the starting state from the
 * launching Intent and builds the picker row labels. Turning on the timing switch or tapping the
 * time row opens a dialog of preset times plus a custom entry, which opens a three-column
 * day/hour/minute picker. Both paths check the chosen Date with isValidSendTime, which enables or
 * disables the complete menu item. Tapping complete packs the switch states and, if scheduling is
 * on, the send time in milliseconds into the result and finishes.
 */
package com.alibaba.alimei.mail.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.alimei.cmail.adapter.ArrayListAdapter;
import com.alibaba.alimei.component.picker.PickerView;
import com.alibaba.alimei.component.picker.PickerViewDataSource;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkbase.widgets.views.CustomDialog;
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.dingtalkui.widget.DtSwitchView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.PickerCallback;
import unnamed.ResColor;
import unnamed.ResId;
import unnamed.ResString;
import unnamed.ResLayout;
import unnamed.ActivityUtils;
import unnamed.ViewUtils;
import unnamed.MottoStore;

public class MailComposeSettingV2Activity extends MailBaseActivity {
    public DtCommonListItemView timingSendCell, separatedSendCell, emergencyCell, timingSettingCell;
    /**
     * Send time shown in the time row and returned on submit; until a choice is made it holds the
     * creation time or the time passed in by the caller.
     */
    public Date selectedSendTime = new Date();
    /**
     * Reference moment, refreshed each time the preset dialog opens; applySelectedTime adds
     * dayOffset days to it, so picker days count from this moment, not from the real current time.
     */
    public Date currentTime = new Date();
    /**
     * Set to selectedSendTime in initData only to read its hour for the picker's starting row.
     */
    public Calendar calendar = Calendar.getInstance();
    /**
     * Filled to 31 labels, today then the next 30 days, so a row index equals the number of days
     * after currentTime.
     */
    public List<String> dateOptions = new ArrayList<String>();
    /**
     * Zero-padded "00" to "23", so a row index equals the hour it shows; minuteOptions below works
     * the same for "00" to "59".
     */
    public List<String> hourOptions = new ArrayList<String>(24);
    public List<String> minuteOptions = new ArrayList<String>(60);
    /**
     * Picker state shared by the data source, which reads the starting rows, the callback, which
     * writes them as the user scrolls, and applySelectedTime, which turns them into a Date.
     */
    public int dayOffset = 0;
    public int selectedHour = 0;
    public int selectedMinute = 0;
    /**
     * Set in onCreateOptionsMenu; setSendEnabled dereferences it, so the menu must exist before a
     * time is chosen.
     */
    public MenuItem completeItem;
    public MottoStore guard = new MottoStore();

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResLayout.activity_mail_compose_setttingv2);

        timingSendCell = (DtCommonListItemView) ViewUtils.findView(this, ResId.timing_send_cell);
        separatedSendCell = (DtCommonListItemView) ViewUtils.findView(this, ResId.separated_send_cell);
        emergencyCell = (DtCommonListItemView) ViewUtils.findView(this, ResId.emergency);
        timingSettingCell = (DtCommonListItemView) ViewUtils.findView(this, ResId.timing_setting_layout);
        // Only the time row gets a click listener; the switch cells react through their switches
        // instead.
        timingSettingCell.setOnClickListener(timingSettingClickListener);

        // Both switches share one listener, which tells them apart by object identity.
        timingSendCell.getSwitch().setOnCheckedChangeListener(switchCheckedListener);
        separatedSendCell.getSwitch().setOnCheckedChangeListener(switchCheckedListener);

        // Must run after the cells are found, because it sets their switches and the time row's
        // title.
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the value matched by case 1 in onOptionsItemSelected.
        MenuItem complete = menu.add(Menu.NONE, 1, Menu.NONE, this.getString(ResString.create_complete));
        complete.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        completeItem = complete;

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        switch (itemId) {
            // This case breaks out of the switch, so after submitting, the item still goes on to
            // the super call rather than returning true.
            case 1:
                submitResult();
                break;
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public View.OnClickListener timingSettingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // ignore the click while a previous one is still being handled
            if (guard.isLocked()) return;
            guard.lock();
            // Only the time row opens the preset dialog.
            if (v == timingSettingCell) {

                showSendOptionsDialog();
            }
        }
    };


    public DtSwitchView.OnCheckedChangeListener switchCheckedListener = new DtSwitchView.OnCheckedChangeListener() {

        @Override
        public void onCheckChanged(View buttonView, boolean isChecked) {
            if (buttonView == timingSendCell.getSwitch()) {
                onTimingSwitchChanged(isChecked);
            } else if (buttonView == separatedSendCell.getSwitch()) {
                onSeparatedSendChanged(isChecked);
            }
        }
    };
  /**
   * A time equal to or earlier than now is rejected. The rejection shows a one-button notice that
   * closes on an outside touch but not on back, and returns false so callers disable the complete
   * item.
   */
  public final boolean isValidSendTime(Date time) {
        if ((time.compareTo(new Date())) <= 0) {
            final CustomDialog dlg = new CustomDialog(MailComposeSettingV2Activity.this);
            dlg.setTitleVisible(false);
            dlg.setMessage(this.getString(ResString.dt_mail_timing_send_date_invalid));
            dlg.setPositiveText(this.getString(ResString.mail_guide_text_i_know_that));
            dlg.setNegativeVisible(false);
            dlg.setCanceledOnTouchOutside(true);
            dlg.setCancelOnBack(false);
            dlg.show();
            return false;
        }
        return true;
    }

    /**
     * Unchecking only hides the row and leaves selectedSendTime as it is; submitResult ignores the
     * time while the switch is off.
     */
    public final void onTimingSwitchChanged(boolean isChecked) {

        if (isChecked) {
            timingSettingCell.setVisibility(View.VISIBLE);
            showSendOptionsDialog();

        } else {
            timingSettingCell.setVisibility(View.GONE);
        }
    }

    public final void onSeparatedSendChanged(boolean isChecked) {

    }

    /**
     * One row of the preset dialog: title is the option name, description the formatted label,
     * time the moment to send.
     */
    public class SendOption {
        public String title;
        public String description;
        public Date time;

        public SendOption(String title, String description, Date time) {
            this.title = title;
            this.description = description;
            this.time = time;
        }

        /**
         * Checked each time the row is drawn, so an option can turn past while the dialog is open.
         */
        public boolean isBeforeNow() {
            return time.before(new Date());
        }
    }

    /**
     * Cached in the row view's tag so a recycled row skips the findViewById lookups.
     */
    public class ViewHolder {
        public TextView titleView;
        public TextView descriptionView;
    }

    /**
     * The chosen time is computed only on dismissal, so closing the picker applies whatever rows
     * are selected at that moment.
     */
    public final void showCustomTimePicker() {

        PickerViewDataSource dataSource = new PickerViewDataSource() {
            @Override
            public int numberOfComponents() {
                return 3;
            }

            @Override
            public List<String> dataInComponent(int component) {
                if (component == 0) {
                    return dateOptions;
                } else if (component == 1) {
                    return hourOptions;
                } else {
                    return minuteOptions;
                }
            }

            @Override
            public int initSelectedRowInComponent(int component) {
                if (component == 0) {
                    // Starting rows come from the fields, so reopening the picker resumes at the
                    // last chosen day, hour and minute.
                    return dayOffset;
                } else if (component == 1) {
                    return selectedHour;
                } else {
                    return selectedMinute;
                }
            }
        };

        PickerCallback pickerCallback = new PickerCallback() {

            @Override
            public void onRowSelected(int row, int component) {
                if (component == 0) {
                    // Rows map straight to values because each option list is indexed by its
                    // value.
                    dayOffset = row;
                } else if (component == 1) {
                    selectedHour = row;
                } else {
                    selectedMinute = row;
                }
            }


            @Override
            public int getComponentWidth(int component) {
                if (component == 0) {
                    // The date column is 180dp wide to fit its date labels; the hour and minute
                    // columns keep the default width.
                    return ActivityUtils.dpToPx(MailComposeSettingV2Activity.this, 180f);
                }

                return super.getComponentWidth(component);
            }


        };

        PickerView pickerView = new PickerView(this, dataSource, pickerCallback);
        pickerView.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                applySelectedTime();
            }
        });
        pickerView.show();
    }

    public final void showSendOptionsDialog() {

        // Refreshing here makes the presets relative to the moment the dialog opens and resets the
        // base the custom picker adds its day offset to.
        currentTime.setTime(System.currentTimeMillis());
        DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(this);
        builder.setTitle(this.getString(ResString.dt_mail_timing_send_option_title));
        List<SendOption> options = new ArrayList<SendOption>();
        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTime(currentTime);
        // Option 1 is one hour from now, for example 14:20 gives 15:20.
        timeCalendar.add(Calendar.HOUR_OF_DAY, 1);
        String timeTitle = formatTimeLabel(this.getString(ResString.dt_mail_send_at_today), timeCalendar.getTime());
        SendOption option1 = new SendOption(this.getString(ResString.dt_mail_send_1hour_later), timeTitle, timeCalendar.getTime());
        options.add(option1);
        // Reuses option 1's calendar, so it keeps that date and its seconds and only sets 20:00;
        // opened at 21:00 this time is already past and the row is greyed out.
        timeCalendar.set(Calendar.HOUR_OF_DAY, 20);
        timeCalendar.set(Calendar.MINUTE, 0);
        timeTitle = formatTimeLabel(this.getString(ResString.dt_mail_send_at_tonight), timeCalendar.getTime());
        SendOption option2 = new SendOption(this.getString(ResString.dt_mail_send_tonight), timeTitle, timeCalendar.getTime());
        options.add(option2);
        // Advances the same calendar one day and sets 09:00; the lenient Calendar rolls a day past
        // month end over, so 31 Jan gives 1 Feb 09:00.
        timeCalendar.set(Calendar.DAY_OF_MONTH, timeCalendar.get(Calendar.DAY_OF_MONTH) + 1);
        timeCalendar.set(Calendar.HOUR_OF_DAY, 9);
        timeCalendar.set(Calendar.MINUTE, 0);
        timeTitle = formatTimeLabel(this.getString(ResString.dt_mail_send_at_tomorrow_morning), timeCalendar.getTime());
        SendOption option3 = new SendOption(this.getString(ResString.dt_mail_send_tomorrow_morning), timeTitle, timeCalendar.getTime());
        options.add(option3);
        // The custom entry carries option 3's time so it is never greyed out; tapping it opens the
        // picker instead of using that time.
        SendOption option4 = new SendOption(this.getString(ResString.dt_mail_send_custom), this.getString(ResString.dt_mail_send_custom), timeCalendar.getTime());
        options.add(option4);
        final LayoutInflater inflater = LayoutInflater.from(this);
        final ArrayListAdapter<SendOption> adapter = new ArrayListAdapter<SendOption>(this, options) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View view;
                final ViewHolder viewHolder;
                final SendOption option = this.list.get(position);

                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    view = inflater.inflate(ResLayout.quick_reply_option_layout, parent, false);
                    viewHolder.titleView = (TextView) view.findViewById(ResId.option_title);
                    viewHolder.descriptionView = (TextView) view.findViewById(ResId.option_desc);
                    view.setTag(viewHolder);
                } else {
                    view = convertView;
                    viewHolder = (ViewHolder) view.getTag();
                }

                // Either view may be missing if the inflated layout lacks that id, so each is set
                // only when found.
                if (viewHolder.titleView != null) {
                    viewHolder.titleView.setText(option.title);
                }
                if (viewHolder.descriptionView != null) {
                    viewHolder.descriptionView.setText(option.description);
                }


                // A clickable row takes the tap itself, so a past option cannot be chosen.
                if (option.isBeforeNow()) {
                    // A past option gets a red background and is disabled.
                    view.setBackgroundResource(ResColor.ui_common_red3_color);
                    view.setEnabled(false);
                    view.setClickable(true);
                } else {
                    view.setBackgroundColor(Color.TRANSPARENT);

                    view.setEnabled(true);
                    view.setClickable(false);
                }


                return view;
            }
        };
        builder.setAdapter(adapter, new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                // Custom is recognised by position, so it must stay the fourth entry if options
                // are added or reordered.
                if (which == 3) {
                    showCustomTimePicker();
                } else {
                    SendOption option = (SendOption) adapter.getItem(which);
                    Date date = option.time;
                    // Checked again at tap time, since time may have passed while the dialog was
                    // open.
                    if (isValidSendTime(date)) {
                        setSendEnabled(true);
                        selectedSendTime = date;
                        timingSettingCell.setActionTitle(DateFormat.format(MailComposeSettingV2Activity.this.getString(ResString.dt_mail_send_time_format), selectedSendTime.getTime()).toString());

                    } else {
                        setSendEnabled(false);
                    }

                }
            }
        });
        builder.show();
    }

    /**
     * Only toggles the complete item; the chosen time is stored by the callers.
     */
    public final void setSendEnabled(boolean isEnabled) {
        if (isEnabled) {
            completeItem.setEnabled(true);
        } else {
            completeItem.setEnabled(false);
        }
    }

    /**
     * Starts from currentTime, adds dayOffset days, then sets hour and minute while keeping
     * currentTime's seconds. For example, 10 Mar 14:20:35 with dayOffset 2, hour 9 and minute 30
     * gives 12 Mar 09:30:35.
     */
    public final void applySelectedTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentTime);
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
        calendar.set(Calendar.MINUTE, selectedMinute);
        Date date = calendar.getTime();
        if (isValidSendTime(date)) {
            setSendEnabled(true);
            selectedSendTime = date;
            timingSettingCell.setActionTitle(DateFormat.format(MailComposeSettingV2Activity.this.getString(ResString.dt_mail_send_time_format), selectedSendTime.getTime()).toString());
        } else {
            setSendEnabled(false);
        }
    }

    /**
     * The label string is used as the format pattern, so its placeholder receives the time as
     * HH:mm, for example 15:20; a null time gives "00:00".
     */
    public final String formatTimeLabel(String start, Date time) {
        if (time != null) {
            String timeFormat = "HH:mm";
            CharSequence timeStr = DateFormat.format(timeFormat, time);
            return String.format(start, timeStr);
        } else {
            return String.format(start, "00:00");
        }
    }


    /**
     * Separate sending and urgency are written on every submit; the send time is added only while
     * scheduling is on, so a missing key means no schedule.
     */
    public final void submitResult() {
        Intent data = new Intent();
        data.putExtra("mail_separated_send", separatedSendCell.getSwitch().isChecked());
        data.putExtra("mail_emergency", emergencyCell.getSwitch().isChecked());

        if (timingSendCell.getSwitch().isChecked()) {
            long timestamp = selectedSendTime.getTime();
            // The chosen time may have passed since it was picked; a toast is shown and the screen
            // stays open without a result.
            if (timestamp < System.currentTimeMillis()) {
                ActivityUtils.showToast(ResString.dt_cmail_timing_send_before_now);
                return;
            }

            data.putExtra("mail_timing_send", timestamp);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Restores state from the extras that submitResult writes, so the screen can be reopened with
     * the previous choices.
     */
    public final void initData() {
        currentTime = new Date();

        Intent startIntent = getIntent();
        if (startIntent != null) {
            boolean separatedSend = startIntent.getBooleanExtra("mail_separated_send", false);
            separatedSendCell.getSwitch().setChecked(separatedSend);
            boolean emergency = startIntent.getBooleanExtra("mail_emergency", false);
            emergencyCell.getSwitch().setChecked(emergency);
            long timingSend = startIntent.getLongExtra("mail_timing_send", 0);
            // A positive timestamp marks an active schedule; calling onTimingSwitchChanged shows
            // the time row and opens the preset dialog right away.
            if (timingSend > 0) {
                selectedSendTime = new Date(timingSend);
                timingSendCell.getSwitch().setChecked(true);
                onTimingSwitchChanged(timingSendCell.getSwitch().isChecked());
            }
        }

        // Shows selectedSendTime even with no schedule, in which case it is the creation time.
        timingSettingCell.setActionTitle(DateFormat.format(MailComposeSettingV2Activity.this.getString(ResString.dt_mail_send_time_format), selectedSendTime.getTime()).toString());

        // This local calendar walks forward from currentTime for the date labels; the field
        // calendar holds selectedSendTime for the hour.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentTime);
        this.calendar.setTime(selectedSendTime);

        dateOptions.add(getString(ResString.and_calendar_today));

        // The calendar advances cumulatively, one day per pass, so the labels cover the 30 days
        // after today.
        for (int i = 1; i <= 30; i++) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            String dateString = DateFormat.format(getString(ResString.dt_mail_send_time_format2), calendar.getTime()).toString();
            dateOptions.add(dateString);
        }

        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                // Single digits get a leading zero, so 5 becomes "05".
                hourOptions.add(StringUtils.concat("0", String.valueOf(i)));
            } else {
                hourOptions.add(String.valueOf(i));
            }
        }

        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minuteOptions.add(StringUtils.concat("0", String.valueOf(i)));
            } else {
                minuteOptions.add(String.valueOf(i));
            }
        }

        dayOffset = 0;
        // The starting hour is one past selectedSendTime's hour, for example 14:40 gives row 15.
        // At 23 the next hour wraps to row 0 and dayOffset becomes 1, counted from currentTime.
        selectedHour = this.calendar.get(Calendar.HOUR_OF_DAY) + 1;
        if (this.calendar.get(Calendar.HOUR_OF_DAY) == 23) {
            selectedHour = 0;
            dayOffset++;
        }

        // Minute row 0 makes the first suggestion the top of an hour.
        selectedMinute = 0;
    }
}
