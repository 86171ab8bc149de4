/*
 * Builds a QueueMeta from the child elements of a queue-attributes XML element, for subclasses of
 * XmlResponseParser2 to call. Every field is read through getChildValue with a fallback: null for
 * the name and URL, "0" for the numbers and "false" for the logging flag.
 */
package unnamed;

import java.util.Date;

import org.w3c.dom.Element;

public abstract class QueueAttributesParser<T> extends XmlResponseParser2<T> {

    protected QueueMeta parseQueueAttributes(Element rootElement) {
        QueueMeta attributes = new QueueMeta();
        attributes.setQueueName(getChildValue(rootElement, "QueueName", null));
        // Long.parseLong throws NumberFormatException when a present value is not a plain integer,
        // so one malformed number aborts the whole parse.
        attributes.setDelaySeconds(Long.parseLong(getChildValue(rootElement, "DelaySeconds", "0")));
        attributes.setMaximumMessageSize(Long.parseLong(getChildValue(rootElement, "MaximumMessageSize", "0")));
        attributes.setMessageRetentionPeriod(Long.parseLong(getChildValue(rootElement, "MessageRetentionPeriod", "0")));
        attributes.setVisibilityTimeout(Long.parseLong(getChildValue(rootElement, "VisibilityTimeout", "0")));
        String createTimestamp = getChildValue(rootElement, "CreateTime", "0");
        // Timestamps are taken as seconds and multiplied by 1000 for Date's milliseconds, so
        // "1500" becomes 1,500,000 ms, and a missing value gives Date(0).
        attributes.setCreateTime(new Date(Long.parseLong(createTimestamp) * 1000L));
        String lastModifyTimestamp = getChildValue(rootElement, "LastModifyTime", "0");
        attributes.setLastModifyTime(new Date(Long.parseLong(lastModifyTimestamp) * 1000L));
        attributes.setPollingWaitSeconds(Integer.parseInt(getChildValue(rootElement, "PollingWaitSeconds", "0")));
        attributes.setActiveMessages(Long.parseLong(getChildValue(rootElement, "ActiveMessages", "0")));
        attributes.setInactiveMessages(Long.parseLong(getChildValue(rootElement, "InactiveMessages", "0")));
        attributes.setDelayMessages(Long.parseLong(getChildValue(rootElement, "DelayMessages", "0")));
        attributes.setQueueURL(getChildValue(rootElement, "QueueURL", null));
        // Boolean.parseBoolean yields true only for "true" in any letter case. Anything else,
        // including the fallback, gives false.
        attributes.setLoggingEnabled(Boolean.parseBoolean(getChildValue(rootElement, "LoggingEnabled", "false")));
        return attributes;
    }

}
