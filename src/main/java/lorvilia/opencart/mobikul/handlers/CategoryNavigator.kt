package lorvilia.opencart.mobikul.handlers

import android.content.Context
import android.content.Intent
import android.view.View

import lorvilia.opencart.mobikul.CategoryActivity
import lorvilia.opencart.mobikul.Subcategory
import lorvilia.opencart.mobikul.model.CategoryData
import lorvilia.opencart.mobikul.databinding.LeftNavLayoutBinding

/**
 * This class handles navigation for opening category view
 *
 */
class CategoryNavigator {

    private var leftNavBinding: LeftNavLayoutBinding? = null
    private var context: Context

    /**
     * A constructor taking only the context
     * @param context - application environment
     */
    constructor(context: Context) {
        this.context = context
    }

    /**
     * A constructor that also keeps the left nav layout binding
     * @param context - application environment
     * @param leftNavBinding - [LeftNavLayoutBinding] holder class for left nav
     */
    constructor(context: Context, leftNavBinding: LeftNavLayoutBinding) {
        this.context = context
        this.leftNavBinding = leftNavBinding
    }

    /**
     * A method used to open category screen.
     * Opens the subcategory screen when the view's tag holds an Int drawer identifier,
     * otherwise falls back to the category screen for the given category id.
     * @param view - category view
     * @param categoryData - category model
     */
    fun openCategory(view: View, categoryData: CategoryData) {
        var intent: Intent
        try {
            intent = Intent(context, Subcategory::class.java)
            // The cast throws when the tag is null or not an Int, and the catch then opens the
            // category screen instead, so the tag alone decides which screen opens.
            intent.putExtra("mDrawerIdentifier", view.tag as Int)
            intent.putExtra("CATEGORY_NAME", categoryData.name)
        } catch (e: Exception) {
            // A fresh intent replaces the partly built subcategory one, so no extra set before the
            // failed cast carries over.
            intent =  Intent(context, CategoryActivity::class.java)
            intent.putExtra("ID", categoryData.id)
            intent.putExtra("CATEGORY_NAME", categoryData.name)
        }
        // Both branches give exactly one intent, so one screen starts per call.
        context.startActivity(intent)
    }
}
