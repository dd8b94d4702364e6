/*
 * Base response with two string lists, hotKeywords and list.
 */
package service.entity;

import java.util.List;

public class HotWord extends Base {
    public List<String> hotKeywords;
    public List<String> list;
}
