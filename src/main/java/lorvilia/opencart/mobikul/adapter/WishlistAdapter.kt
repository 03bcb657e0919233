/*
 * Renders one item_wishlist row per WishlistItem and wires the name, image, remove and add-to-cart
 * views to listeners owned by MyWishlistActivity. Data reaches those listeners through view tags,
 * not through the listeners themselves. The list is held by reference, so the adapter must be
 * notified after the list changes.
 */
package lorvilia.opencart.mobikul.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.spenlo.android.R
import lorvilia.opencart.mobikul.MyWishlistActivity
import lorvilia.opencart.mobikul.dialog.ImageBindingAdapters
import lorvilia.opencart.mobikul.model.WishlistItem

/**
 * The wishlist's rows, tagged "my_wishlist_item" + position; their clicks go to the activity's
 * listeners, with the tags those read.
 */
class WishlistAdapter(private val activity: MyWishlistActivity, private val items: List<WishlistItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_wishlist, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val row = holder.itemView
        // Tags are set on every bind because recycled rows still carry the previous position's
        // tags.
        row.tag = "my_wishlist_item$position"
        row.findViewById<TextView>(R.id.name).text = item.name
        // A non-null special price replaces the regular price.
        row.findViewById<TextView>(R.id.price).text = item.special ?: item.price
        val image = row.findViewById<ImageView>(R.id.image)
        ImageBindingAdapters.loadImage(image, item.thumb)
        for (view in listOf<View>(row.findViewById(R.id.name), image)) {
            // Name and image carry the Int position, not a product id, so the tag refers to the
            // list's order at bind time.
            view.tag = position
            view.setOnClickListener(activity.productClickListener)
        }
        row.findViewById<View>(R.id.remove).tag = item.productId
        row.findViewById<View>(R.id.remove).setOnClickListener(activity.removeClickListener)
        // The tag is the position, a slash, then 1 or 0 for options. For example, position 3 of an
        // item with options gives "3/1", and without options gives "3/0".
        row.findViewById<View>(R.id.add_to_cart).tag = position.toString() + "/" + (if (item.hasOption) 1 else 0)
        row.findViewById<View>(R.id.add_to_cart).setOnClickListener(activity.addToCartClickListener)
    }

    override fun getItemCount() = items.size
}
