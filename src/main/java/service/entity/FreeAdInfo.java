/*
 * Holds one int field, is_free_ad, and nothing else.
 */
package service.entity;

public class FreeAdInfo {

    public int is_free_ad;
}
