/*
 * Shows a full-screen-width search dialog over a BaseActivity, with saved recent searches and live
 * product matches. show inflates one SearchLayoutBinding and hands it to every other method as the
 * only shared state. A text watcher calls startSearch once the text is longer than two characters.
 * The search key instead opens CategoryActivity with the typed text. startSearch sends the query
 * through ApiClient, and renderResults turns the reply into ProductInfo rows while switching the
 * empty view, progress bar and list.
 */
package lorvilia.opencart.mobikul.search

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.content.res.AppCompatResources
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.spenlo.android.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import lorvilia.opencart.mobikul.ApiModels
import lorvilia.opencart.mobikul.BaseActivity
import lorvilia.opencart.mobikul.CategoryActivity
import lorvilia.opencart.mobikul.Model.SearchProductModel.SearchDatum
import lorvilia.opencart.mobikul.Model.SearchProductModel.SearchProduct
import lorvilia.opencart.mobikul.Retrofit.ApiClient
import lorvilia.opencart.mobikul.Retrofit.ContextCallback
import lorvilia.opencart.mobikul.adapter.SearchProductAdapter
import lorvilia.opencart.mobikul.adapter.SearchResultAdapter
import lorvilia.opencart.mobikul.databinding.SearchLayoutBinding
import lorvilia.opencart.mobikul.dialog.SessionManager
import lorvilia.opencart.mobikul.helper.Utils

object SearchDialog {

    /**
     * Builds a new adapter on each call. When hasResults is true, list and each entry's productId
     * and name must be non-null, or the !! throws. When it is false, the adapter gets an empty
     * list and the empty-search view is shown.
     */
    private fun renderResults(context: Context, list: List<SearchDatum>?, searchLayoutBinding: SearchLayoutBinding, hasResults: Boolean, query: String) {
        val recyclerView = searchLayoutBinding.searchList
        val products = ArrayList<ApiModels.ProductInfo>()
        val adapter: SearchResultAdapter
        if (hasResults) {
            val size = list!!.size
            for (i in 0 until size) {
                products.add(ApiModels.ProductInfo(list[i].productId!!, list[i].name!!))
            }
            searchLayoutBinding.emptySearch.visibility = View.GONE
            adapter = SearchResultAdapter(context, products, query)
        } else {
            adapter = SearchResultAdapter(context, products, query)
            adapter.notifyDataSetChanged()
            searchLayoutBinding.emptySearch.visibility = View.VISIBLE
        }
        // Layout manager and adapter are replaced on every render, so new results replace earlier
        // ones instead of being appended.
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        recyclerView.hasFixedSize()
        // Ends the loading state that startSearch turns on just before a non-empty result is
        // rendered.
        searchLayoutBinding.progressBar.visibility = View.GONE
        searchLayoutBinding.searchList.visibility = View.VISIBLE
    }

    /**
     * set must be non-null for the !! to pass; show checks getSavedSet for null before calling
     * this. The set's iteration order becomes the row order.
     */
    private fun renderRecentSearches(context: Context, set: Set<String>?, searchLayoutBinding: SearchLayoutBinding) {
        val recyclerView = searchLayoutBinding.recentSearch
        val list = ArrayList(set!!)
        val adapter = SearchProductAdapter(context, list)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    /**
     * Each call sends its own request, and earlier requests are not cancelled. The callback is
     * wrapped in ContextCallback together with the given context.
     */
    private fun startSearch(query: String, context: Context, searchLayoutBinding: SearchLayoutBinding) {
        val callback = ContextCallback(object : Callback<SearchProduct> {
            override fun onResponse(call: Call<SearchProduct>, response: Response<SearchProduct>) {
                // An error status (no body) is ignored like a failure, and so is the answer to any
                // query but the one now typed.
                if (response.body() == null || query != searchLayoutBinding.searchEdt.text.toString()) return
                if (response.body()!!.searchData != null) {
                    // An empty, non-null result list leaves the current view unchanged
                    if (response.body()!!.searchData!!.size != 0) {
                        // Hides recent searches and shows the progress bar; renderResults then
                        // hides the bar and shows the list.
                        searchLayoutBinding.recentSearch.visibility = View.GONE
                        searchLayoutBinding.progressBar.visibility = View.VISIBLE
                        searchLayoutBinding.searchList.visibility = View.GONE
                        renderResults(context, response.body()!!.searchData, searchLayoutBinding, true, query)
                    }
                } else {
                    // A null searchData is treated as no matches, so the empty-search view is
                    // shown.
                    renderResults(context, response.body()!!.searchData, searchLayoutBinding, false, query)
                }
            }

            override fun onFailure(call: Call<SearchProduct>, t: Throwable) {
                // Search errors are ignored
            }
        }, context)
        ApiClient.searchProducts(context, query, callback)
    }

    /**
     * The activity serves both as the Context for views and resources and as the starter of
     * CategoryActivity.
     */
    fun <A : BaseActivity> show(activity: A) {
        val context: Context = activity
        val dialog = Dialog(context)
        val searchLayoutBinding = SearchLayoutBinding.inflate(LayoutInflater.from(context))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(searchLayoutBinding.root)
        // Without a saved set, the recent-search container keeps the visibility it has in the
        // layout.
        if (SessionManager.getSavedSet(context) != null) {
            searchLayoutBinding.recentSearchContainer.visibility = View.VISIBLE
            renderRecentSearches(context, SessionManager.getSavedSet(context), searchLayoutBinding)
        }
        searchLayoutBinding.searchEdt.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(context, R.drawable.toolbar_search), null)
        searchLayoutBinding.closeButton.setOnClickListener { dialog.dismiss() }
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Forces the soft keyboard open as soon as the dialog is built.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        searchLayoutBinding.searchEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                val query = editable.toString()
                // Searches start at three characters; every further keystroke sends a new request,
                // and only the answer to the text still typed is shown.
                if (query.length > 2) {
                    startSearch(query, activity, searchLayoutBinding)
                }
            }
        })
        // Returning true consumes every editor action, but only IME_ACTION_SEARCH leads anywhere.
        searchLayoutBinding.searchEdt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val intent = Intent(activity, CategoryActivity::class.java)
                // The whole field text is sent under the "search" extra, even when it is shorter
                // than the three characters that live search needs.
                intent.putExtra("search", searchLayoutBinding.searchEdt.text.toString())
                activity.startActivity(intent)
                dialog.dismiss()
            }
            true
        }
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.white)))
        val width = Utils.getScreenWidth()
        val height = Utils.getScreenHeight()
        // The height takes a fifth of displayMetrics.heightPixels off the screen height; if both
        // are 2000, the dialog is 2000 - 400 = 1600 pixels tall.
        window.setLayout(width, height - activity.resources.displayMetrics.heightPixels / 5)
        dialog.show()

    }


}
