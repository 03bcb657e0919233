/*
 * Opens the screen for a tapped category. It first tries the sub-category screen with the model's
 * drawer identifier and name, and falls back to the category screen with the model's id if
 * building that intent throws.
 */
package lorvilia.opencart.mobikul.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import lorvilia.opencart.mobikul.CategoryActivity;
import lorvilia.opencart.mobikul.Subcategory;
import lorvilia.opencart.mobikul.model.CategoryModel;

public final class CategoryClickHandler {

    private final Context context;

    public CategoryClickHandler(Context mContext) {

        this.context = mContext;
    }

    public final void openCategory(View view, CategoryModel model){

        System.out.println(" category Name ==== " + model.getName());
        Intent i;
        try{
            i=new Intent(context, Subcategory.class);
            i.putExtra("mDrawerIdentifier",model.getDrawerIdentifier());
            i.putExtra("CATEGORY_NAME", model.getName());
        }catch(Exception e)
        {
            // Any exception thrown while building the sub-category intent, including one from the
            // model getters, switches to this fallback.
            i= new Intent(context, CategoryActivity.class);
            i.putExtra("ID", model.getId());
            i.putExtra("CATEGORY_NAME", model.getName());
        }
        context.startActivity(i);
    }

}
