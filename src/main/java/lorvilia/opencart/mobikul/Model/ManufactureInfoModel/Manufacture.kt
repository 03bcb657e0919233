/*
 * Parcels only the sort list. writeTypedList writes it, and createFromParcel reads it back with
 * Sort.read into a new Manufacturers, so a round trip rebuilds both wrappers around equal sorts.
 */
package lorvilia.opencart.mobikul.Model.ManufactureInfoModel

import android.os.Parcel
import android.os.Parcelable
import lorvilia.opencart.mobikul.Model.ProductCategory.Sort

/** A manufacturer's products page as far as the sort picker reads it: its sorts. */
class Manufacture(val manufacturers: Manufacturers) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeTypedList(manufacturers.sorts)

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Manufacture> {
            override fun createFromParcel(source: Parcel) = Manufacture(Manufacturers(Sort.read(source)))
            override fun newArray(size: Int) = arrayOfNulls<Manufacture>(size)
        }
    }
}

class Manufacturers(val sorts: List<Sort>)
