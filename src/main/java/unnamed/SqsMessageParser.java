/*
 * Parses an XML response body whose root element is Message into an SqsMessage, copying each child
 * element that is present onto the matching field. Time fields are read as millisecond counts into
 * Date objects, and DequeueCount and Priority as ints. Malformed XML, a non-numeric value or a
 * root with another name yields null instead of an exception.
 */
package unnamed;

import java.io.StringReader;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;

import okhttp3.Response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class SqsMessageParser extends XmlResponseParser2 {

    public SqsMessageParser() {}

    @Override
    public Object parse(Response response) throws Exception {
        return parseMessage(response);
    }

    public SqsMessage parseMessage(Response response) throws Exception {
        SqsMessage message = new SqsMessage();
        try {
            // string() reads the whole body into memory at once and consumes it.
            String xmlStr = response.body().string();
            DocumentBuilder builder = getDocumentBuilder();
            Document doc = builder.parse(new InputSource(new StringReader(xmlStr)));
            Element root = doc.getDocumentElement();

            if(root == null || !root.getNodeName().equals("Message")) {
                return null;
            }

            // Each field is set only when its element text is non-null, so a missing element
            // leaves that field unset.
            String MessageId = getElementText(root, "MessageId", null);
            if (MessageId != null)  message.setMessageId(MessageId);

            String MessageBodyMD5 = getElementText(root, "MessageBodyMD5", null);
            if (MessageBodyMD5 != null)  message.setMessageBodyMd5(MessageBodyMD5);

            String ReceiptHandle = getElementText(root, "ReceiptHandle", null);
            if (ReceiptHandle != null)  message.setReceiptHandle(ReceiptHandle);

            String MessageBody = getElementText(root, "MessageBody", null);
            if (MessageBody != null)  message.setMessageBody(MessageBody);

            String EnqueueTime = getElementText(root, "EnqueueTime", null);
            // The text goes through Long.parseLong into new Date(long), so "1000" means one second
            // after the epoch; text that is not a long throws NumberFormatException.
            if (EnqueueTime != null)  message.setEnqueueTime(new Date(Long.parseLong(EnqueueTime)));

            String NextVisibleTime = getElementText(root, "NextVisibleTime", null);
            if (NextVisibleTime != null)  message.setNextVisibleTime(new Date(Long.parseLong(NextVisibleTime)));

            String FirstDequeueTime = getElementText(root, "FirstDequeueTime", null);
            if (FirstDequeueTime != null)  message.setFirstDequeueTime(new Date(Long.parseLong(FirstDequeueTime)));

            String DequeueCount = getElementText(root, "DequeueCount", null);
            if (DequeueCount != null)  message.setDequeueCount(Integer.parseInt(DequeueCount));

            String Priority = getElementText(root, "Priority", null);
            if (Priority != null)  message.setPriority(Integer.parseInt(Priority));
        }catch (Exception ex){
            // Any exception, even one on the last field, discards the partly filled message and
            // returns null.
            ex.printStackTrace();
            return null;
        }
        return message;
    }
}
