package lorvilia.opencart.mobikul.helper

/**
 * The shop's address and API credentials, and the names the app keeps its customer data under.
 */
class AppConstants {
    companion object {
        /** The shop's address, ending in "/"; the setting "shop.url" points it elsewhere. */
        val baseUrl: String = System.getProperty("shop.url", "http://localhost:8080/")
        val adminUser = "admin"
        val adminPassword = "admin"
        val customerPreferences = "customerData"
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
