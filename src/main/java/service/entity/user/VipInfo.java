/*
 * Declares no fields and is an empty Serializable type.
 */
package service.entity.user;

import java.io.Serializable;

public class VipInfo implements Serializable {
}
