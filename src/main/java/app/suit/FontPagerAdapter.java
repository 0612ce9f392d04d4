/*
 * Pages the font list six fonts per page for a ViewPager. Each page inflates a six-button layout,
 * shows the owner's current text in each button set in its font, tags the button with its index
 * into StyleUtils.fontFiles and gives it the owner's tabClickListener. The owner's appTag is
 * refreshed from its editText as each page is built, so new pages show the text typed so far.
 */
package app.suit;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.StyleUtils;
import app.style.TypefaceUtils;

import com.melnomex.photosuit.R;

public final class FontPagerAdapter extends PagerAdapter {
    public final TextStyleFragment owner;
    public final Context context;

    public FontPagerAdapter(TextStyleFragment owner, FragmentActivity activity) {
        this.owner = owner;
        this.context = activity;
    }

    @Override
    public int getCount() {
        // Rounds the division by six up: for 14 font files, 14/6 = 2 full pages plus 1 for the
        // remainder 2, giving 3 pages; for 12 files the remainder is 0 and there are exactly 2.
        int count = StyleUtils.fontFiles.length/(6);
        return count+(StyleUtils.fontFiles.length%(6)==0?0:1);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself as the key, so identity is the
        // test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.font_pager_adapter, null, false);
        Button btn0 = (Button) layout.findViewById(R.id.btn_st_font_0);
        Button btn1 = (Button) layout.findViewById(R.id.btn_st_font_1);
        Button btn2 = (Button) layout.findViewById(R.id.btn_st_font_2);
        Button btn3 = (Button) layout.findViewById(R.id.btn_st_font_3);
        Button btn4 = (Button) layout.findViewById(R.id.btn_st_font_4);
        Button btn5 = (Button) layout.findViewById(R.id.btn_st_font_5);
        btn0.setTextSize(15.0f);
        btn1.setTextSize(15.0f);
        btn2.setTextSize(15.0f);
        btn3.setTextSize(15.0f);
        btn4.setTextSize(15.0f);
        btn5.setTextSize(15.0f);

        // From here position is the index of the first font on this page, e.g. page 2 starts at
        // font 12.
        position = position * 6;
        // appTag is only replaced with non-empty text; when editText is missing or empty the
        // buttons keep the previous appTag.
        if(owner.editText != null &&
                owner.editText.getText().toString() != null &&
                owner.editText.getText().toString().length() > 0){
            owner.appTag = owner.editText.getText().toString();
        }
        // Because getCount rounds up, every valid page has at least one font, so btn0 is filled on
        // each page and is never hidden.
        if (position < StyleUtils.fontFiles.length) {
            btn0.setTag(position);
            // Font index 0 is shown in the default typeface in normal style instead of being
            // loaded from assets; later indices load "fonts/" plus the file name.
            if(position == 0){
                btn0.setTypeface(null, Typeface.NORMAL);
            }else{
                btn0.setTypeface(TypefaceUtils.loadTypeface(owner.getActivity(), "fonts/" + StyleUtils.fontFiles[position]));
            }
            btn0.setText(owner.appTag);
            btn0.setOnClickListener(owner.tabClickListener);
        }
        if ((position + 1) < StyleUtils.fontFiles.length) {
            btn1.setTag((position + 1));
            btn1.setTypeface(TypefaceUtils.loadTypeface(owner.getActivity(), "fonts/" + StyleUtils.fontFiles[position + 1]));
            btn1.setText(owner.appTag);
            btn1.setOnClickListener(owner.tabClickListener);
        } else {
            btn1.setVisibility(View.GONE);
        }
        if ((position + 2) < StyleUtils.fontFiles.length) {
            btn2.setTag((position + 2));
            btn2.setTypeface(TypefaceUtils.loadTypeface(owner.getActivity(), "fonts/" + StyleUtils.fontFiles[position + 2]));
            btn2.setText(owner.appTag);
            btn2.setOnClickListener(owner.tabClickListener);
        } else {
            btn2.setVisibility(View.GONE);
        }
        if ((position + 3) < StyleUtils.fontFiles.length) {
            btn3.setTag((position + 3));
            btn3.setTypeface(TypefaceUtils.loadTypeface(owner.getActivity(), "fonts/" + StyleUtils.fontFiles[position + 3]));
            btn3.setText(owner.appTag);
            btn3.setOnClickListener(owner.tabClickListener);
        } else {
            btn3.setVisibility(View.GONE);
        }
        if ((position + 4) < StyleUtils.fontFiles.length) {
            btn4.setTag((position + 4));
            btn4.setTypeface(TypefaceUtils.loadTypeface(owner.getActivity(), "fonts/" + StyleUtils.fontFiles[position + 4]));
            btn4.setText(owner.appTag);
            btn4.setOnClickListener(owner.tabClickListener);
        } else {
            btn4.setVisibility(View.GONE);
        }
        if ((position + 5) < StyleUtils.fontFiles.length) {
            btn5.setTag((position + 5));
            btn5.setTypeface(TypefaceUtils.loadTypeface(owner.getActivity(), "fonts/" + StyleUtils.fontFiles[position + 5]));
            btn5.setText(owner.appTag);
            btn5.setOnClickListener(owner.tabClickListener);
        } else {
            btn5.setVisibility(View.GONE);
        }



        // The page must be added to the container here; destroyItem removes it again, casting the
        // container to ViewPager.
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
