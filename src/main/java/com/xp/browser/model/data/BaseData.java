/*
 * Empty abstract base type, which NewsCard extends without inheriting any state.
 */
package com.xp.browser.model.data;

public abstract class BaseData {

}
