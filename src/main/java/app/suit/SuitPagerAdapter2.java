package app.suit;

import android.os.Bundle;

import androidx.fragment.app.n0_2;
import androidx.fragment.app.u0_2;
import androidx.fragment.app.u_2;

public final class SuitPagerAdapter2 extends u0_2 {
    public SuitPagerAdapter2(n0_2 fragmentManager) {
        super(fragmentManager);
    }
    @Override
    public int c() {
        // Page count and titles read the static suitNames, which is filled before setupTabs
        // creates this adapter.
        return SuitFragment.suitNames.size();
    }
    @Override
    public CharSequence d(int position) {
        return SuitFragment.suitNames.get(position);
    }
    @Override
    public u_2 l(int param) {
        u_2 suitPageFragment = new SuitFragment.SuitPageFragment();
        Bundle bundle = new Bundle();
        // Stored 1-based; SuitPageFragment subtracts 1.
        bundle.putInt("posarg", param+1);
        suitPageFragment.c0(bundle);
        return suitPageFragment;
    }
}
