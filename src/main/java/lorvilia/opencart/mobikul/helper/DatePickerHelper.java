package lorvilia.opencart.mobikul.helper;

import android.app.DatePickerDialog;
import android.content.Context;

import com.spenlo.android.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import lorvilia.opencart.mobikul.calendar.CalendarDataListener;

public final class DatePickerHelper {

    public static final Companion Companion = new Companion();

    /** The same as Companion.show, for callers that call it on the class. */
    public static void show(Context mContext, String format, CalendarDataListener dateListener) {
        Companion.show(mContext, format, dateListener);
    }

    public static final class Companion {
        String formatDate(Calendar calender, String format) {
            // SimpleDateFormat expects lowercase year and day-of-month letters
            String pattern = format.replace("YYYY", "yyyy").replace("DD", "dd");
            // Locale.ENGLISH keeps digits and month names the same whatever the device language.
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
            Date calenderData = null;
            if (calender != null) {
                calenderData = calender.getTime();
            }
            return sdf.format(calenderData);
        }

        /**
         * Calendar.MONTH is zero-based, as the picker takes it.
         */
        private void showDatePicker(Context mContext, DatePickerDialog.OnDateSetListener date, Calendar calender) {
            Integer year;
            if (calender != null) {
                year = calender.get(Calendar.YEAR);
            } else {
                year = null;
            }

            DatePickerDialog datePicker = new DatePickerDialog(mContext, R.style.AlertDialogTheme, date, year, calender.get(Calendar.MONTH), calender.get(Calendar.DAY_OF_MONTH));
            // The calendar holds the current time, so earlier dates cannot be picked.
            datePicker.getDatePicker().setMinDate(calender.getTimeInMillis());
            datePicker.show();
        }

        /**
         * The picker and the listener share one Calendar. The chosen date goes to dateListener as
         * text. For example, "DD/MM/YYYY" becomes the pattern "dd/MM/yyyy".
         */
        public final void show(Context mContext, String format, final CalendarDataListener dateListener) {
            final Calendar calendar = Calendar.getInstance();
            DatePickerDialog.OnDateSetListener date = new DateSetListener(calendar, dateListener, format);
            this.showDatePicker(mContext, date, calendar);
        }

        private Companion() {
        }
    }
}
