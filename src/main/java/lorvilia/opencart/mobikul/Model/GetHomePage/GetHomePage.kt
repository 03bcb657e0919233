/*
 * Gson maps the home answer onto these classes. homeData holds lists of categories (each with its
 * child links), banners, featured and latest products, plus the language choice.
 */
package lorvilia.opencart.mobikul.Model.GetHomePage

import com.google.gson.annotations.SerializedName
import lorvilia.opencart.mobikul.Model.BaseModel.BaseModel

/** The shop's home data: categories, banners, featured and latest products and languages. */
class GetHomePage : BaseModel() {
    var homeData: HomeData? = null
}

class HomeData {
    /**
     * Lists start empty, so a key missing from the answer gives an empty list, not null.
     */
    var categories: List<Category> = ArrayList()
    var banners: List<Banner> = ArrayList()
    var featuredProducts: List<Product> = ArrayList()
    var latestProducts: List<Product> = ArrayList()
    var languages: Languages? = null
}

class Category {
    @SerializedName("category_id")
    var categoryId: String? = null
    var name: String? = null
    var path: String? = null
    var children: List<Child> = ArrayList()
}

class Child {
    var name: String? = null
    var path: String? = null
}

class Banner {
    var title: String? = null
    var image: String? = null
}

class Product {
    @SerializedName("product_id")
    var productId: String? = null
    var name: String? = null
    var price: String? = null
    var thumb: String? = null
}

/** The shop's languages and the code of the one chosen. */
class Languages {
    /**
     * MainActivity hands this one code to every language row it builds.
     */
    var code: String? = null
    var languages: List<Language> = ArrayList()
}

class Language {
    var name: String? = null
    var code: String? = null
    var image: String? = null
}
