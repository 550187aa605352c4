/*
 * Holds one category row: an id, a display name, a cat_abstract text and an int favourite flag.
 * Only the flag can change after construction, through setFav.
 */
package Model;

public class Category {
    private String ID, catName, cat_abstract;
    private int fav;

    public Category(String ID, String catName, String cat_abstract, int fav) {
        this.ID = ID;
        this.catName = catName;
        this.cat_abstract = cat_abstract;
        this.fav = fav;
    }

    public String getID() {
        return ID;
    }

    public String getCatName() {
        return catName;
    }

    public String getCat_abstract() {
        return cat_abstract;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }
}
