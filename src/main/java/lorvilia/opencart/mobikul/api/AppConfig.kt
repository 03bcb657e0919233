package lorvilia.opencart.mobikul.api

import lorvilia.opencart.mobikul.helper.AppConstants

object AppConfig {
    val version = "1"
    val namespace = "urn:opencart"
    // Base URL without its last character, followed by the REST API route
    val baseUrl = AppConstants.baseUrl.substring(0, AppConstants.baseUrl.length - 1) + "?route=wkrestapi/"
    var adminUser = "admin"
        private set
    var adminPassword = "admin"
        private set

    /**
     * Runs on first access and replaces the "admin" defaults; outside code cannot reassign these
     * values.
     */
    init {
        adminUser = AppConstants.adminUser
        adminPassword = AppConstants.adminPassword
    }
}
