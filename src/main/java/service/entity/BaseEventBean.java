/*
 * Package-private base for tracking payloads, holding the device, network and user details shared
 * by each event. BookCityEventBean extends it, and BookApi.trackHomeClick posts that subclass as a
 * JSON body. Fields are protected so subclasses can read them directly, and each field also has a
 * plain getter and setter.
 */
package service.entity;

class BaseEventBean {
    /**
     * userId is a primitive long, so it cannot be null and callers must pick a numeric value even
     * when no user is known.
     */
    protected long userId;
    protected String system_name;
    protected String device_brand;
    protected String device_name;
    protected String device_id;
    protected String imei;
    protected String ip;
    protected int source_type;
    protected String system_version;

    /**
     * Parameter order puts imei before ip; a subclass constructor that takes ip first must swap
     * the two when calling super, as BookCityEventBean does.
     */
    BaseEventBean(String system_name, String device_brand, String device_name,
                  String device_id, String imei, String ip, int source_type, String system_version, long userId) {
        this.system_name = system_name;
        this.device_brand = device_brand;
        this.device_name = device_name;
        this.device_id = device_id;
        this.imei = imei;
        this.ip = ip;
        this.source_type = source_type;
        this.system_version = system_version;
        this.userId = userId;
    }

    public String getDevice_brand() {
        return device_brand;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getImei() {
        return imei;
    }

    public String getIp() {
        return ip;
    }

    public int getSource_type() {
        return source_type;
    }

    public String getSystem_name() {
        return system_name;
    }

    public String getSystem_version() {
        return system_version;
    }

    public long getUserId() {
        return userId;
    }

    public void setDevice_brand(String device_brand) {
        this.device_brand = device_brand;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public void setSystem_name(String system_name) {
        this.system_name = system_name;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
