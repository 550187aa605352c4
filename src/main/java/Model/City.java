/*
 * Holds one city as values fixed once in the constructor: an id, a name, a multiLanName, two
 * coordinates and its country's id and name. There are no setters, and ID and countryID have no
 * getters.
 */
package Model;

public class City {
    private String ID, name, multiLanName, countryID, countryName;
    private double longitude, latitude;

    /**
     * The longitude comes before the latitude and the country pair comes last, so callers must
     * keep the two doubles in this order.
     */
    public City(String ID, String name, String multiLanName, double longitude, double latitude, String countryID, String countryName) {
        this.ID = ID;
        this.name = name;
        this.multiLanName = multiLanName;
        this.longitude = longitude;
        this.latitude = latitude;
        this.countryID = countryID;
        this.countryName = countryName;
    }

    public String getName() {
        return name;
    }

    public String getMultiLanName() {
        return multiLanName;
    }

    public String getCountryName() {
        return countryName;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
