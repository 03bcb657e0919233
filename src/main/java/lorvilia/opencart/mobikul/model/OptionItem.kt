/*
 * Option record whose titleInitial is the title's first character; a null or empty title throws.
 */
package lorvilia.opencart.mobikul.model

class OptionItem(var defaultCode: String?, var title: String?, var code: String?) {
    val titleInitial: String
        get() = title!!
                .substring(0, 1)
}
