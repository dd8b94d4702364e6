/*
 * Kinds of action a share-sheet entry triggers when tapped.
 */
package com.xp.browser.extended.share;

public enum AcitonType
{
	SHARE, COPY, MORE
}
