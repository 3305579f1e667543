/*
 * Holds one parsed traffic sign: its index, category, number, title and description. The number
 * also serves as the source of the drawable name.
 */
package de.milemex.verkehrszeichen;

public class vzListItem {
    public String id;
    public String kategorie;
    public String beschreibung;
    private String nummer;
    private String itemTitle;

    public String getItemTitle() {
        return itemTitle;
    }

    public String getItemNummer() {
        return nummer;
    }

    public void setItemNummer(String itemNummer) {
        this.nummer = itemNummer;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    /**
     * The parameters are ordered id, category, number, title, description, which matches the order
     * of XML tags k, n, a, z in the parser.
     */
    public vzListItem(String id, String Kategorie, String Nummer,
                      String title, String Beschreibung) {
        super();
        this.itemTitle = title;
        this.id = id;
        this.kategorie = Kategorie;
        this.nummer = Nummer;
        this.beschreibung = Beschreibung;
    }

}
