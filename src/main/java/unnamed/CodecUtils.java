/*
 * Hashes files and strings to hex MD5 text, and packs byte arrays by gzip followed by XORing every
 * byte with 5. compress and decompress are inverses: compress gzips and then XORs, while
 * decompress XORs the same bytes back before gunzipping, so the output of one feeds the other.
 * xorBytes applies the same XOR on its own and undoes itself when applied twice. Caught errors are
 * logged and become a null or empty return.
 */
package unnamed;

import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CodecUtils {


    /**
     * Maps the whole file read-only and feeds it to MD5 in a single update. It returns null when
     * the file does not exist or when opening, mapping or hashing throws. The digest is read as a
     * positive BigInteger (signum 1) and printed in base 16.
     */
    public static String getFileMd5(File file) {
        String value = null;
        FileInputStream in = null;
        if(file.exists()){
            try {
                in = new FileInputStream(file);

                MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                md5.update(byteBuffer);
                BigInteger bi = new BigInteger(1, md5.digest());
                value = bi.toString(16);
            } catch (Exception e) {
                value = null;
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        // Closing in finally releases the file descriptor whether hashing
                        // succeeded or threw.
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return value;
    }

    /**
     * Hex MD5 of the string's chars, each narrowed to one byte by byteArray. It returns "" if
     * anything throws, including for a null str. The method is synchronized on the class, so
     * concurrent callers run one at a time.
     */
    public synchronized static String getStringMd5(String str) {
        String result = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] bytes = messageDigest.digest(byteArray(str.toCharArray()));
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 255 turns the signed byte into 0..255; for example, byte -1 becomes
                // 255 and prints as "ff". Values below 16 get a leading "0", so 10 prints as "0a",
                // each byte is always two digits and the result is 32 characters.
                int temp = bytes[i] & 255;
                if (temp < 16) {
                    buffer.append("0");
                }
                buffer.append(Integer.toHexString(temp));
            }
            result = buffer.toString();
        } catch (Exception e) {
            Logger.logException(e);
        }
        return result;
    }

    /**
     * Keeps only the low 8 bits of each char, so 'A' (0x41) stays 0x41 but a char 0x4E2D becomes
     * 0x2D. The output has one byte per char.
     */
    private static byte[] byteArray(char[] chars) {
        byte[] bytes = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            bytes[i] = (byte) chars[i];
        }
        return bytes;
    }

    /**
     * XORs each byte with 5 in place and returns the same array, so the caller's data is changed.
     * Applying it twice restores the input, e.g. 0x41 becomes 0x44 and then 0x41 again.
     */
    public static byte[] xorBytes(byte[] data){
        if(data == null)
            return null;
        for (int i = 0; i < data.length; i ++){
            data[i] ^= 5;
        }

        return data;
    }

    public static byte[] compress(byte[] data) {
        byte[] output = null;
        if(data != null) {

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            GZIPOutputStream gzipOutputStream = null;

            try
            {
                gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                gzipOutputStream.write(data);
                // finish writes the gzip trailer, so the byte array taken below holds a complete
                // stream.
                gzipOutputStream.finish();
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                    gzipOutputStream.flush();
                output = byteArrayOutputStream.toByteArray();
                // The finished gzip bytes are XORed with 5; decompress must undo this before
                // reading them as gzip.
                for (int i = 0; i < output.length; i ++){
                    output[i] ^= 5;
                }
            }
            catch(IOException ex){
                Logger.logException(ex);
            }
            finally
            {
                try{
                    if(gzipOutputStream != null)
                        gzipOutputStream.close();
                    if(byteArrayOutputStream != null)
                        byteArrayOutputStream.close();
                }
                catch(IOException ex){
                    Logger.logException(ex);
                }
            }
        }
        return output;
    }

    /**
     * Reverses compress: XORs the input with 5 in place, which changes the caller's array, and
     * then gunzips it in 1024-byte chunks. It returns null for null input, or when the bytes are
     * not a valid gzip stream after the XOR.
     */
    public static byte[] decompress(byte[] data) {

        byte[] output = null;
        if(data == null)
            return null;
        for (int i = 0; i < data.length; i ++){
            data[i] ^= 5;
        }
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GZIPInputStream gzipInputStream = null;

        try
        {
            gzipInputStream = new GZIPInputStream(byteArrayInputStream);
            byte[] buffer = new byte[1024];
            int read1;
            // read returns -1 only at end of stream, and each write copies just read1 bytes, so a
            // short final read adds no stale buffer contents.
            while((read1 = gzipInputStream.read(buffer, 0, buffer.length))!=-1) {
                byteArrayOutputStream.write(buffer, 0, read1);
            }
            output = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.flush();
        }
        catch(IOException ex){
            Logger.logException(ex);
        }
        finally
        {
            try{
                if(gzipInputStream != null)
                    gzipInputStream.close();
                if(byteArrayInputStream != null)
                    byteArrayInputStream.close();
                if(byteArrayOutputStream != null)
                    byteArrayOutputStream.close();
            }
            catch(IOException ex){
                Logger.logException(ex);
            }
        }
        return output;
    }
}
