package lorvilia.opencart.mobikul.helper;

import android.app.Activity;

import e.l;

public class ResponseChecker
{
    /**
     * Returns false if the activity is null or finishing, or if response.c() is null or prints as
     * empty.
     */
    public static boolean isResponseValid(Activity activity, l response, boolean isRefreshing)
    {
        if (activity == null || activity.isFinishing() || response == null || response.c() == null ||
                response.c().toString().isEmpty())
        {
            return false;
        } else
        {
            return true;
        }
    }
}
