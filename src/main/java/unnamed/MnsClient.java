/*
 * Client for an HTTP queue and message service. Each public operation fills a new
 * HttpRequestBuilder with a method, resource, resource type, query parameters and an optional XML
 * body, then adds common headers and credentials. It then submits a RequestTask to a thread pool
 * shared by all instances. The task is paired with a CallContext holding the one OkHttpClient
 * built in the constructor plus the optional callback, and both come back as a ServiceFuture.
 * addCommonHeaders reads the credentials field as each request is built, so setCredentials affects
 * only later requests.
 */
package unnamed;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;

import com.alibaba.sdk.android.common.HttpMethod;
import com.alibaba.sdk.android.mns.common.MNSConstants;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class MnsClient {

    /**
     * Static, so every MnsClient instance shares these five threads. At most five submitted tasks
     * run at once across all clients, and further tasks wait in the pool's queue.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(5);

    /**
     * Starts at 2 and is replaced by the configured value when a configuration is given.
     */
    private int retryTimes = 2;// max retry times

    /**
     * Private, so code outside the class must use the four-argument constructor.
     */
    private MnsClient() {

    }

    private Context context;
    /**
     * volatile, so a read on any thread sees the latest value written to the field.
     */
    private volatile URI endpoint;
    private Credentials credentials;
    private ClientConfiguration config;
    private OkHttpClient httpClient;

    /**
     * Builds the one OkHttpClient that every request from this instance reuses. With a null
     * config, OkHttp's default timeouts and dispatcher are kept and retryTimes stays 2.
     */
    public MnsClient(Context context, URI endpoint, Credentials credentials, ClientConfiguration config) {
        this.context = context;
        this.endpoint = endpoint;
        this.credentials = credentials;
        this.config = config;



        // OkHttp neither follows redirects, retries a failed connection nor uses a response cache.
        // Host names are checked by a verifier built for this client and endpoint.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .followRedirects(false)
                .followSslRedirects(false)
                .retryOnConnectionFailure(false)
                .cache(null)
                .hostnameVerifier(new EndpointHostnameVerifier(this, endpoint));

        if (config != null) {
            // A dedicated dispatcher caps concurrent requests on this client at the configured
            // number. The socket timeout serves both reads and writes, and all timeouts are in
            // milliseconds.
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequests(config.getMaxConcurrentRequests());

            builder.connectTimeout(config.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(config.getSocketTimeout(), TimeUnit.MILLISECONDS)
                    .writeTimeout(config.getSocketTimeout(), TimeUnit.MILLISECONDS)
                    .dispatcher(dispatcher);

            // Overrides the default of 2 whenever a config is present.
            retryTimes = config.getMaxRetryTimes();
        }

        httpClient = builder.build();
    }


    /**
     * PUTs to the queue name as the resource, with the attributes serialized to UTF-8 XML as the
     * body. If serialization throws, the trace is printed and null is returned without submitting
     * anything, so callers must check for null.
     */
    public ServiceFuture<CreateQueueResponse> createQueue(CreateQueueRequest createQueueRequest, Callback<CreateQueueRequest, CreateQueueResponse> callback) {
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
        // A fresh id per call keeps each request builder independent. Between operations, only the
        // endpoint, credentials, HTTP client and pool are shared.
        requestBuilder.setRequestId(requestBuilder.createRequestId());

        requestBuilder.setEndpoint(endpoint);
        requestBuilder.setMethod(HttpMethod.PUT);
        requestBuilder.setResource(createQueueRequest.getQueueName());
        requestBuilder.setResourceType(MNSConstants.MNSType.QUEUE);

        QueueAttributesXmlBuilder xmlBuilder = new QueueAttributesXmlBuilder();
		try {
			requestBuilder.setBody(xmlBuilder.toXml(createQueueRequest.getAttributes(), "utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
        // Common headers are added after the body and any request-specific headers because they
        // fill Date and Content-Type only when those are absent.
        addCommonHeaders(requestBuilder);

        CallContext<CreateQueueRequest, CreateQueueResponse> callContext = new CallContext<>(getHttpClient(), createQueueRequest);
        // Only a non-null callback is stored on the context; each operation below makes the same
        // check.
        if (callback != null) {
            callContext.setCallback(callback);
        }
        ResponseParsers.CreateQueueParser parser = new ResponseParsers.CreateQueueParser();
        RequestTask<CreateQueueRequest, CreateQueueResponse> task = new RequestTask<>(requestBuilder, parser, callContext);
        // Submission queues the task on the shared pool at once, and the returned future wraps the
        // pool's Future together with the context.
        return ServiceFuture.create(executor.submit(task), callContext);
    }

    /**
     * DELETE on the queue address taken from the holder. There is no body, yet addCommonHeaders
     * still adds the default XML Content-Type.
     */
    public ServiceFuture<DeleteQueueResponse> deleteQueue(AddressHolder deleteQueueRequest, Callback<AddressHolder, DeleteQueueResponse> callback) {
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
        requestBuilder.setRequestId(requestBuilder.createRequestId());

        requestBuilder.setEndpoint(endpoint);
        requestBuilder.setMethod(HttpMethod.DELETE);
        requestBuilder.setResource(deleteQueueRequest.getAddress());
        requestBuilder.setResourceType(MNSConstants.MNSType.QUEUE);

        addCommonHeaders(requestBuilder);

        CallContext<AddressHolder, DeleteQueueResponse> callContext = new CallContext<>(getHttpClient(), deleteQueueRequest);
        if (callback != null) {
            callContext.setCallback(callback);
        }

        ResponseParsers.DeleteQueueParser parser = new ResponseParsers.DeleteQueueParser();
        RequestTask<AddressHolder, DeleteQueueResponse> task = new RequestTask<>(requestBuilder, parser, callContext);
        return ServiceFuture.create(executor.submit(task), callContext);
    }

    /**
     * Built the same way as createQueue; the only difference in the request is the
     * metaoverride=true query parameter. Like createQueue, it returns null if serializing the
     * attributes throws.
     */
    public ServiceFuture<SetQueueAttributesResponse> setQueueAttributes(SetQueueAttributesRequest setQueueAttributesRequest, Callback<SetQueueAttributesRequest, SetQueueAttributesResponse> callback) {
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
        requestBuilder.setRequestId(requestBuilder.createRequestId());

        requestBuilder.setEndpoint(endpoint);
        requestBuilder.setMethod(HttpMethod.PUT);
        requestBuilder.setResource(setQueueAttributesRequest.getQueueName());
        requestBuilder.getParameters().put("metaoverride", "true");
        requestBuilder.setResourceType(MNSConstants.MNSType.QUEUE);


        QueueAttributesXmlBuilder xmlBuilder = new QueueAttributesXmlBuilder();
		try {
			requestBuilder.setBody(xmlBuilder.toXml(setQueueAttributesRequest.getAttributes(), "utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
        addCommonHeaders(requestBuilder);

        CallContext<SetQueueAttributesRequest, SetQueueAttributesResponse> callContext = new CallContext<>(getHttpClient(), setQueueAttributesRequest);
        if (callback != null) {
            callContext.setCallback(callback);
        }
        ResponseParsers.CreateQueueParser parser = new ResponseParsers.CreateQueueParser();
        RequestTask<SetQueueAttributesRequest, SetQueueAttributesResponse> task = new RequestTask<>(requestBuilder, parser, callContext);
        return ServiceFuture.create(executor.submit(task), callContext);
    }

    /**
     * GET on the queue named by the item's value, with no body or query parameters.
     */
    public ServiceFuture<GetQueueAttributesResponse> getQueueAttributes(SimpleItem deleteQueueRequest, Callback<SimpleItem, GetQueueAttributesResponse> callback) {
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
        requestBuilder.setRequestId(requestBuilder.createRequestId());

        requestBuilder.setEndpoint(endpoint);
        requestBuilder.setMethod(HttpMethod.GET);
        requestBuilder.setResource(deleteQueueRequest.getValue());
        requestBuilder.setResourceType(MNSConstants.MNSType.QUEUE);

        addCommonHeaders(requestBuilder);

        CallContext<SimpleItem, GetQueueAttributesResponse> callContext = new CallContext<>(getHttpClient(), deleteQueueRequest);
        if (callback != null) {
            callContext.setCallback(callback);
        }

        ResponseParsers.GetQueueAttributesParser parser = new ResponseParsers.GetQueueAttributesParser();
        RequestTask<SimpleItem, GetQueueAttributesResponse> task = new RequestTask<>(requestBuilder, parser, callContext);
        return ServiceFuture.create(executor.submit(task), callContext);

    }

    /**
     * GET with no resource set; filtering and paging travel as headers instead of query
     * parameters.
     */
    public ServiceFuture<ListQueueResponse> listQueue(ListQueueRequest listQueueRequest, Callback<ListQueueRequest, ListQueueResponse> callback) {
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
        requestBuilder.setRequestId(requestBuilder.createRequestId());

        requestBuilder.setEndpoint(endpoint);
        requestBuilder.setMethod(HttpMethod.GET);
        requestBuilder.setResourceType(MNSConstants.MNSType.QUEUE);

        // Prefix and marker headers are sent only when non-empty, so an empty marker requests
        // results from the start.
        if (!listQueueRequest.getPrefix().isEmpty())
            requestBuilder.getHeaders().put("x-mns-prefix", listQueueRequest.getPrefix());

        if (!listQueueRequest.getMarker().isEmpty())
            requestBuilder.getHeaders().put("x-mns-marker", listQueueRequest.getMarker());

        // The return count is always sent, so getRetNumber must not be null or toString throws.
        requestBuilder.getHeaders().put("x-mns-ret-number", listQueueRequest.getRetNumber().toString());

        addCommonHeaders(requestBuilder);

        CallContext<ListQueueRequest, ListQueueResponse> callContext = new CallContext<>(getHttpClient(), listQueueRequest);
        if (callback != null) {
            callContext.setCallback(callback);
        }

        ResponseParsers.ListQueueParser parser = new ResponseParsers.ListQueueParser();
        RequestTask<ListQueueRequest, ListQueueResponse> task = new RequestTask<>(requestBuilder, parser, callContext);
        return ServiceFuture.create(executor.submit(task), callContext);
    }

    /**
     * POSTs the message, serialized to UTF-8 XML, to the queue's message resource. A serialization
     * failure returns null without submitting, as in createQueue.
     */
    public ServiceFuture<SendMessageResponse> sendMessage(SendMessageRequest sendMessageRequest, Callback<SendMessageRequest, SendMessageResponse> callback) {
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
        requestBuilder.setRequestId(requestBuilder.createRequestId());

        requestBuilder.setEndpoint(endpoint);
        requestBuilder.setMethod(HttpMethod.POST);
        requestBuilder.setResource(sendMessageRequest.getQueueName());
        requestBuilder.setResourceType(MNSConstants.MNSType.MESSAGE);

        MessageXmlBuilder messageXmlBuilder = new MessageXmlBuilder();
		try {
			requestBuilder.setBody(messageXmlBuilder.toXml(sendMessageRequest.getMessage(), "utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
        addCommonHeaders(requestBuilder);

        CallContext<SendMessageRequest, SendMessageResponse> callContext = new CallContext<>(getHttpClient(), sendMessageRequest);
        if (callback != null) {
            callContext.setCallback(callback);
        }

        ResponseParsers.SendMessageParser parser = new ResponseParsers.SendMessageParser();
        RequestTask<SendMessageRequest, SendMessageResponse> task = new RequestTask<>(requestBuilder, parser, callContext);
        return ServiceFuture.create(executor.submit(task), callContext);
    }

    /**
     * GET on the message resource of the queue named by the model's text, with no parameters.
     */
    public ServiceFuture<ReceiveMessageResponse> receiveMessage(MessageModel receiveMessageRequest, Callback<MessageModel, ReceiveMessageResponse> callback) {
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
        requestBuilder.setRequestId(requestBuilder.createRequestId());

        requestBuilder.setEndpoint(endpoint);
        requestBuilder.setMethod(HttpMethod.GET);
        requestBuilder.setResource(receiveMessageRequest.getText());
        requestBuilder.setResourceType(MNSConstants.MNSType.MESSAGE);

        addCommonHeaders(requestBuilder);

        CallContext<MessageModel, ReceiveMessageResponse> callContext = new CallContext<>(getHttpClient(), receiveMessageRequest);
        if (callback != null) {
            callContext.setCallback(callback);
        }

        ResponseParsers.ReceiveMessageParser parser = new ResponseParsers.ReceiveMessageParser();
        RequestTask<MessageModel, ReceiveMessageResponse> task = new RequestTask<>(requestBuilder, parser, callContext);
        return ServiceFuture.create(executor.submit(task), callContext);
    }

    /**
     * DELETE on the queue's message resource.
     */
    public ServiceFuture<DeleteMessageResponse> deleteMessage(DeleteMessageRequest deleteMessageRequest, Callback<DeleteMessageRequest, DeleteMessageResponse> callback) {
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
        requestBuilder.setRequestId(requestBuilder.createRequestId());

        requestBuilder.setEndpoint(endpoint);
        requestBuilder.setMethod(HttpMethod.DELETE);
        requestBuilder.setResource(deleteMessageRequest.getQueueName());
        requestBuilder.setResourceType(MNSConstants.MNSType.MESSAGE);
        // The message is identified by its receipt handle, which is passed as a query parameter
        // rather than in the path.
        requestBuilder.getParameters().put("ReceiptHandle", deleteMessageRequest.getReceiptHandle());

        addCommonHeaders(requestBuilder);

        CallContext<DeleteMessageRequest, DeleteMessageResponse> callContext = new CallContext<>(getHttpClient(), deleteMessageRequest);
        if (callback != null) {
            callContext.setCallback(callback);
        }

        ResponseParsers.DeleteMessageParser parser = new ResponseParsers.DeleteMessageParser();
        RequestTask<DeleteMessageRequest, DeleteMessageResponse> task = new RequestTask<>(requestBuilder, parser, callContext);
        return ServiceFuture.create(executor.submit(task), callContext);
    }

    /**
     * Same GET as receiveMessage, plus peekonly=true in the query.
     */
    public ServiceFuture<PeekMessageResponse> peekMessage(StringBean peekMessageRequest, Callback<StringBean, PeekMessageResponse> callback) {
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
        requestBuilder.setRequestId(requestBuilder.createRequestId());

        requestBuilder.setEndpoint(endpoint);
        requestBuilder.setMethod(HttpMethod.GET);
        requestBuilder.setResource(peekMessageRequest.getValue());
        requestBuilder.setResourceType(MNSConstants.MNSType.MESSAGE);
        // This query parameter is the only request difference from receiveMessage.
        requestBuilder.getParameters().put("peekonly", "true");

        addCommonHeaders(requestBuilder);

        CallContext<StringBean, PeekMessageResponse> callContext = new CallContext<>(getHttpClient(), peekMessageRequest);
        if (callback != null) {
            callContext.setCallback(callback);
        }

        ResponseParsers.PeekMessageParser parser = new ResponseParsers.PeekMessageParser();
        RequestTask<StringBean, PeekMessageResponse> task = new RequestTask<>(requestBuilder, parser, callContext);
        return ServiceFuture.create(executor.submit(task), callContext);
    }

    /**
     * PUT on the queue's message resource that carries the receipt handle and the new visibility
     * timeout as query parameters.
     */
    public ServiceFuture<ChangeMessageVisibilityResponse> changeMessageVisibility(ChangeMessageVisibilityRequest changeMessageVisibilityRequest, Callback<ChangeMessageVisibilityRequest, ChangeMessageVisibilityResponse> callback) {
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
        requestBuilder.setRequestId(requestBuilder.createRequestId());

        requestBuilder.setEndpoint(endpoint);
        requestBuilder.setMethod(HttpMethod.PUT);
        requestBuilder.setResource(changeMessageVisibilityRequest.getQueueName());
        requestBuilder.setResourceType(MNSConstants.MNSType.MESSAGE);
        requestBuilder.getParameters().put("ReceiptHandle", changeMessageVisibilityRequest.getReceiptHandle());
        // toString is called on the timeout, so it must be non-null.
        requestBuilder.getParameters().put("VisibilityTimeout", changeMessageVisibilityRequest.getVisibilityTimeout().toString());

        addCommonHeaders(requestBuilder);

        CallContext<ChangeMessageVisibilityRequest, ChangeMessageVisibilityResponse> callContext = new CallContext<>(getHttpClient(), changeMessageVisibilityRequest);
        if (callback != null) {
            callContext.setCallback(callback);
        }

        ResponseParsers.ChangeVisibilityParser parser = new ResponseParsers.ChangeVisibilityParser();
        RequestTask<ChangeMessageVisibilityRequest, ChangeMessageVisibilityResponse> task = new RequestTask<>(requestBuilder, parser, callContext);
        return ServiceFuture.create(executor.submit(task), callContext);
    }

    private boolean isProxySet() {
        String proxyHost = null;
        if (context != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                proxyHost = System.getProperty("http.proxyHost");
            } else {
                proxyHost = Proxy.getHost(context);
            }
        }
        return context != null && proxyHost == null;
    }

    /**
     * Returns the single client built in the constructor. Every CallContext above gets this same
     * instance, so its dispatcher limit and timeouts apply to all requests from this MnsClient.
     */
    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * Runs last while a request is being built. It fills in missing defaults, sets the version
     * header and attaches the current credentials.
     */
    private void addCommonHeaders(HttpRequestBuilder httpRequestBuilder) {
        Map<String, String> headers = httpRequestBuilder.getHeaders();

        // Date is stamped when the request is built, not when the pool runs it, so a task that
        // waits in the queue carries the earlier time.
        if (headers.get("Date") == null) {
            headers.put("Date", DateUtils.getGmtDate());
        }
        if (headers.get("Content-Type") == null) {
            headers.put("Content-Type", "text/xml;charset=UTF-8");
        }

        // Put unconditionally, replacing any value set earlier on this request.
        headers.put("x-mns-version", "2015-06-06");

        // Stores a reference to the current credentials, so each request keeps the object that was
        // set when it was built.
        httpRequestBuilder.setCredentials(credentials);
    }

    /**
     * Applies only to requests built after this call; requests already built keep the earlier
     * credentials object.
     */
    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }
}
