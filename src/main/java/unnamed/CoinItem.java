package unnamed;

/**
 * Plain holder for coin details. price, supply, volume24h and marketCap are boxed and may be null.
 */
public class CoinItem {

    public String symbol;
    public String website;
    public int id;
    public String slug;
    public String name;
    public String description;
    public String iconUrl;
    public Double price;
    public Double supply;
    public Double volume24h;
    public Double marketCap;
    public long updatedAt;
    public float changeHour;
    public float changeDay;
    public int position;

}
