package service.entity;

/** The server's answer to a tracking event. */
public class TrackBean extends Base {

    public String getMsg() {
        return msg;
    }
}
