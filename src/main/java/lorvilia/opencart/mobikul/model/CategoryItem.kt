/*
 * Category record whose nameInitial is the name's first character; a null or empty name throws.
 */
package lorvilia.opencart.mobikul.model

class CategoryItem(var selectCode: String?, var name: String?, var code: String?, var image: String?) {

    val nameInitial: String
        get() = name!!
                .substring(0, 1)
}
