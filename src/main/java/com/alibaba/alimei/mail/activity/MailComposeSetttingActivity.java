/*
 * Lets the user set send options for a mail being composed (separate sending, urgent flag and a
 * scheduled send time) and returns them as an activity result. onCreate binds the views, attaches
 * the listeners and then calls initData, which restores the values from the starting Intent and
 * prepares the day, hour and minute lists for the custom picker. Turning the timing toggle on
 * shows the time row and opens a dialog of preset times. Its fourth row opens a three-column
 * picker whose selection lives in dayOffset, hourIndex and minuteIndex until applySelectedTime
 * turns it into timingSendDate. The menu's complete action writes the same extra keys that
 * initData reads, then finishes.
 */
package com.alibaba.alimei.mail.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.alimei.cmail.adapter.ArrayListAdapter;
import com.alibaba.alimei.component.picker.PickerView;
import com.alibaba.alimei.component.picker.PickerViewDataSource;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkbase.widgets.views.CustomDialog;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.ResId;
import unnamed.PickerViewListener;
import unnamed.ViewFinder;
import unnamed.ResString;
import unnamed.ResLayout;
import unnamed.ActivityUtils;
import unnamed.ResColor;
import unnamed.MottoStore;

public class MailComposeSetttingActivity extends MailBaseActivity {
    /**
     * When this static flag is non-null and supports a method's key, that method hands its
     * arguments to surgeon$dispatch and skips its own body; every method and listener here starts
     * with this check.
     */
    private static transient ISurgeon $surgeonFlag;
    public TextView timingValueView;
    public MenuItem completeMenuItem;
    public ToggleButton timingToggle;
    public ToggleButton separatedSendToggle;
    public ToggleButton emergencyToggle;
    public View divider;
    public View timingSettingLayout;
    /**
     * Starts as the creation time and is replaced by the intent's timestamp, a preset option or
     * the picker result; finishWithResult sends it only while timingToggle is checked.
     */
    public Date timingSendDate = new Date();
    /**
     * Base moment for the day labels built in initData and for applySelectedTime; showSendOptions
     * resets it to the current time each time the dialog opens.
     */
    public Date now = new Date();
    /**
     * Only used in initData, to read the hour of timingSendDate when choosing the picker's
     * starting hour.
     */
    public Calendar selectedCalendar = Calendar.getInstance();
    /**
     * Filled once by initData with 31 labels, today and then the next 30 days, so a day row index
     * equals the number of days added to now.
     */
    public List<String> dayOptions = new ArrayList<>();
    /**
     * Hour and minute labels are zero-padded and in ascending order, so a row index equals the
     * hour or minute value that applySelectedTime sets.
     */
    public List<String> hourOptions = new ArrayList<>(24);
    public List<String> minuteOptions = new ArrayList<>(60);
    /**
     * Picker selection state: the data source reads it as the initial rows, onRowSelected updates
     * it, and applySelectedTime turns it into a date. It persists, so the picker reopens on the
     * last chosen rows.
     */
    public int dayOffset = 0;
    public int hourIndex = 0;
    public int minuteIndex = 0;
    /**
     * A click that isFastClick reports is dropped, and every accepted click is recorded so that
     * the next one is measured from it.
     */
    public MottoStore clickGuard = new MottoStore();
    /**
     * Opens the preset-time dialog from the time row, ignoring taps that come too soon after the
     * previous one.
     */
    public View.OnClickListener timingLayoutClickListener = new View.OnClickListener() {
        private static transient ISurgeon $surgeonFlag;

        @Override
        public void onClick(View view) {
            if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1526496706")) {
                $surgeonFlag.surgeon$dispatch("1526496706", new Object[]{this, view});
                return;
            }
            if (MailComposeSetttingActivity.this.clickGuard.isFastClick()) {
                return;
            }
            MailComposeSetttingActivity.this.clickGuard.recordClick();
            if (view == MailComposeSetttingActivity.this.timingSettingLayout) {
                MailComposeSetttingActivity.this.showSendOptions();
            }
        }
    };
    /**
     * Shared by both toggles, which it tells apart by identity; the emergency toggle has no
     * listener and is only read in finishWithResult.
     */
    public CompoundButton.OnCheckedChangeListener toggleCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        private static transient ISurgeon $surgeonFlag;

        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1288411775")) {
                $surgeonFlag.surgeon$dispatch("1288411775", new Object[]{this, button, Boolean.valueOf(isChecked)});
                return;
            }
            if (button == MailComposeSetttingActivity.this.timingToggle) {
                MailComposeSetttingActivity.this.setTimingVisible(isChecked);
            } else if (button == MailComposeSetttingActivity.this.separatedSendToggle) {
                MailComposeSetttingActivity.this.setSeparatedSend(isChecked);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1240938287")) {
            $surgeonFlag.surgeon$dispatch("-1240938287", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(ResLayout.activity_mail_compose_settting);
        timingToggle = (ToggleButton) ViewFinder.findView(this, ResId.timing_send_toggle);
        separatedSendToggle = (ToggleButton) ViewFinder.findView(this, ResId.separated_send_toggle);
        emergencyToggle = (ToggleButton) ViewFinder.findView(this, ResId.emergency_toggle);
        timingSettingLayout = (View) ViewFinder.findView(this, ResId.timing_setting_layout);
        timingValueView = (TextView) ViewFinder.findView(this, ResId.timing_setting_value);
        divider = (View) ViewFinder.findView(this, ResId.divider1);
        timingSettingLayout.setOnClickListener(timingLayoutClickListener);
        timingToggle.setOnCheckedChangeListener(toggleCheckedListener);
        separatedSendToggle.setOnCheckedChangeListener(toggleCheckedListener);
        // Runs after the listeners are attached, so the setChecked calls in initData fire them;
        // for the timing toggle this shows the time row and opens the options dialog.
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem createItem;
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1668373838")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("-1668373838", new Object[]{this, menu})).booleanValue();
        }
        // Item id 1 is the id onOptionsItemSelected matches to finish with the result.
        createItem = menu.add(0, 1, 0, getString(ResString.create_complete));
        // The item is kept so setSendEnabled can grey it out
        // when the chosen time is invalid.
        createItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        completeMenuItem = createItem;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1482252438")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("-1482252438", new Object[]{this, item})).booleanValue();
        }
        // Item 1 runs finishWithResult and then still returns the superclass result; the Home
        // button goes through onBackPressed and reports the event as handled.
        switch (item.getItemId()) {
            case 1:
                finishWithResult();
                break;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads "mail_separated_send", "mail_emergency" and "mail_timing_send" from the starting
     * intent, shows the stored time, and fills the picker lists and starting rows. Without an
     * intent the toggles stay off and timingSendDate stays at the creation time.
     */
    public final void initData() {
        if ($surgeonFlag == null || !InstrumentAPI.support($surgeonFlag, "-256886364")) {
            now = new Date();
            Intent intent = getIntent();
            if (intent != null) {
                separatedSendToggle.setChecked(intent.getBooleanExtra("mail_separated_send", false));
                emergencyToggle.setChecked(intent.getBooleanExtra("mail_emergency", false));
                long mailTimingSendDate = intent.getLongExtra("mail_timing_send", 0);
                // A timestamp of 0 or less, including an absent extra, means no scheduled time, so
                // the timing toggle is left as it is.
                if (mailTimingSendDate > 0) {
                    timingSendDate = new Date(mailTimingSendDate);
                    // setChecked fires the listener only when the state changes, so a toggle that
                    // is already checked needs setTimingVisible called directly; both paths show
                    // the row and open the options dialog.
                    if (timingToggle.isChecked()) {
                        setTimingVisible(true);
                    } else {
                        timingToggle.setChecked(true);
                    }
                }
            }
            // Shows the restored time or, with none, the creation time.
            timingValueView.setText(DateFormat.format(getString(ResString.dt_mail_send_time_format), timingSendDate.getTime()));
            // Steps one day at a time from now to label the 30 days after today.
            Calendar dayCursor = Calendar.getInstance();
            dayCursor.setTime(now);
            this.selectedCalendar.setTime(timingSendDate);
            this.dayOptions.add(getString(ResString.and_calendar_today));
            for (int i = 1; i <= 30; i++) {
                // add() on Calendar.DAY_OF_MONTH rolls over month and year ends.
                dayCursor.add(Calendar.DAY_OF_MONTH, 1);
                this.dayOptions.add(DateFormat.format(getString(ResString.dt_mail_send_time_format2), dayCursor.getTime()).toString());
            }
            // Hours 0 to 9 get a leading zero, giving "00" to "23"; minutes below are padded the
            // same way, giving "00" to "59".
            for (int hour = 0; hour < 24; hour++) {
                if (hour < 10) {
                    this.hourOptions.add(StringUtils.concat("0", String.valueOf(hour)));
                } else {
                    this.hourOptions.add(String.valueOf(hour));
                }
            }
            for (int minute = 0; minute < 60; minute++) {
                if (minute < 10) {
                    this.minuteOptions.add(StringUtils.concat("0", String.valueOf(minute)));
                } else {
                    this.minuteOptions.add(String.valueOf(minute));
                }
            }
            // The picker preselects the hour after the stored time's hour with minute 00. For
            // example, 14:xx gives 15:00. Hour 23 wraps to hour 0 on day
            // offset 1 instead of index 24, which does not exist.
            this.dayOffset = 0;
            this.hourIndex = this.selectedCalendar.get(Calendar.HOUR_OF_DAY) + 1;
            if (this.selectedCalendar.get(Calendar.HOUR_OF_DAY) == 23) {
                this.hourIndex = 0;
                this.dayOffset++;
            }
            this.minuteIndex = 0;
            return;
        }
        $surgeonFlag.surgeon$dispatch("-256886364", new Object[]{this});
    }

    /**
     * Builds a dialog with four rows: one hour from now, 20:00, 09:00 the next day, and a custom
     * entry that opens the picker. All preset times come from one calendar changed step by step,
     * so each later option starts from the date the previous step left. Rows whose time has
     * already passed are drawn red and cannot be chosen.
     */
    public final void showSendOptions() {
        if ($surgeonFlag == null || !InstrumentAPI.support($surgeonFlag, "-207193675")) {
            SendOption sendOption;
            // Refreshes now so that the offsets below, and a later applySelectedTime, count from
            // the moment the dialog opens.
            now.setTime(System.currentTimeMillis());
            DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(this);
            builder.setTitle(getString(ResString.dt_mail_timing_send_option_title));
            ArrayList<SendOption> options = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(now);
            // For example, at 21:10 this row is 22:10, the tonight row becomes 20:00 today and is
            // already expired, and the next row is 09:00 tomorrow.
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            String title = getString(ResString.dt_mail_send_1hour_later);
            String description = formatOptionLabel(getString(ResString.dt_mail_send_at_today), calendar.getTime());
            sendOption = new SendOption(title, description, calendar.getTime());
            options.add(sendOption);
            // Only hour and minute are set; seconds and milliseconds are left as they were in now.
            calendar.set(Calendar.HOUR_OF_DAY, 20);
            calendar.set(Calendar.MINUTE, 0);
            title = getString(ResString.dt_mail_send_tonight);
            description = formatOptionLabel(getString(ResString.dt_mail_send_at_tonight), calendar.getTime());
            sendOption = new SendOption(title, description, calendar.getTime());
            options.add(sendOption);
            // A lenient Calendar carries an overflowing day into the next month, so on the last
            // day of a month this moves to the first day of the next.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
            calendar.set(Calendar.HOUR_OF_DAY, 9);
            calendar.set(Calendar.MINUTE, 0);
            title = getString(ResString.dt_mail_send_tomorrow_morning);
            description = formatOptionLabel(getString(ResString.dt_mail_send_at_tomorrow_morning), calendar.getTime());
            sendOption = new SendOption(title, description, calendar.getTime());
            options.add(sendOption);
            // Its time only decides whether the row looks expired, because a tap on index 3 opens
            // the picker before any time is read.
            sendOption = new SendOption(getString(ResString.dt_mail_send_custom), getString(ResString.dt_mail_send_custom), calendar.getTime());
            options.add(sendOption);
            final LayoutInflater inflater = LayoutInflater.from(this);
            // Rows reuse a recycled view and its ViewHolder when one is passed in, and otherwise
            // inflate a new view and tag it with a new holder.
            final ListAdapter adapter = new ArrayListAdapter<SendOption>(this, options) {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1965885840")) {
                        return (View) $surgeonFlag.surgeon$dispatch("1965885840", new Object[]{this, Integer.valueOf(position), convertView, parent});
                    } else {
                        View view;
                        ViewHolder holder;
                        SendOption item = this.items.get(position);
                        if (convertView == null) {
                            holder = new ViewHolder();
                            view = inflater.inflate(ResLayout.quick_reply_option_layout, parent, false);
                            holder.titleView = (TextView) view.findViewById(ResId.option_title);
                            holder.descView = (TextView) view.findViewById(ResId.option_desc);
                            view.setTag(holder);
                        } else {
                            view = convertView;
                            holder = (ViewHolder) view.getTag();
                        }
                        TextView textView = holder.titleView;
                        if (textView != null) {
                            textView.setText(item.title);
                        }
                        TextView descView = holder.descView;
                        if (descView != null) {
                            descView.setText(item.description);
                        }
                        // A clickable row consumes the tap itself, so expired options cannot be chosen
                        if (item.isExpired()) {
                            view.setBackgroundResource(ResColor.ui_common_red3_color);
                            view.setEnabled(false);
                            view.setClickable(true);
                        } else {
                            // The reset is needed because a recycled view may still carry the
                            // expired style from an earlier row.
                            view.setBackgroundColor(0);
                            view.setEnabled(true);
                            view.setClickable(false);
                        }
                        return view;
                    }
                }
            };
            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if ($surgeonFlag == null || !InstrumentAPI.support($surgeonFlag, "1252956464")) {
                        Date date;
                        // Index 3 is the custom row, the last one added above.
                        if (which == 3) {
                            MailComposeSetttingActivity.this.showTimePicker();
                            return;
                        }
                        date = ((SendOption) adapter.getItem(which)).time;
                        // A valid time enables the complete action and updates the label. An
                        // invalid one leaves timingSendDate unchanged and disables the action,
                        // after isValidTime has shown its notice.
                        if (MailComposeSetttingActivity.this.isValidTime(date)) {
                            MailComposeSetttingActivity.this.setSendEnabled(true);
                            MailComposeSetttingActivity.this.timingSendDate = date;
                            MailComposeSetttingActivity.this.timingValueView.setText(DateFormat.format(MailComposeSetttingActivity.this.getString(ResString.dt_mail_send_time_format), MailComposeSetttingActivity.this.timingSendDate.getTime()));
                            return;
                        }
                        MailComposeSetttingActivity.this.setSendEnabled(false);
                        return;
                    }
                    $surgeonFlag.surgeon$dispatch("1252956464", new Object[]{this, dialog, Integer.valueOf(which)});
                }
            });
            builder.show();
            return;
        }
        $surgeonFlag.surgeon$dispatch("-207193675", new Object[]{this});
    }

    /**
     * Opens a day, hour and minute picker over dayOptions, hourOptions and minuteOptions;
     * whichever way it is dismissed, the current selection is applied through applySelectedTime.
     */
    public final void showTimePicker() {
        if ($surgeonFlag == null || !InstrumentAPI.support($surgeonFlag, "-453048730")) {
            PickerViewDataSource pickerViewDataSource = new PickerViewDataSource() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public int numberOfComponents() {
                    if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1450809674")) {
                        return ((Integer) $surgeonFlag.surgeon$dispatch("1450809674", new Object[]{this})).intValue();
                    }
                    // Column 0 is the day, column 1 the hour, and any other index the minutes.
                    return 3;
                }

                @Override
                public List<String> dataInComponent(int component) {
                    if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-320848013")) {
                        return (List) $surgeonFlag.surgeon$dispatch("-320848013", new Object[]{this, Integer.valueOf(component)});
                    } else if (component == 0) {
                        return MailComposeSetttingActivity.this.dayOptions;
                    } else {
                        if (component == 1) {
                            return MailComposeSetttingActivity.this.hourOptions;
                        }
                        return MailComposeSetttingActivity.this.minuteOptions;
                    }
                }

                @Override
                public int initSelectedRowInComponent(int component) {
                    if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "2010335378")) {
                        return ((Integer) $surgeonFlag.surgeon$dispatch("2010335378", new Object[]{this, Integer.valueOf(component)})).intValue();
                    } else if (component == 0) {
                        return MailComposeSetttingActivity.this.dayOffset;
                    } else {
                        if (component == 1) {
                            return MailComposeSetttingActivity.this.hourIndex;
                        }
                        return MailComposeSetttingActivity.this.minuteIndex;
                    }
                }
            };
            PickerViewListener pickerViewListener = new PickerViewListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onRowSelected(int selectedRow, int component) {
                    if ($surgeonFlag == null || !InstrumentAPI.support($surgeonFlag, "1262473203")) {
                        if (component == 0) {
                            // Only stores the row; the date is computed once, when the picker is
                            // dismissed.
                            MailComposeSetttingActivity.this.dayOffset = selectedRow;
                            return;
                        } else if (component == 1) {
                            MailComposeSetttingActivity.this.hourIndex = selectedRow;
                            return;
                        } else {
                            MailComposeSetttingActivity.this.minuteIndex = selectedRow;
                            return;
                        }
                    }
                    $surgeonFlag.surgeon$dispatch("1262473203", new Object[]{this, Integer.valueOf(selectedRow), Integer.valueOf(component)});
                }

                @Override
                public int getComponentWidth(int component) {
                    if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "2116471538")) {
                        return ((Integer) $surgeonFlag.surgeon$dispatch("2116471538", new Object[]{this, Integer.valueOf(component)})).intValue();
                    } else if (component == 0) {
                        // The day column holds the longer date labels and is fixed at 180 dp,
                        // converted to pixels; the other columns use the default width.
                        return ActivityUtils.dp2px(MailComposeSetttingActivity.this, 180.0f);
                    } else {
                        return super.getComponentWidth(component);
                    }
                }
            };
            // The dismiss listener set next is the only path from this picker to
            // applySelectedTime.
            PickerView pickerView = new PickerView(this, pickerViewDataSource, pickerViewListener);
            pickerView.setOnDismissListener(new DialogInterface.OnDismissListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onDismiss(DialogInterface dialog) {
                    if ($surgeonFlag == null || !InstrumentAPI.support($surgeonFlag, "-24315054")) {
                        MailComposeSetttingActivity.this.applySelectedTime();
                    } else {
                        $surgeonFlag.surgeon$dispatch("-24315054", new Object[]{this, dialog});
                    }
                }
            });
            pickerView.show();
            return;
        }
        $surgeonFlag.surgeon$dispatch("-453048730", new Object[]{this});
    }

    /**
     * Adds dayOffset days to now, then sets hour and minute to the selected indexes. For example,
     * now on Monday at 10:15 with rows 1, 15 and 0 gives Tuesday 15:00, with seconds kept from
     * now. A time that is not after the current moment disables the complete action and keeps the
     * previous timingSendDate.
     */
    public final void applySelectedTime() {
        if ($surgeonFlag == null || !InstrumentAPI.support($surgeonFlag, "-938980692")) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(now);
            calendar.add(Calendar.DAY_OF_MONTH, this.dayOffset);
            calendar.set(Calendar.HOUR_OF_DAY, this.hourIndex);
            calendar.set(Calendar.MINUTE, this.minuteIndex);
            Date result = calendar.getTime();
            if (isValidTime(result)) {
                setSendEnabled(true);
                this.timingSendDate = result;
                this.timingValueView.setText(DateFormat.format(getString(ResString.dt_mail_send_time_format), this.timingSendDate.getTime()));
                return;
            }
            setSendEnabled(false);
            return;
        }
        $surgeonFlag.surgeon$dispatch("-938980692", new Object[]{this});
    }

    /**
     * Hiding the row keeps timingSendDate, and finishWithResult ignores that date while the toggle
     * is off.
     */
    public final void setTimingVisible(boolean visible) {
        if ($surgeonFlag == null || !InstrumentAPI.support($surgeonFlag, "-711426756")) {
            if (visible) {
                // Showing the row also opens the options dialog at once.
                this.divider.setVisibility(View.VISIBLE);
                this.timingSettingLayout.setVisibility(View.VISIBLE);
                showSendOptions();
                return;
            }
            this.divider.setVisibility(View.GONE);
            this.timingSettingLayout.setVisibility(View.GONE);
            return;
        }
        $surgeonFlag.surgeon$dispatch("-711426756", new Object[]{this, Boolean.valueOf(visible)});
    }

    /**
     * Needs completeMenuItem, which is set only in onCreateOptionsMenu, so this must run after the
     * menu has been created.
     */
    public final void setSendEnabled(boolean enabled) {
        if ($surgeonFlag == null || !InstrumentAPI.support($surgeonFlag, "1860802242")) {
            if (enabled) {
                this.completeMenuItem.setEnabled(true);
            } else {
                this.completeMenuItem.setEnabled(false);
            }
        } else {
            $surgeonFlag.surgeon$dispatch("1860802242", new Object[]{this, Boolean.valueOf(enabled)});
        }
    }

    /**
     * Accepts only times strictly after the current clock. Otherwise it shows a one-button notice,
     * which a touch outside can close but Back cannot, and returns false.
     */
    public final boolean isValidTime(Date result) {
        if ($surgeonFlag == null || !InstrumentAPI.support($surgeonFlag, "1083729753")) {
            if (result.compareTo(new Date()) > 0) {
                return true;
            }
            CustomDialog dlg = new CustomDialog(this);
            dlg.setTitleVisible(false);
            dlg.setMessageText(getString(ResString.dt_mail_timing_send_date_invalid));
            dlg.setConfirmText(getString(ResString.mail_guide_text_i_know_that));
            dlg.setCancelButtonVisible(false);
            dlg.setCanceledOnTouchOutside(true);
            dlg.setBackCancelable(false);
            dlg.show();
            return false;
        }
        return ((Boolean) $surgeonFlag.surgeon$dispatch("1083729753", new Object[]{this, result})).booleanValue();
    }

    /**
     * Writes the same extra keys that initData reads, so starting the screen again with this
     * result restores it. If the scheduled time has passed by the time of the tap, a toast appears
     * and the screen stays open without a result.
     */
    public final void finishWithResult() {
        if ($surgeonFlag == null || !InstrumentAPI.support($surgeonFlag, "1399621698")) {
            Intent intent = new Intent();
            intent.putExtra("mail_separated_send", this.separatedSendToggle.isChecked());
            intent.putExtra("mail_emergency", this.emergencyToggle.isChecked());
            if (this.timingToggle.isChecked()) {
                // Checked against the clock at tap time, since the chosen time may have passed
                // while the screen was open.
                long ts = this.timingSendDate.getTime();
                if (ts < System.currentTimeMillis()) {
                    ActivityUtils.showToast(ResString.dt_cmail_timing_send_before_now);
                    return;
                }
                intent.putExtra("mail_timing_send", ts);
            }
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        $surgeonFlag.surgeon$dispatch("1399621698", new Object[]{this});
    }

    /**
     * The format receives one argument, the time as 24-hour "HH:mm" (for example 09:05); a null
     * time prints "00:00".
     */
    public final String formatOptionLabel(String format, Date time) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-688468976")) {
            return (String) $surgeonFlag.surgeon$dispatch("-688468976", new Object[]{this, format, time});
        } else if (time != null) {
            return String.format(format, new Object[]{DateFormat.format("HH:mm", time)});
        } else {
            return String.format(format, new Object[]{"00:00"});
        }
    }

    public final void setSeparatedSend(boolean checked) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1357782301")) {
            $surgeonFlag.surgeon$dispatch("1357782301", new Object[]{this, Boolean.valueOf(checked)});
        }
    }

    public static class ViewHolder {
        public TextView titleView;
        public TextView descView;
    }

    /**
     * One preset row in the dialog: its title, a description with its time, and the moment it
     * would send.
     */
    public static class SendOption {
        private static transient ISurgeon $surgeonFlag;
        public String title;
        public String description;
        public Date time;

        public SendOption(String title, String description, Date time) {
            this.title = title;
            this.description = description;
            this.time = time;
        }

        /**
         * Compares with the clock at call time, so a row bound after its time has passed is drawn
         * as expired.
         */
        public boolean isExpired() {
            if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1172400592")) {
                return ((Boolean) $surgeonFlag.surgeon$dispatch("-1172400592", new Object[]{this})).booleanValue();
            }
            return time.before(new Date());
        }
    }
}
