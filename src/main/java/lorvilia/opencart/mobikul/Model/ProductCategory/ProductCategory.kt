/*
 * Sends a category's sort choices across a Parcel. ProductCategory writes only its sort list, and
 * Sort writes its three strings in a fixed order. Sort.read rebuilds the list for every wrapper
 * type that holds sorts.
 */
package lorvilia.opencart.mobikul.Model.ProductCategory

import android.os.Parcel
import android.os.Parcelable

/** A category's products page as far as the sort picker reads it: its sorts. */
class ProductCategory(val categoryData: CategoryData) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeTypedList(categoryData.sorts)

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductCategory> {
            override fun createFromParcel(source: Parcel) = ProductCategory(CategoryData(Sort.read(source)))
            override fun newArray(size: Int) = arrayOfNulls<ProductCategory>(size)
        }
    }
}

class CategoryData(val sorts: List<Sort>)

/** One way to sort: the text shown, and the value and order sent back. */
class Sort(val text: String?, val value: String?, val order: String?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order text, value, order must match the three readString calls in createFromParcel.
        dest.writeString(text)
        dest.writeString(value)
        dest.writeString(order)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Sort> {
            override fun createFromParcel(source: Parcel) = Sort(source.readString(), source.readString(), source.readString())
            override fun newArray(size: Int) = arrayOfNulls<Sort>(size)
        }

        /**
         * createTypedArrayList reads the count, then that many Sorts through CREATOR. sorts is
         * non-null, so no null list is ever written and the !! holds.
         */
        fun read(source: Parcel): List<Sort> = source.createTypedArrayList(CREATOR)!!
    }
}
