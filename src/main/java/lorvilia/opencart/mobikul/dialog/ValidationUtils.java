/*
 * Static checks for form input and display values: presence, length, equality, stock text and an
 * email pattern.
 */
package lorvilia.opencart.mobikul.dialog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationUtils {
    public static int counter = 0;

    public static String stockStatus(Boolean stockStatus) {
        // The Boolean is unboxed here, so a null argument throws a NullPointerException.
        if (stockStatus == true) {
            return "In Stock";
        }
        return "Out of Stock";
    }

    public static boolean isNonZero(int value) {
        if (value == 0) {
            return false;
        }
        return true;
    }

    public static boolean isNotEmpty(List list) {
        if (list == null || list.size() == 0) {
            return false;
        }
        return true;
    }

    public static boolean matchesEmailPattern(String email) {
        Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public static boolean isMoreThanTwoChars(String input) {
        // Strictly more than two: "abc" passes, "ab" fails, and a null input throws.
        if (input.length() > 2) {
            return true;
        }
        return false;
    }

    public static boolean isAtLeastFourChars(String input) {
        // "abcd" passes and "abc" fails.
        if (input.length() >= 4) {
            return true;
        }
        return false;
    }

    public static boolean isValidEmail(String input) {
        if (matchesEmailPattern(input)) {
            return true;
        }
        return false;
    }

    public static boolean isNotFalseString(String input) {
        // Only the exact lowercase "false" is rejected; "False" and "" pass.
        if (input != null && !input.equals("false")) {
            return true;
        }
        return false;
    }

    public static boolean isSameString(String first, String second) {
        // Case-sensitive. A null first argument throws, and a null second one returns false.
        if (first.equals(second)) {
            return true;
        }
        return false;
    }

    public static boolean isNotNull(String input) {
        if (input == null) {
            return false;
        }
        return true;
    }
}
