/*
 * Parses an XML queue listing from an HTTP response body into a paging result of queue URLs. The
 * body is read as a string, parsed with the inherited document builder, and the QueueURL text of
 * each Queue element is collected. A NextMarker, when present, is stored with the list for
 * fetching the next page. Read or parse errors are printed and turn into a null result.
 */
package unnamed;

import com.alibaba.sdk.android.mns.model.PagingListResult;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * query queue list information
 *
 */
public class QueueListParser extends BaseResponseParser {

    @Override
    public Object parse(Response response) throws Exception {
        return parseResponse(response);
    }

    /**
     * Returns null both when the body cannot be read or parsed and when no queue URLs were found.
     */
    public PagingListResult<String> parseResponse(Response response) throws Exception {
        PagingListResult<String> data = null;
        try {
            // string() reads the whole body into memory, and an OkHttp body can be read this way
            // only once.
            String xml = response.body().string();
            Document doc = getDocumentBuilder().parse(new InputSource(new StringReader(xml)));
            data = parseQueueList(doc);
        } catch(Exception ex){
            ex.printStackTrace();
        }
        return data;
    }

    public PagingListResult<String> parseQueueList(Document doc) {
        NodeList nodeList = doc.getElementsByTagName("Queue");

        List<String> queueList = new ArrayList<String>();
        for (int i = 0; i < nodeList.getLength(); i++) {

            Element queueElem = (Element)nodeList.item(i);
            String queueURL = getElementText(queueElem, "QueueURL", null);
            // A null from getElementText, which is the default passed here, is skipped rather than
            // added to the list.
            if (queueURL != null) {
                queueList.add(queueURL);
            }
        }

        PagingListResult<String> data = null;
        // An empty list yields null rather than an empty result, even when a NextMarker is
        // present.
        if (queueList.size() > 0) {
            data = new PagingListResult<String>();

            NodeList nextMarkerNode = doc.getElementsByTagName("NextMarker");
            if (nextMarkerNode.getLength() > 0) {
                // Only the first NextMarker element in the document is used.
                String nextMarker = nextMarkerNode.item(0).getTextContent();
                data.a(nextMarker);
            }

            data.a(queueList);
        }

        return data;
    }

}
