/*
 * A singleton that finds DLNA media renderers and casts media to one of them. search sends an SSDP
 * M-SEARCH for AVTransport on a daemon thread and fetches each answering device's description. It
 * posts new renderers to the main thread, where listeners get the growing list. setDevice picks
 * the target. play builds DIDL-Lite metadata and sends the SetAVTransportURI and then the Play
 * SOAP actions. For local files, serve starts a ServerSocket once, and its accept loop gives each
 * connection its own thread, which answers with the file served last.
 */
package com.eldaren.projection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.eldaren.projection.enums.MimeType;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.DeviceDetails;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Minimal DLNA control point: finds media renderers with SSDP, keeps the chosen one and casts to it
 * through AVTransport (SetAVTransportURI + Play). A local file is served to the renderer by a small
 * HTTP server on this device.
 */
public class ProjectionScreenManage {
    /**
     * Used as the log tag and as the name of every background thread.
     */
    private static final String TAG = "ProjectionScreen";
    /**
     * The SSDP search target and the SOAP namespace. readDescription accepts any AVTransport
     * version.
     */
    private static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    /**
     * How long one search listens for answers, in milliseconds.
     */
    private static final int SEARCH_MILLIS = 5000;
    private static ProjectionScreenManage sProjectionScreenManage;

    /**
     * Posts found devices and the failure toast onto the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<OnAddDeviceListener> mListeners = new ArrayList<>();
    /**
     * Renderers found by the current search. search clears it, and addDevice fills it on the main
     * thread.
     */
    private final List<Device> mDeviceList = new ArrayList<>();
    /** The SSDP multicast group, unless the system property ssdp.host names another host (test runs: loopback). */
    private InetSocketAddress mSsdpAddress = new InetSocketAddress(System.getProperty("ssdp.host", "239.255.255.250"), 1900);
    private Context mContext;
    private Device mCurrentDevice;
    /**
     * Incremented by each search. A background loop or a queued result whose id no longer matches
     * belongs to an older search, so it stops or is dropped.
     */
    private volatile int mSearchId;
    /**
     * Created by the first serve and reused by later ones, so the port stays the same for the life
     * of the loop.
     */
    private ServerSocket mServerSocket;
    /**
     * The file and content type the server answers with. They are volatile because client threads
     * read them. A new local play switches every later request to the new file.
     */
    private volatile File mServedFile;
    private volatile String mServedType;

    /**
     * Synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized ProjectionScreenManage get() {
        if (sProjectionScreenManage == null) {
            sProjectionScreenManage = new ProjectionScreenManage();
        }
        return sProjectionScreenManage;
    }

    public void init(Context context) {
        // In the shown code the context is used only for the failure toast in play.
        mContext = context.getApplicationContext();
    }

    /** Where M-SEARCH is sent. */
    public void setSsdpAddress(InetSocketAddress ssdpAddress) {
        // A search reads this address when it builds and sends its request, so a change affects
        // the next search.
        mSsdpAddress = ssdpAddress;
    }

    public void addDeviceListener(OnAddDeviceListener listener) {
        // Adding the same listener twice keeps one entry, so it is called once per event.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeDeviceListener(OnAddDeviceListener listener) {
        mListeners.remove(listener);
    }

    public boolean isAddDevice() {
        // True once setDevice got a non-null device. search does not reset it.
        return mCurrentDevice != null;
    }

    public Device getCurrentDevice() {
        return mCurrentDevice;
    }

    /** Makes device the cast target and tells the listeners. */
    public void setDevice(Device device) {
        mCurrentDevice = device;
        // Iterates over a copy so a listener may add or remove listeners while it is being called.
        for (OnAddDeviceListener listener : new ArrayList<>(mListeners)) {
            listener.connectionDevice(device);
        }
    }

    /**
     * Forgets the devices found before and searches for a few seconds. Each new renderer is reported
     * on the main thread with the whole list found so far.
     */
    public void search() {
        // The list is cleared right away. Results from the previous search that still arrive fail
        // the id check in addDevice and are not merged.
        mDeviceList.clear();
        // Incrementing first makes any older search loop see a different id and end early.
        final int searchId = ++mSearchId;
        background(new Runnable() {
            @Override
            public void run() {
                searchDevices(searchId);
            }
        });
    }

    private void searchDevices(final int searchId) {
        // LOCATION urls already handled in this search, so a device that answers twice is fetched
        // once.
        Set<String> locations = new HashSet<>();
        try (DatagramSocket socket = new DatagramSocket()) {
            byte[] request = ("M-SEARCH * HTTP/1.1\r\nHOST: " + mSsdpAddress.getHostString() + ":" + mSsdpAddress.getPort()
                    + "\r\nMAN: \"ssdp:discover\"\r\nMX: 3\r\nST: " + AV_TRANSPORT + "\r\n\r\n").getBytes("UTF-8");
            // Sent twice because UDP may drop a datagram. Answers to both are deduplicated by
            // location.
            for (int i = 0; i < 2; i++) {
                socket.send(new DatagramPacket(request, request.length, mSsdpAddress));
            }
            long end = System.currentTimeMillis() + SEARCH_MILLIS;
            byte[] buffer = new byte[4096];
            while (searchId == mSearchId && System.currentTimeMillis() < end) {
                // The timeout is the time left until the deadline, e.g. 1200 ms left gives a 1200
                // ms timeout. It is at least 1 ms because 0 would mean waiting forever.
                socket.setSoTimeout((int) Math.max(1, end - System.currentTimeMillis()));
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    // No answer before the deadline ends the search.
                    break;
                }
                // Only the LOCATION header is used; it points to the device's description XML.
                String location = header(new String(packet.getData(), 0, packet.getLength(), "UTF-8"), "LOCATION");
                if (location == null || !locations.add(location)) {
                    continue;
                }
                try {
                    // Descriptions are fetched on this thread one device at a time. The loop
                    // checks the deadline again after each fetch.
                    final Device device = readDescription(location);
                    if (device != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the main thread, where the result is dropped if a newer
                                // search has started meanwhile.
                                addDevice(searchId, device);
                            }
                        });
                    }
                } catch (Exception e) {
                    // A failing description skips only that device, and the search goes on.
                    Log.w(TAG, "description " + location, e);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "search", e);
        }
    }

    private void addDevice(int searchId, Device device) {
        if (searchId != mSearchId) {
            return;
        }
        for (Device known : mDeviceList) {
            // Two locations can describe one device, so the UDN keeps it listed once.
            if (known.getUdn().equals(device.getUdn())) {
                return;
            }
        }
        mDeviceList.add(device);
        for (OnAddDeviceListener listener : new ArrayList<>(mListeners)) {
            // Each listener gets its own copy of the list, so keeping or changing that copy does
            // not affect the manager.
            listener.newDevice(new ArrayList<>(mDeviceList), device);
        }
    }

    private static String header(String response, String name) {
        // Header names are matched case-insensitively and the first match wins. The value is
        // trimmed, e.g. the line "location:  x " gives "x".
        for (String line : response.split("\r\n")) {
            int colon = line.indexOf(':');
            // colon > 0 skips lines that have no name before a colon.
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    /** Reads a device description; null when it offers no AVTransport service. */
    private static Device readDescription(String location) throws Exception {
        URL url = new URL(location);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // 3 s limits, so a device that does not respond holds the search loop only briefly.
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(3000);
        Document document;
        try (InputStream in = connection.getInputStream()) {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        } finally {
            connection.disconnect();
        }
        Element root = document.getDocumentElement();
        String urlBase = text(root, "URLBase");
        // Relative control URLs are resolved against URLBase when the description has a non-empty
        // one, otherwise against the description's own url.
        URL base = urlBase == null || urlBase.isEmpty() ? url : new URL(urlBase);
        NodeList services = root.getElementsByTagName("service");
        for (int i = 0; i < services.getLength(); i++) {
            Element service = (Element) services.item(i);
            String type = text(service, "serviceType");
            // The first service of any AVTransport version is used, and the loop returns at once.
            if (type != null && type.startsWith("urn:schemas-upnp-org:service:AVTransport:")) {
                String udn = text(root, "UDN");
                // Without a UDN the location serves as the id, so deduplication still works per
                // location.
                return new Device(udn == null ? location : udn, new DeviceDetails(text(root, "friendlyName")),
                        new URL(base, text(service, "controlURL")));
            }
        }
        return null;
    }

    private static String text(Element element, String tag) {
        NodeList nodes = element.getElementsByTagName(tag);
        // getElementsByTagName searches all descendants, so this returns the first match in
        // document order, even one inside an embedded device.
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }

    /**
     * Casts to the current device. path is a http(s) url, or a local file that is then served from
     * this device; mimeType is a content type or a MimeType name.
     */
    public void play(final String title, final String path, final String mimeType) {
        // The device is read once, so a setDevice during the cast does not switch the target
        // midway. With no device, play does nothing.
        final Device device = mCurrentDevice;
        if (device == null) {
            return;
        }
        background(new Runnable() {
            @Override
            public void run() {
                try {
                    // A value containing a slash is taken as the content type. Otherwise the type
                    // is guessed from the path's file extension.
                    String type = mimeType != null && mimeType.contains("/") ? mimeType : URLConnection.guessContentTypeFromName(path);
                    if (type == null) {
                        // Only when guessing fails is mimeType looked up as a MimeType constant
                        // name. valueOf throws for an unknown or null name, which lands in the
                        // catch and shows the failure toast.
                        type = MimeType.valueOf(mimeType).getMimeType();
                    }
                    String url = path.startsWith("http://") || path.startsWith("https://") ? path
                            : serve(new File(path), type, device.getAVTransportControlURL());
                    // The UPnP class follows the top-level part of the content type. Anything that
                    // is not image or audio counts as video.
                    String upnpClass = type.startsWith("image") ? "object.item.imageItem"
                            : type.startsWith("audio") ? "object.item.audioItem" : "object.item.videoItem";
                    // The title and url are escaped inside the DIDL-Lite XML. The whole DIDL is
                    // escaped again below, because it travels as text inside a SOAP argument.
                    String didl = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\""
                            + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">"
                            + "<item id=\"1\" parentID=\"0\" restricted=\"1\"><dc:title>" + escape(title) + "</dc:title>"
                            + "<upnp:class>" + upnpClass + "</upnp:class><res protocolInfo=\"http-get:*:" + type + ":*\">"
                            + escape(url) + "</res></item></DIDL-Lite>";
                    // SetAVTransportURI must succeed before Play is sent. A non-200 answer throws,
                    // so Play is never sent.
                    soap(device, "SetAVTransportURI", "<InstanceID>0</InstanceID><CurrentURI>" + escape(url)
                            + "</CurrentURI><CurrentURIMetaData>" + escape(didl) + "</CurrentURIMetaData>");
                    soap(device, "Play", "<InstanceID>0</InstanceID><Speed>1</Speed>");
                } catch (Exception e) {
                    Log.w(TAG, "play " + path, e);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Shown on the main thread through mHandler, so it depends on init
                            // having set mContext.
                            Toast.makeText(mContext, "投屏失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    private static void soap(Device device, String action, String arguments) throws Exception {
        byte[] body = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:" + action + " xmlns:u=\"" + AV_TRANSPORT
                + "\">" + arguments + "</u:" + action + "></s:Body></s:Envelope>").getBytes("UTF-8");
        // Posts to the AVTransport control URL resolved from the device description.
        HttpURLConnection connection = (HttpURLConnection) device.getAVTransportControlURL().openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
        // The SOAPACTION header names the service type and the action, in the form that UPnP
        // control requests use.
        connection.setRequestProperty("SOAPACTION", "\"" + AV_TRANSPORT + "#" + action + "\"");
        // Fixed-length streaming sends a Content-Length header instead of chunked encoding.
        connection.setFixedLengthStreamingMode(body.length);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        // Only the status code is checked; the response body is not read.
        int code = connection.getResponseCode();
        connection.disconnect();
        if (code != HttpURLConnection.HTTP_OK) {
            throw new IllegalStateException(action + " answered HTTP " + code);
        }
    }

    private static String escape(String text) {
        // & is replaced first, so the entities added after it are not escaped twice.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }

    /** Serves file from now on and returns its url as seen from the renderer at target. */
    private String serve(File file, String type, URL target) throws Exception {
        // Set before the server exists, so its first request already sees this file. serveClient
        // ignores the request path, so any url on this port gets the latest file.
        mServedFile = file;
        mServedType = type;
        if (mServerSocket == null) {
            // Port 0 lets the system pick a free port. The accept loop runs on its own daemon
            // thread for as long as accept succeeds.
            mServerSocket = new ServerSocket(0);
            background(new Runnable() {
                @Override
                public void run() {
                    acceptClients();
                }
            });
        }
        InetAddress local;
        try (DatagramSocket probe = new DatagramSocket()) {
            // A connected UDP socket picks the local address that routes to the renderer.
            probe.connect(InetAddress.getByName(target.getHost()), target.getPort() > 0 ? target.getPort() : 80);
            local = probe.getLocalAddress();
        }
        // The file name is url-encoded with spaces as %20, e.g. "my clip.mp4" becomes
        // "my%20clip.mp4".
        return "http://" + local.getHostAddress() + ":" + mServerSocket.getLocalPort() + "/"
                + URLEncoder.encode(file.getName(), "UTF-8").replace("+", "%20");
    }

    private void acceptClients() {
        while (true) {
            final Socket socket;
            try {
                // Blocks until a renderer connects. Any failure here ends the loop and its thread.
                socket = mServerSocket.accept();
            } catch (Exception e) {
                return;
            }
            // One thread per connection, so a long download does not hold up the next probe or
            // range request.
            background(new Runnable() {
                @Override
                public void run() {
                    serveClient(socket);
                }
            });
        }
    }

    /** Answers one GET or HEAD with the served file, honouring a single byte Range. */
    private void serveClient(Socket client) {
        // Read once, so a play that switches files during this request does not mix two files in
        // one answer.
        File file = mServedFile;
        try (Socket socket = client; OutputStream out = socket.getOutputStream()) {
            // ISO-8859-1 maps each byte to one char, so header lines decode without errors.
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            String range = null;
            String line;
            // Headers end at the first empty line. Only a Range header is kept, and the last one
            // if there are several.
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                if (line.regionMatches(true, 0, "Range:", 0, 6)) {
                    range = line.substring(6).trim();
                }
            }
            long length = file.length();
            long start = 0;
            // The default is the whole file: start 0 and end length - 1.
            long end = length - 1;
            boolean partial = range != null && range.startsWith("bytes=");
            if (partial) {
                // Only the first range of a list is served. E.g. for a 1000-byte file,
                // "bytes=100-199" gives 100..199, "bytes=500-" gives 500..999, and "bytes=-300"
                // gives 700..999.
                String[] parts = range.substring(6).split(",")[0].split("-", 2);
                if (parts[0].trim().isEmpty()) {
                    // A suffix longer than the file starts at 0.
                    start = Math.max(0, length - Long.parseLong(parts[1].trim()));
                } else {
                    start = Long.parseLong(parts[0].trim());
                    if (!parts[1].trim().isEmpty()) {
                        // An end past the file is clamped to the last byte, e.g. "bytes=900-5000"
                        // on 1000 bytes gives 900..999.
                        end = Math.min(end, Long.parseLong(parts[1].trim()));
                    }
                }
            }
            // E.g. "bytes=2000-" on a 1000-byte file gives start 2000 > end 999, which is answered
            // with 416 and no body. An empty file also lands here, because end is -1.
            if (start > end) {
                out.write(("HTTP/1.1 416 Range Not Satisfiable\r\nContent-Range: bytes */" + length
                        + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
                return;
            }
            StringBuilder head = new StringBuilder(partial ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n");
            // Content-Length is the size of the range, e.g. 100..199 gives 100.
            head.append("Content-Type: ").append(mServedType).append("\r\nContent-Length: ").append(end - start + 1)
                    .append("\r\nAccept-Ranges: bytes\r\nConnection: close\r\n");
            if (partial) {
                // Tells the renderer which part of the total it gets, e.g. "bytes 100-199/1000".
                head.append("Content-Range: bytes ").append(start).append('-').append(end).append('/').append(length).append("\r\n");
            }
            out.write(head.append("\r\n").toString().getBytes("ISO-8859-1"));
            // A HEAD request gets the same headers but no body.
            if (!requestLine.startsWith("HEAD")) {
                try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                    raf.seek(start);
                    byte[] buffer = new byte[64 * 1024];
                    long left = end - start + 1;
                    int read;
                    // Each read takes at most 64 KB and never goes past end. The loop stops early
                    // if the file ends first.
                    while (left > 0 && (read = raf.read(buffer, 0, (int) Math.min(buffer.length, left))) > 0) {
                        out.write(buffer, 0, read);
                        left -= read;
                    }
                }
            }
            out.flush();
        } catch (Exception e) {
            // Renderers often drop a connection after probing the first bytes.
            Log.d(TAG, "serve " + file, e);
        }
    }

    private static void background(Runnable runnable) {
        Thread thread = new Thread(runnable, TAG);
        // Daemon threads do not keep the process alive on exit.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Callbacks from the device search and from setDevice. newDevice runs on the main thread;
     * connectionDevice runs on whichever thread called setDevice.
     */
    public interface OnAddDeviceListener {

        /** A renderer was found; deviceList holds every renderer found by the current search. */
        void newDevice(List<Device> deviceList, Device device);

        /** device became the cast target. */
        void connectionDevice(Device device);
    }
}
