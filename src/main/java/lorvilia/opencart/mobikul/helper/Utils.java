/*
 * Static helpers: screen size from the system display metrics, an MD5 hex digest of a string,
 * adding an item to a set stored through SessionManager, and a horizontal shake animation.
 */
package lorvilia.opencart.mobikul.helper;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashSet;
import java.util.Set;

import lorvilia.opencart.mobikul.CategoryActivity;
import lorvilia.opencart.mobikul.dialog.SessionManager;

public class Utils {

    /**
     * Returns the width of the screen on the device.
     * @return screenWidth integer Width of the screen in pixels
     */
    public static int getScreenWidth() {
        // Read from the system resources rather than an app context.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Uses the md5 algorithm to generate a hash of the input string
     */
    public static String md5(String string) {
        String hashval = "";

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(string.getBytes());
            StringBuilder result = new StringBuilder();

            for (byte b : bytes) {
                // Masking makes the byte unsigned: -1 becomes 255, giving "ff", and 10 gives "a",
                // which is padded to "0a", so the 16 digest bytes always yield 32 hex characters.
                String bt = Integer.toHexString(b & 0xFF);
                //Convert to unsigned integer (range 0-255)
                while (bt.length() < 2) { //Ensure there is at least 2 digits
                    bt = "0" + bt;
                }
                result.append(bt);
            }
            hashval = result.toString();
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }

        // Stays empty if MD5 is unavailable.
        return hashval;
    }

    public static void addToSavedSet(String item, CategoryActivity mContext) {
        // A null saved set starts a new LinkedHashSet; adding an item that is already there leaves
        // the set unchanged.
        Set<String> stringSet = (SessionManager.Companion.getSavedSet(mContext))==null?(new LinkedHashSet<String>()):SessionManager.Companion.getSavedSet(mContext);
        stringSet.add(item);

        SessionManager.Companion.setSavedSet(mContext,stringSet);
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static  String getScreenWidthText() {
        return String.valueOf(getScreenWidth());
    }

    public static void objectAnimator(View view) {
        // Shakes the view through these pixel offsets over 1400 ms, ending at 0 so the view
        // returns to its place.
        ObjectAnimator.ofFloat(view,
                "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0).setDuration(1400).start();
    }
}
