/*
 * Maps lower-cased coin symbols to icon Bitmaps through one shared instance that getInstance
 * builds on first use. Building that instance starts a background thread that decodes the bundled
 * drawable resources into a static synchronized map, then changes status from LOADING to
 * LOAD_COMPLETED. getBitmap reads the map and, on a miss, asks createCoinIcon for a generated
 * icon, a white disc with up to three characters of the symbol in black, and caches it under the
 * same key. The loader and callers write to that one map at the same time, so a generated icon
 * stored before the loader reaches its key is later replaced by the decoded resource.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.priretia.cryptowatch.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds a single static symbol-to-Bitmap map shared by every caller. Entries are only added or
 * replaced, never removed, so the map grows by one entry for each distinct lower-cased symbol that
 * misses. Preloaded images and generated icons sit side by side in that map, and nothing marks
 * which kind a value is.
 */
public class CoinLogoCache {

    // Outside access to this object
    private static CoinLogoCache instance = null;
    /**
     * Returns the single instance and builds it only on the first call. The context passed on that
     * first call is the one kept for decoding and for sizing generated icons. Contexts passed on
     * later calls are ignored. The first call also starts the loader thread and returns before
     * decoding ends, so status still reads LOADING at that point.
     */
    public static CoinLogoCache getInstance(Context context) {
        // This null check alone decides whether to build. Once instance is set the constructor
        // never runs again, which keeps the static map from being recreated and emptied.
        if (instance == null) {
            // With a null context, construction still succeeds. However, the loader thread throws
            // a NullPointerException at its first context.getResources() call, so no image is
            // decoded and status stays LOADING.
            instance = new CoinLogoCache(context);
        }
        return instance;
    }

    /**
     * Read by createCoinIcon when sizing generated icons. The loader does not read this field: it
     * captures the constructor parameter of the same name. Reassigning this public field therefore
     * changes only how later generated icons are sized, not which resources are decoded.
     */
    public Context context;
    /**
     * Static, but assigned in the constructor rather than at its declaration, so it stays null
     * until the first getInstance call. Keys are lower-cased symbols. A value can be null when
     * BitmapFactory fails to decode a resource.
     */
    private static Map<String, Bitmap> bitmapCache;
    /**
     * Set to LOADING in the constructor and to LOAD_COMPLETED by the loader thread after its last
     * put. No method in this class reads it, so it serves only to report loading progress to
     * outside code.
     */
    public String status;

    // Given a symbol, return a Bitmap for the image
    public Bitmap getBitmap(String symbol) {
        // A null symbol returns null without touching the map, because toLowerCase below would
        // throw on null. An empty string is not caught here: it misses, createCoinIcon draws a
        // plain white disc with no text, and that disc is cached under the empty key.
        if (symbol == null) {
            return null;
        }
        // Lookup ignores case only because the key is lower-cased here and every preloaded key is
        // written in lower case. For example, "BTC" becomes "btc" and finds the decoded resource.
        // The whole symbol forms the key, never the three-character cut that createCoinIcon
        // applies when drawing.
        Bitmap result = bitmapCache.get(symbol.toLowerCase());
        // Null covers three cases that all take this path: no entry yet, a key the loader has not
        // reached, and an entry whose decode returned null. In each case a generated icon is made
        // on the first request.
        if (result == null) {
            // The icon is drawn from the symbol as given, keeping its original case. The value 30
            // serves both as the text size and as the dp value for the bitmap's side. Example:
            // "Abcd" misses as "abcd", and the icon shows "Abc".
            result = createCoinIcon(symbol, 30, 30);
            // Cached under the same lower-cased key used for the lookup. The next request for
            // "ABCD", "abcd" or "AbCd" therefore returns this same Bitmap, showing the case of the
            // first request. If the loader later puts a resource under this key, the resource
            // replaces the generated icon.
            bitmapCache.put(symbol.toLowerCase(), result);
            // Each miss on a new key costs one drawing pass and one Bitmap allocation on the
            // calling thread. Later calls for that key are plain map reads.
            return result;
        }
        // Hit path: the stored Bitmap object itself is returned and is shared by every caller of
        // that key. A caller that draws into it or recycles it changes what all later callers of
        // that key receive.
        return result;
    }

    /* Private pre-load the HashMap with stored symbol/Bitmap pairs */
    private CoinLogoCache(final Context context) {
        // Kept for the life of the process, because the instance holding it is static and is never
        // cleared.
        this.context = context;
        // The map is static but created here, so building a second instance would discard all
        // cached icons. getInstance prevents that by building only once.
        // Synchronized, as the loader thread fills it while the UI thread reads and adds icons.
        bitmapCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
        // Set before the thread starts, so any reader sees LOADING from the moment the constructor
        // returns until the loader's last put has run.
        this.status = "LOADING";
        // The loader captures the constructor's final context parameter and writes into the static
        // map and into the outer instance's status field. It stores one key per put, so each icon
        // becomes visible as soon as its own put finishes, not all at once at the end.
        Runnable loader = new Runnable() {
            @Override
            public void run() {
                // Keys are written in lower case to match the lower-casing in getBitmap, since a
                // key holding an upper-case letter could never be found. The key "$pac" differs
                // from its drawable name pac because Android resource names may hold only
                // lower-case letters, digits and underscores, so a key and its resource name need
                // not match.
                bitmapCache.put("$pac",  BitmapFactory.decodeResource(context.getResources(), R.drawable.pac));
                // Every line follows the same pattern: fetch the app resources, decode the
                // drawable with default options, and store the result under a literal key.
                // Decoding here rather than in getInstance is what keeps construction quick.
                bitmapCache.put("abt",  BitmapFactory.decodeResource(context.getResources(), R.drawable.abt));
                bitmapCache.put("act",  BitmapFactory.decodeResource(context.getResources(), R.drawable.act));
                bitmapCache.put("actn",  BitmapFactory.decodeResource(context.getResources(), R.drawable.actn));
                bitmapCache.put("ada",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ada));
                bitmapCache.put("adx",  BitmapFactory.decodeResource(context.getResources(), R.drawable.adx));
                bitmapCache.put("ae",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ae));
                bitmapCache.put("aeon",  BitmapFactory.decodeResource(context.getResources(), R.drawable.aeon));
                bitmapCache.put("agi",  BitmapFactory.decodeResource(context.getResources(), R.drawable.agi));
                bitmapCache.put("agrs",  BitmapFactory.decodeResource(context.getResources(), R.drawable.agrs));
                bitmapCache.put("aion",  BitmapFactory.decodeResource(context.getResources(), R.drawable.aion));
                bitmapCache.put("amb",  BitmapFactory.decodeResource(context.getResources(), R.drawable.amb));
                bitmapCache.put("amp",  BitmapFactory.decodeResource(context.getResources(), R.drawable.amp));
                bitmapCache.put("ant",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ant));
                bitmapCache.put("apex",  BitmapFactory.decodeResource(context.getResources(), R.drawable.apex));
                bitmapCache.put("appc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.appc));
                bitmapCache.put("ardr",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ardr));
                bitmapCache.put("arg",  BitmapFactory.decodeResource(context.getResources(), R.drawable.arg));
                bitmapCache.put("ark",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ark));
                bitmapCache.put("arn",  BitmapFactory.decodeResource(context.getResources(), R.drawable.arn));
                bitmapCache.put("ary",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ary));
                bitmapCache.put("ast",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ast));
                bitmapCache.put("atm",  BitmapFactory.decodeResource(context.getResources(), R.drawable.atm));
                bitmapCache.put("auto",  BitmapFactory.decodeResource(context.getResources(), R.drawable.auto));
                bitmapCache.put("bat",  BitmapFactory.decodeResource(context.getResources(), R.drawable.bat));
                bitmapCache.put("bay",  BitmapFactory.decodeResource(context.getResources(), R.drawable.bay));
                bitmapCache.put("bcbc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.bcbc));
                bitmapCache.put("bcc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.bcc));
                bitmapCache.put("bcd",  BitmapFactory.decodeResource(context.getResources(), R.drawable.bcd));
                // If getBitmap stored a generated icon under a key such as "bch" before the loader
                // reached it, this put overwrites that icon. Callers that fetched earlier keep the
                // generated Bitmap, while later callers get the decoded one.
                bitmapCache.put("bch",  BitmapFactory.decodeResource(context.getResources(), R.drawable.bch));
                bitmapCache.put("bcn",  BitmapFactory.decodeResource(context.getResources(), R.drawable.bcn));
                bitmapCache.put("bco",  BitmapFactory.decodeResource(context.getResources(), R.drawable.bco));
                bitmapCache.put("bcpt",  BitmapFactory.decodeResource(context.getResources(), R.drawable.bcpt));
                bitmapCache.put("bdl",  BitmapFactory.decodeResource(context.getResources(), R.drawable.bdl));
                bitmapCache.put("bela",  BitmapFactory.decodeResource(context.getResources(), R.drawable.bela));
                bitmapCache.put("bix",  BitmapFactory.decodeResource(context.getResources(), R.drawable.bix));
                bitmapCache.put("blcn",  BitmapFactory.decodeResource(context.getResources(), R.drawable.blcn));
                bitmapCache.put("blk",  BitmapFactory.decodeResource(context.getResources(), R.drawable.blk));
                bitmapCache.put("block",  BitmapFactory.decodeResource(context.getResources(), R.drawable.block));
                bitmapCache.put("blz",  BitmapFactory.decodeResource(context.getResources(), R.drawable.blz));
                bitmapCache.put("bnb",  BitmapFactory.decodeResource(context.getResources(), R.drawable.bnb));
                bitmapCache.put("bnt",  BitmapFactory.decodeResource(context.getResources(), R.drawable.bnt));
                bitmapCache.put("bnty",  BitmapFactory.decodeResource(context.getResources(), R.drawable.bnty));
                bitmapCache.put("booty",  BitmapFactory.decodeResource(context.getResources(), R.drawable.booty));
                bitmapCache.put("bos",  BitmapFactory.decodeResource(context.getResources(), R.drawable.bos));
                bitmapCache.put("bpt",  BitmapFactory.decodeResource(context.getResources(), R.drawable.bpt));
                bitmapCache.put("bq",  BitmapFactory.decodeResource(context.getResources(), R.drawable.bq));
                bitmapCache.put("brd",  BitmapFactory.decodeResource(context.getResources(), R.drawable.brd));
                bitmapCache.put("bsd",  BitmapFactory.decodeResource(context.getResources(), R.drawable.bsd));
                bitmapCache.put("btc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.btc));
                bitmapCache.put("btcd",  BitmapFactory.decodeResource(context.getResources(), R.drawable.btcd));
                bitmapCache.put("btch",  BitmapFactory.decodeResource(context.getResources(), R.drawable.btch));
                bitmapCache.put("btcp",  BitmapFactory.decodeResource(context.getResources(), R.drawable.btcp));
                bitmapCache.put("btcz",  BitmapFactory.decodeResource(context.getResources(), R.drawable.btcz));
                bitmapCache.put("btdx",  BitmapFactory.decodeResource(context.getResources(), R.drawable.btdx));
                bitmapCache.put("btg",  BitmapFactory.decodeResource(context.getResources(), R.drawable.btg));
                bitmapCache.put("btm",  BitmapFactory.decodeResource(context.getResources(), R.drawable.btm));
                bitmapCache.put("bts",  BitmapFactory.decodeResource(context.getResources(), R.drawable.bts));
                bitmapCache.put("btx",  BitmapFactory.decodeResource(context.getResources(), R.drawable.btx));
                bitmapCache.put("burst",  BitmapFactory.decodeResource(context.getResources(), R.drawable.burst));
                bitmapCache.put("call",  BitmapFactory.decodeResource(context.getResources(), R.drawable.call));
                // Keys shorter than three characters, like "cc", are matched whole. The
                // three-character cut only shapes the text of generated icons, so it never affects
                // which preloaded key a lookup finds.
                bitmapCache.put("cc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.cc));
                bitmapCache.put("cdn",  BitmapFactory.decodeResource(context.getResources(), R.drawable.cdn));
                bitmapCache.put("cdt",  BitmapFactory.decodeResource(context.getResources(), R.drawable.cdt));
                bitmapCache.put("cenz",  BitmapFactory.decodeResource(context.getResources(), R.drawable.cenz));
                bitmapCache.put("chat",  BitmapFactory.decodeResource(context.getResources(), R.drawable.chat));
                bitmapCache.put("chips",  BitmapFactory.decodeResource(context.getResources(), R.drawable.chips));
                bitmapCache.put("cix",  BitmapFactory.decodeResource(context.getResources(), R.drawable.cix));
                bitmapCache.put("clam",  BitmapFactory.decodeResource(context.getResources(), R.drawable.clam));
                bitmapCache.put("cloak",  BitmapFactory.decodeResource(context.getResources(), R.drawable.cloak));
                bitmapCache.put("cmm",  BitmapFactory.decodeResource(context.getResources(), R.drawable.cmm));
                bitmapCache.put("cmt",  BitmapFactory.decodeResource(context.getResources(), R.drawable.cmt));
                bitmapCache.put("cnd",  BitmapFactory.decodeResource(context.getResources(), R.drawable.cnd));
                bitmapCache.put("cnx",  BitmapFactory.decodeResource(context.getResources(), R.drawable.cnx));
                bitmapCache.put("cny",  BitmapFactory.decodeResource(context.getResources(), R.drawable.cny));
                bitmapCache.put("cob",  BitmapFactory.decodeResource(context.getResources(), R.drawable.cob));
                bitmapCache.put("colx",  BitmapFactory.decodeResource(context.getResources(), R.drawable.colx));
                bitmapCache.put("coqui",  BitmapFactory.decodeResource(context.getResources(), R.drawable.coqui));
                bitmapCache.put("cred",  BitmapFactory.decodeResource(context.getResources(), R.drawable.cred));
                bitmapCache.put("crpt",  BitmapFactory.decodeResource(context.getResources(), R.drawable.crpt));
                bitmapCache.put("crw",  BitmapFactory.decodeResource(context.getResources(), R.drawable.crw));
                bitmapCache.put("cs",  BitmapFactory.decodeResource(context.getResources(), R.drawable.cs));
                bitmapCache.put("ctr",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ctr));
                bitmapCache.put("ctxc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ctxc));
                bitmapCache.put("cvc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.cvc));
                bitmapCache.put("dash",  BitmapFactory.decodeResource(context.getResources(), R.drawable.dash));
                bitmapCache.put("dat",  BitmapFactory.decodeResource(context.getResources(), R.drawable.dat));
                bitmapCache.put("data",  BitmapFactory.decodeResource(context.getResources(), R.drawable.data));
                bitmapCache.put("dbc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.dbc));
                bitmapCache.put("dcn",  BitmapFactory.decodeResource(context.getResources(), R.drawable.dcn));
                bitmapCache.put("dcr",  BitmapFactory.decodeResource(context.getResources(), R.drawable.dcr));
                bitmapCache.put("deez",  BitmapFactory.decodeResource(context.getResources(), R.drawable.deez));
                bitmapCache.put("dent",  BitmapFactory.decodeResource(context.getResources(), R.drawable.dent));
                bitmapCache.put("dew",  BitmapFactory.decodeResource(context.getResources(), R.drawable.dew));
                bitmapCache.put("dgb",  BitmapFactory.decodeResource(context.getResources(), R.drawable.dgb));
                bitmapCache.put("dgd",  BitmapFactory.decodeResource(context.getResources(), R.drawable.dgd));
                bitmapCache.put("dlt",  BitmapFactory.decodeResource(context.getResources(), R.drawable.dlt));
                bitmapCache.put("dnr",  BitmapFactory.decodeResource(context.getResources(), R.drawable.dnr));
                bitmapCache.put("dnt",  BitmapFactory.decodeResource(context.getResources(), R.drawable.dnt));
                bitmapCache.put("dock",  BitmapFactory.decodeResource(context.getResources(), R.drawable.dock));
                bitmapCache.put("doge",  BitmapFactory.decodeResource(context.getResources(), R.drawable.doge));
                bitmapCache.put("drgn",  BitmapFactory.decodeResource(context.getResources(), R.drawable.drgn));
                bitmapCache.put("drop",  BitmapFactory.decodeResource(context.getResources(), R.drawable.drop));
                bitmapCache.put("dta",  BitmapFactory.decodeResource(context.getResources(), R.drawable.dta));
                bitmapCache.put("dth",  BitmapFactory.decodeResource(context.getResources(), R.drawable.dth));
                bitmapCache.put("dtr",  BitmapFactory.decodeResource(context.getResources(), R.drawable.dtr));
                bitmapCache.put("ebst",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ebst));
                bitmapCache.put("eca",  BitmapFactory.decodeResource(context.getResources(), R.drawable.eca));
                bitmapCache.put("edg",  BitmapFactory.decodeResource(context.getResources(), R.drawable.edg));
                bitmapCache.put("edo",  BitmapFactory.decodeResource(context.getResources(), R.drawable.edo));
                bitmapCache.put("edoge",  BitmapFactory.decodeResource(context.getResources(), R.drawable.edoge));
                bitmapCache.put("ela",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ela));
                bitmapCache.put("elf",  BitmapFactory.decodeResource(context.getResources(), R.drawable.elf));
                bitmapCache.put("elix",  BitmapFactory.decodeResource(context.getResources(), R.drawable.elix));
                bitmapCache.put("ella",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ella));
                bitmapCache.put("emc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.emc));
                // Digits pass through toLowerCase unchanged, so a request for "EMC2" still reaches
                // the key "emc2". Its drawable name already fits resource naming, so key and name
                // are the same here.
                bitmapCache.put("emc2",  BitmapFactory.decodeResource(context.getResources(), R.drawable.emc2));
                bitmapCache.put("eng",  BitmapFactory.decodeResource(context.getResources(), R.drawable.eng));
                bitmapCache.put("enj",  BitmapFactory.decodeResource(context.getResources(), R.drawable.enj));
                bitmapCache.put("entrp",  BitmapFactory.decodeResource(context.getResources(), R.drawable.entrp));
                bitmapCache.put("eos",  BitmapFactory.decodeResource(context.getResources(), R.drawable.eos));
                bitmapCache.put("eqli",  BitmapFactory.decodeResource(context.getResources(), R.drawable.eqli));
                bitmapCache.put("equa",  BitmapFactory.decodeResource(context.getResources(), R.drawable.equa));
                bitmapCache.put("etc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.etc));
                // BitmapFactory.decodeResource returns null when an image cannot be decoded. That
                // null is stored as the value, which the underlying HashMap accepts. getBitmap
                // then treats the key as a miss and replaces the null with a generated icon on
                // first request.
                bitmapCache.put("eth",  BitmapFactory.decodeResource(context.getResources(), R.drawable.eth));
                bitmapCache.put("ethos",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ethos));
                bitmapCache.put("etn",  BitmapFactory.decodeResource(context.getResources(), R.drawable.etn));
                bitmapCache.put("etp",  BitmapFactory.decodeResource(context.getResources(), R.drawable.etp));
                bitmapCache.put("eur",  BitmapFactory.decodeResource(context.getResources(), R.drawable.eur));
                bitmapCache.put("evx",  BitmapFactory.decodeResource(context.getResources(), R.drawable.evx));
                bitmapCache.put("exmo",  BitmapFactory.decodeResource(context.getResources(), R.drawable.exmo));
                bitmapCache.put("exp",  BitmapFactory.decodeResource(context.getResources(), R.drawable.exp));
                bitmapCache.put("fair",  BitmapFactory.decodeResource(context.getResources(), R.drawable.fair));
                bitmapCache.put("fct",  BitmapFactory.decodeResource(context.getResources(), R.drawable.fct));
                bitmapCache.put("fil",  BitmapFactory.decodeResource(context.getResources(), R.drawable.fil));
                bitmapCache.put("fjc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.fjc));
                bitmapCache.put("fldc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.fldc));
                bitmapCache.put("flo",  BitmapFactory.decodeResource(context.getResources(), R.drawable.flo));
                bitmapCache.put("fsn",  BitmapFactory.decodeResource(context.getResources(), R.drawable.fsn));
                bitmapCache.put("ftc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ftc));
                bitmapCache.put("fuel",  BitmapFactory.decodeResource(context.getResources(), R.drawable.fuel));
                bitmapCache.put("fun",  BitmapFactory.decodeResource(context.getResources(), R.drawable.fun));
                bitmapCache.put("game",  BitmapFactory.decodeResource(context.getResources(), R.drawable.game));
                bitmapCache.put("gas",  BitmapFactory.decodeResource(context.getResources(), R.drawable.gas));
                bitmapCache.put("gbp",  BitmapFactory.decodeResource(context.getResources(), R.drawable.gbp));
                bitmapCache.put("gbx",  BitmapFactory.decodeResource(context.getResources(), R.drawable.gbx));
                bitmapCache.put("gbyte",  BitmapFactory.decodeResource(context.getResources(), R.drawable.gbyte));
                bitmapCache.put("glxt",  BitmapFactory.decodeResource(context.getResources(), R.drawable.glxt));
                bitmapCache.put("gmr",  BitmapFactory.decodeResource(context.getResources(), R.drawable.gmr));
                bitmapCache.put("gno",  BitmapFactory.decodeResource(context.getResources(), R.drawable.gno));
                bitmapCache.put("gnt",  BitmapFactory.decodeResource(context.getResources(), R.drawable.gnt));
                bitmapCache.put("grc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.grc));
                bitmapCache.put("grs",  BitmapFactory.decodeResource(context.getResources(), R.drawable.grs));
                bitmapCache.put("gsc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.gsc));
                bitmapCache.put("gto",  BitmapFactory.decodeResource(context.getResources(), R.drawable.gto));
                bitmapCache.put("gup",  BitmapFactory.decodeResource(context.getResources(), R.drawable.gup));
                bitmapCache.put("gusd",  BitmapFactory.decodeResource(context.getResources(), R.drawable.gusd));
                bitmapCache.put("gvt",  BitmapFactory.decodeResource(context.getResources(), R.drawable.gvt));
                bitmapCache.put("gxs",  BitmapFactory.decodeResource(context.getResources(), R.drawable.gxs));
                bitmapCache.put("gzr",  BitmapFactory.decodeResource(context.getResources(), R.drawable.gzr));
                bitmapCache.put("hight",  BitmapFactory.decodeResource(context.getResources(), R.drawable.hight));
                bitmapCache.put("hodl",  BitmapFactory.decodeResource(context.getResources(), R.drawable.hodl));
                bitmapCache.put("hpb",  BitmapFactory.decodeResource(context.getResources(), R.drawable.hpb));
                bitmapCache.put("hsr",  BitmapFactory.decodeResource(context.getResources(), R.drawable.hsr));
                bitmapCache.put("ht",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ht));
                bitmapCache.put("html",  BitmapFactory.decodeResource(context.getResources(), R.drawable.html));
                bitmapCache.put("huc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.huc));
                bitmapCache.put("hush",  BitmapFactory.decodeResource(context.getResources(), R.drawable.hush));
                bitmapCache.put("icn",  BitmapFactory.decodeResource(context.getResources(), R.drawable.icn));
                bitmapCache.put("icx",  BitmapFactory.decodeResource(context.getResources(), R.drawable.icx));
                bitmapCache.put("ignis",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ignis));
                bitmapCache.put("ink",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ink));
                bitmapCache.put("ins",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ins));
                bitmapCache.put("ion",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ion));
                bitmapCache.put("iop",  BitmapFactory.decodeResource(context.getResources(), R.drawable.iop));
                bitmapCache.put("iost",  BitmapFactory.decodeResource(context.getResources(), R.drawable.iost));
                bitmapCache.put("iotx",  BitmapFactory.decodeResource(context.getResources(), R.drawable.iotx));
                bitmapCache.put("itc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.itc));
                bitmapCache.put("jnt",  BitmapFactory.decodeResource(context.getResources(), R.drawable.jnt));
                bitmapCache.put("jpy",  BitmapFactory.decodeResource(context.getResources(), R.drawable.jpy));
                bitmapCache.put("kcs",  BitmapFactory.decodeResource(context.getResources(), R.drawable.kcs));
                bitmapCache.put("kin",  BitmapFactory.decodeResource(context.getResources(), R.drawable.kin));
                bitmapCache.put("kmd",  BitmapFactory.decodeResource(context.getResources(), R.drawable.kmd));
                bitmapCache.put("knc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.knc));
                bitmapCache.put("krb",  BitmapFactory.decodeResource(context.getResources(), R.drawable.krb));
                bitmapCache.put("lbc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.lbc));
                bitmapCache.put("lend",  BitmapFactory.decodeResource(context.getResources(), R.drawable.lend));
                bitmapCache.put("link",  BitmapFactory.decodeResource(context.getResources(), R.drawable.link));
                bitmapCache.put("lkk",  BitmapFactory.decodeResource(context.getResources(), R.drawable.lkk));
                bitmapCache.put("loom",  BitmapFactory.decodeResource(context.getResources(), R.drawable.loom));
                bitmapCache.put("lrc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.lrc));
                bitmapCache.put("lsk",  BitmapFactory.decodeResource(context.getResources(), R.drawable.lsk));
                // Entries go in in roughly alphabetical order of key, so symbols near the start
                // become available first. A request made right after getInstance for a symbol near
                // the end, such as "zrx", is the most likely to receive a generated icon first.
                bitmapCache.put("ltc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ltc));
                bitmapCache.put("lun",  BitmapFactory.decodeResource(context.getResources(), R.drawable.lun));
                bitmapCache.put("maid",  BitmapFactory.decodeResource(context.getResources(), R.drawable.maid));
                bitmapCache.put("mana",  BitmapFactory.decodeResource(context.getResources(), R.drawable.mana));
                bitmapCache.put("mcap",  BitmapFactory.decodeResource(context.getResources(), R.drawable.mcap));
                bitmapCache.put("mco",  BitmapFactory.decodeResource(context.getResources(), R.drawable.mco));
                bitmapCache.put("mda",  BitmapFactory.decodeResource(context.getResources(), R.drawable.mda));
                bitmapCache.put("mds",  BitmapFactory.decodeResource(context.getResources(), R.drawable.mds));
                bitmapCache.put("med",  BitmapFactory.decodeResource(context.getResources(), R.drawable.med));
                bitmapCache.put("miota",  BitmapFactory.decodeResource(context.getResources(), R.drawable.miota));
                bitmapCache.put("mith",  BitmapFactory.decodeResource(context.getResources(), R.drawable.mith));
                bitmapCache.put("mkr",  BitmapFactory.decodeResource(context.getResources(), R.drawable.mkr));
                bitmapCache.put("mln",  BitmapFactory.decodeResource(context.getResources(), R.drawable.mln));
                bitmapCache.put("mnx",  BitmapFactory.decodeResource(context.getResources(), R.drawable.mnx));
                bitmapCache.put("mnz",  BitmapFactory.decodeResource(context.getResources(), R.drawable.mnz));
                bitmapCache.put("moac",  BitmapFactory.decodeResource(context.getResources(), R.drawable.moac));
                bitmapCache.put("mod",  BitmapFactory.decodeResource(context.getResources(), R.drawable.mod));
                bitmapCache.put("mona",  BitmapFactory.decodeResource(context.getResources(), R.drawable.mona));
                bitmapCache.put("msr",  BitmapFactory.decodeResource(context.getResources(), R.drawable.msr));
                bitmapCache.put("mth",  BitmapFactory.decodeResource(context.getResources(), R.drawable.mth));
                bitmapCache.put("mtl",  BitmapFactory.decodeResource(context.getResources(), R.drawable.mtl));
                bitmapCache.put("music",  BitmapFactory.decodeResource(context.getResources(), R.drawable.music));
                bitmapCache.put("mzc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.mzc));
                bitmapCache.put("nano",  BitmapFactory.decodeResource(context.getResources(), R.drawable.nano));
                bitmapCache.put("nas",  BitmapFactory.decodeResource(context.getResources(), R.drawable.nas));
                bitmapCache.put("nav",  BitmapFactory.decodeResource(context.getResources(), R.drawable.nav));
                bitmapCache.put("ncash",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ncash));
                bitmapCache.put("ndz",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ndz));
                bitmapCache.put("nebl",  BitmapFactory.decodeResource(context.getResources(), R.drawable.nebl));
                bitmapCache.put("neo",  BitmapFactory.decodeResource(context.getResources(), R.drawable.neo));
                bitmapCache.put("neos",  BitmapFactory.decodeResource(context.getResources(), R.drawable.neos));
                bitmapCache.put("neu",  BitmapFactory.decodeResource(context.getResources(), R.drawable.neu));
                bitmapCache.put("nexo",  BitmapFactory.decodeResource(context.getResources(), R.drawable.nexo));
                bitmapCache.put("ngc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ngc));
                bitmapCache.put("nio",  BitmapFactory.decodeResource(context.getResources(), R.drawable.nio));
                bitmapCache.put("nlc2",  BitmapFactory.decodeResource(context.getResources(), R.drawable.nlc2));
                bitmapCache.put("nlg",  BitmapFactory.decodeResource(context.getResources(), R.drawable.nlg));
                bitmapCache.put("nmc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.nmc));
                bitmapCache.put("npxs",  BitmapFactory.decodeResource(context.getResources(), R.drawable.npxs));
                bitmapCache.put("nuls",  BitmapFactory.decodeResource(context.getResources(), R.drawable.nuls));
                bitmapCache.put("nxs",  BitmapFactory.decodeResource(context.getResources(), R.drawable.nxs));
                bitmapCache.put("nxt",  BitmapFactory.decodeResource(context.getResources(), R.drawable.nxt));
                bitmapCache.put("oax",  BitmapFactory.decodeResource(context.getResources(), R.drawable.oax));
                bitmapCache.put("ok",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ok));
                bitmapCache.put("omg",  BitmapFactory.decodeResource(context.getResources(), R.drawable.omg));
                bitmapCache.put("omni",  BitmapFactory.decodeResource(context.getResources(), R.drawable.omni));
                bitmapCache.put("ong",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ong));
                bitmapCache.put("ont",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ont));
                bitmapCache.put("oot",  BitmapFactory.decodeResource(context.getResources(), R.drawable.oot));
                bitmapCache.put("ost",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ost));
                bitmapCache.put("ox",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ox));
                bitmapCache.put("part",  BitmapFactory.decodeResource(context.getResources(), R.drawable.part));
                bitmapCache.put("pasc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.pasc));
                bitmapCache.put("pasl",  BitmapFactory.decodeResource(context.getResources(), R.drawable.pasl));
                bitmapCache.put("pay",  BitmapFactory.decodeResource(context.getResources(), R.drawable.pay));
                bitmapCache.put("payx",  BitmapFactory.decodeResource(context.getResources(), R.drawable.payx));
                bitmapCache.put("pgt",  BitmapFactory.decodeResource(context.getResources(), R.drawable.pgt));
                bitmapCache.put("pink",  BitmapFactory.decodeResource(context.getResources(), R.drawable.pink));
                bitmapCache.put("pirl",  BitmapFactory.decodeResource(context.getResources(), R.drawable.pirl));
                bitmapCache.put("pivx",  BitmapFactory.decodeResource(context.getResources(), R.drawable.pivx));
                bitmapCache.put("plr",  BitmapFactory.decodeResource(context.getResources(), R.drawable.plr));
                bitmapCache.put("poa",  BitmapFactory.decodeResource(context.getResources(), R.drawable.poa));
                bitmapCache.put("poe",  BitmapFactory.decodeResource(context.getResources(), R.drawable.poe));
                bitmapCache.put("polis",  BitmapFactory.decodeResource(context.getResources(), R.drawable.polis));
                bitmapCache.put("poly",  BitmapFactory.decodeResource(context.getResources(), R.drawable.poly));
                bitmapCache.put("pot",  BitmapFactory.decodeResource(context.getResources(), R.drawable.pot));
                bitmapCache.put("powr",  BitmapFactory.decodeResource(context.getResources(), R.drawable.powr));
                bitmapCache.put("ppc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ppc));
                bitmapCache.put("ppp",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ppp));
                bitmapCache.put("ppt",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ppt));
                bitmapCache.put("prl",  BitmapFactory.decodeResource(context.getResources(), R.drawable.prl));
                bitmapCache.put("pura",  BitmapFactory.decodeResource(context.getResources(), R.drawable.pura));
                bitmapCache.put("qash",  BitmapFactory.decodeResource(context.getResources(), R.drawable.qash));
                bitmapCache.put("qiwi",  BitmapFactory.decodeResource(context.getResources(), R.drawable.qiwi));
                bitmapCache.put("qlc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.qlc));
                bitmapCache.put("qrl",  BitmapFactory.decodeResource(context.getResources(), R.drawable.qrl));
                bitmapCache.put("qsp",  BitmapFactory.decodeResource(context.getResources(), R.drawable.qsp));
                bitmapCache.put("qtum",  BitmapFactory.decodeResource(context.getResources(), R.drawable.qtum));
                // A one-letter key, matched only by the symbol "r" or "R" in full. Longer symbols
                // that begin with r do not match it, because lookup compares whole keys.
                // R.drawable.r is the drawable named r in the app's resource class and is tied to
                // this key only by this line.
                bitmapCache.put("r",  BitmapFactory.decodeResource(context.getResources(), R.drawable.r));
                bitmapCache.put("rads",  BitmapFactory.decodeResource(context.getResources(), R.drawable.rads));
                bitmapCache.put("rap",  BitmapFactory.decodeResource(context.getResources(), R.drawable.rap));
                bitmapCache.put("rcn",  BitmapFactory.decodeResource(context.getResources(), R.drawable.rcn));
                bitmapCache.put("rdd",  BitmapFactory.decodeResource(context.getResources(), R.drawable.rdd));
                bitmapCache.put("rdn",  BitmapFactory.decodeResource(context.getResources(), R.drawable.rdn));
                bitmapCache.put("rep",  BitmapFactory.decodeResource(context.getResources(), R.drawable.rep));
                bitmapCache.put("req",  BitmapFactory.decodeResource(context.getResources(), R.drawable.req));
                bitmapCache.put("rhoc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.rhoc));
                bitmapCache.put("ric",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ric));
                bitmapCache.put("rise",  BitmapFactory.decodeResource(context.getResources(), R.drawable.rise));
                bitmapCache.put("rlc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.rlc));
                bitmapCache.put("rpx",  BitmapFactory.decodeResource(context.getResources(), R.drawable.rpx));
                bitmapCache.put("rub",  BitmapFactory.decodeResource(context.getResources(), R.drawable.rub));
                bitmapCache.put("rvn",  BitmapFactory.decodeResource(context.getResources(), R.drawable.rvn));
                bitmapCache.put("ryo",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ryo));
                bitmapCache.put("safe",  BitmapFactory.decodeResource(context.getResources(), R.drawable.safe));
                bitmapCache.put("salt",  BitmapFactory.decodeResource(context.getResources(), R.drawable.salt));
                bitmapCache.put("san",  BitmapFactory.decodeResource(context.getResources(), R.drawable.san));
                bitmapCache.put("sbd",  BitmapFactory.decodeResource(context.getResources(), R.drawable.sbd));
                bitmapCache.put("sc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.sc));
                bitmapCache.put("shift",  BitmapFactory.decodeResource(context.getResources(), R.drawable.shift));
                bitmapCache.put("sib",  BitmapFactory.decodeResource(context.getResources(), R.drawable.sib));
                bitmapCache.put("sky",  BitmapFactory.decodeResource(context.getResources(), R.drawable.sky));
                bitmapCache.put("slr",  BitmapFactory.decodeResource(context.getResources(), R.drawable.slr));
                bitmapCache.put("sls",  BitmapFactory.decodeResource(context.getResources(), R.drawable.sls));
                bitmapCache.put("smart",  BitmapFactory.decodeResource(context.getResources(), R.drawable.smart));
                bitmapCache.put("sngls",  BitmapFactory.decodeResource(context.getResources(), R.drawable.sngls));
                bitmapCache.put("snm",  BitmapFactory.decodeResource(context.getResources(), R.drawable.snm));
                bitmapCache.put("snt",  BitmapFactory.decodeResource(context.getResources(), R.drawable.snt));
                bitmapCache.put("soc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.soc));
                bitmapCache.put("spank",  BitmapFactory.decodeResource(context.getResources(), R.drawable.spank));
                bitmapCache.put("sphtx",  BitmapFactory.decodeResource(context.getResources(), R.drawable.sphtx));
                bitmapCache.put("srn",  BitmapFactory.decodeResource(context.getResources(), R.drawable.srn));
                bitmapCache.put("stak",  BitmapFactory.decodeResource(context.getResources(), R.drawable.stak));
                bitmapCache.put("start",  BitmapFactory.decodeResource(context.getResources(), R.drawable.start));
                bitmapCache.put("steem",  BitmapFactory.decodeResource(context.getResources(), R.drawable.steem));
                bitmapCache.put("storj",  BitmapFactory.decodeResource(context.getResources(), R.drawable.storj));
                bitmapCache.put("storm",  BitmapFactory.decodeResource(context.getResources(), R.drawable.storm));
                bitmapCache.put("stq",  BitmapFactory.decodeResource(context.getResources(), R.drawable.stq));
                bitmapCache.put("strat",  BitmapFactory.decodeResource(context.getResources(), R.drawable.strat));
                bitmapCache.put("sub",  BitmapFactory.decodeResource(context.getResources(), R.drawable.sub));
                bitmapCache.put("sumo",  BitmapFactory.decodeResource(context.getResources(), R.drawable.sumo));
                bitmapCache.put("sys",  BitmapFactory.decodeResource(context.getResources(), R.drawable.sys));
                bitmapCache.put("taas",  BitmapFactory.decodeResource(context.getResources(), R.drawable.taas));
                bitmapCache.put("tau",  BitmapFactory.decodeResource(context.getResources(), R.drawable.tau));
                bitmapCache.put("tel",  BitmapFactory.decodeResource(context.getResources(), R.drawable.tel));
                bitmapCache.put("ten",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ten));
                bitmapCache.put("tern",  BitmapFactory.decodeResource(context.getResources(), R.drawable.tern));
                bitmapCache.put("tghc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.tghc));
                bitmapCache.put("theta",  BitmapFactory.decodeResource(context.getResources(), R.drawable.theta));
                bitmapCache.put("tix",  BitmapFactory.decodeResource(context.getResources(), R.drawable.tix));
                bitmapCache.put("tkn",  BitmapFactory.decodeResource(context.getResources(), R.drawable.tkn));
                bitmapCache.put("tnb",  BitmapFactory.decodeResource(context.getResources(), R.drawable.tnb));
                bitmapCache.put("tnc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.tnc));
                bitmapCache.put("tnt",  BitmapFactory.decodeResource(context.getResources(), R.drawable.tnt));
                bitmapCache.put("tpay",  BitmapFactory.decodeResource(context.getResources(), R.drawable.tpay));
                bitmapCache.put("trig",  BitmapFactory.decodeResource(context.getResources(), R.drawable.trig));
                bitmapCache.put("trtl",  BitmapFactory.decodeResource(context.getResources(), R.drawable.trtl));
                bitmapCache.put("trx",  BitmapFactory.decodeResource(context.getResources(), R.drawable.trx));
                bitmapCache.put("tusd",  BitmapFactory.decodeResource(context.getResources(), R.drawable.tusd));
                bitmapCache.put("tzc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.tzc));
                bitmapCache.put("ubq",  BitmapFactory.decodeResource(context.getResources(), R.drawable.ubq));
                bitmapCache.put("unity",  BitmapFactory.decodeResource(context.getResources(), R.drawable.unity));
                bitmapCache.put("usd",  BitmapFactory.decodeResource(context.getResources(), R.drawable.usd));
                bitmapCache.put("usdt",  BitmapFactory.decodeResource(context.getResources(), R.drawable.usdt));
                bitmapCache.put("utk",  BitmapFactory.decodeResource(context.getResources(), R.drawable.utk));
                bitmapCache.put("veri",  BitmapFactory.decodeResource(context.getResources(), R.drawable.veri));
                bitmapCache.put("vet",  BitmapFactory.decodeResource(context.getResources(), R.drawable.vet));
                bitmapCache.put("via",  BitmapFactory.decodeResource(context.getResources(), R.drawable.via));
                bitmapCache.put("vib",  BitmapFactory.decodeResource(context.getResources(), R.drawable.vib));
                bitmapCache.put("vibe",  BitmapFactory.decodeResource(context.getResources(), R.drawable.vibe));
                bitmapCache.put("vivo",  BitmapFactory.decodeResource(context.getResources(), R.drawable.vivo));
                bitmapCache.put("vrc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.vrc));
                bitmapCache.put("vrsc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.vrsc));
                bitmapCache.put("vtc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.vtc));
                bitmapCache.put("wabi",  BitmapFactory.decodeResource(context.getResources(), R.drawable.wabi));
                bitmapCache.put("wan",  BitmapFactory.decodeResource(context.getResources(), R.drawable.wan));
                bitmapCache.put("waves",  BitmapFactory.decodeResource(context.getResources(), R.drawable.waves));
                bitmapCache.put("wax",  BitmapFactory.decodeResource(context.getResources(), R.drawable.wax));
                bitmapCache.put("wgr",  BitmapFactory.decodeResource(context.getResources(), R.drawable.wgr));
                bitmapCache.put("wicc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.wicc));
                bitmapCache.put("wings",  BitmapFactory.decodeResource(context.getResources(), R.drawable.wings));
                bitmapCache.put("wpr",  BitmapFactory.decodeResource(context.getResources(), R.drawable.wpr));
                bitmapCache.put("wtc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.wtc));
                bitmapCache.put("x",  BitmapFactory.decodeResource(context.getResources(), R.drawable.x));
                bitmapCache.put("xas",  BitmapFactory.decodeResource(context.getResources(), R.drawable.xas));
                bitmapCache.put("xbc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.xbc));
                bitmapCache.put("xby",  BitmapFactory.decodeResource(context.getResources(), R.drawable.xby));
                bitmapCache.put("xcp",  BitmapFactory.decodeResource(context.getResources(), R.drawable.xcp));
                bitmapCache.put("xdn",  BitmapFactory.decodeResource(context.getResources(), R.drawable.xdn));
                bitmapCache.put("xem",  BitmapFactory.decodeResource(context.getResources(), R.drawable.xem));
                bitmapCache.put("xin",  BitmapFactory.decodeResource(context.getResources(), R.drawable.xin));
                bitmapCache.put("xlm",  BitmapFactory.decodeResource(context.getResources(), R.drawable.xlm));
                bitmapCache.put("xmcc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.xmcc));
                bitmapCache.put("xmg",  BitmapFactory.decodeResource(context.getResources(), R.drawable.xmg));
                bitmapCache.put("xmo",  BitmapFactory.decodeResource(context.getResources(), R.drawable.xmo));
                bitmapCache.put("xmr",  BitmapFactory.decodeResource(context.getResources(), R.drawable.xmr));
                bitmapCache.put("xmy",  BitmapFactory.decodeResource(context.getResources(), R.drawable.xmy));
                bitmapCache.put("xp",  BitmapFactory.decodeResource(context.getResources(), R.drawable.xp));
                bitmapCache.put("xpa",  BitmapFactory.decodeResource(context.getResources(), R.drawable.xpa));
                bitmapCache.put("xpm",  BitmapFactory.decodeResource(context.getResources(), R.drawable.xpm));
                bitmapCache.put("xrp",  BitmapFactory.decodeResource(context.getResources(), R.drawable.xrp));
                bitmapCache.put("xsg",  BitmapFactory.decodeResource(context.getResources(), R.drawable.xsg));
                bitmapCache.put("xtz",  BitmapFactory.decodeResource(context.getResources(), R.drawable.xtz));
                bitmapCache.put("xuc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.xuc));
                bitmapCache.put("xvc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.xvc));
                bitmapCache.put("xvg",  BitmapFactory.decodeResource(context.getResources(), R.drawable.xvg));
                bitmapCache.put("xzc",  BitmapFactory.decodeResource(context.getResources(), R.drawable.xzc));
                bitmapCache.put("yoyow",  BitmapFactory.decodeResource(context.getResources(), R.drawable.yoyow));
                bitmapCache.put("zcl",  BitmapFactory.decodeResource(context.getResources(), R.drawable.zcl));
                bitmapCache.put("zec",  BitmapFactory.decodeResource(context.getResources(), R.drawable.zec));
                bitmapCache.put("zel",  BitmapFactory.decodeResource(context.getResources(), R.drawable.zel));
                bitmapCache.put("zen",  BitmapFactory.decodeResource(context.getResources(), R.drawable.zen));
                bitmapCache.put("zil",  BitmapFactory.decodeResource(context.getResources(), R.drawable.zil));
                bitmapCache.put("zilla",  BitmapFactory.decodeResource(context.getResources(), R.drawable.zilla));
                // Last put of the preload. Reaching the lines below means every decode call above
                // returned, though any of them may have returned null.
                bitmapCache.put("zrx",  BitmapFactory.decodeResource(context.getResources(), R.drawable.zrx));

                // Debug log marking the end of the preload. It runs only if no put above threw.
                Log.d("kns","CoinLogo -> load icons finished");
                // Assigns the outer instance's field from the loader thread. This is the only
                // place the value becomes LOAD_COMPLETED, and no code here sets it back.
                status = "LOAD_COMPLETED";
            }
        };
        // The thread is started as the constructor's last step, after the map and status already
        // exist, so the loader never finds a null map. An exception inside run ends the thread
        // early and leaves status at LOADING, with the keys before the failing line already
        // stored.
        new Thread(loader).start();
    }

    /**
     * Builds a square ARGB_4444 bitmap, fills a white circle across it, and centres up to three
     * characters of the symbol in black. textSize is used twice: as the dp value converted to the
     * bitmap's side, and as the text size in pixels given to Paint.
     */
    private Bitmap createCoinIcon(String symbol, int textSize, int height) {
        // Only the first three characters are drawn, so "ABCDE" becomes "ABC". A symbol of three
        // or fewer characters, including an empty one, is drawn whole. Only this local copy is
        // shortened, so the caller's map key keeps the full symbol.
        if (symbol.length() > 3) {
            symbol = symbol.substring(0,3);
        }
        // Create a initial bitmap
        int sizePX = (int) AppUtils.dpToPx(textSize, context);
        // ARGB_4444 uses 16 bits per pixel and keeps an alpha channel, which matters for the
        // corners outside the circle that the drawing never paints.
        Bitmap iconBitmap = Bitmap.createBitmap(sizePX, sizePX,
                Bitmap.Config.ARGB_4444);
        // and a canvas as well
        Canvas canvas = new Canvas(iconBitmap);
        // White fill for the background disc. The text gets its own Paint, so the disc colour and
        // the text colour stay separate.
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // Writing specifications
        Paint textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        // setTextSize takes pixels, so text from the getBitmap call is 30 pixels tall while the
        // bitmap side is 30 dp converted. The two sizes match only when dpToPx returns its input
        // unchanged.
        textPaint.setTextSize(textSize * 1.0f);
        // text width
        float strLength = textPaint.measureText(symbol, 0, symbol.length());
        // text height, measured on at most the first two characters
        Rect r = new Rect();
        // Height is measured on the first two characters only, or fewer if the symbol is shorter.
        // For "Abc" only "Ab" is measured, so later characters never shift the vertical placement.
        // An empty symbol gives an empty rectangle of height 0.
        textPaint.getTextBounds(symbol, 0, Math.min(2, symbol.length()), r);
        // r.height() is the bottom minus the top of the glyph bounds, in pixels. It is used only
        // to centre the baseline vertically.
        float strHeight = r.height();
        // Finally draw circle and text
        float center = sizePX/2.0f;
        // The radius equals the centre offset, so the disc touches all four edges of the square.
        // For a 90-pixel bitmap the centre is (45, 45) and the radius is 45.
        canvas.drawCircle(center, center, center, paint);
        // x starts half the text width left of centre, which centres the text horizontally. y is
        // the baseline, placed half the measured height below centre. Example: side 90, text width
        // 40, height 22 gives x = 45 - 20 = 25 and baseline y = 45 + 11 = 56. Text wider than the
        // bitmap is cut off at both sides.
        canvas.drawText(symbol, center-strLength/2.0f, center + strHeight/2.0f, textPaint);
        // This saves the canvas state after drawing, and no restore follows. The pixels are
        // already in iconBitmap at this point.
        canvas.save();
        // Returned without being stored here, because getBitmap is the only caller and does the
        // caching. Each call therefore allocates a fresh Bitmap.
        return iconBitmap;
    }
}
