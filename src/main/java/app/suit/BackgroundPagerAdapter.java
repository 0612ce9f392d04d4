/*
 * Feeds the online background pager: each page is a new BackgroundPageFragment, told its position
 * through the "posarg" argument.
 */
package app.suit;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * One page per entry in suitNames. The count and titles read that static list on every call.
 */
public final class BackgroundPagerAdapter extends FragmentPagerAdapter {
    public BackgroundPagerAdapter(final FragmentManager fm) {
        super(fm);
    }

    @Override
    public final Fragment getItem(final int position) {
        // A new fragment is made on each call; FragmentPagerAdapter only asks for pages it has not
        // already kept.
        Fragment frag = new BackgroundFragment.BackgroundPageFragment();
        Bundle args = new Bundle();
        // Stored 1-based, and BackgroundPageFragment subtracts 1 again.
        args.putInt("posarg", position + 1);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public final int getCount() {
        // If suitNames changes size later, the pager only sees it after notifyDataSetChanged.
        return BackgroundFragment.suitNames.size();
    }

    @Override
    public final CharSequence getPageTitle(final int position) {
        return (CharSequence) BackgroundFragment.suitNames.get(position);
    }
}
