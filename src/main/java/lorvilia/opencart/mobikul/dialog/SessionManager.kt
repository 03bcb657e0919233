/*
 * Wraps SharedPreferences for three uses. The first is plain boolean and string writes to any
 * named file. The second is the recent-search set, kept under one key in its own file. The third
 * is logout, which clears the customer's login fields. Every write goes through apply, so the
 * value is visible in memory at once and reaches disk in the background.
 */
package lorvilia.opencart.mobikul.dialog

import android.content.Context
import lorvilia.opencart.mobikul.helper.AppConstants

/**
 * Reads and writes the app's saved preferences: the customer's session and the recent searches.
 */
class SessionManager {
    companion object {
        private const val searchPreferences = "searchData"
        private const val savedSetKey = "recentSearches"

        fun putBoolean(context: Context, preferences: String, key: String, value: Boolean) {
            context.getSharedPreferences(preferences, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
        }

        fun putString(context: Context, preferences: String, key: String, value: String?) {
            context.getSharedPreferences(preferences, Context.MODE_PRIVATE).edit().putString(key, value).apply()
        }

        /** A copy of the saved searches, or null when none was saved. */
        fun getSavedSet(context: Context): MutableSet<String>? =
            context.getSharedPreferences(searchPreferences, Context.MODE_PRIVATE).getStringSet(savedSetKey, null)?.toMutableSet()

        /**
         * Callers edit the copy from getSavedSet and pass it back here. The set SharedPreferences
         * returns must not be changed in place.
         */
        fun setSavedSet(context: Context, set: Set<String>) {
            context.getSharedPreferences(searchPreferences, Context.MODE_PRIVATE).edit().putStringSet(savedSetKey, set).apply()
        }

        /** Forgets the logged-in customer. */
        fun logout(context: Context) {
            // Removes only the four login keys. Other values in the customer file survive a
            // logout, such as the cart count saved under cartItems.
            context.getSharedPreferences(AppConstants.customerPreferences, Context.MODE_PRIVATE).edit()
                .remove(AppConstants.isLoggedInKey).remove(AppConstants.customerIdKey)
                .remove(AppConstants.customerNameKey).remove(AppConstants.customerEmailKey).apply()
        }
    }
}
