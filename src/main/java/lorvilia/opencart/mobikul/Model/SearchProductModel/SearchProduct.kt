/*
 * Gson maps the search answer. Each match keeps only its product_id and name, which fits the id
 * and name of ApiModels.ProductInfo.
 */
package lorvilia.opencart.mobikul.Model.SearchProductModel

import com.google.gson.annotations.SerializedName
import lorvilia.opencart.mobikul.Model.BaseModel.BaseModel

/** The products whose names match a search; searchData is null when none do. */
class SearchProduct : BaseModel() {
    var searchData: List<SearchDatum>? = null
}

class SearchDatum {
    @SerializedName("product_id")
    var productId: String? = null
    var name: String? = null
}
