/*
 * Feeds a ViewPager with fragments and tab titles from two parallel lists supplied by the caller.
 * getItem and getPageTitle index both lists by the same position, while getCount takes the page
 * count from the fragment list alone. The title list therefore needs at least as many entries as
 * there are fragments.
 */
package lorvilia.opencart.mobikul.pager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;
    private final ArrayList<String> titles;
    private final Context context;

    public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentArrayList, ArrayList<String> title, Context mContext) {
        super(fm);
        Intrinsics.checkParameterIsNotNull(fm, "fm");
        Intrinsics.checkParameterIsNotNull(fragmentArrayList, "fragmentArrayList");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        // Both lists are kept by reference, not copied.
        this.fragments = fragmentArrayList;
        this.titles = title;
        this.context = mContext;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance itself; an out-of-range position throws
        // IndexOutOfBoundsException.
        Fragment fragment = this.fragments.get(position);
        Intrinsics.checkExpressionValueIsNotNull(fragment, "fragmentArrayList[position]");
        return fragment;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title list shorter than the fragment list throws here for the extra positions.
        return this.titles.get(position);
    }
}
