/*
 * Parcels a search's sort list directly, with no inner wrapper. writeTypedList writes it and
 * Sort.read rebuilds it, the same way as in ProductCategory and Manufacture.
 */
package lorvilia.opencart.mobikul.Model.ProductSearch

import android.os.Parcel
import android.os.Parcelable
import lorvilia.opencart.mobikul.Model.ProductCategory.Sort

/** A search's products page as far as the sort picker reads it: its sorts. */
class ProductSearch(val sorts: List<Sort>) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeTypedList(sorts)

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductSearch> {
            override fun createFromParcel(source: Parcel) = ProductSearch(Sort.read(source))
            override fun newArray(size: Int) = arrayOfNulls<ProductSearch>(size)
        }
    }
}
