/*
 * Response whose keywords list holds suggestion strings, with Base's status fields inherited.
 */
package service.entity;

import java.util.List;

public class AutoComplete extends Base {
    public List<String> keywords;
}
