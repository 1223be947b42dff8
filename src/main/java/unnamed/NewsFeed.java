package unnamed;

/**
 * Plain holder pairing a news source key with its name and an enabled flag.
 */
public class NewsFeed {

    /**
     * key identifies the source; value is the name its checkbox shows.
     */
    public String key;
    public String value;
    public boolean enabled;

}
