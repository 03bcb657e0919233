package lorvilia.opencart.mobikul.helper;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

import lorvilia.opencart.mobikul.calendar.CalendarDataListener;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {

    final Calendar calendar;
    final CalendarDataListener calenderDate;
    final String format;

    DateSetListener(Calendar calendar, CalendarDataListener calenderDate, String format) {
        this.calendar = calendar;
        this.calenderDate = calenderDate;
        this.format = format;
    }

    /**
     * Writes the picked year, zero-based month and day into the shared Calendar through fields 1,
     * 2 and 5. The time of day stays as it was when the picker opened. Then the formatted string
     * goes to calenderDate.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        this.calendar.set(1, year);
        this.calendar.set(2, month);
        this.calendar.set(5, dayOfMonth);
        this.calenderDate.onDatePicked(DatePickerHelper.Companion.access$formatDate(DatePickerHelper.Companion, this.calendar, this.format));
    }
}
