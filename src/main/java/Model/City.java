package Model;

public class City {
    private String ID, name, multiLanName, countryID, countryName;
    private double longTude, latitude;

    public City(String ID, String name, String multiLanName, double longTude, double latitude, String countryID, String countryName) {
        this.ID = ID;
        this.name = name;
        this.multiLanName = multiLanName;
        this.longTude = longTude;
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

    public double getLongTude() {
        return longTude;
    }

    public double getLatitude() {
        return latitude;
    }
}
