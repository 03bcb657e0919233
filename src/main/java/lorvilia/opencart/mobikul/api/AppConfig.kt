package lorvilia.opencart.mobikul.api

import lorvilia.opencart.mobikul.helper.AppConstants

object AppConfig {
    val version = "1"
    val namespace = "urn:opencart"
    // Base URL without its last character, followed by the REST API route
    val baseUrl = AppConstants.baseUrl.substring(0, AppConstants.baseUrl.length - 1) + "?route=wkrestapi/"
    var adminUser = ""
        private set
    var adminPassword = ""
        private set

    /**
     * Runs on first access and replaces the empty defaults with the configured credentials; outside
     * code cannot reassign these values.
     */
    init {
        adminUser = AppConstants.adminUser
        adminPassword = AppConstants.adminPassword
    }
}
