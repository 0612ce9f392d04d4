package app.suit;

import android.os.Bundle;

/**
 * One page per entry in suitNames. The count and titles read that static list on every call.
 */
public final class SuitPagerAdapter extends androidx.fragment.app.u0_2 {
    public SuitPagerAdapter(final androidx.fragment.app.n0_2 fm) {
        super(fm);
    }

    @Override
    public final androidx.fragment.app.u_2 l(final int position) {
        androidx.fragment.app.u_2 frag = new BackgroundFragment.BackgroundPageFragment();
        Bundle args = new Bundle();
        // Stored 1-based, and BackgroundPageFragment subtracts 1 again.
        args.putInt("posarg", position + 1);
        frag.c0(args);
        return frag;
    }

    @Override
    public final int c() {
        return BackgroundFragment.suitNames.size();
    }

    @Override
    public final CharSequence d(final int position) {
        return (CharSequence) BackgroundFragment.suitNames.get(position);
    }
}
