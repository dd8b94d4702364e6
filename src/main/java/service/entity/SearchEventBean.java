/*
 * Event record for a search: the searched text plus the device and user details that the base
 * event keeps, all given once through the constructor.
 */
package service.entity;

/** A search the user made, reported to the server. */
public class SearchEventBean extends BaseEventBean {
    private String search_name;

    /**
     * Passes the nine device and user fields on to the base event in the same order.
     */
    public SearchEventBean(String search_name, String system_name, String device_brand, String device_name,
                           String device_id, String imei, String ip, int source_type, String system_version, long userId) {
        super(system_name, device_brand, device_name, device_id, imei, ip, source_type, system_version, userId);
        // Set only here; there is no setter, so the searched text is fixed once built.
        this.search_name = search_name;
    }

    public String getSearch_name() {
        return search_name;
    }
}
