/*
 * Keeps a row of dot images in step with a ViewPager. When a page is selected, the dot at that
 * index gets the selected drawable and each other dot gets the unselected one.
 */
package lorvilia.opencart.mobikul.helper;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.spenlo.android.R;

public final class DotIndicatorPageListener implements ViewPager.OnPageChangeListener {

    private final String[] imageUrls;
    private final ImageView[] dotList;
    private int currentPosition;

    public DotIndicatorPageListener(String[] imageUrls, ImageView[] dotList) {
        this.imageUrls = imageUrls;
        this.dotList = dotList;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionOffset > 0.5f) {}
    }

    @Override
    public void onPageSelected(int position) {
        int i = 0;
        this.currentPosition = position;
        // The loop is bounded by imageUrls.length, so dotList needs at least that many entries or
        // indexing throws ArrayIndexOutOfBoundsException.
        for (int length = this.imageUrls.length; i < length; ++i) {
            if (i == position) {
                this.dotList[i].setBackgroundResource(R.drawable.selected_dot_icon);
            } else {
                this.dotList[i].setBackgroundResource(R.drawable.unselected_dot_icon);
            }
        }
    }
}
