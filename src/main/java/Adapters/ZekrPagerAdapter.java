/*
 * Supplies one page per Zekr entry to a ViewPager, filling in description, hint and count text in
 * the user's chosen font. The tashkeel setting changes only the description, choosing between
 * getDescription and getDescription_abstract, while the hint and count stay the same. Each page
 * view is added to the container and also returned as its key. isViewFromObject matches that key
 * by identity, and destroyItem removes the same view.
 */
package Adapters;

import Model.Zekr;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miraps.HisnulMuslim.R;

import java.util.ArrayList;

public class ZekrPagerAdapter extends PagerAdapter {
    Context context;
    LayoutInflater inflater;
   ArrayList<Zekr> azkar;
    public ZekrPagerAdapter(ArrayList<Zekr> azkar, Context context) {
        this.azkar = azkar;
        this.context = context;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return azkar.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This compares by identity because instantiateItem returns the page view as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Passing the container with attachToRoot false gives the page the container's layout
        // params; it is attached explicitly further down.
        View itemView = inflater.inflate(R.layout.zekr_page, container, false);

        TextView Desc=itemView.findViewById(R.id.description);
        TextView hint=itemView.findViewById(R.id.hint);
        TextView count=itemView.findViewById(R.id.count);


        // Applies the settings defaults only if they have not been applied before, so stored
        // choices are kept.
        PreferenceManager.setDefaultValues(context, R.xml.setting_layout, false);

        SharedPreferences SP =  PreferenceManager.getDefaultSharedPreferences(context);
        String fontChoice=  SP.getString("font_choice", "1");
   final     Boolean tashkeel= SP.getBoolean("tashkeel",true);

        // The font_choice value names the asset file, e.g. "1" gives font/1.otf.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/"+fontChoice+".otf");
        Desc.setTypeface(typeface);
        hint.setTypeface(typeface);
        count.setTypeface(typeface);

        if(tashkeel){
            Desc.setText(azkar.get(position).getDescription());
            hint.setText(azkar.get(position).getHint());
            count.setText(azkar.get(position).getCount_text());
        }
else{
            Desc.setText(azkar.get(position).getDescription_abstract());
            hint.setText(azkar.get(position).getHint());
            count.setText(azkar.get(position).getCount_text());
        }

        // The pager needs the page attached here; returning it as the key lets isViewFromObject
        // match it.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, so this cast requires zekr_page's root
        // to be a LinearLayout.
        container.removeView((LinearLayout) object);
    }
}
