/*
 * Tracking payload for a home-page click, adding type, module_type and optional banner and book
 * ids to the shared device fields.
 */
package service.entity;

public class BookCityEventBean extends BaseEventBean {
    private String type;
    private String module_type;
    /**
     * banner_id and book_id are boxed Integers, so either can be left null, unlike the primitive
     * source_type and userId.
     */
    private Integer banner_id;
    private Integer book_id;

    public BookCityEventBean(String type, String module_type, Integer banner_id, Integer book_id,
                             String system_name, String device_brand,
                             String device_name, String device_id, String ip,
                             String imei, int source_type, String system_version, long userId) {
        // This constructor takes ip before imei but passes imei and then ip in the base class's
        // order, so keep both orders in mind when editing either signature.
        super(system_name, device_brand, device_name, device_id,
                imei, ip, source_type, system_version, userId);
        this.type = type;
        this.module_type = module_type;
        this.banner_id = banner_id;
        this.book_id = book_id;
    }

    public Integer getBanner_id() {
        return banner_id;
    }

    public Integer getBook_id() {
        return book_id;
    }

    public String getModule_type() {
        return module_type;
    }

    public String getType() {
        return type;
    }

    public void setBanner_id(Integer banner_id) {
        this.banner_id = banner_id;
    }

    public void setBook_id(Integer book_id) {
        this.book_id = book_id;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
