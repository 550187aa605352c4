/*
 * Holds one text of a category as values set once at construction: ids, a description and its
 * description_abstract, a hint and a count in two forms.
 */
package Model;

public class Zekr {
    private String ID, categoryID, description, description_abstract, hint, count_text;
    private int count;

    /**
     * count_text and count arrive separately. Only the text form has a getter, so count, ID and
     * categoryID are stored here but never read back through this class.
     */
    public Zekr(String ID, String categoryID, String description, String description_abstract, String hint, String count_text, int count) {
        this.ID = ID;
        this.categoryID = categoryID;
        this.description = description;
        this.description_abstract = description_abstract;
        this.hint = hint;
        this.count_text = count_text;
        this.count = count;
    }

    public String getDescription() {
        return description;
    }

    public String getDescription_abstract() {
        return description_abstract;
    }

    public String getHint() {
        return hint;
    }

    public String getCount_text() {
        return count_text;
    }
}
