package lorvilia.opencart.mobikul.helper;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

import lorvilia.opencart.mobikul.calendar.CalendarDataListener;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {

    final Calendar calendar;
    final CalendarDataListener dateListener;
    final String format;

    DateSetListener(Calendar calendar, CalendarDataListener dateListener, String format) {
        this.calendar = calendar;
        this.dateListener = dateListener;
        this.format = format;
    }

    /**
     * Writes the picked year, zero-based month and day into the shared Calendar. The time of day
     * stays as it was when the picker opened. Then the formatted string goes to dateListener.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        this.calendar.set(Calendar.YEAR, year);
        this.calendar.set(Calendar.MONTH, month);
        this.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        this.dateListener.onDatePicked(DatePickerHelper.Companion.formatDate(this.calendar, this.format));
    }
}
