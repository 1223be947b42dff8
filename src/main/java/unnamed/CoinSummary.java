/*
 * Plain holder for one coin's price snapshot, change, rank and favorite flag.
 */
package unnamed;

public class CoinSummary {

    public String symbol;
    public long timestamp;
    public Double price;
    public long volume;
    public Double changePercent;
    public boolean isUp;
    public int rank;
    public boolean isFavorite;

}
