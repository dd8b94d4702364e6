/*
 * Adds no fields, so the response carries only what Base declares.
 */
package service.entity.user;

import service.entity.Base;

public class Logout extends Base {
}
