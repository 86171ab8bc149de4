/*
 * Small shared helpers: formatting a millisecond timestamp, comparing one field of two JSON
 * objects, and building byte arrays that start with the UTF-8 byte order mark or end with a zero
 * byte.
 */
package unnamed;

import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {
    /**
     * Static and starts as null; nothing in this class assigns or reads it.
     */
    public static DisplayMetrics displayMetrics = null;


    public static String formatTimestamp(long ft) {
        // A new formatter is made on each call because SimpleDateFormat keeps mutable state and is
        // not safe to share across threads. The long is read as milliseconds since the epoch, in
        // the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss SSS");
        return formatter.format(ft);
    }

    /**
     * True only when both objects have the field, both values are non-empty and they match
     * ignoring case. A missing field makes getString throw, which is logged and gives false.
     */
    public static boolean isJsonFieldEqual(String field, JSONObject object1, JSONObject object2){
        boolean equal = false;
        try {
            String o1Field = object1.getString(field);
            String o2Field = object2.getString(field);
            if(!TextUtils.isEmpty(o1Field) && !TextUtils.isEmpty(o2Field) && o1Field.equalsIgnoreCase(o2Field)){
                equal = true;
            }
        }catch (JSONException e){
            Logger.log("invalid jsonobject,compare " + field + " error");
        }

        return equal;
    }

    /**
     * True when object2's value is greater than or equal to object1's, e.g. 5 against 7 gives true
     * and 7 against 5 gives false. A missing or non-numeric field is logged and gives false.
     */
    public static boolean isJsonLongAtLeast(String field, JSONObject object1, JSONObject object2){
        try{
            long o1Field = object1.getLong(field);
            long o2Field = object2.getLong(field);
            return o2Field >= o1Field;
        }catch (JSONException e){
            Logger.log("invalid jsonobject,compare " + field + " error");
        }
        return false;
    }

    /**
     * Returns the three BOM bytes followed by the UTF-8 encoding, so "abc" gives 6 bytes. It
     * returns null only if UTF-8 encoding were unsupported.
     */
    public static byte[] withUtf8Bom(String src){
        byte[] retval = null;
        try {
            byte[] ret = src.getBytes("utf-8");

            retval = new byte[ret.length + 3];

            retval[0] = (byte) 0xEF;
            retval[1] = (byte) 0xBB;
            retval[2] = (byte) 0xBF;

            for (int i = 3; i < retval.length; i ++) {
                retval[i] = ret[i-3];
            }
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }

        return retval;
    }

    /**
     * A null input gives null and an empty string gives the single byte 0. Otherwise the result is
     * the encoded bytes plus one trailing 0, so "ab" in ASCII gives 3 bytes.
     */
    public static byte[] getBytesNullTerminated(String src, String enc)
            throws UnsupportedEncodingException{
        byte[] dst = null;
        if(src != null)
        {
            if(src.length() > 0)
            {
                byte[] temp = src.getBytes(enc);
                dst = new byte[temp.length+1];
                System.arraycopy(temp, 0, dst, 0, temp.length);
                dst[dst.length - 1] = 0;
            }else{
                dst = new byte[]{0};
            }
        }
        return dst;
    }

    /**
     * Same layout as withUtf8Bom, but for bytes that are already encoded. The input is copied into
     * a new array, not changed.
     */
    public static byte[] addBom(byte[] octets){
        byte[] bomBytes = new byte[octets.length + 3];
        bomBytes[0] = (byte) 0xEF;
        bomBytes[1] = (byte) 0xBB;
        bomBytes[2] = (byte) 0xBF;

        System.arraycopy(octets, 0, bomBytes, 3, octets.length);
        return bomBytes;
    }
}
