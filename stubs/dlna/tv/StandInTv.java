// Stand-in for a DLNA TV (a device, not a library): a plain small UPnP media renderer for runs and
// tests, written from what ProjectionScreenManage sends. It answers every M-SEARCH on the loopback
// SSDP host (system property ssdp.host) port 1900 with its root device, whatever it searches for, serves
// a device description with a friendlyName and an AVTransport service (or, when told so, only
// RenderingControl), takes SetAVTransportURI and Play, and on Play fetches the URI it was given. It
// keeps what it received for a caller to see. It answers loopback only and sends nothing to a
// multicast group: SSDP answers go back to the asking address alone.
package dlna.tv;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

public class StandInTv implements Closeable {
    private static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    private static final String RENDERING_CONTROL = "urn:schemas-upnp-org:service:RenderingControl:1";
    private static final String DEVICE_TYPE = "urn:schemas-upnp-org:device:MediaRenderer:1";
    /** Devices that answer on the one SSDP socket, in the order they were started. */
    private static final List<StandInTv> sDevices = new CopyOnWriteArrayList<>();
    private static DatagramSocket sSsdp;

    private final String mFriendlyName;
    private final String mServiceType;
    private final String mUdn = "uuid:" + UUID.randomUUID();
    private final HttpServer mHttp;
    private final List<String> mReceived = Collections.synchronizedList(new ArrayList<String>());
    private final CountDownLatch mFetched = new CountDownLatch(1);
    private volatile String mUri;
    private volatile byte[] mBytes;

    /** A TV with AVTransport; avTransport false gives a renderer that only offers RenderingControl. */
    public StandInTv(String friendlyName, boolean avTransport) throws IOException {
        mFriendlyName = friendlyName;
        mServiceType = avTransport ? AV_TRANSPORT : RENDERING_CONTROL;
        mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mHttp.createContext("/", this::answer);
        mHttp.start();
        startSsdp(this);
    }

    /** Every request in order: "GET /description.xml", the SOAP action names, "fetched <uri>". */
    public List<String> received() {
        return new ArrayList<>(mReceived);
    }

    /** The URI last set by SetAVTransportURI. */
    public String uri() {
        return mUri;
    }

    /** Waits for the fetch that Play starts; the bytes it got, or null if none came in time. */
    public byte[] awaitFetched(long millis) throws InterruptedException {
        mFetched.await(millis, TimeUnit.MILLISECONDS);
        return mBytes;
    }

    @Override
    public void close() {
        mHttp.stop(0);
        synchronized (StandInTv.class) {
            sDevices.remove(this);
            if (sDevices.isEmpty() && sSsdp != null) {
                sSsdp.close();
                sSsdp = null;
            }
        }
    }

    private static synchronized void startSsdp(StandInTv device) throws IOException {
        if (sSsdp == null) {
            InetAddress host = InetAddress.getByName(System.getProperty("ssdp.host", "127.0.0.1"));
            if (!host.isLoopbackAddress()) {
                throw new IOException("the stand-in TV answers on loopback only, not " + host);
            }
            final DatagramSocket socket = new DatagramSocket(new InetSocketAddress(host, 1900));
            sSsdp = socket;
            Thread thread = new Thread(() -> answerSearches(socket), "StandInTv-SSDP");
            thread.setDaemon(true);
            thread.start();
        }
        sDevices.add(device);
    }

    /** Each M-SEARCH gets one unicast answer per device, sent to the address it came from. */
    private static void answerSearches(DatagramSocket socket) {
        byte[] buffer = new byte[2048];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                String request = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                if (!request.startsWith("M-SEARCH") || !packet.getAddress().isLoopbackAddress()) {
                    continue;
                }
                String st = null;
                for (String line : request.split("\r\n")) {
                    if (line.regionMatches(true, 0, "ST:", 0, 3)) {
                        st = line.substring(3).trim();
                    }
                }
                for (StandInTv device : sDevices) {
                    String answerSt = device.mServiceType.equals(st) ? st : "upnp:rootdevice";
                    byte[] answer = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: http://"
                            + device.mHttp.getAddress().getAddress().getHostAddress() + ":" + device.mHttp.getAddress().getPort()
                            + "/description.xml\r\nSERVER: Linux/1.0 UPnP/1.0 StandInTv/1.0\r\nST: " + answerSt
                            + "\r\nUSN: " + device.mUdn + "::" + answerSt + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
                    socket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                }
            } catch (IOException e) {
                // closed, or one bad packet: the loop test decides
            }
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equals("GET") && path.equals("/description.xml")) {
                mReceived.add("GET " + path);
                reply(ex, 200, "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
                        + "<specVersion><major>1</major><minor>0</minor></specVersion><device><deviceType>" + DEVICE_TYPE
                        + "</deviceType><friendlyName>" + mFriendlyName + "</friendlyName><manufacturer>stand-in</manufacturer>"
                        + "<modelName>StandInTv</modelName><UDN>" + mUdn + "</UDN><serviceList><service><serviceType>"
                        + mServiceType + "</serviceType><serviceId>urn:upnp-org:serviceId:" + (mServiceType.equals(AV_TRANSPORT)
                        ? "AVTransport" : "RenderingControl") + "</serviceId><SCPDURL>/scpd.xml</SCPDURL>"
                        + "<controlURL>/control</controlURL><eventSubURL>/event</eventSubURL></service></serviceList>"
                        + "</device></root>");
            } else if (ex.getRequestMethod().equals("POST") && path.equals("/control")) {
                control(ex);
            } else {
                reply(ex, 404, "");
            }
        } finally {
            ex.close();
        }
    }

    /** One SOAP action: SetAVTransportURI keeps CurrentURI, Play fetches it; anything else is UPnP error 401. */
    private void control(HttpExchange ex) throws IOException {
        Element action;
        try (InputStream in = ex.getRequestBody()) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element body = (Element) factory.newDocumentBuilder().parse(in).getDocumentElement()
                    .getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0);
            action = (Element) body.getElementsByTagName("*").item(0);
        } catch (Exception e) {
            reply(ex, 400, "");
            return;
        }
        String name = action.getLocalName();
        String soapAction = ex.getRequestHeaders().getFirst("SOAPACTION");
        mReceived.add(name);
        if (!mServiceType.equals(action.getNamespaceURI()) || soapAction == null
                || !soapAction.replace("\"", "").equals(mServiceType + "#" + name)) {
            fault(ex, 401, "Invalid Action");
        } else if (name.equals("SetAVTransportURI")) {
            mUri = action.getElementsByTagName("CurrentURI").item(0).getTextContent().trim();
            respond(ex, name);
        } else if (name.equals("Play") && mUri != null) {
            final String uri = mUri;
            Thread fetch = new Thread(() -> fetch(uri), "StandInTv-fetch");
            fetch.setDaemon(true);
            fetch.start();
            respond(ex, name);
        } else if (name.equals("Play")) {
            fault(ex, 701, "Transition not available");
        } else {
            fault(ex, 401, "Invalid Action");
        }
    }

    private void fetch(String uri) {
        try (InputStream in = new URL(uri).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            mBytes = out.toByteArray();
            mReceived.add("fetched " + uri);
        } catch (IOException e) {
            mReceived.add("fetch failed " + uri + ": " + e);
        } finally {
            mFetched.countDown();
        }
    }

    private void respond(HttpExchange ex, String action) throws IOException {
        reply(ex, 200, envelope("<u:" + action + "Response xmlns:u=\"" + mServiceType + "\"/>"));
    }

    private static void fault(HttpExchange ex, int code, String description) throws IOException {
        reply(ex, 500, envelope("<s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail>"
                + "<UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>" + code + "</errorCode>"
                + "<errorDescription>" + description + "</errorDescription></UPnPError></detail></s:Fault>"));
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>" + body + "</s:Body></s:Envelope>";
    }

    private static void reply(HttpExchange ex, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=\"utf-8\"");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
