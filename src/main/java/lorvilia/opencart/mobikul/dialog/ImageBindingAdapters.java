package lorvilia.opencart.mobikul.dialog;

import android.databinding.BindingAdapter;
import android.util.Log;
import android.widget.ImageView;

import com.spenlo.android.R;

public class ImageBindingAdapters {
    /**
     * A null or empty url loads the placeholder resource itself, and a real url shows the same
     * placeholder while it loads. The four adapters differ only in the calls chained after that
     * and in the url logging.
     */
    @BindingAdapter({"bind:loadImage"})
    public static void loadImage(ImageView imageView, String url) {
        com.bumptech.glide.a_2 requestBuilder;
        if (url != null && !url.equals("")) {
            requestBuilder = com.bumptech.glide.e_2.b(imageView.getContext()).a(url).a(R.drawable.placeholder).a(com.bumptech.glide.load.b.b_2.SOURCE).d().b();
        } else {
            requestBuilder = com.bumptech.glide.e_2.b(imageView.getContext()).a(Integer.valueOf(R.drawable.placeholder)).a(com.bumptech.glide.load.b.b_2.SOURCE).d().a();
        }
        // The chain is finished on the shared builder, so both branches get the same last calls
        // before binding to the view.
        requestBuilder.a(false).a(imageView);
    }

    @BindingAdapter({"bind:loadBannerImage"})
    public static void loadBannerImage(ImageView imageView, String url) {
        com.bumptech.glide.a_2 requestBuilder;
        if (url != null && !url.equals("")) {
            Log.d("Image", "loadImage: " + url);
            requestBuilder = com.bumptech.glide.e_2.b(imageView.getContext()).a(url).a(R.drawable.placeholder).a(com.bumptech.glide.load.b.b_2.SOURCE).d();
        } else {
            // Unlike the url branch, this branch gets a(false) here, so that call is applied to
            // the placeholder path only.
            requestBuilder = com.bumptech.glide.e_2.b(imageView.getContext()).a(Integer.valueOf(R.drawable.placeholder)).a(com.bumptech.glide.load.b.b_2.SOURCE).d().a().a(false);
        }
        requestBuilder.a(imageView);
    }

    @BindingAdapter({"bind:loadProductBannerImage"})
    public static void loadProductBannerImage(ImageView imageView, String url) {
        com.bumptech.glide.a_2 requestBuilder;
        if (url != null && !url.equals("")) {
            Log.d("Image", "loadImage: " + url);
            requestBuilder = com.bumptech.glide.e_2.b(imageView.getContext()).a(url).a(R.drawable.placeholder).a(com.bumptech.glide.load.b.b_2.SOURCE).d();
        } else {
            requestBuilder = com.bumptech.glide.e_2.b(imageView.getContext()).a(Integer.valueOf(R.drawable.placeholder)).a(com.bumptech.glide.load.b.b_2.SOURCE).d().a();
        }
        requestBuilder.a(false).a(imageView);
    }

    @BindingAdapter({"bind:loadCarousal"})
    public static void loadCarousel(ImageView imageView, String url) {
        com.bumptech.glide.a_2 requestBuilder;
        if (url != null && !url.equals("")) {
            Log.d("Image", "loadImage: " + url);
            requestBuilder = com.bumptech.glide.e_2.b(imageView.getContext()).a(url).a(R.drawable.placeholder).a(com.bumptech.glide.load.b.b_2.SOURCE).d();
        } else {
            requestBuilder = com.bumptech.glide.e_2.b(imageView.getContext()).a(Integer.valueOf(R.drawable.placeholder)).a(com.bumptech.glide.load.b.b_2.SOURCE).d().a();
        }
        requestBuilder.a(false).a(imageView);
    }
}
