/*
 * Gson maps the wishlist answer onto these holders, one WishlistData per saved product.
 */
package lorvilia.opencart.mobikul.Model.GetWishlist

import com.google.gson.annotations.SerializedName
import lorvilia.opencart.mobikul.Model.BaseModel.BaseModel

/** The customer's wishlist; wishlistData is null when it is empty, and message says so. */
class GetWishlist : BaseModel() {
    var wishlistData: List<WishlistData>? = null
}

class WishlistData {
    var id: String? = null
    @SerializedName("product_id")
    var productId: String? = null
    var name: String? = null
    var thumb: String? = null
    var price: String? = null
    var special: String? = null
    var stock: String? = null
    /**
     * The flag is nullable, so an answer without has_option leaves null rather than false.
     */
    @SerializedName("has_option")
    var hasOption: Boolean? = null
}
