/*
 * Reads categories, azkar and cities from the shared database of DataBaseManager.instance() and
 * turns each row into a model object. Each list method runs its query, walks the cursor from the
 * first row to the last, reads columns by name and adds one object per row. Exceptions in the list
 * methods are logged, and the list collected up to that point is returned, so an error gives a
 * partial or empty list rather than a throw. checkFav does not catch exceptions. getCitiesList
 * returns at once and fills its list from a separate thread, running a second query per city to
 * find its country.
 */
package database;

import Model.Category;
import Model.City;
import Model.Zekr;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// all queries related to database

public class DbQueries {

    Context context;

    public DbQueries(Context context) {
        this.context = context;
    }


    /**
     * Returns every category row in cursor order, or an empty list when the table is empty or the
     * query fails.
     */
    public ArrayList<Category> getCategories() {
        String query = "SELECT * FROM category";
        ArrayList<Category> categories = new ArrayList<>();
        categories.clear();

        try {
            DataBaseManager dbManager = DataBaseManager.instance();
            Cursor selectCursor = dbManager.select(query);

            // An empty result skips the loop and returns the list empty.
            if (selectCursor.getCount() > 0) {
                if (selectCursor.moveToFirst()) {
                    do {
                        Category category;

                        String name = selectCursor.getString(selectCursor.getColumnIndex("name"));
                        String nameAbs = selectCursor.getString(selectCursor.getColumnIndex("name_abstract"));
                        String id = selectCursor.getString(selectCursor.getColumnIndex("id"));
                        // Read as an int; getFav treats the value 1 as bookmarked.
                        int bookmark = selectCursor.getInt(selectCursor.getColumnIndex("bookmarked"));

                        category = new Category(id, name, nameAbs, bookmark);
                        categories.add(category);
                    } while (selectCursor.moveToNext());
                }
            }
            selectCursor.close();
        } catch (Exception e) {
            Log.v("Exception", e.toString());
        }


        return categories;

    }

    /**
     * Returns the zekr rows whose category_id equals id; id is bound as a parameter rather than
     * written into the SQL.
     */
    public ArrayList<Zekr> getAzkar(String id) {
        String query = "SELECT * FROM zekr where category_id = ?";

        ArrayList<Zekr> azkar = new ArrayList<>();
        azkar.clear();

        try {
            DataBaseManager dbManager = DataBaseManager.instance();
            Cursor selectCursor = dbManager.select(query, new String[]{id});

            if (selectCursor.getCount() > 0) {
                if (selectCursor.moveToFirst()) {
                    do {
                        Zekr zekr;

                        String name = selectCursor.getString(selectCursor.getColumnIndex("description"));
                        String nameAbs = selectCursor.getString(selectCursor.getColumnIndex("description_abstract"));
                        String zekrId = selectCursor.getString(selectCursor.getColumnIndex("id"));
                        String hint = selectCursor.getString(selectCursor.getColumnIndex("hint"));
                        String c = selectCursor.getString(selectCursor.getColumnIndex("counter"));
                        // The counter column is kept as text and counter_num as an int, and both
                        // are passed to Zekr.
                        int cNum = selectCursor.getInt(selectCursor.getColumnIndex("counter_num"));
                        String cId = selectCursor.getString(selectCursor.getColumnIndex("category_id"));

                        zekr = new Zekr(zekrId, cId, name, nameAbs, hint, c, cNum);
                        azkar.add(zekr);
                    } while (selectCursor.moveToNext());
                }
            }
            selectCursor.close();
        } catch (Exception e) {
            Log.v("Exception", e.toString());
        }
        // Reverses after reading, even after a caught exception, so rows read as A, B, C come back
        // as C, B, A.
        Collections.reverse(azkar);

        return azkar;

    }

    /**
     * Reads rows like getCategories but keeps only categories whose bookmarked value is 1.
     */
    public ArrayList<Category> getFav() {
        String query = "SELECT * FROM category where bookmarked = 1";
        ArrayList<Category> categories = new ArrayList<>();
        categories.clear();

        try {
            DataBaseManager dbManager = DataBaseManager.instance();
            Cursor selectCursor = dbManager.select(query);
            if (selectCursor.getCount() > 0) {
                if (selectCursor.moveToFirst()) {
                    do {
                        Category category;

                        String name = selectCursor.getString(selectCursor.getColumnIndex("name"));
                        String nameAbs = selectCursor.getString(selectCursor.getColumnIndex("name_abstract"));
                        String id = selectCursor.getString(selectCursor.getColumnIndex("id"));
                        int bookmark = selectCursor.getInt(selectCursor.getColumnIndex("bookmarked"));

                        category = new Category(id, name, nameAbs, bookmark);
                        categories.add(category);
                    } while (selectCursor.moveToNext());
                }
            }
            selectCursor.close();
        } catch (Exception e) {
            Log.v("Exception", e.toString());
        }


        return categories;

    }

    /**
     * Returns the bookmarked value of one category; with no matching row, moveToFirst leaves the
     * cursor off any row and getInt throws to the caller, while finally still closes the cursor.
     */
    public int checkFav(String id) {
        String query = "SELECT * FROM category where id = ?";
        DataBaseManager dbManager = DataBaseManager.instance();
        // Runs outside the try so the cursor exists before finally closes it.
        Cursor selectCursor = dbManager.select(query, new String[]{id});

        try {
            selectCursor.moveToFirst();
            return selectCursor.getInt(selectCursor.getColumnIndex("bookmarked"));
        } finally {
            selectCursor.close();
        }
    }

    // the list is filled on a background thread after it has been returned
    public List<City> getCitiesList() {
        // Declared final so the anonymous Runnable can add to it. Callers first see it empty, and
        // it grows while the thread runs; a copy-on-write list lets them read it meanwhile.
        final List<City> cities = new CopyOnWriteArrayList<>();
        // The thread is started and never joined, so the returned list says nothing about when
        // loading ends.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                String query = "SELECT * FROM city";
                try {
                    DataBaseManager dbManager = DataBaseManager.instance();
                    Cursor selectCursor = dbManager.select(query);

                    cities.clear();

                    if (selectCursor.getCount() > 0) {
                        if (selectCursor.moveToFirst()) {
                            do {
                                City city;

                                String name = selectCursor.getString(selectCursor.getColumnIndex("name"));
                                String multiName = selectCursor.getString(selectCursor.getColumnIndex("name_multilingual"));
                                String id = selectCursor.getString(selectCursor.getColumnIndex("id"));
                                String countryId = selectCursor.getString(selectCursor.getColumnIndex("country_id"));
                                double lng = selectCursor.getDouble(selectCursor.getColumnIndex("longitude"));
                                double lat = selectCursor.getDouble(selectCursor.getColumnIndex("latitude"));


                                // One extra query per city; countryId is inserted into the SQL
                                // text as is. A city whose country row is missing makes getString
                                // throw, which stops the whole load.
                                Cursor countryCursor = dbManager.select("select * from country where id = " + countryId);
                                countryCursor.moveToFirst();

                                String countryName = countryCursor.getString(countryCursor.getColumnIndex("name"));

                                countryCursor.close();

                                city = new City(id, name, multiName, lng, lat, countryId, countryName);
                                cities.add(city);

                            } while (selectCursor.moveToNext());
                        }
                    }
                    selectCursor.close();
                } catch (Exception e) {
                    // Ends the load early; cities added before the error stay in the list, and
                    // callers get no signal other than this log.
                    Log.v("Exception", e.toString());
                }
            }
        });
        t.start();

        return cities;

    }


}
