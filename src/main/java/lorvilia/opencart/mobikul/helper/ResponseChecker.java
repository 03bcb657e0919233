package lorvilia.opencart.mobikul.helper;

import android.app.Activity;

import retrofit2.Response;

public class ResponseChecker
{
    /**
     * Returns false if the activity is null or finishing, or if response.body() is null or prints as
     * empty.
     */
    public static boolean isResponseValid(Activity activity, Response response, boolean isRefreshing)
    {
        if (activity == null || activity.isFinishing() || response == null || response.body() == null ||
                response.body().toString().isEmpty())
        {
            return false;
        } else
        {
            return true;
        }
    }
}
