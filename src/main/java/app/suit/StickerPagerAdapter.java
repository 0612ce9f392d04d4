/*
 * Feeds the sticker ViewPager from StickersFragment's static folder list: one StickerPageFragment
 * per folder, titled with the folder name.
 */
package app.suit;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class StickerPagerAdapter extends FragmentPagerAdapter {
   @Override
   public CharSequence getPageTitle(int position) {
      return StickersFragment.stickerFolders[position];
   }
   
   @Override
   public Fragment getItem(int position) {
      Fragment page = new StickersFragment.StickerPageFragment();
      Bundle bundle = new Bundle();
      
      // pages read their index back from "object", one-based
      bundle.putInt("object", position + 1);
      page.setArguments(bundle);
      return page;
   }
   
   @Override
   public int getCount() {
      // An instance is only made in setupPager after parsing has set pageCount to the folder array
      // length, so titles and count agree.
      return StickersFragment.pageCount;
   }
   
   public StickerPagerAdapter(FragmentManager fm) {
      super(fm);
   }
}
