/*
 * Lists City entries by name and country in a RecyclerView, with a filter that works the same way
 * as the category list: orig keeps the first list seen, and cities holds the current result.
 * Tapping a city's card computes today's official sunrise and sunset for its coordinates in the
 * device time zone. It stores both in the "AzkarTime" preferences and then starts MainActivity.
 * Rows and clicks both index into cities as it stands, so positions refer to the last published
 * filter result.
 */
package Adapters;

import Model.City;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;
import com.luckycatlabs.sunrisesunset.dto.Location;
import com.miraps.HisnulMuslim.MainActivity;
import com.miraps.HisnulMuslim.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class CityChooseAdapter extends RecyclerView.Adapter<CityChooseAdapter.CityHolder> implements Filterable {
    LayoutInflater inflater;
    List<City> cities;
    OnItemClickListener onItemClickListener;
    /**
     * Unfiltered list, set on the first filter run and searched by every later query.
     */
    private List<City> orig;
    Context context;

    /**
     * Sets only the context; the list and inflater come from the two-argument constructor.
     */
    public CityChooseAdapter(Context context) {
        this.context = context;
    }

    public CityChooseAdapter(List<City> cities, Context context) {
        this.cities = cities;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the row's width and height are set on the next line.
        View view = inflater.inflate(R.layout.city_list_custom, null, false);

        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new CityHolder(view);
    }


    @Override
    public void onBindViewHolder(final CityHolder holder, final int position) {
        // Always loads font/1.otf; the font_choice setting is not read here.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/" + "1" + ".otf");
        holder.Name.setText(cities.get(position).getName());
        holder.country.setText(cities.get(position).getCountryName());
        holder.Name.setTypeface(typeface);
        holder.country.setTypeface(typeface);
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    /**
     * Copies the given cities into a new list and redraws; orig is not changed.
     */
    public void setFilter(final ArrayList<City> filtered) {
        cities = new ArrayList<>();
        cities.addAll(filtered);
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
                final List<City> list = new ArrayList<>();
                // On the first filter call orig takes the current list reference; from then on
                // every query filters that list.
                if (orig == null) {
                    orig = cities;
                }

                if (constraint != null) {
                    if (orig != null & orig.size() > 0) {
                        for (final City s : orig) {
                            // Matches against getMultiLanName, not the getName text the row
                            // displays, case-insensitively; an empty query matches every city.
                            if (s.getMultiLanName().toLowerCase().contains(constraint.toString().toLowerCase())) {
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
                // Replaces the displayed list with the filter output and redraws all rows.
                cities = (ArrayList<City>) results.values;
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

    public class CityHolder extends RecyclerView.ViewHolder {
        TextView Name,country;
        CardView card;

        public CityHolder(final View itemView) {
            super(itemView);
            Name = itemView.findViewById(R.id.city);
            country = itemView.findViewById(R.id.country);
            // The card, not the text views, receives the tap that selects a city.
            card = itemView.findViewById(R.id.view3);



            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read at click time, so the coordinates come from the city
                    // now at this row in the current list.
                    double longitude=cities.get(getAdapterPosition()).getLongitude();
                    double latitude=cities.get(getAdapterPosition()).getLatitude();

                    // Store today's sunrise and sunset for the chosen city
                    Location location = new Location(""+latitude, ""+longitude);
                    // Uses the device's default time zone, not the city's, so the stored times are
                    // in the phone's local zone.
                    TimeZone tz = Calendar.getInstance().getTimeZone();
                    SunriseSunsetCalculator sunriseSunsetCalculator = new SunriseSunsetCalculator(location, tz);
                    String officialSunrise = sunriseSunsetCalculator.getOfficialSunriseForDate(Calendar.getInstance());

                    String officialSunset = sunriseSunsetCalculator.getOfficialSunsetForDate(Calendar.getInstance());
                    // Each pick overwrites the sunrise and sunset keys; apply writes in the
                    // background without blocking the click.
                    SharedPreferences.Editor editor = context.getSharedPreferences("AzkarTime", Context.MODE_PRIVATE).edit();
                    editor.putString("sunrise" , officialSunrise);
                    editor.putString("sunset" , officialSunset);
                    editor.apply();

                    // MainActivity is started only after the times are queued for saving, so it
                    // can read the new values from AzkarTime.
                    Intent intent = new Intent(context, MainActivity.class);

                    context.startActivity(intent);

                }
            });
        }

    }
}
