// Stand-in for Cling's Device (library not served): a discovered UPnP media renderer, model only.
package org.teleal.cling.model.meta;

import java.net.URL;

public class Device {
    private final String udn;
    private final DeviceDetails details;
    private final URL avTransportControlURL;

    public Device(String udn, DeviceDetails details, URL avTransportControlURL) {
        this.udn = udn;
        this.details = details;
        this.avTransportControlURL = avTransportControlURL;
    }

    /** Unique device name, e.g. "uuid:...". */
    public String getUdn() {
        return udn;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    /** Absolute control URL of the device's AVTransport service. */
    public URL getAVTransportControlURL() {
        return avTransportControlURL;
    }
}
