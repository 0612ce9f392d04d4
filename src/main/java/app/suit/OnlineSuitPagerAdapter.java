/*
 * Pager adapter for the online suit categories: one tab per name in SuitFragment.suitNames, each
 * page a new SuitPageFragment that learns its category from the "posarg" argument.
 */
package app.suit;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class OnlineSuitPagerAdapter extends FragmentPagerAdapter {
    public OnlineSuitPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
    @Override
    public int getCount() {
        // Page count and titles read the static suitNames, which is filled before setupTabs
        // creates this adapter.
        return SuitFragment.suitNames.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return SuitFragment.suitNames.get(position);
    }
    @Override
    public Fragment getItem(int param) {
        // A new page is made each time the pager asks, and FragmentPagerAdapter only asks for
        // pages it has not already kept.
        Fragment suitPageFragment = new SuitFragment.SuitPageFragment();
        Bundle bundle = new Bundle();
        // Stored 1-based; SuitPageFragment subtracts 1.
        bundle.putInt("posarg", param+1);
        suitPageFragment.setArguments(bundle);
        return suitPageFragment;
    }
}
