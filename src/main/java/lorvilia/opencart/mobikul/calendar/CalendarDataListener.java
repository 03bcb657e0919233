/*
 * Callback through which a picked date is delivered as a string.
 */
package lorvilia.opencart.mobikul.calendar;

public interface CalendarDataListener {
    public void onDatePicked(String calendarData);

}
