package app.suit;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.u0_2;

public final class StickerPagerAdapter extends u0_2 {
   @Override
   public CharSequence d(int position) {
      // stickerFolders must hold at least pageCount entries; parseStickerJson sets both together.
      return StickersFragment.stickerFolders[position];
   }
   
   @Override
   public Fragment l(int position) {
      Fragment page = new StickersFragment.StickerPageFragment();
      Bundle bundle = new Bundle();
      
      // pages read their index back from "object", one-based
      bundle.putInt("object", position + 1);
      // A new page is built for each position requested.
      page.c0(bundle);
      return page;
   }
   
   @Override
   public int c() {
      return StickersFragment.pageCount;
   }
   
   public StickerPagerAdapter(FragmentManager fm) {
      super(fm);
   }
}
