/*
 * Shows Category rows in a RecyclerView, each with a name in the user's chosen font and a
 * favourite toggle that writes the bookmarked column of the category table. Tapping a name opens
 * ZekrActivity with that category's ID. The rows come from the categories field, which the filter
 * rebuilds from the first list it saw (kept in orig) and which setFilter replaces with a copy.
 * Binding and clicks look entries up by position in whatever categories holds at that moment, so
 * both follow the last filter result that was published.
 */
package Adapters;

import Model.Category;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.miraps.HisnulMuslim.R;
import com.miraps.HisnulMuslim.ZekrActivity;
import com.sackcentury.shinebuttonlib.ShineButton;

import database.DataBaseManager;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> implements Filterable {
    LayoutInflater inflater;
    List<Category> categories;
    OnItemClickListener onItemClickListener;
    /**
     * Unfiltered list captured on the first filter run; every later pass searches this list, so a
     * narrowed categories never shrinks the pool a new query is matched against.
     */
    private List<Category> orig;
    Context context;

    /**
     * Sets only the context; categories and inflater are filled in by the two-argument
     * constructor.
     */
    public CategoryAdapter(Context context) {
        this.context = context;
    }

    public CategoryAdapter(List<Category> categories, Context context) {
        this.categories = categories;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the row XML's root layout params are not applied; the next
        // line sets full width and wrap-content height explicitly.
        View view = inflater.inflate(R.layout.cat_row, null, false);

        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new CategoryHolder(view);
    }


    @Override
    public void onBindViewHolder(final CategoryHolder holder, final int position) {
        // With readAgain false, the defaults from setting_layout are written only if they have not
        // been applied before, so user choices are not overwritten on each bind.
        PreferenceManager.setDefaultValues(context, R.xml.setting_layout, false);
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        // The setting names the asset file directly: the default "1" loads font/1.otf.
        final String fontChoice = SP.getString("font_choice", "1");
      final   Boolean tashkeel= SP.getBoolean("tashkeel",true);
        // The typeface is loaded on every bind, so a changed font setting shows on rows as they
        // are next bound.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/" + fontChoice + ".otf");
        // tashkeel true shows getCatName; false shows the getCat_abstract text.
        if(tashkeel) {
            holder.Name.setText(categories.get(position).getCatName());
        }else {
            holder.Name.setText(categories.get(position).getCat_abstract());
        }
        holder.Name.setTypeface(typeface);
        // Detach the listener so restoring the checked state does not write to the database
        holder.fav.setOnClickListener(null);
        if(categories.get(position).getFav()==1){
            holder.fav.setChecked(true);
        }
        else { holder.fav.setChecked(false);}

        // Reads the button's checked state at click time and stores 1 or 0 for the category at
        // this bound position.
        holder.fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DataBaseManager DB = DataBaseManager.instance();

                ContentValues Cv = new ContentValues();

                if (holder.fav.isChecked()) {
                    Cv.put("bookmarked", 1);
                    DB.update("category", Cv, "ID=" + categories.get(position).getID());

                } else {
                    Cv.put("bookmarked", 0);
                }

                // The where clause is built by concatenating the numeric ID, for example "ID=5".
                DB.update("category", Cv, "ID=" + categories.get(position).getID());
                // the row shows the list's value again when it is rebound
                categories.get(position).setFav(holder.fav.isChecked() ? 1 : 0);

            }
        });

    }
    @Override
    public int getItemCount() {
        // Counts the current list, so after a filter it is the number of matches.
        return categories.size();
    }

    /**
     * Copies the given entries into a new list, so later changes to the caller's list do not reach
     * the adapter; orig is left as it was.
     */
    public void setFilter(final ArrayList<Category> filtered) {
        categories = new ArrayList<>();
        categories.addAll(filtered);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @SuppressLint("DefaultLocale")
            @Override
            @SuppressWarnings("unchecked")
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                final List<Category> list = new ArrayList<>();
                if (orig == null) {
                    orig = categories;
                }

                if (constraint != null) {
                    if (orig != null & orig.size() > 0) {
                        for (final Category s : orig) {
                            // Case-insensitive substring match on the abstract text: query "SLEEP"
                            // becomes "sleep" and matches "before sleep". An empty query matches
                            // every entry, which restores the full list.
                            if (s.getCat_abstract().toLowerCase().contains(constraint.toString().toLowerCase())) {
                                list.add(s);
                            }
                        }
                    }
                    results.values = list;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swaps in the filter output as the displayed list; orig is untouched, so later
                // queries still search everything.
                categories = (ArrayList<Category>) results.values;
                notifyDataSetChanged();
            }

        };
    }



    /**
     * Callback type stored by setOnItemClickListener.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position, String key);
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {
        TextView Name;
        ShineButton fav;


        public CategoryHolder(final View itemView) {
            super(itemView);
            Name = itemView.findViewById(R.id.message);
            fav = itemView.findViewById(R.id.fav);

            // getAdapterPosition is read when the click happens, so the ID comes from the row's
            // current index in categories and is sent as the "id" extra.
            Name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, ZekrActivity.class);
                    intent.putExtra("id", categories.get(getAdapterPosition()).getID());

                    context.startActivity(intent);
                }
            });
        }

    }
}
