/*
 * Holds the shop settings, read once from system properties when the class loads and falling back
 * to the given defaults when unset. It also holds the preference file name and the key names that
 * the screens and SessionManager share. OrderExtras republishes the customer file name and an
 * order id key as static getters for Java.
 */
package lorvilia.opencart.mobikul.helper

/**
 * The shop's address and API credentials, and the names the app keeps its customer data under.
 */
class AppConstants {
    companion object {
        /** The shop's address, ending in "/"; the setting "shop.url" points it elsewhere. */
        val baseUrl: String = System.getProperty("shop.url", "http://localhost:8080/")
        /** The API credentials, from the settings "shop.user" and "shop.password"; the app holds none. */
        val adminUser: String = System.getProperty("shop.user", "")
        val adminPassword: String = System.getProperty("shop.password", "")
        val customerPreferences = "customerData"
        /**
         * Without this, Java would see the getter as isLoggedInKey(), because Kotlin keeps an
         * is-prefixed property name. The rename gives getIsLoggedInKey().
         */
        @get:JvmName("getIsLoggedInKey")
        val isLoggedInKey = "isLoggedIn"
        val customerIdKey = "customer_id"
        val customerNameKey = "customerName"
        val customerEmailKey = "customerEmail"
    }

    object OrderExtras {
        @JvmStatic
        val prefsName = customerPreferences
        @JvmStatic
        val orderIdKey = "orderId"
    }
}
