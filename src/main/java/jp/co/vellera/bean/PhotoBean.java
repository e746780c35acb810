/*
 * Holds one photo's record: an id, the bucket it belongs to by name and id, its longitude and
 * latitude, a URI string and a timestamp. It also holds a map Marker attached to that record.
 * Values enter only through the setters and leave through the getters, with no checks or
 * conversions. toString renders the record fields as a labelled multi-line block for logging.
 */
package jp.co.vellera.bean;

import com.google.android.gms.maps.model.Marker;

import java.io.Serializable;

public class PhotoBean extends Bean implements Serializable {
    private static final long serialVersionUID = -2641692719530100549L;

    private int id;
    private String bucketName;
    private long bucketId;
    private double longitude;
    private double latitude;
    private String uriString;
    private long timestamp;

    /**
     * Starts null and changes only through setMapMarker; toString leaves it out.
     */
    private Marker mapMarker = null;
    private int markerIndex = -1;

    public long getBucketId() {
        return bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public int getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Marker getMapMarker() {
        return mapMarker;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUriString() {
        return uriString;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMapMarker(Marker mapMarker) {
        this.mapMarker = mapMarker;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUriString(String uriString) {
        this.uriString = uriString;
    }

    @Override
    public String toString() {
        // Each field gets its own line between the start and end banners. The string fields are
        // wrapped in single quotes so that empty and null values stay visible: an empty bucketName
        // prints as bucketName = '' and a null one as bucketName = 'null'. The marker fields are
        // not printed.
        return new StringBuilder()
                .append("***** log PhotoBean *****\n")
                .append("id = ").append(id).append("\n")
                .append("bucketName = '").append(bucketName).append("'\n")
                .append("bucketId = ").append(bucketId).append("\n")
                .append("longitude = ").append(longitude).append("\n")
                .append("latitude = ").append(latitude).append("\n")
                .append("uriString = '").append(uriString).append("'\n")
                .append("timestamp = ").append(timestamp).append("\n")
                .append("+++++ end PhotoBean +++++")
                .toString();
    }
}
