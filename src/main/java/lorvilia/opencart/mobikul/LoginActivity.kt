/*
 * A sign-in screen with one process-wide flag in its companion, shared by all of its instances.
 */
package lorvilia.opencart.mobikul

/**
 * The sign-in screen; wishlistFlag marks a wishlist addition waiting for the sign-in.
 */
class LoginActivity : BaseActivity() {
    companion object {
        var wishlistFlag = false
    }
}
