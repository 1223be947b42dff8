/*
 * Plain holder pairing a category key and value with an enabled flag.
 */
package unnamed;

public class NewsCategory {

    public String key;
    public String value;
    public boolean enabled;

}
