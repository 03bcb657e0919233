/*
 * Provides data-binding adapters that load an image URL into an ImageView with Glide. All four
 * follow the same path. A non-empty url is loaded with a placeholder shown meanwhile, its source
 * data cached on disk and no fade animation. A null or empty url loads the placeholder drawable
 * itself, fit-centered. loadImage center-crops the URL image, while the other three log the URL
 * and request no scaling for it.
 */
package lorvilia.opencart.mobikul.dialog;

import android.databinding.BindingAdapter;
import android.util.Log;
import android.widget.ImageView;

import com.spenlo.android.R;

public class ImageBindingAdapters {
    /**
     * Reached from layouts through the bind:loadImage attribute.
     */
    @BindingAdapter({"bind:loadImage"})
    public static void loadImage(ImageView imageView, String url) {
        com.bumptech.glide.DrawableRequestBuilder requestBuilder;
        // A null url and "" both fall to the placeholder branch.
        if (url != null && !url.equals("")) {
            // centerCrop fills the view and trims the overflow, while the placeholder branch uses
            // fitCenter to show the whole drawable.
            requestBuilder = com.bumptech.glide.Glide.with(imageView.getContext()).load(url).placeholder(R.drawable.placeholder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).dontAnimate().centerCrop();
        } else {
            requestBuilder = com.bumptech.glide.Glide.with(imageView.getContext()).load(Integer.valueOf(R.drawable.placeholder)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).dontAnimate().fitCenter();
        }
        // skipMemoryCache(false) keeps memory caching on, and into starts the load and replaces
        // any request the view already held.
        requestBuilder.skipMemoryCache(false).into(imageView);
    }

    @BindingAdapter({"bind:loadBannerImage"})
    public static void loadBannerImage(ImageView imageView, String url) {
        com.bumptech.glide.DrawableRequestBuilder requestBuilder;
        if (url != null && !url.equals("")) {
            // Logs the full URL at debug level under the tag Image on every binding.
            Log.d("Image", "loadImage: " + url);
            // No scale transform is requested for a URL here, unlike loadImage's centerCrop.
            requestBuilder = com.bumptech.glide.Glide.with(imageView.getContext()).load(url).placeholder(R.drawable.placeholder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).dontAnimate();
        } else {
            // Unlike the url branch, this branch gets skipMemoryCache(false) here, so that call is
            // applied to the placeholder path only.
            requestBuilder = com.bumptech.glide.Glide.with(imageView.getContext()).load(Integer.valueOf(R.drawable.placeholder)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).dontAnimate().fitCenter().skipMemoryCache(false);
        }
        requestBuilder.into(imageView);
    }

    /**
     * Same URL branch as loadBannerImage, but skipMemoryCache(false) is applied after either
     * branch, as in loadImage.
     */
    @BindingAdapter({"bind:loadProductBannerImage"})
    public static void loadProductBannerImage(ImageView imageView, String url) {
        com.bumptech.glide.DrawableRequestBuilder requestBuilder;
        if (url != null && !url.equals("")) {
            Log.d("Image", "loadImage: " + url);
            requestBuilder = com.bumptech.glide.Glide.with(imageView.getContext()).load(url).placeholder(R.drawable.placeholder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).dontAnimate();
        } else {
            requestBuilder = com.bumptech.glide.Glide.with(imageView.getContext()).load(Integer.valueOf(R.drawable.placeholder)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).dontAnimate().fitCenter();
        }
        requestBuilder.skipMemoryCache(false).into(imageView);
    }

    /**
     * Layouts reach this through the bind:loadCarousal attribute, not through the method name.
     */
    @BindingAdapter({"bind:loadCarousal"})
    public static void loadCarousel(ImageView imageView, String url) {
        com.bumptech.glide.DrawableRequestBuilder requestBuilder;
        if (url != null && !url.equals("")) {
            Log.d("Image", "loadImage: " + url);
            requestBuilder = com.bumptech.glide.Glide.with(imageView.getContext()).load(url).placeholder(R.drawable.placeholder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).dontAnimate();
        } else {
            requestBuilder = com.bumptech.glide.Glide.with(imageView.getContext()).load(Integer.valueOf(R.drawable.placeholder)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).dontAnimate().fitCenter();
        }
        requestBuilder.skipMemoryCache(false).into(imageView);
    }
}
