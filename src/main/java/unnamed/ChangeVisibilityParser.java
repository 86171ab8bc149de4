/*
 * Turns an XML HTTP reply whose root element is ChangeVisibility into an SqsMessage carrying a
 * receipt handle and the next visible time. parse delegates to parseResponse. A missing or
 * differently named root yields null, and so does any failure while reading, parsing or
 * converting, after its stack trace is printed.
 */
package unnamed;

import java.io.StringReader;
import java.util.Date;

import okhttp3.Response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class ChangeVisibilityParser extends XmlResponseParser2 {
    @Override
    public Object parse(Response response) throws Exception {
        return parseResponse(response);
    }

    public SqsMessage parseResponse(Response response) throws Exception {
        SqsMessage msg = new SqsMessage();
        try {
            String result = response.body().string();
            Document d = getDocumentBuilder().parse(new InputSource(new StringReader(result)));
            Element root = d.getDocumentElement();
            if (root == null || !root.getNodeName().equals("ChangeVisibility")) {
                return null;
            }
            String receiptHandle = getChildText(root, "ReceiptHandle", null);
            if (receiptHandle != null) {
                msg.setReceiptHandle(receiptHandle);
            }
            String nextVisibleTime = getChildText(root, "NextVisibleTime", null);
            if (nextVisibleTime != null) {
                // The text is read as milliseconds since the epoch, so "1000" becomes one second
                // after it. A non-numeric value throws, and the catch returns null instead of a
                // half-filled message.
                msg.setNextVisibleTime(new Date(Long.parseLong(nextVisibleTime)));
            }
            return msg;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
